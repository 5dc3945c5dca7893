package oracle.portal.provider.v2;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

import oracle.portal.provider.v2.http.DefaultProviderLoader;
import oracle.portal.provider.v2.http.ServletProviderUser;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.security.PortletSecurityManager;
import oracle.webdb.provider.v2.adapter.SOAPContext;

import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Loads the providers of src/test/resources/webapp/WEB-INF/providers through
 * DefaultProviderLoader, as the provider servlet does, and holds the classes
 * the test providers name.
 */
public class ModelFixture
{
  /**
   * @return a loader initialized with the deployment properties of the service,
   *   its preference store emptied
   */
  public static DefaultProviderLoader loader(String service) throws Exception
  {
    // Starts from an empty target/test-prefs, so customizations left by earlier tests are gone.
    deleteAll(new File("target/test-prefs"));
    return loader("src/test/resources/webapp", service);
  }

  /**
   * @return a loader of the service whose WEB-INF folder is in base
   */
  public static DefaultProviderLoader loader(String base, String service) throws Exception
  {
    // The handler is never started; it only supplies a ServletContext rooted at base.
    ServletContextHandler handler = new ServletContextHandler();
    handler.setResourceBase(base);
    final ServletContext context = handler.getServletContext();
    // HttpServlet is abstract, so an empty subclass stands in for the provider servlet.
    HttpServlet servlet = new HttpServlet() { };
    servlet.init(new ServletConfig()
    {
      public String getServletName() { return "providers"; }
      public ServletContext getServletContext() { return context; }
      public String getInitParameter(String name) { return null; }
      public Enumeration getInitParameterNames() { return Collections.emptyEnumeration(); }
    });
    // The thread's SOAPContext holds the servlet during init only; the finally block clears it
    // even when init fails.
    SOAPContext.initThread(servlet, null, null, null);
    try
    {
      Map props = new HashMap();
      props.put("serviceName", service);
      // Relative to WEB-INF: service "model" reads providers/model/provider.xml.
      props.put("definition", "providers/" + service + "/provider.xml");
      props.put("resourceUrlKey", "secret");
      props.put("invalidation_caching", "true");
      DefaultProviderLoader loader = new DefaultProviderLoader();
      loader.init(props);
      return loader;
    }
    finally
    {
      SOAPContext.deInitThread();
    }
  }

  /** @return a portal user as the provider servlet makes it */
  public static ProviderUser user(String name, int authLevel)
  {
    // The name fills two fields; the rest stay null.
    return new ServletProviderUser(null, name, name, null, null, authLevel, null, null, null, null);
  }

  /** @return a reference to a user's or (user null) a default customization */
  public static PortletReference ref(PortletInstance instance, ProviderUser user, Locale locale)
  {
    return new PortletReference(instance, user, locale);
  }

  /** @return customization data holding only a portlet title */
  public static NameValuePersonalizationObject title(String title)
  {
    NameValuePersonalizationObject po = new NameValuePersonalizationObject();
    po.setPortletTitle(title);
    return po;
  }

  /** Deletes a file or a folder with all it holds. */
  public static void deleteAll(File f)
  {
    // listFiles returns null for a plain or missing file, which ends the recursion; failed deletes
    // are ignored.
    File[] files = f.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      deleteAll(files[i]);
    }
    f.delete();
  }

  /** Lets only logged-in users see a portlet. */
  public static class LoggedInOnly extends PortletSecurityManager
  {
    public boolean hasAccess(ProviderInstance instance, PortletDefinition definition, ProviderUser user)
    {
      // Level 0 means not logged in; a null user throws NullPointerException.
      return user.getAuthenticationLevel() > 0;
    }

    public boolean hasAccess(PortletReference reference, ProviderUser user)
    {
      return user.getAuthenticationLevel() > 0;
    }
  }
}
