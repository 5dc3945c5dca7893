/*
 * Writes a show-mode fragment that is empty except for an optional message. If the request
 * attribute REQ_ATTR_SHOWMODE_MSG is set, its text is printed inside a FONT element with class
 * PortletText1. Otherwise only whitespace and an HTML comment are sent. The attribute is read from
 * the request, so it must be set by code that handles the same request before this page runs.
 * Errors clear the buffer and go to the page context's exception handling.
 */
package _htdocs._wcprovider._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;

public class _showPage extends OrionHttpJspPage {

  public final String _globalsClassName = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = JspFactory.getDefaultFactory();
    response.setContentType( "text/html;charset=ISO8859_1");
    // The page context asks for no session (false), the default buffer (-1) and autoflush.
    PageContext pageContext = factory.getPageContext(this, request, response,
              null, false, -1, true);
    // The request has already been redirected; nothing to render.
    if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      factory.releasePageContext(pageContext);
      return;
    }
    JspWriter out = pageContext.getOut();
    
    _showPage page = this; 
    
    pageContext.getServletConfig();
    java.lang.Object application = pageContext.getServletContext();

    try {
      
      out.write(__oracle_jsp_text[0]);


  // Replaces the ISO8859_1 type while nothing has been committed; only the buffered comment
  // fragment precedes it.
  response.setContentType("text/html;charset=utf-8");

  
      out.write(__oracle_jsp_text[1]);

    // A non-String value here throws ClassCastException, which the catch block hands to
    // handlePageException.
    String errorMsg = (String)request.getAttribute("REQ_ATTR_SHOWMODE_MSG");
    // When the attribute is absent, the FONT element is left out entirely and the output is
    // whitespace only.
    if (errorMsg != null)
    {

      
      out.write(__oracle_jsp_text[2]);
      out.print( errorMsg);
      out.write(__oracle_jsp_text[3]);

    }
  

      out.write(__oracle_jsp_text[4]);
    }
    catch (Throwable e) {
      try {
        if (out != null) out.clear();
      } catch (Exception ex) {}
      pageContext.handlePageException(e);
    }
    finally {
      // Runs on both the normal and the error path, before the context is released.
      OracleJspRuntime.extraHandlePCFinally(pageContext, false);
      factory.releasePageContext(pageContext);
    }
  }

  private static final char __oracle_jsp_text[][] = new char[5][];
  static
  {
    try {
      // The HTML comment in this fragment is sent to the client as part of the page.
      __oracle_jsp_text[0] = 
"\n\n<!-- Set the content type -->\n".toCharArray();
      __oracle_jsp_text[1] = 
"\n\n".toCharArray();
      __oracle_jsp_text[2] = 
"\n    <FONT class=\"PortletText1\">".toCharArray();
      __oracle_jsp_text[3] = 
"</FONT>\n  ".toCharArray();
      __oracle_jsp_text[4] = 
"\n".toCharArray();
    } catch (Throwable t) {
      System.err.println(t); 
    }
  }

}
