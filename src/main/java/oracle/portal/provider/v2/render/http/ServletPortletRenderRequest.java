/*
 * Turns a servlet request and response, carried in a RenderContext's attributes, into a portlet
 * render request. The constructor takes the request wrapper and the response out of a copy of
 * those attributes and copies the rest onto the request. It then stores itself, a closure around
 * the response and the original provider path as request attributes, so later code in the same
 * request can find them. Most getters delegate to the wrapped request or to the PortletReference.
 * Qualified parameter lookups pick a portlet-prefixed or plain name. Writers and content type go
 * to the original response unless setResponse installed an override, which resetResponse clears.
 */
package oracle.portal.provider.v2.render.http;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.http.ServletProviderSession;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;
import oracle.webdb.utils.SimpleStringBuffer;

public class ServletPortletRenderRequest
  implements PortletRenderRequest
{
  /**
   * Every parameter, header and attribute call goes through this wrapper, which comes from the
   * context attributes.
   */
  private ProviderRequestWrapper mServletRequest;
  private HttpServletResponse mServletResponse;
  private PortletReference mRef;
  private ProviderUser mUser;
  private RenderContext mRenderContext;
  /**
   * Stays null when there is no Accept header, and getAcceptContentTypes then fills in a
   * three-entry default.
   */
  private String[] mAcceptContentTypes;
  /**
   * Holds the media type without parameters, because setContentType cuts off everything from the
   * first ';'.
   */
  private String mContentType = "text/html";
  /**
   * This charset is added to every content type sent to the original response. It is replaced by
   * the x-oracle-portal-content-charset header when that header is present.
   */
  private String mCharacterEncoding = "utf-8";
  private ResourceBundle mProviderResource;
  /**
   * When non-null it takes over getWriter and lookups of the response attribute.
   */
  private HttpServletResponse mOverriddenResponse;
  
  public ServletPortletRenderRequest(PortletReference ref, ProviderUser user, RenderContext context)
  {
    mRef = ref;
    mUser = user;
    mRenderContext = context;
    // The copy lets the removals below leave the RenderContext's own attribute map unchanged.
    Map<String, Object> attribMap = new HashMap(context.getAttributes());     
    // Both required entries are removed from the copy so the loop below does not copy them again.
    // If either is missing, construction fails with a RuntimeException.
    mServletRequest = (ProviderRequestWrapper)attribMap.remove("oracle.portal.HttpServletRequest");
    if (mServletRequest == null) {
      throw new RuntimeException("ServletPortletRenderRequest constructor expects oracle.portal.HttpServletRequest attribute");
    }
    // The wrapper is stored under its own key, so code that reads this attribute gets the wrapper
    // rather than the raw request.
    mServletRequest.setAttribute("oracle.portal.HttpServletRequest", mServletRequest);
    mServletResponse = ((HttpServletResponse)attribMap.remove("oracle.portal.HttpServletResponse"));
    if (mServletResponse == null) {
      throw new RuntimeException("ServletPortletRenderRequest constructor expects oracle.portal.HttpServletResponse attribute");
    }
    

    // Code that reads the response attribute gets this closure, not the raw response. getAttribute
    // returns the override instead while one is set.
    mServletRequest.setAttribute("oracle.portal.HttpServletResponse", new ServletPortletRenderRequestClosure(this, mServletResponse));
    // Example: "/ctx" + "/servlet" + "/info" gives "/ctx/servlet/info". Path info is skipped when
    // it is null.
    SimpleStringBuffer buffer = new SimpleStringBuffer(100);
    buffer.append(mServletRequest.getContextPath());
    buffer.append(mServletRequest.getServletPath());
    String path = mServletRequest.getPathInfo();
    if (path != null) {
      buffer.append(path);
    }
    mServletRequest.setAttribute("oracle.portal.provider.v2.OriginalProviderPath", buffer.toString());
    

    Iterator iter = attribMap.entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry entry = (Map.Entry)iter.next();
      mServletRequest.setAttribute((String)entry.getKey(), entry.getValue());
    }
    // This is set after the copy loop, so a context attribute with the same name cannot replace
    // it.
    mServletRequest.setAttribute("oracle.portal.PortletRenderRequest", this);
    

    // Both header readers run here, before any setContentType call, which depends on the charset
    // they set.
    setAcceptContentTypes(mServletRequest);
    setDefaultCharacterEncoding(mServletRequest);
    
    mServletRequest.setAttribute("oracle.portal.provider.v2.isPortlet", Boolean.TRUE);
  }
  
  public RenderContext getRenderContext()
  {
    return mRenderContext;
  }
  
  public int getMode()
  {
    return mRenderContext.getMode();
  }
  
  public String getRequestURL()
    throws IllegalStateException
  {
    StringBuffer requestURL = new StringBuffer().append(getScheme()).append("://").append(getServerName()).append(":").append(getServerPort()).append(mServletRequest.getRequestURI());
    String queryString = mServletRequest.getQueryStringFromBody();
    // The query string comes from the wrapper's getQueryStringFromBody, and '?' is added only when
    // that string is non-empty.
    if ((queryString == null) || (queryString.length() <= 0)) {
      return requestURL.toString();
    }
    requestURL.append("?");
    requestURL.append(queryString);
    return requestURL.toString();
  }
  
  public String[] getAcceptContentTypes()
    throws IllegalStateException
  {
    if (mAcceptContentTypes == null)
    {
      // This default applies only when no Accept header was seen, and its first entry becomes the
      // preferred type.
      mAcceptContentTypes = new String[3];
      mAcceptContentTypes[0] = "text/html";
      mAcceptContentTypes[1] = "text/vnd.oracle.mobilexml";
      mAcceptContentTypes[2] = "text/xml";
    }
    return mAcceptContentTypes;
  }
  
  public String getPreferredContentType()
    throws IllegalStateException
  {
    // Returns the first Accept token exactly as it was split, so it can carry parameters or
    // leading spaces. Header order decides, not quality values.
    return getAcceptContentTypes()[0];
  }
  
  public PortletReference getPortletReference()
  {
    return mRef;
  }
  
  public PortletInstance getPortletInstance()
  {
    return mRef.getPortletInstance();
  }
  
  public ProviderUser getUser()
  {
    return mUser;
  }
  
  public String getOriginalHeader(String name)
  {
    String value = null;
    // For Accept and User-Agent, an X-Oracle-Orig-* header wins, with the plain header as
    // fallback. Name matching is case-insensitive, and any other name is read directly.
    if (name.equalsIgnoreCase("Accept"))
    {
      value = mServletRequest.getHeader("X-Oracle-Orig-Accept");
      if (value == null) {
        value = mServletRequest.getHeader("Accept");
      }
    }
    else if (name.equalsIgnoreCase("User-Agent"))
    {
      value = mServletRequest.getHeader("X-Oracle-Orig-User-Agent");
      if (value == null) {
        value = mServletRequest.getHeader("User-Agent");
      }
    }
    else
    {
      value = mServletRequest.getHeader(name);
    }
    return value;
  }
  
  public ProviderInstance getProviderInstance()
  {
    return mRef.getProviderInstance();
  }
  
  public PortletDefinition getPortletDefinition()
  {
    return mRef.getPortletDefinition();
  }
  
  public String getScheme()
  {
    return mServletRequest.getScheme();
  }
  
  public String getUserAgent()
  {
    return mServletRequest.getHeader("User-Agent");
  }
  
  public String getServerName()
  {
    return mServletRequest.getServerName();
  }
  
  public int getServerPort()
  {
    return mServletRequest.getServerPort();
  }
  
  public String getParameter(String name)
  {
    return mServletRequest.getParameter(name);
  }
  








  /**
   * Reads the portlet-qualified name when there is no page reference, when the definition passes
   * all URL parameters, or when the mode is not 1. Only mode 1 with pass-all off reads the plain
   * name.
   */
  public String getQualifiedParameter(String name)
  {
    try
    {
      // throws IllegalStateException when there is no page reference
      getRenderContext().getPortletPageReference();
      if ((getPortletDefinition().getPassAllUrlParams()) || (1 != getMode())) {
        return getParameter(PortletRendererUtil.portletParameter(this, name));
      }
      return getParameter(name);
    }
    catch (IllegalStateException e) {}
    // Reached only when there is no page reference, and then the qualified name is always used.
    return getParameter(PortletRendererUtil.portletParameter(this, name));
  }
  
  public String[] getParameterValues(String name)
  {
    return mServletRequest.getParameterValues(name);
  }
  
  /**
   * Uses the same name choice as getQualifiedParameter, but returns every value for the chosen
   * name.
   */
  public String[] getQualifiedParameterValues(String name)
  {
    try
    {
      // throws IllegalStateException when there is no page reference
      getRenderContext().getPortletPageReference();
      if ((getPortletDefinition().getPassAllUrlParams()) || (1 != getMode())) {
        return getParameterValues(PortletRendererUtil.portletParameter(this, name));
      }
      return getParameterValues(name);
    }
    catch (IllegalStateException e) {}
    return getParameterValues(PortletRendererUtil.portletParameter(this, name));
  }
  
  public Enumeration getParameterNames()
  {
    return mServletRequest.getParameterNames();
  }
  
  /**
   * Filters parameter names by a prefix. With a page reference the prefix is "_piref" + ref + ".";
   * without one it is providerId.portletId.instanceName. followed by a dot. Mode 1 with pass-all
   * off returns all names unfiltered. Example: ref "12" gives "_piref12.", which matches
   * "_piref12.page" but not "_piref123.x".
   */
  public Enumeration getQualifiedParameterNames()
  {
    String prefix;
    try
    {
      String ref = getRenderContext().getPortletPageReference();
      if ((!getPortletDefinition().getPassAllUrlParams()) && (1 == getMode())) {
        return getParameterNames();
      }
      prefix = new StringBuffer().append("_piref").append(ref).append(".").toString();
    }
    catch (IllegalStateException e) {
      prefix = new StringBuffer().append(mRef.getProviderId()).append(".").append(mRef.getPortletId()).append(".").append(mRef.getInstanceName()).append(".").toString();
    }
    Enumeration e = getParameterNames();
    // Matching names keep the request's enumeration order, and the result is an empty enumeration
    // when none match.
    Vector params = new Vector(20);
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      if (key.startsWith(prefix)) {
        params.addElement(key);
      }
    }
    return params.elements();
  }
  
  public void setContentType(String contentType)
  {
    // A null type is ignored and leaves both the stored type and the responses unchanged.
    if (contentType == null) {
      return;
    }
    // Example: "text/xml; charset=x" is stored as "text/xml", and the original response receives
    // "text/xml;charset=" plus mCharacterEncoding.
    int index = contentType.indexOf(";");
    if (index == -1)
    {
      mContentType = contentType;
    }
    else
    {
      mContentType = contentType.substring(0, index);
    }
    mServletResponse.setContentType(new StringBuffer().append(mContentType).append(";charset=").append(mCharacterEncoding).toString());
    // The override receives the full, unstripped string, not the rebuilt one.
    if (mOverriddenResponse != null) {
      mOverriddenResponse.setContentType(contentType);
    }
  }
  
  public String getContentType()
  {
    return mContentType;
  }
  
  public PrintWriter getWriter(String contentType)
    throws IOException
  {
    // The content type is set first, so the charset is in place before the writer is created.
    setContentType(contentType);
    return getWriter();
  }
  
  public PrintWriter getWriter()
    throws IOException
  {
    return mOverriddenResponse != null ? mOverriddenResponse.getWriter() : mServletResponse.getWriter();
  }
  
  public Locale getLocale()
  {
    return mServletRequest.getLocale();
  }
  
  public Enumeration getLocales()
  {
    return mServletRequest.getLocales();
  }
  
  public Locale getDefaultLocale()
  {
    return mRef.getPortletInstance().getDefaultLocale();
  }
  
  public ResourceBundle getProviderResource()
  {
    // The bundle is loaded once and cached, using the request locale or else the JVM default,
    // through the context class loader. Later locale changes are not seen.
    if (mProviderResource == null)
    {
      Locale locale = getLocale();
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (locale != null) {
        mProviderResource = ResourceBundle.getBundle("oracle.portal.provider.v2.resource.ProviderBundle", locale, cl);
      } else {
        mProviderResource = ResourceBundle.getBundle("oracle.portal.provider.v2.resource.ProviderBundle", Locale.getDefault(), cl);
      }
    }
    return mProviderResource;
  }
  
  public ProviderSession getSession()
  {
    return ServletProviderSession.getAttachedSession(mServletRequest);
  }
  
  public Object[] getCookies()
  {
    return mServletRequest.getCookies();
  }
  
  public void setAttribute(String name, Object value)
  {
    mServletRequest.setAttribute(name, value);
  }
  
  public Object getAttribute(String name)
  {
    // For the response key this returns the override while one is set. Otherwise it returns
    // whatever the request holds, which the constructor set to the closure.
    return (mOverriddenResponse != null) && (name.equals("oracle.portal.HttpServletResponse")) ? mOverriddenResponse : mServletRequest.getAttribute(name);
  }
  
  public Enumeration getAttributeNames()
  {
    return mServletRequest.getAttributeNames();
  }
  
  public void removeAttribute(String name)
  {
    mServletRequest.removeAttribute(name);
  }
  
  public String getURLCharSet()
  {
    return mServletRequest.getURLCharSet();
  }
  
  /**
   * Redirects writers, content type and the response attribute to the given response until
   * resetResponse. The original response still gets setContentType calls.
   */
  protected void setResponse(HttpServletResponse response)
  {
    mOverriddenResponse = response;
  }
  
  protected void resetResponse()
  {
    mOverriddenResponse = null;
  }
  
  protected void setAcceptContentTypes(HttpServletRequest req)
  {
    // The header is split on commas with no trimming or weighting. Example: "text/html, text/xml"
    // gives ["text/html", " text/xml"]. An absent or empty header leaves the field null, so the
    // defaults apply.
    String accept = req.getHeader("Accept");
    if ((accept == null) || (accept.length() == 0)) {
      return;
    }
    StringTokenizer tokenizer = new StringTokenizer(accept, ",");
    
    mAcceptContentTypes = new String[tokenizer.countTokens()];
    int i = 0;
    while (tokenizer.hasMoreTokens()) {
      mAcceptContentTypes[(i++)] = tokenizer.nextToken();
    }
  }
  




  protected void setDefaultCharacterEncoding(HttpServletRequest req)
  {
    String defaultCharset = req.getHeader("x-oracle-portal-content-charset");
    // A header that is present replaces the utf-8 default, and an empty value is taken as it is.
    if (defaultCharset != null) {
      mCharacterEncoding = defaultCharset;
    }
  }
}
