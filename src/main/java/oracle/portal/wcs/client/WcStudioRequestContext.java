package oracle.portal.wcs.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.util.LocaleUtil;

/**
 * What a request to the Web Clipping Studio's pages says about the user, and
 * the Studio's model that initWcs keeps in the user's session: the clipping
 * being edited, where the Studio starts and returns to, the pages browsed
 * (nodes, each with the request that fetched it and the node it was reached
 * from) and the section chosen.
 */
public class WcStudioRequestContext implements Serializable
{
  private Locale mLocale;
  private ClippingKey mClippingKey;
  /** Where the Studio starts, the portal's URL it returns to, and the seconds a fetch may take (0: no limit of its own). */
  String mStartUrl;
  String mBackUrl;
  int mTimeout;

  /**
   * A page browsed in the Studio.
   */
  static class Node implements Serializable
  {
    String mUrl;
    String mMethod;
    /**
     * The parameters sent with the request. For a post they go in the body, otherwise in the
     * query.
     */
    Hashtable mData;
    /**
     * The id of the node this one was reached from, or -1 for the start page.
     */
    int mParent;

    Node(String url, String method, Hashtable data, int parent)
    {
      mUrl = url;
      mMethod = method;
      mData = data;
      mParent = parent;
    }
  }

  /** The nodes browsed, by node id. */
  Vector mNodes = new Vector();
  /** The node shown, or -1 before the first. */
  int mNodeId = -1;
  /** The node whose HTML is kept, with the HTML and the URL it came from at last. */
  int mHtmlNodeId = -1;
  String mHtml;
  String mHtmlUrl;
  /** The browsed site's cookies, by name. */
  Hashtable mCookies = new Hashtable();
  /** The section chosen, or null. */
  ClippingDef mChosen;

  /**
   * @param request a request to a Studio page: its parameters _orawcs_clipId,
   *   _orawcs_url (or _orawcs_urlLocation), _orawcs_backUrl, _orawcs_timeout
   *   (seconds) and _locale (the user's locale)
   */
  public WcStudioRequestContext(HttpServletRequest request)
  {
    String name = request.getParameter("_locale");
    // _locale wins over the browser's locale.
    mLocale = name == null ? request.getLocale() : LocaleUtil.parseLocale(name);
    mClippingKey = new ClippingKey(request.getParameter(StudioJsp.CLIP_ID));
    mStartUrl = request.getParameter(StudioJsp.URL);
    if (mStartUrl == null)
    {
      // _orawcs_urlLocation is used only when _orawcs_url is absent.
      mStartUrl = request.getParameter(StudioJsp.URL_LOCATION);
    }
    mBackUrl = request.getParameter(StudioJsp.BACK_URL);
    String timeout = request.getParameter(StudioJsp.TIMEOUT);
    // Absent or empty means 0. Any other value that is not a number throws NumberFormatException.
    mTimeout = timeout == null || timeout.length() == 0 ? 0 : Integer.parseInt(timeout);
  }

  /**
   * @return the user's locale: the parameter _locale, or else the browser's
   */
  public Locale getLocale()
  {
    return mLocale;
  }

  /**
   * @return the key of the clipping that the Studio edits
   */
  public ClippingKey getClippingKey()
  {
    return mClippingKey;
  }

  Node getNode(int id)
  {
    // Ids run from 0 to mNodes.size() - 1. An id of -1 (no node yet) throws
    // ArrayIndexOutOfBoundsException.
    return (Node)mNodes.elementAt(id);
  }
}
