/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.PropertySet, which cannot be
 * had: the attributes read for one directory entry.
 */
package oracle.ldap.util;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * The properties of one entry.
 */
public class PropertySet
{
  private List mProperties = new ArrayList();

  PropertySet(Attributes attrs) throws NamingException
  {
    for (NamingEnumeration e = attrs.getAll(); e.hasMore(); )
    {
      Attribute a = (Attribute)e.next();
      List values = new ArrayList();
      for (int i = 0; i < a.size(); i++)
      {
        values.add(a.get(i));
      }
      mProperties.add(new Property(values));
    }
  }

  /** @return the number of properties read */
  public int size()
  {
    return mProperties.size();
  }

  /** @return the i-th property */
  public Property getProperty(int i)
  {
    return (Property)mProperties.get(i);
  }
}
