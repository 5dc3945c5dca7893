package oracle.webdb.reformlet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * String helpers of the reformlet (OmniPortlet) classes, among them the
 * substitution of the <code>##name##</code> parameters.
 */
public class Utility
{
  /**
   * Once one ping succeeds, later calls skip it for as long as the class is loaded. A failed ping
   * leaves the flag false, so the next call retries.
   */
  private static boolean sWebClipPinged = false;

  /**
   * @param parts the strings
   * @return the strings joined, a null one as "null"
   */
  public static String concatenateStrings(String... parts)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < parts.length; i++)
    {
      sb.append(parts[i]);
    }
    return sb.toString();
  }

  /**
   * Replaces each <code>##name##</code> of the text that the map has a value
   * for by the value (the first of a String[] value); the others stay.
   * @param text the text, or null
   * @param params the parameters by name
   * @return the text with the values in it, or null
   */
  public static String substituteParamValue(String text, Map params)
  {
    // A null text or map returns the text unchanged.
    if (text == null || params == null)
    {
      return text;
    }
    StringBuffer sb = new StringBuffer();
    int from = 0;
    // For example, "a ##x## b ##y##" with x=1 and no y gives "a 1 b ##y##".
    for (int start = text.indexOf("##"); start >= 0; start = text.indexOf("##", from))
    {
      int end = text.indexOf("##", start + 2);
      if (end < 0)
      {
        break;
      }
      Object value = params.get(text.substring(start + 2, end));
      if (value instanceof String[])
      {
        // An empty array is substituted as "".
        value = ((String[])value).length > 0 ? ((String[])value)[0] : "";
      }
      if (value == null)
      {
        // not a parameter: go on from its closing ##
        sb.append(text.substring(from, end));
        // The closing ## is kept as a possible opener, so "##a##b##" with b=2 and no a gives
        // "##a2".
        from = end;
        continue;
      }
      sb.append(text.substring(from, start)).append(value);
      from = end + 2;
    }
    // Text after the last match, including an unclosed "##", is copied unchanged.
    return sb.append(text.substring(from)).toString();
  }

  /**
   * @param text the text, or null
   * @return the names of the <code>##name##</code> parameters in the text, each once
   */
  public static List getParamList(String text)
  {
    List names = new ArrayList();
    int end = -2;
    // Searching resumes after each closing ##, so unlike in substitution it never opens the next
    // name: "##a##b##" yields only "a".
    for (int start = (text == null) ? -1 : text.indexOf("##"); start >= 0; start = text.indexOf("##", end + 2))
    {
      end = text.indexOf("##", start + 2);
      if (end < 0)
      {
        break;
      }
      String name = text.substring(start + 2, end);
      // "####" names nothing and is skipped. Names are kept once each, in the order first seen.
      if (name.length() > 0 && !names.contains(name))
      {
        names.add(name);
      }
    }
    return names;
  }

  /**
   * Requests the test page of the Web Clipping provider, the web app's
   * <code>/providers/webClipping</code>, on the server the request came to,
   * which starts the provider's service; once, unless forced.
   * @param request a request of the web app
   * @param force true to request the page even if it was requested before
   * @throws ReformletException if the page cannot be requested
   */
  public static void pingWebClipTestPage(HttpServletRequest request, boolean force) throws ReformletException
  {
    if (sWebClipPinged && !force)
    {
      return;
    }
    try
    {
      URL url = new URL(request.getScheme(), request.getServerName(), request.getServerPort(),
                        request.getContextPath() + "/providers/webClipping");
      HttpURLConnection con = (HttpURLConnection)url.openConnection();
      // Sends the request and waits for the status. Any status, even an error, counts as pinged,
      // and the body is not read.
      con.getResponseCode();
      con.disconnect();
      sWebClipPinged = true;
    }
    catch (IOException e)
    {
      throw new ReformletException(e, "WebClipPingError", e.getMessage());
    }
  }
}
