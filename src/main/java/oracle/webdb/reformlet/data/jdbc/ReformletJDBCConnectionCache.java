package oracle.webdb.reformlet.data.jdbc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The cache of the JDBC data sources of the OmniPortlet instances, one for
 * the JVM; the provider instance holds it while it runs.
 */
public class ReformletJDBCConnectionCache
{
  private static final ReformletJDBCConnectionCache sInstance = new ReformletJDBCConnectionCache();

  // "instance name\nJNDI name" -> DataSource
  private static final Map sDataSources = new HashMap();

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

  /**
   * @param instanceName the portlet instance
   * @param name the JNDI name of the DataSource
   * @return the DataSource, looked up the first time the instance asks for it
   */
  public static synchronized DataSource getDataSource(String instanceName, String name) throws NamingException
  {
    // The newline keeps instance names apart, so releasing instance "a" does not match "ab".
    String key = instanceName + "\n" + name;
    DataSource ds = (DataSource)sDataSources.get(key);
    // Synchronized, so each instance and name is looked up only once.
    if (ds == null)
    {
      // A failed lookup throws and caches nothing, so the next call tries again.
      ds = (DataSource)new InitialContext().lookup(name);
      sDataSources.put(key, ds);
    }
    return ds;
  }

  /**
   * Forgets the DataSources of a portlet instance.
   * @param instanceName the portlet instance
   */
  public static synchronized void releaseDataSource(String instanceName)
  {
    for (Iterator i = sDataSources.keySet().iterator(); i.hasNext(); )
    {
      // Removes only the entries whose key starts with this instance's name and the newline.
      if (((String)i.next()).startsWith(instanceName + "\n"))
      {
        i.remove();
      }
    }
  }
}
