package oracle.webdb.provider.v2.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.portal.test.JavaProcess;
import oracle.portal.test.WebCacheListener;

import org.junit.Test;

public class WebCacheInvalidationContextTest
{
  @Test
  public void mainSendsItsInvalidationWithTheObfuscatedCredential() throws Exception
  {
    JavaProcess.Result obfuscated = JavaProcess.run(Obfuscate.class, "invalidator:secret");
    assertEquals(0, obfuscated.exitCode);
    WebCacheListener listener = WebCacheListener.start(obfuscated.output.trim());
    try
    {
      JavaProcess.Result run = JavaProcess.run(WebCacheInvalidationContext.class, listener.settings(), new String[0]);
      // The run passes only when it prints nothing, and its output doubles as the failure message,
      // so any printed error shows up in the report.
      assertEquals(run.output, "", run.output);
      String message = listener.nextLine();
      assertTrue(message, message.startsWith("Invalidated 1: "));
      assertTrue(message, message.contains("<ADVANCEDSELECTOR URIPREFIX=\"/\" URIEXP=\"/servlets/sample\" METHOD=\"POST\">"));
      // Each key must appear as its own SUBSTRING selector value in the message.
      String[] keys = { "_provider_id=12345", "_portlet_id=12", "_instance_name=12_NAME_12345",
                        "_username=PTL_31046", "_auth_level=1", "_company_name=company_name" };
      for (int i = 0; i < keys.length; i++)
      {
        assertTrue(keys[i], message.contains("TYPE=\"SUBSTRING\" VALUE=\"" + keys[i] + "\""));
      }
      assertTrue(message, message.contains("<ACTION REMOVALTTL=\"0\"/>"));
    }
    finally
    {
      listener.stop();
    }
  }
}
