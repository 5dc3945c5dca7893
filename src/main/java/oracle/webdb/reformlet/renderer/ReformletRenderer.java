package oracle.webdb.reformlet.renderer;

import java.io.OutputStream;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * Renders an OmniPortlet portlet instance in an output format (HTML:
 * ReformletHtmlRenderer), keeping its state in a ReformletRenderContext.
 */
public abstract class ReformletRenderer
{
  /**
   * Renders the portlet instance of a request: makes its render context with
   * the portlet, the instance's customization, the portlet's parameters and
   * the output stream, sets it as the request attribute
   * ReformletRenderContext.CLASS_NAME (which the layouts' EL objects read) and
   * renders it.
   * @param request the render request
   * @param os where the portlet's content goes
   */
  public void render(PortletRenderRequest request, OutputStream os) throws ReformletException
  {
    ReformletRenderContext rc = new ReformletRenderContext(request);
    rc.setRenderer(this);
    rc.setPortlet((ReformletPortlet)request.getPortletDefinition());
    rc.setCustomizations(ReformletPersonalizationObject.load(request));
    // This runs after setPortlet because it adds the portlet's parameters to the context.
    rc.addParameters();
    rc.setOutputStream(os);
    // The context must be a request attribute before render(rc) runs, because the layouts' EL
    // objects look it up there while the portlet renders.
    request.setAttribute(ReformletRenderContext.CLASS_NAME, rc);
    render(rc);
  }

  /**
   * Renders the portlet of a render context to its output stream.
   * @param rc the render context
   */
  public abstract void render(ReformletRenderContext rc) throws ReformletException;
}
