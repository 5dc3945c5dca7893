/*
 * Drives DefaultProviderLoader through ModelFixture. One test loads provider.xml into a cached
 * ProviderInstance whose context holds the deployment properties. Another applies an
 * xml-stylesheet processing instruction before the definition is read. A third reports every
 * validation error of a bad definition in one ProviderException.
 */
package oracle.portal.provider.v2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.preference.FilePreferenceStore;

import org.junit.Test;

public class DefaultProviderLoaderTest
{
  @Test
  public void loadsProviderXmlIntoProviderInstance() throws Exception
  {
    DefaultProviderLoader loader = ModelFixture.loader("model");
    ProviderInstance pi = loader.getProviderInstance("prov", true);
    assertEquals("prov", pi.getProviderId());
    assertEquals("secret", pi.getProviderContext().getAttribute("resourceUrlKey"));
    assertEquals("model", pi.getProviderContext().getServiceName());
    assertTrue(pi.getProviderContext().getRepositoryPath().endsWith("model"));
    assertTrue(pi.getPreferenceStore() instanceof FilePreferenceStore);
    assertEquals(2, pi.getPortletDefinitions(false, null).length);
    // A second call with the same id returns the very same object, so the loader caches its
    // instances.
    assertSame(pi, loader.getProviderInstance("prov", true));
  }

  @Test
  public void appliesTheStylesheetsTheDefinitionNames() throws Exception
  {
    String model = new String(Files.readAllBytes(
      Paths.get("src/test/resources/webapp/WEB-INF/providers/model/provider.xml")), "UTF-8");
    String xsl = new File("src/test/resources/xsl/heading-to-title.xsl").toURI().toString();
    File xml = new File("target/xsl-provider/WEB-INF/providers/xsl/provider.xml");
    xml.getParentFile().mkdirs();
    // Inserts a stylesheet instruction with a file URI after the XML declaration and swaps the
    // title element for a heading; both replace calls match only if the model file has the
    // declaration, a newline, then <provider, and that exact title tag.
    Files.write(xml.toPath(), model.replace("?>\n<provider", "?>\n<?xml-stylesheet href=\"" + xsl
      + "\" type=\"text/xsl\"?>\n<provider").replace("<title>My Notes</title>", "<heading>Notes</heading>")
      .getBytes("UTF-8"));
    // The two-argument loader reads WEB-INF from the generated folder and does not clear
    // target/test-prefs.
    ProviderInstance pi = ModelFixture.loader("target/xsl-provider", "xsl").getProviderInstance("prov", false);
    // The input no longer has a title element, so Notes can only come from the heading through the
    // stylesheet.
    assertEquals("Notes", pi.getPortletDefinition(1, null).getTitle(Locale.ENGLISH));
  }

  @Test
  public void invalidDefinitionFailsWithTheErrors() throws Exception
  {
    try
    {
      ModelFixture.loader("invalid").getProviderInstance("prov", false);
      fail();
    }
    catch (ProviderException e)
    {
      // Both errors must appear, after some leading text, in the same message, so the loader
      // collects all the errors instead of stopping at the first.
      assertTrue(e.getMessage(), e.getMessage().indexOf("Portlet id not unique (1)") > 0);
      assertTrue(e.getMessage(), e.getMessage().indexOf("DefaultPortletDefinition[Two]: Renderer class must be set") > 0);
    }
  }
}
