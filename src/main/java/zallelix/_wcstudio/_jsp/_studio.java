/*
 * Serves the Studio entry page. Two request attributes decide what it writes: either a page that
 * redirects at once to a given URL while showing a short message, or a two-frame layout whose
 * upper frame loads toolbar.jsp and lower frame loads page.jsp with the supplied parameters.
 * Titles and messages come from ClientMessagesUtil for the request locale, and dynamic values are
 * printed between the fixed HTML slots in order. Any exception clears the buffered output and is
 * handed to studioError.jsp.
 */
package zallelix._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Locale;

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

public class _studio extends OrionHttpJspPage
{

  public final String _globalsClassName = null;
      
  public void _jspService(HttpServletRequest request, HttpServletResponse res)
    throws IOException, ServletException
    {
      res.setContentType( "text/html" + ";charset=" + "ISO8859_1");
      // The fourth argument registers studioError.jsp as the error page that handlePageException
      // later passes failures to, and -1 asks for the default buffer size.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, res, "studioError.jsp", true, -1, true);

      HttpSession session = pageContext.getSession();

      // When the request is already marked as redirected, the page flags itself not to be
      // notified, frees its context and writes nothing. This exit comes before the try block, so
      // it does its own release.
      if (pageContext.getAttribute("oracle.jsp.requestRedirected", pageContext.REQUEST_SCOPE) != null) {
        pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", pageContext.PAGE_SCOPE);
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
        return;
      }

      ServletContext application = pageContext.getServletContext();

      JspWriter out = pageContext.getOut();

      Object page = this;
      ServletConfig config = pageContext.getServletConfig();

      try {
	  out.write(__oracle_jsp_text[0]);
	
      res.setContentType("text/html;charset=utf-8");
      
      // Discards the newlines buffered so far so the HTML starts the body; JspWriter.clear throws
      // an IOException if the buffer had already been flushed.
      out.clear();
      /*
        * Use request attributes to launch the appropriate studio pages.  The attributes may render the following pages:
        *   1. Redirect to the given URL, showing an alert message  
        *   2. Launch the Studio
        */

      /* 
       * Extract the request attributes
       */
      String request_str = "";
      // Either attribute may be null, and both are cast to String, so a value of another type
      // fails with ClassCastException and goes to the error page.
      String wirelessStudioPageParams = (String)request.getAttribute("WIRELESS_REQUEST_STUDIO_PAGE_PARAMS");
      String alertRedirectPageUrl = 
        (String)request.getAttribute("WIRELESS_REQUEST_REDIRECT_URL");

      
      Locale statusLocale = request.getLocale();
      String STUDIO_REDIRECT_ALERT_TOOLTIP = ClientMessagesUtil.getMessage(statusLocale, "STUDIO_REDIRECT_ALERT_MSG");
      String STUDIO_TITLE = ClientMessagesUtil.getMessage(statusLocale, "STUDIO_TITLE");

      out.write(__oracle_jsp_text[1]);
	
    
      // The redirect view is chosen only when a redirect URL is present and no page parameters
      // are; if both are set, or neither, the frameset is rendered instead.
      if ( (alertRedirectPageUrl != null) && (wirelessStudioPageParams == null) )
      {        
      
        out.write(__oracle_jsp_text[2]);
	 out.print(STUDIO_TITLE);
	 out.write(__oracle_jsp_text[3]);
        // The URL goes into a Refresh meta tag with zero delay, so the browser moves on at once
        // while the message in the body is briefly shown.
        out.print(alertRedirectPageUrl);
        out.write(__oracle_jsp_text[4]);
        out.print(STUDIO_REDIRECT_ALERT_TOOLTIP);
        out.write(__oracle_jsp_text[5]);
           
      }
      else
      {
        out.write(__oracle_jsp_text[6]);
         out.print(STUDIO_TITLE);
        out.write(__oracle_jsp_text[7]);
         out.print(STUDIO_TITLE);
        out.write(__oracle_jsp_text[8]);
           out.print("_Control");
        out.write(__oracle_jsp_text[9]);
          out.print("_WebPage");
        out.write(__oracle_jsp_text[10]);
            // The parameters are appended after page.jsp?, so a value of a=1&b=2 gives the frame
            // src page.jsp?a=1&b=2; a null value, reached when neither attribute is set, prints as
            // the text null.
            out.print(wirelessStudioPageParams);
        out.write(__oracle_jsp_text[11]);
       
      } // end if redirect 

      // This trailing fragment of no-cache meta tags is written after either branch, following the
      // closing html tag.
      out.write(__oracle_jsp_text[12]);
       } catch (Throwable e) {
        // Clearing first keeps a half-written page out of the error response, and a failure to
        // clear is ignored so the original exception still reaches handlePageException.
        try { if (out != null) out.clear(); } catch (Exception clearException)
    { }
        pageContext.handlePageException(e);
    } finally { OracleJspRuntime.extraHandlePCFinally(pageContext, false ); JspFactory.getDefaultFactory().releasePageContext(pageContext); }
    }
    
    /**
     * Holds the HTML fragments in output order; the size of 13 must cover the highest index used,
     * 12, or out.write would fail at request time.
     */
    private static final char __oracle_jsp_text[][]=new char[13][];
    static
    {
      try{
    __oracle_jsp_text[0] = 
    "\n".toCharArray();
    __oracle_jsp_text[1] = 
    "\n\n".toCharArray();
    __oracle_jsp_text[2] = 
    "\n\n  <html lang=\"en-US\">\n    <head>\n      <title>".toCharArray();
    __oracle_jsp_text[3] = 
    "</title>\n      <meta http-equiv=\"Refresh\" content=\"0; URL=".toCharArray();
    __oracle_jsp_text[4] = 
    "\">\n    </head>\n    <body>\n      ".toCharArray();
    __oracle_jsp_text[5] = 
    "\n    </body>\n  </html>\n \n".toCharArray();
    __oracle_jsp_text[6] = 
    "\n\n  <html lang=\"en-US\">\n    <head>\n      <title>".toCharArray();
    __oracle_jsp_text[7] = 
    "</title>\n      <meta http-equiv=\"Pragma\" content=\"no-cache\">\n      <meta http-equiv=\"Expires\" content=\"-1\">\n    </head>\n\n    <script type=\"text/javascript\">\n      // alert('studio.jsp window name = ' + window.name);  \n      window.name = '_top';\n    </script>\n\n    <noscript> \n      This product requires use of a browser that supports JavaScript 1.2, \n      and that you run with scripting enabled. \n    </noscript> \n\n    <!-- Separate Control Panel (80%) from the bottom -->\n    <frameset title=\"".toCharArray();
    __oracle_jsp_text[8] = 
    "\"\n      longdesc=\"wcsdesc.html\"\n      cols= \"100%\" rows=\"80,*\" resize=\"false\" \n      border=\"0\" frameborder=\"0\" framespacing=\"0\">;\n\n      <!-- Tool Bar Frame -->\n      <frame title=\"Studio Tool Bar\"\n        longdesc=\"toolbardesc.html\"\n        bgcolor=\"#FFFFFF\" name=\"".toCharArray();
    __oracle_jsp_text[9] = 
    "\" \n        scrolling = \"auto\" src=\"toolbar.jsp\"\n        marginwidth=\"10\" marginheight=\"10\" frameborder=\"0\" framespacing=\"0\">\n\n      <!-- Web Page content -->\n      <frame title=\"Studio Browse pages\"\n        longdesc=\"pagedesc.html\"\n        bgcolor=\"#FFFFFF\" name=\"".toCharArray();
    __oracle_jsp_text[10] = 
    "\" \n        scrolling=\"Auto\" src=\"page.jsp?".toCharArray();
    __oracle_jsp_text[11] = 
    "\"\n        marginwidth=\"0\" marginheight=\"0\" frameborder=\"0\" framespacing=\"0\">\n \n      <noframes>\n        The web clipping studio requires a browser that supports frames\n      </noframes>\n    </frameset>\n\n  </html>\n\n".toCharArray();
    __oracle_jsp_text[12] = 
    "\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray();
      }catch( Throwable th ){ System.err.println( th ); }
    }
}
