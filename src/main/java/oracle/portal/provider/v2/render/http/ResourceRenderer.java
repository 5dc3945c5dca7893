package oracle.portal.provider.v2.render.http;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.RenderManager;
import oracle.portal.provider.v2.utils.ValidationError;

/**
 * Renders a page of a portlet by forwarding to a servlet or JSP path of
 * the provider's web application.
 */
public class ResourceRenderer extends AbstractResourceRenderer
{
  private String mResourcePath;

  /**
   * Makes a renderer for the provider definition; its path is the
   * &lt;resourcePath&gt; element.
   */
  public ResourceRenderer()
  {
  }

  /**
   * @param parent the render manager the renderer belongs to
   * @param path the path of the resource
   */
  public ResourceRenderer(RenderManager parent, String path)
  {
    mParent = parent;
    setResourcePath(path);
  }

  /**
   * @param path the path of the resource, relative to the web application
   */
  public void setResourcePath(String path)
  {
    // path must not be null. The leading "/" is added because ServletContext.getRequestDispatcher
    // takes only paths starting with "/", e.g. "jsp/show.jsp" becomes "/jsp/show.jsp".
    mResourcePath = path.startsWith("/") ? path : "/" + path;
  }

  /**
   * @return the path of the resource
   */
  public String getRequestResourcePath(PortletRenderRequest request)
  {
    // The request is ignored; every render dispatches to the same path.
    return mResourcePath;
  }

  /**
   * Checks that the resource path is set.
   */
  public void validate(String context, ValidationError error)
  {
    context = ValidationError.newContext(context, "ResourceRenderer", null);
    super.validate(context, error);

    // The path is set only through setResourcePath, so null means it was never configured.
    if (mResourcePath == null)
    {
      error.addError(context, "resource path must be set", null);
    }
  }
}
