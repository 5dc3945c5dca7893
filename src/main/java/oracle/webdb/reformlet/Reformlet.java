package oracle.webdb.reformlet;

import oracle.portal.log.LogManager;

/**
 * Helpers shared by the reformlet (OmniPortlet) classes.
 */
public class Reformlet
{
  /**
   * Asserts a condition of the reformlet's code.
   * @param condition the condition
   * @throws ReformletException "AssertionFailed" if the condition is false
   */
  public static void checkTrue(boolean condition) throws ReformletException
  {
    if (!condition)
    {
      // There is no original exception, and the key is the message.
      throw new ReformletException(null, "AssertionFailed");
    }
  }

  /**
   * Logs an exception for the reformlet's developers (at debug level).
   * @param e the exception
   */
  public static void devLog(Exception e)
  {
    // Only e.toString() is logged, without the stack trace.
    LogManager.debug("Reformlet: " + e);
  }
}
