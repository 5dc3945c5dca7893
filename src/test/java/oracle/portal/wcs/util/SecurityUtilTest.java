package oracle.portal.wcs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The provider.xml passwords: provider.xml is written again with what it read,
 * so a password is encrypted once, and a plain one still reads.
 */
public class SecurityUtilTest
{
  @Test
  public void encryptsOnceAndDecryptsBack()
  {
    String encrypted = SecurityUtil.encrypt("s3cret pässword");
    assertFalse(encrypted.contains("s3cret"));
    assertEquals(encrypted, SecurityUtil.encrypt(encrypted));
    assertEquals("s3cret pässword", SecurityUtil.decrypt(encrypted));
    assertEquals("plain", SecurityUtil.decrypt("plain"));
    assertNull(SecurityUtil.encrypt(null));
    assertNull(SecurityUtil.decrypt(null));
  }
}
