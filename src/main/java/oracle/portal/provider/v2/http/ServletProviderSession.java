/*
 * Wraps the container's HTTP session as a provider session and stores itself in that session under
 * SESSION_ID so later requests find the same wrapper. getAttachedSession looks the wrapper up and
 * re-links its transient session reference when it is missing. With create set, it builds and
 * stores a new wrapper under a static lock, checking again first. Every accessor delegates to the
 * HTTP session and throws IllegalStateException while the reference is null. The unbind callback
 * clears the reference and the activation callback restores it.
 */
package oracle.portal.provider.v2.http;

import java.io.Serializable;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionEvent;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.ProviderSession;

// Note: This class may be stored in HTTP sessions so modifying its
// attributes or anything will be relevant to HTTP session related
// functionality such as cluster failover.

public class ServletProviderSession
    implements ProviderSession, HttpSessionBindingListener,
               HttpSessionActivationListener, Serializable
{
  /**
   * Attribute key under which the wrapper stores itself in the HTTP session; both
   * getAttachedSession variants look it up with this same key.
   */
  public static final String SESSION_ID =
    "oracle.portal.provider.http.v2.ServletProviderSession" ;

  /**
   * Static lock shared by all instances; it serializes both re-linking mSession and creating a new
   * wrapper, so two concurrent requests cannot store two different wrappers.
   */
  private static Object sLock = new Object() ;

  /**
   * Transient, so it is null after the wrapper is deserialized; while null, every accessor throws
   * IllegalStateException until it is set again.
   */
  private transient HttpSession mSession = null ;

  public static ServletProviderSession
    getAttachedSession(HttpServletRequest request)
  {
    LogManager.debug("Entering ServletProviderSession.getAttachedSession" +
                     "(HttpServletRequest") ;

    ServletProviderSession portalSession ;

    // Passing false never creates a session here, so a request without one yields null.
    HttpSession requestSession = request.getSession(false) ;

    if (requestSession != null)
    {
      try
      {
        portalSession = (ServletProviderSession)
                        requestSession.getAttribute(SESSION_ID) ;

        LogManager.debug(portalSession != null
                         ? "Request session has provider session attribute."
                         : "Request session has no provider session " +
                           "attribute.") ;

        // A stored wrapper can lack its reference after deserialization, because the field is
        // transient; it is linked to the current request's session.
        if (portalSession != null && portalSession.mSession == null)
        {
          LogManager.debug("Provider session has no reference to HTTP " +
                           "session object.") ;

          synchronized (sLock)
          {
            // Checked again inside the lock because another thread may have set the reference
            // between the first check and acquiring the lock.
            if (portalSession.mSession == null)
            {
              LogManager.debug("Setting HTTP session reference on provider " +
                               "session.") ;

              portalSession.mSession = requestSession ;
            }
          }
        }
      }
      catch (IllegalStateException e)
      {
        // Can happen in J2EE context when session is invalidated.

        LogManager.debug("Request session object is invalid") ;

        // getAttribute on an invalidated session throws IllegalStateException; the request is then
        // treated as having no provider session.
        portalSession = null ;
      }
    }
    else
    {
      LogManager.debug("No session object in request.") ;

      portalSession = null ;
    }

    return portalSession ;
  }

  public static ServletProviderSession
    getAttachedSession(HttpServletRequest request, boolean create)
  {
    LogManager.debug("Entering ServletProviderSession.getAttachedSession" +
                     "(HttpServletRequest, boolean") ;

    ServletProviderSession portalSession =
      getAttachedSession(request) ;

    // Without create, a null lookup is returned unchanged.
    if (portalSession == null && create)
    {
      synchronized (sLock)
      {
        // The lookup repeats under the lock because another thread may have created and stored a
        // wrapper while this one waited.
        portalSession = getAttachedSession(request) ;

        if (portalSession == null)
        {
          portalSession = new ServletProviderSession(request) ;

          // Storing the wrapper under SESSION_ID is what lets later lookups find it; binding also
          // triggers valueBound.
          portalSession.setAttribute(SESSION_ID, portalSession) ;
        }
      }
    }

    return portalSession ;
  }

  private ServletProviderSession(HttpServletRequest request)
  {
    // getSession(true) creates an HTTP session if the request has none, so a new wrapper always
    // starts with a reference.
    mSession = request.getSession(true) ;
  }

  public long getCreationTime() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getCreationTime() ;
  }

  public String getId() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getId() ;
  }

  public long getLastAccessedTime() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getLastAccessedTime() ;
  }

  public int getMaxInactiveInterval()
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getMaxInactiveInterval() ;
  }

  public Object getAttribute(String name) throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getAttribute(name) ;
  }

  public Enumeration getAttributeNames() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.getAttributeNames() ;
  }

  public void setAttribute(String name, Object value)
    throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    mSession.setAttribute(name, value) ;
  }

  public void removeAttribute(String name) throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    mSession.removeAttribute(name) ;
  }

  public void invalidate() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    mSession.invalidate() ;
  }

  public boolean isNew() throws IllegalStateException
  {
    if (mSession == null)
      throw new IllegalStateException("Session has expired.") ;

    return mSession.isNew() ;
  }

  public void valueBound(HttpSessionBindingEvent event)
  {
    LogManager.debug("Entering ServletProviderSession.valueBound") ;
  }

  public void valueUnbound(HttpSessionBindingEvent event)
  {
    LogManager.debug("Entering ServletProviderSession.valueUnbound") ;

    // Once the wrapper is removed from its session, clearing the reference makes later accessor
    // calls throw IllegalStateException instead of acting on that session.
    mSession = null ;
  }

  public void sessionWillPassivate(HttpSessionEvent event)
  {
    LogManager.debug("Entering ServletProviderSession." +
                     "sessionWillPassivate") ;
  }

  public void sessionDidActivate(HttpSessionEvent event)
  {
    LogManager.debug("Entering ServletProviderSession." +
                     "sessionDidActivate") ;

    // Restores the transient reference when the container activates the session, for example after
    // it is moved between servers.
    mSession = event.getSession() ;
  }
}
