package oracle.portal.provider.v2.security;

import oracle.portal.provider.v2.ProviderException;

/**
 * The user could not be authenticated.
 */
public class AuthenticationException extends ProviderException
{
  /**
   * @param msg the message
   */
  public AuthenticationException(String msg)
  {
    // This is a ProviderException, not a PortletException like AccessControlException, so handlers
    // for one do not catch the other.
    super(msg);
  }
}
