/*
 * Sends error text for the ErrorLog contract: bare messages print to standard error, while
 * messages with an exception go to the "oracle.portal" logger at SEVERE level.
 */
package oracle.webdb.providerGroup.v1;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.webdb.utils.ErrorLog;

public class ConsoleErrorLog implements ErrorLog
{
  private Logger mLogger = Logger.getLogger("oracle.portal");

  public void log(String text)
  {
    System.err.println(text);
  }

  public void log(String text, Throwable exception)
  {
    // A null exception falls back to the message-only SEVERE call.
    if(exception != null)
    {
      mLogger.log(Level.SEVERE, text, exception);
    }
    else
    {
      mLogger.log(Level.SEVERE, text);
    }
  }

  public void destroy()
  {
    // No-operation
  }
}
