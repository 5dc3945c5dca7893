package oracle.portal.providerGroup.v1;

/**
 * A named group of web providers that the portal can register together.
 */
public interface ProviderGroup
{
  /** @return the providers of the group */
  public ProviderMetadata[] getProviders();
}
