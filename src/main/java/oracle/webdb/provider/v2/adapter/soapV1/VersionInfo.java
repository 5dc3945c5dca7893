package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The provider API version.
 */
public interface VersionInfo
{
  /**
   * Version string of the provider API this provider implements.
   */
  public String getVersion();
}
