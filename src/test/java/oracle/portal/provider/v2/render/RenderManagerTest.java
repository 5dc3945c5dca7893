/*
 * Renders portlet instance 1_A of provider "prov" end to end over HTTP, and also calls the
 * provider servlet's URL directly. A test servlet, Portal, is mounted in the shared Jetty web app;
 * it builds a RenderContext from each request and renders as a fixed user. Class setup starts the
 * invalidation listener in a child JVM and copies its port and authorization into this JVM's
 * system properties before the provider is loaded. Edit-mode saves then produce invalidation
 * messages, which the tests read back line by line. The post helpers never follow redirects, so
 * 302 replies and their Location headers stay visible.
 */
package oracle.portal.provider.v2.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.test.WebAppServer;
import oracle.portal.test.WebCacheListener;
import oracle.util.HO;
import oracle.webdb.provider.v2.monitor.InternalPerfMonitor;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders portlet 1 of the model provider through a real Jetty, also by the
 * provider servlet's show request (service model): its pages are
 * under src/test/resources/webapp/htdocs/render.
 */
public class RenderManagerTest
{
  /**
   * Used for every render in Portal, and expected back in the invalidation message keys as
   * _username=alice and _auth_level=10.
   */
  private static final ProviderUser ALICE = ModelFixture.user("alice", 10);
  /**
   * Static because the container creates the Portal servlet and it has no test instance to read
   * from.
   */
  private static ProviderInstance sProvider;
  private static WebCacheListener sWebCache;
  /**
   * URL of the Portal servlet inside the running web app; the short get and post helpers build on
   * it.
   */
  private static String sPortal;

  /**
   * Does the portal's part: hands the request to the portlet instance
   * 1_A (on page reference 7) in the mode of parameter _render_mode.
   */
  public static class Portal extends HttpServlet
  {
    /**
     * service handles every HTTP method, so both the tests' GETs and POSTs land here. A missing or
     * non-numeric _render_mode makes parseInt throw before the try, so that case does not become
     * the 500-with-message reply.
     */
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
      Map attributes = new HashMap();
      attributes.put("oracle.portal.HttpServletRequest", new ProviderRequestWrapper(req, false));
      attributes.put("oracle.portal.HttpServletResponse", res);
      attributes.put("oracle.portal.ServletContext", getServletContext());
      attributes.put("oracle.portal.ServletConfig", getServletConfig());
      RenderContext context = new RenderContext(Integer.parseInt(req.getParameter("_render_mode")),
        "http://portal/page?_pageid=1", "http://portal/design", "http://portal/back", null, null,
        true, true, false, true, false, false, false, false, false, false, false, false,
        null, null, null, attributes, 0, "7", "http://portal/event",
        new InternalPerfMonitor(null, "test"), 0, false, null);
      try
      {
        // Any exception from the lookup or the render becomes a 500 whose body is only the
        // exception message. The tests compare that body exactly, e.g. "Invalid resource path:
        // /WEB-INF/web.xml".
        sProvider.getPortletInstance(1, "1_A", ALICE).render(ALICE, Locale.ENGLISH, context);
      }
      catch (Exception e)
      {
        res.setStatus(500);
        res.getWriter().print(e.getMessage());
      }
    }
  }

  @BeforeClass
  public static void start() throws Exception
  {
    // The listener prints its port once it is listening; start returns only after that.
    sWebCache = WebCacheListener.start(HO.tho("invalidator:secret"));
    for (int i = 0; i < 2; i++)
    {
      // Each setting looks like "-Dname=value". substring(2) drops "-D", and the limit of 2 keeps
      // any later '=' inside the value, e.g. "-Da.b=x=y" gives ["a.b", "x=y"].
      String[] setting = sWebCache.settings()[i].substring(2).split("=", 2);
      System.setProperty(setting[0], setting[1]);
    }
    sProvider = ModelFixture.loader("model").getProviderInstance("prov", false);
    // The first call to baseUrl starts the shared Jetty, so the servlet is added to a running web
    // app.
    sPortal = WebAppServer.addServlet(Portal.class, "/portal");
  }

  @AfterClass
  public static void stop()
  {
    // Only the listener is stopped; the Jetty server stays up for the rest of the JVM.
    sWebCache.stop();
  }

  @Test
  public void rendersEachModeFromItsPageInTheContainer() throws Exception
  {
    // Both an unqualified and a _piref7-qualified topic are sent; the next assertions expect the
    // page to print the plain one.
    String show = get("_render_mode=1&topic=plain&_piref7.topic=qualified", 200);
    assertTrue(show, show.startsWith("<table class=\"portlet\" border=\"0\" width=\"100%\"><tr><th align=\"left\">My Notes</th>"));
    assertTrue(show, show.contains("<td colspan=\"2\">SHOW topic=plain\n"));
    assertTrue(show, show.endsWith("</td></tr></table>"));
    // Mode numbers as checked here: 1 and 6 show SHOW, 3 and 5 show EDIT, 4 HELP, 2 ABOUT, and 7
    // fails with 500.
    assertTrue(get("_render_mode=6", 200).contains("SHOW"));
    String edit = get("_render_mode=3", 200);
    assertTrue(edit, edit.contains("<form name=\"custform\" method=\"POST\" action=\"http://portal/page?_pageid=1\">"));
    assertTrue(edit, edit.contains("EDIT <input name=\"_piref7.title\">"));
    // Three pieces from split mean the OK button occurs exactly twice, as long as neither
    // occurrence ends the text.
    assertEquals(edit, 3, edit.split("<button type=\"submit\" name=\"JPDK_ACTION_1_A\" value=\"OK\">").length);
    assertTrue(get("_render_mode=5", 200).contains("EDIT"));
    assertTrue(get("_render_mode=4", 200).contains("HELP"));
    assertTrue(get("_render_mode=2", 200).contains("ABOUT"));
    assertEquals("Renderer improperly configured. It's missing a previewPage for type [text/html]",
                 get("_render_mode=7", 500));
  }

  @Test
  public void okAndApplySaveInvalidateAndRedirect() throws Exception
  {
    // The form is posted to the same Portal servlet in edit mode with the OK action and a new
    // title.
    HttpURLConnection ok = post("_render_mode=3&JPDK_ACTION_1_A=OK&_piref7.title=Groceries");
    assertEquals(302, ok.getResponseCode());
    assertEquals("http://portal/back", ok.getHeaderField("Location"));
    // Waits up to 20 seconds for the listener's next printed line.
    String message = sWebCache.nextLine();
    assertTrue(message, message.contains("URIPREFIX=\"/\" URIEXP=\"" + WebAppServer.CONTEXT_PATH + "/portal\""));
    String[] keys = { "_provider_id=prov", "_portlet_id=1", "_instance_name=1_A", "_username=alice", "_auth_level=10" };
    for (int i = 0; i < keys.length; i++)
    {
      assertTrue(keys[i], message.contains("VALUE=\"" + keys[i] + "\""));
    }
    // The title saved by OK shows in the next show-mode render.
    assertTrue(get("_render_mode=1", 200).contains("<th align=\"left\">Groceries</th>"));

    // APPLY puts the title back to "My Notes", which the show-mode test expects, so the tests can
    // run in any order; '+' is a form-encoded space.
    HttpURLConnection apply = post("_render_mode=3&JPDK_ACTION_1_A=APPLY&_piref7.title=My+Notes");
    assertEquals("http://portal/page?_pageid=1", apply.getHeaderField("Location"));
    assertTrue(sWebCache.nextLine().startsWith("Invalidated 1: "));
  }

  @Test
  public void linksCarryPortletQualifiedParameters() throws Exception
  {
    String show = get("_render_mode=1", 200);
    // The next link keeps the page URL and adds the _piref7-qualified parameter, with the space
    // encoded as '+'.
    assertTrue(show, show.contains("<a href=\"http://portal/page?_pageid=1&_piref7.topic=a+b\">next</a>"));
    assertTrue(show, show.contains("<a href=\"http://portal/event?_event_noteId=5&_eventName_saved=\">saved</a>"));
  }

  @Test
  public void pageParameterMustNameAnAllowedPath() throws Exception
  {
    // A page under /htdocs is accepted. Paths outside it, including ones that climb out with "..",
    // are rejected, and the message echoes the path as given.
    assertTrue(get("_render_mode=1&page=/htdocs/render/about.jsp", 200).contains("ABOUT"));
    assertEquals("Invalid resource path: /WEB-INF/web.xml", get("_render_mode=1&page=/WEB-INF/web.xml", 500));
    assertEquals("Invalid resource path: /htdocs/../WEB-INF/web.xml",
                 get("_render_mode=1&page=/htdocs/../WEB-INF/web.xml", 500));
  }

  @Test
  public void showRequestKeepsLanguageDefaultsUnderTheLanguage() throws Exception
  {
    // Calls the provider servlet directly rather than through Portal. _user comes last so each
    // call appends the user name.
    String show = WebAppServer.baseUrl() + "/providers/model?_provider_id=1&_portlet_id=1&_instance_name=lang"
      + "&_has_title=true&_design_url=http%3A%2F%2Fportal%2Fdesign&_event_url=http%3A%2F%2Fportal%2Fevent"
      + "&_page_url=http%3A%2F%2Fportal%2Fpage&_back_url=http%3A%2F%2Fportal%2Fback&_user=";
    // Saves a German title as user hans; here the parameter is qualified as 1.1.lang.title instead
    // of _piref.
    HttpURLConnection ok = post(show + "hans&_render_mode=5", "de", "JPDK_ACTION_lang=OK&1.1.lang.title=Notizen");
    assertEquals(302, ok.getResponseCode());
    assertTrue(new File("target/test-prefs/1/1/lang/oracle.portal.provider.v2.default=de").exists());
    // A different user, pierre, sees the saved title only with Accept-Language de; with fr the
    // page falls back to "My Notes".
    assertTrue(get(show + "pierre", "fr", 200).contains("<th align=\"left\">My Notes</th>"));
    assertTrue(get(show + "pierre", "de", 200).contains("<th align=\"left\">Notizen</th>"));
  }

  @Test
  public void showRequestGivesThePublicUserNoLoggedInPortletAndKeepsAPageUrlFlag() throws Exception
  {
    String show = WebAppServer.baseUrl() + "/providers/model?_provider_id=1&_instance_name=pub&_user=";
    get(show + "public&_portlet_id=2", "en", 403);
    // The page URL already has a query ("flag"), so the qualified parameter is appended after '&'.
    String page = get(show + "alice&_portlet_id=1&_event_url=e&_page_url=http%3A%2F%2Fportal%2Fpage%3Fflag", "en", 200);
    assertTrue(page, page.contains("<a href=\"http://portal/page?flag&1.1.pub.topic=a+b\">next</a>"));
  }

  private static String get(String query, int status) throws Exception
  {
    // Short form for requests to the Portal servlet, always sent with language "en".
    return get(sPortal + "?" + query, "en", status);
  }

  private static String get(String url, String language, int status) throws Exception
  {
    HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
    conn.setRequestProperty("Accept", "text/html");
    conn.setRequestProperty("Accept-Language", language);
    // The status is checked before reading. HttpURLConnection throws from getInputStream on error
    // statuses, so other statuses read the error stream instead.
    assertEquals(url, status, conn.getResponseCode());
    InputStream in = (status == 200) ? conn.getInputStream() : conn.getErrorStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n = in.read(buf); n != -1; n = in.read(buf))
    {
      out.write(buf, 0, n);
    }
    in.close();
    // Trimmed so startsWith, endsWith and equals ignore surrounding whitespace.
    return out.toString("UTF-8").trim();
  }

  private static HttpURLConnection post(String form) throws Exception
  {
    return post(sPortal, "en", form);
  }

  private static HttpURLConnection post(String url, String language, String form) throws Exception
  {
    HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
    // Redirects are left unfollowed so callers can check 302 and Location.
    conn.setInstanceFollowRedirects(false);
    conn.setDoOutput(true);
    conn.setRequestProperty("Accept", "text/html");
    conn.setRequestProperty("Accept-Language", language);
    // The connection is returned unread; the request completes when the caller first asks for the
    // response code or a header.
    OutputStream out = conn.getOutputStream();
    out.write(form.getBytes("UTF-8"));
    out.close();
    return conn;
  }
}
