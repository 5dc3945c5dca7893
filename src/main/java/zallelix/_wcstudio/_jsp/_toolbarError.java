/*
 * Acts as the toolbar's error page. It logs the request parameters and forwards the same request
 * to toolbar.jsp, writing nothing of its own. Request attributes survive a forward, so an
 * exception stored by the toolbar's error handling is still present, and toolbar.jsp takes its
 * exception branch on that second pass.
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
import oracle.portal.wcs.util.HttpServletRequestUtil;

public class _toolbarError extends OrionHttpJspPage
{

  public final String _globalsClassName = null;
      
  public void _jspService(HttpServletRequest request, HttpServletResponse res)
    throws IOException, ServletException
    {
      res.setContentType( "text/html" + ";charset=" + "ISO8859_1");
      // No error page is named, so a failure here is not sent back to this page or to toolbar.jsp.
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

      Throwable cause = (Throwable)request.getAttribute(javax.servlet.jsp.PageContext.EXCEPTION);
      try {
	  out.write(__oracle_jsp_text[0]);
	
        // Print out the parameters of this page.
        HttpServletRequestUtil.printRequestParameters(request, "toolbarError.jsp");
      
	  out.write(__oracle_jsp_text[1]);
	
    // Forward to the toolbar jsp
    String location = OracleJspRuntime.toStr("toolbar.jsp");

    // Clear the buffer from any previous servlet action.
    out.clear();

    // A forward needs an uncommitted response. Only blank-line fragments were buffered, and the
    // clear above drops them before the request is handed on.
    pageContext.forward(location);  // includes the request parameters

       } catch (Throwable e) {
        try { if (out != null) out.clear(); } catch (Exception clearException)
    { }
        pageContext.handlePageException(e);
    } finally { OracleJspRuntime.extraHandlePCFinally(pageContext, false ); JspFactory.getDefaultFactory().releasePageContext(pageContext); }
    }
    
    /**
     * Two newline fragments, written only before the forward and discarded by the clear.
     */
    private static final char __oracle_jsp_text[][]=new char[2][];
    static
    {
      try{
    __oracle_jsp_text[0] = 
    "\n\n".toCharArray();
    __oracle_jsp_text[1] = 
    "\n\n".toCharArray();
      }catch( Throwable th ){ System.err.println( th ); }
    }
}
