package oracle.portal.wcs.client;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.wcs.util.LocaleUtil;

/**
 * What a request to the Web Clipping Studio's pages says about the user.
 */
public class WcStudioRequestContext
{
  private Locale mLocale;

  /**
   * @param request a request to a Studio page; its parameter _locale names the user's locale
   */
  public WcStudioRequestContext(HttpServletRequest request)
  {
    String name = request.getParameter("_locale");
    mLocale = name == null ? request.getLocale() : LocaleUtil.parseLocale(name);
  }

  /**
   * @return the user's locale: the parameter _locale, or else the browser's
   */
  public Locale getLocale()
  {
    return mLocale;
  }
}
