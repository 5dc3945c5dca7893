package oracle.portal.provider.v2.security;

import oracle.portal.provider.v2.ProviderException;

/**
 * Provides services for securely encoding and decoding data.
 */
public interface CipherManager {
  /**
   * Failures in either direction are reported as ProviderException.
   */
  public byte[] encode(byte[] data) throws ProviderException;
  public byte[] decode(byte[] data) throws ProviderException;
}
