/*
 * Stand-in for Oracle Web Cache's invalidation port (Web Cache is a host that cannot be had).
 * It listens on localhost at the port given, takes the XML invalidation messages that the
 * stand-in InvalidationConnection POSTs, checks their basic-auth credential against the one
 * given (obfuscated, as oracle.webdb.provider.v2.cache.Obfuscate prints it), prints each
 * message it accepts and answers, for each <OBJECT>, that one entry was invalidated. It keeps
 * no cache. Run it on the compiled classes (for oracle.util.HO):
 *
 *   java -cp target/classes stubs/webcache/InvalidationListener.java <port> <obfuscated name:password>
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.util.HO;

/**
 * A Web Cache invalidation listener.
 */
public class InvalidationListener
{
  public static void main(String[] args) throws IOException
  {
    if (args.length != 2)
    {
      System.err.println("Usage: InvalidationListener <port> <obfuscated name:password>");
      System.exit(1);
    }
    final String expected = "Basic " + Base64.getEncoder().encodeToString(
      HO.fho(args[1]).getBytes(StandardCharsets.UTF_8));
    HttpServer server = HttpServer.create(
      new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      byte[] message = exchange.getRequestBody().readAllBytes();
      if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization")))
      {
        System.out.println("Refused: wrong credentials");
        answer(exchange, 401, "");
        return;
      }
      int objects;
      try
      {
        objects = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new java.io.ByteArrayInputStream(message)).getElementsByTagName("OBJECT").getLength();
      }
      catch (Exception e)
      {
        System.out.println("Refused: " + e);
        answer(exchange, 400, "");
        return;
      }
      StringBuilder reply = new StringBuilder("<?xml version=\"1.0\"?><INVALIDATIONRESULT>");
      for (int i = 1; i <= objects; i++)
      {
        reply.append("<OBJECTRESULT><RESULT ID=\"").append(i)
          .append("\" STATUS=\"SUCCESS\" NUMINV=\"1\"/></OBJECTRESULT>");
      }
      System.out.println("Invalidated " + objects + ": " + new String(message, StandardCharsets.UTF_8));
      answer(exchange, 200, reply.append("</INVALIDATIONRESULT>").toString());
    });
    server.start();
    System.out.println("Listening on localhost:" + server.getAddress().getPort());
  }

  private static void answer(HttpExchange exchange, int status, String body) throws IOException
  {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    OutputStream out = exchange.getResponseBody();
    out.write(bytes);
    out.close();
  }
}
