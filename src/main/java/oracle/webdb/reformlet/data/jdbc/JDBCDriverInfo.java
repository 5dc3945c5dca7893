package oracle.webdb.reformlet.data.jdbc;

import java.io.IOException;
import java.io.Writer;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.util.ProviderSaveUtils;

/**
 * A JDBC driver a JDBC data definition can connect with: its class, the
 * sub-protocol of its URLs and the form of its connect string, in which
 * <code>mainProtocol</code>, <code>subProtocol</code> and
 * <code>databaseName</code> stand for "jdbc", the sub-protocol and the
 * definition's connection URL (for example
 * <code>mainProtocol:subProtocol:@databaseName</code> gives
 * <code>jdbc:oracle:thin:@host:port:sid</code>).
 */
public class JDBCDriverInfo
{
  private String mName;
  private String mSourceDataBase;
  private String mSubProtocol;
  private String mConnectString;
  private String mDriverClassName;
  private String mConnHandlerClass;
  /**
   * One connection when the definition gives no size.
   */
  private int mConnPoolSize = 1;

  /** @return the name the definitions' driverName refers to */
  public String getName()
  {
    return mName;
  }

  /** @param name the name the definitions' driverName refers to */
  public void setName(String name)
  {
    mName = name;
  }

  /** @param db the kind of database, such as oracle */
  public void setSourceDataBase(String db)
  {
    mSourceDataBase = db;
  }

  /** @return the sub-protocol of the driver's URLs, such as oracle:thin */
  public String getSubProtocol()
  {
    return mSubProtocol;
  }

  /** @param subProtocol the sub-protocol of the driver's URLs */
  public void setSubProtocol(String subProtocol)
  {
    mSubProtocol = subProtocol;
  }

  /** @return the form of the connect string */
  public String getConnectString()
  {
    return mConnectString;
  }

  /** @param connectString the form of the connect string */
  public void setConnectString(String connectString)
  {
    mConnectString = connectString;
  }

  /** @return the driver's class */
  public String getDriverClassName()
  {
    return mDriverClassName;
  }

  /** @param name the driver's class */
  public void setDriverClassName(String name)
  {
    mDriverClassName = name;
  }

  /** @param name the class that handles the driver's connections */
  public void setConnHandlerClass(String name)
  {
    mConnHandlerClass = name;
  }

  /** @return the number of connections to keep */
  public int getConnPoolSize()
  {
    return mConnPoolSize;
  }

  /** @param size the number of connections to keep */
  public void setConnPoolSize(String size)
  {
    // Whitespace around the number is allowed. A value that is not an int throws
    // NumberFormatException, and a null one throws NullPointerException.
    mConnPoolSize = Integer.parseInt(size.trim());
  }

  /**
   * Writes the <code>driverInfo</code> element.
   * @param writer where the XML goes
   */
  public void toXML(Writer writer) throws ReformletException
  {
    try
    {
      // Opens the driverInfo element, with the class to rebuild it from. The child nodes follow
      // inside it.
      ProviderSaveUtils.writeNodeWithAttribute(writer, JDBCDataDefinition.ATTR_DRIVER_INFO, "class",
                                               getClass().getName(), false, false);
      ProviderSaveUtils.writeNode(writer, "name", mName, false);
      ProviderSaveUtils.writeNode(writer, "sourceDataBase", mSourceDataBase, false);
      ProviderSaveUtils.writeNode(writer, "subProtocol", mSubProtocol, false);
      ProviderSaveUtils.writeNode(writer, "connectString", mConnectString, false);
      ProviderSaveUtils.writeNode(writer, "driverClassName", mDriverClassName, false);
      ProviderSaveUtils.writeNode(writer, "connHandlerClass", mConnHandlerClass, false);
      // Written as a decimal string, the form setConnPoolSize reads back.
      ProviderSaveUtils.writeNode(writer, JDBCDataDefinition.ATTR_CONN_POOL_SIZE, String.valueOf(mConnPoolSize), false);
      // Closes the element the first write opened; without this the saved XML would not nest.
      writer.write("</" + JDBCDataDefinition.ATTR_DRIVER_INFO + ">");
    }
    catch (IOException e)
    {
      // A failed write comes out as the save error, with the IOException inside.
      throw new ReformletException(e, "XmlBadSerialize");
    }
  }
}
