/*
 * Runs the portlet container configuration assistant as a separate Java process against a prepared
 * home directory built by a shell script, with four arguments: home path, deployer URI, admin user
 * and password. The checks read the files the script's tools leave behind: the process control
 * log, the process list, the install marker and the deployed archives. A failed step or a home
 * without the tools must end with exit code 1, and a wrong argument count prints the usage text.
 */
package oracle.webdb.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import oracle.portal.test.JavaProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortletContainerConfigAssistantTest
{
  /**
   * Passed as the second argument; "home" is the instance started and stopped.
   */
  private static final String URI = "deployer:oc4j:opmn://localhost:6003/home";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  @Test
  public void startsStopsInstallsStartsAndDeploysTheEars() throws Exception
  {
    File oh = makeHome();
    // a '$' in the password reaches admin_client as it is
    JavaProcess.Result r = JavaProcess.run(PortletContainerConfigAssistant.class,
      oh.getPath(), URI, "oc4jadmin", "we$1come");
    assertEquals(r.output, 0, r.exitCode);
    // Only a successful run prints the "Duration: " line.
    assertTrue(r.output, r.output.indexOf("Duration: ") >= 0);
    // The processes are started, stopped and started again, in that order.
    assertEquals("startproc home\nstopproc home\nstartproc home\n", read(oh, "opmn/logs/opmnctl.log"));
    assertEquals("OC4J home Alive\n", read(oh, "opmn/procs.txt"));
    assertTrue(new File(oh, "j2ee/home/wsrp-container.installed").exists());
    // The deployed archive must have the same content as the one it was copied from.
    assertEquals(read(oh, "portal/jlib/portal.ear"), read(oh, "j2ee/home/applications/portal.ear"));
    assertTrue(new File(oh, "j2ee/home/applications/portalTools.ear").exists());
  }

  @Test
  public void failedStepEndsWithExitOne() throws Exception
  {
    File oh = makeHome();
    // Appends a deploy of an archive that does not exist, so that step fails.
    Files.write(new File(oh, "portal/conf/deploy_ears.params").toPath(),
      "-deploy -file portal/jlib/missing.ear -deploymentName missing\n".getBytes("UTF-8"),
      StandardOpenOption.APPEND);
    JavaProcess.Result r = JavaProcess.run(PortletContainerConfigAssistant.class,
      oh.getPath(), URI, "oc4jadmin", "welcome1");
    assertEquals(r.output, 1, r.exitCode);
    assertTrue(r.output, r.output.indexOf("Duration: ") < 0);

    // no opmnctl to run: not a success
    r = JavaProcess.run(PortletContainerConfigAssistant.class,
      mTemp.newFolder("notAnOracleHome").getPath(), URI, "oc4jadmin", "welcome1");
    assertEquals(r.output, 1, r.exitCode);
  }

  @Test
  public void wrongArgumentCountPrintsUsage() throws Exception
  {
    // Any count other than four prints the usage, which starts with the home and URI placeholders.
    JavaProcess.Result r = JavaProcess.run(PortletContainerConfigAssistant.class, "onlyOne");
    assertTrue(r.output, r.output.indexOf("<OracleHome> deployer:oc4j:opmn://") >= 0);
  }

  /** Lays out the stand-in Oracle home with the script the README uses. */
  private File makeHome() throws Exception
  {
    File oh = new File(mTemp.getRoot(), "oraclehome");
    // The script path is relative to the working directory of the test run.
    ProcessBuilder pb = new ProcessBuilder("sh", "stubs/oraclehome/make-home.sh", oh.getPath());
    // The script gets the JVM that runs the tests as JAVA_HOME.
    pb.environment().put("JAVA_HOME", System.getProperty("java.home"));
    pb.redirectErrorStream(true);
    // Output and errors go to one log, shown as the failure message if the script exits non-zero.
    pb.redirectOutput(new File(mTemp.getRoot(), "make-home.log"));
    int exit = pb.start().waitFor();
    assertEquals(read(mTemp.getRoot(), "make-home.log"), 0, exit);
    return oh;
  }

  private static String read(File dir, String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
  }
}
