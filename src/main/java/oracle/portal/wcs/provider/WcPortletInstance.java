package oracle.portal.wcs.provider;

import oracle.portal.provider.v2.DefaultPortletInstance;
import oracle.portal.wcs.ClippingKey;

/**
 * An instance of the Web Clipping portlet: it shows the clipping that the
 * Studio keeps under its key in the repository, and its edit page
 * (urlservices_mig_editPortlet.jsp, a JPDK 1 form) posts its OK, Apply and
 * Cancel as JPDK_ACTION.
 */
public class WcPortletInstance extends DefaultPortletInstance
{
  /**
   * @return the key of the instance's clipping: the provider id and the instance name
   */
  public ClippingKey getClippingKey()
  {
    // Provider id and instance name joined by an underscore. For example, "42" and "page1" give
    // "42_page1". Stored clippings are found by this key, so a new format leaves them unreachable.
    return new ClippingKey(getProviderId() + "_" + getInstanceName());
  }

  /**
   * @return JPDK_ACTION, the edit page's action parameter
   */
  public String getActionParameterName()
  {
    // Must match the field name the edit page posts.
    return "JPDK_ACTION";
  }
}
