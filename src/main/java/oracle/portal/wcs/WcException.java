package oracle.portal.wcs;

import java.util.Locale;
import java.util.MissingResourceException;

import oracle.portal.wcs.client.ClientMessagesUtil;

/**
 * A Web Clipping error whose message is a key of the ClientMessage bundle
 * (or a text of its own, shown as it is).
 */
public class WcException extends Exception
{
  /**
   * @param messageKey the message's key in ClientMessage, or its text
   */
  public WcException(String messageKey)
  {
    super(messageKey);
  }

  /**
   * @param locale the user's locale
   * @return the message in the locale
   */
  public String getLocalizedMessage(Locale locale)
  {
    try
    {
      return ClientMessagesUtil.getMessage(locale, getMessage());
    }
    catch (MissingResourceException e)
    {
      // A message that is no key of the bundle is its own text, shown as it is.
      return getMessage();
    }
  }
}
