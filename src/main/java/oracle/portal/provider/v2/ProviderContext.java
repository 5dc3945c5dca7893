package oracle.portal.provider.v2;

/**
 * The environment a provider runs in: its deployment settings and where its
 * definition is kept.
 */
public abstract class ProviderContext
{
  /**
   * @param name the name of a deployment setting, such as
   *   <code>oidManager</code> or <code>resourceUrlKey</code>
   * @return its value, or null
   */
  public abstract Object getAttribute(String name);

  /** @return the debug level; 2 and above print the loaded definition */
  public abstract int getDebugLevel();

  /** @return true if portlets may use invalidation caching */
  public abstract boolean isInvalidationCachingEnabled();

  /** @return the name of the provider service */
  public abstract String getServiceName();

  /** @return the folder that holds the provider definition */
  public abstract String getRepositoryPath();
}
