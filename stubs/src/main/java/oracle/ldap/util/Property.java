/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.Property, which cannot be had:
 * the values of one attribute.
 */
package oracle.ldap.util;

import java.util.List;

/**
 * An attribute's values.
 */
public class Property
{
  private List mValues;

  Property(List values)
  {
    mValues = values;
  }

  /** @return the i-th value: a String or a byte[] */
  public Object getValue(int i)
  {
    return mValues.get(i);
  }
}
