/*
 * Holds the fixed header and request-parameter names the provider adapter reads, each as a public
 * static final String used through the class name. SOAPServlet uses three of them. It tags each
 * request's log context with the portlet instance name. For plain HTTP requests it reads the
 * service id parameter, falling back to the URL path when that parameter is absent or equals the
 * portal namespace. When the path is empty or just "/", it builds "urn:_default" from the default
 * service name.
 */
package oracle.webdb.provider.v2.adapter;

public class HttpConstants
{

  /**
   * SOAPServlet reads this header through its own private copy of the same name. The value has the
   * form id,sequence, and the servlet increments the sequence, so "abc,4" becomes "abc,5". A value
   * without a comma, or with a non-numeric sequence, is kept as it came.
   */
  public static final String REQUEST_ID_HEADER = "Oracle-ECID";

  public static final String REQUEST_PARAM_ACTION = "_action";
  public static final String REQUEST_PARAM_PROVIDER_ID = "_provider_id";
  public static final String REQUEST_PARAM_PORTLET_ID = "_portlet_id";
  /**
   * SOAPServlet puts this parameter's value, which may be null when absent, as the "instance"
   * entry of the MessageContext it attaches to the logging thread.
   */
  public static final String REQUEST_PARAM_PORTLET_INSTANCE = "_instance_name";
  public static final String REQUEST_PARAM_RENDER_MODE = "_render_mode";
  public static final String REQUEST_PARAM_LOGIN_TIME = "_logintime";
  public static final String REQUEST_PARAM_AUTH_LEVEL = "_auth_level";
  public static final String REQUEST_PARAM_USER = "_user";
  public static final String REQUEST_PARAM_USERNAME = "_username";
  public static final String REQUEST_PARAM_SUBSCRIBER_ID = "_subscriber_id";
  public static final String REQUEST_PARAM_COMPANY_NAME  = "_company_name";
  public static final String REQUEST_PARAM_MAPPED_USER   = "_mapped_user";
  public static final String REQUEST_PARAM_SESSION_ID   = "_sessionid";

  public static final String REQUEST_PARAM_PAGE_URL = "_page_url";
  public static final String REQUEST_PARAM_DESIGN_URL = "_design_url";
  public static final String REQUEST_PARAM_BACK_URL = "_back_url";
  public static final String REQUEST_PARAM_LOGIN_URL = "_login_url";
  public static final String REQUEST_PARAM_EVENT_URL = "_event_url";

  public static final String REQUEST_PARAM_HAS_TITLE = "_has_title";
  public static final String REQUEST_PARAM_HAS_BORDER = "_border";
  public static final String REQUEST_PARAM_HAS_DETAILS = "_details";
  public static final String REQUEST_PARAM_HAS_EDIT = "_edit";
  public static final String REQUEST_PARAM_HAS_HELP = "_help";
  public static final String REQUEST_PARAM_HAS_ABOUT = "_about";
  public static final String REQUEST_PARAM_HAS_COLLAPSE = "_collapse";
  public static final String REQUEST_PARAM_HAS_REFRESH_PORTLET = "_refresh_portlet";
  public static final String REQUEST_PARAM_PORTLET_REFRESH_URL = "_refresh_portlet_url";
  public static final String REQUEST_PARAM_HAS_REMOVE = "_remove";
  public static final String REQUEST_PARAM_IS_COLLAPSED = "_collapsed";
  public static final String REQUEST_PARAM_PORTLET_TEMPLATE = "_portlet_template";
  public static final String REQUEST_PARAM_PORTAL_CONFIG = "_portal_config";
  // max-age (in seconds) to be sent in the http header
  public static final String REQUEST_PARAM_WC_MAX_EXPIRES = "_wc_max_exp";

  // flag determining whether urls should be rewritten
  public static final String REQUEST_PARAM_IS_REWRITE_URLS = "_rewrite_urls";

  public static final String REQUEST_PARAM_HEIGHT = "_height";
  /**
   * The service request parameter - "_service_id"
   * id of the service we are dealing with
   */
  public static final String REQUEST_PARAM_SERVICE_ID = "_service_id";

  /**
   * The request parameter that holds the url of
   * the remote resource to proxy the response stream from.
   */
  public static final String REQUEST_PARAM_RESOURCE_PROXY = "_resource_proxy";

  /**
   * The default name of the service
   */
  public static final String DEFAULT_SERVICE_NAME = "_default";

  
}
