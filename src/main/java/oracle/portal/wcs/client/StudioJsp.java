package oracle.portal.wcs.client;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import oracle.portal.wcs.WcException;
import oracle.portal.wcs.engine.WcStudioEngine;
import oracle.portal.wcs.repository.ClippingDef;

import org.jsoup.nodes.Entities;

/**
 * The Web Clipping Studio's pages: what they share. The entry page (wcs.jsp)
 * starts the Studio with initWcs, which keeps its model (a
 * WcStudioRequestContext) in the user's session, and ends it with the
 * toolbar's Finish or Cancel (performActions, exitWcs, redirect); the page
 * frame, the toolbar and the script read the model with getRequestContext.
 */
public class StudioJsp
{
  /** The clip id of the clipping that the Studio edits. */
  public static final String CLIP_ID = "_orawcs_clipId";
  /** The URL of a page to fetch: where the Studio starts, or a link or form's target. */
  public static final String URL = "_orawcs_url";
  /** The edit page's name of the start URL, taken when _orawcs_url is not given. */
  public static final String URL_LOCATION = "_orawcs_urlLocation";
  /** The portal's URL that the Studio returns to. */
  public static final String BACK_URL = "_orawcs_backUrl";
  /** How many seconds a page may take to fetch. */
  public static final String TIMEOUT = "_orawcs_timeout";
  /** The action: back, select, choose (page.jsp), finish, cancel (wcs.jsp). */
  public static final String ACTION = "_orawcs_action";
  /** Set when page.jsp has taken over the whole window and sends itself back to wcs.jsp. */
  public static final String FROM = "_orawcs_from";

  /** The actions of the entry page, which end the Studio. */
  public static final String ACTION_FINISH = "finish";
  public static final String ACTION_CANCEL = "cancel";

  /**
   * Named after the class so that the model's attribute cannot clash with other session
   * attributes.
   */
  private static final String SESSION_CONTEXT = StudioJsp.class.getName() + ".context";

  private static StudioJsp sInstance = new StudioJsp();

  /**
   * @return the entry page's instance
   */
  public static StudioJsp getStudioInstance()
  {
    return sInstance;
  }

  /**
   * @param request a request to a Studio page
   * @return the Studio's model in the session, unless the request names a
   *   clipping (_orawcs_clipId): then, or without a model, what the request says
   */
  public WcStudioRequestContext createRequestContext(HttpServletRequest request)
  {
    WcStudioRequestContext rq = getRequestContext(request);
    // A request that names a clip id always gets a fresh model of its own parameters. That model
    // is not stored in the session here.
    if (rq == null || request.getParameter(CLIP_ID) != null)
    {
      rq = new WcStudioRequestContext(request);
    }
    return rq;
  }

  /**
   * @param request a request to a Studio page
   * @return the Studio's model in the user's session, or null if no Studio was started
   */
  public WcStudioRequestContext getRequestContext(HttpServletRequest request)
  {
    HttpSession session = request.getSession(false);
    return session == null ? null : (WcStudioRequestContext)session.getAttribute(SESSION_CONTEXT);
  }

  /**
   * @param request a request to a Studio page
   * @return the names (keys) of the parameters that are meant for the page
   *   requested only, and not handed on to the next one
   */
  public Hashtable getUnusedParams(HttpServletRequest request)
  {
    Hashtable unused = new Hashtable();
    // The names are both keys and values, so the table serves as a set.
    String[] names = { FROM, StudioPageJsp.WIND_POPUP, StudioPageJsp.POPUP_NODE_ID,
      StudioErrorJsp.ERROR_PARAM };
    for (int i = 0; i < names.length; i++)
    {
      unused.put(names[i], names[i]);
    }
    return unused;
  }

  /**
   * @param params the entry page's parameters
   * @return whether they end the Studio (Finish or Cancel), which then
   *   sends the user back to the portal
   */
  public boolean isRedirectNeeded(Hashtable params)
  {
    // Comparing from the constants means a missing action (null) simply gives false.
    return ACTION_FINISH.equals(params.get(ACTION)) || ACTION_CANCEL.equals(params.get(ACTION));
  }

  /**
   * Finish keeps the section chosen as the clipping (no longer pending);
   * Cancel puts back the clipping it had before the Studio started.
   * @param rq the Studio's model
   * @param previous the clipping before the Studio started, or null if it had none
   * @param params the entry page's parameters
   * @return -1: the Studio is done, and the session's copy of the previous clipping is not needed
   * @throws WcException if Finish comes before a section is chosen
   * @throws SQLException if the repository fails
   */
  public int performActions(WcStudioRequestContext rq, ClippingDef previous, Hashtable params)
    throws WcException, SQLException
  {
    // Any action other than finish, cancel included, puts back the previous clipping. With no
    // previous clipping, nothing is written.
    if (ACTION_FINISH.equals(params.get(ACTION)))
    {
      ClippingDef chosen = rq.mChosen;
      if (chosen == null)
      {
        // Thrown before anything is written, so the repository stays as it was. The key becomes a
        // message through WcException.
        throw new WcException("STUDIO_NO_SECTION_CHOSEN");
      }
      // A new definition with the chosen URL, section and title and false as its last argument,
      // stored under the Studio's clip key.
      WcStudioEngine.getRepository().insertClippingDef(new ClippingDef(chosen.getUrl(),
        chosen.getSection(), chosen.getTitle(), false), rq.getClippingKey());
    }
    else if (previous != null)
    {
      WcStudioEngine.getRepository().insertClippingDef(previous, rq.getClippingKey());
    }
    // Always -1, whichever action was taken.
    return -1;
  }

  /**
   * @param rq the Studio's model
   * @return the portal's URL that the Studio returns to
   */
  public String exitWcs(WcStudioRequestContext rq)
  {
    return rq.mBackUrl;
  }

  /**
   * Writes the page that sends the whole window (not a frame) to a URL.
   * @param url where to
   * @param locale the user's locale
   * @param out the page
   * @param response the page's response
   * @param status what performActions returned
   */
  public void redirect(String url, Locale locale, JspWriter out, HttpServletResponse response,
    int status) throws IOException
  {
    out.println("<html><head><title>" + ClientMessagesUtil.getMessage(locale, "STUDIO_TITLE")
      + "</title></head><body>");
    // The URL is escaped so that its quotes and ampersands cannot break the href attribute.
    // target="_top" leaves the frameset; the link is the way out when scripts are off.
    out.println("<a href=\"" + Entities.escape(url) + "\" target=\"_top\">"
      + ClientMessagesUtil.getMessage(locale, "STUDIO_REDIRECT_ALERT_MSG") + "</a>");
    // The script reads the link's href, so the URL is written and escaped only once. replace()
    // keeps this page out of the history, so Back does not return to it.
    out.println("<script type=\"text/javascript\">top.location.replace(document.links[0].href);</script>");
    out.println("</body></html>");
  }

  /**
   * Starts the Studio: keeps a new model, of the request's parameters, in
   * the user's session. A request that page.jsp sent itself back with (_orawcs_from)
   * leaves the model as it is.
   * @param request the entry page's request
   */
  public void initWcs(HttpServletRequest request)
  {
    // page.jsp sending itself back (_orawcs_from) must not replace the model and lose the page
    // being browsed.
    if (request.getParameter(FROM) == null)
    {
      // Creates the session if needed. Each fresh start drops the model of any earlier Studio in
      // this session.
      request.getSession(true).setAttribute(SESSION_CONTEXT, new WcStudioRequestContext(request));
    }
  }

  /**
   * @param request the entry page's request
   * @return the parameters of its page frame: the start URL and the locale;
   *   only the locale when page.jsp sent itself back, so that it shows the
   *   page of the model again
   */
  public Hashtable generatePageParameters(HttpServletRequest request)
  {
    Hashtable params = new Hashtable();
    WcStudioRequestContext rq = getRequestContext(request);
    // The start URL is sent only on a fresh start, and only if the model has one.
    if (request.getParameter(FROM) == null && rq != null && rq.mStartUrl != null)
    {
      params.put(URL, rq.mStartUrl);
    }
    if (request.getParameter("_locale") != null)
    {
      params.put("_locale", request.getParameter("_locale"));
    }
    return params;
  }

  /**
   * Writes what a Studio page shows; here only the content type, the pages
   * of the page frame and of the script write the rest.
   * @return the node shown, or null if no Studio was started
   */
  public String handleStudioAction(HttpServletRequest request, HttpServletResponse response,
    String contentType, JspWriter out) throws Exception
  {
    response.setContentType(contentType);
    WcStudioRequestContext rq = getRequestContext(request);
    // null when no Studio was started in this session.
    return rq == null ? null : String.valueOf(rq.mNodeId);
  }

  /**
   * @param request a request to a Studio page
   * @return the link of the Studio's script (js.jsp, beside the page)
   */
  public String javascriptLink(HttpServletRequest request)
  {
    // A relative link, so it resolves beside the page that asks for it.
    return "js.jsp";
  }
}
