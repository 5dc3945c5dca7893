/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.Group, which cannot be had:
 * a directory group named by its DN, whose member and uniqueMember attributes are read
 * through JNDI.
 */
package oracle.ldap.util;

import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * A directory group.
 */
public class Group
{
  private String mDN;

  /**
   * @param idType the kind of the id ({@link Util#IDTYPE_DN})
   * @param id the group's DN
   */
  public Group(int idType, String id)
  {
    mDN = id;
  }

  /**
   * @param ctx the directory
   * @param user the user
   * @param nested whether members of member groups count
   * @return whether the user is a member
   */
  public boolean isMember(DirContext ctx, User user, boolean nested) throws UtilException
  {
    try
    {
      return isMember(ctx, mDN, user.getDN(), nested, new HashSet());
    }
    catch (NamingException e)
    {
      throw new UtilException("Cannot read group " + mDN, e);
    }
  }

  private static boolean isMember(DirContext ctx, String group, String user, boolean nested,
                                  Set seen) throws NamingException
  {
    if (!seen.add(group.toLowerCase()))
    {
      return false;
    }
    String[] names = { "member", "uniqueMember" };
    Attributes attrs = ctx.getAttributes(group, names);
    for (int n = 0; n < names.length; n++)
    {
      Attribute a = attrs.get(names[n]);
      for (int i = 0; a != null && i < a.size(); i++)
      {
        String dn = String.valueOf(a.get(i));
        if (dn.equalsIgnoreCase(user) ||
            (nested && isMember(ctx, dn, user, true, seen)))
        {
          return true;
        }
      }
    }
    return false;
  }
}
