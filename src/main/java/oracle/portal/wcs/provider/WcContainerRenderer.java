package oracle.portal.wcs.provider;

import java.io.IOException;
import java.util.Map;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.DefaultContainerRenderer;
import oracle.portal.provider.v2.render.PortletRenderRequest;

/**
 * The container of the Web Clipping portlets: the default one, but for the
 * edit modes, whose page (urlservices_mig_editPortlet.jsp) is a whole HTML
 * page with its own title bar and buttons.
 */
public class WcContainerRenderer extends DefaultContainerRenderer
{
  /**
   * Writes the portlet header, in any mode but edit and edit defaults.
   */
  public void renderPortletHeader(PortletRenderRequest request, Map params)
    throws PortletException, IOException
  {
    // The edit page draws its own title bar and buttons, so the default header is left out in the
    // edit modes.
    if (!isEditMode(request))
    {
      super.renderPortletHeader(request, params);
    }
  }

  /**
   * Writes the portlet footer, in any mode but edit and edit defaults.
   */
  public void renderPortletFooter(PortletRenderRequest request, Map params)
    throws PortletException, IOException
  {
    // Tests the same modes as the header, so a page never gets a footer without its header.
    if (!isEditMode(request))
    {
      super.renderPortletFooter(request, params);
    }
  }

  private static boolean isEditMode(PortletRenderRequest request)
  {
    // Modes 3 and 5 are the two edit modes the class comment names. Both callers depend on this
    // one list.
    return request.getMode() == 3 || request.getMode() == 5;
  }
}
