package oracle.portal.utils.xml.v2;

import org.w3c.dom.Element;

/**
 * Turns the child elements of an XML element into settings of an object.
 */
public interface NodeHandler
{
  /**
   * @param element the element whose children are read
   * @param target the object of the element
   */
  public void processNode(Element element, Object target) throws NodeHandlerException;
}
