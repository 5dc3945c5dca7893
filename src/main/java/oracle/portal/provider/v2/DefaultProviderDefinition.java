package oracle.portal.provider.v2;

import java.util.Locale;

import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.render.PortletContainerRenderer;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.builder.BuilderMetaData;

/**
 * The type holding the information defining a provider
 */
public class DefaultProviderDefinition extends ProviderDefinition implements InitializableXMLObject
{

    /** Create a default ProviderDefinition */
    public DefaultProviderDefinition()
    {
    	// Public no-argument constructor, so the definition exists before preInitialize supplies
    	// the ProviderContext.
    	super();
    }

    /**
     * Set the java class that implements ProviderInstance using the
     * fully qualified Java class name.
     * @param className The name of the java class that implements ProviderInstance
     * @exception ClassNotFoundException indicates the class was not found
     */
    public void setProviderInstanceClass(String className) throws ClassNotFoundException
    {
        // Same loading rule as the portlet instance class: the context class loader is used,
        // static initializers run now, and ClassNotFoundException is thrown when the class is not
        // visible.
        Class cls = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        setProviderInstanceClass(cls);
    }

    /**
     * Set the session paramter
     * @param value with the string cast to a boolean
     */
    public void setSession(String value)
    {
        setHasSession(XMLUtil.getBooleanValue(value));
    }

    /**
     * Set the use Old Style Headers parameter
     * @param value with the string cast to a boolean
     */
    public void setUseOldStyleHeaders(String value)
    {
        setUseOldStyleHeaders(XMLUtil.getBooleanValue(value));
    }

    /**
     * Set the Portlet Rendering Container to communicate with the
     * renderer on a specific container.
     * @param renderer A PortletContainerRender object
     * @exception ProviderException thrown if renderer is null or not a PortletContainerRenderer
     */
    public void addContainerRenderer(Object renderer)
        throws ProviderException
    {
        if (renderer == null ||
            !(renderer instanceof PortletContainerRenderer))
        {
            throw new ProviderException("Object must be an instance of PortletContainerRenderer");
        }
        // Null and wrong types throw ProviderException first. Each accepted call goes to
        // setContainerRenderer.
        setContainerRenderer((PortletContainerRenderer) renderer);
    }

    /**
     * Pass all URL parameters through to the portlets. 
     * @param value true or false as string
     */
    public void setPassAllUrlParams (String value)
    {
        setPassAllUrlParams (XMLUtil.getBooleanValue (value));
    }
    
    /**
     * Set the portlet caching level information.
     * @param value system, user or session as string
     * @exception ProviderException thrown if value is invalid
     */
    public void setCacheLevel (String value) throws ProviderException
    {
        // Maps system to 0, user to 1 and session to 2, ignoring case, the same numbers
        // DefaultPortletDefinition uses. A null value throws NullPointerException because the call
        // is made on value.
        if (value.equalsIgnoreCase ("system"))
        {
            setCacheLevel (0);
        }
        else if (value.equalsIgnoreCase ("user"))
        {
            setCacheLevel (1);
        }
        else if (value.equalsIgnoreCase ("session"))
        {
            setCacheLevel (2);
        }
        else
        {
            throw new ProviderException ("Invalid cacheLevel value. Must be one of: system, user, or session.");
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
     * The locale personalization level used by this provider. Possible values are:
     * none, language and locale
     * @param value none, language or locale as string
     * @exception ProviderException thrown if string is invalid
     * 
     */
    public void setLocalePersonalizationLevel (String value) throws ProviderException
    {
        // The literal is the receiver, so null falls through to ProviderException. Accepted values
        // map to 0, 1 and 2.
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
            throw new ProviderException ("Invalid localPersonalizationLevel");
        }
    }

    /**
     * Set the original locale.
     * @param value A string specifying the default locale
     */
    public void setDefaultLocale (String value)
    {
	setDefaultLocale (translateLocaleString (value));
    }

    /**
     * Add a portlet definition to this provider.  Can be invoked multiple times.
     * @param portlet a PortletDefinition object
     * @exception ProviderException thrown if portlet is not a PortletDefinition object
     */
    public void addPortlet(Object portlet) throws ProviderException
    {
	if (!(portlet instanceof PortletDefinition))
	{
	    throw new ProviderException("Object not a PortletDefinition");
	}
	addPortletDefinition((PortletDefinition) portlet);
    }

    /**
     * Add a preference store. Can be called multiple times.
     * @param store A PreferenceStore object
     * @exception ProviderException thrown if object isnt a PreferenceStore object
     */
    public void addPreferenceStore(Object store) throws ProviderException
    {
        if (!(store instanceof PreferenceStore)) {
            throw new ProviderException( "Object not a PreferenceStore" );
        }
        super.addPreferenceStore((PreferenceStore) store);
    }

    /**
     * Allows the definition to specify a non-default Cipher.
     * @param cipherManager the cipherManager object to set that must be an instance of CipherManager
     * @exception ProviderException thrown if an attempt to set the manager to be another object type
     */
    public void setCipherManager(Object cipherManager)
        throws ProviderException
    {
        if (!(cipherManager instanceof CipherManager))
        {
            throw new ProviderException("Object not a CipherManager");
        }
        super.setCipherManager((CipherManager)cipherManager);
    }

    /**
     * Initialize the definition from its parent provider context.
     * @param parent the provider context
     * @exception NodeHandlerException to halt document parsing.
     */
    public void preInitialize(Object parent) throws NodeHandlerException
    {
        // The parent must be a ProviderContext because init takes one. Anything else, null
        // included, stops document parsing.
        if (!(parent instanceof ProviderContext))
        {
            throw new NodeHandlerException("Parent of a ProviderDefinition must be a ProviderContext");
        }
        init((ProviderContext) parent);
    }

    /**
     * Perform any initialization that must take place after initialization
     * of the XML document.
     * @exception NodeHandlerException to halt document parsing.
     */
    public void postInitialize() throws NodeHandlerException
    {
	// implements the interface
    }

    /**
     * Set the builder metadata of this provider.
     * @param builder The builder object
     * @exception ProviderException
     */
    public void setProviderBuilder(Object builder) throws ProviderException
    {
	if (!(builder instanceof BuilderMetaData))
	{
	    throw new ProviderException ("Object is not an instance of " +
					 "  BuilderMetadata");
	}
	super.setProviderBuilder((BuilderMetaData) builder);
    }

    /**
     * Translate a locale from the form "language[.country]" to a Java Locale.
     * @param localeStr string format of language and country information
     */
    protected static Locale translateLocaleString(String localeStr)
    {
        // The variant always stays empty. Only language and country come from the string.
        String variant = "";
        String country = "";
        String language = "";
        // The part before the dot is the language, the part after it the country
        int dot = localeStr.indexOf(".");
        if (dot == -1)
        {
            language = localeStr;
        }
        else
        {
            language = localeStr.substring(0, dot);
            country = localeStr.substring(dot + 1);
        }
        return new Locale(language,country,variant);
    }
}
