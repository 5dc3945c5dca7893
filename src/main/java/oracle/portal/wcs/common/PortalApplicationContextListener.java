package oracle.portal.wcs.common;

import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import oracle.portal.wcs.repository.WcConnectionCacheImpl;
import oracle.portal.wcs.repository.WcRepository;
import oracle.portal.wcs.repository.WcRepositoryUtils;

/**
 * Starts the Web Clipping application: loads its context parameters (the
 * wcr.db.* settings) into the ApplicationContext and makes the one repository
 * that the provider and the Studio share.
 */
public class PortalApplicationContextListener implements ServletContextListener
{
  private static WcRepository sRepository;

  /**
   * Loads the context parameters and makes the repository.
   * @param event the web application's start
   */
  public void contextInitialized(ServletContextEvent event)
  {
    ServletContext servletContext = event.getServletContext();
    ApplicationContext context = ApplicationContext.getInstance();
    // Every context parameter is copied, not just the wcr.db.* ones.
    for (Enumeration names = servletContext.getInitParameterNames(); names.hasMoreElements();)
    {
      String name = (String)names.nextElement();
      context.setProperty(name, servletContext.getInitParameter(name));
    }
    try
    {
      // A failure is only logged and the application still starts. getRepository then returns null
      // until setRepository succeeds.
      setRepository();
    }
    catch (SQLException e)
    {
      servletContext.log("Cannot make the Web Clipping repository", e);
    }
  }

  /**
   * Does nothing.
   * @param event the web application's end
   */
  public void contextDestroyed(ServletContextEvent event)
  {
  }

  /**
   * Makes the repository from the settings, the first time and whenever
   * wcr.db.reconnect is true (it is then set back to false).
   * @throws SQLException if the connection cache cannot be made
   */
  public static synchronized void setRepository() throws SQLException
  {
    ApplicationContext context = ApplicationContext.getInstance();
    // An absent or non-true wcr.db.reconnect counts as false.
    if (sRepository == null || Boolean.valueOf(context.getProperty("wcr.db.reconnect")).booleanValue())
    {
      sRepository = new WcRepository(new WcConnectionCacheImpl(WcRepositoryUtils.getDataSourceInfo()));
      // Reset so that later calls keep the repository just made. Being synchronized, two callers
      // never make two repositories.
      context.setProperty("wcr.db.reconnect", String.valueOf(false));
    }
  }

  /**
   * @return the repository that setRepository made
   */
  public static synchronized WcRepository getRepository()
  {
    // Null until setRepository has once succeeded.
    return sRepository;
  }
}
