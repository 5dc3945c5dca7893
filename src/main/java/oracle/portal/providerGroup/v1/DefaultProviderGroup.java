package oracle.portal.providerGroup.v1;

/**
 * A provider group, set field by field.
 */
public class DefaultProviderGroup implements ProviderGroup
{
  /**
   * Starts empty rather than null, so a group with no providers set gives an empty array.
   */
  private ProviderMetadata[] mProviders = new ProviderMetadata[0];

  /** @return the providers of the group */
  public ProviderMetadata[] getProviders()
  {
    return mProviders;
  }

  /** @param providers the providers of the group */
  public void setProviders(ProviderMetadata[] providers)
  {
    mProviders = providers;
  }
}
