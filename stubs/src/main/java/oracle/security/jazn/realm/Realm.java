/*
 * Stand-in for Oracle JAZN's oracle.security.jazn.realm.Realm, which cannot be had:
 * a named security realm.
 */
package oracle.security.jazn.realm;

/**
 * A security realm.
 */
public interface Realm
{
  /** @return the realm name */
  public String getName();
}
