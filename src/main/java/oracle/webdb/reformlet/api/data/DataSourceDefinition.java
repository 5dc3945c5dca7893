package oracle.webdb.reformlet.api.data;

import java.sql.ResultSetMetaData;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * A data source of a reformlet (OmniPortlet), such as a SQL query: describes
 * its columns and gives its data.
 */
public interface DataSourceDefinition
{
  /**
   * @param po the customization of the portlet instance
   * @param session the parameters and session values by name
   * @return the columns of the data
   */
  public ResultSetMetaData getMetaData(ReformletPersonalizationObject po, Map session)
    throws ReformletException;

  /**
   * @param po the customization of the portlet instance, or null
   * @param session the parameters and session values by name
   * @param request the render request, or null
   * @return the data
   */
  public DataSourceContext createContext(ReformletPersonalizationObject po, Map session,
                                         PortletRenderRequest request)
    throws ReformletException;
}
