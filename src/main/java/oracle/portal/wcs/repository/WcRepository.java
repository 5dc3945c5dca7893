package oracle.portal.wcs.repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.portal.wcs.ClippingKey;

/**
 * The Web Clipping repository: the clipping definitions and their customized
 * URL parameters, by clipping key, in the tables of /sql/wcr-repository.sql.
 */
public class WcRepository
{
  private WcConnectionCacheImpl mCache;

  /**
   * @param cache the connections to the repository's database
   */
  public WcRepository(WcConnectionCacheImpl cache)
  {
    mCache = cache;
  }

  /**
   * @param key the clipping's key
   * @return its definition
   * @throws NoClipDefFoundException if there is none
   * @throws SQLException if the database fails
   */
  public ClippingDef getClippingDef(ClippingKey key) throws NoClipDefFoundException, SQLException
  {
    return WcRepositoryUtils.getClippingDef(mCache,
      "SELECT url, section, title, pending FROM wcr_clipping WHERE clip_key = ?", key);
  }

  /**
   * Keeps a clipping definition under a key, in place of the one it had.
   * @param def the definition
   * @param key the clipping's key
   * @throws SQLException if the database fails
   */
  public void insertClippingDef(ClippingDef def, ClippingKey key) throws SQLException
  {
    Connection conn = mCache.getConnection();
    try
    {
      // Update first and insert only when no row matched, so a key keeps a single row.
      if (write(conn, "UPDATE wcr_clipping SET url = ?, section = ?, title = ?, pending = ?"
        + " WHERE clip_key = ?", def, key) == 0)
      {
        write(conn, "INSERT INTO wcr_clipping (url, section, title, pending, clip_key)"
          + " VALUES (?, ?, ?, ?, ?)", def, key);
      }
    }
    finally
    {
      conn.close();
    }
  }

  /**
   * Keeps a clipping's customized URL parameters, in place of those it had.
   * @param key the clipping's key (its definition is in the repository)
   * @param custs the parameters' values by name
   * @throws SQLException if the database fails
   */
  public void insertClippingCusts(ClippingKey key, Hashtable custs) throws SQLException
  {
    Connection conn = mCache.getConnection();
    // Starts true, so if getAutoCommit throws, the finally block turns auto-commit back on.
    boolean autoCommit = true;
    boolean committed = false;
    try
    {
      autoCommit = conn.getAutoCommit();
      // The delete and the inserts are one transaction, so a failure leaves the old parameters
      // rather than none or part of the new ones.
      conn.setAutoCommit(false);
      WcRepositoryUtils.execute(conn, "DELETE FROM wcr_clipping_cust WHERE clip_key = ?", key);
      PreparedStatement st = conn.prepareStatement(
        "INSERT INTO wcr_clipping_cust (clip_key, name, value) VALUES (?, ?, ?)");
      // An empty table removes all the key's parameters and inserts none.
      for (Enumeration names = custs.keys(); names.hasMoreElements();)
      {
        String name = (String)names.nextElement();
        st.setString(1, key.toString());
        st.setString(2, name);
        // Names and values must be Strings. Any other type throws ClassCastException and the
        // transaction is rolled back.
        st.setString(3, (String)custs.get(name));
        st.executeUpdate();
      }
      conn.commit();
      committed = true;
    }
    finally
    {
      try
      {
        // Rolls back only work that was not committed. With auto-commit on there is nothing open
        // to undo.
        if (!committed && !conn.getAutoCommit())
        {
          conn.rollback();
        }
        // Gives the connection back its own mode before it returns to the cache.
        conn.setAutoCommit(autoCommit);
      }
      finally
      {
        // The connection is closed even if rollback or setAutoCommit throws.
        conn.close();
      }
    }
  }

  /**
   * @param key the clipping's key
   * @return its customized URL parameters' values by name (empty if it has none)
   * @throws SQLException if the database fails
   */
  public Hashtable getClippingCusts(ClippingKey key) throws SQLException
  {
    Connection conn = mCache.getConnection();
    try
    {
      // Empty when the key has no rows. A null name or value throws NullPointerException.
      Hashtable custs = new Hashtable();
      ResultSet rs = WcRepositoryUtils.execute(conn,
        "SELECT name, value FROM wcr_clipping_cust WHERE clip_key = ?", key);
      while (rs.next())
      {
        custs.put(rs.getString(1), rs.getString(2));
      }
      return custs;
    }
    finally
    {
      conn.close();
    }
  }

  // Runs an UPDATE or INSERT of a definition's url, section, title, pending and key.
  private static int write(Connection conn, String sql, ClippingDef def, ClippingKey key)
    throws SQLException
  {
    // Both statements must place their parameters as url, section, title, pending, then key.
    PreparedStatement st = conn.prepareStatement(sql);
    st.setString(1, def.getUrl());
    st.setString(2, def.getSection());
    st.setString(3, def.getTitle());
    // A boolean column here, unlike the old tables' 'Y' flag.
    st.setBoolean(4, def.isPending());
    st.setString(5, key.toString());
    return st.executeUpdate();
  }
}
