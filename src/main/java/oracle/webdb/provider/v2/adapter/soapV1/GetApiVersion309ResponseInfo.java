package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Holds the API version returned to the portal.
 */
public interface GetApiVersion309ResponseInfo
{
  /**
   * @return The version of the portlet provider implementation. 
   */
  public String getVersion();
}
