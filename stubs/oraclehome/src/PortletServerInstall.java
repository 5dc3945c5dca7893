/*
 * Stand-in for the WSRP portlet container installer (BC4J/lib/portlet-server-install.jar),
 * which installs the portlet container into an OC4J instance and cannot be had. It checks the
 * instance folder it is given and leaves the marker file wsrp-container.installed in it.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;

/**
 * Installs the portlet container into an OC4J instance folder.
 */
public class PortletServerInstall
{
  /**
   * @param args the OC4J instance folder, such as OracleHome/j2ee/home; exits 1 if it is none
   */
  public static void main(String[] args) throws IOException
  {
    if (args.length != 1 || !new File(args[0]).isDirectory())
    {
      System.err.println("usage: portlet-server-install.jar <OC4J instance folder>");
      System.exit(1);
    }
    Files.write(new File(args[0], "wsrp-container.installed").toPath(),
      (new Date() + "\n").getBytes("UTF-8"));
    System.out.println("Installed the WSRP portlet container into " + args[0]);
  }
}
