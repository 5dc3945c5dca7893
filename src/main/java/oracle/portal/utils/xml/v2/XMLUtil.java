package oracle.portal.utils.xml.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML helpers of the provider framework: namespace-aware parsing into an
 * XMLDocument, XSL transformation, processing instructions and flags.
 */
public class XMLUtil
{
  /**
   * Matches name="value" or name='value'. \2 requires the closing quote to equal the opening one,
   * and the reluctant .*? stops at the first such quote. href="a.xsl" type='text/xsl' gives two
   * entries.
   */
  private static final Pattern PSEUDO_ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*([\"'])(.*?)\\2");

  /**
   * @param value a flag from XML, such as "true" or "yes"
   * @return true for "true" or "yes" in any case; false for anything else or null
   */
  public static boolean getBooleanValue(String value)
  {
    // The value is trimmed first, so " Yes " is true; "1", "on" and "" are false.
    return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("yes"));
  }

  /**
   * Parses a document; warnings and errors are written to err.
   */
  public static XMLDocument parseDocument(InputStream in, OutputStream err)
    throws SAXException, IOException
  {
    return parse(new InputSource(in), err);
  }

  /**
   * Parses a document; warnings and errors are written to err.
   */
  public static XMLDocument parseDocument(Reader in, OutputStream err)
    throws SAXException, IOException
  {
    return parse(new InputSource(in), err);
  }

  /**
   * Reads the stylesheets that the document's
   * <code>&lt;?xml-stylesheet href="..." type="text/xsl"?&gt;</code>
   * instructions name, each href a URL, and removes those instructions.
   * @return the stylesheets the document asks to be transformed with before
   *   it is read
   */
  public static Iterator getXslDocs(XMLDocument doc)
    throws XSLException, IOException
  {
    List xsls = new ArrayList();
    for (Iterator it = getTargetPIs(doc, "xml-stylesheet"); it.hasNext(); )
    {
      ProcessingInstruction pi = (ProcessingInstruction)it.next();
      Map pseudo = parsePI(pi);
      // Instructions of other types are left in the document.
      if ("text/xsl".equals(pseudo.get("type")))
      {
        // href must be an absolute URL; a relative or missing href throws MalformedURLException,
        // an IOException. Stylesheets are returned in document order.
        xsls.add(parseStylesheet(new URL((String)pseudo.get("href")), System.err));
        // Removing the node does not disturb the loop, since getTargetPIs copied the matches into
        // a list first.
        doc.removeChild(pi);
      }
    }
    return xsls.iterator();
  }

  /**
   * @return the document transformed by the stylesheet
   */
  public static XMLDocument applyXSL(XMLDocument doc, XSLStylesheet xsl, OutputStream err)
    throws XSLException, IOException
  {
    try
    {
      XMLDocument result = new XMLDocument();
      // The result is a new document; doc itself is not changed.
      xsl.getTemplates().newTransformer().transform(new DOMSource(doc), new DOMResult(result));
      return result;
    }
    catch (Exception e)
    {
      // Auto-flushing, so the message reaches err at once; the stream is not closed.
      new PrintStream(err, true).println(e.getMessage());
      throw new XSLException("Cannot apply stylesheet: " + e.getMessage(), e);
    }
  }

  /**
   * @return the stylesheet at the URL
   */
  public static XSLStylesheet parseStylesheet(URL url, OutputStream err)
    throws XSLException, IOException
  {
    if (url == null)
    {
      throw new XSLException("No stylesheet", null);
    }
    try
    {
      // Giving the URL as system id lets relative includes and imports in the stylesheet resolve
      // against it.
      return new XSLStylesheet(TransformerFactory.newInstance().newTemplates(
        new StreamSource(url.openStream(), url.toString())));
    }
    catch (Exception e)
    {
      new PrintStream(err, true).println(e.getMessage());
      throw new XSLException("Cannot parse stylesheet " + url + ": " + e.getMessage(), e);
    }
  }

  /**
   * @return the processing instructions with the target at the top of the document
   */
  public static Iterator getTargetPIs(XMLDocument doc, String target)
  {
    List pis = new ArrayList();
    // Only children of the document node are searched, so instructions inside the root element are
    // not returned.
    for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof ProcessingInstruction && target.equals(((ProcessingInstruction)n).getTarget()))
      {
        pis.add(n);
      }
    }
    return pis.iterator();
  }

  /**
   * @return the pseudo-attributes of a processing instruction, such as
   *   <code>version="3.1"</code>, by name
   */
  public static Map parsePI(ProcessingInstruction pi)
  {
    Map map = new HashMap();
    for (Matcher m = PSEUDO_ATTRIBUTE.matcher(pi.getData()); m.find(); )
    {
      // A name given twice keeps its last value. Text outside name="value" pairs is ignored.
      map.put(m.group(1), m.group(3));
    }
    return map;
  }

  /**
   * Compares dotted version numbers, such as "2.0" and "3.1".
   * @return -1, 0 or 1 as a is lower than, equal to or higher than b
   */
  public static int compareVersions(String a, String b)
  {
    StringTokenizer ta = new StringTokenizer(a, ".");
    StringTokenizer tb = new StringTokenizer(b, ".");
    while (ta.hasMoreTokens() || tb.hasMoreTokens())
    {
      // A missing part counts as 0, and parts compare as numbers: "2" equals "2.0", and "2.10" is
      // above "2.9". A part that is not a number throws NumberFormatException. Empty parts are
      // skipped, so "2..1" equals "2.1".
      int x = ta.hasMoreTokens() ? Integer.parseInt(ta.nextToken().trim()) : 0;
      int y = tb.hasMoreTokens() ? Integer.parseInt(tb.nextToken().trim()) : 0;
      if (x != y)
      {
        return (x < y) ? -1 : 1;
      }
    }
    return 0;
  }

  /**
   * @return the text with &amp;, &lt;, &gt;, " and ' escaped, for an attribute value
   */
  public static String escapeXMLAttribute(String text)
  {
    return escapeXML(text, true);
  }

  /**
   * @param text the text
   * @param attribute true to escape the quotes too, for an attribute value
   * @return the text with &amp;, &lt; and &gt; escaped
   */
  public static String escapeXML(String text, boolean attribute)
  {
    // Each character is escaped once, so an existing &amp; becomes &amp;amp;.
    StringBuffer sb = new StringBuffer(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append(attribute ? "&quot;" : "\""); break;
        case '\'': sb.append(attribute ? "&#39;" : "'"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static XMLDocument parse(InputSource source, OutputStream err)
    throws SAXException, IOException
  {
    DOMParser parser = new DOMParser();
    // Set before parsing, so warnings and errors during the parse go to err.
    parser.setErrorStream(err);
    parser.parse(source);
    return parser.getDocument();
  }
}
