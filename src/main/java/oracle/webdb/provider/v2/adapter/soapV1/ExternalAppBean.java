package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of ExternalAppInfo.
 */
public final class ExternalAppBean implements ExternalAppInfo
{
}
