/*
 * Serves a JavaScript response by handing the whole body to
 * WirelessStudioJsJsp.handleStudioAction, together with the writer and the
 * application/x-javascript type. Any throwable from that call is logged and swallowed. As a
 * result, the outer handler sees only failures from the writer itself, and the response ends with
 * whatever the handler wrote followed by one newline.
 */
package zallelix._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.panama.wcs.client.WirelessStudioJsJsp;
import oracle.portal.wcs.util.log.Logger;

public class _js extends OrionHttpJspPage {


    public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException 
  {

      // The same type string is passed to the handler below, so both agree on the response type.
      response.setContentType("application/x-javascript");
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

    try {
      out.write(__oracle_jsp_text[0]);

		// Drops chunk 0 so the script body starts at the handler's first character.
		out.clear();
		try {
			WirelessStudioJsJsp.getWirelessStudioJsInstance().handleStudioAction(request, response, "application/x-javascript", out);
		} catch (Throwable t) {
			Logger.instance.log("Exception in javascript handling");
			Logger.instance.log(t);
		}
		
        out.write(__oracle_jsp_text[1]);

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
   * Both chunks are a single newline. Only chunk 1 reaches the client, because chunk 0 is cleared.
   */
  private final static char __oracle_jsp_text[][]=new char[2][];  
  static {

    try {__oracle_jsp_text[0] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[1] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

  }
}
