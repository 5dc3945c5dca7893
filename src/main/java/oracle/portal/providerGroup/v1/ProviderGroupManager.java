package oracle.portal.providerGroup.v1;

/**
 * Gives the provider groups of a provider group service.
 */
public interface ProviderGroupManager
{
  /**
   * @param name the group's name
   * @return the group with its providers
   * @throws ProviderGroupException when the group cannot be had
   */
  public ProviderGroup getProviderGroup(String name) throws ProviderGroupException;
}
