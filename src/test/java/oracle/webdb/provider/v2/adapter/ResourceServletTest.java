/*
 * Checks over HTTP that the /providerRes path serves a listed image from the classpath with its
 * GIF content type and header, and refuses a class file outside its list with 403.
 */
package oracle.webdb.provider.v2.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oracle.portal.test.WebAppServer;

import org.junit.Test;

public class ResourceServletTest
{
  @Test
  public void servesAllowedImageFromClasspath() throws Exception
  {
    HttpURLConnection con = (HttpURLConnection)
      new URL(WebAppServer.baseUrl() + "/providerRes/images/helps.gif").openConnection();
    assertEquals(200, con.getResponseCode());
    assertEquals("image/gif", con.getContentType());
    InputStream in = con.getInputStream();
    // The first six bytes of a GIF file are its signature, "GIF89a" for this one.
    byte[] head = new byte[6];
    assertEquals(6, in.read(head));
    assertEquals("GIF89a", new String(head, "US-ASCII"));
    in.close();
  }

  @Test
  public void refusesResourceOutsideTheList() throws Exception
  {
    // The class exists on the classpath but is not on the allowed list, so the answer is 403.
    HttpURLConnection con = (HttpURLConnection)
      new URL(WebAppServer.baseUrl() + "/providerRes/oracle/webdb/log/NullLogger.class").openConnection();
    assertEquals(403, con.getResponseCode());
  }
}
