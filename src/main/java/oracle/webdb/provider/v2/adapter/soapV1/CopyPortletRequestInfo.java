/*
 * Read-only contract for a copy-portlet request, adding the source and target instances, user,
 * portal session and extensions to the inherited timestamp and checksum.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public interface CopyPortletRequestInfo extends AuthenticatedRequestInfo
{
  public String getProviderId();
  
  public PortletInstanceInfo getPortletFrom();

  public PortletInstanceInfo getPortletTo();

  public UserInfo getUser(); 

  public String getPortalVersion();

  public String getPortalSessionTimestamp();
  
  public PortalSessionInfo getPortalSession();
    
  public NameValuePairInfo[] getExtensions();
}
