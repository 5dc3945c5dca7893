package oracle.portal.wcs.client;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The help of the Web Clipping Studio, by Studio action.
 */
public class StudioHelpJsp extends HelpJsp
{
  /**
   * @param locale the user's locale
   * @param action the Studio's action, or null
   * @return the toolbar's buttons as {label, what it does}, or null if the help has none
   */
  public static String[][] getButtonHelp(Locale locale, String action)
  {
    ResourceBundle bundle = ClientMessagesUtil.getBundle(locale);
    // Unlike the task count, the buttons are read in the user's locale. Actions without help of
    // their own get the Studio's buttons.
    String prefix = getKeyPrefix(bundle, action) + "BUTTON_";
    Vector buttons = new Vector();
    // Stops at the first missing LABEL. A LABEL without its TEXT throws MissingResourceException.
    for (int i = 1; bundle.containsKey(prefix + i + "_LABEL"); i++)
    {
      buttons.addElement(new String[] {bundle.getString(prefix + i + "_LABEL"),
        bundle.getString(prefix + i + "_TEXT")});
    }
    // null rather than an empty array when the help has no buttons.
    return buttons.isEmpty() ? null : (String[][]) buttons.toArray(new String[buttons.size()][]);
  }
}
