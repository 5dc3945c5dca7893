/*
 * Handles a request by logging its parameters, building an inline request context from it and
 * logging the clipping definition that context holds. It then redirects the browser to the back
 * URL of the portlet render context. Apart from one buffered newline, the page writes nothing of
 * its own. Any throwable in the body clears the buffer and goes to the page context's exception
 * handling. The page context is released on both the early-return path and the normal path.
 */
package _htdocs._wcprovider._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.client.WcProviderInlineRequestContext;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.log.Logger;

public class _detailsPage extends OrionHttpJspPage {

  public final String _globalsClassName = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = JspFactory.getDefaultFactory();
    response.setContentType( "text/html;charset=ISO8859_1");
    // The arguments ask for no error page, no session (false), the default buffer size (-1) and
    // autoflush.
    PageContext pageContext = factory.getPageContext(this, request, response,
              null, false, -1, true);
    // The request has already been redirected; nothing to render.
    if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      // The early return skips the finally block below, so the context has to be released here.
      factory.releasePageContext(pageContext);
      return;
    }
    JspWriter out = pageContext.getOut();
    
    _detailsPage page = this; 
    
    pageContext.getServletConfig();
    java.lang.Object application = pageContext.getServletContext();

    try {
      
      out.write(__oracle_jsp_text[0]);


  // This replaces the ISO8859_1 type set before the page context was made, while the response is
  // still uncommitted.
  response.setContentType("text/html;charset=utf-8");
  Logger.instance.log("#####: Entering inline rendering mode");
  HttpServletRequestUtil.printRequestParameters(request, "detailsPage.jsp");

  WcProviderInlineRequestContext args = new WcProviderInlineRequestContext(request);
  ClippingDef clip = args.getClippingDef();
  Logger.instance.log("detailsPage.jsp: inlined cdef = " + clip);
  // The redirect works only while the response is uncommitted; the single newline written above is
  // still sitting in the buffer at this point.
  response.sendRedirect(args.getPortletRenderRequest().getRenderContext().getBackURL());
    }
    catch (Throwable e) {
      try {
        // Discards buffered output so error handling starts from an empty buffer; a failure to
        // clear is swallowed so the original throwable is still handled.
        if (out != null) out.clear();
      } catch (Exception ex) {}
      pageContext.handlePageException(e);
    }
    finally {
      OracleJspRuntime.extraHandlePCFinally(pageContext, false);
      factory.releasePageContext(pageContext);
    }
  }

  /**
   * Holds the page's fixed text, which is a single newline.
   */
  private static final char __oracle_jsp_text[][] = new char[1][];
  static
  {
    try {
      __oracle_jsp_text[0] = 
"\n".toCharArray();
    } catch (Throwable t) {
      // A failure while filling the table is only printed, and any entry left unset stays null.
      System.err.println(t); 
    }
  }

}
