package oracle.portal.provider.v2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.externalApp.ExternalPrincipal;
import oracle.portal.provider.v2.monitor.PerfMonitor;
import oracle.portal.provider.v2.oid.OidManager;
import oracle.portal.provider.v2.preference.PreferenceFilter;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.AuthenticationException;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.transport.PrefStoreTransporter;
import oracle.portal.provider.v2.transport.TransportLogger;

/**
 * Container for each provider instance. Contains
 * the provider context information and acts as the
 * context broker for the single worker thread servicing various requests
 * for the provider. 
 */
public class ProviderInstance
{
  public static final String PROVIDER_USER = "oracle.portal.provider.user";
  
  /**
   * Stores the provider id for this instance
   */
  protected String mProviderId;

  /**
   * Definition of the provider for this instance
   */
  protected ProviderDefinition mProviderDefinition;


  /**
   * Inits the provider instance passing it the id.
   * This instance reference can then be cloned for each request
   * for a specific provider and the id used to send to the remote end
   * for identification.
   *
   * @param id  id of the provider.
   * @param providerDefinition  Provider definition
   */
  public void init(String id, ProviderDefinition providerDefinition) throws ProviderException
  {
    // No null check is done. Every getter that delegates to mProviderDefinition fails with a
    // NullPointerException if init has not run first.
    mProviderId = id;
    mProviderDefinition = providerDefinition;
  }

  /**
   * Gets the provider id for this instance
   * 
   * @return Provider id.
   * @see #init
   */
  public String getProviderId() 
  { return(mProviderId); }

  /**
   * Gets this providers contexts 
   *
   * @return provider context for this provider.
   */
  public ProviderContext getProviderContext()
  { return mProviderDefinition.getProviderContext(); }


  /**
   * Gets whether this provider is to be old styled
   *
   * @return True if the old style headers are to be used by this provider.
   */
  public boolean getUseOldStyleHeaders()
  { return mProviderDefinition.getUseOldStyleHeaders(); }

  
  /**
   * Gets the providerSubscription.
   *
   * @return the subscription; always null here
   */
  public ProviderSubscription getSubscription()
  {
    // This class has no subscription, so any caller must accept null.
    return null;
  }

     
  /**
   * Called from the remote side, when an provider needs to be registered
   * 
   * @param url  The url provided by the consumer for callback if any
   * @param appName The name of the providerApp if one is deployed
   *
   * @return ProviderRegistrationInfo that will be sent back to the consumer
   */
  public ProviderRegistrationInfo register(String url, String appName) 
    throws ProviderException, IOException, AccessControlException
  {
    // Register provider for all portletDefinitions
    Iterator pdIter = mProviderDefinition.getPortletDefinitions().iterator();
    // Unlike deregister, the first failure here stops the loop. Definitions already processed stay
    // registered and are not rolled back.
    while (pdIter.hasNext())
    {
      PortletDefinition p = (PortletDefinition) pdIter.next();
      p.register(this);
    }
 
    // This class always returns null; no registration info is built here.
    return null;
  }

  /**
   * Called from the remote side, when an provider needs to be deleted
   */
  public void deregister()
    throws ProviderException
  {
    // Every definition gets a deregister attempt even after one fails. Each failure is logged, but
    // only the last exception is wrapped and rethrown once the loop ends.
    Exception pe = null;
    // Deregister provider for all portletDefinitions
    Iterator pdIter = mProviderDefinition.getPortletDefinitions().iterator();
    while(pdIter.hasNext())
    {
      PortletDefinition p = (PortletDefinition) pdIter.next();
      try
      {
        p.deregister(this);
      }
      catch (Exception e)
      {
        LogManager.log("Failed to destroy portlet personalization repository.", e);
        pe = e;
      }
    }

    if (pe != null)
      throw new ProviderException(pe);
  }

  /**
   * Called from the consumer side, for initializing the session
   *
   * @exception oracle.portal.provider.v2.security.AuthenticationException If authentication of the user fails
   */
  public Object[] initSession(ProviderUser providerUser, ExternalPrincipal principal) 
    throws ProviderException, AuthenticationException
  { 
    // A session is created for the user only when the definition asks for one. The return value is
    // always null here.
    if (mProviderDefinition.getHasSession())
    {
      providerUser.getSession(true);
    }
    return null;
  }

  /**
   * Get the portletDefinitions
   */
  public PortletDefinition[] getPortletDefinitions(final int start, int cnt, boolean hasAccess, ProviderUser providerUser)
    throws ProviderException
  {
    List pdList = mProviderDefinition.getPortletDefinitions();
    // sz caps the result at the number of definitions. A negative cnt makes the array allocation
    // throw NegativeArraySizeException. A cnt of 0 gives a zero-length array, which is returned
    // below as an empty array rather than null.
    int sz = Math.min(cnt, pdList.size());
    PortletDefinition[] retList = new PortletDefinition[sz];
    int index = 0;
    int i = 0;
    Iterator iter = pdList.iterator();
    // Paging counts only definitions the user may see, because the access filter runs before the
    // start skip. For example, with 10 definitions where the 2nd is refused, start 3 and cnt 5:
    // the 1st, 3rd and 4th are skipped, and the 5th through 9th are returned.
    while (iter.hasNext() && index < retList.length)
    {
      PortletDefinition pd = (PortletDefinition) iter.next();
      if (hasAccess && !pd.hasAccess(this, providerUser))
        continue; // User does not have access. 

      if (i < start)
      {
        i++;
        continue;
      }
      retList[index++] = pd;
    }
    // If fewer than sz definitions qualified, the array is trimmed to the filled length. If none
    // qualified, null is returned instead of an empty array, so callers must check for null.
    if (index == retList.length)
      return retList;
    if (index > 0)
    {
      PortletDefinition[] tmp = new PortletDefinition[index];
      System.arraycopy(retList, 0, tmp, 0, index);
      return tmp;
    }
    return null;
  }


  /**
   * Get all the portletDefinitions from this provider. 
   */
  public PortletDefinition[] getPortletDefinitions(boolean hasAccess, ProviderUser providerUser)
    throws ProviderException
  { return getPortletDefinitions(0, mProviderDefinition.getPortletDefinitions().size(), hasAccess, providerUser); }


  /**
   * Get a specific portletDefinitions.
   *
   * @param portletDefinitionId  Id for the definition
   * @param providerUser   the portalUser on whose behalf the portletDefinition is requested
   *
   * @return oracle.portal.provider.v2.PortletDefinition
   * @see     oracle.portal.provider.v2.PortletDefinition
   */
  public PortletDefinition getPortletDefinition(long portletDefinitionId, ProviderUser providerUser)
    throws ProviderException
  {
    // By default the user's access is checked.
    return getPortletDefinition(portletDefinitionId, providerUser, true);
  }


  /**
   * Get a specific portletDefinitions.
   *
   * @param portletDefinitionId  Id for the definition
   * @param providerUser   the portalUser on whose behalf the portletDefinition is requested
   * @param hasAccess If the user's access should be checked.
   *
   * @return oracle.portal.provider.v2.PortletDefinition
   * @see     oracle.portal.provider.v2.PortletDefinition
   */
  public PortletDefinition getPortletDefinition(long portletDefinitionId, ProviderUser providerUser, boolean hasAccess)
    throws ProviderException
  {
    PortletDefinition pd = mProviderDefinition.getPortletDefinition(portletDefinitionId);
    // An unknown id is an error, while a refused user gets null. This lets callers tell the two
    // cases apart.
    if (pd == null)
      throw new ProviderException("PortletDefinition with id " + portletDefinitionId +
                                  " doesn't exist");

    if (hasAccess && !pd.hasAccess(this, providerUser))
      return null;

    return pd;
  }

  /**
   * Get's the portlet instance referring to a specific portlet.
   *
   * @param portletDefinitionId  Definition of the portlet
   * @param portletInstanceName  Name for the instance
   * @param providerUser         User for whom the portlet is being created
   */
  public PortletInstance getPortletInstance(long portletDefinitionId, String portletInstanceName,
                                            ProviderUser providerUser)
    throws ProviderException, PortletException
  {
    // The shorter overloads pass null for locale and monitor and always check access.
    return getPortletInstance(portletDefinitionId, portletInstanceName, providerUser, (Locale)null, null);
  }


  /**
   * Get's the portlet instance referring to a specific portlet.
   *
   * @param portletDefinitionId  Definition of the portlet
   * @param portletInstanceName  Name for the instance
   * @param providerUser         User for whom the portlet is being created
   * @param locale               Locale.
   */
  public PortletInstance getPortletInstance(long portletDefinitionId, String portletInstanceName,
                                            ProviderUser providerUser, Locale locale)
    throws ProviderException, PortletException
  {
    return getPortletInstance(portletDefinitionId, portletInstanceName, providerUser, locale, null);
  }


  /**
   * Get's the portlet instance referring to a specific portlet.
   *
   * @param portletDefinitionId  Definition of the portlet
   * @param portletInstanceName  Name for the instance
   * @param providerUser         User for whom the portlet is being created
   * @param PMon                 the perfMonitor.
   */
  public PortletInstance getPortletInstance(long portletDefinitionId, String portletInstanceName,
                                            ProviderUser providerUser, PerfMonitor PMon)
    throws ProviderException, PortletException
  {
    return getPortletInstance(portletDefinitionId, portletInstanceName, providerUser, null, PMon);
  }

  /**
   * Get's the portlet instance referring to a specific portlet.
   *
   * @param portletDefinitionId  Definition of the portlet
   * @param portletInstanceName  Name for the instance
   * @param providerUser         User for whom the portlet is being created
   * @param PMon                 the perfMonitor.
   */
  public PortletInstance getPortletInstance(long portletDefinitionId, String portletInstanceName,
                                            ProviderUser providerUser, Locale locale, PerfMonitor PMon)
    throws ProviderException, PortletException
  {
    return getPortletInstance(portletDefinitionId, portletInstanceName, providerUser, locale, PMon, true);
  }

  /**
   * Get's the portlet instance referring to a specific portlet.
   *
   * @param portletDefinitionId  Definition of the portlet
   * @param portletInstanceName  Name for the instance
   * @param providerUser         User for whom the portlet is being created
   * @param PMon                 the perfMonitor.
   */
  public PortletInstance getPortletInstance(long portletDefinitionId, String portletInstanceName,
                                            ProviderUser providerUser, Locale locale, PerfMonitor PMon, boolean hasAccess)
  throws ProviderException, PortletException
  {
    // Does check on hasAccess.
    PortletDefinition pd = getPortletDefinition(portletDefinitionId, providerUser, hasAccess);
    // Null here means access was refused. A missing definition has already thrown in
    // getPortletDefinition.
    if (pd == null)
      return(null); // User does not have access.

    PortletInstance pi;
    // The instance class needs an accessible no-argument constructor. Any reflection failure is
    // wrapped as a PortletException.
    try
    { pi = (PortletInstance)pd.getPortletInstanceClass().newInstance(); }
    catch (Exception e)
    { throw new PortletException(e); }

    // The instance is initialized before its own access check. So init runs even for users who are
    // refused at instance level below.
    pi.init(this, pd, portletInstanceName, locale, PMon);

    // This is a second, instance-level check on top of the definition-level check done above. Both
    // must pass when hasAccess is true.
    if (hasAccess && !pi.hasAccess(providerUser, locale))
      return null;

    return(pi);
  }


  /**
   * Gets the preference store for the provider.
   *
   * @return the preference store for the provider
   * @throws PreferenceStoreException if no preference store is defined
   */
  public oracle.portal.provider.v2.preference.PreferenceStore getPreferenceStore()
    throws oracle.portal.provider.v2.preference.PreferenceStoreException
  {
    oracle.portal.provider.v2.preference.PreferenceStore ps = mProviderDefinition.getPreferenceStore();
    // A provider without a store is reported as an exception, not as null. The transport code
    // relies on this to decide whether to skip.
    if (ps == null)
    {
      throw new oracle.portal.provider.v2.preference.PreferenceStoreException("No preference store defined");
    }
    return ps;
  }

  /**
   * This compares by reference, so an equal but separate definition object counts as different.
   */
  public boolean isDefinitionEqual(ProviderDefinition definition)
  { return definition == mProviderDefinition; }
  
  public OidManager getOidManager()
    throws ProviderException
  { return mProviderDefinition.getOidManager(); }
  
  public CipherManager getCipherManager()
  { return mProviderDefinition.getCipherManager(); }
  
  
  public byte[] exportData(boolean includingGlobal, 
                           String[] prefTypes,
                           TransportLogger logger) 
    throws ProviderException
  {
    PreferenceStore prefStore = getTransportPrefStore(logger);
    
    // No store means nothing to export. The reason has already been logged by
    // getTransportPrefStore.
    if (prefStore == null)
      return null;
    
    try
    {
      List prefClassList = getTransportPrefTypes(includingGlobal);
      // This class returns an empty type list, so export yields null unless a subclass supplies
      // preference types.
      if (prefClassList == null || prefClassList.isEmpty())
        return null;

      PrefStoreTransporter transporter =  getPrefStoreTransporter(prefStore);
      // The checked store and IO failures below are rethrown as ProviderException, so callers see
      // only one exception type.
      return transporter.exportData(getContextPath(), 
                                    prefClassList,
                                    getTransportFilter(includingGlobal, prefTypes),
                                    logger);
    }
    catch (PreferenceStoreException e)
    { throw new ProviderException(e); }
    catch (IOException e)
    { throw new ProviderException(e); }
  }
  
  
  public void importData(byte[] inputData, TransportLogger logger) 
    throws ProviderException
  {
    PreferenceStore prefStore = getTransportPrefStore(logger);
    
    // With no store, import is silently skipped apart from the logged message.
    if (prefStore == null)
      return;
    
    try
    { getPrefStoreTransporter(prefStore).importData(getContextPath(), inputData, logger); }
    catch (PreferenceStoreException e)
    { throw new ProviderException(e); }
    catch (IOException e)
    { throw new ProviderException(e); }
  }

  /**
   * The provider id serves as the transport context path, so exported data is keyed by provider
   * id.
   */
  public String getContextPath()
  { return this.getProviderId(); }
  
  /**
   * Gets the preference store to be included in export/import.
   * 
   * @return the prefStore, or null if there is none
   */
  protected PreferenceStore getTransportPrefStore(TransportLogger logger)
  {
    try
    { return getPreferenceStore(); }
    catch (PreferenceStoreException e)
    {
      // The bundle class is looked up on first use and cached in a static field. If it cannot be
      // loaded, NoClassDefFoundError is thrown instead of the message being logged.
      logger.addMessage(0, null, 
                        (providerExceptionBundleClass == null
                         ? (providerExceptionBundleClass = classForName("oracle.portal.provider.v2.resource.ProviderExceptionBundle"))
                         : providerExceptionBundleClass).getName(), 
                        "NoPrefStoreToTransport");
      return null;
    }
  }
  
  protected List getTransportPrefTypes(boolean includeGlobal)
  { return Collections.EMPTY_LIST; }
  
  protected PreferenceFilter getTransportFilter(boolean includeGlobal,
                                                String[] prefTypes)
  { return null; }
  
  /**
   * A new transporter is built for each export or import call.
   */
  protected PrefStoreTransporter getPrefStoreTransporter(PreferenceStore prefStore)
  { return new PrefStoreTransporter(prefStore); }
  
  static Class classForName(String name)
  {
    // The checked ClassNotFoundException becomes an Error, so callers need no catch clause.
    try 
    { return Class.forName(name); }
    catch (ClassNotFoundException e)
    { throw new NoClassDefFoundError(e.getMessage()); }
  }


  static Class providerExceptionBundleClass;
}
