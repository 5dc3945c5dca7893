package oracle.webdb.reformlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.portal.provider.v2.DefaultPortletInstance;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.http.ServletProviderUser;
import oracle.portal.provider.v2.personalize.PersonalizationObject;
import oracle.portal.provider.v2.personalize.PortletPersonalizationManager;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.security.AccessControlException;

/**
 * An OmniPortlet portlet instance. Its edit defaults are staged: while they
 * are edited they are kept as the customization of a stand-in user of a fixed
 * name, and written as the defaults when the editor commits them.
 */
public class ReformletPortletInstance extends DefaultPortletInstance
{
  /** The name of the user whose customization stages the edit defaults. */
  public static final String EDIT_DEFAULTS_USER = "_reformlet_edit_defaults_";

  /**
   * @param req the edit defaults request
   * @return the staged edit defaults if there are any, else the defaults
   */
  public Object getEditDefaultsData(PortletRenderRequest req)
    throws IOException, PortletNotFoundException, AccessControlException
  {
    // The staged copy is read when it exists. Otherwise, or with no personalization manager, the
    // real defaults are returned.
    ServletProviderUser user = createDummyUser(req);
    PortletReference ref = new PortletReference(this, user, req.getLocale());
    PortletPersonalizationManager pm = getPersonalizationManager();
    if (pm != null && pm.exists(ref, user))
    {
      return pm.read(ref, user);
    }
    return getEditDefaultData(req.getLocale(), req.getRenderContext());
  }

  /**
   * Writes edit defaults.
   * @param user null to write the defaults, else the user whose customization is written
   * @param req the edit defaults request
   * @param po the customization
   */
  public void submitEditDefaultsData(ProviderUser user, PortletRenderRequest req, Object po)
    throws ReformletException
  {
    // A null user makes this reference point at the defaults themselves.
    PortletReference ref = new PortletReference(this, user, req.getLocale());
    PortletPersonalizationManager pm = getPersonalizationManager();
    try
    {
      try
      {
        // Writing is tried first, and PortletNotFoundException means nothing is stored yet, so the
        // data is created instead. Any other failure, including one from create, becomes
        // "UnexpectedError".
        pm.write(ref, (PersonalizationObject)po, user);
      }
      catch (PortletNotFoundException e)
      {
        pm.create(ref, (PersonalizationObject)po, user);
      }
    }
    catch (Exception e)
    {
      throw new ReformletException(e, "UnexpectedError");
    }
    // The cached defaults change only after the defaults themselves were written successfully, not
    // when a staged copy is written.
    if (user == null)
    {
      setCachedEditDefaultData((PersonalizationObject)po);
    }
  }

  /**
   * @param req a request of the portal
   * @return the user whose customization stages the edit defaults
   */
  public static ServletProviderUser createDummyUser(PortletRenderRequest req)
  {
    // Every call passes the same name, so each request reaches the same staged customization.
    return new ServletProviderUser((HttpServletRequest)req.getAttribute(HttpCommonConstants.SERVLET_REQUEST),
      EDIT_DEFAULTS_USER, EDIT_DEFAULTS_USER, null, null, 0, null, null, null, null);
  }

  private PortletPersonalizationManager getPersonalizationManager()
  {
    // The portlet definition must be a DefaultPortletDefinition, or the cast throws.
    return ((DefaultPortletDefinition)getPortletDefinition()).getPersonalizationManager();
  }
}
