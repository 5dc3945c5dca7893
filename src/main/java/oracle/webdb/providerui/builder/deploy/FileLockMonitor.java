package oracle.webdb.providerui.builder.deploy;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the builder's threads from writing the same file at once: a path is
 * held by one monitor at a time.
 */
public class FileLockMonitor
{
  /**
   * Static, so all monitors share it: a path held through one instance blocks every other.
   */
  private static final Set sLockedPaths = new HashSet();

  /**
   * Waits until no other monitor holds the path, then holds it.
   * @param path the file
   */
  public void acquireLock(String path) throws InterruptedException
  {
    synchronized (sLockedPaths)
    {
      // Rechecks after every wake, since all waiters wake and only one can add the path.
      while (!sLockedPaths.add(path))
      {
        sLockedPaths.wait();
      }
    }
  }

  /**
   * Lets the path go.
   * @param path the file
   */
  public void releaseLock(String path)
  {
    synchronized (sLockedPaths)
    {
      sLockedPaths.remove(path);
      // Wakes every waiter, whichever path it waits for.
      sLockedPaths.notifyAll();
    }
  }
}
