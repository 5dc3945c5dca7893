/*
 * Carries the request for listing portlets: provider id, range, user, a by-user flag, language,
 * portal version, session data and extension pairs, plus the timestamp and checksum stored in the
 * parent bean. The full constructor sets everything in one call. The no-arg constructor plus the
 * setters builds the same state field by field. Consumers read it through
 * GetPortletListRequestInfo.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the request for the portlet list in the
 * WSDL specification.
 */
public final class GetPortletListRequestBean extends AuthenticatedRequestBean 
    implements GetPortletListRequestInfo
{
  private String mProviderId;
  private RangeInfo mRange;
  private UserInfo mUser;
  /**
   * A primitive, so a bean made with the no-arg constructor reports false from getByUser until
   * setByUser is called, while the object fields report null.
   */
  private boolean mByUser;
  private String mLanguage;
  private String mPortalVersion;
  private String mPortalSessionTimestamp;
  private PortalSessionInfo mPortalSession;
  /**
   * Stored by reference, so changes the caller later makes to the array show through
   * getExtensions.
   */
  private NameValuePairInfo[] mExtensions;
  
  /** default no-arg constructor */  
  public GetPortletListRequestBean()
  {
    
  }
  
  /** constructor, setting all values */
  public GetPortletListRequestBean(String providerId,
                                   RangeInfo range,
                                   UserInfo user,
                                   boolean byUser,
                                   String language,
                                   String portalVersion, 
                                   String portalSessionTimestamp,
                                   PortalSessionInfo session,
                                   String timestamp, 
                                   String checksum,
                                   NameValuePairInfo[] extensions)
  {
    // Must come first in a Java constructor; timestamp and checksum go to the parent bean's
    // fields, not to mPortalSessionTimestamp.
    super(timestamp, checksum);
    mProviderId = providerId;
    mRange = range;
    mUser = user;
    mByUser = byUser;
    // language, portalVersion and portalSessionTimestamp are three adjacent String parameters, so
    // a call site that swaps any of them still compiles and stores values in the wrong fields.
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
  
  public RangeInfo getRange()
  {
    return mRange;
  }
  
  public UserInfo getUser()
  {
    return mUser;
  }
  
  public boolean getByUser()
  {
    return mByUser;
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
  
  public void setRange(RangeInfo range)
  {
    mRange = range;
  }
  
  public void setUser(UserInfo user)
  {
    mUser = user;
  }
  
  public void setByUser(boolean byUser)
  {
    mByUser = byUser;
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
