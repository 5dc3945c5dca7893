package oracle.webdb.wcs.client.omniportlet;

import oracle.portal.wcs.client.StudioToolbarJsp;

/**
 * The OmniPortlet Studio's toolbar (/wcstudio/jsp/toolbar.jsp): the Web Clipping Studio's.
 */
public class OmniPortletToolbarJsp extends StudioToolbarJsp
{
  /**
   * Built once when the class loads, so every caller shares it without locking.
   */
  private static OmniPortletToolbarJsp sInstance = new OmniPortletToolbarJsp();

  /**
   * @return the one instance
   */
  public static OmniPortletToolbarJsp getOmniPortletToolbarInstance()
  {
    return sInstance;
  }
}
