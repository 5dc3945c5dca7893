/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.Util, which cannot be had:
 * the kinds of identifier the OID utility classes take.
 */
package oracle.ldap.util;

/**
 * Identifier kinds.
 */
public class Util
{
  /** The identifier is a distinguished name. */
  public static final int IDTYPE_DN = 1;
}
