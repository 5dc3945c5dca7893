package oracle.portal.provider.v2.render.http;

import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.render.PortletRenderRequest;

/**
 * A resource renderer for validation-based caching: the portal sends the
 * version of the content it holds; if it is still valid the portal is told
 * to use its copy and nothing is rendered, otherwise the content is
 * rendered with its new version for the portal to keep.
 */
public class ResourceValidateRenderer extends ResourceRenderer
{
  /**
   * @return the version of the content as it would be rendered now, or
   *   null if it is not to be cached
   */
  public String getNewVersion(PortletRenderRequest request)
  {
    // With no version, no caching headers are sent, so every request renders in full.
    return null;
  }

  /**
   * @param oldVersion the version the portal holds, or null
   * @return true if the portal's copy can be used
   */
  public boolean isValid(PortletRenderRequest request, String oldVersion)
  {
    // Always false here, so the portal's copy is never used.
    return false;
  }

  /**
   * Tells the portal to use its copy if that is still valid (and then
   * renders nothing), else sends the new version and prepares the page.
   */
  public boolean prepareResponse(PortletRenderRequest request) throws PortletException
  {
    HttpServletResponse response = (HttpServletResponse)request.getAttribute(
      HttpCommonConstants.SERVLET_RESPONSE);
    // Null when the portal holds no copy.
    String oldVersion = request.getOriginalHeader(HttpCommonConstants.CACHE_VERSION_HEADER);
    if (isValid(request, oldVersion))
    {
      response.setHeader(HttpCommonConstants.CACHE_USE_HEADER,
                         HttpCommonConstants.CACHE_USE_HEADER_VALUE);
      // Returning false renders nothing, and the response is never wrapped, because
      // super.prepareResponse is skipped.
      return false;
    }

    String newVersion = getNewVersion(request);
    // The version and the update instruction are sent only when a new version exists; otherwise
    // the portal is told nothing to keep.
    if (newVersion != null)
    {
      response.setHeader(HttpCommonConstants.CACHE_VERSION_HEADER, newVersion);
      response.setHeader(HttpCommonConstants.CACHE_USE_HEADER,
                         HttpCommonConstants.CACHE_UPDATE_HEADER_VALUE);
    }
    return super.prepareResponse(request);
  }
}
