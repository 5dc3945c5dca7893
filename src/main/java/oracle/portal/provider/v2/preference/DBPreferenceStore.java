package oracle.portal.provider.v2.preference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * A preference store in a database table, one row a preference: its context
 * path, type and name, its data class name and the data's bytes. The
 * database is the DataSource set, or else the one bound in JNDI at the
 * connection name (<code>&lt;connection&gt;</code> in the provider
 * definition). The table, by default <code>preference_store</code>, is made
 * by <code>sql/preference-store.sql</code>.
 */
public class DBPreferenceStore extends PreferenceStore
{
  /**
   * The key columns; prepare() binds them as three consecutive parameters, in this order.
   */
  private static final String DEFAULT_TABLE_NAME = "preference_store";
  private static final String KEY_WHERE_CLAUSE =
    " WHERE context_path = ? AND pref_type = ? AND pref_name = ?";

  private DataSource mDataSource;
  private String mConnection;
  private String mTable = DEFAULT_TABLE_NAME;

  /** Creates a store; its connection or DataSource must be set. */
  public DBPreferenceStore()
  {
  }

  /**
   * @param jndiPath the JNDI name of the DataSource, such as
   *   <code>java:comp/env/jdbc/portletPrefs</code>
   */
  public void setConnection(String jndiPath)
  {
    mConnection = jndiPath;
  }

  /**
   * @param table the name of the table
   */
  public void setTable(String table)
  {
    mTable = table;
  }

  /**
   * @param dataSource the database, used instead of a JNDI lookup
   */
  public void setDataSource(DataSource dataSource)
  {
    mDataSource = dataSource;
  }

  /**
   * The connection or DataSource must be set and give a connection.
   */
  public void validate(String parentContext, ValidationError errors)
  {
    String context = ValidationError.newContext(parentContext, "DBPreferenceStore", getName());
    if (mDataSource == null && mConnection == null)
    {
      errors.addError(context, "connection must be set", null);
      return;
    }
    try
    {
      // Opens a connection only to prove one can be had, then closes it at once. This also
      // performs the JNDI lookup and keeps its result.
      getConnection().close();
    }
    catch (Exception e)
    {
      errors.addError(context, "Error obtaining connection from data source", e.getMessage());
    }
  }

  public Iterator list(String path, List types) throws PreferenceStoreException
  {
    List result = new ArrayList();
    Connection conn = getConnection();
    try
    {
      // The = clause finds the path itself, and the LIKE clause finds every path below it.
      PreparedStatement st = conn.prepareStatement("SELECT context_path, pref_name, pref_type, data_class FROM "
        + mTable + " WHERE context_path = ? OR context_path LIKE ? ESCAPE '\\'");
      // Example: path "a_b" gives the pattern "a\_b/%", which matches "a_b/c" but not "axb/c". An
      // empty path gives "%", which matches every row.
      st.setString(1, path);
      // the paths below: the path's own \, % and _ taken literally
      st.setString(2, (path.length() == 0) ? "%" : path.replaceAll("([\\\\%_])", "\\\\$1") + "/%");
      for (ResultSet rs = st.executeQuery(); rs.next(); )
      {
        // Types are filtered here, not in SQL; null types keeps every row.
        if (types == null || types.contains(rs.getString(3)))
        {
          result.add(new Preference(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
        }
      }
      // The rows are copied into a list because the connection and its result set close in the
      // finally block.
      return result.iterator();
    }
    catch (SQLException e)
    {
      throw new PreferenceStoreException("Cannot list preferences at " + path, e);
    }
    finally
    {
      close(conn);
    }
  }

  public boolean exists(Preference pref) throws PreferenceStoreException
  {
    Connection conn = getConnection();
    try
    {
      return prepare(conn, "SELECT 1 FROM " + mTable + KEY_WHERE_CLAUSE, pref, 1).executeQuery().next();
    }
    catch (SQLException e)
    {
      throw new PreferenceStoreException("Cannot find preference " + pref, e);
    }
    finally
    {
      close(conn);
    }
  }

  public void destroy(Preference pref) throws PreferenceStoreException
  {
    Connection conn = getConnection();
    try
    {
      // No row deleted means there is no such preference. That exception is not an SQLException,
      // so it passes out unwrapped.
      if (prepare(conn, "DELETE FROM " + mTable + KEY_WHERE_CLAUSE, pref, 1).executeUpdate() == 0)
      {
        throw new EntryNotFoundException("No preference " + pref);
      }
    }
    catch (SQLException e)
    {
      throw new PreferenceStoreException("Cannot destroy preference " + pref, e);
    }
    finally
    {
      close(conn);
    }
  }

  public InputStream getInputStream(Preference pref) throws PreferenceStoreException
  {
    Connection conn = getConnection();
    try
    {
      ResultSet rs = prepare(conn, "SELECT data FROM " + mTable + KEY_WHERE_CLAUSE, pref, 1).executeQuery();
      if (!rs.next())
      {
        throw new EntryNotFoundException("No preference " + pref);
      }
      // The bytes are read in full so the stream still works after the connection closes below.
      return new ByteArrayInputStream(rs.getBytes(1));
    }
    catch (SQLException e)
    {
      throw new PreferenceStoreException("Cannot read preference " + pref, e);
    }
    finally
    {
      close(conn);
    }
  }

  /**
   * The bytes are stored, with the data class name, when the stream is closed.
   */
  public OutputStream getOutputStream(final Preference pref, boolean overwrite)
    throws PreferenceStoreException
  {
    // overwrite is checked only here. close() later updates or inserts, whatever exists by then.
    if (!overwrite && exists(pref))
    {
      throw new EntryAlreadyExistsException("Preference exists: " + pref);
    }
    return new ByteArrayOutputStream()
    {
      private boolean mClosed;

      public void close() throws IOException
      {
        // A second close() must not write the row again.
        if (!mClosed)
        {
          mClosed = true;
          store(pref, toByteArray());
        }
      }
    };
  }

  // Updates the preference's row, or inserts it if there is none.
  private void store(Preference pref, byte[] data) throws IOException
  {
    Connection conn = null;
    try
    {
      conn = getConnection();
      // data_class and data take parameters 1 and 2, so the key starts at 3.
      PreparedStatement st = prepare(conn, "UPDATE " + mTable + " SET data_class = ?, data = ?"
        + KEY_WHERE_CLAUSE, pref, 3);
      st.setString(1, pref.getDataClassName());
      st.setBytes(2, data);
      if (st.executeUpdate() == 0)
      {
        // The key columns are listed last so the same prepare(conn, ..., 3) binding fits both
        // statements.
        st = prepare(conn, "INSERT INTO " + mTable
          + " (data_class, data, context_path, pref_type, pref_name) VALUES (?, ?, ?, ?, ?)", pref, 3);
        st.setString(1, pref.getDataClassName());
        st.setBytes(2, data);
        st.executeUpdate();
      }
    }
    catch (Exception e)
    {
      // Wrapped as IOException because it is thrown from OutputStream.close().
      throw new IOException("Cannot write preference " + pref, e);
    }
    finally
    {
      close(conn);
    }
  }

  // Prepares a statement and sets the preference's key from the index on.
  private static PreparedStatement prepare(Connection conn, String sql, Preference pref, int index)
    throws SQLException
  {
    PreparedStatement st = conn.prepareStatement(sql);
    st.setString(index, pref.getContextPath());
    st.setString(index + 1, pref.getType());
    st.setString(index + 2, pref.getName());
    return st;
  }

  private Connection getConnection() throws PreferenceStoreException
  {
    try
    {
      if (mDataSource == null)
      {
        // The looked-up DataSource is kept, so a later setConnection no longer changes the
        // database used.
        mDataSource = (DataSource)new InitialContext().lookup(mConnection);
      }
      return mDataSource.getConnection();
    }
    catch (NamingException e)
    {
      throw new PreferenceStoreException("Error obtaining DataSource with path \"" + mConnection + "\"", e);
    }
    catch (SQLException e)
    {
      throw new PreferenceStoreException("Cannot connect to the database: " + e.getMessage(), e);
    }
  }

  // Closing the connection closes its statements and results.
  private static void close(Connection conn)
  {
    try
    {
      if (conn != null)
      {
        conn.close();
      }
    }
    catch (SQLException e)
    {
      // the work is done
    }
  }
}
