package oracle.portal.provider.v2;

/**
 * A portlet operation failed.
 */
public class PortletException extends ProviderException
{
  /**
   * @param msg the message
   */
  public PortletException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the root cause
   */
  public PortletException(Throwable cause)
  {
    // Being a ProviderException, it is caught by handlers for ProviderException.
    super(cause);
  }
}
