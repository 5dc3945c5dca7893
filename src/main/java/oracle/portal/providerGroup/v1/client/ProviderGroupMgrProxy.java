package oracle.portal.providerGroup.v1.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.portal.providerGroup.v1.InitializationException;
import oracle.portal.providerGroup.v1.PropertyStore;
import oracle.portal.providerGroup.v1.ProviderGroup;
import oracle.portal.providerGroup.v1.ProviderGroupException;
import oracle.portal.providerGroup.v1.ProviderGroupManager;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.utils.soap.SOAPException;
import oracle.webdb.provider.v2.utils.soap.SOAPProcessor;
import oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages;
import oracle.webdb.utils.ErrorLog;
import oracle.xml.parser.v2.XMLDocument;

/**
 * The client of a provider group service: a ProviderGroupManager whose calls
 * go over SOAP to the service at the URL of the property <code>pg_url</code>,
 * through the HTTP proxy of <code>proxy_server</code> and <code>proxy_port</code>
 * when they are given.
 */
public class ProviderGroupMgrProxy implements ProviderGroupManager
{
  private static final String PG_URL = "pg_url";
  private static final String PROXY_SERVER = "proxy_server";
  private static final String PROXY_PORT = "proxy_port";
  private static final String SERVICE_NAMESPACE = "http://www.oracle.com/portal/providerGroup/v1";
  private static final String SERVICE_PREFIX = "pg";
  private static final String GET_PROVIDER_GROUP = "getProviderGroup";
  private static final String CHARSET = "UTF-8";

  private URL mUrl;
  private Proxy mProxy = Proxy.NO_PROXY;
  private ErrorLog mErrorLog;
  /**
   * The answer names interface types such as ProviderGroup. This subclass maps each one to a
   * concrete class that can be built and filled.
   */
  private SOAPProcessor mProcessor = new SOAPProcessor(SERVICE_NAMESPACE)
  {
    // The provider group types are interfaces without the Info suffix:
    // read each into its Default class, ProviderGroup into DefaultProviderGroup
    protected Class getConcreteImplementation(Class objectClass)
    {
      // Concrete classes are handled as the base processor handles them.
      if (!objectClass.isInterface())
      {
        return super.getConcreteImplementation(objectClass);
      }
      String name = objectClass.getName();
      int dot = name.lastIndexOf('.');
      try
      {
        // For example, oracle.portal.providerGroup.v1.ProviderMetadata becomes
        // oracle.portal.providerGroup.v1.DefaultProviderMetadata. Each Default class must sit in
        // the same package as its interface.
        return Class.forName(name.substring(0, dot + 1) + "Default" + name.substring(dot + 1));
      }
      catch (ClassNotFoundException e)
      {
        // An interface with no Default class maps to null.
        return null;
      }
    }
  };

  /**
   * Reads the service's URL and the proxy settings.
   * @param propertyStore gives <code>pg_url</code> (required), <code>proxy_server</code>
   *   and <code>proxy_port</code> (default 80)
   * @param errorLog where the failed calls are logged
   * @throws InitializationException when <code>pg_url</code> is missing or no URL
   */
  public void initialize(PropertyStore propertyStore, ErrorLog errorLog)
    throws InitializationException
  {
    // This is set before anything can throw. Both this and mUrl must be set before
    // getProviderGroup is called.
    mErrorLog = errorLog;
    String url = propertyStore.getPropertyValue(PG_URL);
    if (url == null)
    {
      throw new InitializationException(getMessage(ProviderGroupMessages.INIT_PROPERTY_NOT_DEFINIED,
        new Object[] {PG_URL}));
    }
    try
    {
      mUrl = new URL(url);
    }
    catch (MalformedURLException e)
    {
      throw new InitializationException(getMessage(ProviderGroupMessages.INVALID_URL_ERROR,
        new Object[] {url, PG_URL}));
    }
    String proxyServer = propertyStore.getPropertyValue(PROXY_SERVER);
    // proxy_port is read only when proxy_server is given. Without proxy_server, calls go direct
    // through Proxy.NO_PROXY. A proxy_port that is not a number throws NumberFormatException from
    // parseInt.
    if (proxyServer != null)
    {
      String proxyPort = propertyStore.getPropertyValue(PROXY_PORT);
      mProxy = new Proxy(Proxy.Type.HTTP,
        new InetSocketAddress(proxyServer, (proxyPort == null) ? 80 : Integer.parseInt(proxyPort)));
    }
  }

  /**
   * Calls the service's <code>getProviderGroup</code>.
   * @param name the group's name
   * @return the group with its providers
   * @throws ProviderGroupException when the call fails, the service answers
   *   a SOAP fault or an answer that is not a provider group
   */
  public ProviderGroup getProviderGroup(String name) throws ProviderGroupException
  {
    InputStream in;
    try
    {
      // The request is built from the interface method, so GET_PROVIDER_GROUP and the parameter
      // types must match ProviderGroupManager.getProviderGroup(String).
      Method method = ProviderGroupManager.class.getMethod(GET_PROVIDER_GROUP, new Class[] {String.class});
      XMLDocument request = mProcessor.generateRequest(SERVICE_NAMESPACE, SERVICE_PREFIX, method,
        new Object[] {name});
      HttpURLConnection conn = (HttpURLConnection)mUrl.openConnection(mProxy);
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      // The body is printed in CHARSET below, so both headers must name that same charset.
      conn.setRequestProperty("Content-Type", "text/xml; charset=" + CHARSET);
      conn.setRequestProperty("x-oracle-portal-content-charset", CHARSET);
      conn.setRequestProperty(SOAPProcessor.HTTP_HEADER_SOAP_ACTION, mProcessor.getSOAPActionHeader());
      OutputStream out = conn.getOutputStream();
      request.print(out, CHARSET);
      // The request body must be written and closed before the answer is read. An HTTP error
      // status makes getInputStream throw, and that is reported as a failed call.
      out.close();
      in = conn.getInputStream();
    }
    catch (Throwable e)
    {
      // Reflection, connection and I/O failures are all logged and turned into one
      // ProviderGroupException.
      throw error(getMessage(ProviderGroupMessages.REMOTE_METHOD_INV_ERROR,
        new Object[] {GET_PROVIDER_GROUP}), e);
    }
    try
    {
      // A parse failure or an answer of the wrong type falls through to the Throwable catch below.
      XMLDocument response = XMLUtil.parseDocument(in, System.err);
      return (ProviderGroup)mProcessor.handleResponse(ProviderGroup.class, response);
    }
    catch (SOAPException e)
    {
      // This catch must stay before the catch of Throwable.
      throw error(getMessage(ProviderGroupMessages.SOAP_FAULT,
        new Object[] {GET_PROVIDER_GROUP, mUrl}), e);
    }
    catch (Throwable e)
    {
      throw error(getMessage(ProviderGroupMessages.ERROR_GETTING_PG_DATA, null), e);
    }
    finally
    {
      try
      {
        // in is set only when the first block completed, so it is never null here.
        in.close();
      }
      catch (IOException e)
      {
        // ignore
      }
    }
  }

  // Logs a failed call with its cause and gives the exception to throw
  private ProviderGroupException error(String message, Throwable cause)
  {
    // The cause goes only to the log, because the exception carries just the message.
    mErrorLog.log(message, cause);
    return new ProviderGroupException(message);
  }

  private static String getMessage(String key, Object[] args)
  {
    // The bundle is looked up for the default locale each time a message is built.
    String text = ResourceBundle.getBundle(ProviderGroupMessages.CLASS_NAME).getString(key);
    // With no args the text is used as it is, so MessageFormat quoting does not apply to it.
    return (args == null) ? text : MessageFormat.format(text, args);
  }
}
