package oracle.portal.wcs.client;

import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.util.UrlUtil;

/**
 * The Web Clipping portlet's controller, at /controller/*: the render manager
 * forwards the portlet's show and edit pages of provider.xml here
 * (/controller/wcprovider/jsp/showPage.jsp and editPage.jsp), and it forwards
 * on to the page classes under /htdocs with the request attributes they read.
 * Show mode writes the section of the instance's clipping, or forwards to
 * showPage.jsp with the message that there is none yet. Edit mode saves the
 * time out and URL that the edit form posts with OK or Apply (the render
 * manager then redirects), or forwards to urlservices_mig_editPortlet.jsp.
 */
public class WcProviderController extends HttpServlet
{
  /** The edit form's field of the fetch's time out in seconds (its start URL is the Studio's StudioJsp.URL). */
  public static final String TIMEOUT = "_orawcs_portletTimeout";
  /** Set to true by the edit form's OK and Apply, and by its Cancel. */
  public static final String OK_ACTION = "_orawcs_okAction";
  /**
   * Set to true by the edit form's Cancel. An OK with this set saves nothing.
   */
  public static final String CANCEL_ACTION = "_orawcs_cancelAction";

  /**
   * Pages are forwarded to under this prefix, for example /htdocs/wcprovider/jsp/showPage.jsp.
   */
  private static final String PAGES = "/htdocs";
  private static final String EDIT_PAGE = "/wcprovider/jsp/urlservices_mig_editPortlet.jsp";

  /** The edit page's texts: each is the attribute REQ_ATTR_&lt;key&gt;. */
  private static final String[] EDIT_TEXTS = { "EDITMODE_NO_URL", "EDITMODE_LBL_FINDCLIP",
    "EDITMODE_LBL_FINDCLIP_INSTR", "EDITMODE_LBL_URL_LOC", "EDITMODE_LBL_BTN",
    "EDITMODE_ATTR_HDRTEXT", "EDITMODE_ATTR_MSGTEXT" };

  /**
   * Carries out the show or edit page of the request's path.
   */
  protected void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    WcProviderInlineRequestContext ctx = new WcProviderInlineRequestContext(request);
    String page;
    try
    {
      // Any path other than editPage.jsp is taken as show mode.
      page = request.getPathInfo().endsWith("/editPage.jsp") ? edit(ctx, request)
        : show(ctx, request, response);
    }
    catch (Exception e)
    {
      // Wrapped because service may throw only ServletException and IOException.
      throw new ServletException(e);
    }
    // Null means the response is already written, or the render manager redirects, so nothing is
    // forwarded.
    if (page != null)
    {
      request.getRequestDispatcher(page).forward(request, response);
    }
  }

  /**
   * Writes the clipped section, fetched within the instance's time out.
   * @return showPage.jsp if there is no clipping yet (or the Studio has not finished it), else null
   */
  private String show(WcProviderInlineRequestContext ctx, HttpServletRequest request,
    HttpServletResponse response) throws Exception
  {
    PortletRenderRequest prr = ctx.getPortletRenderRequest();
    ClippingDef def = ctx.getClippingDef();
    // A pending clipping counts as none until the Studio finishes it.
    if (def == null || def.isPending())
    {
      request.setAttribute("REQ_ATTR_SHOWMODE_MSG",
        ClientMessagesUtil.getMessage(prr.getLocale(), "SHOWMODE_NO_CLIPPING"));
      return PAGES + request.getPathInfo();
    }
    response.setContentType("text/html;charset=utf-8");
    // The time out is always a number: edit saves only numbers, and the default is the portlet
    // definition's int.
    response.getWriter().print(StudioPageJsp.getClippedSection(def,
      Integer.parseInt(getTimeout(prr, getCustomization(prr)))));
    return null;
  }

  /**
   * Saves the posted time out and URL in the instance's customization after
   * OK or Apply; after Cancel, nothing.
   * @return the edit page if the form was not posted, else null
   */
  private String edit(WcProviderInlineRequestContext ctx, HttpServletRequest request) throws Exception
  {
    PortletRenderRequest prr = ctx.getPortletRenderRequest();
    NameValuePersonalizationObject data = getCustomization(prr);
    String ok = request.getParameter(OK_ACTION);
    if (ok != null)
    {
      // Saves only when OK is true and Cancel is not.
      if (ok.equals("true") && !"true".equals(request.getParameter(CANCEL_ACTION)))
      {
        String timeout = request.getParameter(TIMEOUT);
        try
        {
          // Parsed only to check it. The string itself is what gets saved.
          Integer.parseInt(timeout);
          data.putString(TIMEOUT, timeout);
        }
        catch (NumberFormatException e)
        {
          // not a number: the saved or default time out stays
        }
        data.putString(StudioJsp.URL, request.getParameter(StudioJsp.URL));
        prr.getPortletInstance().submitEditData(prr.getUser(), prr.getLocale(), prr.getRenderContext(), data);
      }
      // Any posted form ends here, saved or not, and the render manager redirects.
      return null;
    }

    Locale locale = prr.getLocale();
    ClippingDef def = ctx.getClippingDef();
    String pageUrl = prr.getRenderContext().getPageURL();
    String url = data.getString(StudioJsp.URL) != null ? data.getString(StudioJsp.URL)
      : def != null ? def.getUrl() : "http://";
    // A LinkedHashMap keeps the link's parameters in the order they are put.
    Map studio = new LinkedHashMap();
    studio.put(StudioJsp.CLIP_ID, ctx.getClippingKey());
    studio.put(StudioJsp.BACK_URL, pageUrl);
    studio.put(StudioJsp.TIMEOUT, getTimeout(prr, data));
    request.setAttribute("_edit_portlet_uri", PAGES + EDIT_PAGE);
    request.setAttribute("_portlet_id", String.valueOf(prr.getPortletDefinition().getId()));
    request.setAttribute("REQ_ATTR_CLIPDEF_FOUND", Boolean.valueOf(def != null));
    request.setAttribute("REQ_ATTR_CLIPDEF_FOUND_PENDING", Boolean.valueOf(def != null && def.isPending()));
    // The fields start empty, and the edit form sets OK or Cancel when it is posted.
    request.setAttribute("REQ_ATTR_EDITMODE_PARAMS", new Object[] { hidden(OK_ACTION, ""),
      hidden(CANCEL_ACTION, ""), hidden("_orawcs_editPageUrl", String.valueOf(pageUrl)) });
    request.setAttribute("REQ_ATTR_EDITMODE_B_ALLOW_STUDIO", Boolean.TRUE);
    // An absolute link made from this request's scheme, host and port.
    request.setAttribute("REQ_ATTR_EDITMODE_STUDIO_LINK", request.getScheme() + "://" + request.getServerName()
      + ":" + request.getServerPort() + request.getContextPath() + "/htdocs/wcstudio/jsp/wcs.jsp?"
      + UrlUtil.paramsToString(studio));
    request.setAttribute("REQ_ATTR_EDITMODE_START_URL", XMLUtil.escapeXMLAttribute(url));
    request.setAttribute("REQ_ATTR_EDITMODE_TIMEOUT", getTimeout(prr, data));
    for (int i = 0; i < EDIT_TEXTS.length; i++)
    {
      request.setAttribute("REQ_ATTR_" + EDIT_TEXTS[i], ClientMessagesUtil.getMessage(locale, EDIT_TEXTS[i]));
    }
    // Each key is a label in the user's locale, and each value is escaped for an attribute.
    Hashtable inputs = new Hashtable();
    if (def != null)
    {
      inputs.put(ClientMessagesUtil.getMessage(locale, "EDITMODE_ATTR_TITLE"), XMLUtil.escapeXMLAttribute(def.getTitle()));
      inputs.put(ClientMessagesUtil.getMessage(locale, "EDITMODE_ATTR_URL"), XMLUtil.escapeXMLAttribute(def.getUrl()));
    }
    request.setAttribute("REQ_ATTR_EDITMODE_ATTR_INPUTS", inputs);
    request.setAttribute("REQ_ATTR_EDITMODE_ATTR_DESCS", new Hashtable());
    return PAGES + EDIT_PAGE;
  }

  /**
   * @return the customization of the render request's user (the defaults in edit defaults mode)
   */
  private static NameValuePersonalizationObject getCustomization(PortletRenderRequest prr) throws Exception
  {
    return (NameValuePersonalizationObject)prr.getPortletInstance().getEditData(prr.getUser(),
      prr.getLocale(), prr.getRenderContext());
  }

  /**
   * @return the customized time out in seconds, or else the portlet's
   */
  private static String getTimeout(PortletRenderRequest prr, NameValuePersonalizationObject data)
  {
    String timeout = data.getString(TIMEOUT);
    // Used when the user has not saved a time out, or has saved only one that was not a number.
    return timeout != null ? timeout : String.valueOf(prr.getPortletDefinition().getTimeout());
  }

  private static String hidden(String name, String value)
  {
    return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + XMLUtil.escapeXMLAttribute(value) + "\"/>";
  }
}
