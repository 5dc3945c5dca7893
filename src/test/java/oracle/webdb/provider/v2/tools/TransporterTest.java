/*
 * Checks Transporter's command line by running it in a child JVM. Given an application directory
 * and a destination, it writes an ear in which the web folder appears only as a nested web.war
 * archive. Given a single argument, it exits with status 1 and prints the usage. Each test works
 * inside a JUnit TemporaryFolder, so nothing is left behind after the run.
 */
package oracle.webdb.provider.v2.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import oracle.portal.test.JavaProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransporterTest
{
  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  @Test
  public void packsWebFolderAsWarInsideEar() throws Exception
  {
    File app = mTemp.newFolder("app");
    new File(app, "META-INF").mkdirs();
    new File(app, "web/WEB-INF").mkdirs();
    write(new File(app, "META-INF/application.xml"), "<application/>");
    write(new File(app, "web/WEB-INF/web.xml"), "<web-app/>");
    write(new File(app, "web/index.html"), "hello");
    // Only the path is chosen here; the child run of Transporter creates the file.
    File ear = new File(mTemp.getRoot(), "app.ear");

    JavaProcess.Result r = JavaProcess.run(Transporter.class,
      app.getPath(), ear.getPath());
    assertEquals(r.output, 0, r.exitCode);

    ZipFile zip = new ZipFile(ear);
    assertNotNull(zip.getEntry("META-INF/application.xml"));
    assertNull("the web folder is not copied as is", zip.getEntry("web/WEB-INF/web.xml"));
    ZipEntry war = zip.getEntry("web.war");
    assertNotNull(war);
    // The war entry is read as a zip stream straight out of the ear, so its own entries are listed
    // without extracting it to disk.
    ZipInputStream in = new ZipInputStream(zip.getInputStream(war));
    StringBuffer names = new StringBuffer();
    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry())
    {
      // A trailing space follows each name, so the indexOf checks below match only names that end
      // exactly there.
      names.append(e.getName()).append(' ');
    }
    // The ear is closed before the assertions, since the collected names no longer need it.
    zip.close();
    assertTrue(names.toString(), names.indexOf("WEB-INF/web.xml ") >= 0);
    assertTrue(names.toString(), names.indexOf("index.html ") >= 0);
  }

  @Test
  public void wrongArgumentCountPrintsUsage() throws Exception
  {
    JavaProcess.Result r = JavaProcess.run(Transporter.class, "onlyOne");
    assertEquals(1, r.exitCode);
    assertTrue(r.output, r.output.indexOf("<applicationDirectory> <destinationFile>") >= 0);
  }

  private static void write(File f, String text) throws Exception
  {
    Files.write(f.toPath(), text.getBytes("UTF-8"));
  }
}
