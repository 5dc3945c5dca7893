package oracle.portal.wcs.client;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.UrlUtil;

/**
 * The Studio's error frames: wcsError.jsp opens toolbarError.jsp and
 * pageError.jsp with the Studio's parameters, and hands the error to
 * pageError.jsp through the session.
 */
public class StudioErrorJsp extends StudioJsp
{
  /**
   * The parameter that tells the toolbar which error (its class) stopped the Studio.
   */
  public static final String ERROR_PARAM = "_orawcs_error";

  /**
   * The attribute is named after the class so that it cannot clash with other session attributes.
   */
  private static final String SESSION_THROWABLE = StudioErrorJsp.class.getName() + ".throwable";

  private static StudioErrorJsp sInstance = new StudioErrorJsp();

  /**
   * @return the one instance
   */
  public static StudioErrorJsp getStudioErrorInstance()
  {
    return sInstance;
  }

  /**
   * @param request the request that failed
   * @param t its error, or null
   * @return the URL-encoded query of the toolbar's error frame: the request's
   *   parameters, and the error's class
   */
  public String generateToolbarParameters(HttpServletRequest request, Throwable t)
  {
    Hashtable params = HttpServletRequestUtil.getRequestParameters(request);
    if (t != null)
    {
      // Replaces any _orawcs_error that came with the request, so the toolbar names this error.
      params.put(ERROR_PARAM, t.getClass().getName());
    }
    return UrlUtil.paramsToString(params);
  }

  /**
   * @param request the request that failed
   * @return the URL-encoded query of the page's error frame: the request's parameters
   */
  public String generatePageErrorParameters(HttpServletRequest request)
  {
    return UrlUtil.paramsToString(HttpServletRequestUtil.getRequestParameters(request));
  }

  /**
   * Keeps the error in the user's session for the page's error frame; null removes it.
   */
  public void saveThrowableIntoSession(HttpServletRequest request, Throwable t)
  {
    // Creates a session if there is none. Setting null removes the attribute.
    request.getSession(true).setAttribute(SESSION_THROWABLE, t);
  }

  /**
   * @return the error kept in the session, which is taken out of it, or null
   */
  public Throwable getThrowableFromSession(HttpServletRequest request)
  {
    // false, so that asking for the error never creates a session.
    HttpSession session = request.getSession(false);
    if (session == null)
    {
      return null;
    }
    Throwable t = (Throwable) session.getAttribute(SESSION_THROWABLE);
    // Taken out so that the error is shown once; a reload of the page frame finds none.
    session.removeAttribute(SESSION_THROWABLE);
    return t;
  }

  /**
   * Ends the page's error frame: when the toolbar frame beside it is not the
   * error toolbar yet, the frame is loaded with it.
   */
  public void handlePageException(HttpServletRequest request, JspWriter out, Throwable t)
    throws IOException
  {
    out.println("<script type=\"text/javascript\">");
    out.println("<!--");
    // Runs only inside the frameset. The toolbar frame, frames[0], is reloaded only when it is not
    // the error toolbar already, so the error page does not reload it over and over.
    out.println("if (self != top && top.frames.length > 1 && "
      + "top.frames[0].location.href.indexOf(\"toolbarError.jsp\") < 0)");
    out.println("  top.frames[0].location.href = \"toolbarError.jsp?"
      + generateToolbarParameters(request, t) + "\";");
    out.println("//-->");
    out.println("</script>");
  }

  /**
   * Writes the error toolbar: Back, to the page shown before the error, and Cancel.
   * @param request the toolbar's request
   * @param out the toolbar
   * @param t the error, or null when it is named by the parameter _orawcs_error
   */
  public void handleToolbarException(HttpServletRequest request, JspWriter out, Throwable t)
    throws IOException
  {
    out.print("<span style=\"white-space: nowrap\">");
    // Only Back and Cancel get actions; the two slots between them are null.
    StudioToolbarJsp.writeButtons(out, createRequestContext(request).getLocale(),
      new String[] { "studioBack()", null, null, "studioExit('cancel')" });
    out.print("</span>");
  }
}
