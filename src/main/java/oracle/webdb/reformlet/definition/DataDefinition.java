package oracle.webdb.reformlet.definition;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * The data of a reformlet (OmniPortlet): its data source (the
 * <code>&lt;dataSource class="..."&gt;</code> element, such as a
 * JDBCDataDefinition), run with the parameters the request's render context
 * has resolved.
 */
public class DataDefinition
{
  private DataSourceDefinition mDataSource;

  /** @param dataSource the data source */
  public void setDataSource(DataSourceDefinition dataSource)
  {
    mDataSource = dataSource;
  }

  /**
   * Runs the data source for a request.
   * @param request the render request, whose render context holds the parameters
   * @param po the customization of the portlet instance
   * @return the data
   */
  public DataSourceContext createContext(PortletRenderRequest request, ReformletPersonalizationObject po)
    throws ReformletException
  {
    // The parameters are read from the render context on each call.
    return mDataSource.createContext(po, getSession(request), request);
  }

  /**
   * @return the columns of the data the request's render context holds
   *   (the data source has run for this request), or null
   */
  public ResultSetMetaData getSavedMetaData(PortletRenderRequest request, ReformletPersonalizationObject po)
    throws SQLException
  {
    ReformletRenderContext rc = getRenderContext(request);
    // Null or empty means no data has been run for this request yet.
    if (rc.getDataList() == null || rc.getDataList().isEmpty())
    {
      return null;
    }
    // The last data run. Its metadata gives the columns that data was made with.
    return ((ResultSet)rc.getDataList().getLast()).getMetaData();
  }

  /**
   * @return the columns the data source describes for the request's parameters
   */
  public ResultSetMetaData getRuntimeMetaData(PortletRenderRequest request, ReformletPersonalizationObject po)
    throws ReformletException
  {
    return mDataSource.getMetaData(po, getSession(request));
  }

  /**
   * @return the columns of the data: those of the data run for the request,
   *   else as the data source describes them
   */
  public ResultSetMetaData getMetaData(PortletRenderRequest request, ReformletPersonalizationObject po)
    throws SQLException, ReformletException
  {
    ResultSetMetaData md = getSavedMetaData(request, po);
    // The data source is asked only when no data has been run for the request.
    return (md == null) ? getRuntimeMetaData(request, po) : md;
  }

  private static ReformletRenderContext getRenderContext(PortletRenderRequest request)
  {
    // The request must carry the render context; without it the callers here throw
    // NullPointerException.
    return (ReformletRenderContext)request.getAttribute(ReformletRenderContext.CLASS_NAME);
  }

  // The values (String[]) of the portlet's parameters by name, the session
  // map whose ##name## the data source replaces.
  private static Map getSession(PortletRenderRequest request) throws ReformletException
  {
    ReformletRenderContext rc = getRenderContext(request);
    ArrayList params = rc.getPortlet().getDefinition().getParameterDefinitions();
    Map session = new HashMap();
    for (int i = 0; i < params.size(); i++)
    {
      String name = ((ParameterDefinition)params.get(i)).getName();
      // The value resolved for this request, in the order ParameterDefinition describes.
      String[] values = rc.getParameterValue(name);
      // A parameter with no value is left out, so this map gives its ##name## no value.
      if (values != null)
      {
        session.put(name, values);
      }
    }
    return session;
  }
}
