package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the API for the getPortletAPIVersion method in the
 * WSDL specification.
 */
public interface GetApiVersionResponseInfo
{
  /**
   * For GetApiVersionResponseBean this is null until a VersionInfo is set.
   */
  public VersionInfo getVersionInfo();
}
