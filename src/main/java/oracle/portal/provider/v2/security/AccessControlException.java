package oracle.portal.provider.v2.security;

import oracle.portal.provider.v2.PortletException;

/**
 * The user may not perform the requested operation on a portlet.
 */
public class AccessControlException extends PortletException
{
  /**
   * @param msg the message
   */
  public AccessControlException(String msg)
  {
    // This is a PortletException, while AuthenticationException is a ProviderException, so the two
    // are caught separately.
    super(msg);
  }
}
