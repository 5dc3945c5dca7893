package oracle.webdb.reformlet.api.layout;

import java.util.Map;

/**
 * A plugin layout of the reformlet (OmniPortlet): its key, which names its
 * folder, resource bundle and the customization's names of its properties,
 * and the default values of its properties.
 */
public class Layout
{
  private String mKey;
  private Map mDefaultMetadata;

  /**
   * @param key the layout's key, such as "HTML"
   * @param defaultMetadata the default values of its properties by name
   */
  public Layout(String key, Map defaultMetadata)
  {
    // The key names the layout's folder, its resource bundle and the prefix of its stored
    // properties. The map is kept by reference.
    mKey = key;
    mDefaultMetadata = defaultMetadata;
  }

  /** @return the layout's key */
  public String getKey()
  {
    return mKey;
  }

  /** @return the default values of the layout's properties by name */
  public Map getDefaultMetadata()
  {
    return mDefaultMetadata;
  }
}
