package oracle.portal.wcs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import oracle.portal.test.WebAppServer;

import org.junit.Test;

/**
 * The Web Clipping pages on the real web app: help, show mode and the Studio's error frames.
 */
public class WebClippingPagesTest
{
  private static final ResourceBundle sMessages =
    ResourceBundle.getBundle("oracle.portal.wcs.client.ClientMessage", Locale.US);

  private String mCookie;

  /**
   * Stands for the show-mode renderer: forwards to showPage.jsp with the message of parameter msg.
   */
  public static class ShowModeRenderer extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
    {
      request.setAttribute("REQ_ATTR_SHOWMODE_MSG", request.getParameter("msg"));
      request.getRequestDispatcher("/htdocs/wcprovider/jsp/showPage.jsp").forward(request, response);
    }
  }

  /**
   * Stands for a Studio page (as wcs.jsp) whose error page is wcsError.jsp, failing to read its URL.
   */
  public static class FailingStudioPage extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
    {
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
        response, "wcsError.jsp", true, -1, true);
      try
      {
        pageContext.handlePageException(
          new IOException("Connection refused: " + request.getParameter("_orawcs_url")));
      }
      finally
      {
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
      }
    }
  }

  @Test
  public void editHelpShowsTheEditTextsWithItsStyleSheet() throws Exception
  {
    String html = get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/help.jsp?_locale=en_US");
    assertTrue(html.contains("<HTML LANG=\"en-US\">"));
    assertTexts(html, "HELP_EDIT_TITLE", "HELP_EDIT_PAGE_USE", "HELP_EDIT_TASK_TITLE",
      "HELP_EDIT_PAGE_ACTIONS", "HELP_RELATED_TOPICS", "HELP_BACK_TO_TOP");
    assertTrue(html.contains(sMessages.getString("HELP_EDIT_TASK_4").substring(3)));
    assertFalse(html.contains("1) "));
    assertTrue(html.contains("HREF=\"webdbhlp.css\""));
    String css = get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/webdbhlp.css");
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
    String[] queries = { "", "?_orawcs_action=select&_locale=en_US" };
    for (int i = 0; i < queries.length; i++)
    {
      String html = get(WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/help.jsp" + queries[i]);
      assertTexts(html, "HELP_STUDIO_TITLE", "HELP_STUDIO_PAGE_USE", "HELP_STUDIO_TASK_1",
        "HELP_STUDIO_TASK_2", "HELP_STUDIO_TASK_3", "HELP_STUDIO_BUTTON_4_LABEL",
        "HELP_STUDIO_BUTTON_4_TEXT", "HELP_STUDIO_PAGE_ACTIONS");
      assertTrue(get(linkOf(html, "HREF", "http")).contains("P.h1"));
      assertTrue(get(linkOf(html, "<A HREF", "http")).contains("Creating an HTML Portlet"));
    }
  }

  @Test
  public void showPageShowsItsMessageAndNothingWithoutOne() throws Exception
  {
    String url = WebAppServer.addServlet(ShowModeRenderer.class, "/test/showMode");
    assertTrue(get(url + "?msg=Portlet+not+defined+yet").contains(
      "<FONT class=\"PortletText1\">Portlet not defined yet</FONT>"));
    assertEquals("<!-- Set the content type -->",
      get(WebAppServer.baseUrl() + "/htdocs/wcprovider/jsp/showPage.jsp").trim());
  }

  @Test
  public void studioErrorFramesShowTheForwardedException() throws Exception
  {
    String dir = WebAppServer.baseUrl() + "/htdocs/wcstudio/jsp/";
    String url = WebAppServer.addServlet(FailingStudioPage.class, "/htdocs/wcstudio/jsp/failingPage");
    String frames = get(url + "?_orawcs_url=http://localhost:1/&_locale=en_US");
    assertTexts(frames, "STUDIO_ERROR_TITLE");
    assertTrue(linkOf(frames, "src", "toolbarError.jsp?").contains("_orawcs_error=java.io.IOException"));
    String pageError = linkOf(frames, "src", "pageError.jsp?");
    assertTrue(pageError.contains("_orawcs_url=http%3A%2F%2Flocalhost%3A1%2F"));

    String page = get(dir + pageError);
    assertTexts(page, "STUDIO_EXCEPTION_PREFIX", "STUDIO_EXCEPTION_ACTION");
    assertTrue(page.contains("java.io.IOException"));
    assertTrue(page.contains("Connection refused: http://localhost:1/"));

    // the session's exception was shown once: opened again, the frame has none to show
    page = get(dir + pageError);
    assertTexts(page, "STUDIO_EXCEPTION_PREFIX", "STUDIO_EXCEPTION_ACTION");
    assertFalse(page.contains("IOException"));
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
    Matcher m = Pattern.compile(attribute + "\\s*=\\s*\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(html);
    assertTrue(attribute + "=" + start, m.find());
    return m.group(1);
  }

  private String get(String url) throws IOException
  {
    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
    if (mCookie != null)
    {
      con.setRequestProperty("Cookie", mCookie);
    }
    assertEquals(url, 200, con.getResponseCode());
    String cookie = con.getHeaderField("Set-Cookie");
    if (cookie != null)
    {
      mCookie = cookie.substring(0, cookie.indexOf(';'));
    }
    InputStream in = con.getInputStream();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    for (int n; (n = in.read(b)) > 0;)
    {
      buf.write(b, 0, n);
    }
    in.close();
    return buf.toString("UTF-8");
  }
}
