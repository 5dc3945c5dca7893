/*
 * Renders an HTML frameset whose upper frame loads treeclipview.jsp with the request's parameters,
 * minus those reported unused, appended as its query string. The service method writes three fixed
 * text chunks in order and inserts the escaped parameter string between the second and third.
 * Failures discard buffered output and go to the error page.
 */
package zallelix._wcstudio._jsp;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.util.UrlUtil;

public class _treeclipviewmain extends com.orionserver.http.OrionHttpJspPage {

  public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    response.setContentType("text/html;charset=ISO8859_1");
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
                         "studioError.jsp", true, -1, true);
    pageContext.getSession();
    // A request already marked as redirected gets no output: the page context is released and the
    // method returns early.
    if ((pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)) {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      _jspxFactory.releasePageContext(pageContext);
      return;
    }
    pageContext.getServletContext();
    JspWriter out = pageContext.getOut();
    Object page = this;
    pageContext.getServletConfig();

    try {
      out.write(jspText[0]);


      // The clear drops the newline just written, and the content type set above is replaced with
      // UTF-8 before any body reaches the client.
      response.setContentType("text/html;charset=utf-8");
      out.clear();
      Hashtable h = oracle.portal.wcs.util.HttpServletRequestUtil.inheritParamsExcept(request,
            oracle.panama.wcs.client.WirelessStudioJsp.getWirelessStudioInstance().getUnusedParams(request));
      out.write(jspText[1]);

 // Escaping keeps a quote or ampersand inside the src attribute, e.g. a=1&b=2 becomes a=1&amp;b=2,
 // which the browser reads back as a=1&b=2.
 out.print(escapeAttribute(String.valueOf(UrlUtil.paramsToString(h)))); 

      out.write(jspText[2]);
    } catch (Throwable ex) {
      // Clearing discards partial page output so it is not mixed with the error page; failures
      // while clearing are ignored.
      try {
        if (out != null) {
          out.clear();
        }
      } catch (Exception e)
        {
        }
      pageContext.handlePageException(ex);
      return;
    } finally {
      OracleJspRuntime.extraHandlePCFinally(pageContext, false);
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five markup characters with entities, copying all other characters unchanged; the
   * extra 16 of capacity leaves room for a few expansions.
   */
  private static String escapeAttribute(String s) {
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The three chunks are indexed in the order the service method writes them.
   */
  static private final char jspText[][] = new char[3][];

  static {
    try {
      jspText[0] = "\n".toCharArray();
      jspText[1] = "\n<HTML>\n  <HEAD>\n    <frameset cols=\"100%\" rows=\"80%,20%\" resize=\"false\">\n     <frame bgcolor=\"#FFFFFF\" name=\"_WebPage1\" scrolling=\"Auto\"\n        src=\"treeclipview.jsp?".toCharArray();
      jspText[2] = "\">\n     <frame bgcolor=\"#FFFFFF\" name=\"_WebPage2\" scrolling=\"Auto\">\n    </frameset>\n  </HEAD>\n</HTML>\n".toCharArray();

    } catch (Throwable th) {
      System.err.println(th);
    }
  }
}
