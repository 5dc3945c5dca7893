/*
 * Handles a tree clip request. It writes an HTML head that loads treeclip.js and studio.js and
 * sets up the icons with the image link from WirelessStudioJsp. It then hands the request and the
 * same writer to WirelessStudioPageJsp.handleStudioAction, which writes the rest of the page.
 * Exceptions clear the output and go to pageError.jsp.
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
import oracle.panama.wcs.client.WirelessStudioJsp;
import oracle.panama.wcs.client.WirelessStudioPageJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _treeclip extends OrionHttpJspPage
{

  public final String _globalsClassName = null;
      
  public void _jspService(HttpServletRequest request, HttpServletResponse res)
    throws IOException, ServletException
    {
      res.setContentType( "text/html" + ";charset=" + "ISO8859_1");
      // pageError.jsp is the error page here, the same page the studio error frameset loads into
      // its content frame.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, res, "pageError.jsp", true, -1, true);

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

      try {
	  out.write(__oracle_jsp_text[0]);
	
    res.setContentType("text/html;charset=utf-8");
    
    // Clears the leading newline before any HTML is written; it must come before the head
    // fragment, or that fragment would be discarded too.
    out.clear();

    // Print out the parameters of this page.
    HttpServletRequestUtil.printRequestParameters(request, "treeclip.jsp");

    /*
    * Processes a tree clip request.
    */
    WirelessStudioJsp wirelessStudioJspInstance = WirelessStudioJsp.getWirelessStudioInstance();
    
    
	  out.write(__oracle_jsp_text[1]);
	  // The image link sits inside single quotes as the argument to loadIcons, so it becomes a
	  // JavaScript string literal in the head script.
	  out.print(wirelessStudioJspInstance.imageLink(request));
	  out.write(__oracle_jsp_text[2]);
  
      // Delegate the studio request to the shared studio action handler.
      WirelessStudioPageJsp pageJspInstance = WirelessStudioPageJsp.getWirelessStudioPageInstance();
      // The content type passed matches the UTF-8 type set above. The handler writes into the
      // shared writer after the head and before the closing html fragment.
      pageJspInstance.handleStudioAction(request, res, "text/html;charset=utf-8", out);
  
	  out.write(__oracle_jsp_text[3]);
	
       } catch (Throwable e) {
        try { if (out != null) out.clear(); } catch (Exception clearException)
    { }
        pageContext.handlePageException(e);
    } finally { OracleJspRuntime.extraHandlePCFinally(pageContext, false ); JspFactory.getDefaultFactory().releasePageContext(pageContext); }
    }
    
    /**
     * Four fragments: a newline, the head up to the loadIcons argument, the end of the head, and
     * the closing tag with repeated no-cache meta tags.
     */
    private static final char __oracle_jsp_text[][]=new char[4][];
    static
    {
      try{
    __oracle_jsp_text[0] = 
    "\n".toCharArray();
    __oracle_jsp_text[1] = 
    "\n\n<html>\n<head>\n<script src=\"treeclip.js\"></script>\n<script src=\"studio.js\"></script>\n\n<noscript>\n  This product requires use of a browser that supports JavaScript 1.2,\n  and that you run with scripting enabled.\n</noscript>\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n\n<script type=\"text/javascript\">\n  <!--\n  // Initialize the icons with their hrefs by passing in the src location\n  loadIcons('".toCharArray();
    __oracle_jsp_text[2] = 
    "');\n  //-->\n</script>\n\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"-1\">\n</head>\n".toCharArray();
    __oracle_jsp_text[3] = 
    "  \n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"-1\">\n</html>\n".toCharArray();
      }catch( Throwable th ){ System.err.println( th ); }
    }
}
