/*
 * Plays the portal's side against the web app's webClipping provider service: it posts SOAP
 * envelopes built by post, reads page requests through get, and checks answers by text. Operations
 * answered with 204 come back from soap as "", and read asserts status 200 for every other answer.
 * Portlet instances are named with RUN so that preference files left by earlier runs do not clash.
 * Faults are checked by parsing the answer with the V1 SOAP processor, which must throw.
 */
package oracle.webdb.provider.v2.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.preference.FilePreferenceStore;
import oracle.portal.provider.v2.preference.Preference;
import oracle.portal.test.WebAppServer;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.portal.wcs.provider.WcProviderTest;
import oracle.webdb.provider.v2.adapter.soapV1.GetPortletListResponseInfo;
import oracle.webdb.provider.v2.adapter.soapV1.SOAPProcessorV1;
import oracle.webdb.provider.v2.utils.soap.SOAPException;
import oracle.webdb.utils.HmacAuthenticater;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Does the portal's part against the webClipping service of the web app, with
 * the requests of the README.
 */
public class SOAPServletTest
{
  /**
   * Namespace of every operation element, bound to the prefix "p" in post.
   */
  private static final String NS = "http://www.oracle.com/portal/provider/1.0";
  /**
   * The portal user element carried by operations that act for a user.
   */
  private static final String USER = "<user><name>scott</name><authLevel>10</authLevel></user>";
  // instance names of this run: the provider's preference store outlives it
  private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
  /**
   * Page request parameters up to the instance name; callers add the name and any mode.
   */
  private static final String SHOW = "_provider_id=1&_portlet_id=1&_user=scott&_has_title=true"
    + "&_design_url=http%3A%2F%2Fportal%2Fdesign&_instance_name=";

  /** The show page reads the clippings' repository. */
  @BeforeClass
  public static void installRepository() throws Exception
  {
    WcProviderTest.installRepository();
  }

  @Test
  public void getApiVersionPicksTheOverloadByChildCount() throws Exception
  {
    // Two children select the getApiVersion form that answers the version directly.
    assertTrue(soap("webClipping", NS, "getApiVersion", "<providerId>1</providerId><portalVersion>9</portalVersion>")
      .contains("<p:getApiVersionResponse xmlns:p=\"" + NS + "\"><version>2.0</version>"));
    // The six-child form of the same operation wraps the version in versionInfo.
    assertTrue(soap("webClipping", NS, "getApiVersion", "<providerId>1</providerId><portalVersion>9</portalVersion>"
      + "<portalSessionTimestamp/><portalSession/><timestamp/><checksum/>")
      .contains("<versionInfo><version>2.0</version></versionInfo>"));
  }

  @Test
  public void portletListAndPortletDescribeTheWebClippingPortlet() throws Exception
  {
    String list = soap("webClipping", NS, "getPortletList", "<providerId>1</providerId>" + USER
      + "<byUser>true</byUser><language>en</language>");
    // The list holds one portlet, which the next operation also describes by its id.
    assertTrue(list, list.contains("SOAP-ENC:arrayType=\"ns1:portletInfo[1]\"><portletInfo><providerId>1</providerId>"
      + "<id>1</id><name>WebClippingPortlet</name><title>Web Clipping</title>"));
    assertTrue(soap("webClipping", NS, "getPortlet", "<providerId>1</providerId><portletId>1</portletId>" + USER)
      .contains("<portletInfo><providerId>1</providerId><id>1</id><name>WebClippingPortlet</name>"));
  }

  @Test
  public void initSessionStartsAnHttpSession() throws Exception
  {
    HttpURLConnection con = post("webClipping", NS, "initSession", "<providerId>1</providerId>" + USER);
    assertTrue(read(con).contains("<sessionTimeout>1800</sessionTimeout>"));
    // The session is an HTTP session, signalled by a JSESSIONID cookie.
    assertTrue(con.getHeaderField("Set-Cookie").startsWith("JSESSIONID="));
  }

  @Test
  public void registeredInstanceRendersItsShowPageInTheContainer() throws Exception
  {
    // Registration answers 204 with no body, which soap returns as "".
    assertEquals("", soap("webClipping", NS, "registerPortlet", instance("portletInstance", "show" + RUN)));
    assertTrue(soap("webClipping", NS, "isPortletRunnable", instance("portletInstance", "show" + RUN))
      .contains("<isRunnable>true</isRunnable>"));
    String request = "webClipping?" + SHOW + "show" + RUN;
    String show = get(request + "&_render_mode=1");
    // Show mode comes inside the container's portlet table, with the title as header row because
    // _has_title is true.
    assertTrue(show, show.startsWith("<table class=\"portlet\" border=\"0\" width=\"100%\">"
      + "<tr><th align=\"left\">Web Clipping</th>"));
    assertTrue(show, show.endsWith("</td></tr></table>"));
    // Render mode 4 and the _debug parameter give a full HTML page and the provider's debug page.
    assertTrue(get(request + "&_render_mode=4").contains("<TITLE>Web Clipping Portlet</TITLE>"));
    assertTrue(get(request + "&_debug=1").contains("<b><u>Web Provider Information for Portlet: 1 </u></b>"));
  }

  @Test
  public void copyAndExportImportCarryCustomizationsToOtherInstances() throws Exception
  {
    soap("webClipping", NS, "registerPortlet", instance("portletInstance", "from" + RUN));
    // what the portlet's edit page would save: the instance's title
    FilePreferenceStore store = new FilePreferenceStore();
    // Same directory as the provider's own store, with the path "provider/portlet/instance", here
    // "1/1/from" plus RUN.
    store.setRootDirectory("target/webClipping-prefs");
    NameValuePersonalizationObject title = new NameValuePersonalizationObject();
    title.setPortletTitle("Clipped News");
    store.write(new Preference("1/1/from" + RUN, "", "oracle.portal.provider.v2.default", title), true);

    // The copy carries the title, so the copied instance shows it as its header.
    assertEquals("", soap("webClipping", NS, "copyPortlet",
      "<providerId>1</providerId>" + ref("portletFrom", "from" + RUN) + ref("portletTo", "copy" + RUN) + USER));
    assertTrue(get("webClipping?" + SHOW + "copy" + RUN).contains("<th align=\"left\">Clipped News</th>"));
    assertEquals("", soap("webClipping", NS, "deregisterPortlet", instance("portletInstance", "copy" + RUN)));
    // Deregistering deletes the copied instance's preference directory.
    assertFalse(new File("target/webClipping-prefs/1/1/copy" + RUN).exists());

    String export = soap("webClipping", NS, "exportData", "<providerId>1</providerId><select><item><instances>"
      + ref("item", "from" + RUN) + "</instances></item></select>");
    // The greedy leading ".*" makes this take the last <data> element holding text; for
    // "<data>x</data>" it yields "x".
    String data = export.replaceFirst("(?s).*<data>([^<]+)</data>.*", "$1");
    String imported = soap("webClipping", NS, "importData", "<providerId>1</providerId><data><item>"
      + ref("instance", "imported" + RUN) + "<data>" + data + "</data></item></data>");
    // An empty report array means the import reported no problems; the imported instance then
    // shows the copied title.
    assertTrue(imported, imported.contains("SOAP-ENC:arrayType=\"ns1:transportReportInfo[0]\""));
    assertTrue(get("webClipping?" + SHOW + "imported" + RUN).contains("<th align=\"left\">Clipped News</th>"));
  }

  @Test
  public void providerRegistrationAnswersTheSubscriber() throws Exception
  {
    String reg = "<providerId>1</providerId><subscriberId>42</subscriberId><companyName>ACME</companyName>";
    // Provider registration echoes the subscriber id, and deregistration answers 204.
    assertTrue(soap("webClipping", NS, "registerProvider", reg).contains("<subscriberId>42</subscriberId>"));
    assertEquals("", soap("webClipping", NS, "deregisterProvider", reg));
  }

  @Test
  public void testPageShowsTheServiceAndItsDefinitionsState() throws Exception
  {
    String page = get("webClipping");
    // A GET with no parameters gives the service's test page; an empty service name gives the
    // "_default" service.
    assertTrue(page, page.contains("<h2>Provider service webClipping</h2>\n<p>The provider definition is valid.</p>"));
    assertTrue(get("").contains("<h2>Provider service _default</h2>"));
  }

  @Test
  public void unknownOperationAndFailedAuthenticationAnswerFaults() throws Throwable
  {
    // An unknown operation is a client fault naming the method.
    assertFault("SOAP-ENV:Client", "No such method: nosuch",
      soap("webClipping", NS, "nosuch", "<providerId>1</providerId>"));

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    String now = format.format(new Date());
    String list = "<providerId>1</providerId><byUser>false</byUser>";
    // The "secured" service accepts a checksum over the same current timestamp.
    assertTrue(soap("secured", NS, "getPortletList", list + auth(now, now))
      .contains("<name>WebClippingPortlet</name>"));
    // A checksum signed over another timestamp fails as an invalid checksum.
    assertFault("SOAP-ENV:Client.Authentication.InvalidChecksum", "AuthenticationFailure",
      soap("secured", NS, "getPortletList", list + auth(now, "2000-01-01-00:00:00")));
    // A timestamp two minutes old, signed correctly, still fails as out of date.
    String old = format.format(new Date(System.currentTimeMillis() - 120000));
    assertFault("SOAP-ENV:Client.Authentication.InvalidTimestamp", "AuthenticationFailure",
      soap("secured", NS, "getPortletList", list + auth(old, old)));
  }

  @Test
  public void serviceComesFromUrlNamespaceOrServiceId() throws Throwable
  {
    String version = "<providerId>1</providerId><portalVersion>9</portalVersion>";
    // An unknown service name in the URL is a server fault.
    assertFault("SOAP-ENV:Server", "Can't read deployment properties for service: nosuch",
      soap("nosuch", NS, "getApiVersion", version));
    // A "urn:" namespace names the service and wins over the URL's name.
    assertTrue(soap("nosuch", "urn:webClipping", "getApiVersion", version).contains("<version>2.0</version>"));
    // The name after "urn:" is taken as given, so a relative path does not reach webClipping.
    assertFault("SOAP-ENV:Server", "Can't read deployment properties for service: ../deployment/webClipping",
      soap("webClipping", "urn:../deployment/webClipping", "getApiVersion", version));
    // For page requests, _service_id picks the service in place of the path.
    assertTrue(get("nosuch?_service_id=webClipping").contains("<h2>Provider service webClipping</h2>"));
  }

  /** @return the request of an operation on portlet instances of portlet 1 */
  private static String instance(String name, String instanceName)
  {
    return "<providerId>1</providerId>" + ref(name, instanceName) + USER;
  }

  private static String ref(String name, String instanceName)
  {
    // Identifies an instance of portlet 1 inside an element of the given name.
    return "<" + name + "><portletId>1</portletId><instanceName>" + instanceName + "</instanceName></" + name + ">";
  }

  private static String auth(String timestamp, String signed) throws Exception
  {
    // The checksum is the HMAC of the signed string with the shared key; the timestamp sent can
    // differ from it.
    return "<timestamp>" + timestamp + "</timestamp><checksum>"
      + HmacAuthenticater.getChecksum("portal-secret", signed) + "</checksum>";
  }

  private static void assertFault(String code, String message, String response) throws Throwable
  {
    try
    {
      // Handling the answer as a portlet list must throw; reaching fail means no fault was sent.
      new SOAPProcessorV1().handleResponse(GetPortletListResponseInfo.class,
        XMLUtil.parseDocument(new StringReader(response), System.err));
      fail(response);
    }
    catch (SOAPException e)
    {
      assertEquals(code, e.getFaultCode());
      // The expected text must be the message's whole first line.
      assertTrue(e.getMessage(), e.getMessage().startsWith(message + "\n"));
    }
  }

  /** @return the answer's body; empty for 204 */
  private static String soap(String service, String ns, String op, String children) throws Exception
  {
    HttpURLConnection con = post(service, ns, op, children);
    // Skips reading a 204, since read would fail on any status other than 200.
    return con.getResponseCode() == 204 ? "" : read(con);
  }

  private static HttpURLConnection post(String service, String ns, String op, String children) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl() + "/providers/" + service).openConnection();
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
    // Tells the service the envelope's charset, besides the Content-Type.
    con.setRequestProperty("x-oracle-portal-content-charset", "UTF-8");
    OutputStream out = con.getOutputStream();
    out.write(("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
      + "<p:" + op + " xmlns:p=\"" + ns + "\">" + children + "</p:" + op + "></SOAP-ENV:Body></SOAP-ENV:Envelope>")
      .getBytes("UTF-8"));
    // The body is complete once the stream closes; the response is read later by the caller.
    out.close();
    return con;
  }

  private static String get(String path) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection)new URL(WebAppServer.baseUrl() + "/providers/" + path).openConnection();
    con.setRequestProperty("Accept", "text/html");
    // Trimmed so callers can test how the page starts and ends.
    return read(con).trim();
  }

  private static String read(HttpURLConnection con) throws Exception
  {
    assertEquals(200, con.getResponseCode());
    InputStream in = con.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // Copies in 4096-byte chunks until read returns -1 at end of stream, then decodes the bytes as
    // UTF-8.
    for (int n = in.read(buf); n != -1; n = in.read(buf))
    {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }
}
