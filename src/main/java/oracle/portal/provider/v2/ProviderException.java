package oracle.portal.provider.v2;

import oracle.portal.utils.v2.ContainerException;

/**
 * A provider operation failed.
 */
public class ProviderException extends ContainerException
{
  /**
   * @param msg the message
   */
  public ProviderException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the root cause
   */
  public ProviderException(Throwable cause)
  {
    // Extends ContainerException, so container-level handlers also catch provider failures.
    super(cause);
  }
}
