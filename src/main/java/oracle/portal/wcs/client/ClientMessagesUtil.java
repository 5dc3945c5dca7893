package oracle.portal.wcs.client;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the Web Clipping messages, the bundle oracle.portal.wcs.client.ClientMessage.
 */
public class ClientMessagesUtil
{
  /**
   * The messages' bundle.
   */
  public static final String BUNDLE = "oracle.portal.wcs.client.ClientMessage";

  /**
   * @param locale the user's locale
   * @return the messages in the locale
   */
  public static ResourceBundle getBundle(Locale locale)
  {
    // ResourceBundle caches the bundle and falls back from the locale to the default locale, then
    // to the base ClientMessage.
    return ResourceBundle.getBundle(BUNDLE, locale);
  }

  /**
   * @param locale the user's locale
   * @param key the message's key
   * @return the message
   * @throws java.util.MissingResourceException if there is no such message
   */
  public static String getMessage(Locale locale, String key)
  {
    // A missing key throws MissingResourceException; WcException catches it to show its own text.
    return getBundle(locale).getString(key);
  }
}
