package oracle.webdb.providerui.builder;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import oracle.portal.utils.xml.v2.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XML helpers of the provider builder, and the name of its error bundle.
 */
public class BuilderUtils
{
  /** The messages of the builder's validators. */
  public static final String PROVIDERUI_ERROR_BUNDLE =
    "oracle.webdb.providerui.resource.ProviderUIErrorBundle";

  /**
   * @param node an element
   * @return its text, or null if it has none
   */
  public static String getNodeValue(Node node)
  {
    // An element without children gives null, not an empty string. Otherwise all descendant text
    // is joined.
    return (node.getFirstChild() == null) ? null : node.getTextContent();
  }

  /**
   * Reads an XML file.
   * @param path the file
   * @param enc its encoding
   * @return the document (an oracle.xml.parser.v2.XMLDocument)
   */
  public static Document getXmlDocument(String path, String enc) throws Exception
  {
    Reader in = new InputStreamReader(new FileInputStream(path), enc);
    try
    {
      // Parse messages are also written to System.err.
      return XMLUtil.parseDocument(in, System.err);
    }
    finally
    {
      // Closed whether parsing succeeds or fails.
      in.close();
    }
  }
}
