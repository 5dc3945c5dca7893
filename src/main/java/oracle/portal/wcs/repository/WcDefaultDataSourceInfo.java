package oracle.portal.wcs.repository;

/**
 * A repository database given by its URL, user and password.
 */
public class WcDefaultDataSourceInfo implements WcDataSourceInfo
{
  private String mUsername;
  private String mPassword;
  private String mUrl;

  /**
   * @param username the database user
   * @param password the user's password
   * @param url the JDBC URL, such as jdbc:oracle:thin:@host:port:sid
   * @param useAso whether Oracle Advanced Security encrypts the connection (the
   * setting wcr.db.use.aso); PostgreSQL, which stands in for the database, has no
   * such option, so it is not used
   */
  public WcDefaultDataSourceInfo(String username, String password, String url, boolean useAso)
  {
    mUsername = username;
    mPassword = password;
    // Values are kept as given, nulls included. Nothing is checked before a connection is asked
    // for.
    mUrl = url;
  }

  /**
   * @return the JDBC URL
   */
  public String getUrl()
  {
    return mUrl;
  }

  /**
   * @return the database user
   */
  public String getUsername()
  {
    return mUsername;
  }

  /**
   * @return the user's password
   */
  public String getPassword()
  {
    return mPassword;
  }
}
