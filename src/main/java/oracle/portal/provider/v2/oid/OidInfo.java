package oracle.portal.provider.v2.oid;

import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.provider.v2.ProviderException;

/**
 * Tells OidManager how to reach the directory (OID). The class is named by
 * the deployment setting <code>oidAdminClass</code>.
 */
public interface OidInfo
{
  /**
   * @param context the provider context holding the deployment settings
   */
  public void init(ProviderContext context) throws ProviderException;

  /** @return the directory host */
  public String getLDAPHost();

  /** @return the directory port */
  public String getLDAPPort();

  /** @return the DN of the application user */
  public String getLDAPUser();

  /** @return the password of the application user */
  public String getLDAPPasswd();
}
