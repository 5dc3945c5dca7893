package oracle.webdb.provider.v2.utils.http;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * The portal's request as the provider sees it: secure when it came in on
 * one of the provider's https ports, with the URL character set the portal
 * names, and with the local parameters a renderer adds from the provider
 * definition ahead of the request's own.
 */
public class ProviderRequestWrapper extends HttpServletRequestWrapper
{
  /**
   * This can only make the request secure. When it is false, the wrapped request decides.
   */
  private boolean mSecure;
  /**
   * Maps a name to a String[] of local values, held in the order they were added.
   */
  private Map mLocalParameters = new HashMap();

  /**
   * @param request the portal's request
   * @param secure true if the request came in on an https port
   */
  public ProviderRequestWrapper(HttpServletRequest request, boolean secure)
  {
    super(request);
    mSecure = secure;
  }

  /**
   * @return true if the request came in on an https port
   */
  public boolean isSecure()
  {
    // True if either source says so. The wrapper can add security but never take it away.
    return mSecure || super.isSecure();
  }

  /**
   * @return "https" for a secure request, else the request's scheme
   */
  public String getScheme()
  {
    // This forces "https" even when the wrapped request reports "http".
    return mSecure ? "https" : super.getScheme();
  }

  /**
   * @return the character set the portal encodes URL parameters in
   *   (its content charset header, by default ISO-8859-1)
   */
  public String getURLCharSet()
  {
    String charSet = getHeader(HttpCommonConstants.HTTP_PORTAL_CONTENT_CHARSET);
    // With no content charset header, the default charset is used.
    return (charSet == null) ? HttpCommonConstants.HTTP_DEFAULT_CHARSET : charSet;
  }

  /**
   * Gives the portal's parameters, whether sent in the URL or in a form
   * body, as a query string encoded in the URL character set.
   * @return the query string, empty if there are no parameters
   */
  public String getQueryStringFromBody()
  {
    SimpleStringBuffer query = new SimpleStringBuffer(200);
    String charSet = getURLCharSet();
    try
    {
      // Only the request's own parameters are read; local parameters never appear in this string.
      Iterator entries = super.getParameterMap().entrySet().iterator();
      while (entries.hasNext())
      {
        Map.Entry entry = (Map.Entry)entries.next();
        String name = HTTPUtils.encode((String)entry.getKey(), charSet);
        String[] values = (String[])entry.getValue();
        for (int i = 0; i < values.length; i++)
        {
          // The separator goes only between pairs. Several values give repeated names, so a=1,2
          // becomes "a=1&a=2". No parameters give "".
          if (query.length() > 0)
          {
            query.append('&');
          }
          query.append(name).append('=').append(HTTPUtils.encode(values[i], charSet));
        }
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // An unknown charset named in the portal's header ends up here.
      throw new IllegalStateException(e.getMessage());
    }
    return query.toString();
  }

  /**
   * Adds a parameter that comes before the request's own values of that name.
   * @param name the parameter name
   * @param value its value
   */
  public void addLocalParameter(String name, String value)
  {
    // Each call builds a new array with the value added at the end, so repeated calls keep their
    // order.
    mLocalParameters.put(name, concat((String[])mLocalParameters.get(name), new String[] { value }));
  }

  /**
   * @return the first local value of the parameter, else the request's
   */
  public String getParameter(String name)
  {
    String[] values = getParameterValues(name);
    // The first local value wins over the request's own value; null means the name exists in
    // neither.
    return (values == null) ? null : values[0];
  }

  /**
   * @return the local values of the parameter followed by the request's
   */
  public String[] getParameterValues(String name)
  {
    // Null only when the name is neither local nor in the request.
    return concat((String[])mLocalParameters.get(name), super.getParameterValues(name));
  }

  /**
   * @return the names of the local and the request's parameters
   */
  public Enumeration getParameterNames()
  {
    // The names come from the merged map, so local-only names are included.
    return Collections.enumeration(getParameterMap().keySet());
  }

  /**
   * @return the local and the request's parameters
   */
  public Map getParameterMap()
  {
    // The copy keeps the request's own order. Local names already present are updated in place,
    // and new ones are added at the end.
    Map all = new LinkedHashMap(super.getParameterMap());
    Iterator entries = mLocalParameters.entrySet().iterator();
    while (entries.hasNext())
    {
      Map.Entry entry = (Map.Entry)entries.next();
      // Local values go first: local x=[L] with request x=[R] gives [L, R].
      all.put(entry.getKey(), concat((String[])entry.getValue(), (String[])all.get(entry.getKey())));
    }
    return Collections.unmodifiableMap(all);
  }

  // The first values, in a new array, followed by the second (either may be
  // null); the second alone when there are no first ones.
  private static String[] concat(String[] first, String[] second)
  {
    // With no first values, the second array itself is returned, not a copy.
    if (first == null)
    {
      return second;
    }
    String[] values = new String[first.length + ((second == null) ? 0 : second.length)];
    System.arraycopy(first, 0, values, 0, first.length);
    if (second != null)
    {
      System.arraycopy(second, 0, values, first.length, second.length);
    }
    return values;
  }
}
