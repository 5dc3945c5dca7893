package oracle.portal.provider.v2;

/**
 * The portlet or its data exists already.
 */
public class PortletAlreadyExistsException extends PortletException
{
  /** Creates an exception without a message. */
  public PortletAlreadyExistsException()
  {
    // The cast selects PortletException's String constructor, because a bare null would also match
    // its Throwable constructor.
    super((String)null);
  }

  /**
   * @param msg the message
   */
  public PortletAlreadyExistsException(String msg)
  {
    super(msg);
  }
}
