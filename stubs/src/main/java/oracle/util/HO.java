/*
 * Stand-in for Oracle's obfuscation helper oracle.util.HO, which cannot be had. Web Cache's
 * settings keep the invalidation credential (name:password) obfuscated; Obfuscate prints that
 * form with tho, and the stand-in InvalidationConnection turns it back with fho. The form here
 * is this stand-in's own: each UTF-8 byte XOR a position-dependent mask, in hex.
 */
package oracle.util;

import java.nio.charset.StandardCharsets;

/**
 * Obfuscates a text and turns it back.
 */
public final class HO
{
  private HO()
  {
  }

  /**
   * @param text the text, e.g. name:password
   * @return its obfuscated form
   */
  public static String tho(String text)
  {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < bytes.length; i++)
    {
      out.append(String.format("%02x", (bytes[i] ^ mask(i)) & 0xff));
    }
    return out.toString();
  }

  /**
   * @param obfuscated a text tho made
   * @return the text
   * @throws IllegalArgumentException if it is not such a text
   */
  public static String fho(String obfuscated)
  {
    if (obfuscated.length() % 2 != 0)
    {
      throw new IllegalArgumentException("Not an obfuscated text");
    }
    byte[] bytes = new byte[obfuscated.length() / 2];
    for (int i = 0; i < bytes.length; i++)
    {
      bytes[i] = (byte)(Integer.parseInt(obfuscated.substring(2 * i, 2 * i + 2), 16) ^ mask(i));
    }
    return new String(bytes, StandardCharsets.UTF_8);
  }

  private static int mask(int i)
  {
    return (0x5a + 37 * i) & 0xff;
  }
}
