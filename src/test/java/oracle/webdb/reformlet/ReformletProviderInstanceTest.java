/*
 * Checks that loading the omniPortlet provider instance turns a plain proxy password in
 * provider.xml into SecurityUtil's {WCS} form, writes the file back once, and hands the plain
 * password to ReformletContext. The provider.xml copy under target/omni-proxy is rebuilt on each
 * run. The key property is set only inside try and cleared in finally, so later tests use the
 * default key.
 */
package oracle.webdb.reformlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.wcs.util.SecurityUtil;

import org.junit.Test;

/**
 * Starts the omniPortlet service's provider instance from a copy of its
 * provider.xml that names a proxy with a plain text password.
 */
public class ReformletProviderInstanceTest
{
  @Test
  public void plainProxyPasswordIsWrittenBackEncrypted() throws Exception
  {
    File base = new File("target/omni-proxy");
    ModelFixture.deleteAll(base);
    File xml = new File(base, "WEB-INF/providers/omniPortlet/provider.xml");
    xml.getParentFile().mkdirs();
    String original = read(new File("src/main/webapp/WEB-INF/providers/omniPortlet/provider.xml"));
    // A proxy entry is put before the session element, its password written with a leading !; the
    // asserts below expect it to be read as the password without the !.
    Files.write(xml.toPath(), original.replace("<session>",
      "<proxyInfo class=\"oracle.portal.provider.v2.ProxyInformation\"><httpProxyHost>proxy.example</httpProxyHost>"
      + "<httpProxyPort>3128</httpProxyPort><proxyUser>omni</proxyUser><proxyPassword>!secret</proxyPassword>"
      + "</proxyInfo>\n  <session>").getBytes("UTF-8"));
    System.setProperty("oracle.home", base.getPath());

    // Loading the instance is where the plain password gets encrypted and the file written back.
    ModelFixture.loader(base.getPath(), "omniPortlet").getProviderInstance("omni", false);
    String written = read(xml);
    assertTrue(written, written.contains("<?providerDefinition version=\"3.1\"?>"));
    Matcher password = Pattern.compile("<proxyPassword>(.*)</proxyPassword>").matcher(written);
    assertTrue(written, password.find() && password.group(1).startsWith("{WCS}"));
    // Written under the default key, since the key property is not set yet.
    assertEquals("secret", SecurityUtil.decrypt(password.group(1)));
    assertEquals("secret", ReformletContext.getInstance().getProperty("http.proxy.password"));

    // the encrypted password is read as it is and not written again
    ModelFixture.loader(base.getPath(), "omniPortlet").getProviderInstance("omni", false);
    // A value already starting with {WCS} is not encrypted again, so the file stays byte for byte
    // the same.
    assertEquals(written, read(xml));
    assertEquals("secret", ReformletContext.getInstance().getProperty("http.proxy.password"));

    // with a key of the installation's own, the password is written and read under that key
    Files.write(xml.toPath(), written.replace(password.group(1), "!secret").getBytes("UTF-8"));
    // 16 characters, one of the key lengths AES takes.
    System.setProperty("oracle.portal.wcs.key", "0123456789abcdef");
    try
    {
      ModelFixture.loader(base.getPath(), "omniPortlet").getProviderInstance("omni", false);
      ModelFixture.loader(base.getPath(), "omniPortlet").getProviderInstance("omni", false);
      assertEquals("secret", ReformletContext.getInstance().getProperty("http.proxy.password"));
    }
    finally
    {
      System.clearProperty("oracle.portal.wcs.key");
    }
    // The same password under another key gives other cipher text, so the old value must be gone
    // from the file.
    assertFalse(read(xml).contains(password.group(1)));
  }

  private static String read(File f) throws Exception
  {
    return new String(Files.readAllBytes(f.toPath()), "UTF-8");
  }
}
