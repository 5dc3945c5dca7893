package oracle.webdb.reformlet.data.jdbc;

/**
 * The cache of the JDBC data sources of the OmniPortlet instances, one for
 * the JVM; the provider instance holds it while it runs.
 */
public class ReformletJDBCConnectionCache
{
  private static final ReformletJDBCConnectionCache sInstance = new ReformletJDBCConnectionCache();

  private ReformletJDBCConnectionCache()
  {
  }

  /**
   * @return the one cache
   */
  public static ReformletJDBCConnectionCache getInstance()
  {
    return sInstance;
  }
}
