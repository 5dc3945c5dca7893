/*
 * Stand-in for OJSP's runtime class oracle.jsp.runtime.OracleJspRuntime, which cannot be had:
 * the two helpers the compiled pages call.
 */
package oracle.jsp.runtime;

import javax.servlet.jsp.PageContext;

/**
 * Helpers of the compiled JSP pages.
 */
public class OracleJspRuntime
{
  /**
   * Finishes a page before its page context is released. Jasper's releasePageContext
   * flushes and releases everything itself, so nothing is left to do.
   */
  public static void extraHandlePCFinally(PageContext pageContext, boolean isTagPage)
  {
  }

  /**
   * @return the value as a String ("null" for null), as an expression is printed
   */
  public static String toStr(Object value)
  {
    return String.valueOf(value);
  }
}
