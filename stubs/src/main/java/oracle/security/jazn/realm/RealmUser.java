/*
 * Stand-in for Oracle JAZN's oracle.security.jazn.realm.RealmUser, which cannot be had:
 * a principal that belongs to a realm.
 */
package oracle.security.jazn.realm;

import java.security.Principal;

/**
 * A user of a realm.
 */
public interface RealmUser extends Principal
{
  /** @return the realm of the user */
  public Realm getRealm();
}
