package oracle.webdb.reformlet.data.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DefaultResultSetMetaData;

/**
 * The result of a JDBC data definition's query, read forward a window of
 * rows at a time; it holds the connection until it is disposed of.
 */
public class JDBCData implements DataSourceContext
{
  private Connection mConnection;
  private DefaultResultSetMetaData mMetaData;
  private ResultSet mResultSet;
  private int mRow;    // rows of mResultSet read so far

  /**
   * @param conn the connection the result comes on
   * @param md the result's columns
   * @param def the data definition the query is of
   */
  public JDBCData(Connection conn, DefaultResultSetMetaData md, JDBCDataDefinition def)
  {
    mConnection = conn;
    mMetaData = md;
  }

  /**
   * @param rs the result of the query
   */
  public void setData(ResultSet rs)
  {
    mResultSet = rs;
    // A new result starts the count again, so windows read through execute count from its first
    // row.
    mRow = 0;
  }

  /**
   * @param fromRow the first row, counted from 1
   * @param toRow the last row
   * @return the rows fromRow to toRow of the result, those not read yet (its
   *         getMetaData gives the columns this context was made with)
   */
  public ResultSet execute(final int fromRow, final int toRow)
  {
    return (ResultSet)Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] { ResultSet.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
        {
          if (m.getName().equals("next") && args == null)
          {
            // Skips the rows before fromRow. mRow counts rows across calls, so for fromRow 11 the
            // first next() reads rows 1 to 10 here and later calls skip nothing.
            while (mRow < fromRow - 1 && mResultSet.next())
            {
              mRow++;
            }
            // Gives a row only while fewer than toRow have been read. For fromRow 11 and toRow 20
            // that is at most rows 11 to 20; after that next() is false without reading the result
            // set.
            boolean more = mRow >= fromRow - 1 && mRow < toRow && mResultSet.next();
            if (more)
            {
              mRow++;
            }
            return Boolean.valueOf(more);
          }
          if (m.getName().equals("getMetaData") && args == null)
          {
            // The columns this context was made with, not the driver's.
            return mMetaData;
          }
          try
          {
            return m.invoke(mResultSet, args);
          }
          catch (InvocationTargetException e)
          {
            // Rethrows the method's own exception, such as an SQLException, rather than the
            // reflection wrapper.
            throw e.getCause();
          }
        }
      });
  }

  /**
   * Closes the result, its statement and the connection.
   */
  public void dispose()
  {
    try
    {
      if (mResultSet != null)
      {
        // Closing the statement closes its result set too. The connection is closed below even if
        // this fails.
        mResultSet.getStatement().close();
      }
    }
    catch (SQLException e)
    {
      LogManager.warning("JDBCData.dispose: closing the result failed", e);
    }
    JDBCUtils.closeConnection(mConnection);
  }
}
