/*
 * Mutable holder for one name and its value; both fields start null, and the setters overwrite
 * them without checks.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of NameValuePairInfo.
 */
public final class NameValuePairBean implements NameValuePairInfo
{
  private String mName;
  private String mValue;

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public void setName(String name)
  {
    mName = name;
  }

  public void setValue(String value)
  {
    mValue = value;
  }
}
