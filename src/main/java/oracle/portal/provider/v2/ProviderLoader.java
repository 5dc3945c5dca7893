package oracle.portal.provider.v2;

/**
 * Loads the provider definition and hands out the provider instances of a
 * service.
 */
public abstract class ProviderLoader
{
  /**
   * @param id the provider id the portal registered
   * @param refresh whether to reload the definition if it changed
   * @return the provider instance for the id
   */
  public abstract ProviderInstance getProviderInstance(String id, boolean refresh)
    throws ProviderException;

  /** @return the context the provider runs in */
  public abstract ProviderContext getProviderContext();
}
