/*
 * Drives the Web Clipping portlet over HTTP through its provider's show request: show mode before
 * and after a clipping is made in the studio, the details redirect, and the edit form's save. Each
 * test uses its own instance name built from RUN. All requests of one test instance share the
 * session cookie that request keeps in mCookie, so the studio pages reached from the edit form
 * work in one session. The schema is installed once for the class before any test runs.
 */
package oracle.portal.wcs.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.portal.test.WebAppServer;
import oracle.portal.wcs.Installer;
import oracle.portal.wcs.client.WebClippingPagesTest;
import oracle.portal.wcs.repository.WcRepositoryUtils;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Web Clipping portlet's show, details and edit modes, through the portal's
 * show request to the webClipping service (the README's requests).
 */
public class WcProviderTest
{
  // instance names of this run: the repository and the preference store outlive it
  private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
  /**
   * Every 302 answer that request accepts must carry exactly this Location.
   */
  private static final String BACK_URL = "http://portal.example/back";
  /**
   * Callers append the instance name and then "&_render_mode=N" to pick the mode, for example 1
   * for show, 3 for edit and 6 for details.
   */
  private static final String SHOW = "/providers/webClipping?_provider_id=1&_portlet_id=1&_user=scott"
    + "&_page_url=http%3A%2F%2Fportal.example%2Fpage&_back_url=" + BACK_URL + "&_instance_name=";

  /**
   * Holds only the "name=value" part of the last Set-Cookie, so one test's requests stay in one
   * session; it starts null on each new test instance.
   */
  private String mCookie;

  /**
   * Runs once before all tests, and is public static so other test classes can call it; baseUrl's
   * result is unused here.
   */
  @BeforeClass
  public static void installRepository() throws Exception
  {
    WebAppServer.baseUrl();
    Installer.installSchema(WcRepositoryUtils.getDataSourceInfo(), null);
  }

  @Test
  public void showHasNoClippingUntilTheStudioOpenedFromTheEditPageMakesOne() throws Exception
  {
    String show = SHOW + "show" + RUN + "&_render_mode=1";
    // With no clipping made for this fresh instance, show mode prints the US English text of the
    // SHOWMODE_NO_CLIPPING message.
    assertTrue(request(show, null, 200).contains(ResourceBundle.getBundle(
      "oracle.portal.wcs.client.ClientMessage", Locale.US).getString("SHOWMODE_NO_CLIPPING")));

    // The edit page sets the studio's URL in script; the captured action carries the clip id "1_"
    // plus the instance name.
    String studio = find(request(SHOW + "show" + RUN + "&_render_mode=3", null, 200),
      "document.custform.action='([^']*)'");
    assertTrue(studio, studio.contains("_orawcs_clipId=1_show" + RUN));
    String site = WebAppServer.addServlet(WebClippingPagesTest.Site.class, "/test/clip/*").replace("*", "");
    // Posting the start URL to the studio answers a frameset; its page.jsp frame is then loaded
    // from the studio's JSP directory.
    String frames = request(studio, "_orawcs_url=" + URLEncoder.encode(site + "news.html", "UTF-8"), 200);
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    request(dir + find(frames, "src=\"(page.jsp[^\"]*)\""), null, 200);
    // Chooses the second table of the body as the section, sent URL-encoded; "finish" then saves
    // the clipping.
    request(dir + "page.jsp?_orawcs_action=choose&_orawcs_section=%2Fhtml%2Fbody%2Ftable%5B2%5D", null, 200);
    request(dir + "wcs.jsp?_orawcs_action=finish", null, 200);

    // Show mode now renders only the chosen table's rows, and nothing that refers to sports.html.
    String clip = request(show, null, 200);
    assertTrue(clip, clip.contains("<tr><td>Headline one</td></tr><tr><td>Headline two</td></tr>"));
    assertFalse(clip, clip.contains("sports.html"));
  }

  @Test
  public void detailsRedirectsToTheBackUrl() throws Exception
  {
    // Details mode answers a redirect; request checks that it goes to BACK_URL.
    request(SHOW + "details" + RUN + "&_render_mode=6", null, 302);
  }

  @Test
  public void editOkSavesTheTimeoutAndUrlAndRedirectsToTheBackUrl() throws Exception
  {
    String edit = SHOW + "edit" + RUN + "&_render_mode=3";
    String timeout = "name=\"_orawcs_portletTimeout\"\\s+value=\"([^\"]*)\"";
    // A new instance's edit form starts with a timeout of 60.
    assertEquals("60", find(request(edit, null, 200), timeout));
    // OK with timeout 5 and a new URL saves both and redirects back.
    request(edit, "JPDK_ACTION=OK&_orawcs_okAction=true&_orawcs_cancelAction=&_orawcs_portletTimeout=5"
      + "&_orawcs_url=http%3A%2F%2Fnews.example%2F", 302);
    String form = request(edit, null, 200);
    assertEquals("5", find(form, timeout));
    // Saving an empty timeout keeps the stored 5.
    request(edit, "JPDK_ACTION=OK&_orawcs_okAction=true&_orawcs_cancelAction=&_orawcs_portletTimeout=", 302);
    assertEquals("5", find(request(edit, null, 200), timeout));
    // Reads the URL from the form fetched after the first save.
    assertEquals("http://news.example/", find(form, "name=\"_orawcs_url\"\\s+value=\"([^\"]*)\""));
  }

  /**
   * Returns group 1 of the first match; fails with the pattern as message when nothing matches.
   */
  private static String find(String html, String regex)
  {
    Matcher m = Pattern.compile(regex).matcher(html);
    assertTrue(regex, m.find());
    return m.group(1);
  }

  /**
   * @return the answer to a GET (no body) or a form POST, in the test's session,
   *   after checking its status (a redirect must go to the back URL)
   */
  private String request(String url, String body, int status) throws Exception
  {
    // Relative paths get the server's base URL; absolute ones, such as the studio action, are used
    // as given.
    HttpURLConnection con = (HttpURLConnection)new URL(url.startsWith("http") ? url
      : WebAppServer.baseUrl() + url).openConnection();
    // Redirects are not followed, so a 302 and its Location can be checked.
    con.setInstanceFollowRedirects(false);
    con.setRequestProperty("Accept", "text/html");
    if (mCookie != null)
    {
      con.setRequestProperty("Cookie", mCookie);
    }
    if (body != null)
    {
      // Setting a body makes the request a POST.
      con.setDoOutput(true);
      con.getOutputStream().write(body.getBytes("UTF-8"));
    }
    // Checked before anything is read, with the URL as the failure message.
    assertEquals(url, status, con.getResponseCode());
    if (status == 302)
    {
      assertEquals(BACK_URL, con.getHeaderField("Location"));
      return null;
    }
    // Only successful answers update the session cookie; a redirect returns null before this
    // point.
    String cookie = con.getHeaderField("Set-Cookie");
    if (cookie != null)
    {
      mCookie = cookie.substring(0, cookie.indexOf(';'));
    }
    // The "\A" delimiter makes the whole body one token.
    return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
  }
}
