package oracle.portal.test;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts, once per test JVM, a Jetty serving the real src/main/webapp at the
 * context path the program uses, with the compiled classes on the classpath.
 */
public final class WebAppServer
{
  public static final String CONTEXT_PATH = "/portalTools/webClipping";

  private static Server sServer;
  private static String sBaseUrl;

  private WebAppServer()
  {
  }

  /**
   * @return the URL of the web app, such as http://localhost:port/portalTools/webClipping
   */
  public static synchronized String baseUrl() throws Exception
  {
    if (sServer == null)
    {
      Server server = new Server();
      ServerConnector connector = new ServerConnector(server);
      connector.setHost("localhost");
      connector.setPort(0);
      server.addConnector(connector);
      Configuration.ClassList classList = Configuration.ClassList.setServerDefault(server);
      classList.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
        "org.eclipse.jetty.plus.webapp.EnvConfiguration",
        "org.eclipse.jetty.plus.webapp.PlusConfiguration");
      classList.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
        "org.eclipse.jetty.annotations.AnnotationConfiguration");
      WebAppContext webapp = new WebAppContext("src/main/webapp", CONTEXT_PATH);
      webapp.setParentLoaderPriority(true);
      webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
        ".*/apache-jsp-[^/]*\\.jar$");
      server.setHandler(webapp);
      server.start();
      sServer = server;
      sBaseUrl = "http://localhost:" + connector.getLocalPort() + CONTEXT_PATH;
    }
    return sBaseUrl;
  }
}
