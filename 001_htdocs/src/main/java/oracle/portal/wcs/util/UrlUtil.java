package oracle.portal.wcs.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds URL query strings.
 */
public class UrlUtil
{
  /**
   * @param params names and values
   * @return the query string name=value&amp;name2=value2, URL-encoded in UTF-8
   */
  public static String paramsToString(Map params)
  {
    StringBuffer sb = new StringBuffer();
    try
    {
      for (Iterator it = params.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry) it.next();
        if (sb.length() > 0)
        {
          sb.append('&');
        }
        sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
          .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
      }
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.toString());
    }
    return sb.toString();
  }
}
