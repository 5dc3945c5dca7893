package oracle.portal.wcs.repository;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionCacheImpl;

/**
 * The connections to the Web Clipping repository's database: Oracle's
 * connection cache, set up from a WcDataSourceInfo.
 */
public class WcConnectionCacheImpl extends OracleConnectionCacheImpl
{
  /**
   * @param info the repository's database
   * @throws SQLException if the cache cannot be made
   */
  public WcConnectionCacheImpl(WcDataSourceInfo info) throws SQLException
  {
    // Only URL, user and password are taken over. The cache's other settings are left as the
    // superclass sets them.
    setURL(info.getUrl());
    setUser(info.getUsername());
    setPassword(info.getPassword());
  }
}
