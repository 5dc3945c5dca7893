package oracle.portal.provider.v2;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * A parameter of a portlet (<code>&lt;inputParameter&gt;</code>) or of an
 * event (<code>&lt;parameter&gt;</code>). The display name and description
 * are given inline, or by key in the <code>&lt;resource&gt;</code> bundle.
 */
public class ParameterDefinition implements Validateable
{
  private String mName;
  private String mDisplayName;
  private String mDisplayNameKey;
  private String mDescription;
  private String mDescriptionKey;
  private String mResource;

  /** @return the parameter name */
  public String getName()
  {
    return mName;
  }

  /** @param name the parameter name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @param name the display name */
  public void setDisplayName(String name)
  {
    mDisplayName = name;
  }

  /** @param key the bundle key of the display name */
  public void setDisplayNameKey(String key)
  {
    mDisplayNameKey = key;
  }

  /** @param description the description */
  public void setDescription(String description)
  {
    mDescription = description;
  }

  /** @param key the bundle key of the description */
  public void setDescriptionKey(String key)
  {
    mDescriptionKey = key;
  }

  /** @param resource the base name of the resource bundle */
  public void setResource(String resource)
  {
    mResource = resource;
  }

  /** @return the display name in the locale, or null */
  public String getDisplayName(Locale locale)
  {
    return translate(mDisplayName, mDisplayNameKey, locale);
  }

  /** @return the description in the locale, or null */
  public String getDescription(Locale locale)
  {
    return translate(mDescription, mDescriptionKey, locale);
  }

  /**
   * The name must be set.
   */
  public void validate(String parentContext, ValidationError errors)
  {
    String context = ValidationError.newContext(parentContext, "ParameterDefinition", mName);
    // An empty name counts as unset and is reported.
    if (mName == null || mName.length() == 0)
    {
      errors.addError(context, "name must not be null", null);
    }
  }

  private String translate(String value, String key, Locale locale)
  {
    // An inline value wins over the key. With no key or no bundle name, the inline value is
    // returned even when it is null.
    if (value != null || key == null || mResource == null)
    {
      return value;
    }
    try
    {
      // A null locale means the JVM default. The bundle is loaded through the thread's context
      // class loader, so it is looked up among the calling application's classes.
      return ResourceBundle.getBundle(mResource, (locale == null) ? Locale.getDefault() : locale,
        Thread.currentThread().getContextClassLoader()).getString(key);
    }
    catch (MissingResourceException e)
    {
      // A missing bundle or a missing key gives null rather than an error.
      return null;
    }
  }
}
