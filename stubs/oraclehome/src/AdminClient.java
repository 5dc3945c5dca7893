/*
 * Stand-in for OC4J's admin client (j2ee/home/admin_client.jar), the host tool that deploys
 * applications to an OC4J instance, which cannot be had. It runs the commands of a script file;
 * the one it knows, "-deploy -file <ear> -deploymentName <name>", copies the EAR (a relative path
 * is taken from user.dir, the Oracle home) to j2ee/<instance>/applications/<name>.ear of the
 * Oracle home, the instance being the last part of the URI. It does not check the credentials.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

/**
 * Runs an admin client script against an OC4J instance.
 */
public class AdminClient
{
  /**
   * @param args uri user password -script file; exits non-zero on any failure
   */
  public static void main(String[] args) throws IOException
  {
    if (args.length != 5 || !"-script".equals(args[3]))
    {
      System.err.println("usage: admin_client.jar <uri> <user> <password> -script <file>");
      System.exit(1);
    }
    File home = new File(System.getProperty("user.dir"));
    File apps = new File(home, "j2ee" + File.separator
      + args[0].substring(args[0].lastIndexOf('/') + 1) + File.separator + "applications");
    for (Iterator it = Files.readAllLines(new File(args[4]).toPath()).iterator(); it.hasNext();)
    {
      String line = ((String) it.next()).trim();
      if (line.length() == 0)
      {
        continue;
      }
      String[] cmd = line.split("\\s+");
      if (cmd.length != 5 || !"-deploy".equals(cmd[0]) || !"-file".equals(cmd[1])
        || !"-deploymentName".equals(cmd[3]))
      {
        System.err.println("Unknown command: " + line);
        System.exit(1);
      }
      File ear = new File(cmd[2]).isAbsolute() ? new File(cmd[2]) : new File(home, cmd[2]);
      try
      {
        Files.copy(ear.toPath(), new File(apps, cmd[4] + ".ear").toPath(),
          StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e)
      {
        System.err.println("Deploy of " + cmd[4] + " failed: " + e);
        System.exit(1);
      }
      System.out.println("Deployed " + ear + " as " + cmd[4]);
    }
  }
}
