package oracle.portal.wcs.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords kept in provider.xml. An encrypted value is the
 * prefix {WCS} and the Base64 of its AES cipher text, so that it is known
 * again: it is never encrypted twice, and a plain value decrypts to itself.
 * The key is the setting (system property) oracle.portal.wcs.key, of 16, 24
 * or 32 characters; without it, the built-in one that the shipped files use.
 */
public class SecurityUtil
{
  private static final String PREFIX = "{WCS}";
  private static final String KEY = "oracle.portal.wcs.key";

  /**
   * @param value a plain or an encrypted value, or null
   * @return the value encrypted; an encrypted value or null as it is
   */
  public static String encrypt(String value)
  {
    if (value == null || value.startsWith(PREFIX))
    {
      return value;
    }
    byte[] data = crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8));
    return PREFIX + Base64.getEncoder().encodeToString(data);
  }

  /**
   * @param value a value that encrypt returned, or a plain value, or null
   * @return the plain value
   */
  public static String decrypt(String value)
  {
    if (value == null || !value.startsWith(PREFIX))
    {
      return value;
    }
    byte[] data = Base64.getDecoder().decode(value.substring(PREFIX.length()));
    return new String(crypt(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
  }

  private static byte[] crypt(int mode, byte[] data)
  {
    try
    {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(mode, new SecretKeySpec(
        System.getProperty(KEY, "oracle.portal.wc").getBytes(StandardCharsets.UTF_8), "AES"));
      return cipher.doFinal(data);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException("Cannot " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt")
        + ": " + e);
    }
  }
}
