package oracle.webdb.reformlet.api.el;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.api.layout.Layout;
import oracle.webdb.reformlet.definition.LayoutManager;

/**
 * EL representation of the layout's messages: a message of the layout's
 * resource bundle (<code>oracle.webdb.reformlet.plugin.layout.&lt;key&gt;.resource.&lt;key&gt;ResourceBundle</code>)
 * in the request's locale, by its key.
 */
public class ELResourceBundle extends HashMap
{
  private ResourceBundle mBundle;

  /**
   * @param request the request
   * @param lmgr the layout manager
   * @param layout the portlet's layout
   */
  public ELResourceBundle(HttpServletRequest request, LayoutManager lmgr, Layout layout)
  {
    String key = layout.getKey();
    // Key "HTML" loads oracle.webdb.reformlet.plugin.layout.HTML.resource.HTMLResourceBundle for
    // the request's locale. If no such bundle exists, getBundle throws MissingResourceException
    // and construction fails.
    mBundle = ResourceBundle.getBundle("oracle.webdb.reformlet.plugin.layout." + key + ".resource." + key
                                       + "ResourceBundle", request.getLocale());
  }

  /**
   * @param key a message's key
   * @return the message, or null
   */
  public Object get(Object key)
  {
    try
    {
      // A missing message key gives null instead of an exception.
      return mBundle.getString((String)key);
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }
}
