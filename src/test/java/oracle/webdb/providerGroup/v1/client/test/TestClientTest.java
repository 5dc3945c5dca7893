/*
 * Runs TestClient in child JVMs against the provider group service of the web app server. Its
 * groups come from a properties file written in startService and named through a system property.
 * One test expects a known group's providers printed one per line. The other expects the service's
 * fault for an unknown group and, with no arguments, the usage text and exit status 0.
 */
package oracle.webdb.providerGroup.v1.client.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.portal.providerGroup.v1.service.ProviderGroupService;
import oracle.portal.test.JavaProcess;
import oracle.portal.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TestClient against the stand-in provider group service in the web app's SOAPServlet.
 */
public class TestClientTest
{
  /**
   * Fixes the child JVM's locale to English so the printed messages match the literal text checked
   * below.
   */
  private static final String[] ENGLISH = {"-Duser.language=en", "-Duser.country=US"};
  private static String sUrl;

  @BeforeClass
  public static void startService() throws Exception
  {
    File groups = File.createTempFile("providerGroups", ".properties");
    groups.deleteOnExit();
    // One group, sales, with two providers in this order; the output check below depends on that
    // order.
    Files.write(groups.toPath(), "sales=salesProvider,ordersProvider\n".getBytes("ISO-8859-1"));
    System.setProperty(ProviderGroupService.GROUP_FILE_PROPERTY, groups.getPath());
    sUrl = WebAppServer.baseUrl() + "/providers/providerGroup";
  }

  @Test
  public void printsTheProvidersOfTheGroup() throws Exception
  {
    JavaProcess.Result r = JavaProcess.run(TestClient.class, ENGLISH, sUrl, "sales");
    assertEquals(r.output, 0, r.exitCode);
    assertTrue(r.output, r.output.contains("Providers:\n salesProvider\n ordersProvider\n"));
  }

  @Test
  public void reportsTheServicesFaultAndTheUsage() throws Exception
  {
    JavaProcess.Result r = JavaProcess.run(TestClient.class, ENGLISH, sUrl, "nosuch");
    assertNotEquals(r.output, 0, r.exitCode);
    assertTrue(r.output, r.output.contains("ProviderGroupException: SOAP Error while invoking "
      + "getProviderGroup() method on remote service " + sUrl));
    assertTrue(r.output, r.output.contains("SOAPException: No provider group named nosuch"));

    // With no arguments TestClient prints its usage and still exits with 0.
    r = JavaProcess.run(TestClient.class);
    assertEquals(0, r.exitCode);
    assertTrue(r.output, r.output.contains("TestClient <Provider groups URL> <Provider group name>"));
  }
}
