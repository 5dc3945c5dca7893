package oracle.portal.wcs.client;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import oracle.portal.wcs.util.LocaleUtil;

import org.jsoup.nodes.Entities;

/**
 * The Studio's toolbar (toolbar.jsp): its buttons Back, Select, Finish and
 * Cancel, whose labels and titles are the Studio help's, and a link to the help.
 */
public class StudioToolbarJsp extends StudioJsp
{
  /**
   * The buttons' scripts (studio.js), in the order of the help's buttons
   * (ClientMessage HELP_STUDIO_BUTTON_n): Back, Select, Finish, Cancel.
   */
  private static final String[] BUTTONS = { "studioAction('back')", "studioAction('select')",
    "studioExit('finish')", "studioExit('cancel')" };

  /**
   * The one toolbar instance that all requests share.
   */
  private static StudioToolbarJsp sInstance = new StudioToolbarJsp();

  /**
   * @return the toolbar's instance
   */
  public static StudioToolbarJsp getToolbarInstance()
  {
    return sInstance;
  }

  /**
   * Writes the toolbar's buttons; those of the error toolbar when the request
   * comes from the error frames (_orawcs_error).
   * @param request the toolbar's request
   * @param rq the Studio's model, or null
   * @param out the toolbar
   */
  public void writeToolbar(HttpServletRequest request, WcStudioRequestContext rq, JspWriter out)
    throws IOException
  {
    // Requests from the error frames get the error toolbar and nothing else.
    if (request.getParameter(StudioErrorJsp.ERROR_PARAM) != null)
    {
      StudioErrorJsp.getStudioErrorInstance().handleToolbarException(request, out, null);
      return;
    }
    // With no Studio model yet, the browser's locale is used.
    Locale locale = rq == null ? request.getLocale() : rq.getLocale();
    out.print("<span style=\"white-space: nowrap\">");
    writeButtons(out, locale, BUTTONS);
    out.print("&nbsp;|&nbsp;<a href=\"" + request.getContextPath()
      + "/htdocs/wcstudio/jsp/help.jsp?_locale=" + LocaleUtil.parseLocale(locale)
      + "\" target=\"_blank\">" + ClientMessagesUtil.getMessage(locale, "STUDIO_HELP") + "</a></span>");
  }

  /**
   * Writes the help's buttons that have a script, as links.
   * @param scripts each button's script, or null to leave it out
   */
  static void writeButtons(JspWriter out, Locale locale, String[] scripts) throws IOException
  {
    // Each entry is a label and a title. scripts must have at least as many entries as the help
    // has buttons.
    String[][] buttons = StudioHelpJsp.getButtonHelp(locale, null);
    String separator = "";
    for (int i = 0; i < buttons.length; i++)
    {
      if (scripts[i] != null)
      {
        // The title goes inside an attribute, so it is escaped.
        out.print(separator + "<a href=\"javascript:" + scripts[i] + "\" title=\""
          + Entities.escape(buttons[i][1]) + "\">" + buttons[i][0] + "</a>");
        // The separator is set only after a button is written, so no bar comes first or doubles
        // where a button is left out.
        separator = "&nbsp;|&nbsp;";
      }
    }
  }
}
