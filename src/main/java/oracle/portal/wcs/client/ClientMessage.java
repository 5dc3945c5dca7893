/*
 * Supplies the English Web Clipping texts as a ListResourceBundle, keyed by name: the Studio's
 * titles and error texts, the portlet's title, description and edit-mode labels, and the help
 * pages' texts. ResourceBundle.getBundle finds it by its class name through ClientMessagesUtil.
 * WcException reads it the same way and shows its own message as it is when that message is no key
 * here. For any key that a locale-specific ClientMessage bundle lacks, ResourceBundle falls back
 * to this class, so its texts serve every locale.
 */
package oracle.portal.wcs.client;

import java.util.ListResourceBundle;

/**
 * The Web Clipping messages (English): the Studio's, the portlet's in
 * provider.xml, and the help pages' texts. A help text's key is
 * HELP_&lt;mode or Studio action&gt;_&lt;part&gt;; a task's text starts with its number.
 */
public class ClientMessage extends ListResourceBundle
{
  /**
   * Each row is a key and its String text; the table is read with getString, so a value of another
   * type would fail with a ClassCastException when looked up. For example, new
   * WcException("EDITMODE_NO_URL").getLocalizedMessage(Locale.ENGLISH) gives "Enter the address of
   * a web page first.", while new WcException("disk full") finds no key, catches the
   * MissingResourceException and gives "disk full". HELP_STUDIO_TASK_2 introduces the toolbar
   * list, which the HELP_STUDIO_BUTTON_n_LABEL and _TEXT pairs spell out for n from 1 to 4. The
   * field is package-private and static, so code in this package can read the rows directly.
   */
  static final Object[][] contents =
  {
    {"STUDIO_TITLE", "Web Clipping Studio"},
    {"STUDIO_ERROR_TITLE", "Web Clipping Studio: Error"},
    {"STUDIO_EXCEPTION_PREFIX", "The Web Clipping Studio could not complete your request:"},
    {"STUDIO_EXCEPTION_ACTION", "Click Back to return to the previous page, or Cancel to leave " +
      "the Web Clipping Studio."},
    {"STUDIO_REDIRECT_ALERT_MSG", "Returning to the page you came from."},
    {"STUDIO_HELP", "Help"},
    {"STUDIO_CHOOSE", "Choose"},
    {"STUDIO_SECTION_CHOSEN", "You chose this section. Click Finish to keep it, or Select to " +
      "choose another."},
    {"STUDIO_NO_SECTION_CHOSEN", "No section is chosen yet: click Select, then Choose beside " +
      "the section you want."},
    {"STUDIO_SECTION_NOT_FOUND", "The section is not on the page any more: click Select again."},
    {"PROVIDER_XML_PORTLET_TITLE", "Web Clipping"},
    {"PROVIDER_XML_PORTLET_DESC", "Shows a section of another web page, chosen with the " +
      "Web Clipping Studio."},
    {"SHOWMODE_NO_CLIPPING", "This portlet has no web clipping yet: click Customize to choose one."},
    {"EDITMODE_NO_URL", "Enter the address of a web page first."},
    {"EDITMODE_LBL_FINDCLIP", "Find Web Clipping"},
    {"EDITMODE_LBL_FINDCLIP_INSTR", "Enter the address of the web page that holds the content " +
      "you want, then click Start to open it in the Web Clipping Studio."},
    {"EDITMODE_LBL_URL_LOC", "URL Location"},
    {"EDITMODE_LBL_BTN", "Start"},
    {"EDITMODE_ATTR_HDRTEXT", "Web Clipping"},
    {"EDITMODE_ATTR_MSGTEXT", "The section of a web page that the portlet shows."},
    {"EDITMODE_ATTR_TITLE", "Title"},
    {"EDITMODE_ATTR_URL", "Web page"},

    {"HELP_RELATED_TOPICS", "Related Topics"},
    {"HELP_BACK_TO_TOP", "Back to Top"},

    {"HELP_EDIT_TITLE", "Edit Web Clipping"},
    {"HELP_EDIT_PAGE_USE", "Use this page to choose the section of a web page that the Web " +
      "Clipping portlet shows, and how the portlet shows it."},
    {"HELP_EDIT_TASK_TITLE", "To edit a Web Clipping portlet:"},
    {"HELP_EDIT_TASK_1", "1) In URL Location, enter the address of the web page that holds the " +
      "content you want, then click Start to open it in the Web Clipping Studio."},
    {"HELP_EDIT_TASK_2", "2) In the Studio, browse to the page, choose the section you want, " +
      "then click Finish to come back to this page."},
    {"HELP_EDIT_TASK_3", "3) Enter the portlet's title and description, and the time out in " +
      "seconds after which the portlet stops waiting for the web page."},
    {"HELP_EDIT_TASK_4", "4) Choose which parameters of the web page users may personalize, " +
      "and give their default values."},
    {"HELP_EDIT_PAGE_ACTIONS", "Click Apply to save your changes and stay on this page, OK to " +
      "save them and return to the portal page, or Cancel to return without saving them."},

    {"HELP_SHOW_TITLE", "Web Clipping Portlet"},
    {"HELP_SHOW_PAGE_USE", "The Web Clipping portlet shows a section of another web page, " +
      "chosen with the Web Clipping Studio, as it is each time the portal page is shown."},
    {"HELP_SHOW_TASK_TITLE", "To work with a Web Clipping portlet:"},
    {"HELP_SHOW_TASK_1", "1) Read the clipped section; its links lead to the web site it " +
      "comes from."},
    {"HELP_SHOW_TASK_2", "2) To clip another section or another page, click Edit in the " +
      "portlet's header and open the Web Clipping Studio."},
    {"HELP_SHOW_TASK_3", "3) If the portlet shows a message instead of the section, the web " +
      "page could not be read in time: check its address and time out on the Edit page."},
    {"HELP_SHOW_PAGE_ACTIONS", "Click Edit in the portlet's header to change the clipping."},

    {"HELP_STUDIO_TITLE", "Web Clipping Studio"},
    {"HELP_STUDIO_PAGE_USE", "Use the Web Clipping Studio to browse to a web page and choose " +
      "the section of it that your Web Clipping portlet shows."},
    {"HELP_STUDIO_TASK_TITLE", "To choose a web clipping:"},
    {"HELP_STUDIO_TASK_1", "1) Browse to the web page that holds the content you want: follow " +
      "its links and fill in its forms as usual, the Studio keeps you inside it."},
    {"HELP_STUDIO_TASK_2", "2) Use the buttons of the Studio's toolbar:"},
    {"HELP_STUDIO_TASK_3", "3) When you have chosen a section, click Finish to keep it."},
    {"HELP_STUDIO_BUTTON_1_LABEL", "Back"},
    {"HELP_STUDIO_BUTTON_1_TEXT", "Returns to the page you browsed before."},
    {"HELP_STUDIO_BUTTON_2_LABEL", "Select"},
    {"HELP_STUDIO_BUTTON_2_TEXT", "Marks the sections of the current page that can be clipped; " +
      "click Choose beside the one you want."},
    {"HELP_STUDIO_BUTTON_3_LABEL", "Finish"},
    {"HELP_STUDIO_BUTTON_3_TEXT", "Saves the chosen section as the portlet's clipping and " +
      "returns to the page you came from."},
    {"HELP_STUDIO_BUTTON_4_LABEL", "Cancel"},
    {"HELP_STUDIO_BUTTON_4_TEXT", "Leaves the Studio and keeps the portlet's clipping as it was."},
    {"HELP_STUDIO_PAGE_ACTIONS", "Click Finish to save the chosen section, or Cancel to leave " +
      "without changes."}
  };

  /**
   * ListResourceBundle calls this to build its key table on the first lookup, and answers later
   * lookups from that table.
   */
  public Object[][] getContents()
  {
    // Returns the shared array itself, not a copy, so any change to its rows would reach every
    // caller.
    return contents;
  }
}
