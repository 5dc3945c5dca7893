package oracle.portal.provider.v2.security;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.personalize.PortletReference;

/**
 * Decides which users may see a portlet. A portlet without a security
 * manager is public.
 */
public abstract class PortletSecurityManager
{
  /**
   * @return true if the user may see the portlet in lists and add it to pages
   */
  public abstract boolean hasAccess(ProviderInstance instance, PortletDefinition definition,
                                    ProviderUser user);

  /**
   * @return true if the user may use the referenced portlet instance
   */
  public abstract boolean hasAccess(PortletReference reference, ProviderUser user)
    throws PortletNotFoundException;
}
