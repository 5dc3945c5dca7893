package oracle.portal.provider.v2.personalize;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Customization data as named strings, string arrays and integers, with the portlet title
 * and short title, which replace those of the portlet definition, and a
 * content version.
 */
public class NameValuePersonalizationObject extends PersonalizationObject
{
  /**
   * Written first and checked on read. Any change to the layout below needs a new number, since
   * data in another format is rejected.
   */
  private static final int FORMAT = 1;

  private String mPortletTitle;
  private String mPortletShortTitle;
  private String mContentVersion;
  /**
   * Holds only String, Integer or String[] values and never null, because put removes the name
   * instead. write relies on both.
   */
  private Map mValues = new HashMap();

  /**
   * A new object holds no values and no titles, so the definition's titles
   * show.
   */
  public void init(PortletReference reference)
  {
  }

  /** @return the customized title, or null */
  public String getPortletTitle()
  {
    return mPortletTitle;
  }

  /** @param title the customized title, or null */
  public void setPortletTitle(String title)
  {
    mPortletTitle = title;
  }

  /** @return the customized short title, or null */
  public String getPortletShortTitle()
  {
    return mPortletShortTitle;
  }

  /** @param title the customized short title, or null */
  public void setPortletShortTitle(String title)
  {
    mPortletShortTitle = title;
  }

  /** @return the version of the content, or null */
  public String getContentVersion()
  {
    return mContentVersion;
  }

  /** @param version the version of the content */
  public void setContentVersion(String version)
  {
    mContentVersion = version;
  }

  /** @return the string stored under the name, or null */
  public String getString(String name)
  {
    Object value = mValues.get(name);
    // Any stored value is turned into text, so an Integer 5 gives "5".
    return (value == null) ? null : value.toString();
  }

  /** Stores a string; null removes the name. */
  public void putString(String name, String value)
  {
    put(name, value);
  }

  /** @return the integer stored under the name, or null */
  public Integer getInteger(String name)
  {
    Object value = mValues.get(name);
    return (value instanceof Integer) ? (Integer)value : null;
  }

  /** Stores an integer; null removes the name. */
  public void putInteger(String name, Integer value)
  {
    put(name, value);
  }

  /** @return the strings stored under the name, or null */
  public String[] getStringArray(String name)
  {
    Object value = mValues.get(name);
    return (value instanceof String[]) ? (String[])value : null;
  }

  /** Stores strings; null removes the name. */
  public void putStringArray(String name, String[] value)
  {
    put(name, value);
  }

  /** Removes the value stored under the name. */
  public void remove(String name)
  {
    mValues.remove(name);
  }

  /** @return the names of the stored values */
  public Iterator getNames()
  {
    return mValues.keySet().iterator();
  }

  /**
   * Layout: the format, the three titles as optional strings, the value count, then for each value
   * its name, a type byte ('I', 'A' or 'S') and the data. The stream is flushed but not closed.
   */
  public void write(OutputStream out) throws IOException
  {
    DataOutputStream d = new DataOutputStream(out);
    d.writeInt(FORMAT);
    writeString(d, mPortletTitle);
    writeString(d, mPortletShortTitle);
    writeString(d, mContentVersion);
    d.writeInt(mValues.size());
    for (Iterator i = mValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry e = (Map.Entry)i.next();
      d.writeUTF((String)e.getKey());
      if (e.getValue() instanceof Integer)
      {
        d.writeByte('I');
        d.writeInt(((Integer)e.getValue()).intValue());
      }
      else if (e.getValue() instanceof String[])
      {
        String[] values = (String[])e.getValue();
        d.writeByte('A');
        d.writeInt(values.length);
        for (int j = 0; j < values.length; j++)
        {
          // A null element is written as "" and so reads back as "", not null.
          d.writeUTF((values[j] == null) ? "" : values[j]);
        }
      }
      else
      {
        // Only strings reach this branch, since the setters store nothing else.
        d.writeByte('S');
        d.writeUTF((String)e.getValue());
      }
    }
    d.flush();
  }

  public void read(InputStream in) throws IOException
  {
    DataInputStream d = new DataInputStream(in);
    if (d.readInt() != FORMAT)
    {
      throw new IOException("Unknown format of NameValuePersonalizationObject data");
    }
    mPortletTitle = readString(d);
    mPortletShortTitle = readString(d);
    mContentVersion = readString(d);
    // Values that are not in the stream must not survive the read.
    mValues.clear();
    for (int n = d.readInt(); n > 0; n--)
    {
      String name = d.readUTF();
      byte type = d.readByte();
      if (type == 'A')
      {
        String[] values = new String[d.readInt()];
        for (int j = 0; j < values.length; j++)
        {
          values[j] = d.readUTF();
        }
        mValues.put(name, values);
      }
      else
      {
        // Any type byte other than 'A' or 'I' is read as a string.
        mValues.put(name, (type == 'I') ? (Object)new Integer(d.readInt()) : d.readUTF());
      }
    }
  }

  private void put(String name, Object value)
  {
    if (value == null)
    {
      mValues.remove(name);
    }
    else
    {
      mValues.put(name, value);
    }
  }

  /**
   * A flag byte comes first so that null and "" stay distinct, as writeUTF cannot take null.
   * writeUTF also throws UTFDataFormatException above 65535 encoded bytes.
   */
  private static void writeString(DataOutputStream d, String s) throws IOException
  {
    d.writeBoolean(s != null);
    if (s != null)
    {
      d.writeUTF(s);
    }
  }

  private static String readString(DataInputStream d) throws IOException
  {
    return d.readBoolean() ? d.readUTF() : null;
  }
}
