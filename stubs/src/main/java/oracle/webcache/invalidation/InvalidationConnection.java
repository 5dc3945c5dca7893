/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.InvalidationConnection, which cannot be had. It POSTs the
 * message's XML to Web Cache's invalidation port with basic authentication and reads the
 * number invalidated from the NUMINV attributes of the reply. Web Cache is a host; its
 * stand-in is stubs/webcache/InvalidationListener.java. The settings are the system properties
 * oracle.webcache.invalidation.host (default localhost), .port (default 4001) and
 * .authorization (the name:password credential as Obfuscate prints it), or the attributes
 * host, port and authorization of an element in a configuration file.
 */
package oracle.webcache.invalidation;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.util.HO;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A connection to Web Cache's invalidation port.
 */
public class InvalidationConnection
{
  private static final String PREFIX = "oracle.webcache.invalidation.";

  private String mHost;
  private String mPort;
  private String mAuthorization;

  /**
   * Connects as the system properties say.
   */
  public InvalidationConnection()
  {
    mHost = System.getProperty(PREFIX + "host", "localhost");
    mPort = System.getProperty(PREFIX + "port", "4001");
    mAuthorization = System.getProperty(PREFIX + "authorization");
  }

  /**
   * Connects as the first element of that name in a configuration file says.
   * @param configFile the file
   * @param tag the element's name
   */
  public InvalidationConnection(String configFile, String tag)
  {
    try
    {
      Element e = (Element)DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(configFile).getElementsByTagName(tag).item(0);
      mHost = e.getAttribute("host");
      mPort = e.getAttribute("port");
      mAuthorization = e.getAttribute("authorization");
    }
    catch (Exception ex)
    {
      throw new IllegalArgumentException("No " + tag + " settings in " + configFile + ": " + ex);
    }
  }

  /**
   * Sends a message.
   * @return how many objects were invalidated, or why it failed
   */
  public InvalidationResult send(InvalidationMessage message)
  {
    try
    {
      HttpURLConnection conn = (HttpURLConnection)new URL("http", mHost, Integer.parseInt(mPort), "/")
        .openConnection();
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
      if (mAuthorization != null && mAuthorization.length() > 0)
      {
        conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
          HO.fho(mAuthorization).getBytes(StandardCharsets.UTF_8)));
      }
      OutputStream out = conn.getOutputStream();
      out.write(message.toString().getBytes(StandardCharsets.UTF_8));
      out.close();
      InputStream in = conn.getInputStream();
      NodeList results = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
        .getElementsByTagName("RESULT");
      in.close();
      int total = 0;
      for (int i = 0; i < results.getLength(); i++)
      {
        total += Integer.parseInt(((Element)results.item(i)).getAttribute("NUMINV"));
      }
      return new InvalidationResult(total, null);
    }
    catch (Exception e)
    {
      return new InvalidationResult(0, e);
    }
  }
}
