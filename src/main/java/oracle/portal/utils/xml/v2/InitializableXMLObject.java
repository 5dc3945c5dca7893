package oracle.portal.utils.xml.v2;

/**
 * An object built from an XML element that is told about its parent before
 * its child elements are read, and when they have been read.
 */
public interface InitializableXMLObject
{
  /**
   * Called before the child elements are read.
   * @param parent the object of the parent element
   */
  public void preInitialize(Object parent) throws NodeHandlerException;

  /**
   * Called after the child elements have been read.
   */
  public void postInitialize() throws NodeHandlerException;
}
