package oracle.webdb.providerui.service;

import java.util.Properties;

/**
 * A provider of the builder's provider store: its name and its display
 * names (property displayName, and displayName.&lt;language&gt; for others).
 */
public class ProviderMap
{
  private String mName;
  private Properties mProperties;

  /**
   * Creates the map.
   * @param name the provider's name
   * @param properties its display names
   */
  public ProviderMap(String name, Properties properties)
  {
    mName = name;
    // The Properties is kept, not copied, so later changes to it show in getDisplayName.
    mProperties = properties;
  }

  /** @return the provider's name */
  public String getName()
  {
    return mName;
  }

  /**
   * @param pm the provider
   * @param lang a language, such as en
   * @return its display name in the language, else its display name, else its name
   */
  public static String getDisplayName(ProviderMap pm, String lang)
  {
    // For "en" the lookup order is displayName.en, then displayName, then the name. pm must not be
    // null.
    return pm.mProperties.getProperty("displayName." + lang,
                                      pm.mProperties.getProperty("displayName", pm.mName));
  }
}
