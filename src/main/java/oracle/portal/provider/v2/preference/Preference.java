package oracle.portal.provider.v2.preference;

/**
 * The key of an entry in a preference store, with its data. The key is the
 * context path (<code>providerId/portletId/instanceName</code>), the type
 * (such as <code>oracle.portal.provider.v2.user</code> or
 * <code>oracle.portal.provider.v2.default</code>) and the name within the
 * type (a user name, a language, or "" for the system default). Two
 * preferences with the same key are equal.
 */
public class Preference
{
  private String mContextPath;
  private String mName;
  private String mType;
  private String mDataClassName;
  private PreferenceDataObject mData;

  /**
   * @param contextPath the context path
   * @param name the name within the type; null is ""
   * @param type the type
   * @param data the data object, or the name of the data class, or null
   * @throws PreferenceStoreException if the path or type is missing, or the
   *   data is neither a data object nor a class name
   */
  public Preference(String contextPath, String name, String type, Object data)
    throws PreferenceStoreException
  {
    // Both are checked here because equals, hashCode and toString use them without a null check.
    if (contextPath == null || type == null)
    {
      throw new PreferenceStoreException("A preference needs a context path and a type");
    }
    mContextPath = contextPath;
    // A null name and "" give the same key, so equals and hashCode never see null.
    mName = (name == null) ? "" : name;
    mType = type;
    if (data instanceof PreferenceDataObject)
    {
      setData((PreferenceDataObject)data);
    }
    else if (data == null || data instanceof String)
    {
      // A String is kept only as the data class name; no data object exists until setData or a
      // store read.
      mDataClassName = (String)data;
    }
    else
    {
      throw new PreferenceStoreException("Not a PreferenceDataObject: " + data.getClass().getName());
    }
  }

  /** @return the context path */
  public String getContextPath()
  {
    return mContextPath;
  }

  /** @return the context path, which personalization calls the reference path */
  public String getReferencePath()
  {
    return mContextPath;
  }

  /** @return the name within the type */
  public String getName()
  {
    return mName;
  }

  /** @return the type */
  public String getType()
  {
    return mType;
  }

  /** @return the name of the data class, or null if unknown */
  public String getDataClassName()
  {
    return mDataClassName;
  }

  /** @return the data object, as last set or read */
  public PreferenceDataObject getData()
  {
    return mData;
  }

  /**
   * @param data the data object; its class becomes the data class
   */
  public void setData(PreferenceDataObject data)
  {
    mData = data;
    // Setting null data keeps the previous class name, so the preference can still be read or
    // copied as that class.
    if (data != null)
    {
      mDataClassName = data.getClass().getName();
    }
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Preference))
    {
      return false;
    }
    Preference p = (Preference)o;
    // Only the key decides equality; the data and data class name are ignored.
    return mContextPath.equals(p.mContextPath) && mType.equals(p.mType) && mName.equals(p.mName);
  }

  public int hashCode()
  {
    // This hashes the same three fields that equals compares, so equal preferences get equal
    // hashes.
    return (mContextPath.hashCode() * 31 + mType.hashCode()) * 31 + mName.hashCode();
  }

  public String toString()
  {
    return mContextPath + " " + mType + " \"" + mName + "\"";
  }
}
