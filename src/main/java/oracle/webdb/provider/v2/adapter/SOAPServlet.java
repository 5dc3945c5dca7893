package oracle.webdb.provider.v2.adapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Timer;

import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.log.LogManager;
import oracle.portal.log.MessageContext;
import oracle.portal.utils.EnvLookup;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.v2.ContainerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.log.ServletLogger;
import oracle.webdb.provider.v2.adapter.soapV1.SOAPProcessorV1;
import oracle.webdb.provider.v2.monitor.InternalPerfMonitor;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;
import oracle.webdb.provider.v2.utils.soap.Initializable;
import oracle.webdb.provider.v2.utils.soap.SOAPException;
import oracle.webdb.provider.v2.utils.soap.SOAPProcessor;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * This is the main entry point for SOAP and HTTP requests in the
 * Portlet Provider v2 Body.
 *
 * SOAP version issues:
 *   http://schemas.xmlsoap.org/soap/envelope/ = 1.1
 *   http://www.w3.org/2001/09/soap-envelope   = 1.2.
 *
 * Encoding issues:
 *    http://schemas.xmlsoap.org/soap/encoding/=SOAP 1.1
 *    http://www.w3.org/2001/09/soap-encoding = SOAP 1.2
 *    independent of the SOAP envelope version.
 *
 * This servlet expects SOAP1.1 and URL based service identification.
 */

public class SOAPServlet extends HttpServlet
{

  /* Handles SOAP messages. */
  private SOAPProcessor mProcessor    = new SOAPProcessorV1();

  /* instantiated services that live inside the servlet */
  private Map      mServices      = new HashMap(19); // native instances or cache wrappers
  /**
   * Guards mServices, so each service is looked up, created and cached by one thread at a time.
   */
  private Object   mServicesLock  = new Object();

  private LogManager mLogManager;

  /* log context returned by the LogManager */
  private String     mLogContext;

  private ServletConfig mServletConfig;

  /* timer task to check how long service methods take to execute */
  private Timer mTaskScheduler;

  /* handleHttp stuff */
  private static final String  METHOD_HANDLE_HTTP  = "handleHttp";

  /**
   * Init parameter holding a colon-separated list of ports whose requests count as secure, e.g.
   * "443:8443".
   */
  private static final String HTTPS_PORTS = "httpsports";
  

  /**
   * A request parameter _debug=1 turns on the monitor's debug output for HTTP calls.
   */
  private static final String HTTP_PARAM_DEBUG = "_debug";
  private static final String DEBUG_ON = "1";
  private boolean             mDebugRequest = false;

  /**
   * Request id header passed from the Webservice Consumer.
   * Its value has the form id,sequence; the sequence is incremented
   * on each incoming request.
   */
  private static final String REQUEST_ID_HEADER  = "Oracle-ECID";
  /**
   * Separates the unique id from the sequence number in the ECID header value.
   */
  private static final String ECID_SEPARATOR = ",";

  // These variables are used when loading
  // deployment descriptor for a service
  private static final String DEPLOYMENT_FILE_PATH = "/WEB-INF/deployment/";
  /**
   * A service named foo reads its descriptor from /WEB-INF/deployment/foo.properties.
   */
  private static final String DEPLOYMENT_FILE_EXTENSION = ".properties";
  /**
   * Descriptor property naming the class to instantiate for the service.
   */
  private static final String SERVICE_CLASS_PROPERTY = "serviceClass";

  // Types of arguments that the service might expose
  // to handle the http requests
  static Class[] sHandleHttpParamTypes = new Class[] { String.class };

  // Ports on which requests are treated as secure
  private int[] mSecurePorts = null;

  private final EnvLookup mEnvLookup = new EnvLookup();

  /**
   * Initializes this servlet
   */

  public void init(ServletConfig servletconfig) throws ServletException
  {
    // init the parent servlet
    super.init(servletconfig);

    mServletConfig = servletconfig;

    mLogManager = LogManager.getInstance();

    // Used when neither the environment entry nor a parseable init parameter gives a level.
    int logLevel = 4;

    ServletContext ctx = mServletConfig.getServletContext();

    try
    {
      // The environment entry log/logLevel wins; the context init parameter is read only when that
      // lookup throws NamingException.
      logLevel = ((Integer) mEnvLookup.lookup("log/logLevel", null)).intValue();
    }
    catch (NamingException namingx)
    {
      String s2 = ctx.getInitParameter("oracle.portal.log.LogLevel");

      if (s2 != null)
      {
        try
        {
          logLevel = Integer.parseInt(s2);
        }
        catch (NumberFormatException ex)
        {
          ex.printStackTrace();
          // A malformed init parameter keeps the level at 4.
          ctx.log("NumberFormatException while initializing Logger. Defaulting LogLevel to 4");
        }
      }
    }

    // The logger is set up before the ports are parsed, so a bad port list can still be logged.
    mLogContext = LogManager.init(new ServletLogger(ctx, logLevel));

    try
    {
      // A malformed port list fails init, and the container does not put the servlet in service.
      mSecurePorts = buildHttpsPorts(mServletConfig.getInitParameter(HTTPS_PORTS));
    }
    catch (NumberFormatException nfe)
    {
      ServletException se = new ServletException(nfe);

      LogManager.severe(
        "SOAPServlet.init() - invalid https ports defined",
        se);
      throw se;
    }


    // Initialize the timer
    mTaskScheduler = new Timer(true);

  } // init()

  /**
   * Releases the log context and the timer.
   */
  public void destroy()
  {

    LogManager.destroy(mLogContext);

    mLogContext = null;
    mLogManager = null;
    mTaskScheduler = null;
  } // destroy


  /**
   * Services incoming requests from both SOAP and HTTP.
   */
  public void service(final HttpServletRequest servletreq, final HttpServletResponse servletres)
          throws ServletException, IOException
  {

    // This runs before the thread has its message context; the same message is logged again once
    // it has one.
    LogManager.debug("Entering SOAPServlet.service");

    // instantiate the perf monitor
    InternalPerfMonitor perfMonitor = new InternalPerfMonitor(mTaskScheduler, mLogContext);

    // start the timer
    perfMonitor.startTimer(InternalPerfMonitor.REQUEST_TIMER);

    // Set the request character encoding from the portal header,
    // defaulting to iso8859-1
    String charSet = servletreq.getHeader("x-oracle-portal-content-charset");
    // Must be set before any parameter or the reader is read, as the servlet API ignores it
    // afterwards.
    if (charSet == null)
      charSet = "iso8859-1";

    servletreq.setCharacterEncoding(charSet);

    // Default status is complete
    perfMonitor.setProperty(InternalPerfMonitor.STATUS, "COMPLETE");

    // The request is marked secure when its server port is one of the httpsports.
    ProviderRequestWrapper req = new ProviderRequestWrapper(servletreq, isSecure(servletreq.getServerPort()));
    
    // Create the MessageContext to attach to the current thread
    String executionContextId = incrementEcid(req.getHeader(REQUEST_ID_HEADER));

    // Either value may be null: the instance parameter may be absent and the ECID header missing.
    NameValue instanceContext[] = new NameValue[2];
    //instance is one of the connection parameters sent over http
    instanceContext[0] = new NameValue ("instance", req.getParameter(HttpConstants.REQUEST_PARAM_PORTLET_INSTANCE));
    instanceContext[1] = new NameValue ("id", executionContextId);
        
    MessageContext mc = new MessageContext(instanceContext);

    // Bound to this thread until the finally block resets it, so a pooled thread does not carry it
    // into its next request.
    LogManager.initCurrentThread(mLogContext, mc);

    LogManager.debug("Entering SOAPServlet.service");

    // Add the executionContextId to the request
    if (executionContextId != null)
    {
      perfMonitor.setProperty(InternalPerfMonitor.REQUEST_ID, executionContextId);
    }

    try
    {
      // delegate to the appropriate worker method
      String serviceUrn = null;
      String path = req.getPathInfo();
      // The first path segment names the service: "/foo/bar" gives "urn:foo"; no path or just "/"
      // gives the default service.
      if (path == null || path.length() <= 1)
      {
        serviceUrn = "urn:" + HttpConstants.DEFAULT_SERVICE_NAME;
      }
      else
      {
        // Get the current service id
        if (path.startsWith("/"))
          path = path.substring(1);
        int pos = path.indexOf('/');
        if (pos > 0)
        {
          serviceUrn = "urn:" + path.substring(0, pos);
        }
        else
          serviceUrn = "urn:" + path;
      }

      // Only a POST with a text/xml content type is handled as SOAP; every other request, GET
      // included, goes to handleHttp.
      if (req.getMethod().equals("POST") &&
          req.getContentType() != null &&
          req.getContentType().startsWith("text/xml"))
      {
        // SOAP request
        doSOAPCall(req, servletres, serviceUrn, perfMonitor);
      }
      else
      {
        // HTTP Request
        doHTTPCall(req, servletres, serviceUrn, perfMonitor);
      }


       // End of the timer
      perfMonitor.finishTimer(InternalPerfMonitor.REQUEST_TIMER);

      // Cancel the perfMonitor
      perfMonitor.cancel();

      if (LogManager.isPerfEnabled())
      {
        perfMonitor.writePerformance();
      }

      perfMonitor.writeResponse(servletres);

      LogManager.debug("Completed SOAPServlet.service()");
    }
    catch (ServletException e)
    {
      // On failure the monitor is cancelled, but its timer is not finished and nothing is written
      // before the error is rethrown to the container.
      perfMonitor.cancel();
      LogManager.severe("SOAPServlet.service() - Unhandled ServletException...", e);
      throw e;
    }
    catch (IOException e)
    {
      perfMonitor.cancel();
      LogManager.severe("SOAPServlet.service() - Unhandled IOException...", e);
      throw e;
    }
    finally
    {
      LogManager.resetCurrentThread();
    }
  } // service()


  /**
    * Handles a SOAP request.
    */
  protected void doSOAPCall(
    final HttpServletRequest req,
    final HttpServletResponse res,
    final String   serviceUrn,
    final InternalPerfMonitor perfMonitor)
    throws ServletException, IOException
  {

    LogManager.debug("Entering SOAPServlet.doSOAPCall");

    Object svcobj = null;
    XMLDocument bodyresponse_doc = null;

    // Lets the service method reach the request, the response and the monitor; released in the
    // finally block.
    SOAPContext.initThread(this, req, res, perfMonitor);

    // store the request data into a document
    ByteArrayOutputStream tmpos = new ByteArrayOutputStream();
    Reader reqDataReader = req.getReader();
    Element bodyrequest_element;

    try
    {
      XMLDocument request_doc = (XMLDocument) XMLUtil.parseDocument(reqDataReader, tmpos);
      bodyrequest_element = mProcessor.getMethodElement(request_doc);
      perfMonitor.setProperty(InternalPerfMonitor.OPERATION, bodyrequest_element.getLocalName());

      final String methodns = bodyrequest_element.getNamespaceURI();
      String serviceId = methodns;

      // If the serviceUrn is specified and the methods expose the
      // "http://www.oracle.com/portal" namespace, use the serviceUrn as the serviceId
      if ((serviceUrn != null) && methodns.startsWith("http://www.oracle.com/portal"))
      {
        serviceId = serviceUrn;
      }

      svcobj = locateService(serviceId);

      bodyresponse_doc = mProcessor.handleRequest(svcobj, bodyrequest_element);
    }
    catch (Throwable e)
    {
      // Mark the request as incomplete and answer with a SOAP fault
      perfMonitor.setProperty(InternalPerfMonitor.STATUS, "INCOMPLETE");
      LogManager.severe("Unhandled exception in SOAP call", e);
      bodyresponse_doc = mProcessor.generateSOAPFault(e);
    }
    finally
    {
      SOAPContext.deInitThread();
      try
      {
        reqDataReader.close();
      }
      catch (Throwable t)
      {
        // ignore
      }
    } // finally

    // generate the response

    if (bodyresponse_doc != null )
    {
      // The charset is the document's own encoding, so the header matches the bytes printed below.
      res.setContentType("text/xml; charset=" +
        bodyresponse_doc.getEncoding());
      // Assume SOAP/FAULT has an HTTP status code of 200
      res.setStatus(HttpServletResponse.SC_OK);

      // The whole response is buffered so Content-Length can be set before the body is written.
      tmpos = new ByteArrayOutputStream();
      bodyresponse_doc.print(tmpos,bodyresponse_doc.getEncoding());
      tmpos.close();

      final byte[] response;

      response = tmpos.toByteArray();
      res.setContentLength(response.length);

      final OutputStream os = res.getOutputStream();
      os.write(response, 0, response.length);
      os.close();
    }
    else // oneway operation
    {
      // A null response document marks a one-way operation and is answered with 204 and no body.
      res.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }

    LogManager.debug("Completed SOAPServlet.doSOAPCall");
  } // doSOAPCall()


  /**
   * Handles the HTTP request
   */
  protected void doHTTPCall(
    final HttpServletRequest req,
    final HttpServletResponse res,
    final String   serviceUrn,
    final InternalPerfMonitor perfMonitor)
    throws ServletException, IOException
  {
    LogManager.debug("Entering SOAPServlet.doHTTPCall");

    Object svcobj = null;

    // Associate the current thread with the servlet environment
    SOAPContext.initThread(this, req, res, perfMonitor);

    // turn on/off the debug on the monitor
    perfMonitor.setDebug(DEBUG_ON.equals(req.getParameter(HTTP_PARAM_DEBUG)));

    // Get the client types
    Enumeration mimeTypes = req.getHeaders("Accept");
    boolean isMobile = false;
    // Loop on all the headers, until mobile is found
    while (mimeTypes.hasMoreElements())
    {
      String nextType = (String) mimeTypes.nextElement();
      isMobile = nextType.indexOf("text/vnd.oracle.mobilexml") != -1;
      if (isMobile) break;
    }

    perfMonitor.setIsMobile(isMobile);

    String serviceName = req.getParameter(HttpConstants.REQUEST_PARAM_SERVICE_ID);

    // The serviceId parameter overrides the URL unless it is absent or just the generic portal
    // namespace.
    if ((serviceName == null) || serviceName.equals("http://www.oracle.com/portal"))
      serviceName = serviceUrn;

    try {

      // Locate Service
      svcobj = locateService(serviceName);

      // The service must have a public handleHttp(String); it is called with null and reads the
      // request through SOAPContext.
      Method httpMethod = svcobj.getClass().getMethod(METHOD_HANDLE_HTTP, sHandleHttpParamTypes);

      // Invoke the service's handleHttp method
      httpMethod.invoke(svcobj,new Object[] {null});

    }
    catch (InvocationTargetException ie)
    {
      // Unwrapped so that both the log and the ServletException carry the service's own exception.
      LogManager.severe("Unhandled exception in HTTP call", ie.getTargetException());
      throw new ServletException(ie.getTargetException());
    }
    catch (Exception e)
    {
      LogManager.severe("Unhandled exception in HTTP call",e);
      throw new ServletException(e);
    }
    finally {
      SOAPContext.deInitThread();
    }

    LogManager.debug("Completed SOAPServlet.doHTTPCall");
  } // doHTTPCall()


  /**
   * Lookup or instantiate the class that implements the given service.
   *
   * @param   aServiceId      the service that they expect.
   */
  private Object locateService(final String aServiceId)
    throws SOAPException, ContainerException, IOException, ClassNotFoundException,
           InstantiationException, IllegalAccessException
  {

    Object svcobject = null;

    // Removing urn: at the beginning of the service, if necessary
    String serviceName = aServiceId;
    // Stripped so that "urn:foo" and "foo" share one cached instance.
    if (serviceName.startsWith("urn:"))
      serviceName = serviceName.substring(4);

    // A name with a ".." segment, split on / or \, is refused before it becomes part of the
    // resource path.
    if (hasParentSegment(serviceName))
    {
      throw new SOAPException("SOAP-ENV:Server","Can't read deployment properties for service: " + serviceName);
    }

    synchronized (mServicesLock)
    {

      // Loading and init run under the lock, so concurrent first requests for a service wait for
      // one instance to be created.
      svcobject = mServices.get(serviceName);

      if (svcobject != null)
      {
        // Return the cached service
        return svcobject;
      }

      final Properties props = new Properties();

      // Read the deployment descriptor file
      final URL prop_res_url = getServletContext().getResource(DEPLOYMENT_FILE_PATH + serviceName + DEPLOYMENT_FILE_EXTENSION);

      if (prop_res_url != null)
      {
        InputStream istream = prop_res_url.openStream();
        // load the properties
        props.load(istream);
        istream.close();
      }else{
        throw new SOAPException("SOAP-ENV:Server","Can't read deployment properties for service: " + serviceName);
      }
    
      // load the service specific properties from the Environment Lookup
      loadFromEnvironment(new String[] { 
        "definition",
        "showTestPage",
        "autoReload",
        "maxTimeDifference",
        "sharedKey",
        "enhancedAuthentication",
        "resourceUrlKey" }, serviceName, props);

     
      // load from the Environment Lookup
      // the properties that are not service specific
      loadFromEnvironment(new String[] {
        "transportEnabled",
        "encodeDefaultCharacters",
        "encodedCharacters" }, null, props);
        
      String svcClazzName = props.getProperty(SERVICE_CLASS_PROPERTY);
      
      if (svcClazzName == null)
      {
        throw new SOAPException("SOAP-ENV:Server",
              "No deployment info for service \"" +
              aServiceId + "\"");
      }

      // Loaded and initialized through the thread's context class loader; the name is trimmed
      // first.
      final Class svcClazz =
        Class.forName(
          svcClazzName.trim(),
          true,
          Thread.currentThread().getContextClassLoader());

      svcobject = svcClazz.newInstance();
      // Add the serviceName property
      props.put("serviceName",serviceName);
      
      if (svcobject instanceof Initializable)
      {
        ((Initializable) svcobject).init(props);
      }

      // cache it for later use.
      mServices.put(serviceName, svcobject);

    } // synchronized...

    return svcobject;
  } // locateService()


  /**
   * Tokens are trimmed, so " .. " also counts as a parent segment.
   */
  private static boolean hasParentSegment(String aName)
  {
    StringTokenizer segments = new StringTokenizer(aName, "/\\");
    while (segments.hasMoreTokens())
    {
      if ("..".equals(segments.nextToken().trim()))
        return true;
    }
    return false;
  }

  /**
   * "443:8443" gives {443, 8443}; null or "" gives null. An empty segment or one with spaces, as
   * in "443:" or "443: 8443", throws NumberFormatException.
   */
  private int[] buildHttpsPorts(String aPorts) throws NumberFormatException
  {
    if ((aPorts == null) || aPorts.equals(""))
      return null;

    int nextPos = 0;
    int posA = 0;
    // One more port than there are colons.
    int numPorts = 1;

    // Get the number of ports
    while ((posA = aPorts.indexOf(":",nextPos)) != -1)
    {
      nextPos = posA + 1;
      numPorts++;
    }

    // Build the array
    int i = 0;
    nextPos = 0;
    int[] pi = new int[numPorts];

    posA = 0;
    while ((posA = aPorts.indexOf(":",nextPos)) != -1)
    {
      pi[i++] = Integer.valueOf(aPorts.substring(nextPos,posA)).intValue();
      nextPos = posA + 1;
    }

    // The segment after the last colon, or the whole string when there is no colon.
    pi[i] = Integer.valueOf(aPorts.substring(nextPos,aPorts.length())).intValue();

    return pi;

  } // buildHttpsPorts()

  private boolean isSecure(int port)
  {
    // Without an httpsports list no port is treated as secure.
    if (mSecurePorts != null)
    {
      for (int i = 0; i < mSecurePorts.length; i++)
      {
        if (port == mSecurePorts[i])
          return true;
      }
    }

    return false;

  } // isSecure

  /**
   * Loads properties from the Portal EnvLookup
   */

  private void loadFromEnvironment(String[] names, String serviceId, Properties props)
  {
    String value;
    for (int i = 0; i < names.length; i++)
    {
      value = null;
      try
      {
        // serviceId is null for the names that are not per service.
        value = (String) mEnvLookup.lookup(names[i], serviceId );
      }
      catch (NamingException e)
      { 
        // Do nothing
      }
      if (value != null && value.length() != 0)
      {
        props.put(names[i], value);
      }
    }
  }
   
  /**
   * Updates the ECID header value
   * by incrementing the sequence number
   * @param aECID - the ECID to update
   * @return - the incremented ECID
   */
  private static String incrementEcid(String aECID)
  {

    String eCid = aECID;
    int sequence = 0;

    // Parse passed ECID
    if ((aECID == null) || (aECID.length() == 0))
     return eCid;

    String uniqueID;
    // The ID should be of the form 12X,1232123
    StringTokenizer parser = new StringTokenizer(eCid,ECID_SEPARATOR);

    try
    {
      uniqueID = parser.nextToken();

      // Get the current sequence number
      if (parser.hasMoreTokens())
        sequence = Integer.parseInt(parser.nextToken().trim());
      else
        return eCid;

      sequence++;
      SimpleStringBuffer currentId = new SimpleStringBuffer(uniqueID);

      currentId.append(ECID_SEPARATOR).append(sequence);

      eCid = currentId.toString();

    }
    catch (NumberFormatException nfe)
    {
      // skip
    }
    catch (NoSuchElementException nsee)
    {
      // skip
    }

    return eCid;

  }


} // class
