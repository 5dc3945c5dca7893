/*
 * Checks that LogManager routes each call to the logger bound to the current thread and prefixes
 * the message with the context's name-value pairs. The first test writes through a
 * PrintStreamLogger into a byte buffer, and the second through a ServletLogger into a stub
 * ServletContext. Each test keeps the id that init returns in mId, so that tearDown can unbind the
 * thread, destroy that logger and clear the perf property, and no state carries into the next
 * test.
 */
package oracle.portal.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import oracle.portal.utils.NameValue;
import oracle.webdb.log.PrintStreamLogger;
import oracle.webdb.log.ServletLogger;

import org.junit.After;
import org.junit.Test;

public class LogManagerTest
{
  private String mId;

  @After
  public void tearDown()
  {
    // This runs even when the test has already reset the thread itself, as the first test does.
    LogManager.resetCurrentThread();
    if (mId != null)
    {
      LogManager.destroy(mId);
    }
    System.clearProperty("oracle.portal.perf");
  }

  /**
   * The pairs are built in the order instance, then id, which is the order of the expected prefix,
   * such as [instance=inst1, id=null], where a null value prints as null.
   */
  private static MessageContext context(String instance, String id)
  {
    return new MessageContext(new NameValue[] {
      new NameValue("instance", instance), new NameValue("id", id) });
  }

  @Test
  public void printStreamLoggerWritesMessagesWithTheirContext() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The PrintStream flushes on every write, so each message is in out before the buffer is read
    // back.
    mId = LogManager.init(new PrintStreamLogger(new PrintStream(out, true), LogManager.LOG_LEVEL_DEBUG));
    LogManager.initCurrentThread(mId, context("inst1", null));
    LogManager.log("rendering portlet");
    LogManager.severe("render failed");
    String text = out.toString();
    assertTrue(text, text.indexOf("[instance=inst1, id=null] rendering portlet") >= 0);
    assertTrue(text, text.indexOf("render failed") >= 0);

    // With the thread reset, the test expects calls to reach a logger that writes nothing, so the
    // buffer size before and after must match.
    LogManager.resetCurrentThread();
    int before = out.size();
    LogManager.severe("no logger on this thread");
    LogManager.log("no logger on this thread");
    assertEquals("the NullLogger writes nothing", before, out.size());
  }

  @Test
  public void servletLoggerWritesPerfMessagesToTheServletContext() throws Exception
  {
    final List logged = new ArrayList();
    // A dynamic proxy stands in for the container: it records the first argument of every method
    // named log, whatever the overload, and returns null from all other methods.
    ServletContext ctx = (ServletContext)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { ServletContext.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          if (m.getName().equals("log"))
          {
            logged.add(args[0]);
          }
          return null;
        }
      });
    // The property is set before init, and isPerfEnabled must be true afterwards; tearDown clears
    // it.
    System.setProperty("oracle.portal.perf", "yes");
    mId = LogManager.init(new ServletLogger(ctx, 4));
    LogManager.initCurrentThread(mId, context("inst2", "ecid7"));
    assertTrue(LogManager.isPerfEnabled());
    LogManager.perf("took 12 ms");
    assertEquals(1, logged.size());
    // The context prefix and the text arrive as one string, with nothing else added.
    assertEquals("[instance=inst2, id=ecid7] took 12 ms", logged.get(0));
  }
}
