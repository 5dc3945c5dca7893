package oracle.webdb.reformlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Does the portal's part against the omniPortlet service of the web app, with
 * the requests of the README: SOAP operations and show requests.
 */
public class OmniPortletServiceTest
{
  private static final File PREFS = new File("target/omni-home/omniPortlet/prefs/1/1");
  private static final String USER = "<user><name>scott</name></user>";

  @BeforeClass
  public static void home()
  {
    ModelFixture.deleteAll(new File("target/omni-home"));
    System.setProperty("oracle.home", "target/omni-home");
  }

  @Test
  public void editDefaultsAndCustomizationsAreReadBackUntilDeregistered() throws Exception
  {
    assertTrue(soap("getPortletList", "<providerId>1</providerId>" + USER + "<byUser>true</byUser>")
      .contains("<portletInfo><providerId>1</providerId><id>1</id><name>OmniPortlet</name>"));
    assertEquals("", soap("registerPortlet", instance("sales")));

    // edit defaults: Apply stages and commits, OK commits and drops the staged copy
    assertEquals(302, show("sales", "scott", "5", "APPLY", "region", "EMEA", null).getResponseCode());
    assertTrue(new File(PREFS, "sales/oracle.portal.provider.v2.user=_reformlet_edit_defaults_").exists());
    assertEquals(302, show("sales", "scott", "5", "OK", "year", "2006", null).getResponseCode());
    assertFalse(new File(PREFS, "sales/oracle.portal.provider.v2.user=_reformlet_edit_defaults_").exists());
    // customize: scott's own value
    assertEquals(302, show("sales", "scott", "3", "OK", "region", "APAC", null).getResponseCode());

    String scott = read(show("sales", "scott", "1", null, null, null, null));
    assertTrue(scott, scott.contains("region=APAC<br>") && scott.contains("year=2006<br>"));
    String adams = read(show("sales", "adams", "1", null, null, null, null));
    assertTrue(adams, adams.contains("region=EMEA<br>") && adams.contains("year=2006<br>"));

    assertEquals("", soap("deregisterPortlet", instance("sales")));
    assertFalse(new File(PREFS, "sales").exists());
  }

  @Test
  public void showIsValidForTheVersionItSentUntilACustomization() throws Exception
  {
    soap("registerPortlet", instance("cached"));
    HttpURLConnection first = show("cached", "scott", "1", null, null, null, null);
    read(first);
    String version = first.getHeaderField("ETag");

    HttpURLConnection again = show("cached", "scott", "1", null, null, null, version);
    assertEquals("READ", again.getHeaderField("X-ORACLE-CACHE"));
    assertEquals("", read(again));

    show("cached", "scott", "3", "OK", "region", "APAC", null).getResponseCode();
    HttpURLConnection changed = show("cached", "scott", "1", null, null, null, version);
    assertTrue(read(changed).contains("region=APAC"));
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
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl() + "/providers/omniPortlet").openConnection();
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
    OutputStream out = con.getOutputStream();
    out.write(("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
      + "<p:" + op + " xmlns:p=\"http://www.oracle.com/portal/provider/1.0\">" + children + "</p:" + op
      + "></SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8"));
    out.close();
    return con.getResponseCode() == 204 ? "" : read(con);
  }

  /**
   * The show request of an instance in a mode; with an action, the edit form's
   * submission of a name and value; with a version, the one the portal holds.
   */
  private static HttpURLConnection show(String instance, String user, String mode, String action,
                                        String name, String value, String version) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl()
      + "/providers/omniPortlet?_provider_id=1&_portlet_id=1&_instance_name=" + instance + "&_user=" + user
      + "&_render_mode=" + mode + "&_page_url=http%3A%2F%2Fportal%2Fpage&_back_url=http%3A%2F%2Fportal%2Fback").openConnection();
    con.setInstanceFollowRedirects(false);
    con.setRequestProperty("Accept", "text/html");
    if (version != null)
    {
      con.setRequestProperty("ETag", version);
    }
    if (action != null)
    {
      con.setDoOutput(true);
      String p = "1.1." + instance + ".";
      OutputStream out = con.getOutputStream();
      out.write(("JPDK_ACTION_" + instance + "=" + action + "&" + p + "name=" + name + "&" + p + "value=" + value)
        .getBytes("UTF-8"));
      out.close();
    }
    return con;
  }

  private static String read(HttpURLConnection con) throws Exception
  {
    assertEquals(200, con.getResponseCode());
    Scanner in = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
    return in.hasNext() ? in.next() : "";
  }
}
