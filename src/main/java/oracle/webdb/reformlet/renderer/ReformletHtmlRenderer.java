package oracle.webdb.reformlet.renderer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.event.EventUtils;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.url.UrlUtils;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.el.ELOmniportlet;
import oracle.webdb.reformlet.api.el.ELRectangular;
import oracle.webdb.reformlet.definition.EventDefinition;
import oracle.webdb.reformlet.definition.EventParameterDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * Renders an OmniPortlet portlet as HTML through its layout: runs the
 * portlet's data, then writes its header, the layout's heading, the layout's
 * body once for each row, the layout's footer and its footer, each with the
 * <code>##column##</code>, <code>##parameter##</code> and <code>##OP_...##</code>
 * values put in. A failure is shown in the portlet as an error.
 */
public class ReformletHtmlRenderer extends ReformletRenderer
{
  /** The HTML layout's property written before the rows. */
  public static final String LAYOUT_HEADING = "heading";

  /** The HTML layout's property written for each row. */
  public static final String LAYOUT_BODY = "body";

  /** The HTML layout's property written after the rows. */
  public static final String LAYOUT_FOOTER = "footer";

  public void render(ReformletRenderContext rc) throws ReformletException
  {
    ReformletDefinition def = rc.getPortlet().getDefinition();
    ReformletPersonalizationObject cust = rc.getCustomizations();
    try
    {
      rc.setDataSourceContext(def.getData().createContext(rc.getPortletRenderRequest(), cust));
      // The result set is pushed so that ##column## references in the header and footer resolve
      // against it.
      rc.pushData(rc.getDataSourceContext().execute(1, Integer.MAX_VALUE));

      Map layout = (Map)rc.getELOmniportlet().get(ELOmniportlet.ATTR_LAYOUT_LEXICAL);
      write(rc, rc.substituteColumnValues(def.getHeader().getText(cust)));
      write(rc, layout.get(LAYOUT_HEADING));
      for (Iterator rows = new ELRectangular(rc.getHttpServletRequest()).getRows(); rows.hasNext(); )
      {
        // The row object is not used here. The body is written once for each step of the iterator,
        // so with zero rows only the header, heading, footer parts appear.
        rows.next();
        write(rc, layout.get(LAYOUT_BODY));
      }
      // Clears the current row so the footer is not written with the last row still current.
      rc.setCurrentELRow(null);
      write(rc, layout.get(LAYOUT_FOOTER));
      write(rc, rc.substituteColumnValues(def.getFooter().getText(cust)));
    }
    catch (Exception e)
    {
      LogManager.severe("ReformletHtmlRenderer.render failed", e);
      rc.setCurrentException(e);
      // Open tables are closed first so the error markup is not left inside an unfinished table.
      rc.closeAllOpenTableTags();
      PortletRenderRequest pr = rc.getPortletRenderRequest();
      StringWriter error = new StringWriter();
      try
      {
        PortletRendererUtil.renderError(pr, error, pr.getLocale(), XMLUtil.escapeXML(e.getMessage(), false));
      }
      catch (IOException io)
      {
        // Only a failure to render the error itself escapes. The original exception is logged and
        // shown in the portlet, not rethrown.
        throw new ReformletException(io, "RendOutputError");
      }
      rc.writeOutput(error.toString());
    }
    finally
    {
      // Runs after success and failure alike; it is skipped when no data source context is set.
      if (rc.getDataSourceContext() != null)
      {
        rc.getDataSourceContext().dispose();
      }
    }
  }

  /**
   * @return the name of the portlet's HTML form, unique on the page
   */
  public static String renderFormName(ReformletRenderContext rc)
  {
    return UrlUtils.htmlFormName(rc.getPortletRenderRequest(), null);
  }

  /**
   * @param event an event's name, such as EVENT1 (any case)
   * @return the link that raises the event, its parameters' values taken from
   *   the render context's current data, or null if the portlet has no such event
   */
  public static String renderEventUrl(ReformletRenderContext rc, String event) throws ReformletException
  {
    return renderEventUrl(rc, event, null);
  }

  /**
   * @param event an event's name, such as EVENT1 (any case)
   * @param row the values of the row by column name, or null for the render
   *   context's current data
   * @return the link that raises the event with its parameters' values, or
   *   null if the portlet has no such event
   */
  public static String renderEventUrl(ReformletRenderContext rc, String event, HashMap row)
    throws ReformletException
  {
    PortletRenderRequest pr = rc.getPortletRenderRequest();
    Vector events = rc.getPortlet().getDefinition().getEventDefinitions();
    for (int i = 0; i < events.size(); i++)
    {
      EventDefinition ed = (EventDefinition)events.get(i);
      // Names match ignoring case and the first matching definition wins. If none matches, the
      // method returns null.
      if (ed.getName().equalsIgnoreCase(event))
      {
        ArrayList params = ed.getEventParameters();
        NameValue[] values = new NameValue[params.size()];
        for (int j = 0; j < values.length; j++)
        {
          EventParameterDefinition epd = (EventParameterDefinition)params.get(j);
          // Each binding is wrapped as ##binding## and resolved like any column reference, without
          // URL encoding. A binding DEPTNO becomes "##DEPTNO##".
          values[j] = new NameValue(epd.getName(), rc.substituteColumnValues(
            "##" + epd.getBinding(rc.getCustomizations()) + "##", row, false, pr.getURLCharSet()));
        }
        try
        {
          return EventUtils.constructEventLink(pr, ed.getName(), values, true, true);
        }
        catch (Exception e)
        {
          throw new ReformletException(e, "EventUrlError", e.getMessage());
        }
      }
    }
    return null;
  }

  private static void write(ReformletRenderContext rc, Object text) throws ReformletException
  {
    // Null layout parts are skipped; any other value must be a String.
    if (text != null)
    {
      rc.writeOutput((String)text);
    }
  }
}
