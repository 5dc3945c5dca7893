package oracle.panama.wcs.client;

import oracle.portal.wcs.client.StudioJsJsp;

/**
 * The Wireless pages' script (js.jsp, studio.js): the Web Clipping Studio's.
 */
public class WirelessStudioJsJsp extends StudioJsJsp
{
  /**
   * Created when the class loads and shared by every caller.
   */
  private static WirelessStudioJsJsp sInstance = new WirelessStudioJsJsp();

  /**
   * @return the one instance
   */
  public static WirelessStudioJsJsp getWirelessStudioJsInstance()
  {
    return sInstance;
  }
}
