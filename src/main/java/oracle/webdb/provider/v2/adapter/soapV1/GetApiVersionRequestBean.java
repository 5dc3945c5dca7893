/*
 * Carries the authenticated form of the API-version request: provider id, portal version, and the
 * portal session with its timestamp. The parent bean holds the timestamp and checksum. Compared
 * with GetApiVersion309RequestBean, it adds both the session fields and this authentication data.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the API for the getPortletAPIVersion method in the
 * WSDL specification.
 */
public final class GetApiVersionRequestBean extends AuthenticatedRequestBean 
    implements GetApiVersionRequestInfo
{
  private String mProviderId;
  private String mPortalVersion;
  private String mPortalSessionTimestamp;
  private PortalSessionInfo mPortalSession;
  
  public GetApiVersionRequestBean()
  {
    
  }
  
  public GetApiVersionRequestBean(String providerId,
                                  String version,
                                  String portalSessionTimestamp,
                                  PortalSessionInfo portalSession,
                                  String timestamp,
                                  String checksum)
  {
    super(timestamp, checksum);
    mProviderId = providerId;
    // The constructor's version parameter is the portal version; it lands in the same field that
    // setPortalVersion writes.
    mPortalVersion = version;
    mPortalSessionTimestamp = portalSessionTimestamp;
    mPortalSession = portalSession;
  }

  public String getProviderId()
  {
    return mProviderId;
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

  public void setProviderId(String providerId)
  {
    mProviderId = providerId;
  }

  public void setPortalVersion(String portalVersion)
  {
    mPortalVersion = portalVersion;
  }

  /**
   * This timestamp belongs to the portal session; the authentication timestamp passed to the
   * constructor lives in the parent bean and changes only through setTimestamp.
   */
  public void setPortalSessionTimestamp(String timestamp)
  {
    mPortalSessionTimestamp = timestamp;
  }

  public void setPortalSession(PortalSessionInfo session)
  {
    mPortalSession = session;
  }
}
