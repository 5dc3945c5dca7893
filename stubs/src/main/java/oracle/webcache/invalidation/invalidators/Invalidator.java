/*
 * Part of the stand-in for Oracle Web Cache's invalidation client library
 * (oracle.webcache.invalidation), which cannot be had: the XML element that each invalidator
 * of a message is written as.
 */
package oracle.webcache.invalidation.invalidators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An element of an invalidation message, with its attributes and children.
 */
abstract class Invalidator
{
  private String mTag;
  private StringBuilder mAttributes = new StringBuilder();
  private List mChildren = new ArrayList();

  Invalidator(String tag)
  {
    mTag = tag;
  }

  void attribute(String name, String value)
  {
    if (value != null)
    {
      mAttributes.append(' ').append(name).append("=\"").append(value.replace("&", "&amp;")
        .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
    }
  }

  void child(Invalidator child)
  {
    mChildren.add(child);
  }

  /**
   * @return the element as XML
   */
  public String toString()
  {
    StringBuilder xml = new StringBuilder("<").append(mTag).append(mAttributes);
    if (mChildren.isEmpty())
    {
      return xml.append("/>").toString();
    }
    xml.append('>');
    for (Iterator i = mChildren.iterator(); i.hasNext();)
    {
      xml.append(i.next());
    }
    return xml.append("</").append(mTag).append('>').toString();
  }
}
