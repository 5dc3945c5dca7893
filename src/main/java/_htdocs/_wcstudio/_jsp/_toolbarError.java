/*
 * Error page for the toolbar. It logs the request parameters, discards its buffered text and
 * forwards the same request back to toolbar.jsp. There, the jspException attribute still on the
 * request makes the toolbar render the error in place of its normal content.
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
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _toolbarError extends OrionHttpJspPage
{

  private static final char __oracle_jsp_text[][] = new char[2][];

  static
  {
    try
    {
      __oracle_jsp_text[0] = "\n\n".toCharArray();
      __oracle_jsp_text[1] = "\n\n".toCharArray();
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
        _toolbarError page = this;

        // No error page of its own, so a failure while forwarding goes to the container rather
        // than looping back here.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, -1, true);

        pageContext.getSession();

        if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
            pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
            return;
        }

        pageContext.getServletContext();
        out = pageContext.getOut();
        pageContext.getServletConfig();

        Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");
        try
        {
            out.write( __oracle_jsp_text[0]);

      HttpServletRequestUtil.printRequestParameters(request, "toolbarError.jsp");
            out.write( __oracle_jsp_text[1]);

    // Show the page again
    String toolbarUrl = OracleJspRuntime.toStr("toolbar.jsp");
    // Clears the buffered newline chunks so the forward starts with an empty response body.
    out.clear();
    // The relative path resolves against this page's directory, reaching the toolbar page that
    // delegated its error here.
    pageContext.forward(toolbarUrl);
        }

        catch (Throwable e)
        {
            // Drops partial output and hands the failure to the page context; failures during the
            // clear are ignored.
            try {
                if (out != null) out.clear();
            } catch (Exception clearException) {
            }
            pageContext.handlePageException(e);
        }
        finally
        {
            // Releases the page context after the forward returns or fails.
            OracleJspRuntime.extraHandlePCFinally(pageContext, false );

            JspFactory.getDefaultFactory().releasePageContext(pageContext);

        }
    }

}
