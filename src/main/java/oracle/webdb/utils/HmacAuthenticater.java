package oracle.webdb.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs data with a shared key (HMAC-SHA1), so that a URL the provider
 * hands out can be checked when it comes back.
 */
public class HmacAuthenticater
{
  private static final String ALGORITHM = "HmacSHA1";

  private HmacAuthenticater()
  {
  }

  /**
   * @param key the shared key
   * @param data the data to sign
   * @return the Base64 HMAC of the data's UTF-8 bytes
   */
  public static String getChecksum(String key, String data)
    throws UnsupportedEncodingException, InvalidKeyException
  {
    try
    {
      Mac mac = Mac.getInstance(ALGORITHM);
      mac.init(new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
      return HTTPUtils.base64Encode(mac.doFinal(data.getBytes("UTF-8")));
    }
    catch (NoSuchAlgorithmException e)
    {
      // Every Java platform must support HmacSHA1, so this is not expected; it is rethrown
      // unchecked.
      throw new IllegalStateException(e.getMessage());
    }
  }
}
