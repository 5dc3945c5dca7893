package oracle.webdb.reformlet;

import java.util.Hashtable;

/**
 * The reformlet's settings for the whole JVM, such as the HTTP proxy
 * (keys http.proxy.* and http.no.proxy.list) that the provider definition
 * gives and its URL fetches use.
 */
public class ReformletContext
{
  /**
   * Made when the class loads; there is one per class loader.
   */
  private static final ReformletContext sInstance = new ReformletContext();

  /**
   * Hashtable methods are synchronized. It rejects null keys and values, so setProperty with a
   * null value, or getProperty(null), throws NullPointerException.
   */
  private Hashtable mProperties = new Hashtable();

  private ReformletContext()
  {
  }

  /**
   * @return the one context
   */
  public static ReformletContext getInstance()
  {
    return sInstance;
  }

  /**
   * Removes every setting.
   */
  public void clear()
  {
    mProperties.clear();
  }

  /**
   * Removes a setting.
   * @param name the setting's name
   */
  public void remove(String name)
  {
    mProperties.remove(name);
  }

  /**
   * @param name the setting's name
   * @param value its value
   */
  public void setProperty(String name, String value)
  {
    mProperties.put(name, value);
  }

  /**
   * @param name the setting's name
   * @return its value, or null
   */
  public String getProperty(String name)
  {
    return (String)mProperties.get(name);
  }
}
