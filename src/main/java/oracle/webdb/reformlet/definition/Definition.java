package oracle.webdb.reformlet.definition;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.util.ProviderSaveUtils;

/**
 * A node of a reformlet (OmniPortlet) definition, saved as an element of
 * provider.xml: its attributes are child elements, and it holds child nodes.
 */
public abstract class Definition
{
  /**
   * Children are kept in the order they are added.
   */
  protected ArrayList mChildren = new ArrayList();

  /**
   * @param child a node to keep under this one
   */
  public void addChild(Definition child)
  {
    mChildren.add(child);
  }

  /**
   * @return the name of the node's element
   */
  public abstract String getNodeName();

  /**
   * Writes the node's attributes.
   * @param os where the XML goes (UTF-8)
   * @param rpo the customization of the portlet instance
   * @param secure whether the save leaves out secrets
   */
  public abstract void saveAttributes(OutputStream os, ReformletPersonalizationObject rpo, boolean secure)
    throws ReformletException;

  /**
   * Writes an attribute as <code>&lt;name&gt;value&lt;/name&gt;</code> unless
   * its value is null or the default.
   * @param os where the XML goes (UTF-8)
   * @param secure whether the save leaves out secrets (none of the values
   *   written here is one)
   * @param name the attribute's name
   * @param value its value
   * @param dflt its default
   */
  public void saveAttr(OutputStream os, boolean secure, String name, String value, String dflt)
    throws ReformletException
  {
    // A null value or one equal to the default is not written. With a null default, every non-null
    // value is written, even "".
    if (value == null || value.equals(dflt))
    {
      return;
    }
    try
    {
      // A new writer for each attribute is flushed but not closed, so os stays open for the next
      // write. Without the flush the buffered text could be lost.
      Writer writer = new OutputStreamWriter(os, "UTF-8");
      ProviderSaveUtils.writeNode(writer, name, value, false);
      writer.flush();
    }
    catch (Exception e)
    {
      // Any failure, such as a bad encoding or write, comes out as the save error.
      throw new ReformletException(e, "XmlBadSerialize");
    }
  }
}
