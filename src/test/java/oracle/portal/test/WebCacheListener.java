package oracle.portal.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in Web Cache invalidation listener (stubs/webcache) in a
 * child JVM on a free port, and gives the lines it prints.
 */
public final class WebCacheListener
{
  private Process mProcess;
  /**
   * Filled by the reader thread and drained by nextLine. It has no bound, so the reader never
   * waits and the child's output is always consumed.
   */
  private BlockingQueue mLines = new LinkedBlockingQueue();
  private String[] mSettings;

  /**
   * @param credential the obfuscated name:password it accepts
   * @return the listener, once it listens
   */
  public static WebCacheListener start(String credential) throws Exception
  {
    final WebCacheListener listener = new WebCacheListener();
    // Port "0" lets the child bind any free port. Errors are merged into the output, so a startup
    // failure shows up as the first line.
    listener.mProcess = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
      + File.separator + "java", "-cp", "target/classes", "stubs/webcache/InvalidationListener.java",
      "0", credential).redirectErrorStream(true).start();
    final BufferedReader out = new BufferedReader(new InputStreamReader(listener.mProcess.getInputStream(), "UTF-8"));
    Thread reader = new Thread()
    {
      public void run()
      {
        try
        {
          for (String line = out.readLine(); line != null; line = out.readLine())
          {
            listener.mLines.add(line);
          }
        }
        catch (Exception e)
        {
          // A read failure becomes a line, so a waiting nextLine returns it instead of timing out.
          listener.mLines.add(e.toString());
        }
      }
    };
    // A daemon thread, so a listener that is still reading does not keep the test JVM alive.
    reader.setDaemon(true);
    reader.start();
    String first = listener.nextLine();
    // The port is later taken from this line by keeping only its digits, so the line must carry no
    // other digits: "Listening on 41234" gives 41234.
    if (first == null || !first.startsWith("Listening"))
    {
      listener.stop();
      throw new IllegalStateException("Listener did not start: " + first);
    }
    // the port it was given by the system, so no other program can take it first
    listener.mSettings = new String[] { "-Doracle.webcache.invalidation.port=" + first.replaceAll("\\D", ""),
      "-Doracle.webcache.invalidation.authorization=" + credential };
    return listener;
  }

  /**
   * @return the JVM options that point the invalidation client at the listener
   */
  public String[] settings()
  {
    return mSettings;
  }

  /**
   * @return the next line it printed, or null after 20 seconds without one
   */
  public String nextLine() throws InterruptedException
  {
    return (String)mLines.poll(20, TimeUnit.SECONDS);
  }

  /** Stops it. */
  public void stop()
  {
    // Stopping the child ends its output, which ends the reader loop.
    mProcess.destroy();
  }
}
