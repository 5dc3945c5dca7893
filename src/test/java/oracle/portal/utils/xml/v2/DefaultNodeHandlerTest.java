/*
 * Checks how DefaultNodeHandler maps child elements onto setters of a target object. Element text
 * such as " a " reaches setValue(String) trimmed, as "a". A class attribute instead makes the
 * handler pass an instance of that class to setValue(Object). An element with no matching setter
 * raises NodeHandlerException naming the tag.
 */
package oracle.portal.utils.xml.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.w3c.dom.Element;

public class DefaultNodeHandlerTest
{
  @Test
  public void textTakesTheStringOverloadAndClassTheObjectOne() throws Exception
  {
    Target t = new Target();
    handle("<t><value> a </value><value class=\"java.lang.StringBuffer\"/><value>b</value></t>", t);
    assertEquals("String(a) Object(StringBuffer) String(b) ", t.mCalls);
    try
    {
      handle("<t><colour>red</colour></t>", t);
      fail();
    }
    catch (NodeHandlerException e)
    {
      // indexOf > 0 requires "<colour>" to appear in the message, though not at its very start.
      assertTrue(e.getMessage(), e.getMessage().indexOf("<colour>") > 0);
    }
  }

  private static void handle(String xml, Object target) throws Exception
  {
    Element root = XMLUtil.parseDocument(new ByteArrayInputStream(xml.getBytes("UTF-8")),
                                         new ByteArrayOutputStream()).getDocumentElement();
    // The handler is given Target's class loader and fills the Target passed in.
    new DefaultNodeHandler(Target.class.getClassLoader()).processNode(root, target);
  }

  /** Records which setter was called. */
  public static class Target
  {
    String mCalls = "";

    public void setValue(Object value)
    {
      // getSimpleName gives "StringBuffer" for the class named in the XML.
      mCalls += "Object(" + value.getClass().getSimpleName() + ") ";
    }

    public void setValue(String value)
    {
      mCalls += "String(" + value + ") ";
    }
  }
}
