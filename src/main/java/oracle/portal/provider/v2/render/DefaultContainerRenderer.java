package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.utils.xml.v2.XMLUtil;

/**
 * Writes the portlet container as plain HTML: a table with a title bar (and a
 * Customize link to the portal's design page) around the portlet body, and a
 * form with OK, Apply and Cancel buttons around customization pages.
 */
public class DefaultContainerRenderer implements PortletContainerRenderer
{
  /**
   * Opens the portlet table and writes its title bar.
   */
  public void renderPortletHeader(PortletRenderRequest request, Map params)
    throws PortletException, IOException
  {
    PrintWriter out = getWriter(request, params);
    // This table stays open and renderPortletFooter closes it, so the two calls must be made as a
    // pair.
    out.print("<table class=\"portlet\" border=\"0\" width=\"100%\">");
    if (request.getRenderContext().hasTitle())
    {
      out.print("<tr><th align=\"left\">");
      out.print(getTitle(params));
      out.print("</th>");
      String designUrl = request.getRenderContext().getDesignURL();
      // The link needs Boolean.TRUE itself, not the string "true". It also needs edit allowed and
      // a design URL present.
      if (Boolean.TRUE.equals(params.get("_renderCustomize")) &&
          request.getRenderContext().showEdit() && designUrl != null)
      {
        out.print("<td align=\"right\"><a href=\"");
        // The separator depends on whether the URL already has a query. "/design" gives
        // "/design?_mode=3" and "/design?x=1" gives "/design?x=1&_mode=3". Escaping then turns the
        // & into &amp;.
        out.print(XMLUtil.escapeXMLAttribute(designUrl + (designUrl.indexOf('?') < 0 ? '?' : '&') + "_mode=3"));
        out.print("\">Customize</a></td>");
      }
      out.print("</tr>");
    }
    // The body cell spans two columns so it sits under both the title cell and the Customize cell.
    out.print("<tr><td colspan=\"2\">");
  }

  /**
   * Closes the portlet table.
   */
  public void renderPortletFooter(PortletRenderRequest request, Map params)
    throws PortletException, IOException
  {
    getWriter(request, params).print("</td></tr></table>");
  }

  /**
   * Opens the customization form, posting to the portal page, and writes its
   * title and buttons.
   */
  public void renderEditHeader(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException
  {
    // The buttons are written here and again in renderEditFooter, so they show above and below the
    // form.
    renderInformationFormHeader(request, out, params);
    renderButtons(request, out, params);
  }

  /**
   * Writes the buttons again and closes the customization form.
   */
  public void renderEditFooter(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException
  {
    renderButtons(request, out, params);
    renderInformationFormFooter(request, out, params);
  }

  /**
   * Opens a form posting to the portal page and writes its title bar.
   */
  public void renderInformationFormHeader(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException
  {
    Object name = params.get("_editFormName");
    out.print("<form name=\"");
    // "custform" is used when no form name is given. A given name is escaped.
    out.print((name == null) ? "custform" : XMLUtil.escapeXMLAttribute(name.toString()));
    out.print("\" method=\"POST\" action=\"");
    out.print(XMLUtil.escapeXMLAttribute(String.valueOf(request.getRenderContext().getPageURL())));
    out.print("\">");
    renderPortletTitlebar(request, out, params);
  }

  /**
   * Closes the form.
   */
  public void renderInformationFormFooter(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException
  {
    out.print("</form>");
  }

  /**
   * Writes a title bar with the portlet title and, if given, a Help link.
   */
  public void renderPortletTitlebar(PortletRenderRequest request, PrintWriter out, Map params)
    throws PortletException, IOException
  {
    out.print("<table border=\"0\" width=\"100%\"><tr><th align=\"left\">");
    out.print(getTitle(params));
    out.print("</th>");
    if (params.get("_helpURL") != null)
    {
      out.print("<td align=\"right\"><a href=\"");
      out.print(XMLUtil.escapeXMLAttribute(params.get("_helpURL").toString()));
      out.print("\">Help</a></td>");
    }
    out.print("</tr></table>");
  }

  private void renderButtons(PortletRenderRequest request, PrintWriter out, Map params)
  {
    Object action = params.get("_actionParamName");
    // _actionParamName overrides the instance's action parameter name.
    String name = XMLUtil.escapeXMLAttribute(String.valueOf((action != null) ? action
      : request.getPortletInstance().getActionParameterName()));
    // All buttons share one name, so the posted value tells them apart. The values and labels
    // arrays are matched by index and must keep the same length.
    String[] values = { "OK", "APPLY", "CANCEL" };
    String[] labels = { "OK", "Apply", "Cancel" };
    out.print("<p align=\"right\">");
    for (int i = 0; i < values.length; i++)
    {
      out.print("<button type=\"submit\" name=\"" + name + "\" value=\"" + values[i] + "\">"
                + labels[i] + "</button> ");
    }
    out.print("</p>");
  }

  private static String getTitle(Map params)
  {
    Object title = params.get("_portletTitle");
    // A missing title gives an empty title cell.
    return (title == null) ? "" : XMLUtil.escapeXMLAttribute(title.toString());
  }

  private static PrintWriter getWriter(PortletRenderRequest request, Map params) throws IOException
  {
    // A writer passed in _printWriter takes precedence, so the header and footer go where the
    // caller writes.
    PrintWriter out = (PrintWriter)params.get("_printWriter");
    return (out == null) ? request.getWriter() : out;
  }
}
