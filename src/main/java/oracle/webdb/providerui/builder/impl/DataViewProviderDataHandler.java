package oracle.webdb.providerui.builder.impl;

/**
 * The data handler of a provider whose portlets show a view of data from
 * elsewhere (Web Clipping): a URL provider that reads its preference store
 * and builder tag itself, keeping the proxy settings on its own pages.
 */
public class DataViewProviderDataHandler extends URLProviderDataHandler
{
}
