package oracle.portal.wcs.client;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.engine.WcProviderEngine;
import oracle.portal.wcs.provider.WcPortletInstance;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.repository.NoClipDefFoundException;

/**
 * What a request that the render manager forwards to a page of the Web
 * Clipping portlet says: its render request (the request attribute
 * oracle.portal.PortletRenderRequest) and the portlet instance's clipping.
 */
public class WcProviderInlineRequestContext
{
  private PortletRenderRequest mRenderRequest;

  /**
   * @param request the page's request
   */
  public WcProviderInlineRequestContext(HttpServletRequest request)
  {
    // This is null when the request did not come through the render manager.
    mRenderRequest = (PortletRenderRequest)request.getAttribute(HttpCommonConstants.PORTLET_RENDER_REQUEST);
  }

  /**
   * @return the portlet's render request
   */
  public PortletRenderRequest getPortletRenderRequest()
  {
    return mRenderRequest;
  }

  /**
   * @return the key of the portlet instance's clipping
   */
  public ClippingKey getClippingKey()
  {
    // The portlet's instance must be a WcPortletInstance, or this cast throws ClassCastException.
    return ((WcPortletInstance)mRenderRequest.getPortletInstance()).getClippingKey();
  }

  /**
   * @return the portlet instance's clipping, or null if it has none yet
   * @throws SQLException if the repository fails
   */
  public ClippingDef getClippingDef() throws SQLException
  {
    try
    {
      return WcProviderEngine.getRepository().getClippingDef(getClippingKey());
    }
    catch (NoClipDefFoundException e)
    {
      // No clipping yet becomes null, so callers test for null instead of catching.
      return null;
    }
  }
}
