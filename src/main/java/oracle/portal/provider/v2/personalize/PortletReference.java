package oracle.portal.provider.v2.personalize;

import java.util.Locale;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Represents a reference to a portlet and specifies the various contexts in
 * which that portlet can be referenced. The contexts includes
 * <ul>
 *  <li> system default
 *  <li> locale default
 *  <li> user default
 * </ul>
 *
 */
public class PortletReference {

  /** Reference to a portlet in the system default context. */
  public static final int TYPE_SYSTEM_DEFAULT = 0;

  /** Reference to a portlet in the locale settings context. */
  public static final int TYPE_LOCALE_DEFAULT = 1;

  /** Reference to a portlet in a user specific context. */
  public static final int TYPE_USER = 2;

  /** Contains the portlet being referenced. */
  protected PortletInstance mPortletInstance;

  /** Contains the user context of that portlet. */
  protected ProviderUser    mUser;

  /** Contains the actual context of this portlet (system/user/locale). */
  protected int             mType;

  /** Contains the locale being referenced. */
  protected Locale          mLocale;

  /** Contains the language path corresponding to the locale being referenced */
  private String            mLanguagePath;


  /**
   * Create a portlet reference with the specififed user and locale context.
   * The locale context might be ignored depending upon the locale settings
   * specified in the portlet.
   * 
   * @param portletInstance Portlet instance being referenced.
   * @param user User context of this portlet (null for default).
   * @param locale Locale context for this portlet (null for the portlet
   *               instance's default locale).
   */
  public PortletReference(PortletInstance portletInstance,
                          ProviderUser user,
                          Locale locale)
  {
    mPortletInstance = portletInstance;
    mUser            = user;

    // A null locale is replaced by the instance default, so mLocale is never null here unless that
    // default is null.
    Locale defLocale = portletInstance.getDefaultLocale();

    if(locale != null)
      mLocale = locale;
    else
      mLocale = defLocale;
    
    // Determine the actual context
    if(mUser == null)
    {
      // Not user context, might be locale context
      boolean defaultLanguage = true;
      
      // Levels 0, 1 and 2 are handled below, and any other value makes the reference a locale
      // default. Level 2 checks the country and then falls into level 1 to check the language. For
      // example, with a default of en_US, en_GB is a locale default at level 2 but the system
      // default at level 1.
      switch(portletInstance.getPortletDefinition().
                             getLocalePersonalizationLevel())
      {
        // At level 0 any locale, even one that differs from the default, maps to the system
        // default.
        case 0:
          // No locale personalization: always the system default
          break;

        case 2:
          // Language and country level
          defaultLanguage = mLocale.getCountry().
                            equals(defLocale.getCountry());
          // fall through

        case 1:
          // Language level
          if(defaultLanguage)
            defaultLanguage = mLocale.getLanguage().
                              equals(defLocale.getLanguage());
          break;

        default:
          defaultLanguage = false;
      }
        
      // locale is default, so set the context to be default
      if(defaultLanguage)
        mType = TYPE_SYSTEM_DEFAULT;
      else
        mType = TYPE_LOCALE_DEFAULT;
    }
    else
    {
      // This is a user context
      mType = TYPE_USER;
    }
  }


  /**
   * Retrieve the <code>ProviderInstance</code> to which the portlet being
   * referenced belongs.
   * 
   * @return <code>ProviderInstance</code>.
   */
  public ProviderInstance getProviderInstance()
  {
    return mPortletInstance.getProviderInstance();
  }


  /**
   * Retrieve the provider Id of the provider to which the portlet being
   * referenced belongs.
   * 
   * @return the provider Id.
   */
  public String getProviderId()
  {
    return getProviderInstance().getProviderId();
  }


  /**
   * Retrieve teh <code>PortletInstance</code> representing the portlet
   * being referenced.
   * 
   * @return <code>PortletInstance</code>.
   */
  public PortletInstance getPortletInstance()
  {
    return mPortletInstance;
  }


  /**
   * Retrieve the instance name of the <code>PortletInstance</code>
   * representing the portlet being referenced.
   * 
   * @return instance name of the portlet being referenced.
   */
  public String getInstanceName()
  {
    return mPortletInstance.getInstanceName();
  }


  /**
   * Retrieve the <code>PortletDefinition</code> for the portlet being
   * referenced.
   * 
   * @return the <code>PortletDefinition</code> for the portlet.
   */
  public PortletDefinition getPortletDefinition()
  {
    return mPortletInstance.getPortletDefinition();
  }


  /**
   * Retrieve the portlet Id being referenced.
   * 
   * @return the portlet Id being referenced.
   * @see PortletDefinition#getId
   */
  public long getPortletId()
  {
    return getPortletDefinition().getId();
  }


  /**
   * If this reference is a user context, then retrieve the user for
   * which this referencing context belongs to. Otherwise return null.
   * 
   * @return the user or null if this is not a user context.
   * @see ProviderUser
   */
  public ProviderUser getUser()
  {
    return mUser;
  }


  /**
   * Return the locale associated with the portlet.
   * 
   * @return locale of the portlet.
   * @see java.util.Locale
   */
  public Locale getLocale()
  {
    return mLocale;
  }


  /**
   * Return if this reference is a default reference, i.e. if this reference
   * indicates the system/language default context of a portlet.
   * 
   * @return true if this reference is a default.
   */
  public boolean isDefault()
  {
    // The locale default counts as a default as well, so callers that test isDefault treat both
    // shared contexts the same way.
    return (mType == TYPE_SYSTEM_DEFAULT) ||
           (mType == TYPE_LOCALE_DEFAULT);
  }


  /**
   * Return if this reference is a language default reference, i.e. if this
   * reference is a locale default reference to a portlet.
   * 
   * @return true if this reference is a language default reference,
   *         false otherwise.
   */
  public boolean isLanguageDefault()
  {
    return mType == TYPE_LOCALE_DEFAULT;
  }


  /**
   * Retrieve the type of reference. The type represents the context of the
   * reference. Possible types are
   * <ul>
   *   <li> default type
   *   <li> language default type
   *   <li> user
   * </ul>
   * 
   * @return the type of reference being represented here.
   */
  public int getType()
  {
    return mType;
  }


  /**
   * Utility method for determining the language path to be used on the
   * basis of the locale personalization level of the portlet
   * and teh locale used in settings for this reference.
   *
   * @return language definition path.
   * @see PortletDefinition#getLocalePersonalizationLevel
   */
  public String getLanguagePath()
  {
    // The result is cached after the first call. Level 0 returns "" without setting the cache, so
    // it is worked out again on every call.
    if (mLanguagePath == null) {
      int personalizationLevel = getPortletDefinition().
      getLocalePersonalizationLevel();
      // Level 0: no locale personalization
      if(personalizationLevel == 0)
        return "";
      
      // At level 1, fr_CA gives "fr". At level 2 it gives "fr_CA". At level 2, a locale with no
      // country gives just "fr".
      SimpleStringBuffer sb = new SimpleStringBuffer(10);
      sb.append(getLocale().getLanguage());
      // Level 2: language and country
      if(personalizationLevel == 2) {
        String ccode = getLocale().getCountry();
        if((ccode != null) && (ccode.length() > 0)) {
          sb.append("_").append(ccode);
        }
      }

      mLanguagePath = sb.toString();
    }

    return mLanguagePath;
  }


  public String toString()
  {
    return toString(getType());
  }

  /**
   * Builds providerId.portletId.instanceName, with ".userName" added only for a user type that has
   * a user. The type argument can ask for a less specific form than this reference's own type.
   */
  public String toString(int type)
  {
    SimpleStringBuffer sb = new SimpleStringBuffer(100);
    sb.append(getProviderId()).
       append(".").
       append(getPortletId()).
       append(".").
       append(getInstanceName());

    if((type == TYPE_USER) && (mUser != null))
    {
      sb.append(".").
         append(getUser().getName());
    }

    return sb.toString();
  }
}
