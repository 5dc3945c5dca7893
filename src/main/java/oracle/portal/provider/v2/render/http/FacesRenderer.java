package oracle.portal.provider.v2.render.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;
import oracle.webdb.provider.v2.utils.http.TextResponseWrapper;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * This class handles rendering of a JSF page
 */
public class FacesRenderer extends AbstractResourceRenderer
{
  /**
   * Once set, this always starts with "/".
   */
  private String mDefaultPage;

  public FacesRenderer()
  {

  }

  /**
   * Validates the current item.
   */
  public void validate(String context, ValidationError error) {
    context = ValidationError.newContext(context,"FacesRenderer",null);
    super.validate(context, error);

    // Without a default page, a request with no _faces_path would have no page to dispatch to.
    if(mDefaultPage == null) {
      error.addError(context,
          "default page must be set",null);
    }
  }

  /**
   * Sets the default JSF page. This page is invoked if
   * the <code>_faces_path</code> parameter has no value
   *
   * @param pDefaultPage Default JSF page (with path relative to servlet context
   *                     root)
   */
  public void setDefaultPage(String pDefaultPage)
  {
    if (LogManager.isConfigEnabled())
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(60);
      sb.append("Default page set to: ").append(pDefaultPage);
      LogManager.config(sb.toString());
    }

    // pDefaultPage must not be null. A relative page is made absolute, e.g. "index.jspx" becomes
    // "/index.jspx".
    if (!pDefaultPage.startsWith("/"))
    {
      pDefaultPage = "/" + pDefaultPage;
    }
    mDefaultPage = pDefaultPage;
  }

  /**
   * Returns the JSF page set using
   * {@link #setDefaultPage(java.lang.String)}
   */
  public String getDefaultPage()
  {
    return mDefaultPage;
  }

  /**
   * Obtains the JSF page to be displayed
   */
  public String getRequestResourcePath(PortletRenderRequest request)
      throws PortletException
  {
    String sPath = null;

    LogManager.debug("Entering getRequestResourcePath");


    if (request.getSession() == null)
    {
      throw new PortletException(
        "No provider session. Log out and back in again.");
    }
    // The parameter is read qualified for this portlet. Only a path the request supplies is
    // checked, not the configured default page.
    sPath = request.getQualifiedParameter("_faces_path");
    if (sPath == null)
    {
      LogManager.debug("Using default page");
      sPath = mDefaultPage;
    }
    else if (isProtectedPath(sPath))
    {
      throw new PortletException("Invalid resource path: " + sPath);
    }

    if (LogManager.isDebugEnabled())
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(60);
      sb.append("Request resource path: ").append(sPath);
      LogManager.debug(sb.toString());
    }

    // Lets the dispatched JSF page tell that it runs inside a portlet.
    request.setAttribute("oracle.portal.provider.v2.isPortlet", Boolean.TRUE);

    return sPath;
  }

  /**
    Forwards the request to the JSF page named by the <code>_faces_path</code>
    parameter so that the JSF event handlers in its backing bean are invoked.
    @param pRequest    - PortletRenderRequest
  */
  public static void manageJSFEvent(PortletRenderRequest pRequest) throws PortletException
  {
    LogManager.debug("Entering FacesRenderer.manageJSFEvent");
    // Unlike getRequestResourcePath, this reads the unqualified parameter.
    if (pRequest.getParameter("_faces_path") == null)
    {
      // No JSF page named, so there is no event to forward
      return;
    }
    RequestDispatcher rqd = null;
    ServletContext sc = (ServletContext) pRequest.getAttribute("oracle.portal.ServletContext");
    ProviderRequestWrapper wrappedReq = (ProviderRequestWrapper)pRequest.
      getAttribute("oracle.portal.HttpServletRequest");
    HttpServletResponse resp = (HttpServletResponse) pRequest.getAttribute("oracle.portal.HttpServletResponse");
    TextResponseWrapper textResp = new TextResponseWrapper(resp);
    ServletPortletRenderRequest servletRequest =
        (ServletPortletRenderRequest)pRequest;
    // The page's output goes into this wrapper rather than the client; only the event handling
    // matters here.
    servletRequest.setResponse(textResp);
    textResp.resetBuffer();
    String facesPath = pRequest.getParameter("_faces_path");
    // facesPath is never null here because of the earlier return.
    if (facesPath != null && isProtectedPath(facesPath))
    {
      throw new PortletException("Invalid resource path: " + facesPath);
    }
    rqd = sc.getRequestDispatcher(facesPath);

    try
    {
      LogManager.debug(new SimpleStringBuffer(50).append("Forwarding request to: ").
                      append(pRequest.getParameter("_faces_path")).toString());
      // Forwards to the JSF page
      rqd.forward(
        wrappedReq,
        textResp);
    }
    catch (ServletException ex)
    {
      throw new PortletException(ex);
    }
    catch (IOException ex)
    {
      throw new PortletException(ex);
    }
  }

  /**
   * Returns true if the path leaves the context root or points into
   * the WEB-INF or META-INF directories of the web application.
   */
  private static boolean isProtectedPath(String path)
  {
    // Rejects paths that climb above the root, and paths whose first segment after normalizing is
    // WEB-INF or META-INF (case ignored). The query, backslashes, ";" path parameters, empty
    // segments and "." are handled first. For example, "/a/../web-inf;x/web.xml" gives [web-inf,
    // web.xml] and is rejected, "../x" is rejected, and "/faces/p.jspx?a=1" is allowed.
    int q = path.indexOf('?');
    String p = (q >= 0) ? path.substring(0, q) : path;
    String[] parts = p.replace('\\', '/').split("/");
    List segs = new ArrayList();
    for (int i = 0; i < parts.length; i++)
    {
      String seg = parts[i];
      int semi = seg.indexOf(';');
      if (semi >= 0)
      {
        seg = seg.substring(0, semi);
      }
      if (seg.length() == 0 || seg.equals("."))
      {
        continue;
      }
      if (seg.equals(".."))
      {
        if (segs.isEmpty())
        {
          return true;
        }
        segs.remove(segs.size() - 1);
      }
      else
      {
        segs.add(seg);
      }
    }
    if (segs.isEmpty())
    {
      return false;
    }
    String first = (String)segs.get(0);
    return first.equalsIgnoreCase("WEB-INF") || first.equalsIgnoreCase("META-INF");
  }
}
