package oracle.webdb.reformlet.api.data;

import java.sql.ResultSet;

import oracle.webdb.reformlet.ReformletException;

/**
 * The data a data source definition gave for one request: the rows of its
 * result, handed out a window at a time.
 */
public interface DataSourceContext
{
  /**
   * @param fromRow the first row, counted from 1
   * @param toRow the last row
   * @return the rows fromRow to toRow of the result
   */
  public ResultSet execute(int fromRow, int toRow) throws ReformletException;

  /**
   * Lets go of the result and what holds it, such as the connection.
   */
  public void dispose();
}
