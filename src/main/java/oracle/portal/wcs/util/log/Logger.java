package oracle.portal.wcs.util.log;

import java.util.logging.Level;

/**
 * The Web Clipping log. It writes to the java.util.logging logger
 * "oracle.portal.wcs", below the portal's logger "oracle.portal".
 */
public class Logger
{
  /**
   * The one log.
   */
  public static final Logger instance = new Logger();

  private final java.util.logging.Logger mLogger =
    java.util.logging.Logger.getLogger("oracle.portal.wcs");

  /**
   * Private, so instance is the only Logger.
   */
  private Logger()
  {
  }

  /**
   * Logs a debug message.
   * @param msg the message
   */
  public void log(String msg)
  {
    // Fine level, so these lines show only when the logger allows fine.
    mLogger.fine(msg);
  }

  /**
   * Logs an error with its stack trace; null logs nothing.
   * @param t the error
   */
  public void log(Throwable t)
  {
    if (t != null)
    {
      // Passes the throwable itself, so handlers can print its stack trace.
      mLogger.log(Level.WARNING, t.toString(), t);
    }
  }
}
