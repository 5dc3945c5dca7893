/*
 * Returns a small XML error document. Its ErrorMessage element carries the string that an earlier
 * handler put in the request attribute WIRELESS_REQUEST_ERROR_MESSAGE. No session is opened and no
 * error page is named. Any throwable clears the buffer and is passed to the page context's
 * handlePageException, and the finally block releases the context.
 */
package zallelix._wcserver._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;

public class _error extends OrionHttpJspPage {


    public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException 
  {

      response.setContentType("text/html;charset=ISO8859_1");
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // The false session flag means this page neither creates nor joins a session.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, false, -1, true);

      if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
      {
          pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
          return;
      }
      
      pageContext.getServletContext();
      JspWriter out = pageContext.getOut();
      Object page = this;
      pageContext.getServletConfig();

    try {
      out.write(__oracle_jsp_text[0]);

      // Replaces the HTML content type set before the page context was created with XML in UTF-8.
      response.setContentType("text/xml;charset=utf-8");

      // If the attribute is absent this is null, and JspWriter.print then writes the four
      // characters "null" into ErrorMessage.
      String errorString = (String)request.getAttribute("WIRELESS_REQUEST_ERROR_MESSAGE");

        out.write(__oracle_jsp_text[1]);

        // Discards everything buffered so far, including the declaration in chunk 0, so the body
        // begins with the DEFAULT_RESULT_SET element.
        out.clear();
			
        out.write(__oracle_jsp_text[2]);
        // The message is written as given between the opening and closing ErrorMessage tags of
        // chunks 2 and 3.
        out.print(errorString);
        out.write(__oracle_jsp_text[3]);

    } catch( Throwable t) { 
      try {
        if (out != null) out.clear();
      } catch (Exception ignore) { 
      }
      pageContext.handlePageException(t);
    }
    finally {

      OracleJspRuntime.extraHandlePCFinally(pageContext, false );
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Four chunks, written in index order. A slot whose fill fails stays null after the error is
   * printed.
   */
  private final static char __oracle_jsp_text[][]=new char[4][];  
  static {

    try {__oracle_jsp_text[0] = "\n<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[1] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[2] = "\n<DEFAULT_RESULT_SET>\n  <DEFAULT_RECORD>\n    <ErrorMessage>\n      ".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[3] = "\n    </ErrorMessage>\n  </DEFAULT_RECORD>\n</DEFAULT_RESULT_SET>\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

  }
}
