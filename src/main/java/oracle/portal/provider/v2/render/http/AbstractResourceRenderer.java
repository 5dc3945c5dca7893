package oracle.portal.provider.v2.render.http;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;
import oracle.webdb.provider.v2.utils.http.TextResponseWrapper;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Base class for renderers that forward the request to a servlet or JSP
 * resource and render its output.
 */
public abstract class AbstractResourceRenderer
    extends BaseManagedRenderer
{

  /**
   * Shown to the user in place of a failing resource's output; the status and the real content go
   * only to the provider log.
   */
  private static final String TARGET_ERROR_MESSAGE = "Error occurred while rendering portlet - see provider log file for details";
  protected String mContext = null;

 /**
  * Returns the context of the target item.
  */
  public String getContext()
  {
    return mContext;
  }

  private String mCharSet;

  /**
   * Sets character set encoding i.e. US-ASCII to use for rendering out text content.
   */
  public void setCharSet(String pCharSet)
  {
    mCharSet = pCharSet;
  }

  /**
   * Returns character encoding set.
   * may be <code>null</code>.
   */
  public String getCharSet()
  {
    return mCharSet;
  }

  /**
   * Called before the request is dispatched to the servlet/JSP in order to
   * do some specific preparation work
   */
   public boolean prepareResponse(PortletRenderRequest request) throws PortletException {
    LogManager.debug("Entering AbstractResourceRenderer.prepareResponse.");

    //call the BaseManagedRenderer code
    if(super.prepareResponse(request)) {
      // Wraps unless the portlet is collapsed and the parent renders the container. renderBody
      // casts the response attribute to TextResponseWrapper, so it relies on this having run.
      if(!request.getRenderContext().isCollapsed() || !mParent.getRenderContainer()) {
        wrapResponse(request);
      }
      return true;
    }
    return false;
  }

  /**
   * Returns the path of the resource to be forwarded to.
   */
  public abstract String getRequestResourcePath(PortletRenderRequest request)
      throws PortletException;

 /**
  * Renders the body content for the component by forwarding to the
  * target resource.  If the resource returns an error status, an error
  * message is rendered instead and the resource's content is logged.
  */
  public void renderBody(PortletRenderRequest request)
      throws PortletException
  {
    SimpleStringBuffer sb = new SimpleStringBuffer(200);

    ServletContext servletContext = (ServletContext)request.
      getAttribute("oracle.portal.ServletContext");

    ProviderRequestWrapper wrappedReq = (ProviderRequestWrapper)request.
      getAttribute("oracle.portal.HttpServletRequest");

    TextResponseWrapper textResp = (TextResponseWrapper)request.getAttribute(
        "oracle.portal.HttpServletResponse");

    String initData = null;
    try
    {
      // Anything already written to the wrapper before the forward is kept here. On success it is
      // printed ahead of the resource's output.
      initData = textResp.getData();
    }
    catch (IOException ex)
    {
      // there can only be an IOException here if there were problems
      // with the output stream, so we should not continue.

      LogManager.severe(
          "AbstractResourceRenderer.renderBody - received IOException getting initial content", ex);
      throw new PortletException(ex);
    }

    // Cleared so that the forwarded resource's captured output holds only its own content.
    textResp.resetBuffer();

    if (getContext() != null)
    {

      // A non-null context names another web application, and the resource is dispatched within
      // it. A null result means that context could not be obtained.
      ServletContext context = servletContext.getContext(getContext());

      if (context == null)
      {
        sb.append("Unable to retrieve context: ").append(getContext());
        throw new PortletException(sb.toString());
      }
      servletContext = context;
    }

    String requestResourcePath = getRequestResourcePath(request);

    // create our request dispatcher
    RequestDispatcher dispatcher =
      servletContext.getRequestDispatcher(requestResourcePath);

    if (dispatcher == null) {
      // couldn't get the requestdispatcher
      // - likely because we got a bad URL

      sb.append("Unable to obtain a RequestDispatcher for the resource: ").
          append(requestResourcePath);
      throw new PortletException(sb.toString());
    }

    if (LogManager.isDebugEnabled()) {
        SimpleStringBuffer message = new SimpleStringBuffer(100);
        message.append("Attempting to forward request, context: ").
                append(getContext()).append(", resource path: ").
                append(requestResourcePath);
        LogManager.debug(message.toString());
    }

    try
    {
      dispatcher.forward(
          wrappedReq,
          textResp);

      // Read from the wrapper after the forward, because the resource sets its status on the
      // wrapper.
      int responseStatus = textResp.getStatusCode();

      sb.append("Servlet/JSP returned status: ").append(responseStatus);
      LogManager.debug(sb.toString());

      ServletPortletRenderRequest servletRequest =
          (ServletPortletRenderRequest)request;
      servletRequest.resetResponse();

      // Read after resetResponse, so the writer comes from whatever response the request holds at
      // that point.
      HttpServletResponse resp = (HttpServletResponse) request.getAttribute(
          "oracle.portal.HttpServletResponse");

      PrintWriter cout = resp.getWriter();

      // If the rendered Servlet/JSP returns a status of >= 400,
      // then the portlet has some sort of processing or configuration error.

      if(responseStatus >= HttpServletResponse.SC_BAD_REQUEST) {
        LogManager.debug("Processing error content from Servlet/JSP");

        resp.setStatus(HttpServletResponse.SC_OK);

        // Compared exactly after lowercasing. Any other type, including one carrying parameters
        // such as a charset, gets no error markup at all.
        String contentType = getContentType().toLowerCase();

        if (contentType.equals("text/html"))
        {
          renderHTMLErrorMessage(request, cout);
        }
        else if (contentType.equals("text/vnd.oracle.mobilexml"))
        {
          renderMobileErrorMessage(cout);
        }

        // The failing resource's content is copied into memory so it can be logged as its own
        // entry after the summary line.
        CharArrayWriter tmp = new CharArrayWriter(1000);
        PrintWriter tout = new PrintWriter(tmp);
        tout.print(textResp.getData(getCharSet()));

        sb.setLength(0);
        sb.append("AbstractResourceRenderer.renderBody - Resource \"").
          append(requestResourcePath).
          append("\" returned HTTP Status: ").
          append(responseStatus).
          append(". Error message: ").
          append(textResp.getErrorMessage()).
          append(". Content returned follows....");

        LogManager.severe(sb.toString());
        LogManager.severe(tmp.toString());
      }
      else
      {
        LogManager.debug("Processing successful Servlet/JSP content");

        // Statuses below 400 are passed through unchanged.
        resp.setStatus(responseStatus);

        // render out any initialization data...
        if (initData != null) {
          cout.print(initData);
        }

        cout.print(textResp.getData(getCharSet()));
      }
    } catch (IOException ex) {

      // log our exception and rethrow it by wrapping it
      // into a PortletException

      LogManager.severe("AbstractResourceRenderer.renderBody - received IOException", ex);
      throw new PortletException(ex);

    } catch (ServletException ex) {

      // Only the root cause is logged and wrapped. getRootCause returns null when the
      // ServletException carries none.
      Throwable cause = ex.getRootCause();
      sb.setLength(0);
      sb.append("AbstractResourceRenderer.renderBody - recieved ServletException. Root cause is");
      LogManager.severe(sb.toString(),cause);

      // log the exception and rethrow it as a PortletException.
      throw new PortletException(cause);
    }

    LogManager.debug("Leaving AbstractResourceRenderer.renderBody.");
  }

 /**
  * Wraps the servlet response so that the output of the target resource
  * can be captured.
  */
  protected void wrapResponse(PortletRenderRequest request){
    HttpServletResponse response = (HttpServletResponse) request.getAttribute(
        "oracle.portal.HttpServletResponse");

     // Set the response to our wrapper, so that we can tell what error the
     // servlet or JSP returned.
     TextResponseWrapper textRespWrapper = new TextResponseWrapper(response);

     // push our response onto the request
     ServletPortletRenderRequest servletRequest =
         (ServletPortletRenderRequest)request;
     servletRequest.setResponse(textRespWrapper);

  }

  /**
   * Mobile XML form of the error, used when the content type is text/vnd.oracle.mobilexml.
   */
  private void renderMobileErrorMessage(PrintWriter cout){
    cout.println("<SimpleText>");
    cout.print("  <SimpleTextItem>");
    cout.print(TARGET_ERROR_MESSAGE);
    cout.println("</SimpleTextItem>");
    cout.println("</SimpleText>");
  }

  private void renderHTMLErrorMessage(PortletRenderRequest request, PrintWriter cout)
      throws IOException
  {
    // we render the portlet header and footer only if the parent
    // does not render the container.

    boolean render_portlet_head = !(mParent.getRenderContainer());

    if (render_portlet_head) {
      PortletRendererUtil.renderPortletHeader(request, cout, "Error");
    }

    cout.println("<TABLE>");
    cout.println("<TR>");
    cout.println("<TD ALIGN=\"RIGHT\">");
    cout.println("<FONT color=\"#FF0000\" face=\"arial,helvetica\">");
    cout.println("<B>");
    cout.println("Error:");
    cout.println("</B>");
    cout.println("&nbsp");
    cout.println("</FONT>");
    cout.println("</TD>");
    cout.println("<TD ALIGN=\"LEFT\">");
    cout.println("<FONT face=\"arial,helvetica\">");
    cout.println(TARGET_ERROR_MESSAGE);
    cout.println("</FONT>");
    cout.println("</TD>");
    cout.println("</TR>");
    cout.println("</TABLE>");

    if (render_portlet_head) {
      PortletRendererUtil.renderPortletFooter(request, cout);
    }
  }
}
