package oracle.portal.wcs.provider;

import oracle.portal.provider.v2.render.http.ResourceRenderer;

/**
 * Renders the Web Clipping portlet's show page (the controller's showPage.jsp),
 * which the portal may keep for the &lt;cacheExpires&gt; minutes.
 */
public class WcResourceRenderer extends ResourceRenderer
{
  /**
   * @param minutes how long the portal may keep the rendered clipping
   */
  public void setCacheExpires(String minutes)
  {
    // The cacheExpires text is passed on unchanged as the page expiry.
    setPageExpires(minutes);
  }
}
