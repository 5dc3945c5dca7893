package oracle.webdb.providerui;

/**
 * Thrown when a builder data handler cannot read a provider or portlet
 * definition into its attributes.
 */
public class InitializationException extends Exception
{
  /**
   * Creates the exception.
   * @param cause what went wrong
   */
  public InitializationException(Throwable cause)
  {
    // The message becomes the cause's toString, or null when the cause is null.
    super(cause);
  }
}
