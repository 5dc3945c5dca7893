/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.InvalidationMessage, which cannot be had: the XML
 * invalidation message (<INVALIDATION> with its <OBJECT>s) that InvalidationConnection sends.
 */
package oracle.webcache.invalidation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.webcache.invalidation.invalidators.ObjectInvalidator;

/**
 * An invalidation message: the objects to invalidate.
 */
public class InvalidationMessage
{
  private boolean mWithDoctype;
  private List mObjects = new ArrayList();

  /**
   * @param withDoctype true to name the message's DTD in it
   */
  public InvalidationMessage(boolean withDoctype)
  {
    mWithDoctype = withDoctype;
  }

  /**
   * @param object objects to invalidate
   */
  public void add(ObjectInvalidator object)
  {
    mObjects.add(object);
  }

  /**
   * @return the message as XML
   */
  public String toString()
  {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>");
    if (mWithDoctype)
    {
      xml.append("<!DOCTYPE INVALIDATION SYSTEM \"internal:///WCSinvalidation.dtd\">");
    }
    xml.append("<INVALIDATION VERSION=\"WCS-1.1\">");
    for (Iterator i = mObjects.iterator(); i.hasNext();)
    {
      xml.append(i.next());
    }
    return xml.append("</INVALIDATION>").toString();
  }
}
