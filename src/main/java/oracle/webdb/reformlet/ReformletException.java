package oracle.webdb.reformlet;

/**
 * A reformlet (OmniPortlet) operation failed. The message is the key of the
 * failure, such as "UnexpectedError"; the original exception is the cause.
 */
public class ReformletException extends Exception
{
  /**
   * @param message what went wrong
   */
  public ReformletException(String message)
  {
    super(message);
  }

  /**
   * @param e the original exception, or null
   * @param key the key of the failure
   */
  public ReformletException(Exception e, String key)
  {
    super(key, e);
  }

  /**
   * @param e the original exception, or null
   * @param key the key of the failure
   * @param detail what went wrong, such as the original exception's message
   */
  public ReformletException(Exception e, String key, String detail)
  {
    // Key "WebClipPingError" with detail "Connection refused" gives "WebClipPingError: Connection
    // refused". A null detail shows as "null".
    super(key + ": " + detail, e);
  }

  /**
   * @return the original exception, or null
   */
  public Exception getOrigException()
  {
    // Every constructor that sets a cause takes an Exception, so the cast holds; without a cause
    // the result is null.
    return (Exception)getCause();
  }
}
