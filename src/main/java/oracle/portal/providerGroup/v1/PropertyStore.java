package oracle.portal.providerGroup.v1;

/**
 * The initialization properties of a provider group component.
 */
public interface PropertyStore
{
  /**
   * @param propName the property's name
   * @return its value, or null when it is not defined
   */
  public String getPropertyValue(String propName);
}
