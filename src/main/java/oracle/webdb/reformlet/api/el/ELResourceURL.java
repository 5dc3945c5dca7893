package oracle.webdb.reformlet.api.el;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.api.layout.Layout;
import oracle.webdb.reformlet.definition.LayoutManager;

/**
 * EL representation of the layout's files: a file's URL by its path in the
 * layout's folder.
 */
public class ELResourceURL extends ELResourcePath
{
  /**
   * @param request the request
   * @param lmgr the layout manager
   * @param layout the portlet's layout
   */
  public ELResourceURL(HttpServletRequest request, LayoutManager lmgr, Layout layout)
  {
    super(request, lmgr, layout);
  }

  /**
   * @param key a file's path in the layout's folder
   * @return the file's URL
   */
  public Object get(Object key)
  {
    // Same request, manager and layout as the path lookup; only the call to the layout manager
    // differs.
    return mLayoutManager.getLayoutFileUrl(mRequest, mLayout, (String)key);
  }
}
