package oracle.portal.provider.v2.render;

import java.io.IOException;

import oracle.portal.provider.v2.PortletException;

/**
 * Renders one page of a portlet (a mode and content type) for the
 * render manager.
 */
public abstract class ManagedRenderer
{
  /**
   * Sets up the response (content type, caching headers).
   * @return false if the body need not be rendered
   */
  public abstract boolean prepareResponse(PortletRenderRequest request)
    throws PortletException;

  /**
   * Writes the body of the page.
   */
  public abstract void renderBody(PortletRenderRequest request)
    throws PortletException, IOException;

  /** @return the content type of the page */
  public abstract String getContentType();

  /** @param contentType the content type of the page */
  public abstract void setContentType(String contentType);
}
