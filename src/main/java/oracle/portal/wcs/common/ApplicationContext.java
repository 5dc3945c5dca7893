package oracle.portal.wcs.common;

import java.util.Properties;

/**
 * The Web Clipping application's settings, such as wcr.db.url: the web
 * application's context parameters, which PortalApplicationContextListener
 * loads at start, and what the application sets while it runs.
 */
public class ApplicationContext
{
  /**
   * Made when the class loads, and shared by the whole application.
   */
  private static ApplicationContext sInstance = new ApplicationContext();

  /**
   * Properties methods are synchronized, so the listener and readers on other threads share it
   * without locks of their own.
   */
  private Properties mProperties = new Properties();

  /**
   * @return the one context
   */
  public static ApplicationContext getInstance()
  {
    return sInstance;
  }

  /**
   * @param name the setting's name
   * @return its value, or null if it is not set
   */
  public String getProperty(String name)
  {
    return mProperties.getProperty(name);
  }

  /**
   * @param name the setting's name
   * @param value its new value
   */
  public void setProperty(String name, String value)
  {
    mProperties.setProperty(name, value);
  }
}
