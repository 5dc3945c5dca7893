/*
 * Personalization data for a reformlet portlet instance, stored as name/value pairs plus an
 * internal change counter and version kept as integer entries. load fetches the object from the
 * portlet instance, using edit-defaults data in render mode 5 and per-user edit data otherwise.
 * save increments the counter and submits through the path that matches the mode. handleCommit,
 * handleOK and handleRollback combine commitPO, which reloads the object from the request and
 * submits it as edit-defaults data, and removePO, which destroys the stored personalization under
 * a dummy user.
 */
package oracle.webdb.reformlet.definition;

import java.io.IOException;
import java.util.Iterator;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.http.ServletProviderUser;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.personalize.PortletPersonalizationManager;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.webdb.reformlet.Reformlet;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.ReformletPortletInstance;

public class ReformletPersonalizationObject
  extends NameValuePersonalizationObject {
  
  /**
   * Initial portlet title set by the constructor.
   */
  public static final String DEFAULT_TITLE = "Reformlet";
  
  /**
     Special key for storing element for internal change counting.
   */
  private final static String ATTR_CHANGE_COUNT = "_REFORMLET_CHANGE_COUNT";

  /**
   * New objects get content version 10.1.3.0.0 and internal version 550; save in mode 5 resets to
   * the same pair, so the two places must change together.
   */
  public ReformletPersonalizationObject() {
    setContentVersion("10.1.3.0.0");
    setInternalVersion(550); 
    setPortletTitle(DEFAULT_TITLE); 
    // Default title
  }
  
  /**
   * Loads personalization object
   */ 
  public static ReformletPersonalizationObject load(PortletRenderRequest req) 
    throws ReformletException { 
    // Any exception raised while loading, including a ClassCastException when the instance or data
    // is not of the reformlet types, is wrapped as ReformletException "UnexpectedError".
    try {
      ReformletPortletInstance inst = (ReformletPortletInstance)req.getPortletInstance();
      ReformletPersonalizationObject po = null; 
      // mode 5: edit defaults
      if (req.getRenderContext().getMode() == 5) {
        po = (ReformletPersonalizationObject)inst.getEditDefaultsData(req);
      } else {
        // load PO
        po = (ReformletPersonalizationObject)inst.getEditData(req.getUser(),
                                                              req.getLocale(),
                                                              req.getRenderContext());
      }
      Reformlet.checkTrue(po != null); 
      // Auto conversion
      if (po.getContentVersion().equals("9.0.3")) {
        po.setInternalVersion(100);
      }
      return po;
    }
    catch (Exception e) { 
      throw new ReformletException(e, "UnexpectedError");
    }
  }
    
  /**
   * The counter is created on first read: with no entry, 1 is stored and returned.
   */
  public int getChangeCount() { 
    Integer v = getInteger(ATTR_CHANGE_COUNT);
    if (v == null) { 
      v = new Integer(1);
      putInteger(ATTR_CHANGE_COUNT, v);
    }
    return v.intValue();
  }

  /**
   * On a fresh object getChangeCount first stores 1, then 2 is stored here.
   */
  public void addChangeCount() { 
    int c = getChangeCount();
    c++;
    putInteger(ATTR_CHANGE_COUNT, new Integer(c));
  }
  
  public void setInternalVersion(int version) {
    putInteger("zallelix_internal_version", new Integer(version));
  }
  
  /**
   * Returns -1 only when the entry is absent; the constructor always sets it, so -1 comes from
   * stored data that lacks the entry.
   */
  public int getInternalVersion() {
    Integer v = getInteger("zallelix_internal_version");
    if (v == null) {
      return -1;
    }
    return v.intValue();
  }
  
  /**
   * Save to underline DB
   */
  public void save(PortletRenderRequest renreq) 
    throws ReformletException {
    try {
      // The counter is increased before submitting, so it stays increased even when submission
      // then throws.
      addChangeCount();
      if (renreq.getRenderContext().getMode() == 5) {
        // set version information to current
        setContentVersion("10.1.3.0.0");
        setInternalVersion(550);
        ((ReformletPortletInstance)renreq.getPortletInstance()).
          submitEditDefaultsData(ReformletPortletInstance.createDummyUser(renreq), renreq, this);
      } else {
        PortletRendererUtil.submitEditData(renreq, this);
      }
    }
    catch (IOException ex) {
      LogManager.warning("Unable to remove personaizations", ex);
      throw new ReformletException(ex, "UnexpectedError");
    }
    catch (AccessControlException exc) {
      LogManager.warning("User did not have enough privileges.Unable to save PO", exc);
      throw new ReformletException(exc, "UnexpectedError");
    }
  }
  
  public void handleCommit(PortletRenderRequest request) 
    throws ReformletException { 
    commitPO(request);
  }
  
  /**
   * Commit must come first: commitPO reloads the stored object from the request, which removePO
   * would then destroy.
   */
  public void handleOK(PortletRenderRequest request) 
    throws ReformletException { 
    commitPO(request);
    removePO(request);
  }
  
  /**
   * Nothing is submitted; the stored object is only removed.
   */
  public void handleRollback(PortletRenderRequest request) 
    throws ReformletException { 
    removePO(request);
  }
    
  /**
   * Ignores the calling instance and submits whatever load returns, so outside mode 5 the user's
   * edit data is what gets submitted as edit-defaults data, with a null user.
   */
  private static void commitPO(PortletRenderRequest request) 
    throws ReformletException {
    LogManager.debug("Entered ReformletPersonalizationObject.commitPO"); 
    ((ReformletPortletInstance)request.getPortletInstance()).
      submitEditDefaultsData(null, request, load(request));
  }
  
  private static void removePO(PortletRenderRequest request)  
    throws ReformletException {
    try {
      PortletInstance portletInstance = request.getPortletInstance();
      PortletPersonalizationManager ppm = ((ReformletPortlet)request.getPortletDefinition()).getPersonalizationManager();
      ReformletPortletInstance pi = (ReformletPortletInstance)portletInstance;
      // Without a personalization manager nothing is removed and no error is raised.
      if (ppm != null) {
        // call destroy to remove PO.       
        ServletProviderUser user = ReformletPortletInstance.createDummyUser(request);
        PortletReference ref = new PortletReference(pi, user, request.getLocale());
        // destroy is called only when the reference exists, so removing an absent object is a
        // no-op.
        if (ppm.exists(ref, user)) {
          ppm.destroy(ref, user);
        }
      }
    }
    catch (IOException ex) {
      LogManager.warning("Unable to remove personaizations", ex);
      throw new ReformletException (ex, "UnexpectedError");                                  
    }
    catch (PortletNotFoundException ex) {
      LogManager.warning("Portlet instance not found", ex);
      throw new ReformletException (ex, "UnexpectedError");                                        
    }
    catch (AccessControlException exc) {
      LogManager.warning("User did not have enough privileges.Unable to remove PO", exc);
      throw new ReformletException (exc, "UnexpectedError");
    }
  }

  /**
   * Each key is appended followed by "==", but a value only for "JSR_ERROR", with no separator
   * between other keys; keys a and JSR_ERROR holding x give "From RPOa==JSR_ERROR==x ;; ".
   */
  public String toString() {
    Iterator it = getNames();
    String line = "From RPO";
    for (Object key , value; it.hasNext(); ) {
      key = it.next();
      line += key + "==";
      if (key.equals("JSR_ERROR")) {
        value = getString((String)key);
        line += value + " ;; ";
      }
    }
    return line;
  }
}
