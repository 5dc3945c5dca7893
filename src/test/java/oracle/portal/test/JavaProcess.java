package oracle.portal.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a class's main in a separate JVM on the test classpath (for tools
 * that call System.exit), and gives back its exit status and output.
 */
public final class JavaProcess
{
  /** What a run gave back. */
  public static final class Result
  {
    public int exitCode;
    public String output;
  }

  private JavaProcess()
  {
  }

  /**
   * Runs <code>main</code> of a class with arguments.
   * @param mainClass the class
   * @param args its arguments
   * @return the exit status and the output (stdout and stderr together)
   */
  public static Result run(Class mainClass, String... args) throws Exception
  {
    return run(mainClass, new String[0], args);
  }

  /**
   * Runs <code>main</code> of a class with JVM options and arguments.
   */
  public static Result run(Class mainClass, String[] jvmOptions, String... args) throws Exception
  {
    List cmd = new ArrayList();
    // The child runs on the same Java installation and classpath as the tests.
    cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.addAll(Arrays.asList(jvmOptions));
    cmd.add(mainClass.getName());
    cmd.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(cmd);
    // Merging stderr into stdout leaves one stream to drain, so the child cannot block on an
    // unread pipe.
    pb.redirectErrorStream(true);
    Process p = pb.start();
    InputStream in = p.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // The output is read to the end before waitFor, because a child whose pipe fills would
    // otherwise never exit.
    for (int n = in.read(buf); n != -1; n = in.read(buf))
    {
      out.write(buf, 0, n);
    }
    Result r = new Result();
    r.exitCode = p.waitFor();
    // The output is decoded as UTF-8, whatever the platform default is.
    r.output = out.toString("UTF-8");
    return r;
  }
}
