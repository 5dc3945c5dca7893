package oracle.portal.wcs.client;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * The texts of the help pages, from the ClientMessage bundle, for a mode of
 * the provider ("edit", "show") or an action of the Studio. A mode or action
 * without help texts of its own, or none (null), gets the Studio's.
 */
public class HelpJsp
{
  private static final String STUDIO_PREFIX = "HELP_STUDIO_";

  /**
   * The provider's static files below the context path.
   */
  private static final String PROVIDER_HTDOCS = "/htdocs/wcprovider";

  /**
   * @param mode the mode or Studio action, or null
   * @return how many tasks its help lists
   */
  public static int getNumberOfTasks(String mode)
  {
    // Counted in the root bundle whatever the user's locale, so every language lists the same
    // number of tasks.
    ResourceBundle bundle = ClientMessagesUtil.getBundle(Locale.ROOT);
    String prefix = getKeyPrefix(bundle, mode);
    int count = 0;
    // Stops at the first missing number, so the tasks must be numbered without gaps.
    while (bundle.containsKey(prefix + "TASK_" + (count + 1)))
    {
      count++;
    }
    return count;
  }

  /**
   * @return the help page's title
   */
  public static String getTitle(Locale locale, String mode)
  {
    return getText(locale, mode, "TITLE");
  }

  /**
   * @return what the page is used for
   */
  public static String getPageUse(Locale locale, String mode)
  {
    return getText(locale, mode, "PAGE_USE");
  }

  /**
   * @return the heading of the tasks
   */
  public static String getTaskTitle(Locale locale, String mode)
  {
    return getText(locale, mode, "TASK_TITLE");
  }

  /**
   * @param i the task's number, from 1 to getNumberOfTasks(mode)
   * @return the task, starting with "i) "
   */
  public static String getTask(Locale locale, String mode, int i)
  {
    return getText(locale, mode, "TASK_" + i);
  }

  /**
   * @return what the page's buttons do
   */
  public static String getPageActions(Locale locale, String mode)
  {
    return getText(locale, mode, "PAGE_ACTIONS");
  }

  /**
   * @return the heading of the related topics
   */
  public static String getRelatedTopics(Locale locale)
  {
    return ClientMessagesUtil.getMessage(locale, "HELP_RELATED_TOPICS");
  }

  /**
   * @return the text of the link to the page's top
   */
  public static String getBackToTop(Locale locale)
  {
    return ClientMessagesUtil.getMessage(locale, "HELP_BACK_TO_TOP");
  }

  /**
   * @param request the request to the page
   * @param path a path below the provider's static files, such as /help/webdbhlp.css
   * @return the absolute URL of the file on this provider
   */
  public static String getProviderLink(HttpServletRequest request, String path)
  {
    return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
      + request.getContextPath() + PROVIDER_HTDOCS + path;
  }

  /**
   * @return the start of the keys of the mode's help texts
   */
  static String getKeyPrefix(ResourceBundle bundle, String mode)
  {
    // Locale.ENGLISH keeps the upper-casing of "edit" to "EDIT" whatever the default locale is. A
    // null mode gives "HELP__", which has no TITLE, so it gets the Studio's texts.
    String prefix = "HELP_" + (mode == null ? "" : mode.toUpperCase(Locale.ENGLISH)) + "_";
    // Only TITLE is checked. A mode that has a TITLE but lacks another part makes getText throw
    // MissingResourceException.
    return bundle.containsKey(prefix + "TITLE") ? prefix : STUDIO_PREFIX;
  }

  private static String getText(Locale locale, String mode, String part)
  {
    ResourceBundle bundle = ClientMessagesUtil.getBundle(locale);
    return bundle.getString(getKeyPrefix(bundle, mode) + part);
  }
}
