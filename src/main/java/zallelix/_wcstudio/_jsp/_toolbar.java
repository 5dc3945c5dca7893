/*
 * Renders the toolbar frame. It gets the toolbar's JavaScript link and request context from
 * OmniPortletToolbarJsp and writes the page head. It then either lets StudioErrorJsp write an
 * exception view, when the request carries an exception, or has OmniPortletToolbarJsp write the
 * toolbar markup into the same writer. Failures go through handlePageException to
 * toolbarError.jsp, which forwards back here.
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
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.client.WcStudioRequestContext;
import oracle.webdb.wcs.client.omniportlet.OmniPortletToolbarJsp;

public class _toolbar extends OrionHttpJspPage
{

  public final String _globalsClassName = null;
      
  public void _jspService(HttpServletRequest request, HttpServletResponse res)
    throws IOException, ServletException
    {
      res.setContentType( "text/html" + ";charset=" + "ISO8859_1");
      // toolbarError.jsp is the error page, so an exception thrown while writing the toolbar ends
      // up there.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, res, "toolbarError.jsp", true, -1, true);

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
    
  OmniPortletToolbarJsp omniPortletToolbarJspInstance = OmniPortletToolbarJsp.getOmniPortletToolbarInstance();
  StudioErrorJsp studioErrorJspInstance = StudioErrorJsp.getStudioErrorInstance();

  // Link to the toolbar's JavaScript library
  String toolbarJsSrc = omniPortletToolbarJspInstance.javascriptLink(request);  

  // Pull request context from request
  WcStudioRequestContext context = omniPortletToolbarJspInstance.getRequestContext(request);
  
  // Clear the buffer from any previous servlet action.
  out.clear();
  
  // Set the language direction (LTR vs RTL)
  String languageDirection = "ltr";
  if (context != null)
  {
    String appLocale = context.getLocale().toString();
    if (appLocale.startsWith("ar") ||
        appLocale.startsWith("iw"))
    {
      languageDirection = "rtl";
    }
  }
  
  
  
	  out.write(__oracle_jsp_text[1]);
	  out.print(toolbarJsSrc);
	  out.write(__oracle_jsp_text[2]);
  // If there was an Exception, then serve up a special exception view
  String attrName = javax.servlet.jsp.PageContext.EXCEPTION;
  // This is non-null when the request carries an exception stored by error handling, which a
  // forward keeps on the request; otherwise the normal toolbar is written.
  Throwable cause = (Throwable)request.getAttribute(attrName);    
  if (cause != null)
  {
    // The exception view is written into the same writer, between the same head and closing
    // fragments as the normal toolbar.
    studioErrorJspInstance.handleToolbarException(request, out, cause);    
  }
  else  // render the toolbar html
  {
    // Print the stack trace of down-stream exceptions before rethrowing them
    try
    {
      // The context may be null here, and it is passed on unchanged.
      omniPortletToolbarJspInstance.writeToolbar(request, context, out);
    }
    catch (Throwable t)
    {
      // The trace goes to standard error before rethrowing, so the cause is logged even though the
      // outer catch clears the output and hands the exception to toolbarError.jsp.
      t.printStackTrace();
      throw t;
    }
  }
  
	  // Closes the table cell, the table and the document, then repeats the no-cache meta tags
	  // after the closing html tag.
	  out.write(__oracle_jsp_text[3]);
	
       } catch (Throwable e) {
        try { if (out != null) out.clear(); } catch (Exception clearException)
    { }
        pageContext.handlePageException(e);
    } finally { OracleJspRuntime.extraHandlePCFinally(pageContext, false ); JspFactory.getDefaultFactory().releasePageContext(pageContext); }
    }
    
    /**
     * Four fragments: a leading newline, the head up to the script src, the rest of the head with
     * the table start, and the closing markup.
     */
    private static final char __oracle_jsp_text[][]=new char[4][];
    static
    {
      try{
    __oracle_jsp_text[0] = 
    "\n".toCharArray();
    __oracle_jsp_text[1] = 
    "\n<html lang=\"en-US\">\n<head>\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n<style type=\"text/css\">\n<!--\nBODY { \n       background-image:    url(\"../img/separator.gif\");\n       background-repeat:   repeat-x;\n       background-position: 0px 0px;\n     }\nA:link    { color: #000000 }\nA:active  { color: #000000 }\nA:visited { color: #000000 }\nA {\n    font-size: 8pt;\n    font-family: Arial, Helveltica;\n    text-decoration: Underline;  \n  }\nDIV { \n    position: absolute;\n    left: 0;\n    top: 0;\n    }\n-->\n</style>\n<script type=\"text/javascript\" src=\"".toCharArray();
    __oracle_jsp_text[2] = 
    "\"></script>\n<noscript> \nThis product requires use of a browser that supports JavaScript 1.2, \nand that you run with scripting enabled. \n</noscript> \n</head>\n<body>\n<div>\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr><td width=\"90%\"><img src=\"../img/opbgimg.gif\" alt=\"Web Clipping Studio\"></td><td>\n".toCharArray();
    __oracle_jsp_text[3] = 
    "\n</td></tr>\n</table>\n<div>\n</body>\n</html>\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray();
      }catch( Throwable th ){ System.err.println( th ); }
    }
}
