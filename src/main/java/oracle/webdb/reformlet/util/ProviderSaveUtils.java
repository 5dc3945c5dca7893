package oracle.webdb.reformlet.util;

import java.io.IOException;
import java.io.Writer;

import oracle.portal.utils.xml.v2.XMLUtil;

/**
 * Writes the elements of a reformlet definition in the form provider.xml
 * uses, which the provider loader reads back into the same objects.
 */
public class ProviderSaveUtils
{
  /**
   * Writes the start tag of an element with one attribute, such as
   * <code>&lt;dataSource class="..."&gt;</code>.
   * @param writer where the XML goes
   * @param node the element's name
   * @param attribute the attribute's name
   * @param value the attribute's value
   * @param empty true to close the element at once (<code>/&gt;</code>)
   * @param newLine true to end the line after the tag
   */
  public static void writeNodeWithAttribute(Writer writer, String node, String attribute, String value,
                                            boolean empty, boolean newLine)
    throws IOException
  {
    // Only the value is escaped. Node and attribute names are written as given, so they must
    // already be valid XML names.
    writer.write("<" + node + " " + attribute + "=\"" + XMLUtil.escapeXMLAttribute(value)
                 + (empty ? "\"/>" : "\">"));
    if (newLine)
    {
      writer.write("\n");
    }
  }

  /**
   * Writes an element holding a value; a null value writes nothing.
   * @param writer where the XML goes
   * @param node the element's name
   * @param value the element's text, or null
   * @param cdata true to write the text as a CDATA section (for SQL and the like)
   */
  public static void writeNode(Writer writer, String node, String value, boolean cdata)
    throws IOException
  {
    // A missing value leaves out the element entirely rather than writing an empty one.
    if (value == null)
    {
      return;
    }
    // A "]]>" inside the value would end the CDATA section early. Splitting it across two sections
    // keeps the text whole: "a]]>b" becomes "<![CDATA[a]]]]><![CDATA[>b]]>", which reads back as
    // "a]]>b".
    String text = cdata ? "<![CDATA[" + value.replace("]]>", "]]]]><![CDATA[>") + "]]>"
                        : XMLUtil.escapeXML(value, false);
    writer.write("<" + node + ">" + text + "</" + node + ">");
  }
}
