package oracle.portal.provider.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.monitor.PerfMonitor;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.preference.Preference;
import oracle.portal.provider.v2.preference.PreferenceFilter;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.transport.PrefStoreTransporter;
import oracle.portal.provider.v2.transport.TransportLogger;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * The JPDK container uses Portlets as mechanisms to place objects on the
 * page. The Portlet itself is an abstraction that presents content to the
 * user. To better facilitate management of mutliple instances of a single
 * Portlet, Instance objects were created. The idea here is that an 
 * Instance is an invokation of a Portlet. This can be thought of as a
 * chunk of content that can be placed into a portal page.
 * <p>To be honest here, the {@link PortletDefinition} could just as 
 * well handle
 * the responsibilities of the {@link ProviderDefinition}, and this class
 * could be responsible for all of the  methods in the Provider interface. In
 * fact, in a simple Provider, the developer could do exactly this by ignoring
 * the Portlet and Portlet Instance separation. So when a Provider has only
 * 1 Portlet Instance, the implementation can simply infuse the Provider 
 * interface in this implementation and let the JPDK framework handle 
 * defaulting the instances into this class.
 * <p>If more than 1 Portlet Instance is required, the developer must implement
 * the methods defined in the Provider interface and create an Instance 
 * object for each Instance desired. Thus, for each instance there will be
 * a instance creation event. This will ultimately result in the container
 * creating an Instance of this class and placing it into the page.
 * 
 * <p>In addition to providing abstractions of rendering the portlet data, these object also 
 * provide Validation of portlet definition data prior to run-time.
 */
public abstract class PortletInstance
{
  /**
   * The associated provider instance
   */
  protected ProviderInstance mProviderInstance;
  
  /** 
   * The portlet definition
   */
  protected PortletDefinition mPortletDefinition;
  
  /**
   * The name for the Portlet instance
   */
  protected String mInstanceName;
  
  /**
   * The default locale. If the user does not have a locale preference, then the default
   * locate would be used when rendering the producer for the user. The entity that instantiates
   * the object instance of the PortletInstance sets the value of the default locale.
   */
  protected Locale mDefaultLocale;

  /**
   * Set only by the five-argument init; stays null when the four-argument init is used, and
   * hasTimeoutElapsed then throws.
   */
  private PerfMonitor mPerfMonitor;

  /**
   * Cached ProviderExceptionBundle class, loaded on first use.
   */
  static Class providerExceptionBundleClass;

  /**
   * Default constuctor
   */
  public PortletInstance()
  {
  }
  
  /**
   * Initializes the object
   * @param provider The provider instance that is using this object
   * @param def The PortletDefinition that contains the metadata about the portlet that this object instance uses
   * @param instanceName The name to use for this instance
   * @param defaultLocale The default locale. If null is specified, then the default locale from the PortletDefinition
   * is used.
   * @throws PortletException
   */
  public void init(ProviderInstance provider, PortletDefinition def, String instanceName, Locale defaultLocale) throws PortletException
  {
    // Stored as given with no null checks; getProviderId, getPortletId and getContextPath later
    // dereference these fields.
    mProviderInstance = provider;
    mPortletDefinition = def;
    mInstanceName = instanceName;
    
    // A null locale falls back to the definition's default, so def must be non-null in that case.
    if (defaultLocale != null)
      mDefaultLocale = defaultLocale;
    else
      mDefaultLocale = mPortletDefinition.getDefaultLocale();
  }
    
  /**
   * Initializes the object.  This signature includes the field for
   * the PerfMonitor created by the PortletDefinition.render()
   * method.
   */
  public void init(ProviderInstance provider,
                   PortletDefinition def,
                   String instanceName,
                   Locale defaultLocale,
                   PerfMonitor pm) throws PortletException
  {
    // The monitor is assigned after the shared init, so an override of the four-argument init
    // still runs before the monitor is set.
    init(provider, def, instanceName, defaultLocale);
    
    mPerfMonitor = pm;
  }

  /**
   * Obtains the provider instance associated with this portlet instance.
   * @return The provider instance that is using this portlet instance
   */
  public ProviderInstance getProviderInstance()
  {
    return mProviderInstance;
  }

  /**
   * Obtains the provider identifier associated wtih this portlet instance.
   * @return_the_provider_identifer
   */
  public String getProviderId()
  {
    // Delegates to the provider instance, so this fails if init received a null provider.
    return mProviderInstance.getProviderId();
  }
  
  /**
   * Obtains the portlet definition for this portlet instance
   * @return The portlet definition
   */
  public PortletDefinition getPortletDefinition()
  {
    return mPortletDefinition;
  }
  
  public long getPortletId()
  {
    // The id comes from the shared definition, so every instance of one portlet definition reports
    // the same id.
    return mPortletDefinition.getId();
  }
  
  /**
   * Obtains the name for the instance
   * @return The name for this instance
   */
  public String getInstanceName()
  {
    return mInstanceName;
  }
  
  /**
   * Obtains the default locale used for rendering the producer content
   * @return The default locale for this Producer.
   */
  public Locale getDefaultLocale()
  {
    return mDefaultLocale;
  }
  
  /**
   * Obtains the name of the action parameter to use when targetting
   * an action at this object.  The action parameter is used whenever
   * the user interacts with a portlet in such a manner that the
   * portlet must perform an operation that modifies its state.
   * @return_String_name_of_the_action_parameter
   */
  public String getActionParameterName()
  {
    // The instance name makes the parameter distinct per instance; for instance name "3_1" this
    // yields "JPDK_ACTION_3_1", and a null name yields "JPDK_ACTION_null".
    return new StringBuffer().append("JPDK_ACTION_")
                             .append(mInstanceName)
                             .toString();
  }

  /**
   * Returns a PreferenceStore instance for persisting and
   * retrieving data.
   * @return PreferenceStore instance.
   * @throws PreferenceStoreException if PreferenceStore
   * not defined in PortletDefinition.
  */
  public PreferenceStore getPreferenceStore ()
    throws PreferenceStoreException
  {
    // A missing store becomes a checked exception, so this method never returns null;
    // getTransportPrefStore turns that exception back into a null return.
    PreferenceStore store = mPortletDefinition.getPreferenceStore();
    if (store == null)
      throw new PreferenceStoreException("No preference store defined");
    return store;
  }

  /**
   * Register this portlet instance for the given user.
   * 
   * <p>Subclass implementers may override this 
   * method in order to provide custom behaviour.  By default, this
   * method does nothing.
   * @param user The user whose context is to be used 
   * @exception IOException
   * @throws PortletAlreadyExistsException
   *  */
  public void register (ProviderUser user)
    throws IOException, PortletAlreadyExistsException,
           AccessControlException
  {
  }

  /**
   * Reverses the effects of register (ProviderUser) for this
   * portlet instance.
   * 
   * <p>Subclass implementers may override this 
   * method in order to provide custom behaviour.  By default, this
   * method does nothing.
   *
   * @param user The user whose context is to be used 
   * @throws IOException
   * @throws PortletNotFoundException 
   * */
  public void deregister(ProviderUser user)
    throws IOException, PortletNotFoundException,
           AccessControlException
  {
  }

  /**
   * Performs an action when the user copies a page
   * containing this portlet.  Portlet providers that
   * regitser themselves for users where the registration
   * works per portlet, and that who therefore require a 
   * unique copy of data contained within portlet instance for each user,
   * may override this method to provide that custom action.
   * By default, this method does nothing. 
   * @param user - the user.
   * @param other - source portlet instance for copy.
   * @exception oracle.portal.provider.v2.PortletNotFoundException - if
   * portlet source instance cannot be found.
   * @throws IOException 
   * */
  public void copyTo
    (ProviderUser user, PortletInstance other)
    throws IOException, PortletNotFoundException,
           AccessControlException
  {
  }

  /**
   * Override only if you do not want the default behavior of rendering 
   * the portlet's edit view.
   * If a users has access to the portlet then true is returned else false is returned.
   */
  public boolean hasAccess(ProviderUser user, Locale locale) throws PortletNotFoundException
  {  
    // Every user is granted access unless a subclass overrides this.
    return true;
  }
    
  /**
   * Obtains the data for editing the user preferences. Override only if you need to pass
   * in a data object to the edit view, such as an XMLDocument. For Localized data,
   * the developer should use the locale parameter to load the correct bundle.
   * @param user  the ProviderUser user requesting data to be edited.
   * @param locale the Locale in which the personalization data should be obtained. 
   * For Step-1, this parameter should be used to load a localized ResourceBundle
   * @param context The render context object carries data that can 
   * be used for performance optimization purposes.
   * For Step-2, this locale parameter represents the user's preferred language
   */
  public Object getEditData(ProviderUser user, Locale locale, RenderContext context) throws IOException, PortletNotFoundException, AccessControlException
  {
    // With this default, getTitle and getShortTitle always fall back to the definition's titles.
    return null;
  }

  /**
   * Obtains the default data for editing the user preferences. Override only if you need to pass
   * in a data object to the edit view, such as an XMLDocument. For Localized data,
   * the developer should use the locale parameter to load the correct bundle.
   * @param locale the Locale in which the personalization data should be obtained. 
   * For Step-1, this parameter should be used to load a localized ResourceBundle
   * @param context The render context object carries data that can 
   * be used for performance optimization purposes.
   * For Step-2, this locale parameter represents the user's preferred language
   */
  public Object getEditDefaultData(Locale locale, RenderContext context) throws IOException, PortletNotFoundException, AccessControlException
  {
    return null;
  }

  /**
   * This method is invoked when the portlet is requested to show the customize view. 
   * Override this method if you need to do something with the data retrieved from the edit form.
   * For Localized data, the developer should use the locale parameter to load the correct bundle.
   * @param user  the ProviderUser user who is customizing the portlet.
   * @param locale the Locale in which the personalization data should be obtained. 
   * For Step-1, this parameter should be used to load a localized ResourceBundle
   * @param context The render context object carries data that can 
   * be used for performance optimization purposes.
   * For Step-2, this locale parameter represents the user's preferred language
   */
  public void submitEditData( ProviderUser user, Locale locale, 
                              RenderContext context, Object data) throws IOException, AccessControlException
  {
  }
  
  /**
   * Renders the content for the portlet
   * @param user The user that is make the request to render the portlet content
   * @param locale The locale to use for rendering the content
   * @param data The render context object carries data that can be used for performance optimization
   * purposes.
   */
  public abstract void render(ProviderUser user, Locale locale, RenderContext context) throws AccessControlException, PortletException;
  
  /**
   * For use by Portlet instances which need to measure the time
   * it takes to perform a repeated action within the render
   * methods.
   * 
   * @return true if timeout has elapsed for this portlet
   * instance; false otherwise
   */
  public boolean hasTimeoutElapsed() {
    // Only an instance initialised through the five-argument init has a monitor.
    if (mPerfMonitor == null) {
      String msg =
        "This portlet instance has no associated monitor object.";
      IllegalStateException iae = new IllegalStateException(msg);
      // The exception is logged before it is thrown, so it appears in the log even if a caller
      // swallows it.
      LogManager.throwing(msg, iae);
      throw iae;
    }
    return mPerfMonitor.hasTimeoutElapsed();
  }

  /**
   * Returns the title for this portlet instance. 
   * Override only if you want to render a customized title.
   * This method attempts to retrieve the portlet title
   * from the users edit preferences. If an edit preference 
   * exists for the portlet title, that value is returned.
   * Otherwise, the title from the portlet definition
   * is returned. 
   * @param user The user that is making the request to render the portlet content.
   * @param locale The locale of the portlet.
   * @param The render context object carries data that can 
   * be used for performance optimization purposes. 
   * @return the portlet title.
   * @exception AccessControlException if access to the portlet is denied.
   */
  public String getTitle (ProviderUser user, Locale locale, RenderContext context)
    throws AccessControlException
  {
    try {
      // Edit data is fetched on every call, so an overridden getEditData runs once for each title
      // request.
      Object editData = getEditData (user, locale, context);
      // Only a NameValuePersonalizationObject can carry a title; any other edit data type falls
      // through to the definition title.
      if ((editData != null) && (editData instanceof NameValuePersonalizationObject)) {
        String titleValue = ((NameValuePersonalizationObject) editData).getPortletTitle ();
        if (titleValue != null)
          return titleValue;
      }
    } catch (IOException e) { 
      // Read failures are logged and the definition title is used, so a title is still produced;
      // AccessControlException is not caught and reaches the caller.
      LogManager.warning ("Unable to access portlet personalization data"); 
    } catch (PortletNotFoundException e) { 
      LogManager.warning ("Unable to access portlet personalization data"); 
    }
    // The definition's title for the requested locale is the fallback when there is no
    // personalised title, no edit data, or a read failure.
    return getPortletDefinition().getTitle(locale);
  }

  /**
   * Returns the short title for this portlet instance. 
   * Override only if you want to render a customized short title.
   * This method attempts to retrieve the short portlet title
   * from the users edit preferences. If an edit preference 
   * exists for the portlet short title, that value is returned.
   * Otherwise, the short title from the portlet definition
   * is returned. 
   * @param user The user that is making the request to render the portlet content.
   * @param locale The locale of the portlet.
   * @param The render context object carries data that can 
   * be used for performance optimization purposes. 
   * @return the portlet short title.
   * @exception AccessControlException if access to the portlet is denied.
   */
  public String getShortTitle (ProviderUser user, Locale locale, RenderContext context)
    throws AccessControlException
  {
    try {
      // Same lookup as getTitle, using the personalised short title instead.
      Object editData = getEditData (user, locale, context);
      if ((editData != null) && (editData instanceof NameValuePersonalizationObject)) {
        String shortTitleValue = ((NameValuePersonalizationObject) editData).getPortletShortTitle ();
        if (shortTitleValue != null)
          return shortTitleValue;
      }
    } catch (IOException e) { 
      // Read failures are logged and the definition short title is used; AccessControlException
      // still propagates.
      LogManager.warning ("Unable to access portlet personalization data"); 
    } catch (PortletNotFoundException e) { 
      LogManager.warning ("Unable to access portlet personalization data"); 
    }
    return getPortletDefinition().getShortTitle(locale);
  }

  /**
   * Obtain a byte[] which represents the personalization data that 
   * should be kept with the node during export. By default, the 
   * container passes this method a list of preferences which includes #1
   * the default preferences and #2 personalization preferences that are user-
   * specific and applicable to the current user.
   * 
   * <p> If there are other kinds of preferences relating to this portlet, then sub-class 
   * implementations can override this method
   *
   * @param boolean includeUsers - whether user preferences should be included in the export
   * @param String[] users - information on which specific user preferences should be included in the
   * export. If null, then export information for all users; otherwise, export information as indicated
   * by this object array
   * @param transportLogger logger - logs any messages that result from the export operation
   * @return byte[] byte array containing the exported data
   * @throws PortletException
   */
  public byte[] exportData(boolean includeUsers, String[] users, TransportLogger logger) throws PortletException
  {
    // Stays null when there is no preference store, so callers must accept a null export.
    byte[] dataToExport = null;
    
    // Obtain the preference store from the portlet definition for the specific instance. If there is
    // none defined, then exit.
    PreferenceStore store = getTransportPrefStore(logger);
    // A missing store has already been logged by getTransportPrefStore, and nothing is exported.
    if (store != null)
    {
      // Obtain the preference types that should be exported as well as the preference filter
      // that should be used to limit the preferences contained in the export data
      try
      {
        // Obtain type of preferences that should be included in the export data. Currently,
        // this list includes the default preference type (used for default values) and user
        // preference values (only if user preferences should be exported)
        List prefTypesToExport = getTransportPrefTypes(includeUsers);
        
        // Obtain the preference filter that should used during the export
        PreferenceFilter filter = getTransportFilter(includeUsers, users);
        
        // The transporter comes from an overridable factory, so subclasses can change the export
        // format without overriding this method.
        PrefStoreTransporter pt = getPrefStoreTransporter(store);
        // Data is keyed by this instance's context path, so an import writes under the same path
        // only if the definition path and instance name match.
        dataToExport = pt.exportData(getContextPath(),prefTypesToExport,filter,logger);
      }
      
      catch(PreferenceStoreException e) {
        throw new PortletException(e);
      }
      
      catch(IOException e) {
        throw new PortletException(e);
      }
    }
  
    return dataToExport;
  }
  
  /**
   * Imports the specified personalization data. By default, the container calls
   * this method to import the data; however, there may be other types of import
   * in addition to this standard import. Sub-class implementations may choose to
   * override this method if necessary.
   * @param byte[] bytes - the bytes which need to be imported
   * @param logger - logs any messages that result from the import operation
   * @throws PortletException
   */
  public void importData(byte[] bytes, TransportLogger logger) throws PortletException
  {
    // obtain the preference store from the portlet definition for the 
    // specific instance. If there is none defined, then exit
    PreferenceStore store = getTransportPrefStore(logger);
    // With no store, the import is skipped after the logged message and the bytes are ignored.
    if (store != null)
    {
      try
      {
        PrefStoreTransporter pt = getPrefStoreTransporter(store);
        // Uses the same context path as exportData, so data goes back under this instance's own
        // path.
        pt.importData(getContextPath(),bytes,logger);
      }
      
      catch(PreferenceStoreException e) {
        throw new PortletException(e);
      }
      
      catch(IOException e) {
        throw new PortletException(e);
      }
    }
  }
  
  /**
   * Obtain the name of the path used to contain this portlet instance
   * in tree hierarchy.
   */
  public String getContextPath()
  {
    // Result is the definition's context path, a slash, then the instance name; a definition path
    // "p/7" and instance "i2" give "p/7/i2".
    SimpleStringBuffer key = new SimpleStringBuffer(30);
    key.append(mPortletDefinition.getContextPath(mProviderInstance));
    key.append('/');
    key.append(mInstanceName);
    return key.toString();
  }

  /**
   * Convenience method for obtaining the cipher manager
   * for this portlet instance.  Invokes
   * PortletDefinition.getCipherManager().
   * @return_CipherManager_instance_for_this_portlet_instance
   */
  public CipherManager getCipherManager()
  {
    return mPortletDefinition.getCipherManager();
  }

  /**
   * Obtain the preference store object for transport.
   * Error is logged and null is returned if it cannot be obtained.
   */
  protected PreferenceStore getTransportPrefStore(TransportLogger logger)
  {
    PreferenceStore store = null;
    try {
      // A PreferenceStoreException here means no store is defined; it is reported to the transport
      // logger instead of being thrown.
      store = getPreferenceStore();
    }
    catch (PreferenceStoreException e)
    {
      // The bundle class is loaded once and cached in the static field; if it cannot be found,
      // loadClass throws NoClassDefFoundError instead of logging.
      logger.addMessage(0,null,(providerExceptionBundleClass == null) ? (providerExceptionBundleClass = loadClass("oracle.portal.provider.v2.resource.ProviderExceptionBundle")).getName() : providerExceptionBundleClass.getName(), "NoPrefStoreToTransport");
    }
    
    return store;
  }
  
  /**
   * Obtain the preference types that should be exported
   */
  protected List getTransportPrefTypes(boolean includeUsers)
  {    
    // Default-type preferences are always exported; user-type preferences are added only when
    // includeUsers is true. The type strings must match those tested in getTransportFilter.
    List prefTypesToExport = new ArrayList();
    
    // add the "default" preference type to the list of types to be exported
    // since the default preference type represents portlet definition
    // preference values
    prefTypesToExport.add("oracle.portal.provider.v2.default");
    
    // if the caller indicates that user preferences should also be included 
    // then also add the "user" preference type to the list of types to be 
    // exported
    if (includeUsers)
      prefTypesToExport.add("oracle.portal.provider.v2.user");
    
    return prefTypesToExport;
  }
  
  /**
   * Obtain a preference filter that indicates the preferences that should be included
   * in the exported byte array
   */
  protected PreferenceFilter getTransportFilter(final boolean includeUsers, String[] users)
  {
    // if user preferences should not be exported, then the filter can be null
    if (!includeUsers)
      return null;
    
    // if specific user-specific preferences should be exported, then read in the
    // users into a list since the PreferenceStore class only supports list-based 
    // access for the user values
    final List usersList = (users != null) ? (List) Arrays.asList(users) : null;
    
    // return a preference filter that accepts all preferences belonging to the default
    // type and the user-specific preferences belonging to the specified users
    return new PreferenceFilter() 
    { 
      // Reached only when includeUsers is true, because otherwise a null filter is returned. A
      // null users array exports every user's preferences; an empty array exports only
      // default-type preferences.
      public boolean accept(Preference pref)
      {
        // Any type other than the default and user types is rejected.
        String prefType = pref.getType();
        
        // accept "default" type preferences: values of this type always
        // apply to the portlet definition
        if (prefType.equals("oracle.portal.provider.v2.default"))
          return true;
        
        // accept "user" type preferences where the user should be exported
        // with the data; if user is null, then export values for ALL users
        else if (prefType.equals("oracle.portal.provider.v2.user") && includeUsers)
        {
          if (usersList != null)
          {
            // A user preference is matched by its preference name against the requested user
            // names, with exact, case-sensitive comparison.
            return usersList.contains(pref.getName());
          }
          else
            return true;
        }
        
        // default behaviour is not to accept any preferences
        else
          return false;
      }
    };
  }
  
  /**
   * Obtain a PrefStoreTransporter to be used to transport preference data
   */
  protected PrefStoreTransporter getPrefStoreTransporter(PreferenceStore store)
  {
    // A new transporter is built on each call, so none is shared between export and import calls.
    return new PrefStoreTransporter(store);
  }


  /**
   * Load a named class.
   */
  static Class loadClass (String qualifiedName)
  {
    try
    {
      return Class.forName (qualifiedName);
    }
    catch (ClassNotFoundException cnfe)
    {
      // A missing class is rethrown as an Error, so callers that catch only checked exceptions do
      // not catch it.
      throw new NoClassDefFoundError (cnfe.getMessage());
    }
  }

}
