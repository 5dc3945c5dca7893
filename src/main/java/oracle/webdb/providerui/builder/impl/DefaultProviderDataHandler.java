package oracle.webdb.providerui.builder.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.portal.wcs.util.SecurityUtil;
import oracle.webdb.providerui.InitializationException;
import oracle.webdb.providerui.builder.BuilderUtils;
import oracle.webdb.utils.SimpleStringBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds a provider's definition as the builder's pages edit it: the
 * attributes of each page, read from the provider's XML and written back
 * by toXML. This one keeps the preference store (class in
 * preferenceStoreClass, each child in preferenceStore.&lt;child&gt;) and the
 * builder's own tag (providerType, seededProvider).
 */
public abstract class DefaultProviderDataHandler
{
  /** The line separator of the written XML. */
  protected static final String NEW_LINE = System.getProperty("line.separator");

  private static final String PREF_STORE = "preferenceStore";

  /**
   * A TreeMap keeps pages in ascending number, so readers that walk the pages see lower page
   * numbers first.
   */
  private Map mPages = new TreeMap();

  /**
   * Reads the provider's preference store and builder tag into page 0.
   * @param node the provider element
   * @param providerId the provider's name
   * @throws InitializationException if the provider cannot be read
   */
  public void initAttributes(Node node, String providerId) throws InitializationException
  {
    Map data = new HashMap();
    // Both steps merge into page 0. The builder tag is read second.
    addPreferenceStoreToMap(node, data);
    setAttributes(0, data);
    initBuilderAttributes(node, providerId);
  }

  /**
   * Reads the preference store into a map.
   * @param node the provider element
   * @param data the map
   */
  protected void addPreferenceStoreToMap(Node node, Map data)
  {
    // Searches all descendants, so only the first preferenceStore in document order is read.
    NodeList stores = ((Element)node).getElementsByTagName(PREF_STORE);
    if (stores.getLength() > 0)
    {
      Element store = (Element)stores.item(0);
      // A missing class attribute gives an empty string, not null, so appendPreferenceStoreTag
      // still writes the tag.
      data.put(PREF_STORE + "Class", store.getAttribute("class"));
      for (Node n = store.getFirstChild(); n != null; n = n.getNextSibling())
      {
        // Only element children become keys, and a repeated name keeps the last. Example:
        // <url>x</url> gives preferenceStore.url = x.
        if (n instanceof Element)
        {
          data.put(PREF_STORE + "." + n.getNodeName(), BuilderUtils.getNodeValue(n));
        }
      }
    }
  }

  /**
   * Reads the builder's tag (implementationStyle, seededProvider) into page 0.
   * @param node the provider element
   * @param providerId the provider's name
   */
  protected void initBuilderAttributes(Node node, String providerId) throws InitializationException
  {
    Map data = new HashMap();
    // Also searches all descendants. The first match wins.
    NodeList styles = ((Element)node).getElementsByTagName("implementationStyle");
    if (styles.getLength() > 0)
    {
      // Stored under providerType, not under the element's name.
      data.put("providerType", BuilderUtils.getNodeValue(styles.item(0)));
    }
    NodeList seeded = ((Element)node).getElementsByTagName("seededProvider");
    if (seeded.getLength() > 0)
    {
      data.put("seededProvider", BuilderUtils.getNodeValue(seeded.item(0)));
    }
    setAttributes(0, data);
  }

  /**
   * Sets attributes of a page; the page's other attributes stay.
   * @param page the page number
   * @param data the attributes' names and values
   */
  public void setAttributes(int page, Map data)
  {
    Integer key = Integer.valueOf(page);
    Map attrs = (Map)mPages.get(key);
    if (attrs == null)
    {
      attrs = new HashMap();
      mPages.put(key, attrs);
    }
    // Same-named keys are overwritten and the page's other keys stay.
    attrs.putAll(data);
  }

  /**
   * @param name an attribute's name
   * @return its value on the first page that has it, or null
   */
  public Object getAttribute(String name)
  {
    for (Iterator it = mPages.values().iterator(); it.hasNext(); )
    {
      Map attrs = (Map)it.next();
      // A null value counts as absent, so a higher page can still supply the name.
      if (attrs.get(name) != null)
      {
        return attrs.get(name);
      }
    }
    return null;
  }

  /**
   * @return the provider's XML definition made of the attributes
   */
  public abstract String toXML();

  /**
   * Writes the XML declarations, the provider tag and its instance class.
   * @param sb the buffer
   * @param defClass the provider definition's class
   * @param instClass the provider instance's class
   */
  protected void startProviderTag(SimpleStringBuffer sb, String defClass, String instClass)
  {
    // defClass is written into the attribute as given, without escaping.
    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").append(NEW_LINE)
      .append("<?providerDefinition version=\"3.1\"?>").append(NEW_LINE).append(NEW_LINE)
      .append("<provider class=\"").append(defClass).append("\">").append(NEW_LINE);
    // Three spaces here. The preference store uses two for its tag and six for its children.
    appendNode(sb, "   ", "providerInstanceClass", instClass);
  }

  /**
   * Closes the provider tag.
   * @param sb the buffer
   */
  protected void endProviderTag(SimpleStringBuffer sb)
  {
    sb.append("</provider>");
  }

  /**
   * Writes the preference store, if the provider has one.
   * @param sb the buffer
   */
  protected void appendPreferenceStoreTag(SimpleStringBuffer sb)
  {
    Object storeClass = getAttribute(PREF_STORE + "Class");
    if (storeClass == null)
    {
      return;
    }
    sb.append("  <preferenceStore class=\"").append(storeClass).append("\">").append(NEW_LINE);
    // A TreeMap writes the children sorted by name, not in their order in the source XML.
    Map children = new TreeMap();
    for (Iterator pages = mPages.values().iterator(); pages.hasNext(); )
    {
      for (Iterator it = ((Map)pages.next()).entrySet().iterator(); it.hasNext(); )
      {
        Map.Entry e = (Map.Entry)it.next();
        String name = (String)e.getKey();
        // The lowest page number wins for a child set on several pages. Unlike getAttribute, a
        // null value there still wins.
        if (name.startsWith(PREF_STORE + ".") && !children.containsKey(name))
        {
          children.put(name, e.getValue());
        }
      }
    }
    for (Iterator it = children.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry)it.next();
      // Strips "preferenceStore." (16 characters). Example: preferenceStore.url gives url.
      appendNode(sb, "      ", ((String)e.getKey()).substring(PREF_STORE.length() + 1), e.getValue());
    }
    sb.append("  </preferenceStore>").append(NEW_LINE);
  }

  /**
   * Writes an element and its text; a null value is written as an empty element.
   * @param sb the buffer
   * @param indent the spaces before the element
   * @param name the element's name
   * @param value its text
   */
  protected void appendNode(SimpleStringBuffer sb, String indent, String name, Object value)
  {
    // Only the value is escaped. The indent and the element name are written as given.
    String text = (value == null) ? "" : XMLUtil.escapeXML(value.toString(), false);
    sb.append(indent).append('<').append(name).append('>').append(text)
      .append("</").append(name).append('>').append(NEW_LINE);
  }

  /**
   * Writes an element and its text, unless the value is null.
   * @param sb the buffer
   * @param indent the spaces before the element
   * @param name the element's name
   * @param value its text, or null
   */
  protected void appendNodeIfNotNull(SimpleStringBuffer sb, String indent, String name, Object value)
  {
    if (value != null)
    {
      appendNode(sb, indent, name, value);
    }
  }

  /**
   * Gives the plain password of a value the builder holds: a password read
   * from the provider's XML (and kept under the mask key too) is encrypted,
   * one typed on a page is plain.
   * @param value the value, or null
   * @param maskKey the attribute under which the password read is kept
   * @return the plain password, or null
   */
  public static String unmaskPassword(String value, String maskKey)
  {
    return SecurityUtil.decrypt(value);
  }
}
