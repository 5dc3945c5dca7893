/*
 * Renders the error text inside the studio's web-page frame. It takes the exception from the
 * request attribute, but lets one saved in the session through StudioErrorJsp override it. That
 * exception is logged, and the page writes a localized prefix, the exception's message and a
 * localized action line. StudioErrorJsp.handlePageException then adds its own output. An inline
 * script reloads this URL into top.frames[1] whenever the page has loaded in any other window or
 * frame.
 */
package zallelix._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.WcException;
import oracle.portal.wcs.client.ClientMessagesUtil;
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.log.Logger;

public class _pageError extends OrionHttpJspPage {


    public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException 
  {

      response.setContentType("text/html;charset=ISO8859_1");
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, -1, true);
      pageContext.getSession();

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

      // This is null when the page is reached as a frame source rather than as an error page. The
      // session lookup below can then supply the exception.
      Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");

      try { 
        out.write(__oracle_jsp_text[0]);

        HttpServletRequestUtil.printRequestParameters(request, "pageError.jsp");

        out.write(__oracle_jsp_text[1]);

        // Switches the response to UTF-8 after the first chunks are buffered but before anything
        // is flushed.
        response.setContentType("text/html;charset=utf-8");

        StudioErrorJsp studioErrorInstance = StudioErrorJsp.getStudioErrorInstance();
        // An exception kept in the session takes precedence over the request's one
        Throwable localException = studioErrorInstance.getThrowableFromSession(request);
        // Only a non-null session value replaces the request's exception, so with neither present
        // the exception stays null.
        if (localException != null) {
          exception = localException;
        }

        // Logs whichever exception won, the session one or the request one.
        Logger.instance.log(exception);

        // Drops the two newline chunks so the response starts with the HTML element.
        out.clear();
        
        // The locale comes from the request context built by StudioErrorJsp, not from
        // request.getLocale. It drives all three messages below.
        Locale locale = studioErrorInstance.createRequestContext(request).getLocale();
        
        out.write(__oracle_jsp_text[2]);
        out.print(ClientMessagesUtil.getMessage(locale, "STUDIO_EXCEPTION_PREFIX"));
        out.write(__oracle_jsp_text[3]);
         // A WcException gets its message localized for that locale. Any other throwable uses
         // getMessage. A null exception fails instanceof and falls to the else branch, which
         // prints an empty string rather than "null".
         if (exception instanceof WcException) { 
            out.write(__oracle_jsp_text[4]);
            out.print(((WcException)exception).getLocalizedMessage(locale));
            out.write(__oracle_jsp_text[5]);
         } else { 
            out.write(__oracle_jsp_text[6]);
            out.print(exception == null ? "" : exception.getMessage());
            out.write(__oracle_jsp_text[7]);
         } 
        
        out.write(__oracle_jsp_text[8]);
        out.print(ClientMessagesUtil.getMessage(locale, "STUDIO_EXCEPTION_ACTION"));
        out.write(__oracle_jsp_text[9]);
        // This output follows chunk 9, which already closes the BODY and HTML elements.
        studioErrorInstance.handlePageException(request, out, exception);
        
        out.write(__oracle_jsp_text[10]);

    } catch( Throwable t) { 
      try {
        if (out != null) out.clear();
      } catch (Exception ignore) { 
      }
      // No error page is named for this page, so the failure is handled by the page context
      // itself.
      pageContext.handlePageException(t);
    }
    finally {

      OracleJspRuntime.extraHandlePCFinally(pageContext, false );
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Eleven chunks, indexes 0 to 10. Chunk 2 carries the frame-reloading script, and chunk 9 closes
   * the document.
   */
  private final static char __oracle_jsp_text[][]=new char[11][];  
  static {

    try {__oracle_jsp_text[0] = "\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[1] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[2] = "\n<HTML>\n<HEAD>\n<TITLE>Error</TITLE>\n<script type=\"text/javascript\">\n<!--\nfunction loadPage() {\n  if (self != top.frames[1]) {\n    top.frames[1].location.href = location.href;\n  }\n}\n//-->\n</script>\n<script  type=\"text/javascript\">\n<!--\n  loadPage();\n//-->\n</script>\n</HEAD>\n<BODY>\n<BR><BR>\n<FONT size=2>".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[3] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[4] = "\n  ".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[5] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[6] = "\n  ".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[7] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[8] = "\n</FONT>\n<BR>\n<BR>\n<FONT size=2>".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[9] = "</FONT>\n</BODY>\n</HTML>\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[10] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

  }
}
