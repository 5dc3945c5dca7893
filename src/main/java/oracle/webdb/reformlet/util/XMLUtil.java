package oracle.webdb.reformlet.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads, changes and writes XML files such as provider.xml.
 */
public class XMLUtil
{
  /**
   * @param file the path of the file
   * @return the parsed document, processing instructions included
   */
  public static XMLDocument getXmlDoc(String file) throws Exception
  {
    InputStream in = new FileInputStream(file);
    try
    {
      return oracle.portal.utils.xml.v2.XMLUtil.parseDocument(in, System.err);
    }
    finally
    {
      // The stream is closed even when parsing fails.
      in.close();
    }
  }

  /**
   * Replaces the text of an element.
   * @param doc the document
   * @param path the element's path from the root, such as /provider/proxyInfo/proxyPassword
   * @param text the new text
   * @throws IllegalArgumentException if there is no such element
   */
  public static void setElementText(XMLDocument doc, String path, String text)
  {
    StringTokenizer names = new StringTokenizer(path, "/");
    Node node = doc;
    // StringTokenizer skips empty tokens, so a leading slash does no harm. The first name must
    // match the root element, and each name takes the first child element so named, so later
    // siblings with the same name are never reached.
    while (node != null && names.hasMoreTokens())
    {
      String name = names.nextToken();
      Node child = node.getFirstChild();
      while (child != null && !(child instanceof Element && child.getNodeName().equals(name)))
      {
        child = child.getNextSibling();
      }
      node = child;
    }
    // A null node here means some name on the path matched no child element.
    if (node == null)
    {
      throw new IllegalArgumentException("No element " + path);
    }
    // This replaces every child of the element, child elements included, with one text node.
    node.setTextContent(text);
  }

  /**
   * Writes a document to a file, in the document's encoding.
   * @param doc the document
   * @param file the path of the file
   */
  public static void printDomToFile(XMLDocument doc, String file) throws Exception
  {
    OutputStream out = new FileOutputStream(file);
    try
    {
      doc.print(out);
    }
    finally
    {
      out.close();
    }
  }
}
