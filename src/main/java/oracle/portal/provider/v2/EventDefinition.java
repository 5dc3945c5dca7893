package oracle.portal.provider.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * Attribute class for a event of a portlet
 *
 * <p>An event is defined by an event name and a list of {@link ParameterDefinition ParameterDefinitions}.
 * The name is a required string.
 */
public class EventDefinition implements Validateable
{
    private String mName;
    private String mDescription;
    private String mDescriptionKey;
    private String mDisplayName;
    private String mDisplayNameKey;
    /**
     * Holds ParameterDefinition objects. It stays null until the first addParameter call creates
     * it.
     */
    private List mParameters;
    private String mResource;
    /**
     * One bundle is cached together with the locale it was loaded for, so alternating between two
     * locales reloads it on each switch.
     */
    private ResourceBundle mBundle;
    private Locale mBundleLocale;

    /**
     * Create an empty event definition.
     */
    public EventDefinition()
    {
    	super();
    }
    
    /**
     * Return the resource bundle for this event.
     * @param locale
     */
    public ResourceBundle getResourceBundle(Locale locale)
    {
        // Without a resource name there is no localization, and the display name and description
        // lookups fall back to null.
        if (mResource == null)
            return null;
        // A null locale becomes the JVM default, so it also matches a bundle already cached for
        // that default.
        if (locale == null)
            locale = Locale.getDefault();
        // ResourceBundle.getBundle throws MissingResourceException when no bundle named mResource
        // can be found; that exception is not caught here.
        if (mBundle == null ||
            mBundleLocale == null ||
            !locale.equals(mBundleLocale))
        {
            // The resource bundle has not yet been created, or it was created for
            // a different locale.
            mBundle = ResourceBundle.getBundle(mResource, locale, Thread.currentThread().getContextClassLoader());
            mBundleLocale = locale;
        }
        return mBundle;
    }

    /**
     * The resource bundle used to resolve the display name and the description.
     *
     * @param resourceBundle The resourceBundle value
     */
    public void setResource (String resourceBundle)
    {
        mResource = resourceBundle;
    }


    /**
     * Get the event name
     *
     * @return the name string
     */
    public String getName()
    {
	return mName;
    }

    /**
     * Set the event name
     *
     * @param name the name of event
     */
    public void setName(String name)
    {
	mName = name;
    }

    /**
     * Get the localized event name.
     * Use local overrides if they exist, otherwise use bundle
     * to find the translated string.
     *
     * @param locale Locale of the resource bundle
     * @return the displayName string
     */
    public String getDisplayName(Locale locale)
    {
        // if local name is set, just return it
        if (mDisplayName != null)
        {
            // A locally set display name wins for every locale, and the bundle is never consulted.
            return mDisplayName;
        }
        // Get the resource bundle for this event
        ResourceBundle bundle = getResourceBundle(locale);
        if(bundle != null)
        {
            // If there is a key defined, use it to lookup the resource
            // bundle. If the key is not defined, return null.
            String key = getDisplayNameKey();
            if (key != null)
            {
                // If there is a match, return it. Otherwise return null.
                try
                {
                    // A key missing from the bundle yields null rather than an exception.
                    return bundle.getString(key);
                }
                catch(MissingResourceException e)
                {
                    // No matching key in the resource bundle.
                    return null;
                }
            }
        }
        // If no resource bundle, return null.
        return null;
    }

    /**
     * Set the local display name for this event
     * @param name the default displayname string
     */
    public void setDisplayName(String name)
    {
	mDisplayName = name;
    }

    /**
     * Retrieve the resource bundle key for the display name
     *
     * @return the display name key
     */
    public String getDisplayNameKey()
    {
        return mDisplayNameKey;
    }

    /**
     * Set the resource bundle key for the display name
     *
     * @param key the key value to be set
     */
    public void setDisplayNameKey(String key)
    {
	mDisplayNameKey = key;
    }

    /**
     * Get the localized event description.
     * @param locale Locale information to be found
     * @return The description string
     */
    public String getDescription(Locale locale)
    {
        // if local description is set, just return it
        if (mDescription != null)
        {
            return mDescription;
        }
        // Get the resource bundle for this event
        ResourceBundle bundle = getResourceBundle(locale);
        if(bundle != null)
        {
            // If there is a key defined, use it to lookup the resource
            // bundle. If the key is not defined, return null.
            String key = getDescriptionKey();
            if (key != null)
            {
                // If there is a match, return it. Otherwise return null.
                try
                {
                    return bundle.getString(key);
                }
                catch(MissingResourceException e)
                {
                    // No matching key in the resource bundle.
                    return null;
                }
            }
        }
        // If no resource bundle, return null.
        return null;
    }

    /**
     * Set the description of an event in a default locale
     * @param description the string description
     */
    public void setDescription (String description)
    {
	mDescription = description;
    }

    /**
     * Retrieve the key used to look up the description
     *
     * @return the string representation of the key
     */
    public String getDescriptionKey()
    {
        return mDescriptionKey;
    }

    /**
     * Set the key used to look up the description
     *
     * @param key The string key
     */
    public void setDescriptionKey(String key)
    {
	mDescriptionKey = key;
    }

    /**
     * Retrieve the list of parameters
     *
     * @return ParameterDefinition array of parameters
     */
    public ParameterDefinition[] getParameters()
    {
	// Returns null, not an empty array, when no parameter was added. Each call builds a new array,
	// so changing it leaves the list untouched.
	if (mParameters == null)
	{
	    return null;
	}
	else
	{
	    ParameterDefinition[] parms = new ParameterDefinition[mParameters.size()];
	    mParameters.toArray(parms);
	    return parms;
	}
    }

    /**
     * Add a parameter to this event
     *
     * @param parameter The parameter to be added
     */
    public void addParameter(ParameterDefinition parameter)
    {
	if (mParameters == null)
	{
            mParameters = new ArrayList();
	}
	// Null and duplicate names are accepted here; only validate reports duplicate names.
	mParameters.add(parameter);
    }

    /**
     * Validate this event and produce errors for any found.
     * <ul>
     *    <li>Name must not be null
     *    <li>Parameter names must be unique within the event
     * </ul>
     *
     * @param parentContext The context for this error
     * @param errors The ValidationError object that will collect the error messages
     */
    public void validate(String parentContext, ValidationError errors)
    {
	String context = ValidationError.newContext(parentContext, "EventDefinition", mName);
	// An empty name fails the same way as null. The context above is built even when mName is
	// null.
	if (mName == null || mName.length() == 0)
	{
	    errors.addError(context, "name must not be null", null);
	}
	// Validate all parameters
	if (mParameters != null)
	{
	    Iterator i = mParameters.iterator();
	    ParameterDefinition p = null;
	    String m = null;
	    // HashMap accepts a null key, so two parameters without a name count as duplicates. Each
	    // repeat of a name beyond the first adds its own error.
	    Map nameMap = new HashMap(5);
	    while (i.hasNext())
	    {
		p = (ParameterDefinition) i.next();
		// Make sure that the parameter names are unique within the event
		m = p.getName();
		if (nameMap.containsKey(m))
		{
		    // The Parameter name is not unique in this event
		    errors.addError(context, "Parameter name is not unique within" +
				    "event", m);
		}
		else
		{
		    nameMap.put(m, null);
		}
		if (p instanceof Validateable)
		{
		    // Each parameter validates under this event's context, so its errors name the event.
		    p.validate(context, errors);
		}
	    }
	}
    }
}
