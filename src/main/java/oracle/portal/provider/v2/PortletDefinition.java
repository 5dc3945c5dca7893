package oracle.portal.provider.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import oracle.portal.provider.v2.preference.Preference;
import oracle.portal.provider.v2.preference.PreferenceFilter;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.render.DefaultContainerRenderer;
import oracle.portal.provider.v2.render.PortletContainerRenderer;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.transport.PrefStoreTransporter;
import oracle.portal.provider.v2.transport.TransportLogger;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.provider.v2.builder.BuilderMetaData;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Describes a portlet of a provider: its attributes, translated texts,
 * preference store and the transport of its preference data.
 */
public class PortletDefinition implements Validateable
{
	// DefaultPortletInstance unless another instance class is set
	protected  Class mInstanceClass = defaultPortletInstanceClass == null? (defaultPortletInstanceClass = PortletDefinition.loadClass("oracle.portal.provider.v2.DefaultPortletInstance")) : defaultPortletInstanceClass;
	
	protected String					        mName;
	protected long						        mPortletId;	
	protected String					        mTitle;
	protected String					        mShortTitle;
	protected String					        mDescription;
	protected Vector					        mAcceptContentTypes;
	protected int					            mTimeout;
	protected String					        mTimeoutMessage;
	/**
	 * Starts at 10, one of the levels validate accepts (0, 2, 5, 7, 10). The setters of this class
	 * only ever write 0, 2 or 7.
	 */
	protected int 							mMinEditAuthLevel = 10;
	protected boolean							mShowEdit = false;
	protected boolean							mShowEditDefault = false;
	protected boolean							mShowPreview = false;
	protected boolean							mShowDetails = false;
	protected boolean							mHasHelp = false;
	protected boolean							mHasAbout = false;
	protected boolean							mShowLink = false;
	protected boolean							mCallIsRunnable = false;
	protected boolean							mCallGetPortlet = false;
	/**
	 * Starts with no bits set.
	 */
	protected MobileFlags						mMobileFlags= new MobileFlags(0L);
	
    /**
     * Default preference store
     */
	protected PreferenceStore                   mDefaultPreferenceStore;    
	
	/**
     * Specific container renderer to be used to render portlet
     */
	protected PortletContainerRenderer          mContainerRenderer;
	/**
	 * Guards the cached bundle together with its locale, and the lazy fallback of the container
	 * renderer.
	 */
	protected Object						    mLock = new Object();
    
    /**
     * Resource bundle information
     */
    
    protected String							mResource;
    /**
     * Only the last bundle loaded is cached, together with the locale it was loaded for.
     */
    protected ResourceBundle					mBundle;
    protected Locale						    mBundleLocale;
    /**
     * Used only after setDefaultLocale; until then, getDefaultLocale asks the provider definition.
     */
    protected Locale                            mDefaultLocale  = Locale.getDefault();
    
	protected ProviderDefinition				mProviderDefinition;
    
	/*private fields */
	private String								mNameKey;
	private String								mTitleKey;
	private String								mShortTitleKey;
	private String								mDescriptionKey;
	private String								mTimeoutMessageKey;
	/**
	 * Null means unset, and the provider definition's value is used instead.
	 */
	private Boolean								mPassAllUrlParams;
    /**
     * Created on first add. While null, getInputParameters returns null rather than an empty
     * array.
     */
    private List								mInputParameters;
	/**
	 * Created on first add. While null, getEvents returns null rather than an empty array.
	 */
	private List								mEvents;
    private BuilderMetaData                     mBuilderMetaData;
    /**
     * -1 means unset; getCacheLevel then asks the provider definition.
     */
    private int                                 mCacheLevel = -1;
    /**
     * -1 means unset, 0 false and 1 true. Only -1 falls back to the provider definition.
     */
    private int                                 mRewriteUrls = -1;
    /**
     * -1 means unset; the getter then asks the provider definition.
     */
    private int                                 mLocalePersonalizationLevel = -1;
    
    // Flag that indicates whether user of this definition has specified a default
    // locale or not. If not, then this flag is false and we consult the default 
    // locale value in ProviderDefinition.
    private boolean                             mDefaultLocaleSpecified = false;
    
    /**
     * Null falls back to the provider definition's cipher manager.
     */
    private CipherManager                       mCipherManager = null;

    /**
     * Create a portlet definition that accepts text/html.
     */
    public PortletDefinition()
    {
        // addAcceptContentType only ever adds, so text/html stays accepted.
        mAcceptContentTypes = new Vector(1);
        mAcceptContentTypes.addElement("text/html");
    }

	/**
	 * Intialize this portlet definition with its provider definition.
	 */
	public void init(ProviderDefinition providerDefn) {
		mProviderDefinition = providerDefn;
	}
	/**
	 * Validate this portlet definition.
	 */
    public void validate () throws PortletException
	{
		// No-Op
	}
    // ------------------------------------------------------------------------
    // PUBLIC METHODS
	// ------------------------------------------------------------------------
    
    /**
     * Return the portlet instance class for this portlet. 
     * If no instance class was set, this is 
     * {@link oracle.portal.provider.v2.DefaultPortletInstance}.
     */
    public Class getPortletInstanceClass ()
    {
        return mInstanceClass;
    }
    
    /**
     * Set the portlet instance class for this portlet.
     * @param clazz the class of the instance for this portlet
     */
    public void setPortletInstanceClass(Class clazz)
    {
        mInstanceClass = clazz;
    }
    
	/**
	 * Provide access to this portlet's provider.
	 * @return the provider, or null of none.
	 */
	public ProviderDefinition getProviderDefinition ()
	{
		return mProviderDefinition;
	}
	
	/**
	 * Return the default locale of this portlet.
	 * This method first verifies whether the user has explicitly set the default
	 * for the portlet. If he has, this portlet's locale is returned. Otherwise,
	 * the provider locale is returned.
	 * @return	Locale
	 */
	public Locale getDefaultLocale()
	{
		// Check to see if user has explicitly specified a default locale for this
		// portlet. If not, consult the provider definition and use its default.
        if(mDefaultLocaleSpecified)
        {
            return mDefaultLocale;
        }
        else
        {
            // Needs init to have run first; with no provider definition, this throws
            // NullPointerException.
            return mProviderDefinition.getDefaultLocale();
        }
	}
   
    /**
     * Return the resource bundle for the specified locale.
     *
     * Returns the same bundle if it was previously called for this portlet
     * for the same locale.
     *
     * @param   locale              the necessary locale
     * @return	The resource bundle.
     */
    public ResourceBundle getResourceBundle (Locale locale)
    {
        if (mResource == null)
        {
            return null;
        }

        if (locale == null)
        {
            // A null locale means the JVM default.
            locale = Locale.getDefault();
        }

        synchronized (mLock)
        {
            // Only one bundle is cached, so asking for another locale calls getBundle again and
            // replaces the cached one.
            if ((mBundle == null) || (mBundleLocale == null) || (locale.equals(mBundleLocale) == false))
            {
                // Throws MissingResourceException when no bundle of that name can be found.
                mBundle = ResourceBundle.getBundle(mResource, locale, Thread.currentThread().getContextClassLoader());
                mBundleLocale = locale;
            }

	        // The bundle is returned inside the lock, so it always matches the locale just
	        // checked.
	        return mBundle;
        }
    }
    
    /**
     * Set the resource of the bundle.
	 * @param resource the bundle resource name.
	 */
	public void setResource(String resource) { 	
		this.mResource = resource; 
	}
    
    // ------------------------------------------------------------------------
    // PORTLET GETTERS
    // ------------------------------------------------------------------------
    
    /**
     * Get the name of the portlet.
     * @return String	The name of the portlet.
     */
    public String getName(Locale locale)
    {
    	// An inline name wins. Otherwise the name key is looked up, or the key "PortletName" when
    	// no name key is set.
    	return findTranslatedString(mName, getNameKey(), "PortletName", locale);
    }
    
    /**
     * Get the resource key mapped to the name of this portlet.
     * The key maps into the "name" attribute.
     * This method returns the raw "un-translated" value as it appears in the 
     * definition xml.
	 * @return String the un-translated key.
	 */
	public String getNameKey() {
		return mNameKey;
	}
	
    /**
     * Retrieve the portlet id.
     * This id is the application given id that uniquely identifies this portlet.
     */
    public long getId()
    {
    	return mPortletId;
    }    
    
    /**
     * Gets the title of the portlet. If no title is provided, null is returned.
     * @return String	The title of the portlet.
     */
    public String getTitle(Locale locale)
    {
        // An inline title wins. Otherwise the title key is looked up, or "PortletTitle".
        return findTranslatedString(mTitle, getTitleKey(), "PortletTitle", locale);
    }   
    
    /**
     * Get the resource key mapped to the title of the portlet.
     * The key maps into the "title" attribute.
     * This method returns the raw "un-translated" value as it appears in the 
     * definition xml.
     * @return String The un-translated key.
     */
    public String getTitleKey() {
		return mTitleKey;
	}
    
    /**
     * Gets the short title of the portlet. If no short title is provided, 
     * null is returned.
     * @return String	The short title of the portlet.
     */
    public String getShortTitle(Locale locale)
    {
        return findTranslatedString(mShortTitle, getShortTitleKey(), "PortletShortTitle", locale);
    }

    /**
     * Get the resource key mapped to the short title of the portlet.
     * The key maps into the "shortTitle" attribute.
     * This method returns the raw "un-translated" value as it appears in the 
     * definition xml.
     * @return String The un-translated key.
     */
    public String getShortTitleKey() {
		return mShortTitleKey;
	}
    
    /**
     * Gets the description of the portlet. If no description is provided, null 
     * is returned.
     *
     * @return String	The description of the portlet.
     */
    public String getDescription(Locale locale)
    {
        return findTranslatedString(mDescription, getDescriptionKey(), "PortletDescription", locale);
    }
    
    /**
     * Get the resource key mapped to the description of the portlet.
     * The key maps into the "description" attribute.
     * This method returns the raw "un-translated" value as it appears in the 
     * definition xml.
     * @return String The un-translated key.
     */
    public String getDescriptionKey() {
		return mDescriptionKey;
	}
    
    /**
     * Gets the input parameters for the portlet.  If there are no inputParameters
     * defined, then this method will return null.
     * @return ParameterDefinition[] the array of parameters, or null if none.
     */
    public ParameterDefinition[] getInputParameters ()
    {
    	if (mInputParameters == null)
	    {
	        return null;
	    }
        // A new array is built on each call; changing it leaves the definition's list unchanged.
        ParameterDefinition[] ret = new ParameterDefinition[mInputParameters.size()];
        mInputParameters.toArray(ret);
        return ret;
    }

    /**
     * Gets the events for the portlet.  If there are no events defined, 
     * then this method will return null.
     */
    public EventDefinition[] getEvents() {
        if (mEvents == null) {
            return null;
        }

        // A new array is built on each call; changing it leaves the definition's list unchanged.
        EventDefinition[] ret = new EventDefinition[mEvents.size()];
        mEvents.toArray(ret);
        return ret;
    } 
    
    /**
     * Returns the content types for which the portlet is runnable.
     * @return	String[] The content types for which the portlet is 
     *          runnable, or null if the portlet does not accept any.
     */
    public String[] getAcceptContentTypes ()
    {
        if (mAcceptContentTypes == null)
        {
            return null;
        }
        String[] ret = new String[mAcceptContentTypes.size()];
        // A new array is built on each call, so callers cannot change the accepted types through
        // it.
        mAcceptContentTypes.copyInto(ret);
        return ret;
    }
    
    /**
     * Returns the timeout for the portlet.
     * @return	int The timeout.
     */
    public int getTimeout()
    {
        return mTimeout;
    }
    
    /**
     * Returns the timeout message for the portlet.
     * If provided it is returned, otherwise it is looked up in the resource bundle.
     */
    public String getTimeoutMessage(Locale locale)
    {        
        return findTranslatedString(mTimeoutMessage, getTimeoutMessageKey(), "PortletTimeoutMsg", locale);
    }
    
    /**
     * Get the resource key mapped to the timeout message of the portlet.
     * The key maps into the "timeoutMessage" attribute.
     * This method returns the raw "un-translated" value as it appears in the 
     * definition xml.
     * @return String The un-translated key.
     */
    public String getTimeoutMessageKey() {
		return mTimeoutMessageKey;
	}
    
    /**
     * Was the showEdit attribute set?
     * @return True if yes.	
     */
    public boolean hasShowEdit()
    {
        return mShowEdit;
    }

    /**
     * Was the showEditDefault attribute set?
     * @return True if yes.	
     */
    public boolean hasShowEditDefault()
    {
        return mShowEditDefault;
    }
   
    /**
     * Was the showPreview attribute set?
     * @return True if yes.	
     */
    public boolean hasShowPreview()
    {
        return mShowPreview;
    }

    
    /**
     * Was the showDetails attribute set?
     * @return True if yes.	
     */
    public boolean hasShowDetails()
    {
        return mShowDetails;
    }

	/**
	 * Was the hasHelp attribute set?
	 * @return True if yes.
	 */
	public boolean hasHelp() {
		return mHasHelp;
	}
	
	/**
	 * Was the hasAbout attribute set?
	 * @return True if yes.
	 */
	public boolean hasAbout() {
		return mHasAbout;
	}
	
	/**
     * Was the showLink attribute set?
     * @return True if yes.
     */
    public boolean hasShowLink()
    {
        return mShowLink;
    }
    
    /**
     * True if the portlet provides a isRunnable method.
     */
    public boolean callIsRunnable()
    {
        return mCallIsRunnable;
    }
    
    /**
     * True if the portlet provides a getPortlet method.
     */
    public boolean callGetPortlet()
    {
        return mCallGetPortlet;
    }
    
    public MobileFlags getMobileFlags()
    {
    	// Returns the live object, so setting a value on it changes this definition.
    	return mMobileFlags;
    }
    
    /**
     * Return portlet's response to actions should include all URL parameters.
     * @return the passAllUrlParameters value.
     */
    public boolean getPassAllUrlParams ()
    {
        if (mPassAllUrlParams == null)
        {
            // Needs init to have run. An unset value falls back to the provider definition.
            return mProviderDefinition.getPassAllUrlParams();
        }
        return mPassAllUrlParams.booleanValue();
    }
    
    /**
     * Get the caching level for this portlet.
     * The default value is set by the provider definition if the portlet level
     * caching was not explicitly specified.
     * @return the portlet cache level
     */
    public int getCacheLevel ()
    {
        if (mCacheLevel == -1)
        {
            // Needs init to have run. -1 means the level was never set.
            return mProviderDefinition.getCacheLevel();
        }
	    return mCacheLevel;
    }
    
    /**
     * Get the url rewrite method for this portlet.
     * The default value is set by the provider definition 
     * if the portlet level rewrite urls was not explicitly specified.
     * @return the rewrite urls method.
     */
    public boolean getRewriteUrls ()
    {
        if (mRewriteUrls == -1)
        {
            return mProviderDefinition.getRewriteUrls();
        }
        else
        {
            // 1 means true and 0 means false; -1 has already been handled above.
            return (mRewriteUrls == 1);
        }
    }
        
    // ------------------------------------------------------------------------
    // SETTERS
    // ------------------------------------------------------------------------
    /**
     * Set the name of the portlet.
     *
     * @param name The name
     */
    public void setName (String name)
    {
        mName = name;
    }
    
    /**
     * Set the resource key mapped to the name of this portlet.
	 * @param key
	 */
	public void setNameKey(String key) {
		mNameKey = key;
	}
    
    /**
     * Set the id of the portlet.
     * @param id The id
     */
    public void setId (long id)
    {
        mPortletId = id;
    }
    
    /**
     * Specify the title of the portlet.
     * @param title the title of the portlet.
     */
    public void setTitle (String title)
    {
        mTitle = title;
    }
        
    /**
     * Set the resource key mapped to the title of this portlet.
	 * @param key
	 */
	public void setTitleKey(String key) {
		this.mTitleKey = key;
	}
    
    /**
     * Specify the short title of the portlet.
     * @param shortTitle the short title of the portlet.
     */
    public void setShortTitle (String shortTitle)
    {
        mShortTitle = shortTitle;
    }
   
    /**
     * Set the resource key mapped to the short title of this portlet.
	 * @param key
	 */
	public void setShortTitleKey(String key) {
		this.mShortTitleKey = key;
	}
    
    /**
     * Specify the description of the portlet.
     * @param description The description of the portlet.
     */
    public void setDescription (String description)
    {
        mDescription = description;
    }
    
    /**
     * Set the resource key mapped to the description of this portlet.
	 * @param key
	 */
	public void setDescriptionKey(String key) {
		this.mDescriptionKey = key;
	}
    
    /**
     * Add an input parameter to the portlet.
     *
     * @param param  The parameter definition.
     */
    public void addInputParameter(ParameterDefinition param)
    {
        if (mInputParameters == null)
        {
            // Duplicates are kept here; validate reports them.
            mInputParameters = new ArrayList(4);
        }
        
        mInputParameters.add(param);
    }
    
    /**
     * Add event to portlet definition
     * @param ed
     */
    public void addEvent(EventDefinition ed) {
        if (mEvents == null) {
            // Duplicate names are kept here; validate reports them.
            mEvents = new ArrayList(4);
        }

        mEvents.add(ed);
    }

    /**
     * Add a content type.
     *
     * @param contentType   The contentType.
     */
    public void addAcceptContentType(String contentType)
    {
        if (contentType != null)
        {
            // Null is ignored and repeats are skipped, so the list keeps the order of first adds.
            if (mAcceptContentTypes.contains(contentType) == false)
            {
                mAcceptContentTypes.addElement(contentType);
            }
        }
    }
    
    /**
     * Set the timeout for the portlet.
     */    
    public void setTimeout(int timeout)
    {
        mTimeout = timeout;
    }
    
    /**
     * Sets this timeout message for this portlet.
     * @param timeoutMessage
     */
    public void setTimeoutMessage(String timeoutMessage)
    {
        mTimeoutMessage = timeoutMessage;
    }
    
    /**
     * Set the resource key mapped to the timeoutMessage of this portlet.
	 * @param key
	 */
	public void setTimeoutMessageKey(String key) {
		this.mTimeoutMessageKey = key;
	}
    
    /**
     * Set the showEdit attribute of the portlet.
     * @param showEdit The value of the attribute.
     */
    public void setShowEdit(boolean showEdit)
    {
        mShowEdit = showEdit;
    }

	/**
	 * Set whether to show the edit to all users, or once the user has authenticated.
	 * @param edit Boolean value.
	 */
	public void setShowEditToPublic(boolean edit) {
		if (edit) {
			// 0 is public. Turning public off sets 7, the STRONG level of setMinEditAuthLevel, not
			// the starting 10.
			mMinEditAuthLevel = 0;
		} else {
			mMinEditAuthLevel = 7;
		}
	}
    
    /**
     * Set the showEditDefault attribute of the portlet.
     * @param showEdit The value of the attribute.
     */
    public void setShowEditDefault(boolean showEdit)
    {
        mShowEditDefault = showEdit;
    }   
    
    /**
     * Set the showPreview attribute of the portlet.
     * @param showEdit The value of the attribute.
     */
    public void setShowPreview(boolean showEdit)
    {
        mShowPreview = showEdit;
    }
   

    /**
     * Set the showDetails attribute of the portlet.
     * @param showDetails The value of the attribute.
     */
    public void setShowDetails(boolean showDetails)
    {
        mShowDetails = showDetails;
    }

	/**
	 * Set the hasHelp attribute of the portlet.
	 * @param hasHelp The value of the attribute.
	 */
	public void setHasHelp(boolean hasHelp) {
		mHasHelp = hasHelp;
	}
	
	/**
	 * Set the hasAbout attribute of the portlet.
	 * @param hasAbout The value of the attribute.
	 */
	public void setHasAbout(boolean hasAbout) {
		mHasAbout = hasAbout;
	}
	
	/**
     * Set the default locale of the portlet.
     * @param loc
     */
	public void setDefaultLocale(Locale loc) {
		mDefaultLocale = loc;
        // From now on the provider's default locale is ignored, even when loc is null.
        mDefaultLocaleSpecified = true;
	}

    /**
     * Set the showLink attribute of the portlet.
     * @param showLinks
     */
    public void setShowLink(boolean showLinks)
    {
        mShowLink = showLinks;
    }

    /**
     * True if the portlet provides a isRunnable method.
     * @param c The value of the attribute.
     */
    public void setCallIsRunnable(boolean c)
    {
        mCallIsRunnable = c;
    }
    
    /**
    * True if the portlet provides a getPortlet method.
     * @param c The value of the attribute.
     */
    public void setCallGetPortlet(boolean c)
    {
        mCallGetPortlet = c;
    }    
    
    /**
     * Set the mobile flags of the portlet.
     * @param flags The value of the flags.
     */
    public void setMobileFlags(long flags)
    {
    	// The existing object is updated in place, so a reference taken from getMobileFlags sees
    	// the new value.
    	if (mMobileFlags != null)
    	{
    		mMobileFlags.setValue(flags);
    	}
    	else
    	{
    		mMobileFlags = new MobileFlags(flags);
    	}
    }    
    
    /**
     * Set whether portlet responses to actions should include all URL parameters.
     * @param passAllUrlParams Boolean value.
     */
    public void setPassAllUrlParams(boolean passAllUrlParams) {
    	// Once this is set, the provider's value is no longer consulted.
    	mPassAllUrlParams = new Boolean(passAllUrlParams);
    }
    
    /**
     * Specify the caching level <br>
     * The values provided for this method must be one of the following:
     * {@link oracle.portal.provider.v2.PortletConstants.CACHE_LEVEL_SYSTEM} <br>
     * {@link oracle.portal.provider.v2.PortletConstants.CACHE_LEVEL_USER}<br>
     * {@link oracle.portal.provider.v2.PortletConstants.CACHE_LEVEL_SESSION}<br>
     * <p>If the user does not specify a caching level, then the default value 
     * will be the caching level of the encompassing 
     * {@link oracle.portal.provider.v2.ProviderDefinition}.</p>
     */
    public void setCacheLevel(int cacheLevel) throws PortletException
    {
        // Only 0 to 2 are accepted. -1 cannot be set here, so the fallback to the provider cannot
        // be restored.
        if (cacheLevel>=0 && cacheLevel <=2){
            mCacheLevel = cacheLevel;
        } else {
            throw new PortletException("Invalid cacheLevel value. Must be one of: " + 
            "PortletConstants.CACHE_LEVEL_SYSTEM, PortletConstants.CACHE_LEVEL_USER, or " +
            "PortletConstants.CACHE_LEVEL_SESSION.");
        }
    }

    /**
     * Specifies whether to rewrite urls <br>
     * <p>If the user does not specify a value, then the default value 
     * will be the rewrite url value of the encompassing 
     * {@link ProviderDefinition}.</p>
     */
    public void setRewriteUrls(boolean rewrite)
    {
        if (rewrite){
            mRewriteUrls = 1;
        } else {
            mRewriteUrls = 0;
        }
    }

    
    /**
     * Specify preference store name to be used by this portlet
     * definition and its portlet instances.
     * @param prefStoreName
     * @throws PreferenceStoreException	
     */
    public void setPrefStoreName(String prefStoreName) throws PreferenceStoreException
    {
    	// Needs init to have run. The named store is resolved once, here, not on each use.
    	mDefaultPreferenceStore = mProviderDefinition.getPreferenceStore(prefStoreName);
    }
    
	/**
	 * Provide access to the preference store used for the portlet instances of this portlet.
     *
	 * @return the preference store.
	 */
	public PreferenceStore getPreferenceStore()
	{
		if (mDefaultPreferenceStore ==null)
		{
			// Without its own store, the portlet shares the provider's store, which callers here
			// check for null.
			return mProviderDefinition.getPreferenceStore();	
		}
		else
		{
			return mDefaultPreferenceStore;
		}
		
	}
	
	/**
	 * @return boolean value
	 */
	public boolean getShowEditToPublic() {
		// Only level 0 counts as public; 2, 5, 7 and 10 do not.
		if (getMinEditAuthLevel() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get the minimum authentication level required to access the portlet edit.
	 * @return The minimum authentication level required to access the portlet edit.
	 */
	public int getMinEditAuthLevel() {
		return mMinEditAuthLevel;
	}
	
	/**
	 * Set the minimum authentication level required to access the portlet edit.
	 * @param minEditAuthLevel The minimum authentication level required to access the portlet edit. Supported values are PUBLIC, WEAK, STRONG.
	 * @throws PortletException Given minimum authentication level is not supported.
	 */
	public void setMinEditAuthLevel(String minEditAuthLevel) throws PortletException {
		if (minEditAuthLevel == null) { throw new PortletException("Authentication level cannot be NULL"); }
		// Surrounding blanks and case are ignored; for example, " weak " sets 2.
		String loginLevelString = minEditAuthLevel.trim();
		if (loginLevelString.equalsIgnoreCase("PUBLIC")) {                
			this.mMinEditAuthLevel = 0;
		} else if (loginLevelString.equalsIgnoreCase("WEAK")) {
			this.mMinEditAuthLevel = 2;
		} else if (loginLevelString.equalsIgnoreCase("STRONG")) {
			this.mMinEditAuthLevel = 7;
		} else {
			// Levels 5 and 10 pass validate but cannot be chosen by name here.
			throw new PortletException("Invalid authentication level: " + loginLevelString);
		}
	}	
    
    /**
     * Get default portlet container renderer.
     */
    public PortletContainerRenderer getContainerRenderer()   
    {
    	// If the container renderer is set for this portlet, used it and return
    	if (mContainerRenderer != null) {
    		// Once cached, the renderer is returned without taking the lock.
    		return mContainerRenderer;
    	}

		// Caches the provider's renderer, or a new DefaultContainerRenderer when the provider has
		// none.
		synchronized (mLock)
		{
			mContainerRenderer = mProviderDefinition.getContainerRenderer();

			if (mContainerRenderer ==null)
			{
				mContainerRenderer = new DefaultContainerRenderer();
			}
		}
		return mContainerRenderer;
    }
    
    public void setContainerRenderer(PortletContainerRenderer name) throws PortletException
    {
        // Setting null makes the next getContainerRenderer call fall back to the provider again.
        this.mContainerRenderer = name;
    }
    
	/**
	 * Called when a new instance of the portlet is registered.
     * Does nothing by default.
     *
     * @param instance The new instance of the portlet.
	 */
	public void register(ProviderInstance instance) throws IOException, AccessControlException
    {
	}

	/**
	 * Called when an instance of the portlet is deregistered.
	 * Does nothing by default.
	 */
	public void deregister(ProviderInstance instance) throws IOException, AccessControlException
    {
	}
	
    /**
     * Every user of every instance is granted access.
     */
    public boolean hasAccess(ProviderInstance instance, ProviderUser user) {
        // always return true
        return true;
    }
	
	/**
     * Retrieve the internal builder meta data for this provider 
	 * 
	 */
	public BuilderMetaData getPortletBuilder() {
		return mBuilderMetaData;
	}
	/**
	 * Set the internal builder meta data for this provider
	 */
	public void setPortletBuilder(BuilderMetaData builderMetaData ) {
		mBuilderMetaData = builderMetaData;
    }

    /**
     * set the level at which we need to do locale personalization
     */
    public void setLocalePersonalizationLevel(int level) {
        mLocalePersonalizationLevel = level;
    }

    /**
     * @return the level at which we need to do locale personalization
     */    
    public int getLocalePersonalizationLevel() {
        // Note: The algorithm for determining locale personalization level is as follows: 
        //      - Use portlet level attribute if specified
        //      - If not, use parent container locale personalization level (specified in provider.xml)
        if(mLocalePersonalizationLevel != -1){
            return mLocalePersonalizationLevel;
        } else {
            // Needs init to have run when no level was set for this portlet.
            return mProviderDefinition.getLocalePersonalizationLevel();
        }
    }

    /**
     * @return the names of the preferences below the context path of this
     *         portlet for the given ProviderInstance, excluding the context
     *         path itself
     * @throws PortletException
     */
    public Set getInstanceNames(ProviderInstance instance) throws PortletException {
        PreferenceStore pstore = getPreferenceStore();
        if (pstore == null) {
            // No store means no names; the shared immutable empty set is returned.
            return Collections.EMPTY_SET; 
        }
        String ctxPath = getContextPath(instance);
        int l = ctxPath.length();
        Set names = new HashSet(53);
        try {
            List types = new ArrayList(5);
            // Only preferences of this default type are listed.
            types.add("oracle.portal.provider.v2.default");
            Iterator prefs = pstore.list(ctxPath, types);
            while (prefs.hasNext()) {
                Preference pref = (Preference)prefs.next();
                String prefctxPath = pref.getContextPath();
                // Keeps only direct children of the portlet's path. With ctxPath "p/7" (l = 3),
                // "p/7/a" gives "a". "p/7/a/b" has a '/' at index 5, past l + 1, so it is skipped,
                // and so is "p/7" itself.
                if (prefctxPath.indexOf('/', l + 1) - l > 0 ||
                    ctxPath.equalsIgnoreCase(prefctxPath)) { continue; }
                names.add(prefctxPath.substring(l+1, prefctxPath.length()));
            }
            return names;
        } catch (PreferenceStoreException pe) {           
            // Store failures reach callers as PortletException.
            throw new PortletException(pe);
        }
    }

    public CipherManager getCipherManager() {
        if(mCipherManager == null) {
            // Needs init to have run when no cipher manager is set here.
            return mProviderDefinition.getCipherManager();
        } else {
            return mCipherManager;
        }
    }

    public void setCipherManager(CipherManager cm) {
        mCipherManager = cm;
    }
    
   /**
    * export the preference data of a portlet definition
    * @param instance
    * @param exportInstancePrefs
    * @param exportFilterNames
    * @param logger
    * @return byte array of the exported data
    * @throws PortletException
    */
   public byte[] exportData(ProviderInstance instance,
                            boolean exportInstancePrefs,
                            String[] exportFilterNames,
                            TransportLogger logger) throws PortletException {
        PreferenceStore pstore = getPreferenceStore();
        if (pstore == null) {
            // With no store, the reason goes to the transport logger as key NoPrefStoreToTransport
            // of the bundle class, and null is returned instead of an exception.
            logger.addMessage(0,
            							 null,
            							 (providerExceptionBundleClass == null ? (providerExceptionBundleClass = PortletDefinition.loadClass("oracle.portal.provider.v2.resource.ProviderExceptionBundle")) : providerExceptionBundleClass).getName(),
            							 "NoPrefStoreToTransport");
            return null;
        }
        try {
            List types = getTransportPrefTypes(exportInstancePrefs);
            // By default no types are listed, so export returns null unless a subclass names its
            // types.
            if (types == null || types.isEmpty()) {
                return null;
            }
            return 
               getPrefStoreTransporter(pstore)
               .exportData(getContextPath(instance),
                           types,
                           getTransportFilter(exportInstancePrefs,
                                              exportFilterNames),
                           logger);                            
        } catch (PreferenceStoreException pe) {           
            throw new PortletException(pe);
        } catch (IOException ioe) {
            throw new PortletException(ioe);
        }
   }

   /**
    * Imports the preference data of a portlet definition
    * @param instance
    * @param data
    * @param logger
    * @throws PortletException
    */
   public void importData(ProviderInstance instance,
                          byte[] data,
                          TransportLogger logger) throws PortletException {
       PreferenceStore pstore = getPreferenceStore();
       if (pstore == null) {
           // With no store, the reason is logged and nothing is imported.
           logger.addMessage(0,
        							 	 null,
        						      (providerExceptionBundleClass == null ? (providerExceptionBundleClass = PortletDefinition.loadClass("oracle.portal.provider.v2.resource.ProviderExceptionBundle")) : providerExceptionBundleClass).getName(),
        						      "NoPrefStoreToTransport");
           return; 
       }
       try {
           // Unlike export, no preference types or filter are passed here.
           getPrefStoreTransporter(pstore)
           .importData(getContextPath(instance),
                       data,
                       logger);                            
       } catch (PreferenceStoreException pe) {           
           throw new PortletException(pe);
       } catch (IOException ioe) {
           throw new PortletException(ioe);
       }
   }
   
   /**
    * @return the context path where preferences are stored for this
    *         PortletDefinition
    */
	  public String getContextPath(ProviderInstance instance) {
	    SimpleStringBuffer sb = new SimpleStringBuffer(15);
	    // The path is the instance's path, then '/', then the id; for example, path "p" and id 7
	    // give "p/7".
	    sb.append(instance.getContextPath());
	    sb.append('/');
	    sb.append(getId());
	    return sb.toString();
	  }
     
    /**
     * Returns the portlet types prefs that need to be included for export/import.
     * By default this list is empty. Subclasses should explicitly specify their
     * preference types that they want transported (exported or imported)
     * @param exportInstances true when instance preferences are supposed to be transported
     * @return types prefs restricted list of preference types
     */
    protected List getTransportPrefTypes(boolean exportInstances) {
       // The shared immutable empty list; subclasses return their own types.
       return Collections.EMPTY_LIST;
    }

    /**
     * Returns the preference filter to be used for exporting preference data.
     * By default this is null and this means that all preferences will be  included for export
     * @param exportInstances true when instance preferences are supposed to be transported
     * @param names the list of preference names  
     * @return filter preference filter 
     */
    protected PreferenceFilter getTransportFilter(boolean exportInstances, String[] names) {
       // Null means no filter is applied.
       return null;
    }

    /**
     * creates preference store transporter
     * 
     * @param pstore
     */
    protected PrefStoreTransporter getPrefStoreTransporter(PreferenceStore pstore) {
       // A new transporter is built for each export or import; subclasses may return their own.
       return new PrefStoreTransporter(pstore);
    }
    
	   // -----------------------------------------------------------------------
	   // INTERNAL METHODS
	   // -----------------------------------------------------------------------
	   private String findTranslatedString (String translated, String key, String defaultKey, Locale loc)
	   {		
		   // If translated string has already been found, return it
		   if (translated != null) 
		   {			
			   // An inline value skips the bundle entirely.
			   return translated;
		   }
		
		   // Otherwise find it from the key
		   // 1. Find the translated string from the resource bundle using the key value
		   //	 provided for this attribute. If a key value is not provide, use the default key.
		   // 2. Return null if no translated string can be found for the given locale
		   
		   // Find the resource bundle for this locale
		   ResourceBundle bundle = getResourceBundle(loc);
		   // With no resource set, there is no bundle and the result is null.
		   if (bundle != null)
		   {
			   // With no key set, the attribute's default key, such as "PortletTitle", is looked
			   // up.
			   String k = key != null ? key : defaultKey;
			   try 
            {
				   String value = bundle.getString(k);
				   return value;
			   }
			   catch (MissingResourceException ex)
			   {
			   }
		   }
		   
		   // No inline value, no bundle, or a missing key all end here with null.
		   return null;
	   }	
	   
    protected String getPortletName (PortletDefinition pdef)
    {
        String portletName;
        
        String tempPortletName = pdef.getName(pdef.getDefaultLocale());
        if (tempPortletName != null)
        {
            portletName = "Portlet " + tempPortletName;
        }
        else
        {
            List allPortlets = mProviderDefinition.getPortletDefinitions(); 
            // A definition missing from the provider's list is numbered after the last one; with
            // three portlets it becomes "Portlet #3".
            int pindex = allPortlets.indexOf(pdef);
            if (pindex == -1)
            {
                pindex = allPortlets.size();
            }
            portletName = "Portlet #" + pindex;
        }

        return portletName;     
    }
    
    //////////////////////Validators //////////////////////////////////////////
    /**
     * Validator:
     * This method validates the parsed portlet definition.
     * Some of the rules verified by this validator:-
     * 
     * * mInstanceClass cannot be null
     * * mPortletId must be >= 1
     * * mAcceptContentType must have atleast a value
     * * All contentTypes must be unique
     * * mMinEditAuthLevel must have one of the predefined values
     * * mRewriteUrls must have one of the predefined value
     * * All defined inputParameters must be unique
     * * All defined Events must be unique
     */
    public void validate(String parentCtx, ValidationError verror) {
        String curCtx = ValidationError.newContext(parentCtx, "PortletDefinition",
                                                    getName(getDefaultLocale()));
        
        // mInstanceClass cannot be null
        if(mInstanceClass == null) { 
            verror.addError(curCtx, "portlet class must not be null",null);
        }
        // mProviderDefinition  must not be null
        if(mProviderDefinition == null) {
            verror.addError(curCtx, "Provider Definition must not be null",null);
        }
        
        // Portlet Id must be >= 1
        if(mPortletId < 1) {
        	// Also catches an id that was never set, which stays 0.
        	verror.addError(curCtx, "Portlet Id must be > 0",
                            "id = " + mPortletId);
        }
        
        // Atleast 1 contentType must be defined
        if(mAcceptContentTypes == null || mAcceptContentTypes.isEmpty()) { 
            verror.addError(curCtx, "acceptContentTypes must be set", null);
        }
        
        // validate min-edit level
        // Supported values of mMinEditAuthLevel are 0, 2, 5, 7 and 10
        if ((mMinEditAuthLevel != 0) &&
            (mMinEditAuthLevel != 2) &&
            (mMinEditAuthLevel != 5) &&
            (mMinEditAuthLevel != 7) &&
            (mMinEditAuthLevel != 10)) {
            // This class's setters never write 5, and 10 is only the starting value.
            verror.addError(curCtx, "minEditAuthLevel is not a valid value",
                            "minEditAuthLevel = " + mMinEditAuthLevel);
        }
        
        // mRewriteUrls must have one of the predefined value
        // -1 - unspecified (default)
        // 0  - false
        // 1  - true
        if((mRewriteUrls < -1) || (mRewriteUrls > 1)) {
            verror.addError(curCtx,"rewriteUrls must be either unspecified, false " +
                                 "or true (-1, 0 or 1)",
                            "rewriteUrls = " + mRewriteUrls);
        }

        // Names of all of the <inputparameter> elements in the provider must be unique
        Object dummy  = null;
        Object dummy1 = null;
        Object dummy2 = null;
        // One map is reused for parameters, events and content types and cleared in between. Only
        // the keys matter; every value is null.
        Map uniqueNames = new HashMap(5);
        if(mInputParameters != null)
        {
          for (Iterator i=mInputParameters.iterator(); i.hasNext();)
          {
            ParameterDefinition param = (ParameterDefinition)i.next();
            
            // Validate each inputParameter
            if(param instanceof Validateable) {
              ((Validateable)param).validate(curCtx, verror);
            }
            
            // Check name uniqueness
            String name = param.getName();
            // A null name is a key too, so a second nameless parameter is reported as not unique.
            if(uniqueNames.containsKey(name)) {
              verror.addError(curCtx, "InputParameter name not unique", name);
            } else {
              uniqueNames.put(name, dummy);
            }
          }   
          uniqueNames.clear();
        }
        
        // Names of all of the <event> elements of a portlet must be unique
        dummy = null;
        if(mEvents != null) {
          for(Iterator i=mEvents.iterator(); i.hasNext();) {
            EventDefinition event = (EventDefinition)i.next();
            
            // Validate each event
            if(event instanceof Validateable) {
              ((Validateable)event).validate(curCtx, verror);
            }
            
            // Check name uniqueness
            String name = event.getName();
            // A null name is a key too, so a second nameless event is reported as not unique.
            if(uniqueNames.containsKey(name)) {
              verror.addError(curCtx, "EventDefinition name not unique", name);
            } else {
              uniqueNames.put(name, dummy);
            }
          } 
          uniqueNames.clear();
        }
        
        // All contentTypes must be unique
        if(!(mAcceptContentTypes == null || mAcceptContentTypes.isEmpty())) {
          dummy = null;
          for(Iterator i=mAcceptContentTypes.iterator(); i.hasNext();) {
            String contentType = (String)i.next();
            // addAcceptContentType skips repeats, so duplicates can only come in through the
            // protected vector itself.
            if(uniqueNames.containsKey(contentType)) {
              verror.addError(curCtx, "Duplicate Accept Content Types found",
                             "acceptContentType = " + contentType);
            } else {
              uniqueNames.put(contentType,dummy);
            }
          } 
        }
        
        // validate the attributes of the cipher manager if one has been declared;
        if(mCipherManager != null) {
            if(mCipherManager instanceof Validateable) {
                ((Validateable)mCipherManager).validate(curCtx, verror);
            }
        }      
    }
    /** ----------------- Private / Internal methods ------------------ **/
    
    /**
     * loads class for given name
     * @param name
     */
    static Class loadClass(String name) {
       try {
          // A missing class becomes NoClassDefFoundError, an Error, so the field initializers that
          // call this need no checked exception.
          return Class.forName(name);
       } catch (ClassNotFoundException cnfe) {
          throw new NoClassDefFoundError(cnfe.getMessage());
       }
   }
    
    /**
     * Resource bundle class, loaded on first use.
     * Its name is passed to the transport logger.
     */
    static Class providerExceptionBundleClass;
   
    /**
     * Default portlet instance class, loaded on first use.
     * It is used as default value for mInstanceClass.
     */
    static Class defaultPortletInstanceClass;
}
