package oracle.webdb.reformlet.api.el;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.api.layout.Layout;
import oracle.webdb.reformlet.definition.LayoutManager;

/**
 * EL representation of the layout's files: a file's path in the web server
 * by its path in the layout's folder.
 */
public class ELResourcePath extends HashMap
{
  protected HttpServletRequest mRequest;
  protected LayoutManager mLayoutManager;
  protected Layout mLayout;

  /**
   * @param request the request
   * @param lmgr the layout manager
   * @param layout the portlet's layout
   */
  public ELResourcePath(HttpServletRequest request, LayoutManager lmgr, Layout layout)
  {
    mRequest = request;
    mLayoutManager = lmgr;
    mLayout = layout;
  }

  /**
   * @param key a file's path in the layout's folder
   * @return the file's path in the web server
   */
  public Object get(Object key)
  {
    // Every lookup goes to the layout manager and nothing is cached. Entries put into this map are
    // never read by get.
    return mLayoutManager.getLayoutFilePath(mRequest, mLayout, (String)key);
  }
}
