package oracle.portal.wcs.client;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * The Studio's script (js.jsp): the functions of its toolbar and page
 * frames, from the resource studio.js beside this class.
 */
public class StudioJsJsp extends StudioJsp
{
  private static StudioJsJsp sInstance = new StudioJsJsp();

  /**
   * @return the script page's instance
   */
  public static StudioJsJsp getStudioJsInstance()
  {
    return sInstance;
  }

  /**
   * Writes the script.
   * @return null: the script shows no node
   */
  public String handleStudioAction(HttpServletRequest request, HttpServletResponse response,
    String contentType, JspWriter out) throws Exception
  {
    // Set before anything is written, so that it applies to the response.
    response.setContentType(contentType);
    // Loaded beside this class's package. If studio.js is missing, getResourceAsStream returns
    // null and the reader's constructor throws NullPointerException.
    Reader in = new InputStreamReader(StudioJsJsp.class.getResourceAsStream("studio.js"), "UTF-8");
    try
    {
      char[] buf = new char[4096];
      // read returns -1 at the end; with a non-empty buffer it never returns 0.
      for (int n; (n = in.read(buf)) > 0;)
      {
        out.write(buf, 0, n);
      }
    }
    finally
    {
      in.close();
    }
    return null;
  }
}
