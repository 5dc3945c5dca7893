/*
 * Serves the studio's JavaScript. After the buffered output is cleared, the request, response,
 * JavaScript content type and writer are passed to the shared `StudioJsp` instance returned by
 * `StudioJsJsp.getStudioJsInstance`, and that call writes the script body. A `Throwable` clears
 * the buffer and goes to the page context's exception handling. The page context is released in
 * `finally`.
 */
package _htdocs._wcstudio._jsp;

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
import oracle.portal.wcs.client.StudioJsJsp;
import oracle.portal.wcs.client.StudioJsp;

public class _js extends OrionHttpJspPage {


  public final String _globalsClassName = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException
        {

          /* set up the intrinsic variables using the pageContext goober:
          ** session = HttpSession
          ** application = ServletContext
          ** out = JspWriter
          ** page = this
          ** config = ServletConfig
          */

          response.setContentType( "application/x-javascript");
          // Requests a session with the default buffer and autoflush. No error page is named.
          PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, -1, true);
          HttpSession session = pageContext.getSession();
          // An already redirected request is released without running the handler.
          if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
          {
             pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
             JspFactory.getDefaultFactory().releasePageContext(pageContext);
             return;
          }
          ServletContext application = pageContext.getServletContext();
          JspWriter out = pageContext.getOut();
          _js page = this;
          ServletConfig config = pageContext.getServletConfig();
          try {
          // This newline only reaches the buffer, and the clear that follows discards it.
          out.write(__oracle_jsp_text[0]);

  out.clear();//to ensure JS file has no leading newline, clear buffer right after start

    ((StudioJsp)StudioJsJsp.getStudioJsInstance()).handleStudioAction(
       request, response, "application/x-javascript", out);

          // A trailing newline follows the handler's output.
          out.write(__oracle_jsp_text[1]);
        }
        catch (Throwable e) {

          try {
            if (out != null)
              out.clear();
          }
          catch( Exception clearException) {
          }
          pageContext.handlePageException(e);
        }
        finally {
          OracleJspRuntime.extraHandlePCFinally(pageContext, false);
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }


      }

     /**
      * Both fragments are single newlines; only the second one survives into the response.
      */
     private static final char __oracle_jsp_text[][]=new char[2][];
      static {
        try {
          __oracle_jsp_text[0] = "\n".toCharArray();
          __oracle_jsp_text[1] = "\n".toCharArray();
        }
        catch( Throwable e ) {
          System.err.println(e);
        }
      }
    }
