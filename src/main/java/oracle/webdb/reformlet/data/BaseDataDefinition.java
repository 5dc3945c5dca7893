package oracle.webdb.reformlet.data;

import java.io.Writer;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.reformlet.util.ProviderSaveUtils;

/**
 * What the reformlet's data definitions share: the run-time values a request
 * hands to the data source and the version of the saved definition.
 */
public abstract class BaseDataDefinition
{
  /**
   * Puts into the session map what the data source needs of the request: the
   * portlet instance's name (<code>_reformlet_portlet_instance_name_</code>),
   * the portal user (<code>_reformlet_portal_user_</code>) and the locale
   * (<code>_reformlet_locale_</code>). Without a request (a run outside the
   * portal) the map stays as it is.
   * @param po the customization of the portlet instance
   * @param session the parameters and session values by name
   * @param req the render request, or null
   */
  public void prepareRunTime(ReformletPersonalizationObject po, Map session, PortletRenderRequest req)
  {
    // With no request or no session map, nothing is added.
    if (req != null && session != null)
    {
      // The instance name is added only when the request has a portlet instance. User and locale
      // are always put, as the request gives them.
      if (req.getPortletInstance() != null)
      {
        session.put("_reformlet_portlet_instance_name_", req.getPortletInstance().getInstanceName());
      }
      session.put("_reformlet_portal_user_", req.getUser());
      session.put("_reformlet_locale_", req.getLocale());
    }
  }

  /**
   * Writes the definition's own elements: its <code>version</code>.
   * @param writer where the definition's XML goes
   * @param po the customization of the portlet instance
   */
  public void saveToXML(Writer writer, ReformletPersonalizationObject po) throws ReformletException
  {
    try
    {
      // Any failure, including one from getVersion, is reported as ReformletException
      // "XmlBadSerialize".
      ProviderSaveUtils.writeNode(writer, "version", getVersion(), false);
    }
    catch (Exception e)
    {
      throw new ReformletException(e, "XmlBadSerialize");
    }
  }

  /**
   * @return the version of the definition's form
   */
  protected abstract String getVersion();
}
