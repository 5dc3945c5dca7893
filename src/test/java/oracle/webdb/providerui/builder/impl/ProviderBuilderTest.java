/*
 * Drives the provider builder's data handlers and the web clipping validator directly. Provider
 * files under src/test/resources/providerui must be written back by toXML exactly as read, and
 * values set for a page must appear in the written XML. The validator must refuse each blank
 * repository field with its bundled message. The web clipping test first builds a providerBuilder
 * folder and a copy of the omniPortlet provider.xml with a vaultId under target. It also sets the
 * request context the handlers use for URLs and paths.
 */
package oracle.webdb.providerui.builder.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.wcs.util.SecurityUtil;
import oracle.webdb.providerui.RequestContext;
import oracle.webdb.providerui.ValidationException;
import oracle.webdb.providerui.builder.BuilderFactory;
import oracle.webdb.providerui.builder.BuilderUtils;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The provider builder's handlers and validator, called as the builder calls
 * them: provider.xml read into a handler (initAttributes), a page's values set
 * (setAttributes), checked (validate) and the definition written (toXML).
 */
public class ProviderBuilderTest
{
  private static final String DATA = "src/test/resources/providerui/";
  /**
   * Matches from the first "<portlet " to the last "</portlet>" across lines, plus trailing
   * whitespace, so a file's provider part and its portlet part can be compared separately.
   */
  private static final Pattern PORTLET = Pattern.compile("(?s)<portlet .*</portlet>\\s*");

  @Test
  public void webClippingProviderIsWrittenBackAndMapsItsVaultId() throws Exception
  {
    File root = new File("target/provider-builder");
    // The output folder is cleared so that a vaultIdMappings.properties left from an earlier run
    // cannot satisfy the mapping check.
    ModelFixture.deleteAll(root);
    File builder = new File(root, "providerBuilder");
    builder.mkdirs();
    Files.write(new File(builder, "webClipping.properties").toPath(), "displayName=Web Clipping".getBytes());
    File omni = new File(root, "omniPortlet/WEB-INF/providers/omniPortlet");
    omni.mkdirs();
    String omniXml = read("src/main/webapp/WEB-INF/providers/omniPortlet/provider.xml");
    // Inserts a vaultId element before <session>; the mapping line checked below must map to this
    // value.
    Files.write(new File(omni, "provider.xml").toPath(),
      omniXml.replace("<session>", "<vaultId>wcVault</vaultId>\n  <session>").getBytes("UTF-8"));
    // The context's folder is the builder folder, where webClipping.properties supplies the
    // displayName read back below.
    BuilderFactory.setRequestContext(new RequestContext("http://localhost:8080", builder.getPath()));

    WebClippingProviderDataHandler handler = new WebClippingProviderDataHandler();
    handler.initAttributes(element(DATA + "webClipping-provider.xml"), "webClipping");
    String file = read(DATA + "webClipping-provider.xml");
    // The handler writes the provider element alone, so the expected text is the file with its
    // portlet element removed, then trimmed.
    assertEquals(PORTLET.matcher(file).replaceFirst("").trim(), handler.toXML());
    assertEquals("Web Clipping", handler.getAttribute("displayName"));
    // The provider URL is built from the context's base URL and the provider name.
    assertEquals("http://localhost:8080/portalTools/webClipping/providers/webClipping",
                 handler.getAttribute("providerURL"));
    String mapping = read(new File(omni, "vaultIdMappings.properties").getPath());
    // initAttributes must record a line that maps the key read from the provider file to the
    // copied definition's wcVault.
    assertTrue(mapping, mapping.contains("wcr||||wcr||||localhost||||5432=wcVault"));

    Map page = new HashMap();
    page.put("proxyHost", "proxy.example");
    page.put("proxyPort", "3128");
    // Page 0 carries the proxy fields, which the XML then names httpProxyHost and httpProxyPort.
    handler.setAttributes(0, page);
    String xml = handler.toXML();
    assertTrue(xml, xml.contains("<httpProxyHost>proxy.example</httpProxyHost>"));
    assertTrue(xml, xml.contains("<httpProxyPort>3128</httpProxyPort>"));
  }

  @Test
  public void webClippingPortletIsWrittenBack() throws Exception
  {
    WebClippingPortletDataHandler handler = new WebClippingPortletDataHandler();
    // The first portlet element of the same file is handed to the portlet handler.
    Element portlet = (Element)element(DATA + "webClipping-provider.xml").getElementsByTagName("portlet").item(0);
    handler.initAttributes(portlet, "webClipping");
    Matcher m = PORTLET.matcher(read(DATA + "webClipping-provider.xml"));
    // find positions the matcher on the portlet part before group() reads it.
    m.find();
    assertEquals(m.group().trim(), handler.toXML().trim());
  }

  @Test
  public void urlProviderIsWrittenBackWithItsProxy() throws Exception
  {
    URLProviderDataHandler handler = new URLProviderDataHandler();
    handler.initAttributes(element(DATA + "url-provider.xml"), "url");
    assertEquals(read(DATA + "url-provider.xml").trim(), handler.toXML());

    Map page = new HashMap();
    page.put("proxyPassword", "changed");
    // Page index 1 takes the proxy password, and toXML writes it encrypted, so it is decrypted
    // before comparing.
    handler.setAttributes(1, page);
    Matcher m = Pattern.compile("<proxyPassword>(.*)</proxyPassword>").matcher(handler.toXML());
    assertTrue(m.find());
    assertEquals("changed", SecurityUtil.decrypt(m.group(1)));
  }

  @Test
  public void validatorChecksTheRepositorySettings() throws Exception
  {
    WebClippingProviderValidator validator = new WebClippingProviderValidator();
    Map data = new HashMap();
    data.put("repositoryType", "1");
    data.put("useRAA", "false");
    data.put("databaseHost", "dbhost.example");
    data.put("databasePort", "1521");
    data.put("databaseSid", "wcr");
    data.put("databaseUsername", "wcr");
    data.put("databasePassword", SecurityUtil.encrypt("wcr"));
    // These values pass only while the database they name accepts the decrypted password, as the
    // wrong-password case below shows.
    assertTrue(validator.validate(null, data, 0));

    ResourceBundle bundle = ResourceBundle.getBundle(BuilderUtils.PROVIDERUI_ERROR_BUNDLE);
    String[] names = { "databaseHost", "databasePort", "databaseSid", "databaseUsername", "databasePassword" };
    for (int i = 0; i < names.length; i++)
    {
      Map missing = new HashMap(data);
      missing.put(names[i], " ");
      // A blank field here is one space, not an empty string; the field at index i expects message
      // key 600 followed by i+1, so databasePort at index 1 expects 6002.
      assertRefused(validator, missing, bundle.getString("600" + (i + 1)));
    }
    data.put("databasePassword", "wrong");
    // The password is put in as plain text, not encrypted, and the refusal message starts with
    // this text followed by the connection error.
    assertRefused(validator, data, "Cannot connect to the repository database: ");
    data.put("proxyHost", "proxy.example");
    data.put("proxyPort", "31x8");
    // The repository password is still wrong here, yet the proxy message is expected, so the port
    // check runs before the connection attempt.
    assertRefused(validator, data, "The proxy port must be a number: 31x8");
  }

  private static void assertRefused(WebClippingProviderValidator validator, Map data, String message)
  {
    try
    {
      validator.validate(null, data, 0);
      fail("accepted " + data);
    }
    catch (ValidationException e)
    {
      // Only the start of the message is compared, so any detail appended after it does not
      // matter.
      assertTrue(e.getMessage(), e.getMessage().startsWith(message));
    }
  }

  private static Element element(String path) throws Exception
  {
    return BuilderUtils.getXmlDocument(path, "UTF-8").getDocumentElement();
  }

  private static String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
  }
}
