package oracle.portal.provider.v2;

/**
 * The referenced portlet or its data does not exist.
 */
public class PortletNotFoundException extends PortletException
{
  /**
   * @param msg the message
   */
  public PortletNotFoundException(String msg)
  {
    // Being a PortletException, it is also caught by handlers for PortletException.
    super(msg);
  }
}
