package oracle.portal.provider.v2;

import java.io.IOException;

import oracle.portal.provider.v2.personalize.PortletPersonalizationManager;
import oracle.portal.provider.v2.render.PortletContainerRenderer;
import oracle.portal.provider.v2.render.PortletRenderer;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.security.PortletSecurityManager;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.builder.BuilderMetaData;

/**
 * An implementation of the PortletDefinition that has the mRenderer, mSecurityMgr and
 * mPersonalizationMgr as a member of the object, for for basic ability to
 * get at the portlet pages through the mRenderer and get and save portlet
 * settings data through the mPersonalizationMgr.
 *
 */
public class DefaultPortletDefinition extends PortletDefinition implements InitializableXMLObject
{
        /** The java class that will render the portlet pages*/
    protected PortletRenderer mRenderer;

        /** The java class that will perform portlet security */
    protected PortletSecurityManager mSecurityMgr;

        /** The java class that will perform personalization */
    protected PortletPersonalizationManager mPersonalizationMgr;

    /**
     * Public no-argument constructor, so the definition can be created before preInitialize
     * attaches the owning ProviderDefinition and before the string setters below are called.
     */
    public DefaultPortletDefinition ()
    {
        super();
    }

    /**
     * Allow the definition to use the ProviderDefinition's information to
     * initialize itself.  This should be overloaded by subclasses which
     * may cast the ProviderDefinition to their subclass type if necessary.
     * @param parent the Provider Definition
     * @exception NodeHandlerException to halt document parsing.
     */
    public void preInitialize (Object parent) throws NodeHandlerException
    {
        // The parent must be a ProviderDefinition because init takes one. Any other parent, null
        // included, stops document parsing with NodeHandlerException before init runs.
        if (!(parent instanceof ProviderDefinition))
        {
            throw new NodeHandlerException ("Parent of a PortletDefinition must be a ProviderDefinition");
        }
        init ((ProviderDefinition) parent);
    }

    /**
     * Perform any initialization that must take place after initialization
     * of the XML document.
     */
    public void postInitialize ()
    {
        // here to implement interface
    }

    /**
     * Set the java class that implements PortletInstance using the
     * fully qualified Java class name.
     * @param className The name of the java class that implements PortletInstance
     * @exception ClassNotFoundException indicates the class was not found
     */
    public void setPortletInstanceClass (String className) throws ClassNotFoundException
    {
        // Loads through the thread's context class loader with initialize set to true, so the
        // class's static initializers run here. A name that loader cannot see throws
        // ClassNotFoundException.
        Class cls = Class.forName (className, true, Thread.currentThread().getContextClassLoader());
        setPortletInstanceClass (cls);
    }

    /**
     * Set integer identifying this portlet within this provider.
     * @param id
     * @exception PortletException
     */
    public void setId(String id) throws PortletException
    {
        try
        {
            // The text must be a decimal long, e.g. "42" gives 42. Null, empty text, "4.2" or a
            // value beyond the long range throw NumberFormatException, which is rethrown as
            // PortletException.
            long id_ = Long.parseLong(id);
            setId(id_);
        }
        catch(NumberFormatException e)
        {
            throw new PortletException(e);
        }
    }

    /**
     * Add an input parameter name/value pair. Can be called multiple times.
     * @param parameter A ParameterDefinition object
     * @exception PortletException thrown if parameter isnt a ParameterDefinition object
     *
     */
    public void addInputParameter (Object parameter) throws PortletException
    {
        // Declared with Object so any parsed element can be passed in. Anything but a
        // ParameterDefinition, null included, is rejected here, and duplicate names are not
        // checked at this point.
        if (!(parameter instanceof ParameterDefinition))
        {
            throw new PortletException ("Object not a ParameterDefinition");
        }
        super.addInputParameter ((ParameterDefinition) parameter);
    }

    /**
     * Add an Event that this portlet can raise or has a target for. Can be called multiple times.
     * @param event An EventDefinition object
     * @exception PortletException thrown if parameter isnt a EventDefinition object
     *
     */
    public void addEvent (Object event) throws PortletException
    {
        // Same type guard as addInputParameter: null or a non-EventDefinition throws
        // PortletException before the superclass sees it.
        if (!(event instanceof EventDefinition))
        {
            throw new PortletException ("Object not an EventDefinition");
        }
        super.addEvent ((EventDefinition) event);
    }

    /**
     * The number of seconds a portlet is allowed to render.
     * @param value a positive integer as a string
     * @exception PortletException thrown if string cant be cast to an integer
     */
    public void setTimeout (String value) throws PortletException
    {
        try
        {
            // Parsed as a decimal int, e.g. "30" gives 30 seconds. Null or non-numeric text
            // becomes PortletException, and no range check happens here, so "0" and "-5" both
            // parse.
            int timeout = Integer.parseInt (value);
            setTimeout (timeout);
        }
        catch (NumberFormatException e)
        {
            throw new PortletException (e);
        }
    }

    /**
     * Indicate whether a portlet has edit pages.
     * @param value true or false as a Boolean
     */
    public void setShowEdit (String value)
    {
        setShowEdit (XMLUtil.getBooleanValue (value));
    }

    /**
     * Set the portlet edit pages visible to public; a unauthenticated user can edit personalizable but not shared settings
     * of the portlet.
     *@param value true or false as a Boolean
     */
    public void setShowEditToPublic(String value)
    {
        // A true value stores 0 in mMinEditAuthLevel and anything else stores 7; these two numbers
        // are the only levels this setter produces.
        if (XMLUtil.getBooleanValue (value))
          mMinEditAuthLevel = 0;
        else
          mMinEditAuthLevel = 7;
    }


    /**
     * Indicate whether a portlet has edit defaults pages.
     * @param value true or false as string
     */
    public void setShowEditDefault (String value)
    {
        setShowEditDefault (XMLUtil.getBooleanValue (value));
    }

    /**
     * Indicate whether a portlet has a render preview page.
     * @param value true or false as string
     */
    public void setShowPreview (String value)
    {
        setShowPreview (XMLUtil.getBooleanValue (value));
    }

    /**
     * Indicate whether a portlet has a details page.
     * @param value true or false as string
     */
    public void setShowDetails (String value)
    {
        setShowDetails (XMLUtil.getBooleanValue (value));
    }

    /**
     * Indicate whether a portlet has a help page.
     * @param value true or false as string
     */
    public void setHasHelp (String value)
    {
        setHasHelp (XMLUtil.getBooleanValue (value));
    }

    /**
     * Indicate whether a portlet has an about page.
     * @param value true or false as string
     */
    public void setHasAbout (String value)
    {
        setHasAbout (XMLUtil.getBooleanValue (value));
    }

    /**
     * Set the original locale.
     * @param value A string specifying the default locale
     */
    public void setDefaultLocale (String value)
    {
        // Reuses the provider's "language[.country]" parsing, e.g. "en.US" gives language en and
        // country US.
        setDefaultLocale (DefaultProviderDefinition.translateLocaleString (value));
    }

    /**
     * Indicate whether this portlet can be linked to.
     * @param value true or false as string
     */
    public void setShowLink (String value)
    {
        setShowLink (XMLUtil.getBooleanValue (value));
    }

    /**
     * Call the portlet's isRunnable () method to check if it
     * can run.
     * @param value true or false as string
     */
    public void setCallIsRunnable (String value)
    {
        setCallIsRunnable (XMLUtil.getBooleanValue (value));
    }

    /**
     * Call the portlet's getPortlet () method to instantiate
     * the real Portlet, otherwise a stub Portlet will be
     * returned.
     * @param value true or false as string
     */
    public void setCallGetPortlet (String value)
    {
        setCallGetPortlet (XMLUtil.getBooleanValue (value));
    }

    /**
     * Pass all URL parameters through to the portlet.
     * @param value true or false as string
     */
    public void setPassAllUrlParams (String value)
    {
        setPassAllUrlParams (XMLUtil.getBooleanValue (value));
    }

    /**
     * Set the portlet caching level information.
     * @param value system user or session as string
     * @exception PortletException
     */
    public void setCacheLevel (String value) throws PortletException
    {
        // Maps system to 0, user to 1 and session to 2, ignoring case; the numbers match
        // DefaultProviderDefinition.setCacheLevel. A null value throws NullPointerException rather
        // than PortletException, because the call is made on value itself.
        if (value.equalsIgnoreCase ("system"))
        {
            setCacheLevel (0);
        }
        else if (value.equalsIgnoreCase ("session"))
        {
            setCacheLevel (2);
        }
        else if (value.equalsIgnoreCase ("user"))
        {
            setCacheLevel (1);
        }
        else
        {
            throw new PortletException ("Invalid cacheLevel value. Must be one of: system, user, or session.");
        }
    }

    /**
     * Set the URL rewriting on or off.
     * @param value true or false as string
     */
    public void setRewriteUrls (String value)
    {
        setRewriteUrls (XMLUtil.getBooleanValue (value));
    }
    
     /**
     * Add a set of flags that determine whether a portlet supports mobile devices
     * @param flags String of all the names flag that has been set
     * @exception IllegalArgumentException thrown by MobileFlags if flag is invalid. 
     */
    public void setMobileFlags (String flags) throws IllegalArgumentException
    {
        // Later calls update the existing MobileFlags object instead of creating a new one. A flag
        // name that MobileFlags rejects surfaces as IllegalArgumentException.
        if (mMobileFlags != null)
            mMobileFlags.setValue (flags);
        else
            mMobileFlags = new MobileFlags (flags);
    }


    /**
     * The locale personalization level used by this portlet.  Possible values are
     * none, language, and locale.
     * @param value none, language, and locale as string
     * @exception PortletException
     */
    public void setLocalePersonalizationLevel (String value) throws PortletException
    {
        // Maps none to 0, language to 1 and locale to 2, ignoring case. The literal is the
        // receiver, so a null value falls through to PortletException instead of throwing
        // NullPointerException.
        if ("none".equalsIgnoreCase (value))
        {
            setLocalePersonalizationLevel (0);
        }
        else if ("language".equalsIgnoreCase (value))
        {
            setLocalePersonalizationLevel (1);
        }
        else if ("locale".equalsIgnoreCase (value))
        {
            setLocalePersonalizationLevel (2);
        }
        else
        {
            throw new PortletException ("Invalid localPersonalizationLevel");
        }
    }

    /**
     * Set the Portlet Rendering Container to communicate with the
     * renderer on a specific container.
     * @param renderer A PortletContainerRender object
     * @exception PortletException thrown if renderer is null or not a PortletContainerRenderer
     */
    public void setContainerRenderer (Object renderer) throws PortletException
    {
        // Null and wrong types are both rejected with PortletException before anything reaches the
        // superclass.
        if (renderer == null || !(renderer instanceof PortletContainerRenderer))
        {
            throw new PortletException ("Object must be an instance of PortletContainerRenderer");
        }
        super.setContainerRenderer ((PortletContainerRenderer) renderer);
    }

    /**
     * Get the Portlet Security Manager for this portlet
     * @return the portlet security manager
     */
    public PortletSecurityManager getSecurityManager ()
    {
        return mSecurityMgr;
    }


    /**
     * Get the Portlet Personalization Manager for this portlet
     * @return personalization manager
     */
    public PortletPersonalizationManager getPersonalizationManager ()
    {
        return mPersonalizationMgr;
    }

    /**
     * Get the portlet renderer
     * @return the portlet renderer
     */
    public PortletRenderer getRenderer ()
    {
        return mRenderer;
    }



    /**
     * Set the Portlet Security Manager for this portlet
     * Can only be set once.  Further attempts to set will fail.
     * @param manager The manager object to set that must be an instance of PortletSecurityManager
     * @exception PortletException thrown if an attempt to set the manager to be another object type
     */
    public void setSecurityManager (Object manager) throws PortletException
    {
        // The type check runs first, so null is refused as the wrong type even on the first call.
        if (!(manager instanceof PortletSecurityManager))
        {
            throw new PortletException ("Object not a PortletSecurityManager");
        }
        // Set-once rule: a second call fails even with the same object, and nothing here clears
        // the manager.
        if (mSecurityMgr != null)
        {
            throw new PortletException ("SecurityManager already set.");
        }
        mSecurityMgr = (PortletSecurityManager) manager;
    }


    /**
     * Sets the personalization manager
     * @param manager The manager object to set that must be an instance of PortletPersonalizationManager
     * @exception PortletException thrown if an attempt to set the manager to be another object type
     */
    public void setPersonalizationManager (Object manager) throws PortletException
    {
        // Unlike the security manager, this one may be replaced by later calls. Null is still
        // rejected, so once set it stays non-null.
        if (!(manager instanceof PortletPersonalizationManager))
        {
            throw new PortletException ("Object not a PortletPersonalizationManager");
        }
        mPersonalizationMgr = (PortletPersonalizationManager) manager;
    }


    /**
     * Sets the portlet renderer
     * @param renderer The renderer object to set that must be an instance of PortletRenderer
     * @exception PortletException thrown if an attempt to set the renderer to be another object type
     */
    public void setRenderer (Object renderer) throws PortletException
    {
        // May be replaced by later calls. Null is rejected, so once set the renderer stays
        // non-null.
        if (!(renderer instanceof PortletRenderer))
        {
            throw new PortletException ("Object not a PortletRenderer");
        }
        mRenderer = (PortletRenderer) renderer;
    }

    /**
     * Allows the definition to specify a non-default Cipher.
     * @param cipherManager the cipherManager object to set that must be an instance of CipherManager
     * @exception PortletException thrown if an attempt to set the manager to be another object type
     */
    public void setCipherManager(Object cipherManager) throws PortletException
    {
        // A value that is not a CipherManager, null included, is refused before reaching the
        // superclass.
        if (!(cipherManager instanceof CipherManager))
        {
            throw new PortletException("Object not a CipherManager");
        }
        super.setCipherManager((CipherManager)cipherManager);
    }

    /**
     * Initializes the personalization manager, if one is set.  A provider
     * using a custom mechanism must override this method.
     * @param instance
     * @throws IOException
     * @throws AccessControlException
     */
    public void register(ProviderInstance instance) throws IOException, AccessControlException
    {
        // Attempt initialize the personalization store if a personalization manager
        // was specified.
        if (mPersonalizationMgr != null)
        {
            // The manager receives this definition only, not the provider instance. With no
            // manager configured, registration does nothing here.
            mPersonalizationMgr.init(this);
        }
    }

    /**
     * Destroys the personalization data for the provider instance through
     * the personalization manager, if one is set.  A provider using a
     * custom mechanism must override this method.
     * @param instance
     * @throws IOException
     * @throws AccessControlException
     */
    public void deregister(ProviderInstance instance) throws IOException, AccessControlException
    {
        // Attempt shutdown the personalization store if a personalization
        // manager was specified.
        if (mPersonalizationMgr != null)
        {
            // Unlike register, destroy is given the provider instance as well as this definition.
            mPersonalizationMgr.destroy(instance, this);
        }
    }

    /**
     * Delegates security functionality of checkig whether theuser as acess to the portlet
     * to the Security Manager object.
     * @param instance
     * @param user
     * @return boolean true/false
     */
    public boolean hasAccess(ProviderInstance instance, ProviderUser user)
    {
        // With no security manager configured, every user is granted access.
        if (mSecurityMgr != null)
        {
            return mSecurityMgr.hasAccess(instance, this, user);
        }
        // If security manager is null, we assume the portlet is public.
        return true;
    }

   /**
     * Set the Portlet Builder object to communicate with the
     * builder UI on a specific container.
     * @param builder A PortletBuilder object
     * @exception PortletException
    */
    public void setPortletBuilder(Object builder) throws PortletException
    {
    	// The check is against BuilderMetaData. Any other object, null included, throws
    	// PortletException.
    	if (!(builder instanceof BuilderMetaData))
    	{
    	    throw new PortletException ("Object is not an instance of " +
    					"  PortletBuilder");
    	}
    	super.setPortletBuilder((BuilderMetaData) builder);
    }

    /**
    * Validate the portlet definition and produce errors for any found.
    *
    * @param parentContext The initial context for errors
    * @param errors The ValidationError object that collects the errors
    */
    public void validate (String parentContext, ValidationError errors)
    {
            // the context is named after the portlet's name in its default locale
        String context = ValidationError.newContext
        (parentContext, "DefaultPortletDefinition", getName (getDefaultLocale ()));
        // Superclass checks run first, so their errors come before the renderer and manager
        // errors. Every error uses a context named after the portlet's name in its default locale.
        super.validate (context, errors);
        // Assert that the portlet renderer is not null
        if ( mRenderer == null)
        {
            // The renderer is the only component required here. A missing one is recorded as an
            // error rather than thrown, so validation goes on through the managers.
            errors.addError (context, "Renderer class must be set", null);
        }

        // if the mRenderer is validatable, pass control to it
        if ( (mRenderer != null) && (mRenderer instanceof Validateable))
        {
            ((Validateable) mRenderer).validate (context, errors);
        }
        // if the mSecurityMgr is validatable, pass control to it
        if ( (mSecurityMgr != null) && (mSecurityMgr instanceof Validateable))
        {
            ((Validateable) mSecurityMgr).validate (context, errors);
        }

        // if the mPersonalizationMgr is validatable, pass control to it
        if ( (mPersonalizationMgr != null) && (mPersonalizationMgr instanceof Validateable))
        {
            ((Validateable) mPersonalizationMgr).validate (context, errors);
        }
    }
    
}
