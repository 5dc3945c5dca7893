/*
 * Serves the Studio in an error state. It takes the exception that a failing page left on the
 * request and asks StudioErrorJsp to build query strings for the toolbar and content frames. It
 * then stores the exception in the session and writes a two-frame layout pointing at
 * toolbarError.jsp and pageError.jsp with those strings. Failures here are cleared and passed to
 * handlePageException like the other pages.
 */
package zallelix._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.client.ClientMessagesUtil;
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _studioError extends OrionHttpJspPage
{

  public final String _globalsClassName = null;
      
  public void _jspService(HttpServletRequest request, HttpServletResponse res)
    throws IOException, ServletException
    {
      res.setContentType( "text/html" + ";charset=" + "ISO8859_1");
      // No error page is named here, unlike studio.jsp, which names this page as its own.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, res, null, true, -1, true);

      HttpSession session = pageContext.getSession();

      if (pageContext.getAttribute("oracle.jsp.requestRedirected", pageContext.REQUEST_SCOPE) != null) {
        pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", pageContext.PAGE_SCOPE);
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
        return;
      }

      ServletContext application = pageContext.getServletContext();

      JspWriter out = pageContext.getOut();

      Object page = this;
      ServletConfig config = pageContext.getServletConfig();

      // Read before the try block, this holds the exception that handlePageException stored under
      // PageContext.EXCEPTION. It is null when this page is requested directly rather than reached
      // through error handling.
      Throwable cause = (Throwable)request.getAttribute(javax.servlet.jsp.PageContext.EXCEPTION);
      try {
	  out.write(__oracle_jsp_text[0]);
	
        /*
        * Launch the Studio in an error state
        */
        // Print out the parameters of this page.
        HttpServletRequestUtil.printRequestParameters(request, "wcsError.jsp");
        
	  out.write(__oracle_jsp_text[1]);
        StudioErrorJsp studioErrJsp = StudioErrorJsp.getStudioErrorInstance();

        // Both query strings are built before the session save, and the cause, possibly null, is
        // passed only to the toolbar builder.
        String toolbarParams = studioErrJsp.generateToolbarParameters(request, cause);    
        String pageErrorParams = studioErrJsp.generatePageErrorParameters(request); 
        // Save the exception into the session.
        studioErrJsp.saveThrowableIntoSession(request, cause);
                
	  out.write(__oracle_jsp_text[2]);
	
      // Drops the blank-line fragments written above so the response begins with the HTML tag.
      out.clear();

      // The error title uses its own message key, resolved for the request locale.
      String STUDIO_TITLE = ClientMessagesUtil.getMessage(request.getLocale(), "STUDIO_ERROR_TITLE");
      
	  out.write(__oracle_jsp_text[3]);
      out.print(STUDIO_TITLE);
      out.write(__oracle_jsp_text[4]);
           out.print("_Control");
      out.write(__oracle_jsp_text[5]);
      // Appended after toolbarError.jsp?, so the toolbar frame receives the error parameters as
      // its query string; the content frame gets pageErrorParams the same way after
      // pageError.jsp?.
      out.print(toolbarParams);
      out.write(__oracle_jsp_text[6]);
        out.print("_WebPage");
      out.write(__oracle_jsp_text[7]);
      out.print(pageErrorParams);
      out.write(__oracle_jsp_text[8]);
       } catch (Throwable e) {
        try { if (out != null) out.clear(); } catch (Exception clearException)
    { }
        pageContext.handlePageException(e);
    } finally { OracleJspRuntime.extraHandlePCFinally(pageContext, false ); JspFactory.getDefaultFactory().releasePageContext(pageContext); }
    }
    
    /**
     * Nine fragments, indexes 0 to 8, each written once in order around the title, the frame names
     * and the parameter strings.
     */
    private static final char __oracle_jsp_text[][]=new char[9][];
    static
    {
      try{
    __oracle_jsp_text[0] = 
    "\n\n".toCharArray();
    __oracle_jsp_text[1] = 
    "\n\n".toCharArray();
    __oracle_jsp_text[2] = 
    "\n".toCharArray();
    __oracle_jsp_text[3] = 
    "\n\n<HTML>\n  <HEAD>\n    <TITLE>".toCharArray();
    __oracle_jsp_text[4] = 
    "</TITLE>\n    <META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n    <META HTTP-EQUIV=\"Expires\" CONTENT=\"-1\">\n  </HEAD>\n\n  <!-- Separate Control Panel (80%) from the bottom -->\n  <frameset cols= \"100%\" rows=\"80,*\" resize=\"false\" \n            border=\"0\" frameborder=\"0\" framespacing=\"0\">;\n\n    <!-- Tool Bar Frame -->\n    <frame bgcolor=\"#FFFFFF\" name=\"".toCharArray();
    __oracle_jsp_text[5] = 
    "\" scrolling = \"auto\"\n           src=\"toolbarError.jsp?".toCharArray();
    __oracle_jsp_text[6] = 
    "\"\n           marginwidth=\"10\" marginheight=\"10\" frameborder=\"0\" framespacing=\"0\">\n\n    <!-- Web Page content -->\n    <frame bgcolor=\"#FFFFFF\" name=\"".toCharArray();
    __oracle_jsp_text[7] = 
    "\" scrolling=\"Auto\"\n           src=\"pageError.jsp?".toCharArray();
    __oracle_jsp_text[8] = 
    "\"\n           marginwidth=\"0\" marginheight=\"0\" frameborder=\"0\" framespacing=\"0\">\n\n  </frameset>\n\n</HTML>\n\n\n\n\n\n".toCharArray();
      }catch( Throwable th ){ System.err.println( th ); }
    }
}
