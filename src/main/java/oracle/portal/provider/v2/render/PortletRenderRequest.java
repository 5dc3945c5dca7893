package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.personalize.PortletReference;

/**
 * A request to render a portlet: the portlet, the user, the render context,
 * the request parameters and the writer for the markup.
 */
public interface PortletRenderRequest
{
  /** @return the render context the portal sent */
  public RenderContext getRenderContext();

  /** @return the render mode: 1 show, 2 about, 3 edit, 4 help, 5 edit defaults, 6 details, 7 preview, 8 link */
  public int getMode();

  /** @return the URL of the request */
  public String getRequestURL();

  /** @return the content types the client accepts */
  public String[] getAcceptContentTypes();

  /** @return the content type the client prefers */
  public String getPreferredContentType();

  /** @return the reference of the portlet rendered */
  public PortletReference getPortletReference();

  /** @return the portlet instance rendered */
  public PortletInstance getPortletInstance();

  /** @return the user */
  public ProviderUser getUser();

  /** @return a header of the original client request */
  public String getOriginalHeader(String name);

  /** @return the provider instance */
  public ProviderInstance getProviderInstance();

  /** @return the portlet definition */
  public PortletDefinition getPortletDefinition();

  /** @return the scheme of the request */
  public String getScheme();

  /** @return the client's user agent */
  public String getUserAgent();

  /** @return the server name of the request */
  public String getServerName();

  /** @return the server port of the request */
  public int getServerPort();

  /** @return a request parameter */
  public String getParameter(String name);

  /** @return a parameter qualified with the portlet instance's reference */
  public String getQualifiedParameter(String name);

  /** @return the values of a request parameter */
  public String[] getParameterValues(String name);

  /** @return the values of a qualified parameter */
  public String[] getQualifiedParameterValues(String name);

  /** @return the names of the request parameters */
  public Enumeration getParameterNames();

  /** @return the names of the qualified parameters, unqualified */
  public Enumeration getQualifiedParameterNames();

  /** Sets the content type of the response. */
  public void setContentType(String contentType);

  /** @return the content type of the response */
  public String getContentType();

  /** @return the writer for the markup, after setting the content type */
  public PrintWriter getWriter(String contentType) throws IOException;

  /** @return the writer for the markup */
  public PrintWriter getWriter() throws IOException;

  /** @return the locale to render in */
  public Locale getLocale();

  /** @return the locales the client accepts */
  public Enumeration getLocales();

  /** @return the portlet's default locale */
  public Locale getDefaultLocale();

  /** @return the provider's resource bundle for the locale */
  public ResourceBundle getProviderResource();

  /** @return the provider session of the user, or null */
  public ProviderSession getSession();

  /** @return the cookies of the request */
  public Object[] getCookies();

  /** Stores a request attribute. */
  public void setAttribute(String name, Object value);

  /** @return a request attribute */
  public Object getAttribute(String name);

  /** @return the names of the request attributes */
  public Enumeration getAttributeNames();

  /** Removes a request attribute. */
  public void removeAttribute(String name);

  /** @return the character set of URLs */
  public String getURLCharSet();
}
