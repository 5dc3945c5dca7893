package oracle.panama.wcs.client;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.wcs.client.StudioJsp;

/**
 * The Wireless and OmniPortlet pages' Studio (/wcstudio/jsp/): the Web
 * Clipping Studio's, with the images of its own folder.
 */
public class WirelessStudioJsp extends StudioJsp
{
  /**
   * Created when the class loads and shared by every caller of getWirelessStudioInstance.
   */
  private static WirelessStudioJsp sInstance = new WirelessStudioJsp();

  /**
   * @return the one instance
   */
  public static WirelessStudioJsp getWirelessStudioInstance()
  {
    return sInstance;
  }

  /**
   * @param request a request to a page of /wcstudio/jsp/
   * @return the link of the Studio's images folder, relative to the page
   */
  public String imageLink(HttpServletRequest request)
  {
    // This is a fixed relative link, whatever the request. Pages under /wcstudio/jsp/ resolve it
    // to /wcstudio/img/.
    return "../img/";
  }
}
