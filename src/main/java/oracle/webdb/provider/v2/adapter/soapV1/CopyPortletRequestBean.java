/*
 * Carries the data for copying one portlet instance to another: the source and target instances,
 * the user, portal version and session details, and extension pairs, plus the timestamp and
 * checksum inherited from the parent bean. The full constructor fills every field at once. The
 * no-arg constructor leaves them null, and the setters then fill them one by one. Callers read the
 * result through CopyPortletRequestInfo.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public final class CopyPortletRequestBean extends AuthenticatedRequestBean
    implements CopyPortletRequestInfo
{
  private String mProviderId;
  private PortletInstanceInfo mPortletFrom;
  private PortletInstanceInfo mPortletTo;
  private UserInfo mUser;
  private String mPortalVersion;
  private String mPortalSessionTimestamp;
  private PortalSessionInfo mPortalSession;
  /**
   * The array is kept by reference, so later changes to the caller's array show through
   * getExtensions; a null array is stored and returned as null.
   */
  private NameValuePairInfo[] mExtensions;
  
  /** default no-args constructor */
  public CopyPortletRequestBean() 
  { }

  /** constructor, setting all values */
  public CopyPortletRequestBean(String providerId,
                                PortletInstanceInfo portletFrom,
                                PortletInstanceInfo portletTo,
                                UserInfo user,
                                String  portalVersion,
                                String portalSessionTimestamp,
                                PortalSessionInfo portalSession, 
                                String timestamp,
                                String checksum,
                                NameValuePairInfo[] extensions)
  {
    // Java requires the superclass call first; the authentication timestamp and checksum are
    // stored in the parent bean, not in this class.
    super(timestamp, checksum);
    mProviderId = providerId;
    mPortletFrom = portletFrom;
    mPortletTo = portletTo;
    mUser = user;
    mPortalVersion = portalVersion;
    // portalSessionTimestamp and the later timestamp parameter are both Strings, so a call site
    // that swaps them still compiles but stores each value in the wrong field.
    mPortalSessionTimestamp = portalSessionTimestamp;
    mPortalSession = portalSession;
    mExtensions = extensions;
  }
  
  public String getProviderId() 
  { 
    return mProviderId; 
  }
  public PortletInstanceInfo getPortletFrom() 
  { 
    return mPortletFrom; 
  }
  public PortletInstanceInfo getPortletTo() 
  { 
    return mPortletTo; 
  }
  public UserInfo getUser() 
  { 
    return mUser; 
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
  public void setPortletFrom(PortletInstanceInfo portletFrom) 
  { 
    mPortletFrom = portletFrom; 
  }
  public void setPortletTo(PortletInstanceInfo portletTo) 
  { 
    mPortletTo = portletTo; 
  }
  public void setUser(UserInfo user) 
  { 
    mUser = user; 
  }
  public void setPortalVersion(String portalVersion) 
  { 
    mPortalVersion = portalVersion; 
  }
  public void setPortalSessionTimestamp(String portalSessionTimestamp) 
  { 
    mPortalSessionTimestamp = portalSessionTimestamp; 
  }
  public void setPortalSession(PortalSessionInfo portalSession) 
  { 
    mPortalSession = portalSession; 
  }
  public void setExtensions(NameValuePairInfo[] extensions) 
  { 
    mExtensions = extensions; 
  }
}
