package oracle.portal.utils.xml.v2;

/**
 * An element of an XML definition could not be turned into objects.
 */
public class NodeHandlerException extends Exception
{
  /**
   * @param msg the message
   */
  public NodeHandlerException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the root cause
   */
  public NodeHandlerException(Throwable cause)
  {
    // The message becomes the cause's toString, as Exception(Throwable) sets it.
    super(cause);
  }
}
