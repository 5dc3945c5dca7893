package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the return value from GetPortlet webservice call.
 *
 */
public interface GetPortletResponseInfo {
    /**
     * The bean implementation returns null when no portlet info was set.
     */
    PortletInfo getPortletInfo();
}
