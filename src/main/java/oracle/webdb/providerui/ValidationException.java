package oracle.webdb.providerui;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Thrown when a builder page holds values that cannot be used; its message
 * is a message of a resource bundle.
 */
public class ValidationException extends Exception
{
  /**
   * Creates the exception.
   * @param bundle the resource bundle's name
   * @param key the message's key in the bundle
   */
  public ValidationException(String bundle, String key)
  {
    this(bundle, key, new Object[0]);
  }

  /**
   * Creates the exception.
   * @param bundle the resource bundle's name
   * @param key the message's key in the bundle
   * @param args the values of the message's {0}, {1} ...
   */
  public ValidationException(String bundle, String key, Object[] args)
  {
    // The text is resolved once, here, in the default locale. A missing bundle or key throws
    // MissingResourceException in place of this exception.
    super(MessageFormat.format(ResourceBundle.getBundle(bundle).getString(key), args));
  }
}
