package oracle.portal.wcs.repository;

/**
 * Where the Web Clipping repository's database is and how to log in to it.
 */
public interface WcDataSourceInfo
{
  /**
   * @return the JDBC URL
   */
  String getUrl();

  /**
   * @return the database user
   */
  String getUsername();

  /**
   * @return the user's password
   */
  String getPassword();
}
