package oracle.webdb.reformlet.api.layout;

import java.sql.ResultSetMetaData;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * What a layout reads of the portlet being rendered, from the render context
 * the request holds (attribute ReformletRenderContext.CLASS_NAME).
 */
public class LayoutContext
{
  /**
   * @return the portlet instance's name, unique on a page
   */
  public static String getId(HttpServletRequest request)
  {
    // Needs the render context in the request attribute; the instance name tells apart two
    // instances of the portlet on a page.
    return getRenderContext(request).getPortletRenderRequest().getPortletInstance().getInstanceName();
  }

  /**
   * @return the names of the data's columns
   */
  public static String[] getColumnNames(HttpServletRequest request) throws Exception
  {
    return getColumns(request, false);
  }

  /**
   * @return the labels of the data's columns
   */
  public static String[] getColumnDisplayNames(HttpServletRequest request) throws Exception
  {
    return getColumns(request, true);
  }

  /**
   * @param name a column's or parameter's name
   * @return its value in the current row (a parameter's if no column has
   *   the name), or null
   */
  public static String getColumnValue(HttpServletRequest request, String name) throws ReformletException
  {
    return getRenderContext(request).getColumnValue(name);
  }

  private static String[] getColumns(HttpServletRequest request, boolean labels) throws Exception
  {
    ResultSetMetaData md = getRenderContext(request).getMetaData();
    // Without metadata the result is an empty array, not null.
    String[] columns = new String[(md == null) ? 0 : md.getColumnCount()];
    for (int i = 0; i < columns.length; i++)
    {
      // Array index i holds column i + 1, because JDBC columns are counted from 1.
      columns[i] = labels ? md.getColumnLabel(i + 1) : md.getColumnName(i + 1);
    }
    return columns;
  }

  private static ReformletRenderContext getRenderContext(HttpServletRequest request)
  {
    // Every lookup in this class depends on this request attribute having been set before the
    // layout runs.
    return (ReformletRenderContext)request.getAttribute(ReformletRenderContext.CLASS_NAME);
  }
}
