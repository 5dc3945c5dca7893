package oracle.webdb.reformlet.data.jdbc;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the <code>:name</code> bind variables of a SQL query, outside quoted
 * text and <code>::</code> casts, and gives the query with a JDBC
 * <code>?</code> in place of each.
 */
public class JDBCQueryHandler
{
  private List mBindVariables = new ArrayList();
  private StringBuffer mJDBCQuery = new StringBuffer();

  /**
   * @param query the SQL query
   */
  public JDBCQueryHandler(String query)
  {
    char quote = 0;
    for (int i = 0, n = query.length(); i < n; i++)
    {
      char c = query.charAt(i);
      // Inside quoted text only the same quote ends it, so in 'a:b' or "x:y" no bind variable is
      // read.
      if (quote == 0 && (c == '\'' || c == '"'))
      {
        quote = c;
      }
      else if (c == quote)
      {
        quote = 0;
      }
      else if (quote == 0 && c == ':' && i + 1 < n && query.charAt(i + 1) == ':')
      {
        mJDBCQuery.append(c);
        c = query.charAt(++i);
      }
      else if (quote == 0 && c == ':' && i + 1 < n
               && (Character.isLetter(query.charAt(i + 1)) || query.charAt(i + 1) == '_'))
      {
        int end = i + 1;
        // A name is a letter or _ then letters, digits, _, $ or #. For example, "id = :emp_id and"
        // gives the variable emp_id and "id = ? and".
        while (end < n && (Character.isLetterOrDigit(query.charAt(end)) || "_$#".indexOf(query.charAt(end)) >= 0))
        {
          end++;
        }
        mBindVariables.add(query.substring(i + 1, end));
        mJDBCQuery.append('?');
        // The loop's i++ then moves to the first character after the name.
        i = end - 1;
        // The colon is not copied; the ? stands in its place.
        continue;
      }
      mJDBCQuery.append(c);
    }
  }

  /**
   * @param query the SQL query
   * @param conn the connection the query is for
   */
  public JDBCQueryHandler(String query, Connection conn)
  {
    this(query);
  }

  /**
   * @return the names of the bind variables, one for each place, in order
   */
  public List getBindVariables()
  {
    return mBindVariables;
  }

  /**
   * @return the query with a <code>?</code> for each bind variable
   */
  public String getJDBCQuery()
  {
    return mJDBCQuery.toString();
  }
}
