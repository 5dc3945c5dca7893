package oracle.panama.wcs.client;

import oracle.portal.wcs.client.StudioPageJsp;

/**
 * The Wireless pages' page frame (page.jsp, treeclip.jsp): the Web Clipping Studio's.
 */
public class WirelessStudioPageJsp extends StudioPageJsp
{
  /**
   * Created when the class loads and shared by every caller.
   */
  private static WirelessStudioPageJsp sInstance = new WirelessStudioPageJsp();

  /**
   * @return the one instance
   */
  public static WirelessStudioPageJsp getWirelessStudioPageInstance()
  {
    return sInstance;
  }
}
