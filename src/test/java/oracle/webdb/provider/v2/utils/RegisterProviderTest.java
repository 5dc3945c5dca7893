/*
 * Runs RegisterProvider as a child process against a repository schema applied once per class,
 * then reads the new row back over JDBC to confirm what was stored. A second test leaves out the
 * -url flag and expects the usage text and exit status 1. The shared connection opened in
 * applySchema is used by both tests and closed after the last one.
 */
package oracle.webdb.provider.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.portal.test.Database;
import oracle.portal.test.JavaProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RegisterProviderTest
{
  private static Connection sConn;

  @BeforeClass
  public static void applySchema() throws Exception
  {
    sConn = Database.connect("portal");
    Database.apply(sConn, "/sql/portal-repository.sql");
  }

  @AfterClass
  public static void close() throws Exception
  {
    sConn.close();
  }

  @Test
  public void registersProviderInRepository() throws Exception
  {
    // A millisecond timestamp gives each run a distinct provider name, so repeated runs against
    // the same repository add separate providers.
    String name = "test_" + System.currentTimeMillis();
    JavaProcess.Result r = JavaProcess.run(RegisterProvider.class,
      "-dbHost", "dbhost.example", "-dbPort", "1521", "-dbSID", "portal",
      "-s", "portal", "-sp", "portal", "-name", name, "-display", "Test Provider",
      "-url", "http://provider.example:8080/providers/test", "-scd", "y");
    assertEquals(r.output, 0, r.exitCode);
    // The new provider's id is known only from the tool's output; it is taken from the first
    // "Provider id = <digits>" it prints.
    Matcher id = Pattern.compile("Provider id = (\\d+)").matcher(r.output);
    assertTrue(r.output, id.find());

    // Joins the provider's English display_name translation, so the -display value is checked from
    // the same row as the registry columns.
    PreparedStatement ps = sConn.prepareStatement("SELECT p.name, p.http_url,"
      + " p.same_cookie_domain, p.cookie_domain, p.login_frequency, t.text"
      + " FROM provider_registry p JOIN provider_translation t ON t.provider_id = p.id"
      + " AND t.kind = 'display_name' AND t.language = 'en' WHERE p.id = ?");
    ps.setLong(1, Long.parseLong(id.group(1)));
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(name, rs.getString(1));
    assertEquals("http://provider.example:8080/providers/test", rs.getString(2));
    assertTrue("-scd y is stored, not -rp", rs.getBoolean(3));
    // The stored cookie domain is the host of the -url value without its port, and login frequency
    // reads Never although no flag set it.
    assertEquals("provider.example", rs.getString(4));
    assertEquals("Never", rs.getString(5));
    assertEquals("Test Provider", rs.getString(6));
    ps.close();
  }

  @Test
  public void missingRequiredFlagPrintsUsage() throws Exception
  {
    JavaProcess.Result r = JavaProcess.run(RegisterProvider.class,
      "-dbHost", "dbhost.example", "-dbPort", "1521", "-dbSID", "portal",
      "-s", "portal", "-sp", "portal", "-name", "nourl", "-display", "No URL");
    // Leaving out a compulsory flag ends the tool with status 1 before anything is registered.
    assertEquals(r.output, 1, r.exitCode);
    assertTrue(r.output, r.output.contains("compulsory parameters"));
    assertTrue(r.output, r.output.contains("USAGE: " + RegisterProvider.class.getName()));
  }
}
