/*
 * Carries the request for one portlet: provider id, the portlet's numeric id, user, language,
 * portal version, session data and extension pairs, plus the timestamp and checksum kept in the
 * parent bean. It is filled either all at once through the full constructor or field by field
 * through the setters after the no-arg constructor. Callers read it through GetPortletRequestInfo.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * This class represents the POJO form of the contract for the getPortlet method
 * call in the adapter interface.
 */
public final class GetPortletRequestBean extends AuthenticatedRequestBean
    implements GetPortletRequestInfo
{ 
  private String mProviderId;
  /**
   * A primitive long, so an id that was never set reads as 0 and cannot be told apart from an id
   * of 0.
   */
  private long mPortletId;
  private UserInfo mUser;
  private String mLanguage;
  private String mPortalVersion; 
  private String mPortalSessionTimestamp;
  private PortalSessionInfo mPortalSession;
  /**
   * Kept by reference; a null array is stored and returned as null.
   */
  private NameValuePairInfo[] mExtensions;
  
  /**
   * Default no-arg constructor
   */
  public GetPortletRequestBean()
  {
    
  }
  
  /**
   * Constructor, setting all values
   */
  public GetPortletRequestBean(String providerId,
                               long portletId,
                               UserInfo user,
                               String language,
                               String portalVersion,
                               String portalSessionTimestamp,
                               PortalSessionInfo session,
                               String timestamp,
                               String checksum,
                               NameValuePairInfo[] extensions)
  {
    // Must come first; this fills the parent's authentication timestamp, which is separate from
    // the portal session timestamp stored below.
    super(timestamp, checksum);
    mProviderId = providerId;
    mPortletId = portletId;
    mUser = user;
    mLanguage = language;
    mPortalVersion = portalVersion;
    mPortalSessionTimestamp = portalSessionTimestamp;
    mPortalSession = session;
    mExtensions = extensions;
  }
  
  public String getProviderId()
  {
    return mProviderId;
  }
  
  public long getPortletId()
  {
    return mPortletId;
  }
  
  public UserInfo getUser()
  {
    return mUser;
  }
  
  public String getLanguage()
  {
    return mLanguage;
  }
  
  public String getPortalVersion()
  {
    return mPortalVersion;
  }
  
  public String getPortalSessionTimestamp()
  {
    return mPortalSessionTimestamp;
  }
  
  public PortalSessionInfo getPortalSession()
  {
    return mPortalSession;
  }
  public NameValuePairInfo[] getExtensions()
  {
    return mExtensions;
  }
  
  public void setProviderId(String providerId)
  {
    mProviderId = providerId;
  }
  
  /**
   * Accepts any long, including zero and negatives; no range is checked here.
   */
  public void setPortletId(long portletId)
  {
    mPortletId = portletId;
  }
  
  public void setUser(UserInfo user)
  {
    mUser = user;
  }
  
  public void setLanguage(String language)
  {
    mLanguage = language;
  }
  
  public void setPortalVersion(String portalVersion)
  {
    mPortalVersion = portalVersion;
  }
  
  public void setPortalSessionTimestamp(String portalSessionTimestamp)
  {
    mPortalSessionTimestamp = portalSessionTimestamp;
  }
  
  public void setPortalSession(PortalSessionInfo session)
  {
    mPortalSession = session;
  }
  
  public void setExtensions(NameValuePairInfo[] extensions)
  {
    mExtensions = extensions;
  }
}
