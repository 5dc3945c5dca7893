package oracle.portal.provider.v2.cache.invalidation;

import java.util.Locale;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortalRealm;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderSubscription;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.security.jazn.realm.RealmUser;

/** <b>InvalidationContext</b> encapsulates the context needed for onDemand
 * cache invalidation for a given application-serverInstance.
 *
 * Invalidation is triggered by {@link #invalidate}.
 *
 */
public abstract class InvalidationContext 
{
  /*
   * Set the Provider class. This includes by default all the portletDefinitions
   * under the provider
   */
  public abstract void setProvider(ProviderInstance provider)
                            throws InvalidationException;
  
  /*
   * Set the portlet. This includes by default all the portletInstances in the 
   * portlet
   */
  public abstract void setPortlet(PortletInstance portlet)
                            throws InvalidationException;

  /*
   * Set the portletInstance. Not supported here; always throws.
   */
  public void setPortletInstance(PortletInstance portletInstance)
                            throws InvalidationException
  {
    // The base class rejects this call. A subclass must override it to support per-instance
    // invalidation. The exception is logged through LogManager.throwing before it is thrown.
    String message = "Method not supported";
    InvalidationException ive = new InvalidationException(message);
    LogManager.throwing(message, ive);
    throw ive;
  }


  /*
   * Set the portletReference to bind the invalidation to a specific user.
   */
  public abstract void setPortletReference(PortletReference portletReference) 
                            throws InvalidationException;
                            
  
  /*
   * Set the user.
   */
  public abstract void setUser(RealmUser realmUser)
                            throws InvalidationException;

  /*
   * Set the provdersubscription. This can be null if the user has already 
   * destroyed the providerSubscription
   */
  public abstract void setProviderSubscription(ProviderSubscription ps)
                            throws InvalidationException;
  
  /*
   * Set the provider subscription by its id.
   */
  public abstract void setProviderSubscription(String s)
                            throws InvalidationException;

  /*
   * Set the portal realm.
   */
  public abstract void setPortalRealm(PortalRealm realm) 
                                throws InvalidationException;

  /*
   * Set the portal realm by its name.
   */
  public abstract void setPortalRealm(String s) 
                                throws InvalidationException;

  /*
   * Set the portlet service name. 
   */
  public abstract void setService(String s) 
                                throws InvalidationException;

  /*
   * Set the provider id. 
   */
  public abstract void setProvider(String s) 
                                throws InvalidationException;


  /*
   * Set the portletDefinition id. 
   */
  public abstract void setPortlet(long l) 
                                throws InvalidationException;

  /*
   * Set the username. 
   */
  public abstract void setUsername(String s) 
                                throws InvalidationException;
  
  /*
   * Set the portlet instance name. 
   */
  public abstract void setPortletInstanceName(String s) 
                                throws InvalidationException;


  /*
   * Set the authentication level.
   *
   * @param i authentication level. 
   */
  public abstract void setAuthenticationLevel(int i);


  /*
   * Set the locale. Not supported here; always throws.
   */
  public void setLocale(Locale locale)
                                throws InvalidationException
  {
    // The base class rejects this the same way as setPortletInstance. A context cannot be narrowed
    // by locale unless a subclass overrides this method.
    String message = "Method not supported";
    InvalidationException ive = new InvalidationException(message);
    LogManager.throwing(message, ive);
    throw ive;
  }



  /*
   * clear all the id attributes. This is useful to reuse the Invalidation 
   * context object.
   */
  public abstract void clearAllKeys();

  
  /*
   * Invalidate cache of all entries matching the criteria specified by
   * the setXxx() methods. If no invalidation criteria is specified, does a 
   * full invalidation (all cache entries are invalidated).
   *
   * @return number of keys invalidated
   */
  public abstract int invalidate()
  	                 throws InvalidationException;
  	                 
  /*
   * Invalidate cache of all entries matching the criteria specified by
   * the setXxx() methods and having a URI matching a regular expression. 
   * Not supported here; always throws.
   *
   * @return number of keys invalidated
   */
  public int invalidateURI(String uriPrefix, 
  	                       String uriPattern, 
  	                       String joinOperator)
  	          throws InvalidationException
  {
  	 // This also fails in the base class, but unlike the two setters it is not logged through
  	 // LogManager first, and its message ends with a period. A subclass must override it to
  	 // support URI-pattern invalidation.
  	 throw new InvalidationException("Method not supported.");
  }
}
