package oracle.portal.provider.v2.cache.invalidation;

/**
 * A cache invalidation could not be built or sent.
 */
public class InvalidationException extends Exception
{
  /**
   * @param msg the message
   */
  public InvalidationException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the root cause
   */
  public InvalidationException(Throwable cause)
  {
    // Extends Exception directly, so it is checked and separate from ProviderException.
    super(cause);
  }
}
