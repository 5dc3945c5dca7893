/*
 * Holds only the provider id and portal version for an API-version request; unlike
 * GetApiVersionRequestBean it does not extend AuthenticatedRequestBean, so it also carries no
 * portal session fields.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Request for the API version, sent without timestamp or checksum.
 */
public final class GetApiVersion309RequestBean 
    implements GetApiVersion309RequestInfo
{
  private String mProviderId;
  private String mPortalVersion;
  
  /**
   * Leaves both fields null until the setters run.
   */
  public GetApiVersion309RequestBean()
  {
    
  }
  
  public GetApiVersion309RequestBean(String providerId, String portalVersion)
  {
    mProviderId = providerId;
    mPortalVersion = portalVersion;
  }
  
  public String getProviderId()
  {
    return mProviderId;
  }
  
  public String getPortalVersion()
  {
    return mPortalVersion;
  }
  
  public void setProviderId(String providerId)
  {
    mProviderId = providerId;
  }
  
  public void setPortalVersion(String portalVersion)
  {
    mPortalVersion = portalVersion;
  }
}
