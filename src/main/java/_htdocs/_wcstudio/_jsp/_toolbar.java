/*
 * Renders the toolbar frame. It gets the toolbar helper, the error helper, the request context and
 * the script link, and picks the text direction from the locale. It writes the HTML shell, then
 * either the toolbar itself or, when the request carries a JSP exception, the error output from
 * StudioErrorJsp in the same spot. Failures go to toolbarError.jsp, which forwards the same
 * request back here; the container's jspException attribute then selects the error branch.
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
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.client.StudioToolbarJsp;
import oracle.portal.wcs.client.WcStudioRequestContext;
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _toolbar extends OrionHttpJspPage
{

  /**
   * Markup pieces: chunk 1 opens the dir attribute, chunk 2 ends at the script src, chunks 3 and 4
   * wrap the toolbar cell.
   */
  private static final char __oracle_jsp_text[][] = new char[5][];

  static
  {
    try
    {
      __oracle_jsp_text[0] = "\n".toCharArray();
      __oracle_jsp_text[1] = "\n<html dir=\"".toCharArray();
      __oracle_jsp_text[2] = "\">\n<head>\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n<style type=\"text/css\">\n<!--\nBODY { \n       background-image:    url(\"../img/separator.gif\");\n       background-repeat:   repeat-x;\n       background-position: 0px 0px;\n     }\nA:link    { color: #000000 }\nA:active  { color: #000000 }\nA:visited { color: #000000 }\nA {\n    font-size: 8pt;\n    font-family: Arial, Helveltica;\n    text-decoration: Underline;  \n  }\nDIV { \n    position: absolute;\n    left: 0;\n    top: 0;\n    }\n-->\n</style>\n<script type=\"text/javascript\" src=\"".toCharArray();
      __oracle_jsp_text[3] = "\"></script>\n<noscript> \nThis product requires use of a browser that supports JavaScript 1.2, \nand that you run with scripting enabled. \n</noscript> \n</head>\n<body>\n<div>\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr><td width=\"90%\"><img src=\"../img/opbgimg.gif\" alt=\"Web Clipping Studio\"></td><td>\n".toCharArray();
      __oracle_jsp_text[4] = "\n</td></tr>\n</table>\n<div>\n</body>\n</html>\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray();
    }
    catch (Throwable uv)
    {
      System.err.println( uv);
    }
  }

  public final String _globalsClassName = null;

        public void _jspService( 
    HttpServletRequest request, 
    HttpServletResponse response
    ) throws IOException, ServletException 

  {
        response.setContentType("text/html;charset=ISO8859_1");
        PageContext pageContext = null;
        JspWriter out = null;
        _toolbar page = this;

        // Names toolbarError.jsp as the error page, so any throwable below is forwarded there with
        // the jspException attribute set.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "toolbarError.jsp", true, -1, true);

        pageContext.getSession();

        if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
            pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
            return;
        }

        pageContext.getServletContext();
        out = pageContext.getOut();
        pageContext.getServletConfig();

        try
        {
            out.write( __oracle_jsp_text[0]);

    response.setContentType("text/html;charset=utf-8");

      HttpServletRequestUtil.printRequestParameters(request, "toolbar.jsp");
      StudioToolbarJsp jsp = StudioToolbarJsp.getToolbarInstance();
      StudioErrorJsp errorPage = StudioErrorJsp.getStudioErrorInstance();
      WcStudioRequestContext rq = jsp.getRequestContext(request);
      String javascriptLink = jsp.javascriptLink(request);

    // Discards the buffered chunk 0 so the output begins at the html tag.
    out.clear();

    // Calculate the I18N attributes
    String htmlDirection = "ltr";
    // Direction stays "ltr" when there is no request context.
    if (rq != null)
    {
      String lang = rq.getLocale().toString();
      // Prefix test on the locale string, e.g. "ar_EG" or "iw_IL" gives "rtl" and "en_US" keeps
      // "ltr".
      if (lang.startsWith("ar") || lang.startsWith("iw"))
        htmlDirection = "rtl";

    }
            out.write( __oracle_jsp_text[1]);

out.print( htmlDirection);
            out.write( __oracle_jsp_text[2]);

out.print( javascriptLink);
            out.write( __oracle_jsp_text[3]);

      // Set by the container when this request came through the error-page forward from
      // toolbarError.jsp.
      Throwable jspException = (Throwable)
          request.getAttribute("javax.servlet.jsp.jspException");
      if (jspException == null)
      {
        // The toolbar writes straight into the page buffer between chunks 3 and 4.
        jsp.writeToolbar(request, rq, out);
      }
      else
      {
        errorPage.handleToolbarException(request, out, jspException);
      }
            out.write( __oracle_jsp_text[4]);

        }

        catch (Throwable e)
        {
            // Drops partial output (ignoring clear failures) before the error-page forward, so the
            // error page starts from an empty buffer.
            try {
                if (out != null) out.clear();
            } catch (Exception clearException) {
            }
            pageContext.handlePageException(e);
        }
        finally
        {
            // Always runs to release the page context, on both the normal and the failing path.
            OracleJspRuntime.extraHandlePCFinally(pageContext, false );

            JspFactory.getDefaultFactory().releasePageContext(pageContext);

        }
    }

}
