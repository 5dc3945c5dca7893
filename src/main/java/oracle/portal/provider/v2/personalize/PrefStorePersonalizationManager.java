package oracle.portal.provider.v2.personalize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletAlreadyExistsException;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.preference.EntryAlreadyExistsException;
import oracle.portal.provider.v2.preference.EntryNotFoundException;
import oracle.portal.provider.v2.preference.Preference;
import oracle.portal.provider.v2.preference.PreferenceDataObject;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * This class supports default, language default and user personalization
 * types.
 *
 */
public class PrefStorePersonalizationManager extends PortletPersonalizationManager
  implements InitializableXMLObject {

  /** This defines the set of values which are used to delete the 
   *  preferences in the database. The types are the data types
   *  of the preferences. DO NOT USE THIS FOR FETCHING DATA.
   *
   *  This variable is used by the public method destroy()
   */
  static final List sTypesToDestroy = new ArrayList(2);

  /** This defines the set of values which are used to copy the 
   *  preferences in the database. The types are the data types
   *  of the preferences.
   *
   *  This variable is used by the public method copy()
   */
  static final List sTypesToCopy = new ArrayList(1);

  static {
    // destroy removes both the user and the default entries, so nothing is left under the path.
    sTypesToDestroy.add("oracle.portal.provider.v2.user");
    sTypesToDestroy.add("oracle.portal.provider.v2.default");

    // Only default entries are copied. User personalizations are never carried to the destination
    // of a default copy.
    sTypesToCopy.add("oracle.portal.provider.v2.default");
  }

  /** Contains the portlet definition holding this manager. */
  protected PortletDefinition mPortletDefinition;

  /** Contains the Preference Store to be used. */
  protected PreferenceStore   mPreferenceStore;


  /**
   * Create an instance of a <code>PrefStorePersonalizationManager</code>.
   * 
   * @throws PersonalizationException .
   */
  public PrefStorePersonalizationManager()
    throws PersonalizationException
  {
  }


  /**
   * Override default implementation to reference to the parent definition.
   * 
   * @see InitializableXMLObject#preInitialize
   */
  public void preInitialize(Object parent)
    throws NodeHandlerException
  {
    // Must run before postInitialize, which reads the preference store from the definition stored
    // here.
    if(! (parent instanceof PortletDefinition))
      throw new NodeHandlerException("Parent of a "+
                                "PortletPersonalizationManager must be a "+
                                "PortletDefinition");

    mPortletDefinition = (PortletDefinition)parent;
  }


  /**
   * Override for the default behavior.<br>
   * Set the local reference to <code>PreferenceStore</code> from the
   * parent portlet's <code>PortletDefinition</code> object.
   * 
   * @see InitializableXMLObject#postInitialize
   * @see PortletDefinition#getPreferenceStore
   */
  public void postInitialize()
    throws NodeHandlerException
  {
    mPreferenceStore = mPortletDefinition.getPreferenceStore();
  }


  /**
   * Some implementations might not need the portlet definition information.
   * Provide an empty implementation for it.
   * 
   * @see PortletPersonalizationManager#init(PortletDefinition)
   */
  public void init(PortletDefinition portletDefinition)
  {
  }


  /**
   * Destroy all personalziations for the given portlet, i.e. both
   * default and user.
   * 
   * If the portlet definition does not support show-edit/edit_default,
   * then nothing will be persistent against this portlet definition and hence
   * this method will be a no-op.
   * 
   * @param providerInstance provider instance to which the portlet belongs.
   * @param portletDefinition portlet by which the portlet was defined.
   * @throws IOException
   * @throws AccessControlException
   * @see PortletPersonalizationManager#remove
   * @see PortletDefinition#hasShowEdit
   * @see PortletDefinition#hasShowEditDefault
   */
  public void destroy(ProviderInstance providerInstance,
                      PortletDefinition portletDefinition)
    throws AccessControlException,
           IOException
  {
    // Without show-edit and show-edit-default nothing is ever stored for this definition, so there
    // is nothing to remove.
    if((! portletDefinition.hasShowEdit()) &&
       (! portletDefinition.hasShowEditDefault()))
    {
      // Portlet does not support personalization
      // so no need to do any removals...
      return;
    }
    try
    {
      // Delete user personalization and default personalization
      
      // Pass the list sTypesToDestroy. Note it is a static list, i.e
      // the types are fixed.
      mPreferenceStore.destroy(getReferencePath(providerInstance,
                                                portletDefinition),
                               sTypesToDestroy);

    }
    catch(PreferenceStoreException e)
    {
      throw new IOException(e.getMessage());
    }
  }


  /**
   * Create a new customization for a user, if one does not exist already.
   * 
   * @param reference with user being specified.
   * @throws IOException
   * @throws AccessControlException
   * @throws PortletAlreadyExistsException
   * @see PortletPersonalizationManager#create
   */
  public void create(PortletReference reference, ProviderUser user)
    throws IOException,
           PortletAlreadyExistsException,
           AccessControlException
  {
    create(reference,
           createDataObject(reference),
           user);
  }


  /**
   * Create a new user customization from the specified data object.
   * 
   * @param reference with user specified.
   * @param data object reflecting the user customization.
   * @see PortletPersonalizationManager#create
   */
  public void create(PortletReference reference,
                     PersonalizationObject data,
                     ProviderUser user)
    throws PortletAlreadyExistsException,
           AccessControlException,
           IOException
  {
    try
    {
      // The false flag refuses to overwrite, so an existing entry is reported as
      // PortletAlreadyExistsException instead of being replaced.
      mPreferenceStore.
        write(getPreference(reference,
                            data),
              false);
      
    }
    catch(EntryAlreadyExistsException e)
    {
      throw new PortletAlreadyExistsException(e.getMessage());
    }
    catch(PreferenceStoreException e)
    {
      throw new IOException(e.getMessage());
    }
  }


  /**
   * Determine the if a customiztion exists for the specified user. If user
   * in the reference is null, then this call will determine if default
   * customization exists.
   *
   * @param reference corresponding to the customization to be checked.
   * @param user OPTIONAL, user to be used.
   * @return true if the customization exists.
   * @throws IOException
   * @throws AccessControlException
   * @see PortletPersonalizationManager#exists
   */
  public boolean exists(PortletReference reference, ProviderUser user)
    throws AccessControlException,
           IOException
  {
    Preference pref = null;
    
    try
    {
      // The user argument is ignored. The entry checked is the one for the reference's own type,
      // which is user, locale default or system default.
      pref = getPreference(reference);

      return mPreferenceStore.exists(pref);
    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(100);

      sb.append("PrefStorePersonalizationManager.exists(): Failed to ")
        .append("determine existence of: ")
        .append(pref.getReferencePath());
      LogManager.warning(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }


  /**
   * Reads the customization for a portlet for the context specified.
   *
   * @param reference PortletReference containing the portlet.
   * @return the <code>PersonalizationObject</code> corresponding to the
   *         portlet customization if found, otherwise a newly created
   *         default customization.
   * @throws IOException
   * @throws AccessControlException
   * @see PortletPersonalizationManager#read
   */
  public PersonalizationObject read(PortletReference reference,
                                    ProviderUser user)
    throws AccessControlException,
           IOException
  {
    PersonalizationObject   po    = null;
    int                     type  = reference.getType();
    Preference              pref  = null;

    try
    {
      // Start with the reference's own personalization type
      // and go back until we reach the system default
      do
      {
        try
        {
          pref = getPreference(reference, null, type);

          mPreferenceStore.read(pref);
          po = (PersonalizationObject)pref.getData();

          // success (we have data object)
          break;
        }
        catch(EntryNotFoundException e)
        {
          SimpleStringBuffer sb = new SimpleStringBuffer(150);

          sb.append("PrefStorePersonalizationManager: ")
            .append("customization not found for reference: ")
            .append(pref.getReferencePath())
            .append(" Type: ")
            .append(type)
            .append(". Trying another type...");
          LogManager.info(sb.toString());
          // continue...
        }

        type --;
      }
      while(type >= PortletReference.TYPE_SYSTEM_DEFAULT);

    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to read ")
        .append("customization for Portlet: ")
        .append(pref.getReferencePath())
        .append(" Type: ")
        .append(type);
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString()); 
    }

    if(po == null)
    {
      // Did not find any customizations...

      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to locate ")
        .append("any customizations for Portlet: ")
        .append(pref.getReferencePath())
        .append(". Creating new default customization");
      LogManager.warning(sb.toString());

      // We will treat this as new portlet definition and will create default
      // customizations.
      Preference defPreference = getPreference(reference,
                                               po,
                                               PortletReference.
                                                 TYPE_SYSTEM_DEFAULT);
    
      po = createDataObject(reference);

      try
      {
        // Set the data object and write it to the store, overwriting
        // any existing entry
        defPreference.setData(po);
        // The true flag overwrites, so a system-default entry written between the failed read and
        // this write is replaced.
        mPreferenceStore.write(defPreference, true);
      }
      catch(PreferenceStoreException e)
      {
        sb = new SimpleStringBuffer(150);

        sb.append("PrefStorePersonalizationManager: Failed to create ")
          .append("default customization for Portlet: ")
          .append(defPreference.getReferencePath());
        LogManager.warning(sb.toString(), e);

        throw new IOException(sb.toString()); 
      }
    }

    return po;
  }


  /**
   * Write (over-writes if necessary) user customization based on
   * the parameters specified.
   * 
   * @param reference PortletReference representing the user.
   * @param data containing the user customization.
   * @throws AccessControlException
   * @throws IOException
   * @see PortletPersonalizationManager#write
   */
  public void write(PortletReference reference,
                    PersonalizationObject data,
                    ProviderUser user)
    throws AccessControlException,
           IOException
  {
    Preference pref = null;
    
    try
    {
      pref = getPreference(reference, data);
      
      // Unlike create, this overwrites any existing entry for the reference's type and key.
      mPreferenceStore.write(pref, true);
    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to write ")
        .append("customization for Portlet: ")
        .append(pref.getReferencePath());
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }


  /**
   * Destroy the customization for the referenced user if any.
   *
   * @param reference PortletReference that reference the portlet.
   * @throws PortletNotFoundException If the portlet does not exist.
   * @throws AccessControlException
   * @throws IOException
   * @see PortletPersonalizationManager#destroy
   */
  public void destroy(PortletReference reference, ProviderUser user)
    throws PortletNotFoundException,
           AccessControlException,
           IOException
  {
    try
    {
      // For a system or locale default reference, every user and default entry under the instance
      // path is removed, not just the entry for this key. A user reference removes only that
      // user's entry.
      if(reference.isDefault())
      {
        String refPath = getReferencePath(reference.getPortletInstance());

        // Pass the list sTypesToDestroy. Note it is a static list, i.e
        // the types are fixed.
        mPreferenceStore.destroy(refPath, sTypesToDestroy);
      }
      else
      {
        Preference pref = getPreference(reference);
        
        mPreferenceStore.destroy(pref);
      }
    }
    catch(EntryNotFoundException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to destroy ")
        .append("customizations for Portlet: ")
        .append(reference.toString());
      LogManager.severe(sb.toString(), e);

      throw new PortletNotFoundException(sb.toString());
    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to destroy ")
        .append("customizations for portlet: ")
        .append(reference.toString());
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }


  /**
   * Copy the source portlet's customization(s) to the destination.
   * 
   * @param source PortletReference for the source portlet.
   * @param dest PortletReference for the destination portlet.
   * @throws PortletNotFoundException If the source portlet was not found.
   * @throws AccessControlException
   * @throws IOException
   * @see PortletPersonalizationManager#copy
   */
  public void copy(PortletReference source, PortletReference dest,
                   ProviderUser user)
    throws PortletNotFoundException,
           AccessControlException,
           IOException
  {
    boolean sourceIsDefault = source.isDefault();
    boolean destIsDefault = dest.isDefault();

    // A default and a user customization are stored under different types and keys, so copying
    // between them is refused.
    if(sourceIsDefault != destIsDefault)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PreStorePersonalizationManager: Failed to copy ")
        .append("customization. Source and destination references ")
        .append("are not of same type");
      LogManager.severe(sb.toString());

      throw new AccessControlException(sb.toString());
    }

    try
    {
      if(sourceIsDefault)
      {
        String srcRefPath = getReferencePath(source.getPortletInstance());
        String dstRefPath = getReferencePath(dest.getPortletInstance());

        // Pass the list sTypesToCopy. Note it is a static list, i.e
        // the types are fixed.
        mPreferenceStore.copy(srcRefPath, dstRefPath, true, sTypesToCopy);
      }
      else
      {
        Preference src = getPreference(source);
        Preference dst = getPreference(dest);
        
        mPreferenceStore.copy(src, dst, true);
      }
    }
    catch(EntryNotFoundException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to copy ")
        .append("customizations from: ")
        .append(source.toString())
        .append(" to: ")
        .append(dest.toString());
      LogManager.severe(sb.toString(), e);

      throw new PortletNotFoundException(sb.toString());
    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to copy ")
        .append("customizations for portlet: ")
        .append("customizations from: ")
        .append(source.toString())
        .append(" to: ")
        .append(dest.toString());
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }


  /**
   * Provide basic validation for the personalization manager object.
   * 
   * Validation errors detected:
   * <ul>
   *   <li> PotletDefintion not set
   *   <li> PreferenceStore not set
   * </ul>
   * 
   * @param context context to provide while logging errors.
   * @param validationError placeholder for the validation errors found.
   */
  public void validate(String context,
                       ValidationError validationError)
  {
    String thisContext = ValidationError.newContext(context,
                                  "PrefStorePersonalizationManager", null);
    super.validate(thisContext, validationError);

    // The definition is set only by preInitialize and the store only by postInitialize, so either
    // check fails if that step was skipped.
    if(mPortletDefinition == null)
      validationError.addError(thisContext, "PotletDefintion not set.", null);

    if(mPreferenceStore == null)
      validationError.addError(thisContext, "PreferenceStore not set", null);
  }


  protected Preference getPreference(PortletReference ref)
    throws IOException
  {
    return getPreference(ref, null, ref.getType());
  }


  protected Preference getPreference(PortletReference ref,
                                  PreferenceDataObject data)
    throws IOException
  {
    return getPreference(ref, data, ref.getType());
  }


  protected Preference getPreference(PortletReference ref,
                                  PreferenceDataObject data,
                                  int type)
    throws IOException
  {
    String  preferenceType;
    String  preferenceKey;

    // Both defaults share one preference type and differ only by key. The system default uses the
    // empty key, and the locale default uses the language path, such as "fr_CA". A user entry is
    // keyed by the user name, so this case needs a reference that holds a user.
    switch(type)
    {
      case (PortletReference.TYPE_SYSTEM_DEFAULT):
        preferenceType = "oracle.portal.provider.v2.default";
        preferenceKey  = "";
        break;

      case (PortletReference.TYPE_LOCALE_DEFAULT):
        preferenceType = "oracle.portal.provider.v2.default";
        preferenceKey  = ref.getLanguagePath();
        break;

      case (PortletReference.TYPE_USER):
        preferenceType = "oracle.portal.provider.v2.user";
        preferenceKey  = ref.getUser().getName();
        break;

      default:
        SimpleStringBuffer sb = new SimpleStringBuffer(150);

        sb.append("PrefStorePersonalizationManager: Unknown ")
          .append("reference type: ").append(type);
        IOException ioe = new IOException(sb.toString());
        LogManager.severe(sb.toString(), ioe);

        throw ioe;
    }

    String referencePath = getReferencePath(ref.getPortletInstance());

    try
    {
      // With no data, the preference carries the data class name so the store can build the object
      // when it reads. With data, it carries that object to be written.
      if(data == null)
      {
        return new Preference(referencePath,
                              preferenceKey,
                              preferenceType,
                              getDataClass().getName());
      }
      else
      {
        return new Preference(referencePath,
                              preferenceKey,
                              preferenceType,
                              data);
      }
    }
    catch(PreferenceStoreException e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to read")
        .append("preference for portlet: ")
        .append(referencePath);
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }


  private String getReferencePath(ProviderInstance pi,
                                  PortletDefinition ppd)
  {
    // Gives "providerId/portletId". The overload below adds "/instanceName" to name one instance.
    return new StringBuffer().append(pi.getProviderId()).
                              append('/').
                              append(ppd.getId()).toString();
  }
  

  private String getReferencePath(PortletInstance pi)
  {
    return new StringBuffer().append(getReferencePath(pi.getProviderInstance(),
                                                   pi.getPortletDefinition())).
                              append('/').
                              append(pi.getInstanceName()).
                              toString();
  }


  private PersonalizationObject createDataObject(PortletReference reference)
    throws IOException
  {
    Object  po;

    try
    {
      // The data class needs a no-argument constructor and must implement PersonalizationObject.
      // Any failure, including a failed cast, is reported as an IOException.
      po = getDataClass().newInstance();

      ((PersonalizationObject)po).init(reference);

      return (PersonalizationObject)po;
    }
    catch(Exception e)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);

      sb.append("PrefStorePersonalizationManager: Failed to create ")
        .append("data object for reference: ")
        .append(reference.toString())
        .append(" Dataclass: ")
        .append(getDataClass().getName());
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());

    }
  }
}
