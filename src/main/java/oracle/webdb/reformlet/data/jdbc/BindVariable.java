package oracle.webdb.reformlet.data.jdbc;

import java.io.IOException;
import java.io.Writer;

import oracle.webdb.reformlet.Reformlet;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.util.ProviderSaveUtils;

/**
 * A <code>:name</code> bind variable of a JDBC data definition's query with
 * its value, which may hold <code>##param##</code> parameters.
 */
public class BindVariable
{
  private String mName;
  private String mValue;

  /**
   * @return the name, without the colon
   * @throws ReformletException if the variable has no name
   */
  public String getName() throws ReformletException
  {
    // A variable must have a name before it can be read or written out.
    Reformlet.checkTrue(mName != null);
    return mName;
  }

  /** @param name the name, without the colon */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the value */
  public String getValue()
  {
    return mValue;
  }

  /** @param value the value */
  public void setValue(String value)
  {
    mValue = value;
  }

  /**
   * Writes the <code>bindVariable</code> element.
   * @param writer where the XML goes
   */
  public void toXML(Writer writer) throws ReformletException
  {
    try
    {
      // The class attribute carries the runtime class, so a subclass writes its own class name.
      ProviderSaveUtils.writeNodeWithAttribute(writer, JDBCDataDefinition.ATTR_BIND_VARIABLE, "class",
                                               getClass().getName(), false, false);
      // Uses getName, not mName, so a variable without a name throws here after the opening tag
      // has already been written.
      ProviderSaveUtils.writeNode(writer, "name", getName(), false);
      ProviderSaveUtils.writeNode(writer, "value", mValue, true);
      // Closed by hand after name and value, so both of them nest inside the element.
      writer.write("</" + JDBCDataDefinition.ATTR_BIND_VARIABLE + ">");
    }
    catch (IOException e)
    {
      // Only IOException is wrapped; a ReformletException from getName passes through unchanged.
      throw new ReformletException(e, "XmlBadSerialize");
    }
  }
}
