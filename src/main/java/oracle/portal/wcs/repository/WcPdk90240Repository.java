package oracle.portal.wcs.repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.portal.wcs.ClippingKey;

/**
 * Reads a Web Clipping repository of release 9.0.2.4.0 (the tables of
 * /sql/wcr-90240.sql), to copy it into the new one.
 */
public class WcPdk90240Repository
{
  private WcConnectionCacheImpl mCache;

  /**
   * @param cache the connections to the repository's database
   */
  public WcPdk90240Repository(WcConnectionCacheImpl cache)
  {
    mCache = cache;
  }

  /**
   * @return the keys (ClippingKey) of all its clippings
   * @throws SQLException if the database fails
   */
  public Vector findClippingKeys() throws SQLException
  {
    // Each method takes its own connection and closes it in finally, so none is held between
    // calls.
    Connection conn = mCache.getConnection();
    try
    {
      Vector keys = new Vector();
      ResultSet rs = conn.createStatement().executeQuery("SELECT clip_id FROM wcs_clipping");
      while (rs.next())
      {
        keys.addElement(new ClippingKey(rs.getString(1)));
      }
      return keys;
    }
    finally
    {
      conn.close();
    }
  }

  /**
   * @return the URL parameters of all its clippings: by ClippingKey, a
   * Hashtable of the values by name
   * @throws SQLException if the database fails
   */
  public Hashtable findUrlParameters() throws SQLException
  {
    Connection conn = mCache.getConnection();
    try
    {
      // Groups the rows by clipping. For example, rows (a,x,1), (a,y,2), (b,x,3) give {a={x=1,
      // y=2}, b={x=3}}. This relies on ClippingKey's equals and hashCode matching for the same id.
      Hashtable params = new Hashtable();
      ResultSet rs = conn.createStatement().executeQuery(
        "SELECT clip_id, name, value FROM wcs_url_parameter");
      while (rs.next())
      {
        ClippingKey key = new ClippingKey(rs.getString(1));
        Hashtable values = (Hashtable)params.get(key);
        if (values == null)
        {
          values = new Hashtable();
          params.put(key, values);
        }
        // A repeated name keeps the last row's value. A null name or value throws
        // NullPointerException, as Hashtable takes no nulls.
        values.put(rs.getString(2), rs.getString(3));
      }
      return params;
    }
    finally
    {
      conn.close();
    }
  }

  /**
   * @param key the clipping's key
   * @return its definition
   * @throws NoClipDefFoundException if there is none
   * @throws SQLException if the database fails
   */
  public ClippingDef getClippingDef(ClippingKey key) throws NoClipDefFoundException, SQLException
  {
    // pending = 'Y' turns the old flag into a boolean in the fourth column, and section_path
    // stands in the section's place. A NULL flag reads as false.
    return WcRepositoryUtils.getClippingDef(mCache, "SELECT url, section_path, title, pending = 'Y'"
      + " FROM wcs_clipping WHERE clip_id = ?", key);
  }
}
