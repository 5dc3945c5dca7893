package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import oracle.portal.provider.v2.PortletException;

/**
 * Writes the container markup around a portlet: its header and footer, and
 * the header and footer of its customization form. The map holds the
 * settings: <code>_portletTitle</code>, <code>_renderCustomize</code>,
 * <code>_actionParamName</code>, <code>_editFormName</code>,
 * <code>_helpURL</code>, <code>_printWriter</code>, <code>_renderMode</code>.
 */
public interface PortletContainerRenderer
{
  /** Writes the portlet header. */
  public void renderPortletHeader(PortletRenderRequest request, Map params)
    throws PortletException, IOException;

  /** Writes the portlet footer. */
  public void renderPortletFooter(PortletRenderRequest request, Map params)
    throws PortletException, IOException;

  /** Writes the start of the customization form. */
  public void renderEditHeader(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException;

  /** Writes the end of the customization form. */
  public void renderEditFooter(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException;
}
