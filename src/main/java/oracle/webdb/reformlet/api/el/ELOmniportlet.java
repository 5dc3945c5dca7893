/*
 * Builds the EL map for the current omniportlet from a servlet request. The constructor takes the
 * render context from a request attribute, registers this map with it, resolves the layout through
 * the definition's layout manager, then stores one value per attribute key: the id, three layout
 * views, parameters, events and the resource helpers. Later lookups go through get, which computes
 * the form name on demand and leaves every other key to the plain map.
 */
package oracle.webdb.reformlet.api.el;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.api.layout.Layout;
import oracle.webdb.reformlet.api.layout.LayoutContext;
import oracle.webdb.reformlet.definition.LayoutManager;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.renderer.ReformletHtmlRenderer;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * Current omniportlet representation.
 */

public class ELOmniportlet extends HashMap
{
  public final static String NODE_NAME = "omniportlet";
  public final static String ATTR_ID = "id";
  public final static String ATTR_LAYOUT = "layout";
  public final static String ATTR_LAYOUT_LEXICAL = "layoutLexical";
  public final static String ATTR_LAYOUT_LEXICAL_ENCODE_URL = "layoutLexicalEncodeURL";
  public final static String ATTR_PARAMETERS = "parameters";
  public final static String ATTR_EVENTS = "events";
  public final static String ATTR_RESOURCE_URL = "resourceURL";
  public final static String ATTR_RESOURCE_PATH = "resourcePath";
  public final static String ATTR_RESOURCE_BUNDLE = "resourceBundle";

  // Form name.
  public final static String ATTR_FORM_NAME = "formName";

  protected ReformletRenderContext mRc = null;
  // --------------------------------------------------------

  /**
   * Default (and only) constructor
   */
  public ELOmniportlet(HttpServletRequest request) throws Exception
  {
    super();
    // The render context must already be stored under this request attribute; if it is absent, mRc
    // is null and the next line throws a NullPointerException.
    mRc = (ReformletRenderContext)request.getAttribute("oracle.webdb.reformlet.renderer.ReformletRenderContext");
    mRc.setELOmniportlet(this);
    ReformletDefinition reformletDef = (ReformletDefinition)mRc.getPortlet().getDefinition();
    LayoutManager lmgr = reformletDef.getLayoutManager(request);
    Layout layout = lmgr.getLayout(mRc);

    put(ATTR_ID, LayoutContext.getId(request));
    // The three layout entries share the same layout key and default metadata; the plain view
    // returns raw values, while the lexical views substitute current-row column values, with URL
    // encoding only in the second one.
    put(ATTR_LAYOUT, new ELLayout(mRc, mRc.getCustomizations(), layout.getKey(), layout.getDefaultMetadata()));
    put(ATTR_LAYOUT_LEXICAL, new ELLayoutLexical(mRc, layout.getKey(), layout.getDefaultMetadata(), false));
    put(ATTR_LAYOUT_LEXICAL_ENCODE_URL, new ELLayoutLexical(mRc, layout.getKey(), layout.getDefaultMetadata(), true));
    put(ATTR_PARAMETERS, new ELParameters(mRc));
    put(ATTR_EVENTS, new ELEvents(mRc));
    put(ATTR_RESOURCE_URL, new ELResourceURL(request, lmgr, layout));
    put(ATTR_RESOURCE_PATH, new ELResourcePath(request, lmgr, layout));
    put(ATTR_RESOURCE_BUNDLE, new ELResourceBundle(request, lmgr, layout));
  }

  public Object get(Object key)
  {
    // The form name is never stored, so it is rendered again from the render context on every
    // lookup.
    if (key instanceof String && ATTR_FORM_NAME.equals(key))
    {
      return ReformletHtmlRenderer.renderFormName(mRc);
    }
    else
    {
      return super.get(key);
    }
  }

} // End of ELOmniportlet
