/*
 * Runs the Web Clipping JSP pages on the test web app over HTTP and checks what they write: the
 * Studio's frames, page frame, toolbar and error frames, the wireless Studio, and the help and
 * show pages. The Site servlet, registered once by studioParams, serves the pages the Studio
 * browses, and its base URL is kept in sSite. Every request goes through post, which keeps the
 * session cookie in mCookie, so the Studio steps of one test (open, select, choose, finish or
 * cancel) share one server-side session. Expected texts come from the US message bundle, and
 * linkOf pulls links out of the returned HTML.
 */
package oracle.portal.wcs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.test.Database;
import oracle.portal.test.WebAppServer;
import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.engine.WcStudioEngine;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.repository.WcRepository;
import oracle.portal.wcs.provider.WcProviderTest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Web Clipping pages on the real web app: help, show mode, the Studio and its error frames.
 */
public class WebClippingPagesTest
{
  /**
   * The expected texts: the pages are asked for in en_US, so their messages must match this
   * bundle's.
   */
  private static final ResourceBundle sMessages =
    ResourceBundle.getBundle("oracle.portal.wcs.client.ClientMessage", Locale.US);

  /**
   * The test's session cookie, name=value only. JUnit makes a new instance for each test, so each
   * test starts without one and opens a session of its own.
   */
  private String mCookie;

  /**
   * The web site that the Studio browses: the pages of src/test/resources/clip, and a search
   * form's target that answers with the words posted to it.
   */
  public static class Site extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      response.setContentType("text/html");
      // The request's path after the servlet mapping picks the file, so news.html is served from
      // /clip/news.html on the classpath.
      response.getWriter().print(read(Site.class.getResourceAsStream("/clip" + request.getPathInfo())));
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      response.setContentType("text/html");
      // Echoes the posted q parameter; page.jsp passes on every parameter whose name does not
      // start with _orawcs_, so the search words reach this servlet.
      response.getWriter().print("<html><body><div>Results for " + request.getParameter("q") + "</div></body></html>");
    }
  }

  /**
   * Passed as _orawcs_backUrl; finish must lead back to it.
   */
  private static final String BACK_URL = "http://portal.example/page?id=1";
  private static String sSite;

  /** The Studio reads and keeps its clippings in the repository. */
  @BeforeClass
  public static void installRepository() throws Exception
  {
    WcProviderTest.installRepository();
  }

  @Test
  public void studioShowsThePageWithItsLinksAndFormsLeadingBackIntoIt() throws Exception
  {
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    String frames = get(dir + "wcs.jsp?" + studioParams("test.browse", "news.html"));
    assertTexts(frames, "STUDIO_TITLE");
    assertEquals("toolbar.jsp", linkOf(frames, "src", "toolbar"));
    assertTrue(get(dir + "toolbar.jsp").contains("javascript:studioExit('finish')"));
    String page = get(dir + linkOf(frames, "src", "page.jsp?"));
    assertTrue(page.contains("<td>Headline two</td>"));
    // makeAbsolute rewrites link[href], so the page's relative style sheet now points at the site
    // itself.
    assertTrue(page.contains("href=\"" + sSite + "news.css\""));
    // rewrite drops script elements, on... handlers and javascript: URLs, so this marker must not
    // be in the shown page.
    assertFalse(page, page.contains("fromTheSite"));
    // jsoup writes the & between pageLink's parameters as &amp; in the attribute, so it is undone
    // before the link is requested.
    String link = linkOf(page, "href", "page.jsp?").replace("&amp;", "&");
    assertTrue(link.contains(encode(sSite + "sports.html")));
    assertTrue(get(dir + link).contains("Home 2, Away 1"));

    assertTrue(page.contains("<form action=\"page.jsp\" method=\"post\">"));
    assertTrue(page.contains("name=\"_orawcs_url\" value=\"" + sSite + "search\""));
    // Posts what the rewritten form would send: node 0 is the first page fetched in this session
    // (news.html), method post makes load send a POST, and q is passed through to the site.
    assertTrue(post(dir + "page.jsp", "q=goals&_orawcs_method=post&_orawcs_nodeId=0&_orawcs_url="
      + encode(sSite + "search")).contains("Results for goals"));
    // The search result was fetched from node 0, so back goes to node 0; the kept HTML is now the
    // search result's, so getPage fetches news.html again.
    assertTrue(get(dir + "page.jsp?_orawcs_action=back").contains("<td>Headline two</td>"));
  }

  @Test
  public void finishKeepsTheChosenSectionAndCancelPutsBackTheClippingBefore() throws Exception
  {
    WcRepository repository = emptyRepository("test.studio");
    ClippingKey key = new ClippingKey("test.studio");
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    get(dir + linkOf(get(dir + "wcs.jsp?" + studioParams("test.studio", "news.html")), "src", "page.jsp?"));
    // In select mode each section gets a choose link whose _orawcs_section is its locator;
    // table[2] means the second of at least two table children of body.
    assertTrue(get(dir + "page.jsp?_orawcs_action=select").contains(encode("/html/body/table[2]")));
    // choose replaces the body with the chosen message and the section alone, so the section's own
    // cells must still be there.
    assertTrue(get(dir + "page.jsp?_orawcs_action=choose&_orawcs_section="
      + encode("/html/body/table[2]")).contains("<td>Headline two</td>"));
    // The chosen section is inserted as pending; only finish makes it final.
    assertTrue(repository.getClippingDef(key).isPending());
    assertEquals(BACK_URL, linkOf(get(dir + "wcs.jsp?_orawcs_action=finish"), "href", "http"));
    ClippingDef def = repository.getClippingDef(key);
    assertEquals(sSite + "news.html", def.getUrl());
    assertEquals("/html/body/table[2]", def.getSection());
    assertEquals("Local News", def.getTitle());
    assertFalse(def.isPending());

    get(dir + linkOf(get(dir + "wcs.jsp?" + studioParams("test.studio", "sports.html")), "src", "page.jsp?"));
    get(dir + "page.jsp?_orawcs_action=choose&_orawcs_section=" + encode("/html/body/div"));
    // Choosing again in a new Studio run replaces the pending section in the repository.
    assertEquals("/html/body/div", repository.getClippingDef(key).getSection());
    get(dir + "wcs.jsp?_orawcs_action=cancel");
    // Cancel must bring back the section kept at the last finish, no longer pending.
    assertEquals("/html/body/table[2]", repository.getClippingDef(key).getSection());
    assertFalse(repository.getClippingDef(key).isPending());
  }

  @Test
  public void anUnreachablePageEndsInTheErrorFramesWithItsMessage() throws Exception
  {
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    // Port 1 on localhost accepts no connection, so fetching the page fails with a
    // ConnectException.
    String frames = get(dir + "wcs.jsp?_orawcs_clipId=test.none&_orawcs_url=http://localhost:1/none.html");
    String page = get(dir + linkOf(frames, "src", "page.jsp?"));
    assertTexts(page, "STUDIO_EXCEPTION_PREFIX");
    assertTrue(page.contains("java.net.ConnectException"));
    // The error page sends its toolbar frame to toolbarError.jsp by a script assignment to
    // location.href, not by a frame src.
    String toolbar = get(dir + linkOf(page, "location.href", "toolbarError.jsp?"));
    assertTrue(toolbar.contains("javascript:studioBack()"));
    assertTrue(toolbar.contains("javascript:studioExit('cancel')"));
    // With no page to clip from, the error toolbar offers back and cancel but no finish.
    assertFalse(toolbar.contains("studioExit('finish')"));
  }

  @Test
  public void wirelessStudioRunsThroughTheSameEngine() throws Exception
  {
    emptyRepository("test.wireless");
    // The wireless pages live under /wcstudio/jsp/, without the htdocs prefix.
    String dir = WebAppServer.baseUrl() + "/wcstudio/jsp/";
    String frames = get(dir + "studio.jsp?" + studioParams("test.wireless", "news.html"));
    String page = get(dir + linkOf(frames, "src", "page.jsp?"));
    assertTrue(page.contains("<td>Headline two</td>"));
    assertTrue(get(dir + linkOf(page, "src", "studio")).contains("function isPopup(win)"));
    String tree = get(dir + "treeclip.jsp?_orawcs_action=select");
    assertTrue(tree.contains("loadIcons('../img/')"));
    assertTrue(tree.contains(encode("/html/body/table[2]")));
    assertTrue(get(dir + linkOf(tree, "src", "treeclip")).contains("function loadIcons(src)"));
    get(dir + "page.jsp?_orawcs_action=choose&_orawcs_section=" + encode("/html/body/table[1]"));
    // The wireless finish goes back by a refresh whose URL= is the back URL, not by a link.
    assertTrue(get(dir + "studio.jsp?_orawcs_action=finish").contains("URL=" + BACK_URL));
    assertFalse(WcStudioEngine.getRepository().getClippingDef(new ClippingKey("test.wireless")).isPending());
  }

  @Test
  public void editHelpShowsTheEditTextsWithItsStyleSheet() throws Exception
  {
    String html = get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/help.jsp?_locale=en_US");
    assertTrue(html.contains("<HTML LANG=\"en-US\">"));
    assertTexts(html, "HELP_EDIT_TITLE", "HELP_EDIT_PAGE_USE", "HELP_EDIT_TASK_TITLE",
      "HELP_EDIT_PAGE_ACTIONS", "HELP_RELATED_TOPICS", "HELP_BACK_TO_TOP");
    // Only the text after the message's first three characters is expected; the next check makes
    // sure no "1) " numbering shows on the page.
    assertTrue(html.contains(sMessages.getString("HELP_EDIT_TASK_4").substring(3)));
    assertFalse(html.contains("1) "));
    assertTrue(html.contains("HREF=\"webdbhlp.css\""));
    String css = get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/webdbhlp.css");
    // The jsp directory's style sheet only imports the one under help, which holds the P.h1 rule.
    assertTrue(css.contains("@import url(\"../help/webdbhlp.css\")"));
    assertTrue(get(WebAppServer.baseUrl() + "/htdocs/wcprovider/help/webdbhlp.css").contains("P.h1"));
  }

  @Test
  public void showHelpShowsTheShowTextsWithItsStyleSheet() throws Exception
  {
    String html = get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/helpPage.jsp");
    assertTexts(html, "HELP_SHOW_TITLE", "HELP_SHOW_PAGE_USE", "HELP_SHOW_TASK_TITLE",
      "HELP_SHOW_PAGE_ACTIONS");
    assertTrue(html.contains(sMessages.getString("HELP_SHOW_TASK_3").substring(3)));
    assertTrue(get(linkOf(html, "HREF", "http")).contains("P.h1"));
  }

  @Test
  public void studioHelpShowsTheStudioTextsWithAndWithoutAction() throws Exception
  {
    // Once without parameters and once with an action and a locale: both must give the same texts.
    String[] queries = { "", "?_orawcs_action=select&_locale=en_US" };
    for (int i = 0; i < queries.length; i++)
    {
      String html = get(WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/help.jsp" + queries[i]);
      assertTexts(html, "HELP_STUDIO_TITLE", "HELP_STUDIO_PAGE_USE", "HELP_STUDIO_TASK_1",
        "HELP_STUDIO_TASK_2", "HELP_STUDIO_TASK_3", "HELP_STUDIO_BUTTON_4_LABEL",
        "HELP_STUDIO_BUTTON_4_TEXT", "HELP_STUDIO_PAGE_ACTIONS");
      assertTrue(get(linkOf(html, "HREF", "http")).contains("P.h1"));
      // The help's related-topic link, the first A HREF starting with http, must open a page of
      // that title.
      assertTrue(get(linkOf(html, "<A HREF", "http")).contains("Creating an HTML Portlet"));
    }
  }

  @Test
  public void showPageShowsNothingWithoutAMessage() throws Exception
  {
    // with one, as the show mode's controller gives it, see WcProviderTest
    assertEquals("<!-- Set the content type -->",
      get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/showPage.jsp").trim());
  }

  @Test
  public void studioErrorFramesShowTheException() throws Exception
  {
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    // finishing before a section is chosen fails in wcs.jsp, whose error page is wcsError.jsp
    String frames = get(dir + "wcs.jsp?_orawcs_action=finish&_locale=en_US");
    assertTexts(frames, "STUDIO_ERROR_TITLE");
    assertTrue(linkOf(frames, "src", "toolbarError.jsp?").contains("_orawcs_error=oracle.portal.wcs.WcException"));
    String pageError = linkOf(frames, "src", "pageError.jsp?");

    String page = get(dir + pageError);
    assertTexts(page, "STUDIO_EXCEPTION_PREFIX", "STUDIO_NO_SECTION_CHOSEN");
    assertTrue(page.contains("oracle.portal.wcs.WcException"));

    // the session's exception was shown once: opened again, the frame has none to show
    page = get(dir + pageError);
    assertTexts(page, "STUDIO_EXCEPTION_PREFIX", "STUDIO_EXCEPTION_ACTION");
    assertFalse(page.contains("WcException"));
  }

  /**
   * @return the Studio's parameters for a clip id and a page of the test site
   */
  private static String studioParams(String clipId, String page) throws Exception
  {
    if (sSite == null)
    {
      // Registers the site servlet once per run; the mapping's * is dropped, leaving a base URL
      // ending in / to which page names are appended.
      sSite = WebAppServer.addServlet(Site.class, "/test/site/*").replace("*", "");
    }
    return "_orawcs_clipId=" + clipId + "&_orawcs_url=" + encode(sSite + page) + "&_orawcs_backUrl="
      + encode(BACK_URL) + "&_locale=en_US";
  }

  /**
   * @return the Studio's repository, without the clipping of the clip id
   */
  private static WcRepository emptyRepository(String clipId) throws Exception
  {
    Connection conn = Database.connect("wcr");
    // Removes any clipping kept for the clip id, so the test starts with none and its asserts see
    // only what this run stores.
    conn.createStatement().execute("DELETE FROM wcr_clipping WHERE clip_key = '" + clipId + "'");
    conn.close();
    return WcStudioEngine.getRepository();
  }

  private static String encode(String s) throws IOException
  {
    return URLEncoder.encode(s, "UTF-8");
  }

  private static void assertTexts(String html, String... keys)
  {
    for (int i = 0; i < keys.length; i++)
    {
      assertTrue(keys[i], html.contains(sMessages.getString(keys[i])));
    }
  }

  /**
   * @return the first link of the attribute whose value starts with start
   */
  private static String linkOf(String html, String attribute, String start)
  {
    // The attribute is used as a regex and start is quoted; for example, src="toolbar.jsp" with
    // start toolbar gives toolbar.jsp. In location.href the dot matches any character, including
    // the dot itself.
    Matcher m = Pattern.compile(attribute + "\\s*=\\s*\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(html);
    assertTrue(attribute + "=" + start, m.find());
    return m.group(1);
  }

  private String get(String url) throws IOException
  {
    return post(url, null);
  }

  /**
   * @return the page of a GET (no body) or a POST of the form body, in the test's session
   */
  private String post(String url, String body) throws IOException
  {
    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
    if (mCookie != null)
    {
      con.setRequestProperty("Cookie", mCookie);
    }
    if (body != null)
    {
      con.setDoOutput(true);
      con.getOutputStream().write(body.getBytes("UTF-8"));
    }
    // Any status but 200 fails the test, naming the URL.
    assertEquals(url, 200, con.getResponseCode());
    String cookie = con.getHeaderField("Set-Cookie");
    if (cookie != null)
    {
      // Keeps the cookie's name=value, the part before the first ;, and sends it back with each
      // later request of this test.
      mCookie = cookie.substring(0, cookie.indexOf(';'));
    }
    return read(con.getInputStream());
  }

  private static String read(InputStream in) throws IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    // read returns -1 at the stream's end, which stops the loop.
    for (int n; (n = in.read(b)) > 0;)
    {
      buf.write(b, 0, n);
    }
    in.close();
    return buf.toString("UTF-8");
  }
}
