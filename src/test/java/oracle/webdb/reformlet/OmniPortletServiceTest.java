/*
 * Acts as the portal against the web app's omniPortlet provider. soap posts SOAP envelopes for
 * getPortletList, registerPortlet and deregisterPortlet, and show sends render requests,
 * optionally with an edit form submission or a cached version. Each test registers its own
 * instance name, so their preferences under target/omni-home stay apart. homeAndEmp clears that
 * home once and loads the emp table first. The modes used are 1 to show, 3 to customize and 5 to
 * edit defaults; form submissions answer 302 and rendered pages 200.
 */
package oracle.webdb.reformlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Scanner;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.test.Database;
import oracle.portal.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Does the portal's part against the omniPortlet service of the web app, with
 * the requests of the README: SOAP operations and show requests, which show the
 * rows of the table emp (src/main/resources/sql/emp.sql) through the portlet's layout.
 */
public class OmniPortletServiceTest
{
  /**
   * Root of the stored preferences; each instance's preferences sit in a subfolder named after it,
   * as the checks below use.
   */
  private static final File PREFS = new File("target/omni-home/omniPortlet/prefs/1/1");
  private static final String USER = "<user><name>scott</name></user>";

  @BeforeClass
  public static void homeAndEmp() throws Exception
  {
    ModelFixture.deleteAll(new File("target/omni-home"));
    // Points oracle.home at the cleared folder, so the preferences checked below are written under
    // PREFS.
    System.setProperty("oracle.home", "target/omni-home");
    Connection conn = DriverManager.getConnection("jdbc:postgresql://localhost:5432/iasdb", "sampleuser", "<password>");
    Database.apply(conn, "/sql/emp.sql");
    conn.close();
  }

  @Test
  public void rowsShowThroughTheLayoutWithItsCustomizationsAndTheParameters() throws Exception
  {
    assertTrue(soap("getPortletList", "<providerId>1</providerId>" + USER + "<byUser>true</byUser>")
      .contains("<portletInfo><providerId>1</providerId><id>1</id><name>OmniPortlet</name>"));
    // registerPortlet answers 204, which soap turns into an empty string.
    assertEquals("", soap("registerPortlet", instance("sales")));

    // edit defaults: Apply stages and commits, OK commits and drops the staged copy
    assertEquals(302, show("sales", "scott", "5", "APPLY", "HTMLheading", "<ul>", null).getResponseCode());
    // Apply leaves the staged copy under a user entry named _reformlet_edit_defaults_.
    assertTrue(new File(PREFS, "sales/oracle.portal.provider.v2.user=_reformlet_edit_defaults_").exists());
    assertEquals(302, show("sales", "scott", "5", "OK", "HTMLfooter", "</ul>", null).getResponseCode());
    assertFalse(new File(PREFS, "sales/oracle.portal.provider.v2.user=_reformlet_edit_defaults_").exists());
    // customize: scott's own layout body
    assertEquals(302, show("sales", "scott", "3", "OK", "HTMLbody", "<li>##ename##</li>", null).getResponseCode());

    // Scott's body sits between the defaults' <ul> and </ul>; with no deptno given, department 20
    // is shown.
    String scott = read(show("sales", "scott", "1", null, null, null, null));
    assertTrue(scott, scott.contains("<p>Department 20</p><ul><li>SMITH</li><li>JONES</li><li>SCOTT</li>"
                                     + "<li>ADAMS</li><li>FORD</li></ul>"));
    // adams: the defaults' heading and footer, the definition's body, the request's department
    String adams = read(show("sales", "adams&deptno=30", "1", null, null, null, null));
    // The definition's body writes each row as table cells, and those cells still sit inside the
    // defaults' <ul>.
    assertTrue(adams, adams.contains("<p>Department 30</p><ul><tr><td>7499</td><td>ALLEN</td><td>SALESMAN</td>"));
    assertTrue(adams, adams.contains("<td>JAMES</td><td>CLERK</td><td>950.00</td></tr></ul>"));
    // The deptno parameter replaces the department, so none of department 20's rows appear.
    assertFalse(adams, adams.contains("SMITH"));

    assertEquals("", soap("deregisterPortlet", instance("sales")));
    // Deregistering deletes the instance's whole preference folder.
    assertFalse(new File(PREFS, "sales").exists());
  }

  @Test
  public void anEventLinkCarriesTheRowsValues() throws Exception
  {
    soap("registerPortlet", instance("events"));
    // The response code is read only to make the connection send the request; its value is not
    // checked.
    show("events", "scott", "3", "OK", "HTMLbody", "<a href=\"##OP_EVENT1_URL##\">##ename##</a>", null).getResponseCode();
    // The user string carries an encoded _event_url, which becomes the base of every row's event
    // link.
    String page = read(show("events", "scott&_event_url=http%3A%2F%2Fportal%2Fevent", "1", null, null, null, null));
    // Each link adds the row's empno as _event_empno and an empty _eventName_Event1 parameter.
    assertTrue(page, page.contains("<a href=\"http://portal/event?_event_empno=7369&_eventName_Event1=\">SMITH</a>"
                                   + "<a href=\"http://portal/event?_event_empno=7566&_eventName_Event1=\">JONES</a>"));
  }

  @Test
  public void aFailingQueryShowsItsErrorInThePortlet() throws Exception
  {
    soap("registerPortlet", instance("failing"));
    // deptno=abc makes the query fail in the database, and the portlet renders the error text
    // instead of the rows.
    String page = read(show("failing", "scott&deptno=abc", "1", null, null, null, null));
    assertTrue(page, page.contains("Error:") && page.contains("DataExecuteError: JDBCQueryError: ERROR: invalid input"));
    assertFalse(page, page.contains("<th>Name</th>"));
    // The page still ends with a closed table, so the error takes the place of the rows without
    // leaving the markup open.
    assertTrue(page, page.endsWith("</td></tr></table>"));
  }

  @Test
  public void showIsValidForTheVersionItSentUntilACustomization() throws Exception
  {
    soap("registerPortlet", instance("cached"));
    HttpURLConnection first = show("cached", "scott", "1", null, null, null, null);
    // The body is read first so the response is complete before its ETag header is taken.
    read(first);
    String version = first.getHeaderField("ETag");

    // Sending the ETag back tells the provider which version the portal already holds.
    HttpURLConnection again = show("cached", "scott", "1", null, null, null, version);
    // An unchanged instance answers READ with an empty body, so the portal keeps using its cached
    // copy.
    assertEquals("READ", again.getHeaderField("X-ORACLE-CACHE"));
    assertEquals("", read(again));

    // A customization changes the version, so the same old ETag now gets a fresh page marked WRITE
    // with a new ETag.
    show("cached", "scott", "3", "OK", "HTMLbody", "<li>##ename##</li>", null).getResponseCode();
    HttpURLConnection changed = show("cached", "scott", "1", null, null, null, version);
    assertTrue(read(changed).contains("<li>SMITH</li>"));
    assertEquals("WRITE", changed.getHeaderField("X-ORACLE-CACHE"));
    assertNotEquals(version, changed.getHeaderField("ETag"));
  }

  private static String instance(String name)
  {
    return "<providerId>1</providerId><portletInstance><portletId>1</portletId><instanceName>" + name
      + "</instanceName></portletInstance>" + USER;
  }

  /** @return the answer's body; empty for 204 */
  private static String soap(String op, String children) throws Exception
  {
    // Every operation is posted to the same provider URL; the operation is named by the body
    // element in the provider namespace.
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl() + "/providers/omniPortlet").openConnection();
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
    OutputStream out = con.getOutputStream();
    out.write(("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
      + "<p:" + op + " xmlns:p=\"http://www.oracle.com/portal/provider/1.0\">" + children + "</p:" + op
      + "></SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8"));
    out.close();
    // A 204 answer has no body, and read would fail its 200 assertion, so it is not called.
    return con.getResponseCode() == 204 ? "" : read(con);
  }

  /**
   * The show request of an instance in a mode (the user may be followed by
   * more parameters, "&amp;name=value"); with an action, the edit form's
   * submission of a name and value; with a version, the one the portal holds.
   */
  private static HttpURLConnection show(String instance, String user, String mode, String action,
                                        String name, String value, String version) throws Exception
  {
    // The user is appended without encoding, so callers can add further parameters after it as
    // &name=value.
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl()
      + "/providers/omniPortlet?_provider_id=1&_portlet_id=1&_instance_name=" + instance + "&_user=" + user
      + "&_render_mode=" + mode + "&_page_url=http%3A%2F%2Fportal%2Fpage&_back_url=http%3A%2F%2Fportal%2Fback").openConnection();
    // Redirects are not followed, so form submissions report their own 302.
    con.setInstanceFollowRedirects(false);
    con.setRequestProperty("Accept", "text/html");
    if (version != null)
    {
      con.setRequestProperty("ETag", version);
    }
    if (action != null)
    {
      con.setDoOutput(true);
      // Form field names are prefixed with 1.1.<instance>., and the action goes in
      // JPDK_ACTION_<instance>. Only the value is URL-encoded, so the name and action must already
      // be form-safe.
      String p = "1.1." + instance + ".";
      OutputStream out = con.getOutputStream();
      out.write(("JPDK_ACTION_" + instance + "=" + action + "&" + p + "name=" + name + "&" + p + "value="
        + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
      out.close();
    }
    return con;
  }

  private static String read(HttpURLConnection con) throws Exception
  {
    assertEquals(200, con.getResponseCode());
    // The \A delimiter makes next() return the whole stream in one token; an empty body has no
    // token, hence the hasNext check.
    Scanner in = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
    return in.hasNext() ? in.next() : "";
  }
}
