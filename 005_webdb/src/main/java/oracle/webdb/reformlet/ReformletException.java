package oracle.webdb.reformlet;

/**
 * A reformlet (OmniPortlet) operation failed. The message is the key of the
 * failure, such as "UnexpectedError"; the original exception is the cause.
 */
public class ReformletException extends Exception
{
  /**
   * @param e the original exception, or null
   * @param key the key of the failure
   */
  public ReformletException(Exception e, String key)
  {
    super(key, e);
  }
}
