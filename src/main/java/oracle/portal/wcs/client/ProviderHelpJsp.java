package oracle.portal.wcs.client;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.wcs.util.LocaleUtil;

/**
 * The help of the Web Clipping portlet's edit and show modes.
 */
public class ProviderHelpJsp extends HelpJsp
{
  /**
   * @param request the request to the edit mode's help, with the parameter _locale
   * @return the locale it names, or else the browser's
   */
  public static Locale getEditLocale(HttpServletRequest request)
  {
    String name = request.getParameter("_locale");
    // Without _locale this is the request's Accept-Language locale, or the server's default if the
    // browser sends none.
    return name == null ? request.getLocale() : LocaleUtil.parseLocale(name);
  }

  /**
   * @param request the portlet's render request in show mode
   * @return the user's locale: that of the render request, which is the request's
   */
  public static Locale getShowLocale(HttpServletRequest request)
  {
    return request.getLocale();
  }

  /**
   * @return the absolute URL of a provider file for the edit mode's help
   */
  public static String getProviderEditLink(HttpServletRequest request, String path)
  {
    // Both modes link to the same provider files.
    return getProviderLink(request, path);
  }

  /**
   * @return the absolute URL of a provider file for the show mode's help
   */
  public static String getProviderShowLink(HttpServletRequest request, String path)
  {
    return getProviderLink(request, path);
  }
}
