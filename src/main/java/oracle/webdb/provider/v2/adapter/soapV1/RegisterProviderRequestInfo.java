package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the parameters for the RegisterProvider webservice call. 
 *
 */
public interface RegisterProviderRequestInfo 
extends AuthenticatedRequestInfo 
{
    String getProviderId();
    String getSubscriberId();
    String getCompanyName();
    String getPortalVersion();
    String getPortalSessionTimestamp();
    PortalSessionInfo getPortalSession();
    /**
     * The bean returns its stored array itself, so callers share it with the bean.
     */
    NameValuePairInfo[] getExtensions();
}
