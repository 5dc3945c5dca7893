package oracle.portal.wcs.util;

import java.util.Iterator;
import java.util.Map;

import oracle.webdb.utils.HTTPUtils;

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
    for (Iterator it = params.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      // The separator goes before every entry but the first, as in a=1&b=2. Order follows the
      // map's iteration.
      if (sb.length() > 0)
      {
        sb.append('&');
      }
      // A null key or value goes in as the text "null", by String.valueOf.
      sb.append(HTTPUtils.encodeUTF(String.valueOf(entry.getKey()))).append('=')
        .append(HTTPUtils.encodeUTF(String.valueOf(entry.getValue())));
    }
    return sb.toString();
  }
}
