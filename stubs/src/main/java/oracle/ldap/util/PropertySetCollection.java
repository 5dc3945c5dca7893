/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.PropertySetCollection, which
 * cannot be had: the attribute sets read for directory entries.
 */
package oracle.ldap.util;

/**
 * The property sets of the entries read.
 */
public class PropertySetCollection
{
  private PropertySet[] mSets;

  PropertySetCollection(PropertySet set)
  {
    mSets = new PropertySet[] { set };
  }

  /** @return the property set of the i-th entry */
  public PropertySet getPropertySet(int i)
  {
    return mSets[i];
  }
}
