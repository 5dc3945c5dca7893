/*
 * Stand-in for Oracle's XML parser (xmlparserv2) class oracle.xml.parser.v2.DOMParser,
 * which cannot be had. It hands the parse on to Xerces' DOM parser, which builds an
 * XMLDocument; with whitespace not preserved it drops the whitespace-only text nodes, and
 * with an error stream set it writes the warnings and errors there.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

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
   * Writes the warnings and errors of the parses to a stream; a fatal error
   * is thrown.
   * @param out the stream
   */
  public void setErrorStream(OutputStream out)
  {
    final PrintStream err = new PrintStream(out, true);
    mParser.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException e)
      {
        err.println("Warning: " + e.getMessage());
      }

      public void error(SAXParseException e)
      {
        err.println("Error: " + e.getMessage());
      }

      public void fatalError(SAXParseException e) throws SAXException
      {
        throw e;
      }
    });
  }

  /**
   * Parses the stream into the document.
   * @param in the XML
   */
  public void parse(InputStream in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  /**
   * Parses the source into the document.
   * @param in the XML
   */
  public void parse(InputSource in) throws IOException, SAXException
  {
    mParser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                        XMLDocument.class.getName());
    mParser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    mParser.parse(in);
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
