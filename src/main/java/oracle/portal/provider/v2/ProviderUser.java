package oracle.portal.provider.v2;

import oracle.security.jazn.realm.Realm;
import oracle.security.jazn.realm.RealmUser;

/**
 * The portal user on whose behalf the provider is called.
 */
public abstract class ProviderUser implements RealmUser
{
  /** @return the user name */
  public abstract String getName();

  /**
   * @param create whether to create the session if there is none
   * @return the provider session of the user, or null
   */
  public abstract ProviderSession getSession(boolean create);

  /** @return the provider session of the user, or null */
  public abstract ProviderSession getSession();

  /** @return the realm (company) of the user */
  public abstract Realm getRealm();

  /** @return the authentication level: 0 public, 2 weak, 7 or 10 strong */
  public abstract int getAuthenticationLevel();

  /** @return the name of the user's subscriber (realm) */
  public abstract String getSubscriberName();
}
