/*
 * Stand-in for Oracle's XML parser (xmlparserv2) class oracle.xml.parser.v2.DOMParser,
 * which cannot be had. It hands the parse on to Xerces' DOM parser, which builds an
 * XMLDocument; with whitespace not preserved it drops the whitespace-only text nodes.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses an XML stream into an XMLDocument.
 */
public class DOMParser
{
  private org.apache.xerces.parsers.DOMParser mParser = new org.apache.xerces.parsers.DOMParser();
  private boolean mPreserveWhitespace = true;

  /**
   * @param flag false to drop the whitespace-only text nodes
   */
  public void setPreserveWhitespace(boolean flag)
  {
    mPreserveWhitespace = flag;
  }

  /**
   * Parses the stream into the document.
   * @param in the XML
   */
  public void parse(InputStream in) throws IOException, SAXException
  {
    mParser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                        XMLDocument.class.getName());
    mParser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    mParser.parse(new InputSource(in));
    if (!mPreserveWhitespace)
    {
      dropWhitespace(mParser.getDocument());
    }
  }

  /**
   * @return the document parsed last
   */
  public XMLDocument getDocument()
  {
    return (XMLDocument)mParser.getDocument();
  }

  private static void dropWhitespace(Node node)
  {
    Node child = node.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
      {
        node.removeChild(child);
      }
      else
      {
        dropWhitespace(child);
      }
      child = next;
    }
  }
}
