package oracle.portal.provider.v2;

import java.io.IOException;
import java.util.Locale;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.monitor.PerfMonitor;
import oracle.portal.provider.v2.personalize.PersonalizationObject;
import oracle.portal.provider.v2.personalize.PortletPersonalizationManager;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.portal.provider.v2.render.http.ServletPortletRenderRequest;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.PortletSecurityManager;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Portlet instance that hands storage to the definition's PortletPersonalizationManager and access
 * checks to its PortletSecurityManager, caching the edit and edit-default data it reads. It works
 * only with a DefaultPortletDefinition, and both init overloads enforce this.
 */
public class DefaultPortletInstance extends PortletInstance
{
	
	/** used as a convenience to avoid casting when performing portlet operations. */
	private DefaultPortletDefinition mPortletDefinition;
	
	/**
	 * Cache of edit data for the portlet so any calls to getEditData will get the persisted edit data. 
	 */
	private PersonalizationObject mEditData = null;
	
	/**
	 * Cache of edit default data for the portlet so any calls to getEditDefaultData will get the persisted edit default data. 
	 */
	private PersonalizationObject mEditDefaultData = null;
	
	  /**
     * Initialize a remote portlet or provider instance.
     * This captures live information about the portlet definition,
     * the provider instance hosting the portlet, and the locale
     * to be used to display the portlet.
     *
     * @param providerInstance The provider instance hosting the portlet.
     * @param portletDefinition The portlet definition. This must be a DefaultPortletDefinition.
     * @param idAtProvider The id of the portlet as stored in the provider.
     * @param instanceLocale The initial locale
     * @exception PortletException thrown if operation fails
     */
	public void init(ProviderInstance providerInstance, PortletDefinition portletDefinition, String idAtProvider, Locale instanceLocale) throws PortletException
	{
		// The type check comes before super.init, so a wrong definition fails before the
		// superclass records anything.
		if (!(portletDefinition instanceof DefaultPortletDefinition))
		    throw new PortletException("DefaultPortletInstance must be an instance of a DefaultPortletDefinition");
		
		super.init(providerInstance, portletDefinition, idAtProvider, instanceLocale);
		// Kept as a typed reference so the manager getters are reached without casting. Every
		// other method assumes init has run and this field is set.
		mPortletDefinition = (DefaultPortletDefinition) portletDefinition;
	}
	
	/**
     * Initialize a remote portlet or provider instance.
     * This captures live information about the portlet definition,
     * the provider instance hosting the portlet, and the locale
     * to be used to display the portlet.
     *
     * @param providerInstance The provider instance hosting the portlet.
     * @param portletDefinition The portlet definition. This must be a DefaultPortletDefinition.
     * @param idAtProvider The id of the portlet as stored in the provider.
     * @param instanceLocale The initial locale
     * @param perfMonitor The perfMonitor object
     * @exception PortletException thrown if operation fails
     */
	public void init(ProviderInstance providerInstance, PortletDefinition portletDefinition, String idAtProvider, Locale instanceLocale, PerfMonitor perfMonitor) throws PortletException
	{
		// Same order as the four-argument init: the definition is rejected before the superclass
		// records anything.
		if (!(portletDefinition instanceof DefaultPortletDefinition))
		    throw new PortletException("DefaultPortletInstance must be an instance of a DefaultPortletDefinition");
		
		super.init(providerInstance, portletDefinition, idAtProvider, instanceLocale, perfMonitor);
		mPortletDefinition = (DefaultPortletDefinition) portletDefinition;
	}
	
	/**
     * Register is called during provider instance registration to enable
     * the provider to create or initialize any storage associated with
     * the instance.
     *
     * @param user the user that will own the provider instance
     * @exception IOException thrown if an IO exception occurs.
     * @exception PortletAlreadyExistsException thrown if the portlet has
     * already been registered.
     * @exception AccessControlException thrown if security violation.
     */
	public void register(ProviderUser user) throws IOException, PortletAlreadyExistsException, AccessControlException
	{
		// Create the reference to be passed to the personalization manager.
		PortletReference portletRef = new PortletReference(this,
			                                               null, null);
		// Without a personalization manager there is no storage to create, so registration returns
		// normally.
		PortletPersonalizationManager mgr = mPortletDefinition.getPersonalizationManager();
		if (mgr != null)
		    mgr.create(portletRef, user);
	}
	
	/**
     * Deregister is called during provider instance de-registration to enable
     * the provider to remove any storage associated with
     * the instance.
     *
     * @param user the user that will own the provider instance
     * @exception IOException thrown if an IO exception occurs.
     * @exception PortletNotFoundException thrown if portlet doesnt exist
     * @exception AccessControlException thrown if security violation.
     */
	public void deregister(ProviderUser user) throws IOException, PortletNotFoundException, AccessControlException
	{
		// Create the reference to be passed to the personalization manager.
		PortletReference portletRef = new PortletReference(this,
			                                               null, null);
		// Without a personalization manager there is nothing to remove, and the call returns
		// normally.
		PortletPersonalizationManager mgr = mPortletDefinition.getPersonalizationManager();
		if (mgr != null)
		    mgr.destroy(portletRef, user);
	}
	
	
	/**
     * CopyTo is called during provider instance copying to enable
     * the provider to copy any personalization data associated with
     * the instance to the new instance.
     *
     * @param user the user that will own the provider instance
     * @param newPI The target portlet instance to copy to.
     * @exception IOException thrown if an IO exception occurs.
     * @exception PortletNotFoundException thrown if portlet doesnt exist
     * @exception AccessControlException thrown if security violation.
     */
	public void copyTo(ProviderUser user, PortletInstance newPI)throws IOException, PortletNotFoundException, AccessControlException
	{
		// Create the reference to be passed to the personalization manager.
		PortletReference oldPortletRef = new PortletReference(this, null, null);
		// Both references carry no user and no locale. The user goes to copy as a separate
		// argument.
		PortletReference newPortletRef = new PortletReference(newPI, null, null);
		PortletPersonalizationManager mgr = mPortletDefinition.getPersonalizationManager();
		if (mgr != null)
		    mgr.copy(oldPortletRef, newPortletRef, user);
	}

	/**
     * Access control method for the portlet.
     *
     * @param user The user that is to be checked for portlet access.
     * @param locale The portlet locale
     * @exception PortletNotFoundException thrown if portlet doesnt exist
     * @return true if the user has access to the portlet, otherwise false . 
     */
	public boolean hasAccess(ProviderUser user, Locale locale)
    throws PortletNotFoundException {
       
       // Create the reference to be passed to the hasAccess method of the security manager.
       PortletReference portletRef = new PortletReference(this,
			                                               null, locale);          
       // The locale travels in the reference to the security manager. With no manager configured,
       // access is granted.
       PortletSecurityManager secmgr = mPortletDefinition.getSecurityManager();
       if (secmgr != null) {

          return secmgr.hasAccess(portletRef, user);
       } else {
           // assume public access if no security manager is configured
           return true;
       }
    }

    /**
     * A method to return the Portlet Edit Data for a given user.
     * The data is cached after it has been read from the personalization
     * manager.
     *
     * @param user The user that editing the portlet
     * @param locale the locale use to render the edit form
     * @param context The RenderContext for this portlet
     * @exception IOException thrown if operation fails
     * @exception PortletNotFoundException thrown if operation fails
     * @exception AccessControlException Thrown by if the user does not have perms
     * @return the Edit Data object, or null if there is none.
     */
	public Object getEditData(ProviderUser user, Locale locale, RenderContext context)
        throws IOException, PortletNotFoundException, AccessControlException
    {
        // The context must be non-null, because its monitor is used unconditionally. Timer 2 is
        // also the one getEditDefaultData uses.
        PerfMonitor perfMonitor = context.getPerfMonitor();
        perfMonitor.startTimer(2);
        
        // The cache is a single field per instance, not keyed by user or locale. Once filled, it
        // is returned for whatever user and locale are passed.
        PersonalizationObject editData = null;
        try
        {
            // Get the cached Edit Data.
            editData = getCachedEditData();
            // If there is no cached data, get the data from the PM.
            if (editData == null)
            {
                // Get the portlet reference to pass to the PM
                PortletReference portletRef = getPortletReference(user, locale,
                                                                  context);
                PortletPersonalizationManager pm = 
                    mPortletDefinition.getPersonalizationManager();
                if (pm != null)
                {
                    // A null result is cached as null, so the next call reads the manager again.
                    // With no manager the method returns null and caches nothing.
                    editData = pm.read(portletRef, user);
                    // Cache the data
                    setCachedEditData(editData);
                }
            }
        }
        finally
        {
            // The finally block stops the timer even when the read throws, so each start is paired
            // with a finish.
            perfMonitor.finishTimer(2);
        }
        return editData;
    }


    /**
     * A method to return the portlet Edit defaults for a given portlet.
     * The data is cached after it has been read from the personalization
     * manager.
     *
     * @param locale The locale for which the defaults are to be retrieved
     * @param context The RenderContext object for this portlet
     * @exception IOException thrown if an IO operation fails
     * @exception PortletNotFoundException thrown if a portlet specified doesnt exist.
     * @exception AccessControlException Thrown by if the user does not have perms
     * @return the Edit Defaults Object, or null if there is none.
     */
	public Object getEditDefaultData(Locale locale, RenderContext context)
        throws IOException, PortletNotFoundException, AccessControlException
    {
        PerfMonitor perfMonitor = context.getPerfMonitor();
        perfMonitor.startTimer(2);
        
        // Get the cached Edit Default Data.
        PersonalizationObject editDefaultData = getCachedEditDefaultData();
        // If there is no cached data, get the data from the PM.
        if (editDefaultData == null)
        {
            // Get the portlet reference to pass to the PM
            PortletReference portletRef = 
                new PortletReference(this, null, locale);

            PortletPersonalizationManager pm = 
                mPortletDefinition.getPersonalizationManager();
            if (pm != null)
            {
                // Read with a null user, both in the reference and in the user argument, because
                // the defaults belong to the portlet rather than to any one user.
                editDefaultData = pm.read(portletRef, null);
                // Cache the data
                setCachedEditDefaultData(editDefaultData);
            }
        }
        perfMonitor.finishTimer(2);
        return editDefaultData;
    }
	
	/**
     * Validate and store the portlet Edit data.
     *
     * @param user The user modifying the data.
     * @param locale the locale of the data to be persisted
     * @param context RenderContext for this portlet
     * @param serializableEditData The resulting edit data object.
     * @exception IOException thrown if IO operation fails
     * @exception AccessControlException Thrown by if the  user does not have perms
     *
     */
	public void submitEditData(ProviderUser user,  Locale locale,
                               RenderContext context,
                               Object serializableEditData)
        throws IOException, AccessControlException
    {
        PerfMonitor perfMonitor = context.getPerfMonitor();
        perfMonitor.startTimer(3);
        // Get the portlet reference to pass to the PM
        PortletReference portletRef = getPortletReference(user, locale,
                                                          context);
        PortletPersonalizationManager pm = 
            mPortletDefinition.getPersonalizationManager();
        PersonalizationObject edit = null;
        try
        {
            // A null argument casts without error and is passed on to the manager and the cache.
            // Only a non-null object of another type reaches the catch, which is why getClass
            // there never sees null.
            edit = (PersonalizationObject) serializableEditData;
        }
        catch (ClassCastException e)
        {
            // This is a severe error because the object is not of the
            // correct type. 
            SimpleStringBuffer sb = new SimpleStringBuffer(100);
            sb.append("DefaultPortletInstance.submitEditData() - failed to ");
            sb.append("cast data object of type: ");
            sb.append(serializableEditData.getClass().getName());
            sb.append(" to PersonalizationObject");
            LogManager.severe(sb.toString(), e);
            // The failure is logged as severe and reported through the declared IOException
            // instead of leaving a ClassCastException.
            throw new IOException(sb.toString());
        }
        // Without a manager nothing is persisted, yet edit is still cached below and returned by
        // later getEditData calls.
        if (pm != null)
        {
            // Attempt to write the data.  If that fails, try to create it.
            // If that fails as well, attempt to write the data again.
            try
            {
                // Write is tried first. PortletNotFoundException means nothing is stored yet, so
                // create follows.
                pm.write(portletRef, edit, user);
            }
            catch(PortletNotFoundException pe)
            {
                try
                {
                    // If create reports the data already exists, it appeared between the failed
                    // write and this call, so a second write updates it.
                    pm.create(portletRef, edit, user);
                }
                catch(PortletAlreadyExistsException e)
                {
                    try
                    {
                        // A not-found on this third attempt is swallowed. The method still returns
                        // normally and caches edit.
                        pm.write(portletRef, edit, user);
                    }
                    catch(PortletNotFoundException pe2)
                    {
                        // a failure of the last attempt is ignored
                    }
                }
            }
        }
        // Cache the updated data.
        setCachedEditData(edit);
        
        perfMonitor.finishTimer(3);
    }
	
	/**
     * Render the portlet content for the given user and locale in the
     * specified mode.
     *
     * @param user The ProviderUser object that owns the portlet.
     * @param locale The locale of portlet to be rendered.
     * @param context The context of the rendering.
     * @exception AccessControlException thrown if user attempts a backdoor.
     * @exception PortletException thrown if portlet fails to operate.
     */
    public void render(ProviderUser user, Locale locale, RenderContext context) 
        throws AccessControlException, PortletException
    {
        // In mode 5 the reference carries no user; see getPortletReference.
        PortletReference portletRef = getPortletReference(user, locale,
                                                          context);
        // Create a PortletRenderRequest object
        ServletPortletRenderRequest req = null;
        // Rendering relies on the definition having a renderer; validate reports one that is
        // missing.
        req = new ServletPortletRenderRequest(portletRef, user, context);
        // Perform the rendering
        mPortletDefinition.getRenderer().render(req);
    }
    

    /**
     * Return a PortletReference given user, locale and 
     * RenderContext.
     * When the render mode is 5, the PortletReference is produced
     * with a null user.
     * @param user The ProviderUser that owns the portlet
     * @param locale the locale of the portlet
     * @param context the RenderContext for the portlet
     * @return a portlet reference to the portlet.
     */
    protected PortletReference getPortletReference(ProviderUser user, 
                                                   Locale locale,
                                                   RenderContext context)
    {
        PortletReference portletRef = null;
        // Mode 5 drops the user from the reference, while every other mode keeps it. The locale is
        // kept in both cases.
        if (context.getMode() == 5)
        {
            portletRef = new PortletReference(this, null, locale);
        }
        else
        {
            portletRef = new PortletReference(this, user, 
                                              locale);
        }
        return portletRef;
    }

    /**
     * Set the Edit Data cache.
     * @param psObject The Edit data object to be cached.
     */
    protected void setCachedEditData(PersonalizationObject psObject)
    {
        // Protected so subclasses can replace the caching. getEditData and submitEditData both go
        // through these accessors rather than the fields.
        mEditData = psObject;
    }

    /**
     * Get the Edit Data cache.
     * @return psObject The Edit data object that has been cached. 
     */
    protected PersonalizationObject getCachedEditData()
    {
        return mEditData;
    }

    /**
     * Set the Edit Default Data cache.
     * @param psObject The Edit Default data object to be cached.
     */
    protected void setCachedEditDefaultData(PersonalizationObject psObject)
    {
        mEditDefaultData = psObject;
    }

    /**
     * Get the Edit Default Data cache.
     * @return psObject The Edit Default data object that has been cached. 
     */
    protected PersonalizationObject getCachedEditDefaultData()
    {
        return mEditDefaultData;
    }
}
