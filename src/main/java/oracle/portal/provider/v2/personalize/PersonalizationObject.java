package oracle.portal.provider.v2.personalize;

import oracle.portal.provider.v2.preference.PreferenceDataObject;

/**
 * The customization data of a portlet instance, kept by a personalization
 * manager for a user or as a default. The class is named by the
 * <code>&lt;dataClass&gt;</code> of the manager.
 */
public abstract class PersonalizationObject implements PreferenceDataObject
{
  /**
   * Sets up a new object for the portlet it customizes.
   * @param reference the portlet and the user or default it belongs to
   */
  public abstract void init(PortletReference reference);
}
