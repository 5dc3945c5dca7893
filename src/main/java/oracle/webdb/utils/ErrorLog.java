package oracle.webdb.utils;

/**
 * Where a component reports its errors.
 */
public interface ErrorLog
{
  /**
   * Logs an error message.
   * @param text the message
   */
  public void log(String text);

  /**
   * Logs an error message with the exception that caused it.
   * @param text the message
   * @param exception the cause, or null
   */
  public void log(String text, Throwable exception);

  /**
   * Releases what the log holds.
   */
  public void destroy();
}
