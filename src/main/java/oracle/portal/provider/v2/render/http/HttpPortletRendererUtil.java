package oracle.portal.provider.v2.render.http;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.render.PortletRenderRequest;

/**
 * Sets the caching headers of a portlet's response and redirects it. The
 * response is the one the render request holds.
 */
public class HttpPortletRendererUtil
{
  private HttpPortletRendererUtil()
  {
  }

  /**
   * Lets Web Cache keep the portlet until it is invalidated or expires,
   * varying by the portal's cache headers and the checksum cookie.
   * @param minutes the longest time to keep it
   */
  public static void useInvalidationCaching(PortletRenderRequest request, int minutes)
  {
    // minutes is converted to seconds, e.g. 5 gives "max-age=300" followed by the vary settings.
    // Values above 35791394 overflow the int.
    getResponse(request).setHeader(HttpCommonConstants.WC_EXPIRES_HEADER,
      "max-age=" + (minutes * 60) + HttpCommonConstants.WC_VARY_HEADERS
      + HttpCommonConstants.WC_VARY_COOKIES);
  }

  /**
   * Lets the portal keep the portlet for a time.
   * @param level HttpCommonConstants.USER_LEVEL (one copy a user) or
   *   SYSTEM_LEVEL (one copy for all)
   * @param minutes how long
   */
  public static void setCacheExpires(PortletRenderRequest request, int level, int minutes)
  {
    HttpServletResponse response = getResponse(request);
    // Sent as minutes, unconverted, unlike the Web Cache header.
    response.setHeader(HttpCommonConstants.EXPIRES_HEADER, String.valueOf(minutes));
    response.setHeader(HttpCommonConstants.CACHE_LEVEL_HEADER,
      (level == HttpCommonConstants.USER_LEVEL) ? HttpCommonConstants.CACHE_LEVEL_USER
                                                : HttpCommonConstants.CACHE_LEVEL_SYSTEM);
  }

  /**
   * Tells Web Cache that the portlet's markup holds ESI tags.
   */
  public static void addGeneratesESIHeader(PortletRenderRequest request)
  {
    // addHeader keeps any value already set under this header, such as the max-age from
    // useInvalidationCaching, and adds this one alongside it.
    getResponse(request).addHeader(HttpCommonConstants.WC_EXPIRES_HEADER,
                                   HttpCommonConstants.WC_GENERATES_ESI);
  }

  /**
   * Redirects the response.
   * @param url where to
   */
  public static void sendRedirect(PortletRenderRequest request, String url) throws IOException
  {
    // As the servlet API defines, this throws IllegalStateException once the response is
    // committed.
    getResponse(request).sendRedirect(url);
  }

  private static HttpServletResponse getResponse(PortletRenderRequest request)
  {
    // Null if the request holds no servlet response under this attribute.
    return (HttpServletResponse)request.getAttribute(HttpCommonConstants.SERVLET_RESPONSE);
  }
}
