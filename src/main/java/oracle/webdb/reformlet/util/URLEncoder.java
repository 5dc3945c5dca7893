package oracle.webdb.reformlet.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text for a URL's query in a character set.
 */
public class URLEncoder
{
  /**
   * @param text the text
   * @param charset the character set, such as UTF8
   * @return the text encoded (application/x-www-form-urlencoded)
   * @throws IllegalArgumentException if the character set is not supported
   */
  public static String encode(String text, String charset)
  {
    try
    {
      return java.net.URLEncoder.encode(text, charset);
    }
    catch (UnsupportedEncodingException e)
    {
      // This turns the checked exception into an unchecked one. Only the message is kept, not the
      // cause.
      throw new IllegalArgumentException(e.getMessage());
    }
  }
}
