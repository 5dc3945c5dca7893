/*
 * Installs the repository schema, points the application at the new repository, then redirects to
 * a fixed provider path. Database URL, user name and password are read from the ApplicationContext
 * properties. If all three are present they build the data source; otherwise the default data
 * source from WcRepositoryUtils is used. After the install, the reconnect property is written as
 * "true" before setRepository runs. Any throwable stops the sequence at that step, skips the
 * redirect and goes to the page context's exception handling.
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
import oracle.portal.wcs.Installer;
import oracle.portal.wcs.common.ApplicationContext;
import oracle.portal.wcs.common.PortalApplicationContextListener;
import oracle.portal.wcs.repository.WcDataSourceInfo;
import oracle.portal.wcs.repository.WcDefaultDataSourceInfo;
import oracle.portal.wcs.repository.WcRepositoryUtils;

public class _installDBSchema extends OrionHttpJspPage {

  public final String _globalsClassName = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = JspFactory.getDefaultFactory();
    response.setContentType( "text/html;charset=ISO8859_1");
    PageContext pageContext = factory.getPageContext(this, request, response,
              null, false, -1, true);
    // The request has already been redirected; nothing to render.
    if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      factory.releasePageContext(pageContext);
      return;
    }
    JspWriter out = pageContext.getOut();
    
    _installDBSchema page = this; 
    
    pageContext.getServletConfig();
    java.lang.Object application = pageContext.getServletContext();

    try {
      
      out.write(__oracle_jsp_text[0]);


    ApplicationContext appContext = ApplicationContext.getInstance();
    String url = appContext.getProperty("wcr.db.url");
    String username = appContext.getProperty("wcr.db.username");
    String pass = appContext.getProperty("wcr.db.password");
    System.out.println("install url = " + url);
    WcDataSourceInfo ds = null;
    // All three properties are required together; if even one is null the other two are ignored
    // and the default data source is used.
    if (url != null && username != null && pass != null) {
      ds = new WcDefaultDataSourceInfo(username, pass, url, true);
    }
    else
      ds = WcRepositoryUtils.getDataSourceInfo();
    // If this throws, neither the reconnect flag nor the repository is updated, and the redirect
    // does not happen.
    Installer.installSchema(ds, null);
    // Written before setRepository so that any read of the property during that call sees "true".
    appContext.setProperty("wcr.db.reconnect", String.valueOf(true));
    PortalApplicationContextListener.setRepository();

    // This is an absolute path on the same host; it is sent while the response is uncommitted,
    // with only the leading newlines buffered.
    response.sendRedirect("/portalTools/webClipping/providers/webClipping");
  

      out.write(__oracle_jsp_text[1]);
    }
    catch (Throwable e) {
      try {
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
   * Holds two whitespace fragments written before and after the install code.
   */
  private static final char __oracle_jsp_text[][] = new char[2][];
  static
  {
    try {
      __oracle_jsp_text[0] = 
"\n\n".toCharArray();
      __oracle_jsp_text[1] = 
"\n".toCharArray();
    } catch (Throwable t) {
      System.err.println(t); 
    }
  }

}
