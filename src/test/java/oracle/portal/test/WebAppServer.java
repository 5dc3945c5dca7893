package oracle.portal.test;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts, once per test JVM, a Jetty serving the real src/main/webapp (and the
 * tests' pages) at the context path the program uses, with the compiled
 * classes on the classpath.
 */
public final class WebAppServer
{
  public static final String CONTEXT_PATH = "/portalTools/webClipping";

  private static Server sServer;
  private static String sBaseUrl;
  private static WebAppContext sWebApp;

  private WebAppServer()
  {
  }

  /**
   * @return the URL of the web app, such as http://localhost:port/portalTools/webClipping
   */
  public static synchronized String baseUrl() throws Exception
  {
    // Started once, on first use; synchronized, so two callers cannot start two servers.
    if (sServer == null)
    {
      Server server = new Server();
      ServerConnector connector = new ServerConnector(server);
      connector.setHost("localhost");
      // Port 0 lets the system pick a free port; the real one is only known after start.
      connector.setPort(0);
      server.addConnector(connector);
      // Adds Jetty's plus (JNDI environment) and annotation configurations at their required
      // places: after fragments, and before jetty-web.xml.
      Configuration.ClassList classList = Configuration.ClassList.setServerDefault(server);
      classList.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
        "org.eclipse.jetty.plus.webapp.EnvConfiguration",
        "org.eclipse.jetty.plus.webapp.PlusConfiguration");
      classList.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
        "org.eclipse.jetty.annotations.AnnotationConfiguration");
      WebAppContext webapp = new WebAppContext("src/main/webapp", CONTEXT_PATH);
      // the tests' own pages (src/test/resources/webapp) beside the web app's
      webapp.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/resources/webapp" }));
      // Classes from the test classpath take precedence over those of the web app.
      webapp.setParentLoaderPriority(true);
      // Only apache-jsp jars are scanned as container jars.
      webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
        ".*/apache-jsp-[^/]*\\.jar$");
      server.setHandler(webapp);
      server.start();
      // The fields are set only after a successful start, so a failed start is tried again on the
      // next call.
      sServer = server;
      sWebApp = webapp;
      sBaseUrl = "http://localhost:" + connector.getLocalPort() + CONTEXT_PATH;
    }
    return sBaseUrl;
  }

  /**
   * Maps a servlet of the tests into the running web app, to stand where a
   * caller the web app lacks would forward to its pages.
   * @return the servlet's URL
   */
  public static synchronized String addServlet(Class servletClass, String path) throws Exception
  {
    // baseUrl() runs first so that sWebApp exists before the servlet is added.
    String url = baseUrl() + path;
    sWebApp.addServlet(servletClass, path);
    return url;
  }
}
