package oracle.portal.utils.v2;

/**
 * The base of the exceptions raised by the portlet container.
 */
public class ContainerException extends Exception
{
  /**
   * @param msg the message
   */
  public ContainerException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the root cause
   */
  public ContainerException(Throwable cause)
  {
    // The message becomes the cause's toString, as Exception(Throwable) sets it.
    super(cause);
  }
}
