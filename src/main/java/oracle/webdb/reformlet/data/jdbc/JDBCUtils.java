package oracle.webdb.reformlet.data.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.Utility;
import oracle.webdb.reformlet.api.data.DefaultResultSetMetaData;

/**
 * Runs a JDBC data definition's query: opens the connection, puts the
 * <code>##param##</code> values in the query, binds the <code>:name</code>
 * variables (as strings, in the order they come) and executes it.
 */
public class JDBCUtils
{
  /**
   * Describes the query's columns without fetching its rows.
   * @param def the data definition
   * @param conn the connection
   * @param sql the query
   * @param session the parameters by name, for the <code>##param##</code> values
   * @param binds the values of the query's bind variables, in order
   * @return the columns
   * @throws ReformletException holding the SQLException if the database refused the query
   */
  public static ResultSetMetaData getMetaData(JDBCDataDefinition def, Connection conn, String sql,
                                              Map session, ArrayList binds)
    throws ReformletException
  {
    PreparedStatement ps = null;
    try
    {
      ps = prepare(conn, sql, session, binds);
      ResultSetMetaData md = ps.getMetaData();
      int n = md.getColumnCount();
      String[] labels = new String[n];
      // One row each for type, precision, scale and display size, and one column for each result
      // column.
      int[][] values = new int[4][n];
      for (int i = 0; i < n; i++)
      {
        // JDBC counts columns from 1.
        labels[i] = md.getColumnLabel(i + 1);
        values[0][i] = md.getColumnType(i + 1);
        values[1][i] = md.getPrecision(i + 1);
        values[2][i] = md.getScale(i + 1);
        values[3][i] = md.getColumnDisplaySize(i + 1);
      }
      DefaultResultSetMetaData copy = new DefaultResultSetMetaData();
      // The names start as a copy of the labels in their own array, so making valid names does not
      // change the labels.
      copy.setNames(labels.clone());
      copy.setLabels(labels);
      copy.setTypes(values[0]);
      copy.setPrecisions(values[1]);
      copy.setScales(values[2]);
      copy.setDisplaySizes(values[3]);
      copy.makeValidColumnNames();
      return copy;
    }
    catch (SQLException e)
    {
      throw new ReformletException(e, "JDBCQueryError", e.getLocalizedMessage());
    }
    finally
    {
      // The statement is closed whether or not describing worked. The columns are copied out
      // above, so they outlive it.
      close(ps);
    }
  }

  /**
   * Executes the query. The result's statement stays open until the result
   * set's statement is closed.
   * @param def the data definition
   * @param conn the connection
   * @param sql the query
   * @param session the parameters by name, for the <code>##param##</code> values
   * @param binds the values of the query's bind variables, in order
   * @return the result
   * @throws ReformletException holding the SQLException if the database refused the query
   */
  public static ResultSet executeQuery(JDBCDataDefinition def, Connection conn, String sql,
                                       Map session, ArrayList binds)
    throws ReformletException
  {
    PreparedStatement ps = null;
    try
    {
      ps = prepare(conn, sql, session, binds);
      // The statement stays open because the result needs it. The caller closes it through the
      // result's getStatement, as JDBCData.dispose does.
      return ps.executeQuery();
    }
    catch (SQLException e)
    {
      // On failure nothing reaches the caller, so the statement is closed here.
      close(ps);
      throw new ReformletException(e, "JDBCQueryError", e.getLocalizedMessage());
    }
  }

  /**
   * Closes a connection, logging a failure.
   * @param conn the connection, or null
   */
  public static void closeConnection(Connection conn)
  {
    close(conn);
  }

  /**
   * Opens a connection: from the JNDI DataSource named dataSourceName when
   * connType is DATASOURCE, else through the JDBC driver named driverName with
   * the URL that its connect string and the url make. Where the user, password,
   * url or driver name are null or empty, the definition's own are used.
   * @param def the data definition
   * @param instanceName the portlet instance, whose DataSource is kept
   * @param portalUser the portal user
   * @param user the database user
   * @param password the password
   * @param url the connection URL, the driver's connect string's databaseName
   * @param dataSourceName the JNDI name of the DataSource
   * @param driverName the name of the definition's driver info
   * @param connType DBURL or DATASOURCE
   * @param poolSize the number of connections to keep
   * @param locale the user's locale
   * @return the connection
   */
  public static Connection getConnection(JDBCDataDefinition def, String instanceName, String portalUser,
                                         String user, String password, String url, String dataSourceName,
                                         String driverName, String connType, int poolSize, Locale locale)
    throws ReformletException
  {
    try
    {
      if (JDBCDataDefinition.ATTR_CONN_TYPE_DATASOURCE.equals(connType))
      {
        // A DataSource connection ignores the user, password, url and driver given.
        return ReformletJDBCConnectionCache.getDataSource(instanceName, dataSourceName).getConnection();
      }
      driverName = isEmpty(driverName) ? def.getDriverName() : driverName;
      JDBCDriverInfo info = def.getDriverInfo(driverName);
      if (info == null)
      {
        throw new ReformletException(null, "UnknownJDBCDriver", driverName);
      }
      // Loading the driver's class lets it register with DriverManager before the connect.
      Class.forName(info.getDriverClassName());
      // Each name is replaced wherever it occurs. For example,
      // mainProtocol:subProtocol:@databaseName with oracle:thin and host:1521:orcl gives
      // jdbc:oracle:thin:@host:1521:orcl.
      String connect = info.getConnectString().replace("mainProtocol", "jdbc")
        .replace("subProtocol", info.getSubProtocol())
        .replace("databaseName", isEmpty(url) ? def.getConnURL() : url);
      return DriverManager.getConnection(connect, isEmpty(user) ? def.getUserName() : user,
                                         isEmpty(password) ? def.getPassword() : password);
    }
    catch (ReformletException e)
    {
      // Keeps an UnknownJDBCDriver error as it is rather than wrapping it again.
      throw e;
    }
    catch (Exception e)
    {
      // A missing driver class, a failed lookup or a refused connect all come out as this one
      // error.
      throw new ReformletException(e, "UnableToGetJDBCConnection", e.getLocalizedMessage());
    }
  }

  // Prepares the query with ? for the bind variables, the ##param## values in
  // it, and binds the variables' values.
  private static PreparedStatement prepare(Connection conn, String sql, Map session, ArrayList binds)
    throws SQLException
  {
    // Bind variables are read before the ##param## values go in, so a colon in a parameter's value
    // is never taken as a bind variable.
    String query = Utility.substituteParamValue(new JDBCQueryHandler(sql, conn).getJDBCQuery(), session);
    PreparedStatement ps = conn.prepareStatement(query);
    // Values are bound by position, all as strings. binds must not be null.
    for (int i = 0; i < binds.size(); i++)
    {
      ps.setString(i + 1, (String)binds.get(i));
    }
    return ps;
  }

  // Closes a statement or connection, logging a failure.
  private static void close(AutoCloseable c)
  {
    try
    {
      if (c != null)
      {
        c.close();
      }
    }
    catch (Exception e)
    {
      // A failed close is logged and not thrown, so a close in a finally block does not hide the
      // first error.
      LogManager.warning("JDBCUtils: closing " + c + " failed", e);
    }
  }

  private static boolean isEmpty(String s)
  {
    // Only null and "" count as empty; a blank string is used as given.
    return s == null || s.length() == 0;
  }
}
