package oracle.portal.provider.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.oid.OidManager;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.render.ContainerRenderer306;
import oracle.portal.provider.v2.render.DefaultContainerRenderer;
import oracle.portal.provider.v2.render.PortletContainerRenderer;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.provider.v2.builder.BuilderMetaData;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * The ProviderDefinition contains all of the properties for the definition of the provider.
 * 
 * <p>This class is used to store a list of portlets contained in the provider.
 * 
 * <p>This class provides validation methods to validate the definition for the provider.
 * 
 */
public class ProviderDefinition implements Validateable
{
  /**
   * Instance class used by container to instantiate instances of the 
   * Provider.
   */
  protected Class mInstanceClass = (ProviderDefinition.providerInstanceClass == null) ? (ProviderDefinition.providerInstanceClass = loadClass("oracle.portal.provider.v2.ProviderInstance")) : ProviderDefinition.providerInstanceClass;

  /**
   * The provider context
   */
  protected ProviderContext mProviderContext;
  
  /**
   * Read only by getContainerRenderer, and only when no renderer has been set or created yet;
   * changing it after that has no effect.
   */
  protected boolean mUseOldStyleHeaders = false;
  
  /**
   * Specifies whether the session is enabled for the providers
   * associated with this ProviderDefinition.
   */
  protected boolean mEnableSession = true;  
  
  /**
   * Specifies a higher-order URL rewriting policy: pass all Request
   * parameters to each URL in the View.
   */
  private boolean mPassAllUrlParams;
  
  /**
   * Specifies a higher-order caching policy to be applied to all
   * Portlet instances using this ProviderDefinition.  Default value
   * of -1 indicates that this value has not been set, trumping the
   * portal caching feature (if any); value of 2 indicates session
   * caching; 1 indicates user-level caching, and 0 indicates complete
   * system caching. This value only has an effect in conjunction
   * with PortletConstants.RENDERHEADER_CACHING_CONTENT
   * and cache-enabled portal server.
   */
  private int mCacheLevel = -1;
  
  /**
   * Specifies that portlet render output should have its URLs rewritten
   * by Oracle Portal at the time of the portlet's execution.
   */
  private boolean mRewriteUrls = false;
  
  /**
   * Specifies a higher-order locale preference policy to be applied
   * to all Portlet instances using this ProviderDefinition.
   * The default value of -1 indicates that this value has not 
   * been set. PortletConstants.NONE (0) indicates that the portlet 
   * will do no locale processing. PortletConstants.USER(1)
   * indicates that the portlet will do per user locale processing.
   * PortletConstants.SESSION(2) indicates that the portlet will
   * do per session locale processing.
   */
  private int mLocalePersonalizationLevel = -1;

  /**
   * Specifies the CipherManager instance for encrypting individual
   * preference values.
   */
  private CipherManager mCipherManager = null;

  /**
   * The list of portlets that are contained in this provider. This is a definition list.
   */
  protected List mPortletDefinitions = new ArrayList(10);
  
  /** Map of PreferenceStore instances */
  protected Map mPreferenceStores = new HashMap();
  
  /**
   * The default preference store. Set to the first preference store added
   * unless chosen explicitly by name.
   */
  protected PreferenceStore mDefaultPreferenceStore;
  
  /**
   * The default container renderer
   */
  private PortletContainerRenderer mDefaultContainerRenderer;
  
  /** synchronization lock */
  private Object mLock = new Object();
  
  /** 
   * When non-null, indicates that a JDeveloper builder created this
   * ProviderDefn.
   */
  private BuilderMetaData mBuilderMetaData;

  /**
   * Stays null unless the context attribute "oidManager" is "true" when init runs.
   */
  protected OidManager mOidManager = null;
  
 
  /**
   * The default locale used on the server
   */
  private Locale mDefaultLocale = Locale.getDefault();
  
  /**
   * Default constructor
   */
  public ProviderDefinition()
  {
  }

  /**
   * Initializes the ProviderDefinition with the provider
   * context data
   */
  public void init(ProviderContext context)
  {
    mProviderContext = context;
    // Matching ignores case and surrounding spaces, so " TRUE " also enables the manager.
    String enableOidManager = (String)mProviderContext.getAttribute("oidManager");
    if(enableOidManager !=null && enableOidManager.trim().equalsIgnoreCase("true"))
    {
      try
      {
        mOidManager = new OidManager(mProviderContext);
      }
      catch (ProviderException e)
      {
        // Initialisation failure becomes an unchecked exception, so init has no checked throws
        // clause; only the exception's text is carried in the message.
        throw new IllegalStateException(new SimpleStringBuffer(30).append("Error initializing OidManager: ").append(e.toString()).toString());
      }
    }
  }
  
  /**
   * Returns the ProviderContext instance
   */
  public ProviderContext getProviderContext()
  {
    return mProviderContext;
  }
  
  /**
   * Obtains the class that is used by the container to instantiate 
   * instances of the provider for this portlet.
   */
  public Class getProviderInstanceClass()
  {
    return mInstanceClass;
  }
  
  
  /**
   * Allows the developer to change the class used by the container
   * to instantiate instances of the provider for this portlet.
   */
  public void setProviderInstanceClass(Class instanceClass)
  {
    mInstanceClass = instanceClass;
  }
  
  public void setHasSession(boolean bool) {
    mEnableSession = bool;
  }
  
  public boolean getHasSession()
  {
    return mEnableSession;
  }
  
  public void setPassAllUrlParams(boolean order) {
    mPassAllUrlParams = order;
  }
  
  /**
   * Only 0, 1 or 2 can be set; -1, meaning unset, exists only as the initial value.
   */
  public void setCacheLevel(int cacheLevel) throws ProviderException {
    if ((cacheLevel < 0) ||
        (cacheLevel > 2))
      throw new ProviderException(
        "Invalid cacheLevel value. Must be one of: " +
        "PortletConstants.CACHE_LEVEL_SYSTEM, " +
        "PortletConstants.CACHE_LEVEL_USER, or " +
        "PortletConstants.CACHE_LEVEL_SESSION.");
    
    // Assigned only after the range check, so an invalid value leaves the previous level in place.
    mCacheLevel = cacheLevel;
  }
  
  public void setRewriteUrls(boolean rewriteUrls) {
    mRewriteUrls = rewriteUrls;
  }
  
  public boolean getPassAllUrlParams() {
    return mPassAllUrlParams;
  }
  
  public int getCacheLevel() {
    return mCacheLevel;
  }
  
  public boolean getRewriteUrls() {
    return mRewriteUrls;
  }
  
  public void setLocalePersonalizationLevel( int localePersonalizationLevel)
  {
    // No range check here; out-of-range values are reported only by validate.
    mLocalePersonalizationLevel = localePersonalizationLevel;
  }
  
  public int getLocalePersonalizationLevel()
  {
    // Any value of -1 or below reads as 1 (per-user processing); values above 2 are returned
    // unchanged.
    return (mLocalePersonalizationLevel > -1 ?
            mLocalePersonalizationLevel :
            1);
  }

  /**
   * Sets the default locale in the PortletDefinition. This locale is used if
   * Producer makes a request for localized data, but does not specify a locale
   * parameter explicitly. The default value is the server locale
   */
  public void setDefaultLocale(Locale defaultLocale)
  {
    mDefaultLocale = defaultLocale;
  }

  /**
   * Obtains the default locale in the provider. This locale is used if
   * Producer makes a request for localized data, but does not specify a locale
   * parameter explicitly. The default value is the server locale
   */
  public Locale getDefaultLocale()
  {
    return mDefaultLocale;
  }
  
  /**
   * Obtains the set of <code>PortletDefinition</code> objects contained
   * within this provider definition.
   */
  public List getPortletDefinitions()
  {
    // The live list is returned, so callers' changes alter this definition directly.
    return mPortletDefinitions;
  }
  
  /**
   * Adds the PortletDefinition instance to this provider definition
   */
  public void addPortletDefinition(PortletDefinition def)
  {
    mPortletDefinitions.add(def);
  }
  
  /**
   * Get the PortletDefinition instance with the specified Id, or
   * return null if not found.
   */
  public PortletDefinition getPortletDefinition(long id) 
  {
    // Linear scan that returns the first match; duplicate ids are not rejected here, only reported
    // by validate.
    List portletDefns = getPortletDefinitions();
    Iterator iter = portletDefns.iterator();
    while (iter.hasNext()) {
      PortletDefinition portletDef = (PortletDefinition) iter.next();
      if (portletDef.getId() == id) {
        return portletDef;
      }
    }
    return null;
  }
  
  /**
   * Adds the PreferenceStore instance to this provider definition.
   * If no default PreferenceStore has been established, the specified
   * PreferenceStore becomes the default.
   * @throws_IllegalArgumentException whenever it occurs that
   * the name returned by PreferenceStore.getName() already
   * exists under the PreferenceStore instances in this
   * provider definition.
   */
  public void addPreferenceStore(PreferenceStore prefStore)
  {
    String prefStoreName = prefStore.getName();
    // A duplicate name is rejected before any state changes, so the existing store and the default
    // are kept.
    if (mPreferenceStores.containsKey(prefStoreName)) {
      throw new IllegalArgumentException(
        "A PreferenceStore with name: " + prefStoreName +
        " already exists.");
    }
    mPreferenceStores.put(prefStore.getName(), prefStore);
    // Only the first store added becomes the default; setPrefStoreName can choose another one
    // later.
    if (mDefaultPreferenceStore == null)
      mDefaultPreferenceStore = prefStore;
  }

  /**
   * Set the name of the PreferenceStore.
   * @throws_PreferenceStoreException if store cannot be found
   * corresponding to the supplied name.
   */
  public void setPrefStoreName(String psName)
    throws PreferenceStoreException
  {
    // An unknown name throws before assignment, so the current default is kept.
    mDefaultPreferenceStore = getPreferenceStore(psName);
  }
  
  /**
   * Obtains the default PreferenceStore instance.
   */
  public PreferenceStore getPreferenceStore()
  {
    // May be null when no store has been added; PortletInstance.getPreferenceStore turns that into
    // an exception.
    return mDefaultPreferenceStore;
  }

  /**
   * Obtains the PreferenceStore instance belonging to this
   * provider definition with the specified name, or throws
   * PreferenceStoreException if not found.
   */
  public PreferenceStore getPreferenceStore(String psName)
    throws PreferenceStoreException
  {
    PreferenceStore prefStore = (PreferenceStore) mPreferenceStores.get(psName);
    if (prefStore == null) {
      throw new PreferenceStoreException(
        "No such preference store \"" + psName + "\"");
    }
    return prefStore;
  }
  
  /**
   * Specifies whether this provider uses the old style content
   * caching headers (PRE480).
   */
  public void setUseOldStyleHeaders (boolean useOldStyleHeaders) {
    mUseOldStyleHeaders = useOldStyleHeaders;
  }
  
  /**
   * Indicates whether this provider uses the old style content
   * caching headers (PRE480).
   */
  public boolean getUseOldStyleHeaders () {
    return mUseOldStyleHeaders;
  }
  
  /**
   * Returns a reference to the PortletContainerRenderer associated to
   * this definition.
   */
  public PortletContainerRenderer getContainerRenderer()
  {
    // if set earlier, return the saved definition.
    if (mDefaultContainerRenderer != null)
      return mDefaultContainerRenderer;
    
    // The renderer is chosen from the old-style header flag at the time of the first call, then
    // reused on later calls.
    synchronized (mLock) {
      // instantiate the default provider
      LogManager.config(
        "Default container renderer not specified");
      if (getUseOldStyleHeaders())
      {
        LogManager.config(
          "useOldStyleHeaders = true: using ContainerRenderer306");
        mDefaultContainerRenderer =
          new ContainerRenderer306();
      }
      else
      {
        LogManager.config(
          "defaulting container renderer to " +
          "DefaultContainerRenderer");
        mDefaultContainerRenderer =
          new DefaultContainerRenderer();
      }
    }
    
    return mDefaultContainerRenderer;
  }
  
  /**
   * Sets the PortletContainerRenderer used in the rendering of
   * each portlet contained in this provider.
   */
  public void setContainerRenderer(PortletContainerRenderer rdr)
  {
    // Setting null makes the next getContainerRenderer call create a default renderer again.
    mDefaultContainerRenderer = rdr;
  }
  
  /**
   * Allows a JDeveloper wizard or builder to store meta data in this
   * ProviderDefn seeded from a community asset.  This is really just
   * a convenience method for supporting JDeveloper.
   * @param_bmd_null_if_not_associated_with_JDeveloper.
   */
  public void setProviderBuilder(BuilderMetaData bmd) {
    mBuilderMetaData = bmd;
  }
  
  /**
   * Returns null if no relation with a JDeveloper asset; otherwise
   * returns an instance of BuilderMetaData.
   */
  public BuilderMetaData getProviderBuilder()
  { 
    return mBuilderMetaData;
  }
  
  /**
   * Validates the object. The following errors are detected:
   * <UL>
   * <LI> mInstanceClass should not be null.
   * <LI> mProviderContext should not be null.
   * <LI> cacheLevel should be <code>-1<code/> or between
   *   PortletConstants.CACHE_LEVEL_SYSTEM and
   *   PortletConstants.CACHE_LEVEL_SESSION.
   * <LI> localePersonalizationLevel should represent one
   *   of the following: -1 or PortletConstants.NONE
   *   or PortletConstants.USER or PortletConstants.SESSION
   * <LI> If the list of mPortletDefinitions is not empty, then each portlet
   *   id should be unique, and each portlet name should be unique per locale.
   * <LI> If the mPreferenceStores is not empty, then each 
   *   preference store should be valid.
   * <LI> If mCipherManager is not null, mCipherManager should be valid.
   * </UL>
   */
  public void validate(String parentContext, ValidationError errorObj)
  {
    String context = ValidationError.newContext(parentContext, "ProviderDefinition",
                                                null);
    if (mInstanceClass == null)
      errorObj.addError(context, "instance class must be set", "");

    if (mProviderContext == null)
      errorObj.addError(context, "Provider Context must be set", "");

    // Accepts -1 (unset) in addition to the 0 to 2 that setCacheLevel allows.
    if ((mCacheLevel < -1) || (mCacheLevel > 2))
      errorObj.addError(context, "Invalid cacheLevel value",
                        "cacheLevel = " + mCacheLevel);

    // Allowed range is -1 to 2; the setter does not check it, so the error is reported only here.
    if ((mLocalePersonalizationLevel < -1) || (mLocalePersonalizationLevel >
                                               2))
      errorObj.addError(context, "Invalid localePreferenceLevel value",
                        String.valueOf( mLocalePersonalizationLevel));

    // validate any portlets that are defined within this provider
    Iterator itr = getPortletDefinitions().iterator();
    // Both maps are used as sets; only the keys matter and the values are always null.
    Map seenPortletsIDs = new HashMap(10);
    Map seenPortletsNames = new HashMap(10);
    PortletDefinition currentDef = null;
    String currentName = null, currentID = null, currentLocale;
    Map seenPortletsNamesLoc = null;
    while (itr.hasNext())
    {
      currentDef = (PortletDefinition) itr.next();
      
      if (currentDef instanceof Validateable)
        currentDef.validate(context, errorObj);
      
      // Each portlet must have a non-null default locale, since toString is called on it here.
      currentLocale = currentDef.getDefaultLocale().toString();
      // Ids are compared in their string form; two portlets with id 5 give "5" twice and report
      // one error.
      currentID = String.valueOf(currentDef.getId());
      currentName = currentDef.getName(currentDef.getDefaultLocale());
      if (seenPortletsIDs.containsKey(currentID))
        errorObj.addError(context, "Portlet id not unique", currentID);
      else
        seenPortletsIDs.put(currentID, null);
      
      // Names are grouped by default locale, so "News" under en_US and "News" under fr are both
      // accepted, but a second "News" under en_US is reported.
      seenPortletsNamesLoc = (Map)seenPortletsNames.get(currentLocale);
      if (seenPortletsNamesLoc == null)
      {
        // generate a map for the first time for this locale
        seenPortletsNamesLoc = new HashMap(5);
        seenPortletsNames.put(currentLocale, seenPortletsNamesLoc);
      }
      if (seenPortletsNamesLoc.containsKey(currentName))
        errorObj.addError(context, "Portlet name not unique", currentName);
      else
        seenPortletsNamesLoc.put(currentName, null);
    }
    
    Iterator psItr = null;
    Map.Entry entry = null;
    PreferenceStore ps = null;
    // mPreferenceStore cannot be null, but can be empty.
    // If there are one or more preference stores, then iterate thru all of them,
    // calling 'validate' on each one (if they are an instance of Validateable).
    psItr = mPreferenceStores.entrySet().iterator();
    while (psItr.hasNext())
    {
      entry = (Map.Entry) psItr.next();
      ps = (PreferenceStore) entry.getValue();
      // Stores that do not implement Validateable are not checked.
      if (ps instanceof Validateable)
        ((Validateable)ps).validate(context, errorObj);
    }

    // validate the CipherManager if not null (it can be null).
    if (mCipherManager != null) {
      // A CipherManager that does not implement Validateable is not checked.
      if (mCipherManager instanceof Validateable)
        ((Validateable)mCipherManager).validate(context, errorObj);
    }
  }
  
  /**
   * return the instance of the OidManager
   */
  public OidManager getOidManager() throws ProviderException
  {
    return mOidManager;
  }
  
  public CipherManager getCipherManager() {
    return mCipherManager;
  }
  public void setCipherManager(CipherManager cipherManager) {
    mCipherManager = cipherManager;
  }

    
  /**
   * Load a named class.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  /**
   * Cache for the class loaded by the mInstanceClass initialiser; it is filled on first
   * construction so later constructions skip Class.forName.
   */
  static Class providerInstanceClass;
}
