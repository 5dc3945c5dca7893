package oracle.portal.provider.v2.render.http;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The response a page finds in the request attribute
 * "oracle.portal.HttpServletResponse": the portal's response, whose writer
 * is the render request's, so that what is written lands where the
 * renderer is collecting the portlet.
 */
public class ServletPortletRenderRequestClosure extends HttpServletResponseWrapper
{
  private ServletPortletRenderRequest mRequest;

  /**
   * @param request the render request
   * @param response the portal's response
   */
  public ServletPortletRenderRequestClosure(ServletPortletRenderRequest request,
                                            HttpServletResponse response)
  {
    super(response);
    mRequest = request;
  }

  /**
   * @return the render request's writer
   */
  public PrintWriter getWriter() throws IOException
  {
    // Only the writer is redirected to the render request. Every other call, including
    // getOutputStream, still reaches the wrapped portal response unchanged.
    return mRequest.getWriter();
  }
}
