package oracle.webdb.reformlet.definition;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.layout.Layout;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * Knows the plugin layouts: the HTML layout, whose properties
 * <code>heading</code>, <code>body</code> (once for each row) and
 * <code>footer</code> are the HTML the portlet shows. A layout's files are
 * in the web app's folder <code>/htdocs/omniPortlet/plugin/layout/&lt;key&gt;/</code>.
 */
public class LayoutManager
{
  /** The key of the HTML layout, a portlet's layout unless its definition names another. */
  public static final String HTML_LAYOUT = "HTML";

  private static final String LAYOUT_ROOT = "/htdocs/omniPortlet/plugin/layout/";

  /**
   * One manager for the JVM; its layouts are set once, when the class loads.
   */
  private static LayoutManager sInstance = new LayoutManager();

  private HashMap mLayouts = new HashMap();

  private LayoutManager()
  {
    // Only the HTML layout is known, with no properties, so any other key gives no layout.
    mLayouts.put(HTML_LAYOUT, new Layout(HTML_LAYOUT, new HashMap()));
  }

  /**
   * @param request a request of the web app
   * @return the layout manager (one for all requests)
   */
  public static LayoutManager getSharedInstance(HttpServletRequest request)
  {
    // The same manager whatever the request.
    return sInstance;
  }

  /**
   * @return true if the portlet's layout is not a plugin layout but one of
   *   the 9.0.2.5 layouts (not in this build)
   */
  public static boolean is9025Layout(ReformletRenderContext rc) throws ReformletException
  {
    return sInstance.getLayout(rc) == null;
  }

  /**
   * @return the portlet's layout: the one its definition's layout metadata
   *   names, else the HTML layout; null if it is not a plugin layout
   */
  public Layout getLayout(ReformletRenderContext rc) throws ReformletException
  {
    PluginLayoutMetadata lm = rc.getPortlet().getDefinition().getPluginLayoutMetadata();
    // With no layout metadata the portlet uses the HTML layout.
    return (Layout)mLayouts.get((lm == null) ? HTML_LAYOUT : lm.getKey());
  }

  /**
   * @param path a file's path in the layout's folder
   * @return the file's path in the web server
   */
  public String getLayoutFilePath(HttpServletRequest request, Layout layout, String path)
  {
    // For example, context /portal, key HTML and path a.css give
    // /portal/htdocs/omniPortlet/plugin/layout/HTML/a.css.
    return request.getContextPath() + LAYOUT_ROOT + layout.getKey() + "/" + path;
  }

  /**
   * @param path a file's path in the layout's folder
   * @return the file's URL
   */
  public String getLayoutFileUrl(HttpServletRequest request, Layout layout, String path)
  {
    return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
      + getLayoutFilePath(request, layout, path);
  }
}
