package oracle.portal.provider.v2.personalize;

import java.io.IOException;

import oracle.portal.provider.v2.PortletAlreadyExistsException;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.Validateable;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.utils.ValidationError;

/**
 * Keeps the customizations of the instances of a portlet: per user, per
 * language (language default) and for all (system default). The data are
 * objects of the <code>&lt;dataClass&gt;</code>, by default
 * {@link NameValuePersonalizationObject}.
 */
public abstract class PortletPersonalizationManager implements Validateable
{
  /**
   * Used when no dataClass is configured.
   */
  private Class mDataClass = NameValuePersonalizationObject.class;

  /**
   * @param className the data class, a PersonalizationObject
   * @throws ClassNotFoundException if there is no such class
   */
  public void setDataClass(String className) throws ClassNotFoundException
  {
    // Surrounding whitespace is dropped. The thread's context class loader is asked, so classes
    // visible to the caller's loader are found, and the class is initialized here. A null name
    // throws NullPointerException. Whether the class is a PersonalizationObject is checked only by
    // validate.
    mDataClass = Class.forName(className.trim(), true, Thread.currentThread().getContextClassLoader());
  }

  /** @return the data class */
  public Class getDataClass()
  {
    return mDataClass;
  }

  /**
   * The data class must be a PersonalizationObject.
   */
  public void validate(String context, ValidationError errors)
  {
    // Also true for any subclass. The class is not tested for being instantiable.
    if (!PersonalizationObject.class.isAssignableFrom(mDataClass))
    {
      errors.addError(context, "dataClass must be a PersonalizationObject", mDataClass.getName());
    }
  }

  /** Called when the provider is registered. */
  public abstract void init(PortletDefinition definition);

  /** Removes every customization of the portlet in the provider instance. */
  public abstract void destroy(ProviderInstance instance, PortletDefinition definition)
    throws AccessControlException, IOException;

  /** Creates the referenced customization with new data. */
  public abstract void create(PortletReference reference, ProviderUser user)
    throws IOException, PortletAlreadyExistsException, AccessControlException;

  /** Creates the referenced customization with the given data. */
  public abstract void create(PortletReference reference, PersonalizationObject data, ProviderUser user)
    throws IOException, PortletAlreadyExistsException, AccessControlException;

  /** @return true if the referenced customization exists */
  public abstract boolean exists(PortletReference reference, ProviderUser user)
    throws AccessControlException, IOException;

  /**
   * @return the referenced customization, else the nearest default
   */
  public abstract PersonalizationObject read(PortletReference reference, ProviderUser user)
    throws PortletNotFoundException, AccessControlException, IOException;

  /** Writes the referenced customization. */
  public abstract void write(PortletReference reference, PersonalizationObject data, ProviderUser user)
    throws PortletNotFoundException, AccessControlException, IOException;

  /** Removes the referenced customization; for a default, all of the instance's. */
  public abstract void destroy(PortletReference reference, ProviderUser user)
    throws PortletNotFoundException, AccessControlException, IOException;

  /** Copies customizations from one instance to another. */
  public abstract void copy(PortletReference source, PortletReference dest, ProviderUser user)
    throws PortletNotFoundException, AccessControlException, IOException;
}
