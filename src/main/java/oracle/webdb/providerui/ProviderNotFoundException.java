package oracle.webdb.providerui;

/**
 * Thrown when the builder's provider store holds no provider of a name.
 */
public class ProviderNotFoundException extends Exception
{
  /**
   * Creates the exception.
   * @param name the provider's name
   */
  public ProviderNotFoundException(String name)
  {
    // A null name is shown as "null" in the message.
    super("No provider " + name + " in the provider store");
  }
}
