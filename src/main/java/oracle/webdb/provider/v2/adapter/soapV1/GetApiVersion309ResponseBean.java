/*
 * Wraps a single version string, set either through the constructor or through setVersion after
 * the no-arg constructor.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Holds the API version returned to the portal.
 */
public final class GetApiVersion309ResponseBean 
    implements GetApiVersion309ResponseInfo
{
  private String mVersion;
  
  public GetApiVersion309ResponseBean()
  {
    
  }
  
  public GetApiVersion309ResponseBean(String version)
  {
    mVersion = version;
  }
  
  public String getVersion()
  {
    return mVersion;
  }
  
  public void setVersion(String version)
  {
    mVersion = version;
  }
}
