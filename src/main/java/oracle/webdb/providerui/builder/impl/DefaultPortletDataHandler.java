package oracle.webdb.providerui.builder.impl;

import java.util.HashMap;
import java.util.Map;

import oracle.webdb.providerui.InitializationException;

import org.w3c.dom.Node;

/**
 * Holds a portlet's definition as the builder's pages edit it: the
 * attributes of each page, read from the portlet's XML and written back by
 * toXML.
 */
public abstract class DefaultPortletDataHandler
{
  /**
   * Pages are created on first access and never removed.
   */
  private Map mPages = new HashMap();

  /**
   * Reads the portlet's XML into the attributes.
   * @param node the portlet element
   * @param providerId the provider's name
   * @throws InitializationException if the portlet cannot be read
   */
  public abstract void initAttributes(Node node, String providerId) throws InitializationException;

  /**
   * Sets attributes of a page; the page's other attributes stay.
   * @param page the page number
   * @param data the attributes' names and values
   */
  public void setAttributes(int page, Map data)
  {
    getAttributes(page).putAll(data);
  }

  /**
   * @param page the page number
   * @return the page's attributes (empty if none was set)
   */
  public Map getAttributes(int page)
  {
    // The live map is returned, so callers' changes go straight into the handler. Asking for a
    // page creates it.
    Integer key = Integer.valueOf(page);
    Map attrs = (Map)mPages.get(key);
    if (attrs == null)
    {
      attrs = new HashMap();
      mPages.put(key, attrs);
    }
    return attrs;
  }

  /**
   * @return the portlet's XML definition made of the attributes
   */
  public abstract String toXML();
}
