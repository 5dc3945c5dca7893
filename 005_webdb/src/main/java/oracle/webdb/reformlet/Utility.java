package oracle.webdb.reformlet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * String helpers of the reformlet (OmniPortlet) classes, among them the
 * substitution of the <code>##name##</code> parameters.
 */
public class Utility
{
  /**
   * @param parts the strings
   * @return the strings joined, a null one as "null"
   */
  public static String concatenateStrings(String... parts)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < parts.length; i++)
    {
      sb.append(parts[i]);
    }
    return sb.toString();
  }

  /**
   * Replaces each <code>##name##</code> of the text that the map has a value
   * for by the value (the first of a String[] value); the others stay.
   * @param text the text, or null
   * @param params the parameters by name
   * @return the text with the values in it, or null
   */
  public static String substituteParamValue(String text, Map params)
  {
    if (text == null || params == null)
    {
      return text;
    }
    StringBuffer sb = new StringBuffer();
    int from = 0;
    for (int start = text.indexOf("##"); start >= 0; start = text.indexOf("##", from))
    {
      int end = text.indexOf("##", start + 2);
      if (end < 0)
      {
        break;
      }
      Object value = params.get(text.substring(start + 2, end));
      if (value instanceof String[])
      {
        value = ((String[])value).length > 0 ? ((String[])value)[0] : "";
      }
      if (value == null)
      {
        // not a parameter: go on from its closing ##
        sb.append(text.substring(from, end));
        from = end;
        continue;
      }
      sb.append(text.substring(from, start)).append(value);
      from = end + 2;
    }
    return sb.append(text.substring(from)).toString();
  }

  /**
   * @param text the text, or null
   * @return the names of the <code>##name##</code> parameters in the text, each once
   */
  public static List getParamList(String text)
  {
    List names = new ArrayList();
    int end = -2;
    for (int start = (text == null) ? -1 : text.indexOf("##"); start >= 0; start = text.indexOf("##", end + 2))
    {
      end = text.indexOf("##", start + 2);
      if (end < 0)
      {
        break;
      }
      String name = text.substring(start + 2, end);
      if (name.length() > 0 && !names.contains(name))
      {
        names.add(name);
      }
    }
    return names;
  }
}
