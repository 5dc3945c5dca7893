/*
 * Stand-in for OC4J's com.orionserver.http.OrionHttpJspPage, the base class of the pages that
 * OJSP compiled, which cannot be had. It is a plain HttpServlet that hands every request to
 * _jspService; the pages' JspFactory, PageContext and JspWriter are Jetty's JSP engine (Jasper).
 */
package com.orionserver.http;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;

/**
 * Base of a compiled JSP page: a servlet whose service is the page's _jspService.
 */
public abstract class OrionHttpJspPage extends HttpServlet implements HttpJspPage
{
  static
  {
    // Jasper's initializer installs JspFactory's default factory when it is loaded; load it
    // here in case the host did not run it (a servlet container without its initializer).
    if (JspFactory.getDefaultFactory() == null)
    {
      try
      {
        Class.forName("org.apache.jasper.servlet.JasperInitializer", true,
          OrionHttpJspPage.class.getClassLoader());
      }
      catch (ClassNotFoundException e)
      {
        // no JSP engine here: the pages cannot run
      }
    }
  }

  /**
   * Initializes the servlet, then the page.
   */
  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    jspInit();
  }

  /**
   * Destroys the page.
   */
  public void destroy()
  {
    jspDestroy();
  }

  /**
   * Called when the page is initialized; does nothing.
   */
  public void jspInit()
  {
  }

  /**
   * Called when the page is destroyed; does nothing.
   */
  public void jspDestroy()
  {
  }

  /**
   * Serves any request method with the page.
   */
  protected void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    _jspService(request, response);
  }

  /**
   * The page's body.
   */
  public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException;
}
