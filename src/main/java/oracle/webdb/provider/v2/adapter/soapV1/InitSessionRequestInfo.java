package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the parameters for the InitSession webservice call. 
 *
 */
public interface InitSessionRequestInfo 
extends AuthenticatedRequestInfo 
{
    String getProviderId();
    UserInfo getUser();
    ExternalAppInfo getExternalApp();
    String getPortalVersion();
    String getPortalSessionTimestamp();
    PortalSessionInfo getPortalSession();
    /**
     * The bean returns its stored array itself, so callers share it with the bean.
     */
    NameValuePairInfo[] getExtensions();
}
