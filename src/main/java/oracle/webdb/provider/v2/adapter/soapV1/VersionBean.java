package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of VersionInfo.
 */
public final class VersionBean implements VersionInfo
{
  private String mVersion;

  /**
   * The no-argument constructor leaves the version null until setVersion is called.
   */
  public VersionBean()
  {
  }

  /**
   * @param version the provider API version
   */
  public VersionBean(String version)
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
