package oracle.portal.provider.v2.http;

import oracle.portal.provider.v2.DefaultProviderDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.ProxyInformation;

/**
 * The definition of a provider whose portlets fetch URLs, with the HTTP
 * proxy they go through (the &lt;proxyInfo&gt; element).
 */
public class URLProviderDefinition extends DefaultProviderDefinition
{
  private ProxyInformation mProxyInfo;

  /**
   * @param proxy the proxy settings, a ProxyInformation
   */
  public void setProxyInfo(Object proxy) throws PortletException
  {
    // null also fails this instanceof test and throws, so the proxy cannot be cleared through this
    // setter.
    if (!(proxy instanceof ProxyInformation))
    {
      throw new PortletException("setProxyInfo requires a ProxyInformation object");
    }
    mProxyInfo = (ProxyInformation)proxy;
  }

  /**
   * @return the proxy settings, or null
   */
  public ProxyInformation getProxyInfo()
  {
    return mProxyInfo;
  }
}
