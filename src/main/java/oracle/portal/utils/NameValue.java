package oracle.portal.utils;

import java.util.Map;

/**
 * A name and its string value: a URL parameter, a log context entry or a
 * map entry.
 */
public class NameValue implements Map.Entry
{
  private String mName;
  private String mValue;

  /** Creates an empty pair, to be filled from XML (<code>&lt;parameter class="oracle.portal.utils.NameValue"&gt;</code>). */
  public NameValue()
  {
  }

  /**
   * Creates a pair.
   * @param name the name
   * @param value the value
   */
  public NameValue(String name, String value)
  {
    mName = name;
    mValue = value;
  }

  /** @return the name */
  public String getName()
  {
    return mName;
  }

  /** @param name the name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @param value the value */
  public void setValue(String value)
  {
    mValue = value;
  }

  /** @return the value */
  public String getValue()
  {
    return mValue;
  }

  /** @return the name, as the entry's key */
  public Object getKey()
  {
    return mName;
  }

  /**
   * Replaces the value.
   * @param value the new value, written as a string
   * @return the old value
   */
  public Object setValue(Object value)
  {
    String old = mValue;
    // Any value is stored as its string form, so getValue returns a String or null.
    mValue = (value == null) ? null : value.toString();
    return old;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Map.Entry))
    {
      return false;
    }
    Map.Entry e = (Map.Entry)o;
    // Follows the Map.Entry contract, so a NameValue equals any entry with an equal key and value.
    // A value that is not a String never equals the stored string.
    return (mName == null ? e.getKey() == null : mName.equals(e.getKey()))
      && (mValue == null ? e.getValue() == null : mValue.equals(e.getValue()));
  }

  public int hashCode()
  {
    // Key hash XOR value hash, as Map.Entry requires, so equal entries hash alike.
    return (mName == null ? 0 : mName.hashCode()) ^ (mValue == null ? 0 : mValue.hashCode());
  }
}
