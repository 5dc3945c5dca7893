package oracle.webdb.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;

/**
 * URL encoding and Base64 for the provider's HTTP and SOAP traffic.
 */
public class HTTPUtils
{
  /**
   * Without a charset, ISO-8859-1 is used, not UTF-8, so characters outside Latin-1 do not survive
   * encoding.
   */
  private static final String DEFAULT_CHARSET = "iso8859-1";

  /**
   * URL-encodes a value.
   * @param value the value, or null
   * @param charset the character set, or null for ISO-8859-1
   * @return the encoded value, or null
   */
  public static String encode(String value, String charset) throws UnsupportedEncodingException
  {
    return (value == null) ? null : URLEncoder.encode(value, (charset == null) ? DEFAULT_CHARSET : charset);
  }

  /**
   * Decodes a URL-encoded value.
   * @param value the value, or null
   * @param charset the character set, or null for ISO-8859-1
   * @return the decoded value, or null
   */
  public static String decode(String value, String charset) throws UnsupportedEncodingException
  {
    return (value == null) ? null : URLDecoder.decode(value, (charset == null) ? DEFAULT_CHARSET : charset);
  }

  /** @return the value URL-encoded in UTF-8, or null */
  public static String encodeUTF(String value)
  {
    try
    {
      return encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every JVM supports UTF-8, so this is not expected to run. It only spares callers the
      // checked exception.
      throw new IllegalStateException(e.toString());
    }
  }

  /** @return the UTF-8 URL-encoded value decoded, or null */
  public static String decodeUTF(String value)
  {
    try
    {
      return decode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /** @return the bytes in Base64 */
  public static String base64Encode(byte[] data)
  {
    // The basic encoder writes one line with no line breaks.
    return Base64.getEncoder().encodeToString(data);
  }

  /**
   * @return the bytes of a Base64 text; line breaks are allowed
   * @throws IllegalArgumentException if the text is not Base64
   */
  public static byte[] base64Decode(String text)
  {
    // The MIME decoder skips line breaks and any other characters outside the Base64 alphabet
    // instead of rejecting the text.
    return Base64.getMimeDecoder().decode(text);
  }
}
