/*
 * Turns a portal's SOAP operations and HTTP requests into calls on provider and portlet instances
 * obtained from one ProviderLoader. init must run first: it builds the loader and sets the shared
 * key, the clock tolerance, and the reload and transport switches that later calls read. Apart
 * from the 3.0.9 version query, each operation authenticates the request first. It then looks up
 * the provider instance by id, builds a ServletProviderUser from the request's user and the
 * current servlet request, and wraps the answer in a response bean. Export and import report
 * per-instance failures through a TransportLoggerImpl instead of throwing. handleHttp either
 * renders one portlet through a RenderContext or serves the test page.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.EventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderLoader;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.Validateable;
import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.http.ServletProviderContext;
import oracle.portal.provider.v2.http.ServletProviderUser;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.security.CipherManager;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.v2.ContainerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.adapter.HttpConstants;
import oracle.webdb.provider.v2.adapter.SOAPContext;
import oracle.webdb.provider.v2.adapter.resource.AdapterBundle;
import oracle.webdb.provider.v2.monitor.InternalPerfMonitor;
import oracle.webdb.provider.v2.utils.TransportLoggerImpl;
import oracle.webdb.provider.v2.utils.soap.Initializable;
import oracle.webdb.provider.v2.utils.soap.SOAPException;
import oracle.webdb.utils.HmacAuthenticater;

/**
 * The SOAP service of a provider. SOAPServlet makes one per service, hands it the
 * deployment properties, calls its public methods by the name of the SOAP
 * operation and calls handleHttp for the portal's HTTP requests. Each operation
 * is answered by the provider instance that the provider loader gives for the
 * request's provider id.
 */
public class ProviderAdapter implements WebProviderAdapter, Initializable
{
  /** The provider API version this adapter speaks. */
  public static final String API_VERSION = "2.0";

  /**
   * Loaded through the thread's context class loader, in the same way as any loaderClass that is
   * given.
   */
  private static final String DEFAULT_LOADER_CLASS = "oracle.portal.provider.v2.http.DefaultProviderLoader";

  /**
   * Bundle name passed to the transport logger with each AdapterBundle message key.
   */
  private static final String ADAPTER_BUNDLE = AdapterBundle.class.getName();

  /**
   * Set once by init. Every operation that reaches a provider goes through it, so such a call made
   * before init fails with a NullPointerException.
   */
  private ProviderLoader mLoader;

  // Whether the provider definition is reloaded when its file changes
  private boolean mAutoReload = true;

  // The key shared with the portal; no authentication without it
  private String mSharedKey;

  // How far the portal's timestamp may be off, in milliseconds
  private long mMaxTimeDifference = 300000;

  // Whether exportData and importData are allowed
  private boolean mTransportEnabled = true;

  /**
   * Creates the provider loader (the property <code>loaderClass</code>, else
   * DefaultProviderLoader), initializes it with the deployment properties and keeps
   * the adapter's own: autoReload, sharedKey, maxTimeDifference (seconds) and
   * transportEnabled.
   * @param properties the service's deployment properties
   */
  public void init(Map properties) throws ContainerException
  {
    // Null selects the default class; a given name is trimmed so that whitespace around it in the
    // deployment file does not break Class.forName.
    String loaderClass = (String)properties.get("loaderClass");
    try
    {
      // The context class loader lets a loader class packaged with the web application be found.
      // initialize=true runs its static initializers now, and newInstance needs a public
      // no-argument constructor.
      mLoader = (ProviderLoader)Class.forName(loaderClass == null ? DEFAULT_LOADER_CLASS : loaderClass.trim(),
        true, Thread.currentThread().getContextClassLoader()).newInstance();
    }
    catch (Exception e)
    {
      // Every failure surfaces as this one ContainerException: an unknown class, no usable
      // constructor, or a class that fails the ProviderLoader cast.
      throw new ContainerException(e);
    }
    // The loader receives the same full property map, so it reads its own keys alongside the
    // adapter's.
    if (mLoader instanceof Initializable)
    {
      ((Initializable)mLoader).init(properties);
    }
    String value = (String)properties.get("autoReload");
    if (value != null)
    {
      mAutoReload = XMLUtil.getBooleanValue(value);
    }
    value = (String)properties.get("sharedKey");
    // A blank key counts as none, which leaves mSharedKey null and turns authentication off.
    if (value != null && value.trim().length() > 0)
    {
      mSharedKey = value.trim();
    }
    value = (String)properties.get("maxTimeDifference");
    if (value != null)
    {
      // The property is in seconds and the field in milliseconds: 300 becomes 300000, which equals
      // the default. A non-numeric value throws NumberFormatException out of init.
      mMaxTimeDifference = Long.parseLong(value.trim()) * 1000;
    }
    value = (String)properties.get("transportEnabled");
    if (value != null)
    {
      mTransportEnabled = XMLUtil.getBooleanValue(value);
    }
  }

  /**
   * The API version, as portals of release 3.0.9 ask for it.
   */
  public GetApiVersion309ResponseInfo getApiVersion(GetApiVersion309RequestInfo request)
  {
    // There is no authenticate call, so this answers even when a shared key is set.
    return new GetApiVersion309ResponseBean(API_VERSION);
  }

  /**
   * The API version.
   */
  public GetApiVersionResponseInfo getApiVersion(GetApiVersionRequestInfo request)
    throws SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    return new GetApiVersionResponseBean(new VersionBean(API_VERSION));
  }

  /**
   * The provider's portlets, in the request's range; with byUser only those the user may see.
   */
  public GetPortletListResponseInfo getPortletList(GetPortletListRequestInfo request)
    throws ProviderException, SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderInstance pi = getProviderInstance(request.getProviderId());
    // Without a range, start 0 and count Integer.MAX_VALUE ask for every portlet.
    int start = 0;
    int count = Integer.MAX_VALUE;
    RangeInfo range = request.getRange();
    if (range != null)
    {
      // A negative start is raised to 0, and a negative count means no limit: start -5 with count
      // -1 becomes 0 and Integer.MAX_VALUE.
      start = Math.max(range.getStart(), 0);
      count = range.getCount() < 0 ? count : range.getCount();
    }
    PortletDefinition[] defs =
      pi.getPortletDefinitions(start, count, request.getByUser(), createUser(request.getUser()));
    // A null array from the provider is passed on as a null list rather than an empty one.
    if (defs == null)
    {
      return new GetPortletListResponseBean(null);
    }
    // One locale, taken from the request's language, resolves every portlet's names and texts.
    Locale locale = toLocale(request.getLanguage());
    PortletInfo[] list = new PortletInfo[defs.length];
    for (int i = 0; i < defs.length; i++)
    {
      // Each entry carries the provider instance's own id, not the id from the request.
      list[i] = toPortletInfo(defs[i], pi.getProviderId(), locale);
    }
    return new GetPortletListResponseBean(list);
  }

  /**
   * One portlet; null if the user may not see it.
   */
  public GetPortletResponseInfo getPortlet(GetPortletRequestInfo request)
    throws ProviderException, SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderInstance pi = getProviderInstance(request.getProviderId());
    PortletDefinition pd = pi.getPortletDefinition(request.getPortletId(), createUser(request.getUser()));
    // A null definition means the user may not see the portlet; the response then holds null
    // instead of raising an error.
    return new GetPortletResponseBean(pd == null ? null
      : toPortletInfo(pd, pi.getProviderId(), toLocale(request.getLanguage())));
  }

  /**
   * Starts the user's session with the provider (an HTTP session, if the provider
   * keeps sessions) and answers its timeout in seconds, or null without a session.
   */
  public InitSessionResponseInfo initSession(InitSessionRequestInfo request)
    throws ProviderException, SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderUser user = createUser(request.getUser());
    // The timeout comes from whatever session the user object holds after initSession; if there is
    // none, the response carries null.
    getProviderInstance(request.getProviderId()).initSession(user, null);
    ProviderSession session = user.getSession();
    return new InitSessionResponseBean(session == null ? null : new Long(session.getMaxInactiveInterval()));
  }

  /**
   * Whether the user may run the portlet instance.
   */
  public IsPortletRunnableResponseInfo isPortletRunnable(PortletInstanceRequestInfo request)
    throws ProviderException, PortletException, SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    PortletInstanceInfo info = request.getPortletInstance();
    // A null instance from the provider means the user may not run it, so the answer is false
    // rather than the AccessControlException that getPortletInstance throws.
    return new IsPortletRunnableResponseBean(getProviderInstance(request.getProviderId())
      .getPortletInstance(info.getPortletId(), info.getInstanceName(), createUser(request.getUser())) != null);
  }

  /**
   * Registers the provider with all its portlets for a subscriber.
   */
  public SubscriberInfo registerProvider(RegisterProviderRequestInfo request)
    throws ProviderException, AccessControlException, IOException, SOAPException,
           UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    // Both register arguments are null; the request's subscriber id is only echoed back in the
    // response.
    getProviderInstance(request.getProviderId()).register(null, null);
    return new SubscriberBean(request.getSubscriberId());
  }

  /**
   * Registers a new portlet instance.
   */
  public void registerPortlet(PortletInstanceRequestInfo request)
    throws ProviderException, PortletException, AccessControlException, IOException,
           SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderUser user = createUser(request.getUser());
    // getPortletInstance throws AccessControlException when the user cannot reach the instance, so
    // register is never called on null.
    getPortletInstance(request.getProviderId(), request.getPortletInstance(), user).register(user);
  }

  /**
   * Copies a portlet instance's customizations to another instance.
   */
  public void copyPortlet(CopyPortletRequestInfo request)
    throws ProviderException, PortletException, AccessControlException, IOException,
           SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderUser user = createUser(request.getUser());
    // Both instances are looked up for the same user, so that user must reach the source and the
    // target; if either lookup fails, the copy stops before copyTo runs.
    getPortletInstance(request.getProviderId(), request.getPortletFrom(), user)
      .copyTo(user, getPortletInstance(request.getProviderId(), request.getPortletTo(), user));
  }

  /**
   * Removes a portlet instance and its customizations.
   */
  public void deregisterPortlet(PortletInstanceRequestInfo request)
    throws ProviderException, PortletException, AccessControlException, IOException,
           SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    ProviderUser user = createUser(request.getUser());
    getPortletInstance(request.getProviderId(), request.getPortletInstance(), user).deregister(user);
  }

  /**
   * Deregisters the provider with all its portlets.
   */
  public void deregisterProvider(RegisterProviderRequestInfo request)
    throws ProviderException, SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    authenticate(request);
    getProviderInstance(request.getProviderId()).deregister();
  }

  /**
   * Exports the customizations of the selected portlet instances, one record per
   * instance, encoded by the portlet's cipher manager if it has one. What fails is
   * reported, not thrown.
   */
  public ExportResponseInfo exportData(ExportRequestInfo request) throws SOAPException
  {
    // Authentication failures are the only errors this method throws; everything after this point
    // is reported in the response.
    authenticateTransport(request);
    TransportLoggerImpl logger = new TransportLoggerImpl(toLocale(request.getMessageLocale()));
    List records = new ArrayList();
    ExportQueryInfo[] select = request.getSelect();
    // When transport is disabled or nothing is selected, one error is logged and the response
    // holds no records.
    if (!mTransportEnabled)
    {
      logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE, AdapterBundle.EXPORT_NOT_SUPPORTED);
    }
    else if (select == null || select.length == 0)
    {
      logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE, AdapterBundle.EXPORT_INVALID_SELECT);
    }
    else
    {
      for (int i = 0; i < select.length; i++)
      {
        PortletInstanceInfo[] instances = select[i].getInstances();
        // A query whose instance array is null is skipped without any message.
        for (int j = 0; instances != null && j < instances.length; j++)
        {
          // Each iteration sets the current instance on the logger before any call that may log.
          logger.setPortletInstanceInfo(instances[j]);
          try
          {
            PortletInstance inst = getTransportInstance(request.getProviderId(), instances[j]);
            byte[] data = inst.exportData(select[i].getExportUsers(), select[i].getUsers(), logger);
            CipherManager cm = inst.getCipherManager();
            String scheme = null;
            // Only non-null data is encoded. The record's scheme is then the cipher manager's
            // class name, which importData loads to decode. Without a cipher manager the scheme
            // stays null and the bytes go out as the instance returned them.
            if (cm != null && data != null)
            {
              data = cm.encode(data);
              scheme = cm.getClass().getName();
            }
            records.add(new TransportRecordBean(instances[j], data, scheme));
          }
          catch (ProviderException e)
          {
            // One failing instance adds an error and the loop goes on to the next instance and
            // query.
            logger.addMessage(TransportReportInfo.SEVERITY_ERROR, e.getMessage(), ADAPTER_BUNDLE,
              AdapterBundle.EXPORT_INSTANCE_ERROR);
          }
        }
      }
    }
    // Records from the instances that succeeded are returned together with all reports, so a
    // partial export still delivers its data.
    return new ExportResponseBean((TransportRecordInfo[])records.toArray(new TransportRecordInfo[records.size()]),
      logger.getTransportReports(), null);
  }

  /**
   * Imports exported customizations into the portlet instances the records name,
   * decoding them with the cipher manager each record names. What fails is
   * reported, not thrown.
   */
  public ImportResponseInfo importData(ImportRequestInfo request) throws SOAPException
  {
    authenticateTransport(request);
    TransportLoggerImpl logger = new TransportLoggerImpl(toLocale(request.getMessageLocale()));
    TransportRecordInfo[] records = request.getData();
    if (!mTransportEnabled)
    {
      logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE, AdapterBundle.IMPORT_NOT_SUPPORTED);
    }
    else if (records == null || records.length == 0)
    {
      logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE, AdapterBundle.IMPORT_INVALID_DATA);
    }
    // Unlike exportData, the checks above are not an else-chain around the loop. The loop's own
    // condition repeats mTransportEnabled and the null check, so it runs zero times in those
    // cases; an empty array also gives zero passes.
    for (int i = 0; mTransportEnabled && records != null && i < records.length; i++)
    {
      logger.setPortletInstanceInfo(records[i].getInstance());
      byte[] data = records[i].getData();
      String scheme = records[i].getEncryptionScheme();
      if (data == null)
      {
        // A record without data is skipped with no report.
        continue;
      }
      if (scheme != null)
      {
        CipherManager cm;
        try
        {
          // The scheme is a class name as exportData writes it. initialize=false defers static
          // initializers, asSubclass rejects a class that is not a CipherManager, and a public
          // no-argument constructor is needed. A fresh cipher manager is made for each record.
          cm = (CipherManager)Class.forName(scheme, false, Thread.currentThread().getContextClassLoader())
            .asSubclass(CipherManager.class).newInstance();
        }
        catch (Exception e)
        {
          // A scheme that cannot be loaded or instantiated skips only this record, and the report
          // names the scheme and the cause.
          logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE,
            AdapterBundle.IMPORT_CMINIT_ERROR, new Object[] { scheme, e.toString() });
          continue;
        }
        try
        {
          // The data is replaced only when decoding succeeds; on failure the record is skipped, so
          // still-encoded bytes never reach importData.
          data = cm.decode(data);
        }
        catch (ProviderException e)
        {
          logger.addMessage(TransportReportInfo.SEVERITY_ERROR, null, ADAPTER_BUNDLE,
            AdapterBundle.IMPORT_CMDECRYPT_ERROR, new Object[] { scheme, e.getMessage() });
          continue;
        }
      }
      try
      {
        // Without a scheme, the bytes are imported as they were sent.
        getTransportInstance(request.getProviderId(), records[i].getInstance()).importData(data, logger);
      }
      catch (ProviderException e)
      {
        // An instance's import failure is reported under the EXPORT_INSTANCE_ERROR key, and the
        // loop goes on with the next record.
        logger.addMessage(TransportReportInfo.SEVERITY_ERROR, e.getMessage(), ADAPTER_BUNDLE,
          AdapterBundle.EXPORT_INSTANCE_ERROR);
      }
    }
    return new ImportResponseBean(logger.getTransportReports());
  }

  /**
   * Answers the portal's HTTP requests. With a portlet id it renders the portlet
   * (the show request); without, it shows the provider's test page.
   * @param arg not used; SOAPServlet passes null
   */
  public void handleHttp(String arg) throws ServletException, IOException, ProviderException
  {
    // The servlet request and response are read from SOAPContext rather than passed in.
    HttpServletRequest req = SOAPContext.getServletRequest();
    HttpServletResponse res = SOAPContext.getServletResponse();
    String portletId = req.getParameter(HttpConstants.REQUEST_PARAM_PORTLET_ID);
    // A request without a portlet id is not a show request.
    if (portletId == null)
    {
      showTestPage(req, res);
      return;
    }
    InternalPerfMonitor perf = SOAPContext.getPerfMonitor();
    String providerId = req.getParameter(HttpConstants.REQUEST_PARAM_PROVIDER_ID);
    String instanceName = req.getParameter(HttpConstants.REQUEST_PARAM_PORTLET_INSTANCE);
    // The user is built from the servlet request alone, whereas the SOAP operations can supply a
    // UserInfo.
    ProviderUser user = new ServletProviderUser(req);
    // The locale is the HTTP request's locale, not a language parameter as in the SOAP operations.
    Locale locale = req.getLocale();
    // The identifiers are recorded before the lookup, so the monitor holds them even if the lookup
    // fails.
    perf.setProperty(InternalPerfMonitor.PROVIDER_ID, providerId);
    perf.setProperty(InternalPerfMonitor.PORTLET_ID, portletId);
    perf.setProperty(InternalPerfMonitor.PORTLET_INSTANCE, instanceName);
    perf.setProperty(InternalPerfMonitor.USER_NAME, user.getName());

    // These servlet objects reach the portlet through the render context's attribute map.
    Map attributes = new HashMap();
    attributes.put(HttpCommonConstants.SERVLET_REQUEST, req);
    attributes.put(HttpCommonConstants.SERVLET_RESPONSE, res);
    attributes.put(HttpCommonConstants.SERVLET_CONTEXT, SOAPContext.getServletContext());
    attributes.put(HttpCommonConstants.SERVLET_CONFIG, SOAPContext.getServlet().getServletConfig());
    String refreshUrl = req.getParameter(HttpConstants.REQUEST_PARAM_PORTLET_REFRESH_URL);
    String resourceProxy = req.getParameter(HttpConstants.REQUEST_PARAM_RESOURCE_PROXY);
    // Render mode defaults to 1, and the other numeric parameters fall back to their constants
    // when absent. An absent flag reaches XMLUtil.getBooleanValue as null. The refresh flag is
    // true exactly when a refresh URL was sent, and the proxy flag exactly when a resource proxy
    // was sent; the proxy itself is passed on too.
    RenderContext context = new RenderContext(
      intParameter(req, HttpConstants.REQUEST_PARAM_RENDER_MODE, 1),
      req.getParameter(HttpConstants.REQUEST_PARAM_PAGE_URL),
      req.getParameter(HttpConstants.REQUEST_PARAM_DESIGN_URL),
      req.getParameter(HttpConstants.REQUEST_PARAM_BACK_URL),
      req.getParameter(HttpConstants.REQUEST_PARAM_LOGIN_URL),
      refreshUrl,
      flag(req, HttpConstants.REQUEST_PARAM_HAS_TITLE),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_BORDER),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_DETAILS),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_EDIT),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_HELP),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_ABOUT),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_REMOVE),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_COLLAPSE),
      flag(req, HttpConstants.REQUEST_PARAM_HAS_REFRESH_PORTLET),
      refreshUrl != null,
      flag(req, HttpConstants.REQUEST_PARAM_IS_COLLAPSED),
      flag(req, HttpConstants.REQUEST_PARAM_IS_REWRITE_URLS),
      req.getParameter(HttpConstants.REQUEST_PARAM_PORTLET_TEMPLATE),
      null,
      null,
      attributes,
      intParameter(req, HttpConstants.REQUEST_PARAM_WC_MAX_EXPIRES, HttpCommonConstants.DEFAULT_WC_MAX_EXPIRY_TIME),
      null,
      req.getParameter(HttpConstants.REQUEST_PARAM_EVENT_URL),
      perf,
      intParameter(req, HttpConstants.REQUEST_PARAM_HEIGHT, HttpCommonConstants.DEFAULT_PORTLET_HEIGHT),
      resourceProxy != null,
      resourceProxy);

    // Started before the lookup and stopped in finally, so failed lookups and render errors are
    // timed as well.
    perf.startTimer(InternalPerfMonitor.PROCESSING_TIMER);
    try
    {
      // portletId must parse as a long; a non-numeric id throws NumberFormatException inside the
      // timed block.
      PortletInstance inst = mLoader.getProviderInstance(providerId, mAutoReload)
        .getPortletInstance(Long.parseLong(portletId), instanceName, user, perf);
      // A null instance means the user may not run the portlet, and the response is HTTP 403 with
      // nothing rendered.
      if (inst == null)
      {
        res.sendError(HttpServletResponse.SC_FORBIDDEN);
        return;
      }
      perf.setProperty(InternalPerfMonitor.PORTLET_NAME, inst.getPortletDefinition().getName(locale));
      // The definition's timeouts are applied to the monitor before rendering starts.
      perf.setTimeouts(inst.getPortletDefinition().getTimeout());
      inst.render(user, locale, context);
    }
    finally
    {
      perf.finishTimer(InternalPerfMonitor.PROCESSING_TIMER);
    }
  }

  /**
   * @param loginTime the portal's login time, as yyyy-MM-dd-HH:mm:ss
   * @return the time, or null if it is missing or not in that form
   */
  public static Calendar extractLoginTime(String loginTime)
  {
    if (loginTime == null)
    {
      return null;
    }
    try
    {
      Calendar cal = Calendar.getInstance();
      // The format is shared by all calls and is used only under its own lock, so concurrent SOAP
      // requests never parse with it at the same time.
      synchronized (sLoginTimeFormat)
      {
        cal.setTime(sLoginTimeFormat.parse(loginTime));
      }
      return cal;
    }
    catch (ParseException e)
    {
      // An unparsable time becomes null, which authenticate treats as a failed timestamp check.
      return null;
    }
  }

  /**
   * The test page: the service and whether its provider definition is valid, or
   * the page of the deployment property testPageURI, which finds the validation
   * errors and the loader in the request attributes.
   */
  private void showTestPage(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
    // Only a ServletProviderContext can switch the page off or name a custom page; any other
    // context gets the built-in page.
    ProviderContext ctx = mLoader.getProviderContext();
    String testPageURI = null;
    if (ctx instanceof ServletProviderContext)
    {
      if (!((ServletProviderContext)ctx).getShowTestPage())
      {
        res.sendError(HttpServletResponse.SC_FORBIDDEN);
        return;
      }
      testPageURI = ((ServletProviderContext)ctx).getTestPageURI();
    }
    // Validation runs only if the loader supports it; otherwise errors stays empty and the page
    // reports the definition as valid.
    ValidationError errors = new ValidationError();
    if (mLoader instanceof Validateable)
    {
      ((Validateable)mLoader).validate(null, errors);
    }
    // Both attributes are set before either branch, so the custom page and the built-in one see
    // the same data.
    req.setAttribute(HttpCommonConstants.VALIDATION_ERRORS, errors);
    req.setAttribute(HttpCommonConstants.PROVIDER_LOADER, mLoader);
    if (testPageURI != null)
    {
      // The forwarded request is a ProviderAdapterClosure that wraps the original request together
      // with this adapter and the target URI.
      SOAPContext.getServletContext().getRequestDispatcher(testPageURI)
        .forward(new ProviderAdapterClosure(this, req, testPageURI), res);
      return;
    }
    res.setContentType("text/html; charset=UTF-8");
    PrintWriter out = res.getWriter();
    out.println("<html><head><title>Provider Test Page</title></head><body>");
    // The service name and the error text are escaped because they are written into HTML.
    out.println("<h2>Provider service " + XMLUtil.escapeXML(ctx.getServiceName(), false) + "</h2>");
    out.println(errors.isEmpty() ? "<p>The provider definition is valid.</p>"
      : "<p>The provider definition has errors:</p><pre>" + XMLUtil.escapeXML(errors.toString(), false) + "</pre>");
    out.println("</body></html>");
  }

  /**
   * Checks the request against the shared key, if the service has one: its
   * timestamp (yyyy-MM-dd-HH:mm:ss) must be within maxTimeDifference of this
   * machine's clock and its checksum the HMAC of the timestamp with the key.
   */
  private void authenticate(AuthenticatedRequestInfo request)
    throws SOAPException, UnsupportedEncodingException, InvalidKeyException
  {
    // With no shared key, every request passes, whatever its timestamp and checksum.
    if (mSharedKey == null)
    {
      return;
    }
    String timestamp = request.getTimestamp();
    Calendar time = extractLoginTime(timestamp);
    // The window is symmetric, so timestamps ahead of or behind this clock both count. With the
    // default of 300000 ms, a request stamped 4 minutes ago passes and one stamped 6 minutes ago
    // fails; a missing or malformed timestamp fails too.
    if (time == null || Math.abs(System.currentTimeMillis() - time.getTimeInMillis()) > mMaxTimeDifference)
    {
      throw new SOAPException(SOAP_FAULT_PORTAL_AUTH_TIMESTAMP_FAILURE, SOAP_FAULT_AUTH_FAILURE);
    }
    // The HMAC covers the timestamp string exactly as it was sent, so the portal must sign the
    // same characters; a missing checksum compares unequal and fails.
    if (!HmacAuthenticater.getChecksum(mSharedKey, timestamp).equals(request.getChecksum()))
    {
      throw new SOAPException(SOAP_FAULT_PORTAL_AUTH_CHECKSUM_FAILURE, SOAP_FAULT_AUTH_FAILURE);
    }
  }

  /**
   * authenticate for the transport operations, which may throw only SOAPException.
   */
  private void authenticateTransport(AuthenticatedRequestInfo request) throws SOAPException
  {
    // Both checked exceptions from the HMAC become the checksum-failure fault, so the transport
    // operations need to declare only SOAPException.
    try
    {
      authenticate(request);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SOAPException(SOAP_FAULT_PORTAL_AUTH_CHECKSUM_FAILURE, SOAP_FAULT_AUTH_FAILURE);
    }
    catch (InvalidKeyException e)
    {
      throw new SOAPException(SOAP_FAULT_PORTAL_AUTH_CHECKSUM_FAILURE, SOAP_FAULT_AUTH_FAILURE);
    }
  }

  private ProviderInstance getProviderInstance(String providerId) throws ProviderException
  {
    // Each lookup passes mAutoReload, so the loader applies the reload setting read in init.
    return mLoader.getProviderInstance(providerId, mAutoReload);
  }

  /**
   * @return the portlet instance, if the user may run it
   */
  private PortletInstance getPortletInstance(String providerId, PortletInstanceInfo info, ProviderUser user)
    throws ProviderException, PortletException
  {
    PortletInstance inst = getProviderInstance(providerId)
      .getPortletInstance(info.getPortletId(), info.getInstanceName(), user);
    // Unlike isPortletRunnable, this treats a null instance as an error, so callers can use the
    // result directly.
    if (inst == null)
    {
      throw new AccessControlException("No access to portlet " + info.getPortletId());
    }
    return inst;
  }

  /**
   * @return the portlet instance for export and import, which are not made for a user
   */
  private PortletInstance getTransportInstance(String providerId, PortletInstanceInfo info)
    throws ProviderException, PortletException
  {
    // No ProviderUser is passed, and a null result is returned as is, without the access check
    // that getPortletInstance makes.
    return getProviderInstance(providerId)
      .getPortletInstance(info.getPortletId(), info.getInstanceName(), null, null, null, false);
  }

  /**
   * @return the user of a SOAP request
   */
  private static ProviderUser createUser(UserInfo ui)
  {
    // Both branches build on the current servlet request; a null UserInfo yields a user taken from
    // that request alone.
    HttpServletRequest req = SOAPContext.getServletRequest();
    if (ui == null)
    {
      return new ServletProviderUser(req);
    }
    // The login time string goes through extractLoginTime, so a malformed value gives a null time
    // rather than an error.
    return new ServletProviderUser(req, ui.getName(), ui.getUsername(), ui.getSubscriberId(),
      ui.getCompanyName(), ui.getAuthLevel(), ui.getMappedName(), extractLoginTime(ui.getLoginTime()),
      ui.getSessionId(), null);
  }

  private static PortletInfo toPortletInfo(PortletDefinition pd, String providerId, Locale locale)
  {
    PortletBean bean = new PortletBean();
    bean.setId(pd.getId());
    bean.setProviderId(providerId);
    bean.setName(pd.getName(locale));
    bean.setTitle(pd.getTitle(locale));
    bean.setShortTitle(pd.getShortTitle(locale));
    bean.setDescription(pd.getDescription(locale));
    bean.setTimeout(pd.getTimeout());
    bean.setTimeoutMsg(pd.getTimeoutMessage(locale));
    bean.setAcceptContentTypes(pd.getAcceptContentTypes());
    bean.setInputParameters(toParameterInfos(pd.getInputParameters(), locale));
    bean.setShowEdit(pd.hasShowEdit());
    bean.setShowEditDefault(pd.hasShowEditDefault());
    bean.setShowPreview(pd.hasShowPreview());
    bean.setShowLinkMode(pd.hasShowLink());
    bean.setCallIsRunnable(pd.callIsRunnable());
    bean.setCallGetPortlet(pd.callGetPortlet());
    // A definition without mobile flags is sent as 0.
    bean.setMobileFlags(pd.getMobileFlags() == null ? 0 : pd.getMobileFlags().getValue());
    bean.setPassAllUrlParams(pd.getPassAllUrlParams());
    bean.setCacheLevel(new Integer(pd.getCacheLevel()));
    bean.setRewriteUrls(pd.getRewriteUrls());
    EventDefinition[] events = pd.getEvents();
    // Events are set only when the definition has some; otherwise the bean's events are left as
    // the bean was constructed.
    if (events != null)
    {
      PortletEventInfo[] infos = new PortletEventInfo[events.length];
      for (int i = 0; i < events.length; i++)
      {
        infos[i] = new PortletEventBean(events[i].getName(), events[i].getDescription(locale),
          events[i].getDisplayName(locale), toParameterInfos(events[i].getParameters(), locale));
      }
      bean.setEvents(infos);
    }
    return bean;
  }

  private static PortletParameterInfo[] toParameterInfos(ParameterDefinition[] params, Locale locale)
  {
    // Null in gives null out, so a portlet or event without parameters sends none rather than an
    // empty array.
    if (params == null)
    {
      return null;
    }
    PortletParameterInfo[] infos = new PortletParameterInfo[params.length];
    for (int i = 0; i < params.length; i++)
    {
      infos[i] = new PortletParameterBean(params[i].getName(), params[i].getDescription(locale),
        params[i].getDisplayName(locale));
    }
    return infos;
  }

  /**
   * @return the locale of a name such as en, en_US or en-US; the default for none
   */
  private static Locale toLocale(String name)
  {
    // Underscores become hyphens for forLanguageTag, so en_US becomes en-US; null or empty gives
    // the JVM's default locale.
    return name == null || name.length() == 0 ? Locale.getDefault() : Locale.forLanguageTag(name.replace('_', '-'));
  }

  private static boolean flag(HttpServletRequest req, String name)
  {
    // An absent parameter reaches XMLUtil.getBooleanValue as null.
    return XMLUtil.getBooleanValue(req.getParameter(name));
  }

  private static int intParameter(HttpServletRequest req, String name, int defaultValue)
  {
    String value = req.getParameter(name);
    // Whitespace around the number is trimmed. An absent parameter gives the default, but a
    // present non-numeric one throws NumberFormatException.
    return value == null ? defaultValue : Integer.parseInt(value.trim());
  }
}
