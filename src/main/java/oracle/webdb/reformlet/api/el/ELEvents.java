package oracle.webdb.reformlet.api.el;

import java.util.HashMap;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.renderer.ReformletHtmlRenderer;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * EL representation of the portlet's events: the link of an event by the
 * event's name, with its parameters' values from the current data row.
 */
public class ELEvents extends HashMap
{
  private ReformletRenderContext mRc;

  /**
   * @param rc the render context
   */
  public ELEvents(ReformletRenderContext rc)
  {
    mRc = rc;
  }

  /**
   * @param key an event's name
   * @return the event's link, or null
   */
  public Object get(Object key)
  {
    // Any failure to build the link is logged and gives null, so EL sees no value instead of the
    // render failing.
    try
    {
      return ReformletHtmlRenderer.renderEventUrl(mRc, (String)key);
    }
    catch (Exception e)
    {
      LogManager.warning("ELEvents: no link for event " + key, e);
      return null;
    }
  }
}
