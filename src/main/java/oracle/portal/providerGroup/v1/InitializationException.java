package oracle.portal.providerGroup.v1;

/**
 * Thrown when a provider group component cannot be initialized from its properties.
 */
public class InitializationException extends Exception
{
  /**
   * Creates the exception.
   * @param message what went wrong
   */
  public InitializationException(String message)
  {
    // Only the message is kept, with no cause attached.
    super(message);
  }
}
