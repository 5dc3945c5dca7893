package oracle.webdb.reformlet;

import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * The definition of an OmniPortlet portlet. Besides the elements of a
 * DefaultPortletDefinition it takes useInvalidationCaching and pageExpires
 * (minutes), the validation-based caching of its show page, which a portlet
 * instance's customization may change under the same names.
 */
public class ReformletPortlet extends DefaultPortletDefinition
{
  /** The customization's name for whether the show page is cached. */
  public static final String ATTR_USE_INVALIDATION_CACHING = "useInvalidationCaching";

  /** The customization's name for the minutes a cached show page stays valid. */
  public static final String ATTR_PAGE_EXPIRES = "pageExpires";

  /**
   * Defaults are no caching and "0" minutes, used when a customization has no value of its own.
   */
  private String mUseInvalidationCaching = "false";
  private String mPageExpires = "0";
  private ReformletDefinition mDefinition;

  /**
   * @param definition what the portlet shows: its data, parameters, events and layout
   */
  public void setDefinition(ReformletDefinition definition)
  {
    mDefinition = definition;
  }

  /**
   * @return what the portlet shows: its data, parameters, events and layout
   */
  public ReformletDefinition getDefinition()
  {
    return mDefinition;
  }

  /**
   * @param value "true" if the show page is cached
   */
  public void setUseInvalidationCaching(String value)
  {
    // Kept as given; nothing checks for "true" or a number.
    mUseInvalidationCaching = value;
  }

  /**
   * @param value the minutes a cached show page stays valid
   */
  public void setPageExpires(String value)
  {
    mPageExpires = value;
  }

  /**
   * @param po the portlet instance's customization
   * @return "true" if the instance's show page is cached
   */
  public String getUseInvalidationCaching(ReformletPersonalizationObject po)
  {
    // Only a null falls back to the definition's value, so an empty string from the customization
    // is returned as it is. po must not be null.
    String value = po.getString(ATTR_USE_INVALIDATION_CACHING);
    return (value == null) ? mUseInvalidationCaching : value;
  }

  /**
   * @param po the portlet instance's customization
   * @return the minutes the instance's cached show page stays valid
   */
  public String getPageExpires(ReformletPersonalizationObject po)
  {
    String value = po.getString(ATTR_PAGE_EXPIRES);
    return (value == null) ? mPageExpires : value;
  }
}
