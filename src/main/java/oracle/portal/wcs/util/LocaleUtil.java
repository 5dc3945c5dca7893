package oracle.portal.wcs.util;

import java.util.Locale;

/**
 * Converts locales to and from their names.
 */
public class LocaleUtil
{
  /**
   * @param name a locale name such as en_US or en-US, or null
   * @return the locale; the default locale for null
   */
  public static Locale parseLocale(String name)
  {
    if (name == null)
    {
      return Locale.getDefault();
    }
    // Underscores become hyphens, since forLanguageTag reads only the hyphen form. For example,
    // en_US gives en-US.
    return Locale.forLanguageTag(name.replace('_', '-'));
  }

  /**
   * @param locale a locale
   * @return its HTML LANG value, such as en-US
   */
  public static String parseLocale(Locale locale)
  {
    // Always uses hyphens. For example, Locale.US gives en-US.
    return locale.toLanguageTag();
  }
}
