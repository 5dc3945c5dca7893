package oracle.portal.provider.v2.preference;

/**
 * A preference store operation failed.
 */
public class PreferenceStoreException extends Exception
{
  /**
   * @param msg the message
   */
  public PreferenceStoreException(String msg)
  {
    super(msg);
  }

  /**
   * @param msg the message
   * @param cause the root cause
   */
  public PreferenceStoreException(String msg, Throwable cause)
  {
    // The cause is kept so callers can reach the underlying error through getCause.
    super(msg, cause);
  }
}
