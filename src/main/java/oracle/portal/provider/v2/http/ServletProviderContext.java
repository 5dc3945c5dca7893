package oracle.portal.provider.v2.http;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.utils.xml.v2.XMLUtil;

/**
 * The context of a provider served by the provider servlet: its deployment
 * properties (<code>WEB-INF/deployment/SERVICE.properties</code>) are its
 * attributes.
 */
public class ServletProviderContext extends ProviderContext
{
  private String mRepositoryPath;
  private int mDebugLevel;
  private ServletConfig mServletConfig;
  private boolean mShowTestPage;
  private String mTestPageURI;
  private Map mParams;

  /**
   * @param repositoryPath the folder of the provider definition
   * @param debugLevel the debug level
   * @param request the request that loaded the provider; not kept
   * @param config the provider servlet's configuration
   * @param showTestPage whether the provider's test page is shown
   * @param testPageURI the page shown as test page, or null for the built-in one
   * @param params the deployment properties
   */
  public ServletProviderContext(String repositoryPath, int debugLevel, HttpServletRequest request,
                                ServletConfig config, boolean showTestPage, String testPageURI,
                                Map params)
  {
    // The request is not stored, so this context holds no per-request state and can outlive the
    // request that loaded the provider.
    mRepositoryPath = repositoryPath;
    mDebugLevel = debugLevel;
    mServletConfig = config;
    mShowTestPage = showTestPage;
    mTestPageURI = testPageURI;
    mParams = params;
  }

  public Object getAttribute(String name)
  {
    // Attributes are the deployment properties, so a name with no property returns null.
    return mParams.get(name);
  }

  public int getDebugLevel()
  {
    return mDebugLevel;
  }

  /** @return true if the deployment property invalidation_caching is true */
  public boolean isInvalidationCachingEnabled()
  {
    // The property is cast to String, so a non-string value under
    // HttpCommonConstants.INVALIDATION_CACHING fails here with ClassCastException.
    return XMLUtil.getBooleanValue((String)mParams.get(HttpCommonConstants.INVALIDATION_CACHING));
  }

  /** @return the deployment property serviceName */
  public String getServiceName()
  {
    // Read on every call, not cached; null when the deployment has no serviceName property.
    return (String)mParams.get("serviceName");
  }

  public String getRepositoryPath()
  {
    return mRepositoryPath;
  }

  /** @return the provider servlet's configuration */
  public ServletConfig getServletConfig()
  {
    return mServletConfig;
  }

  /** @return whether the provider's test page is shown */
  public boolean getShowTestPage()
  {
    return mShowTestPage;
  }

  /** @return the page shown as test page, or null */
  public String getTestPageURI()
  {
    return mTestPageURI;
  }
}
