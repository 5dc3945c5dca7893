package oracle.portal.provider.v2;

import java.util.Enumeration;

/**
 * The session a provider keeps for a portal user.
 */
public interface ProviderSession
{
  /** @return when the session was created, in milliseconds */
  public long getCreationTime();

  /** @return the session id */
  public String getId();

  /** @return when the session was last used, in milliseconds */
  public long getLastAccessedTime();

  /** @return the seconds the session lives unused */
  public int getMaxInactiveInterval();

  /** @return the value stored under the name, or null */
  public Object getAttribute(String name);

  /** @return the names of the stored values */
  public Enumeration getAttributeNames();

  /** Stores a value under a name. */
  public void setAttribute(String name, Object value);

  /** Removes the value stored under a name. */
  public void removeAttribute(String name);

  /** Ends the session. */
  public void invalidate();

  /** @return true if the client has not yet joined the session */
  public boolean isNew();
}
