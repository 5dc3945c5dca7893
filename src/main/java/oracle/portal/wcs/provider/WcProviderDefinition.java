package oracle.portal.wcs.provider;

import oracle.portal.provider.v2.http.URLProviderDefinition;

/**
 * The Web Clipping provider's definition: a provider whose portlets fetch
 * URLs (through the &lt;proxyInfo&gt; it may have), with the repository of
 * its clippings (&lt;repositoryInfo&gt;, a DatabaseInformation or an
 * MdsInformation).
 */
public class WcProviderDefinition extends URLProviderDefinition
{
  /**
   * Object, because it holds either a DatabaseInformation or an MdsInformation, which share no
   * type here. Readers test it with instanceof.
   */
  private Object mRepositoryInfo;

  /**
   * @param info where the clippings are kept
   */
  public void setRepositoryInfo(Object info)
  {
    // Stays null when provider.xml has no repositoryInfo.
    mRepositoryInfo = info;
  }

  /**
   * @return where the clippings are kept, or null if provider.xml does not say
   */
  public Object getRepositoryInfo()
  {
    return mRepositoryInfo;
  }
}
