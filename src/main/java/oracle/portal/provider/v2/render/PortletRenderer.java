package oracle.portal.provider.v2.render;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.security.AccessControlException;

/**
 * Renders a portlet: the <code>&lt;renderer&gt;</code> of a portlet definition.
 */
public abstract class PortletRenderer
{
  /**
   * Writes the portlet's markup for the request.
   * @param request the render request
   */
  public abstract void render(PortletRenderRequest request)
    throws PortletException, AccessControlException;
}
