package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Read-only view of a portlet list request. Besides the request timestamp and checksum inherited
 * from AuthenticatedRequestInfo, it carries a separate portal session timestamp. getByUser returns
 * a primitive, so it cannot report a missing value, unlike the other getters, which may return
 * null.
 */
public interface GetPortletListRequestInfo extends AuthenticatedRequestInfo
{
  /**
   * @return A string representing the id of the provider that this call
   *  is being sent to.
   */
  public String getProviderId();
  
  /**
   * @return The range object sent with the request.
   */
  public RangeInfo getRange();
  
  /**
   * @return UserInfo object that describes the user for which
   *  the portal desires available portlets.
   */
  public UserInfo getUser();
  
  /**
   * @return A boolean value that indicates whether or not the 
   *  list of available portlets should be filtered for the 
   *  given username.
   */
  public boolean getByUser();
  
  /**
   * @return An identifier for the desired language to be used for non-instance-specific 
   * descriptive content such as portlet type names and descriptions.
   */
  public String getLanguage();
  
  /**
   * @return A string representing the version of the portal that is being called.
   */
  public String getPortalVersion();
  
  /**
   * @return The portal timestamp of the session.
   */
  public String getPortalSessionTimestamp();
  
  /**
   * @return PortalSessionInfo object that contains the latest 
   *  information known to the portal about the session of the
   *  current user.
   */
  public PortalSessionInfo getPortalSession();
  
  /**
   * @return A list of named parameters that are unique to the implementation
   * of either the portal or the provider. 
   */
  public NameValuePairInfo[] getExtensions();
}
