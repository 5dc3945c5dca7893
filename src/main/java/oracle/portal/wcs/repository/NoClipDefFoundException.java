package oracle.portal.wcs.repository;

import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.WcException;

/**
 * The repository holds no clipping definition for a key.
 */
public class NoClipDefFoundException extends WcException
{
  /**
   * @param key the key that has no definition
   */
  public NoClipDefFoundException(ClippingKey key)
  {
    // The message carries the key, so the log tells which clipping was missing.
    super("No clipping definition found for " + key);
  }
}
