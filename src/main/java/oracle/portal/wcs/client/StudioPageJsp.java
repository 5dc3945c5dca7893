package oracle.portal.wcs.client;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import oracle.portal.wcs.WcException;
import oracle.portal.wcs.engine.WcStudioEngine;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.util.UrlUtil;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The Studio's page frame (page.jsp): fetches the page the user browses to
 * (jsoup fetches and parses it), rewrites its links and forms to come back
 * to page.jsp, and in select mode marks the sections the user can choose.
 * Its actions (_orawcs_action): none, to show the page of _orawcs_url (a new
 * node) or else the node shown; back, to the node it was reached from;
 * select; choose, the section _orawcs_section.
 */
public class StudioPageJsp extends StudioJsp
{
  /** The node that a link or form was on. */
  public static final String NODE_ID = "_orawcs_nodeId";
  /** The method (get, post) of a form's target. */
  public static final String METHOD = "_orawcs_method";
  /** The section chosen: its locator, a path such as /html/body/table[2]. */
  public static final String SECTION = "_orawcs_section";
  /** Set by page.jsp's script in a popup window: popyes to show it in the Studio, popno not to. */
  public static final String WIND_POPUP = "_orawcs_wind_popup";
  /** The node of the popup window. */
  public static final String POPUP_NODE_ID = "_orawcs_popup_nodeId";

  private static final String PAGE = "page.jsp";

  /** The elements that make a section. */
  private static final String SECTIONS =
    "table, div, main, section, article, nav, aside, header, footer, ul, ol";

  /** The references to the page's resources: the elements' selector and the attribute. */
  private static final String[][] REFS =
    { {"[src]", "src"}, {"[background]", "background"}, {"link[href]", "href"} };
  /** The links and form targets. */
  private static final String[][] LINKS = { {"a[href], area[href]", "href"}, {"form[action]", "action"} };

  private static StudioPageJsp sInstance = new StudioPageJsp();

  /**
   * @return the page frame's instance
   */
  public static StudioPageJsp getStudioPageInstance()
  {
    return sInstance;
  }

  /**
   * Carries out the request's action and writes the page it shows.
   * @return the node shown
   * @throws IOException if the page cannot be fetched
   * @throws WcException if the section chosen is not on the page
   * @throws SQLException if the repository fails
   */
  public String handleStudioAction(HttpServletRequest request, HttpServletResponse response,
    String contentType, JspWriter out) throws IOException, WcException, SQLException
  {
    response.setContentType(contentType);
    if (getRequestContext(request) == null)
    {
      initWcs(request);
    }
    WcStudioRequestContext rq = getRequestContext(request);
    String action = request.getParameter(ACTION);
    String popupNode = request.getParameter(POPUP_NODE_ID);
    Document doc;
    if (popupNode != null)
    {
      rq.mNodeId = Integer.parseInt(popupNode);
      if ("popno".equals(request.getParameter(WIND_POPUP)))
      {
        // the popup stays out of the Studio: show the node it came from, and close it
        rq.mNodeId = rq.getNode(rq.mNodeId).mParent;
        out.println("<script type=\"text/javascript\">window.close();</script>");
        return String.valueOf(rq.mNodeId);
      }
      doc = getPage(rq);
    }
    else if (request.getParameter(URL) != null)
    {
      Hashtable data = new Hashtable();
      for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
      {
        String name = (String)e.nextElement();
        if (!name.startsWith("_orawcs_") && !name.equals("_locale"))
        {
          data.put(name, request.getParameter(name));
        }
      }
      String from = request.getParameter(NODE_ID);
      doc = fetch(rq, new WcStudioRequestContext.Node(request.getParameter(URL),
        request.getParameter(METHOD), data, from == null ? rq.mNodeId : Integer.parseInt(from)));
    }
    else if (rq.mNodeId < 0)
    {
      doc = fetch(rq, new WcStudioRequestContext.Node(rq.mStartUrl, null, new Hashtable(), -1));
    }
    else
    {
      if ("back".equals(action) && rq.getNode(rq.mNodeId).mParent >= 0)
      {
        rq.mNodeId = rq.getNode(rq.mNodeId).mParent;
      }
      doc = getPage(rq);
    }

    if ("choose".equals(action))
    {
      choose(rq, doc, request.getParameter(SECTION));
    }
    else
    {
      rewrite(doc, rq.mNodeId);
      if ("select".equals(action))
      {
        markSections(doc, rq.getLocale());
      }
    }
    out.write(doc.outerHtml());
    return String.valueOf(rq.mNodeId);
  }

  /**
   * Fetches the page of a node that was not shown before, and shows it.
   */
  private static Document fetch(WcStudioRequestContext rq, WcStudioRequestContext.Node node)
    throws IOException
  {
    Document doc = load(rq, node, rq.mNodes.size());
    rq.mNodes.addElement(node);
    rq.mNodeId = rq.mHtmlNodeId;
    return doc;
  }

  /**
   * @return the page of the node shown: the one kept, or else fetched again
   */
  private static Document getPage(WcStudioRequestContext rq) throws IOException
  {
    if (rq.mHtmlNodeId != rq.mNodeId)
    {
      return load(rq, rq.getNode(rq.mNodeId), rq.mNodeId);
    }
    return Jsoup.parse(rq.mHtml, rq.mHtmlUrl);
  }

  /**
   * Fetches a node's page, with the site's cookies, and keeps it as the node's.
   */
  private static Document load(WcStudioRequestContext rq, WcStudioRequestContext.Node node, int id)
    throws IOException
  {
    String host = new URL(node.mUrl).getHost().toLowerCase(Locale.ROOT);
    Connection con = connect(node.mUrl, rq.mTimeout).cookies(siteCookies(rq, host)).data(node.mData)
      .method("post".equalsIgnoreCase(node.mMethod) ? Connection.Method.POST : Connection.Method.GET);
    Connection.Response res = con.execute();
    String resHost = res.url().getHost().toLowerCase(Locale.ROOT);
    for (Map.Entry<String, String> c : res.cookies().entrySet())
    {
      rq.mCookies.put(resHost + " " + c.getKey(), c.getValue());
    }
    rq.mHtml = res.body();
    rq.mHtmlUrl = res.url().toString();
    rq.mHtmlNodeId = id;
    return Jsoup.parse(rq.mHtml, rq.mHtmlUrl);
  }

  /**
   * Makes the page's links and forms come back to page.jsp with the target's
   * URL, and its other references absolute. The page's own scripts (script
   * elements, on... handlers, javascript: URLs) are left out: they would run
   * under the portal's address.
   */
  private static void rewrite(Document doc, int nodeId)
  {
    doc.select("script").remove();
    for (Element el : doc.getAllElements())
    {
      for (Attribute a : el.attributes().asList())
      {
        if (a.getKey().toLowerCase(Locale.ROOT).startsWith("on")
          || a.getValue().trim().toLowerCase(Locale.ROOT).startsWith("javascript:"))
        {
          el.removeAttr(a.getKey());
        }
      }
    }
    for (Element link : doc.select("a[href], area[href]"))
    {
      String url = link.absUrl("href");
      if (url.startsWith("http") && !link.attr("href").startsWith("#"))
      {
        link.attr("href", pageLink(URL, url, NODE_ID, String.valueOf(nodeId)));
      }
    }
    for (Element form : doc.select("form"))
    {
      String url = form.absUrl("action");
      form.attr("action", PAGE);
      hidden(form, URL, url.length() > 0 ? url : doc.location());
      hidden(form, METHOD, form.attr("method"));
      hidden(form, NODE_ID, String.valueOf(nodeId));
    }
    makeAbsolute(doc, REFS);
    doc.select("base").remove();
    doc.charset(StandardCharsets.UTF_8);
    doc.outputSettings().prettyPrint(false);
  }

  /**
   * Fetches a clipping's page and finds its section: what the portlet shows,
   * its links and other references made absolute.
   * @param def the clipping
   * @param timeout how many seconds the fetch may take (0: jsoup's own limit)
   * @return the section's HTML
   * @throws IOException if the page cannot be fetched
   * @throws WcException if the section is not on the page any more
   */
  public static String getClippedSection(ClippingDef def, int timeout) throws IOException, WcException
  {
    Document doc = connect(def.getUrl(), timeout).get();
    makeAbsolute(doc, REFS);
    makeAbsolute(doc, LINKS);
    doc.outputSettings().prettyPrint(false);
    return findSection(doc, def.getSection()).outerHtml();
  }

  /**
   * @return the section of the page at the locator
   * @throws WcException if the section is not on the page
   */
  private static Element findSection(Document doc, String locator) throws WcException
  {
    Elements found = doc.selectXpath(locator);
    if (found.isEmpty())
    {
      throw new WcException("STUDIO_SECTION_NOT_FOUND");
    }
    return found.first();
  }

  /**
   * @return a connection that fetches the URL within the timeout (seconds; 0: jsoup's own)
   */
  private static Connection connect(String url, int timeout)
  {
    Connection con = Jsoup.connect(url);
    if (timeout > 0)
    {
      con.timeout(timeout * 1000);
    }
    return con;
  }

  /**
   * Makes the page's references absolute.
   * @param refs the elements' selector and the reference's attribute, by reference
   */
  private static void makeAbsolute(Document doc, String[][] refs)
  {
    for (int i = 0; i < refs.length; i++)
    {
      for (Element el : doc.select(refs[i][0]))
      {
        String url = el.absUrl(refs[i][1]);
        if (url.length() > 0)
        {
          el.attr(refs[i][1], url);
        }
      }
    }
  }

  /**
   * Marks each section with an outline and a link that chooses it.
   */
  private static void markSections(Document doc, Locale locale)
  {
    Elements sections = doc.body().select(SECTIONS);
    String label = ClientMessagesUtil.getMessage(locale, "STUDIO_CHOOSE");
    for (Element section : sections)
    {
      Element choose = new Element("a").attr("href",
        pageLink(ACTION, "choose", SECTION, getLocator(section))).text(label);
      choose.attr("style", "background: #ffffcc; color: #cc0000; font: bold 8pt Arial");
      section.before(choose);
      section.attr("style", "outline: 1px dashed #cc0000; " + section.attr("style"));
    }
  }

  /**
   * Keeps the section as the clipping, pending until Finish, and shows it alone.
   */
  private static void choose(WcStudioRequestContext rq, Document doc, String locator)
    throws WcException, SQLException
  {
    Element section = findSection(doc, locator);
    ClippingDef chosen = new ClippingDef(rq.mHtmlUrl, locator, doc.title(), true);
    WcStudioEngine.getRepository().insertClippingDef(chosen, rq.getClippingKey());
    rq.mChosen = chosen;
    rewrite(doc, rq.mNodeId);
    doc.body().empty().appendElement("p").attr("style", "color: #cc0000; font: bold 10pt Arial")
      .text(ClientMessagesUtil.getMessage(rq.getLocale(), "STUDIO_SECTION_CHOSEN"));
    doc.body().appendChild(section);
  }

  /**
   * @return the element's path from the document, such as /html/body/div/table[2]:
   *   each step's position counts the siblings of its name, where it has some
   */
  private static String getLocator(Element el)
  {
    String path = "";
    for (; el.parent() != null; el = el.parent())
    {
      int position = 0;
      int count = 0;
      for (Element sibling : el.parent().children())
      {
        if (sibling.tagName().equals(el.tagName()))
        {
          count++;
          if (sibling == el)
          {
            position = count;
          }
        }
      }
      path = "/" + el.tagName() + (count > 1 ? "[" + position + "]" : "") + path;
    }
    return path;
  }

  private static String pageLink(String name, String value, String name2, String value2)
  {
    Hashtable params = new Hashtable();
    params.put(name, value);
    params.put(name2, value2);
    return PAGE + "?" + UrlUtil.paramsToString(params);
  }

  /**
   * @return the cookies kept for the host, by their names
   */
  private static Hashtable siteCookies(WcStudioRequestContext rq, String host)
  {
    Hashtable cookies = new Hashtable();
    String prefix = host + " ";
    for (Object key : rq.mCookies.keySet())
    {
      String name = (String)key;
      if (name.startsWith(prefix))
      {
        cookies.put(name.substring(prefix.length()), rq.mCookies.get(key));
      }
    }
    return cookies;
  }

  private static void hidden(Element form, String name, String value)
  {
    form.appendElement("input").attr("type", "hidden").attr("name", name).attr("value", value);
  }
}
