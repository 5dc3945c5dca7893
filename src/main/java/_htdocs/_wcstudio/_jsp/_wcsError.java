/*
 * Builds the outer error view as a two-row frameset. The top frame loads toolbarError.jsp and the
 * lower frame loads pageError.jsp, each with a query string that StudioErrorJsp derives from the
 * request. The thrown exception is stored in the session before the frameset is written, so the
 * later request from the lower frame can read it back. Static text chunks are written in index
 * order, interleaved with the computed values. A failure clears the buffer and goes to the page
 * context's exception handling, and the finally block always releases the context.
 */
package _htdocs._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.client.ClientMessagesUtil;
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _wcsError extends OrionHttpJspPage {


    public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException 
  {

      response.setContentType("text/html;charset=ISO8859_1");
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // Arguments are the error page, whether a session is needed, the buffer size and autoflush.
      // No error page is named, a session is required, and -1 asks for the default buffer size.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, -1, true);
      // The returned session is not kept here, but saveThrowableIntoSession below relies on the
      // request having one.
      pageContext.getSession();

      // A redirect marker in request scope means the page writes nothing. It flags the context not
      // to notify, releases it and returns before the try block, so this is the only release on
      // that path.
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

      // This is the standard request attribute through which an error page receives its exception.
      // It is null when the page is requested directly, and it is passed on unchanged.
      Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");

      try { 
        out.write(__oracle_jsp_text[0]);

        HttpServletRequestUtil.printRequestParameters(request, "wcsError.jsp");
        
        out.write(__oracle_jsp_text[1]);

        StudioErrorJsp studioErrorInstance = StudioErrorJsp.getStudioErrorInstance();
        // Both query strings are built, and the exception is saved, before any frame markup is
        // written. The lower frame's pageError.jsp reads the exception back with
        // getThrowableFromSession.
        String toolbarPath = studioErrorInstance.generateToolbarParameters(request, exception);
        String pagePath = studioErrorInstance.generatePageErrorParameters(request);
        studioErrorInstance.saveThrowableIntoSession(request, exception);

        out.write(__oracle_jsp_text[2]);

        // Discards the newline chunks buffered so far, so the response starts directly with the
        // HTML element. This works only while nothing has been flushed.
        out.clear();
        // The title text is looked up for the request's own locale.
        String errorTitle = ClientMessagesUtil.getMessage(request.getLocale(), "STUDIO_ERROR_TITLE");

        out.write(__oracle_jsp_text[3]);
        out.print(errorTitle);
        out.write(__oracle_jsp_text[4]);
        // The frame names are printed as literals between the chunks. The toolbar frame is
        // "_Control", and the second frame is "_WebPage", which pageError.jsp's script reaches as
        // top.frames[1].
        out.print("_Control");
        out.write(__oracle_jsp_text[5]);
        // The string is appended right after "toolbarError.jsp?" inside the src attribute, so it
        // must already be in query string form.
        out.print(toolbarPath);
        out.write(__oracle_jsp_text[6]);
        out.print("_WebPage");
        out.write(__oracle_jsp_text[7]);
        out.print(pagePath);
        out.write(__oracle_jsp_text[8]);

    } catch( Throwable t) { 
      try {
        // Partial output is dropped before exception handling writes its own response. A failure
        // while clearing is ignored so that handlePageException still runs.
        if (out != null) out.clear();
      } catch (Exception ignore) { 
      }
      pageContext.handlePageException(t);
    }
    finally {

      // Runs after success or failure alike, and only then is the context handed back to the
      // factory.
      OracleJspRuntime.extraHandlePCFinally(pageContext, false );
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Holds nine chunks, indexes 0 to 8, each written once in order. If filling a slot fails, the
   * error is printed to standard error and that slot stays null.
   */
  private final static char __oracle_jsp_text[][]=new char[9][];  
  static {

    try {__oracle_jsp_text[0] = "\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[1] = "\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[2] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[3] = "\n\n<HTML>\n  <HEAD>\n    <TITLE>".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[4] = "</TITLE>\n    <META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n    <META HTTP-EQUIV=\"Expires\" CONTENT=\"-1\">\n  </HEAD>\n\n  <!-- Separate Control Panel (80%) from the bottom -->\n  <frameset cols= \"100%\" rows=\"80,*\" resize=\"false\" \n            border=\"0\" frameborder=\"0\" framespacing=\"0\">;\n\n    <!-- Tool Bar Frame -->\n    <frame bgcolor=\"#FFFFFF\" name=\"".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[5] = "\" scrolling = \"auto\"\n           src=\"toolbarError.jsp?".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[6] = "\"\n           marginwidth=\"10\" marginheight=\"10\" frameborder=\"0\" framespacing=\"0\">\n\n    <!-- Web Page content -->\n    <frame bgcolor=\"#FFFFFF\" name=\"".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[7] = "\" scrolling=\"Auto\"\n           src=\"pageError.jsp?".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[8] = "\"\n           marginwidth=\"0\" marginheight=\"0\" frameborder=\"0\" framespacing=\"0\">\n\n  </frameset>\n\n</HTML>\n\n\n\n\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

  }
}
