package oracle.portal.utils;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up provider settings in the JNDI environment of the web application
 * (<code>env-entry</code>s): <code>oracle/portal/provider/global/NAME</code>
 * for all services, <code>oracle/portal/provider/SERVICE/NAME</code> for one.
 */
public class EnvLookup
{
  private static final String PREFIX = "java:comp/env/oracle/portal/provider/";

  /**
   * @param name the setting, such as <code>log/logLevel</code>
   * @return its global value
   * @throws NamingException if it is not set
   */
  public Object lookup(String name) throws NamingException
  {
    return lookup(name, null);
  }

  /**
   * @param name the setting, such as <code>definition</code>
   * @param serviceId the service, or null for the global value
   * @return its value
   * @throws NamingException if it is not set
   */
  public Object lookup(String name, String serviceId) throws NamingException
  {
    // A null serviceId reads the global entry. lookup("definition", "svc") reads
    // java:comp/env/oracle/portal/provider/svc/definition. A new InitialContext is made on every
    // call.
    return new InitialContext().lookup(PREFIX + ((serviceId == null) ? "global" : serviceId) + "/" + name);
  }
}
