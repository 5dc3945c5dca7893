package oracle.webdb.reformlet;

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
      throw new ReformletException(null, "AssertionFailed");
    }
  }
}
