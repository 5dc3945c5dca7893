package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * This interface represents the interface that will be presented by a getPortlet method
 * call in the adapter interface.
 */
public interface GetPortletRequestInfo extends AuthenticatedRequestInfo
{
  /**
   * @return A string representing the id of the provider to which 
   * this call is being directed.
   */
  public String getProviderId();
  
  /** 
   * @return A long value that corresponds to the portlet's instance identifier
   * within the portal data model. 
   */
  public long getPortletId();
  
  /**
   * @return A UserInfo object that represents the caller's authenticated
   * and authorized status in the portal. 
   */
  public UserInfo getUser();
  
  /**
   * @return An identifier for the desired language to be used for non-instance-specific 
   * descriptive content. 
   */
  public String getLanguage();
  
  /**
   * @return A string representing the version of the portal that is being called.
   */
  public String getPortalVersion();
  
  /**
   * @return The portal timestamp of the session.
   **/
  public String getPortalSessionTimestamp();
  
  /**
   * A PortalSessionInfo object contains the latest information
   * known about the user's session.
   * 
   * @return The session object for the user making the getPortlet call
   */
  public PortalSessionInfo getPortalSession();
  
  /**
   * @return A list of named parameters that are unique to the implementation
   * of either the portal or the provider. 
   */
  public NameValuePairInfo[] getExtensions();
}
