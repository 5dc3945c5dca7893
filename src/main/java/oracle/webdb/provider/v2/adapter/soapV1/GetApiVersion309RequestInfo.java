package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Request for the API version, sent without timestamp or checksum.
 */
public interface GetApiVersion309RequestInfo
{
  /**
   * Has no timestamp or checksum getters, as it does not extend AuthenticatedRequestInfo.
   */
  public String getProviderId();
  
  public String getPortalVersion();
}
