/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.User, which cannot be had:
 * a directory user named by its DN, read through JNDI.
 */
package oracle.ldap.util;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * A directory user.
 */
public class User
{
  private String mDN;

  /**
   * @param ctx the directory
   * @param idType the kind of the user id ({@link Util#IDTYPE_DN})
   * @param id the user's DN
   * @param realmIdType the kind of the realm id
   * @param realm the realm's DN
   * @param validate whether to check that the user exists
   */
  public User(DirContext ctx, int idType, String id, int realmIdType, String realm,
              boolean validate) throws UtilException
  {
    mDN = id;
    if (validate)
    {
      getProperties(ctx, new String[] { "objectClass" });
    }
  }

  /** @return the user's DN */
  public String getDN()
  {
    return mDN;
  }

  /**
   * Reads attributes of the user.
   * @param ctx the directory
   * @param names the attribute names
   */
  public PropertySetCollection getProperties(DirContext ctx, String[] names) throws UtilException
  {
    try
    {
      return new PropertySetCollection(new PropertySet(ctx.getAttributes(mDN, names)));
    }
    catch (NamingException e)
    {
      throw new UtilException("Cannot read user " + mDN, e);
    }
  }
}
