package oracle.portal.wcs.client;

import javax.servlet.http.HttpServletRequest;

/**
 * The Web Clipping Studio's pages: what they share.
 */
public class StudioJsp
{
  /**
   * @param request a request to a Studio page
   * @return what it says about the user
   */
  public WcStudioRequestContext createRequestContext(HttpServletRequest request)
  {
    return new WcStudioRequestContext(request);
  }
}
