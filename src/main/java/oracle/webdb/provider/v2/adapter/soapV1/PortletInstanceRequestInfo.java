package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the parameters for webservice calls on a portlet instance. 
 *
 */
public interface PortletInstanceRequestInfo 
extends AuthenticatedRequestInfo 
{
    String getProviderId();
    PortletInstanceInfo getPortletInstance();
    UserInfo getUser();
    String getPortalVersion();
    String getPortalSessionTimestamp();
    PortalSessionInfo getPortalSession();
    /**
     * The bean returns its stored array itself, so callers share it with the bean.
     */
    NameValuePairInfo[] getExtensions();
}
