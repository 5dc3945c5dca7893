package oracle.webdb.reformlet.definition;

import java.io.OutputStream;

import oracle.webdb.reformlet.ReformletException;

/**
 * A name and value of a reformlet definition, such as a layout property
 * (<code>&lt;property class="..."&gt;&lt;name&gt;..&lt;/name&gt;&lt;value&gt;..&lt;/value&gt;</code>).
 */
public class Property extends Definition
{
  private String mName;
  private String mValue;

  /** @param name the property's name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the property's name */
  public String getName()
  {
    return mName;
  }

  /** @param value the property's value */
  public void setValue(String value)
  {
    mValue = value;
  }

  /** @return the property's value */
  public String getValue()
  {
    return mValue;
  }

  public String getNodeName()
  {
    // The element each property is saved as.
    return "property";
  }

  public void saveAttributes(OutputStream os, ReformletPersonalizationObject rpo, boolean secure)
    throws ReformletException
  {
    // With no default, a null name or value is left out and any other is written, even "".
    saveAttr(os, secure, "name", mName, null);
    saveAttr(os, secure, "value", mValue, null);
  }
}
