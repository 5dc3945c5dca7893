/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.UtilException, which cannot
 * be had: a directory operation of the OID utility classes failed.
 */
package oracle.ldap.util;

/**
 * A directory operation failed.
 */
public class UtilException extends Exception
{
  /**
   * @param msg the message
   * @param cause the directory failure
   */
  public UtilException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
