package oracle.portal.provider.v2;

import oracle.security.jazn.realm.Realm;

/**
 * The realm (company) a portal user belongs to.
 */
public class PortalRealm implements Realm
{
  private String mName;

  /**
   * @param name the company name
   */
  public PortalRealm(String name)
  {
    // The name is stored as given; null is not checked.
    mName = name;
  }

  /** @return the company name */
  public String getName()
  {
    return mName;
  }
}
