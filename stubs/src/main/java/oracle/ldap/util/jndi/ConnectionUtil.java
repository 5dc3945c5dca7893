/*
 * Stand-in for Oracle Internet Directory's oracle.ldap.util.jndi.ConnectionUtil, which
 * cannot be had: opens an LDAP connection through the JDK's JNDI LDAP provider.
 */
package oracle.ldap.util.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;

/**
 * LDAP connections.
 */
public class ConnectionUtil
{
  /**
   * Opens an LDAP connection bound as the given user.
   * @return an LdapContext
   */
  public static DirContext getDefaultDirCtx(String host, String port, String user, String passwd)
    throws NamingException
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port);
    env.put(Context.SECURITY_AUTHENTICATION, "simple");
    env.put(Context.SECURITY_PRINCIPAL, user);
    env.put(Context.SECURITY_CREDENTIALS, passwd);
    return new InitialLdapContext(env, null);
  }
}
