package oracle.portal.wcs.util;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.wcs.util.log.Logger;

/**
 * Reads a request's parameters.
 */
public class HttpServletRequestUtil
{
  /**
   * Logs the page's request parameters, hiding the values of passwords.
   * @param request the request
   * @param pageName the page, for the log
   */
  public static void printRequestParameters(HttpServletRequest request, String pageName)
  {
    StringBuffer sb = new StringBuffer(pageName).append(" parameters:");
    for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
    {
      String name = (String) e.nextElement();
      sb.append(' ').append(name).append('=');
      // A name containing "password" in any case, such as dbPassword, logs ****. Only each
      // parameter's first value is logged.
      sb.append(name.toLowerCase().indexOf("password") >= 0 ? "****" : request.getParameter(name));
    }
    Logger.instance.log(sb.toString());
  }

  /**
   * @param request the request
   * @return each parameter's name with its first value
   */
  public static Hashtable getRequestParameters(HttpServletRequest request)
  {
    // With nothing to leave out, every parameter is returned.
    return inheritParamsExcept(request, new Hashtable());
  }

  /**
   * @param request the request
   * @param except the names to leave out (its keys)
   * @return each parameter's name, but those in except, with its first value
   */
  public static Hashtable inheritParamsExcept(HttpServletRequest request, Hashtable except)
  {
    Hashtable params = new Hashtable();
    for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
    {
      String name = (String) e.nextElement();
      // Only except's keys count; its values are ignored.
      if (!except.containsKey(name))
      {
        // getParameter gives the first value, so later values of a repeated name are dropped.
        params.put(name, request.getParameter(name));
      }
    }
    return params;
  }
}
