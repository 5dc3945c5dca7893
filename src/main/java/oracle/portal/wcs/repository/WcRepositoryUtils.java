package oracle.portal.wcs.repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.common.ApplicationContext;

/**
 * Where the Web Clipping repository is, and what its readers share.
 */
public class WcRepositoryUtils
{
  /**
   * @return the repository's database that the settings wcr.db.url,
   * wcr.db.username, wcr.db.password and wcr.db.use.aso name
   */
  public static WcDataSourceInfo getDataSourceInfo()
  {
    ApplicationContext context = ApplicationContext.getInstance();
    // A missing or unknown wcr.db.use.aso reads as false, since Boolean.valueOf gives true only
    // for "true", in any case.
    return new WcDefaultDataSourceInfo(context.getProperty("wcr.db.username"),
      context.getProperty("wcr.db.password"), context.getProperty("wcr.db.url"),
      Boolean.valueOf(context.getProperty("wcr.db.use.aso")).booleanValue());
  }

  /**
   * Logs in to a repository's database, as the provider builder's check of a
   * Web Clipping provider's repository does (by reflection).
   * @param useRaa whether the repository is the infrastructure's, the one the
   * settings name (getDataSourceInfo); then the next three are not used
   * @param url the JDBC URL, such as jdbc:oracle:thin:@host:port:sid
   * @param user the database user
   * @param password the user's password
   * @param useAso whether Oracle Advanced Security encrypts the connection
   * @throws SQLException with the database's reason if it cannot log in
   */
  public static void testDbConnection(boolean useRaa, String url, String user, String password,
    boolean useAso) throws SQLException
  {
    // With useRaa, the given url, user and password are not looked at.
    WcDataSourceInfo info = useRaa ? getDataSourceInfo()
      : new WcDefaultDataSourceInfo(user, password, url, useAso);
    // Opens one connection only to prove the login, then closes it. A failure reaches the caller
    // as the SQLException.
    new WcConnectionCacheImpl(info).getConnection().close();
  }

  /**
   * Runs a statement whose one parameter is a clipping's key.
   * @param conn the repository's database
   * @param sql the statement
   * @param key the clipping's key
   * @return the result of a query, null for an update
   * @throws SQLException if the database fails
   */
  static ResultSet execute(Connection conn, String sql, ClippingKey key) throws SQLException
  {
    PreparedStatement st = conn.prepareStatement(sql);
    st.setString(1, key.toString());
    // execute rather than executeQuery, so one helper serves both the SELECTs and the DELETE.
    st.execute();
    // Null after a DELETE or an update, which yields no result set.
    return st.getResultSet();
  }

  /**
   * Reads a clipping definition.
   * @param cache the repository's database
   * @param sql the query of its url, section, title and pending, whose one parameter is its key
   * @param key the clipping's key
   * @return the definition
   * @throws NoClipDefFoundException if there is none
   * @throws SQLException if the database fails
   */
  static ClippingDef getClippingDef(WcConnectionCacheImpl cache, String sql, ClippingKey key)
    throws NoClipDefFoundException, SQLException
  {
    Connection conn = cache.getConnection();
    try
    {
      ResultSet rs = execute(conn, sql, key);
      // Only the first row is read. Further rows for the same key are ignored.
      if (!rs.next())
      {
        throw new NoClipDefFoundException(key);
      }
      // Every query passed in must select url, section, title and pending in this order. A NULL
      // pending reads as false.
      return new ClippingDef(rs.getString(1), rs.getString(2), rs.getString(3), rs.getBoolean(4));
    }
    finally
    {
      conn.close();
    }
  }
}
