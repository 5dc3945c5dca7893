/*
 * Stand-in for Oracle's XML parser (xmlparserv2) class oracle.xml.parser.v2.XMLDocument,
 * which cannot be had. It is Xerces' DOM document with the members our code calls:
 * the encoding and print.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;

/**
 * A DOM document that can print itself.
 */
public class XMLDocument extends DocumentImpl
{
  /**
   * @return the encoding the document was read in, or UTF-8
   */
  public String getEncoding()
  {
    String enc = getInputEncoding();
    if (enc == null)
    {
      enc = getXmlEncoding();
    }
    return (enc == null) ? "UTF-8" : enc;
  }

  /**
   * Writes the document in its own encoding.
   * @param out the stream
   */
  public void print(OutputStream out) throws IOException
  {
    print(out, getEncoding());
  }

  /**
   * Writes the document.
   * @param out the stream
   * @param enc the encoding to write in
   */
  public void print(OutputStream out, String enc) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, enc);
      t.transform(new DOMSource(this), new StreamResult(out));
      out.flush();
    }
    catch (Exception e)
    {
      throw new IOException(e.toString());
    }
  }
}
