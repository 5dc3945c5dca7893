package oracle.portal.providerGroup.v1;

/**
 * Thrown when a provider group or its providers cannot be had or registered.
 */
public class ProviderGroupException extends Exception
{
  /**
   * Creates the exception.
   * @param message what went wrong
   */
  public ProviderGroupException(String message)
  {
    // Only the message is kept. ProviderGroupMgrProxy logs the cause before it throws this.
    super(message);
  }
}
