package oracle.webdb.provider.v2.adapter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webdb.provider.v2.monitor.InternalPerfMonitor;

/**
 * Helper class to allow WebServices access
 * to the servlet context
 */
public class SOAPContext {

  /**
   * Inheritable, so threads started while a request is handled see the same servlet, request,
   * response and monitor as the thread that started them.
   */
  private static InheritableThreadLocal sServlet      = new InheritableThreadLocal();
  private static InheritableThreadLocal sRequest      = new InheritableThreadLocal();
  private static InheritableThreadLocal sResponse     = new InheritableThreadLocal();
  private static InheritableThreadLocal sPerfMonitor  = new InheritableThreadLocal();

  private SOAPContext() {}

  public static void initThread(
    HttpServlet          servlet,
    HttpServletRequest   request,
    HttpServletResponse  response,
    InternalPerfMonitor  perfMonitor) {
   
    sServlet.set(servlet);
    sRequest.set(request);
    sResponse.set(response);
    sPerfMonitor.set(perfMonitor);

  }

  /**
   * A pooled thread keeps these values until they are cleared here, so one request's objects would
   * otherwise stay visible to the next request on that thread.
   */
  public static void deInitThread() {

    sServlet.set(null);
    sRequest.set(null);
    sResponse.set(null);
    sPerfMonitor.set(null);
  }

  /**
   * Gets the servlet object associated to the thread
   * @return the servlet object associated to the thread,
   * <code>null</code> if not set
   */
  public static HttpServlet getServlet()
  {
    return ((HttpServlet)sServlet.get());
  }

  /**
   * Gets the servlet context
   * @return the servlet context
   */
  public static ServletContext getServletContext() {
    // Throws NullPointerException if no servlet has been set on this thread.
    return (SOAPContext.getServlet().getServletContext());
  }

  /**
   * Gets the servlet request associated to the thread
   * @return the servlet request,
   * <code>null</code> if not defined
   */
  public static HttpServletRequest getServletRequest() {
    return ((HttpServletRequest)sRequest.get());
  }

  /**
   * Gets the servlet response associated to the thread
   * @return the servlet response,
   * <code>null</code> if not defined
   */
  public static HttpServletResponse getServletResponse() {
    return ((HttpServletResponse)sResponse.get());
  }


  /**
   * Gets the InternalPerfMonitor object associated to the thread
   * @return the InternalPerfMonitor object,
   * <code>null</code> if not defined
   */
  public static InternalPerfMonitor getPerfMonitor() {
    return (InternalPerfMonitor)(sPerfMonitor.get());
  }

}
