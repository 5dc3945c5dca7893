package oracle.portal.utils.xml.v2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an XML definition into objects by their setters. A child element
 * <code>&lt;foo&gt;text&lt;/foo&gt;</code> calls <code>setFoo(String)</code>
 * or <code>addFoo(String)</code> with the trimmed text. A child element
 * <code>&lt;foo class="C"&gt;</code> creates a C, reads its children into it
 * (calling preInitialize and postInitialize if it is an
 * InitializableXMLObject), then passes it to the <code>setFoo</code> or
 * <code>addFoo</code> method whose parameter takes it and is not a String.
 */
public class DefaultNodeHandler implements NodeHandler
{
  private ClassLoader mLoader;

  /**
   * @param loader loads the classes named by class attributes
   */
  public DefaultNodeHandler(ClassLoader loader)
  {
    mLoader = loader;
  }

  public void processNode(Element element, Object target) throws NodeHandlerException
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      // Text, comments and other non-element children are skipped.
      if (n.getNodeType() != Node.ELEMENT_NODE)
      {
        continue;
      }
      Element child = (Element)n;
      String className = child.getAttribute("class");
      Object value;
      // DOM returns an empty string for a missing attribute, so without a class attribute the
      // trimmed text is the value.
      if (className.length() > 0)
      {
        try
        {
          // The class needs a public no-argument constructor. Any failure to load or create it is
          // reported for this element.
          value = Class.forName(className, true, mLoader).newInstance();
        }
        catch (Exception e)
        {
          throw error(child, target, "cannot create " + className + ": " + e, e);
        }
        // preInitialize runs before the children are read and postInitialize after. The value
        // reaches the target only after both.
        if (value instanceof InitializableXMLObject)
        {
          ((InitializableXMLObject)value).preInitialize(target);
        }
        processNode(child, value);
        if (value instanceof InitializableXMLObject)
        {
          ((InitializableXMLObject)value).postInitialize();
        }
      }
      else
      {
        value = child.getTextContent().trim();
      }
      invoke(child, target, value);
    }
  }

  private void invoke(Element child, Object target, Object value) throws NodeHandlerException
  {
    // Uses the local name when parsed with namespaces, else the tag name as written.
    String name = child.getLocalName() == null ? child.getTagName() : child.getLocalName();
    String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    Method[] methods = target.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Class[] params = methods[i].getParameterTypes();
      String m = methods[i].getName();
      // A String goes only to a String parameter, and an object only to a non-String one. So
      // <timeout>30</timeout> needs setTimeout(String) or addTimeout(String), not setTimeout(int).
      // When several methods match, the first in getMethods order wins.
      if (params.length == 1 && (m.equals("set" + property) || m.equals("add" + property)) &&
          ((value instanceof String) == (params[0] == String.class)) && params[0].isInstance(value))
      {
        try
        {
          methods[i].invoke(target, new Object[] { value });
          return;
        }
        catch (InvocationTargetException e)
        {
          // Reports the setter's own exception rather than the reflection wrapper.
          throw error(child, target, e.getTargetException().toString(), e.getTargetException());
        }
        catch (IllegalAccessException e)
        {
          throw error(child, target, e.toString(), e);
        }
      }
    }
    throw error(child, target, "no method set" + property + " or add" + property
                + " takes " + value.getClass().getName(), null);
  }

  private static NodeHandlerException error(Element child, Object target, String msg, Throwable cause)
  {
    NodeHandlerException e = new NodeHandlerException("Element <" + child.getTagName() + "> of "
      + target.getClass().getName() + ": " + msg);
    if (cause != null)
    {
      // The cause is attached with initCause, as this exception has no message-and-cause
      // constructor.
      e.initCause(cause);
    }
    return e;
  }
}
