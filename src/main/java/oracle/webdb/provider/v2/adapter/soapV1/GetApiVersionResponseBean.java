package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the API for the getPortletAPIVersion method in the
 * WSDL specification.
 */
public final class GetApiVersionResponseBean implements GetApiVersionResponseInfo
{
  /**
   * Null until set through the constructor or setVersionInfo; the reference is held as given.
   */
  private VersionInfo mVersionInfo;

  public GetApiVersionResponseBean()
  {
    
  }
  
  public GetApiVersionResponseBean(VersionInfo version)
  {
    mVersionInfo = version;
  }
  
  public VersionInfo getVersionInfo()
  {
    return mVersionInfo;
  }

  public void setVersionInfo(VersionInfo version)
  {
    mVersionInfo = version;
  }
}
