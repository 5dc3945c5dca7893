/*
 * Renders the HTML edit page for a web clipping portlet as a single response. Fixed markup chunks
 * from the static __oracle_jsp_text table are written in index order. Between them go values taken
 * from request attributes and parameters, which must already be on the request. _jspService gets a
 * page context, builds stylesheet and image URLs from the _edit_portlet_uri attribute, and emits a
 * POST form that targets the current request URL. Boolean request attributes decide which sections
 * appear: the studio launch row, the properties table, the customization table and the parametrize
 * grid with its client-side script. On failure the buffered output is cleared and the error goes
 * to the page context, which is released on every path.
 */
package _htdocs._wcprovider._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;

/**
 * All per-request data lives in locals of _jspService, so one instance can serve concurrent
 * requests without sharing mutable state; the only instance field is a final null constant.
 */
public class _urlservices__mig__editPortlet extends OrionHttpJspPage {


  public final String _globalsClassName = null;



  /**
   * Returns the raw attribute or null when it is absent. Callers cast the result straight to
   * String, Boolean, Hashtable, Vector or Object[], so a value of another type throws
   * ClassCastException inside the try block of _jspService and is handed to handlePageException.
   */
  private static final Object requestAttr (HttpServletRequest request, String attrName)
  {
    return request.getAttribute(attrName);
  }

  // Escapes request parameter values that are echoed into HTML attribute values
  private static String htmlEscape(String text)
  {
    // Null passes through unchanged, and JspWriter.print(String) then writes the four letters null
    // into the attribute value. Each character is looked at once, so text that is already escaped
    // is escaped again: &amp; becomes &amp;amp;.
    if (text == null)
      return null;
    StringBuffer escaped = new StringBuffer(text.length());
    // Traced example: the input a"b'<&> comes out as a&quot;b&#39;&lt;&amp;&gt;, and every other
    // character is copied as is, including non-ASCII text.
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Escapes values that are written into single-quoted JavaScript string literals
  private static String jsEscape(String text)
  {
    // Null passes through as null, just as in htmlEscape. The output is only meant to sit between
    // quotes in a script, never as bare markup.
    if (text == null)
      return null;
    StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '\\': escaped.append("\\\\"); break;
        case '\'': escaped.append("\\'"); break;
        case '"': escaped.append("\\\""); break;
        case '<': escaped.append("\\u003C"); break;
        case '>': escaped.append("\\u003E"); break;
        case '&': escaped.append("\\u0026"); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        case '\u2028': escaped.append("\\u2028"); break;
        case '\u2029': escaped.append("\\u2029"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Writes the whole page in one pass. Each out.write(__oracle_jsp_text[n]) emits fixed markup,
   * and each out.print between two of them fills the gap in that markup. Changing an index or the
   * order of these calls therefore shifts values into the wrong place in the HTML or script.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory __jspFactory = JspFactory.getDefaultFactory();
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // The content type has to be set before the page context creates its writer, because the
    // servlet API does not allow the response charset to change once a writer has been obtained.
    response.setContentType("text/html;charset=ISO8859_1");
    // Arguments: no error page URL, no session, the default buffer size and autoflush on. Because
    // of the buffer, output stays clearable until the buffer fills and is flushed.
    pageContext = __jspFactory.getPageContext(this, request, response,
                                                null, false, JspWriter.DEFAULT_BUFFER, true);
    // When an earlier stage has already marked this request as redirected, the page writes
    // nothing. It flags the context so no notification is sent, then releases the context itself,
    // because this return happens before the try/finally that would otherwise release it.
    if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
    {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      __jspFactory.releasePageContext(pageContext);
      return;
    }
    application = pageContext.getServletContext();
    out = pageContext.getOut();
    config = pageContext.getServletConfig();
    try
    {
      out.write(__oracle_jsp_text[0]);
      // The css file is located in the same directory as the portlet uri,
      // which is the _edit_portlet_uri attribute prefixed with the context path.
      String editPortletUri = (String)request.getAttribute("_edit_portlet_uri");
      // Worked example: with context path /portal and _edit_portlet_uri
      // /htdocs/wcprovider/jsp/editPortlet.jsp, jspUrl is
      // /portal/htdocs/wcprovider/jsp/editPortlet.jsp and jspDir is /portal/htdocs/wcprovider/jsp.
      // The stylesheet is then jspDir plus /PORTAL.wwui_api_util.render.css, and imgUrl drops the
      // last directory to give /portal/htdocs/wcprovider/img.
      String jspUrl = request.getContextPath()+ editPortletUri;
      // Both jspUrl and jspDir must contain a slash. A missing attribute turns jspUrl into the
      // context path followed by the text null. With an empty context path that leaves no slash,
      // lastIndexOf returns -1, substring throws StringIndexOutOfBoundsException, and the error
      // goes to the catch block.
      String jspDir = jspUrl.substring(0, jspUrl.lastIndexOf("/"));
      String cssUrl = jspDir + "/PORTAL.wwui_api_util.render.css";

      // Images path are always located in jsp/../img
      String imgUrl = jspDir.substring(0, jspDir.lastIndexOf("/")) + "/img";
      // The stylesheet URL fills the href of the link element, and the image base gets /logo.gif
      // appended by the next chunk to form the banner image source.
      out.write(__oracle_jsp_text[1]);
      out.print(cssUrl);
      out.write(__oracle_jsp_text[2]);
      out.print(imgUrl);
      out.write(__oracle_jsp_text[3]);
      request.getContextPath();
      request.getServletPath();
      request.getRequestURI();
      // getRequestURL holds scheme, host, port and path but not the query string, so the form
      // posts back to this same page without the original query parameters. The chunk after it
      // gives the form ONSUBMIT="return false". As a result only the script's explicit
      // document.custform.submit() calls send it, because a scripted submit() does not fire the
      // onsubmit handler.
      String formAction = request.getRequestURL().toString();
      out.write(__oracle_jsp_text[4]);
      out.print(htmlEscape(formAction));
      out.write(__oracle_jsp_text[5]);
      // Writes two hidden inputs: _action set to editPortlet, so the post returns to this edit
      // handler, and _portlet_id set to the request attribute of the same name. The attribute is
      // printed through its toString, so a missing one posts the text null.
      out.print("_action");
      out.write(__oracle_jsp_text[6]);
      out.print(
        // call ourselves again
        "editPortlet"
      );
      out.write(__oracle_jsp_text[7]);
      out.print(
        // need to remember the portlet id to retrieve portlet data
        "_portlet_id"
      );
      out.write(__oracle_jsp_text[8]);
      out.print(request.getAttribute("_portlet_id"));
      out.write(__oracle_jsp_text[9]);
      // These three parameters are echoed back unchanged into hidden inputs, so they survive the
      // round trip when the form is submitted. A missing parameter is null, and htmlEscape passes
      // it through, so the field value becomes the text null.
      String _orawcs_backUrl = request.getParameter("_orawcs_backUrl");
      String _orawcs_clipId = request.getParameter("_orawcs_clipId");
      String _orawcs_timeout = request.getParameter("_orawcs_timeout");

      request.getParameter("JPDK_ACTION");
      request.getParameter("_orawcs_urlLocation");
      out.write(__oracle_jsp_text[10]);
      out.print(htmlEscape(_orawcs_backUrl));
      out.write(__oracle_jsp_text[11]);
      out.print(htmlEscape(_orawcs_clipId));
      out.write(__oracle_jsp_text[12]);
      out.print(htmlEscape(_orawcs_timeout));
      out.write(__oracle_jsp_text[13]);
      // The back URL is written a second time, into a field named _backurl, so both field names
      // carry the same escaped value.
      out.print(htmlEscape(_orawcs_backUrl));
      out.write(__oracle_jsp_text[14]);
      // The same image base is used for the help icon, the side background image and the edit
      // icon. Chunk 17 that follows holds the Apply, OK and Cancel buttons, which call doSubmit or
      // doCancel.
      out.print(imgUrl);
      out.write(__oracle_jsp_text[15]);
      out.print(imgUrl);
      out.write(__oracle_jsp_text[16]);
      out.print(imgUrl);
      out.write(__oracle_jsp_text[17]);
      // Chunk 19 is the client-side parameter library and is written on every request, even when
      // the parametrize grid later stays absent. This is why it lands before the early return
      // below.
      out.write(__oracle_jsp_text[18]);
      out.write(__oracle_jsp_text[19]);
      out.write(__oracle_jsp_text[20]);
      out.write(__oracle_jsp_text[21]);
      out.write(__oracle_jsp_text[22]);
      out.write(__oracle_jsp_text[23]);
      out.write(__oracle_jsp_text[24]);
      HttpServletRequest req = request;
      out.write(__oracle_jsp_text[25]);
      response.setContentType("text/html;charset=utf-8");
      // When this attribute is present the page stops after the script library. The return still
      // runs the finally block, so the page context is released. No body sections, closing table
      // or closing form and html tags are written in that case.
      if (requestAttr(req, "REQ_ATTR_EDITMODE_SKIP_VIEW") != null)
        return;

      out.write(__oracle_jsp_text[26]);
      out.write(__oracle_jsp_text[27]);
      // render the pending script
      Boolean pendingFound =
          (Boolean)request.getAttribute("REQ_ATTR_CLIPDEF_FOUND_PENDING");
      out.write(__oracle_jsp_text[28]);
      // The pending branch copies the request URL into _orawcs_editPageUrl and calls
      // launchStudio(). The URL is run through jsEscape because it lands inside a single-quoted
      // script literal. In the other case doCancel just submits with action OK.
      if (pendingFound.booleanValue())
      {
        out.write(__oracle_jsp_text[29]);
        out.print(jsEscape(request.getRequestURL().toString()));
        out.write(__oracle_jsp_text[30]);
      }
      out.write(__oracle_jsp_text[31]);
      if (!pendingFound.booleanValue())
      {
        out.write(__oracle_jsp_text[32]);
      }
      out.write(__oracle_jsp_text[33]);
      out.write(__oracle_jsp_text[34]);
      out.write(__oracle_jsp_text[35]);
      out.write(__oracle_jsp_text[36]);
      out.write(__oracle_jsp_text[37]);
      // render the hidden Form elements
      Object[] hiddenParams = (Object[])requestAttr(req, "REQ_ATTR_EDITMODE_PARAMS");
      // The attribute must be a non-null Object[], otherwise the cast or the length read fails
      // into the catch block. Each element's toString is printed between two whitespace chunks
      // exactly as given, with no escaping, so the elements must already be complete form markup.
      for (int i = 0; i < hiddenParams.length; i++){
        out.write(__oracle_jsp_text[38]);
        out.print(hiddenParams[i].toString());
        out.write(__oracle_jsp_text[39]);
      }
      out.write(__oracle_jsp_text[40]);
      out.write(__oracle_jsp_text[41]);
      out.write(__oracle_jsp_text[42]);
      out.write(__oracle_jsp_text[43]);
      out.write(__oracle_jsp_text[44]);
      // The next four values complete the script in chunk 44. The first two are the alert texts
      // that showParametrize uses when the parametrize layer cannot be found: one for a checked
      // box and one for an unchecked box. The third becomes document.custform.action inside
      // launchStudio, so launching sends the form to that link instead of back here.
      out.print(requestAttr(req,"REQ_ATTR_EDITMODE_HIDE_UNSUPP"));
      out.write(__oracle_jsp_text[45]);
      out.print(requestAttr(req,"REQ_ATTR_EDITMODE_UNHIDE_UNSUPP"));
      out.write(__oracle_jsp_text[46]);
      out.print(requestAttr(req,
                   "REQ_ATTR_EDITMODE_STUDIO_LINK"));
      out.write(__oracle_jsp_text[47]);
      out.print("_orawcs_url");
      out.write(__oracle_jsp_text[48]);
      out.print(requestAttr(req,
                   "REQ_ATTR_EDITMODE_NO_URL"));
      out.write(__oracle_jsp_text[49]);
      out.write(__oracle_jsp_text[50]);
      out.write(__oracle_jsp_text[51]);
      out.write(__oracle_jsp_text[52]);
      out.write(__oracle_jsp_text[53]);
      out.write(__oracle_jsp_text[54]);
      out.write(__oracle_jsp_text[55]);
      out.write(__oracle_jsp_text[56]);
      // These two attributes supply the heading and the instruction paragraph of the section under
      // the rebind anchor. Both are printed through toString, so a missing one shows as null.
      out.print(requestAttr(req,
                       "REQ_ATTR_EDITMODE_LBL_FINDCLIP"));
      out.write(__oracle_jsp_text[57]);
      out.write(__oracle_jsp_text[58]);
      out.write(__oracle_jsp_text[59]);
      out.write(__oracle_jsp_text[60]);
      out.print(requestAttr(req,
                    "REQ_ATTR_EDITMODE_LBL_FINDCLIP_INSTR"));
      out.write(__oracle_jsp_text[61]);
      out.write(__oracle_jsp_text[62]);
      // STUDIO launch
      Boolean b_allowStudio = (Boolean) requestAttr(req,
                          "REQ_ATTR_EDITMODE_B_ALLOW_STUDIO");
      out.write(__oracle_jsp_text[63]);
      // This must be a non-null Boolean. When it is true, one row is written with a labelled text
      // field, a hidden timeout field and a button. Both the text field and the button end in
      // launchStudio(): the field calls it on Enter through checkEnterForLaunch, which tests for
      // key code 13.
      if (b_allowStudio.booleanValue())
      {
        out.write(__oracle_jsp_text[64]);
        out.print("_orawcs_url");
        out.write(__oracle_jsp_text[65]);
        out.print(requestAttr(req,
                      "REQ_ATTR_EDITMODE_LBL_URL_LOC"));
        out.write(__oracle_jsp_text[66]);
        // The field id and the field name both use _orawcs_url, so the label above can point to it
        // with its for attribute, and launchStudio can reach the field as
        // document.custform._orawcs_url.
        out.print("_orawcs_url");
        out.write(__oracle_jsp_text[67]);
        out.print("_orawcs_url");
        out.write(__oracle_jsp_text[68]);
        out.print(requestAttr(req,"REQ_ATTR_EDITMODE_START_URL"));
        out.write(__oracle_jsp_text[69]);
        // The timeout value travels in a hidden input named _orawcs_portletTimeout. Its onKeyPress
        // handler never fires because hidden inputs take no keystrokes, so it only matters as
        // posted data.
        out.print("_orawcs_portletTimeout");
        out.write(__oracle_jsp_text[70]);
        out.print(requestAttr(req,
                         "REQ_ATTR_EDITMODE_TIMEOUT"));
        out.write(__oracle_jsp_text[71]);
        out.print(requestAttr(req,
                      "REQ_ATTR_EDITMODE_LBL_BTN"));
        out.write(__oracle_jsp_text[72]);
      }
      out.write(__oracle_jsp_text[73]);
      out.write(__oracle_jsp_text[74]);
      out.write(__oracle_jsp_text[75]);

      Boolean isClipDefFound =
        (Boolean) requestAttr(req, "REQ_ATTR_CLIPDEF_FOUND");
      // Everything from here to the matching close, including the properties, customization and
      // parametrize sections, is written only when this Boolean is true. Like the other Boolean
      // flags it must be present, otherwise unboxing it throws inside the try block.
      if (isClipDefFound.booleanValue()) {
        out.write(__oracle_jsp_text[76]);
        out.write(__oracle_jsp_text[77]);
        out.write(__oracle_jsp_text[78]);
        out.write(__oracle_jsp_text[79]);
        out.write(__oracle_jsp_text[80]);
        out.write(__oracle_jsp_text[81]);
        out.print(requestAttr(req,"REQ_ATTR_EDITMODE_ATTR_HDRTEXT"));
        out.write(__oracle_jsp_text[82]);
        out.write(__oracle_jsp_text[83]);
        out.print(requestAttr(req,
                    "REQ_ATTR_EDITMODE_ATTR_MSGTEXT"));
        out.write(__oracle_jsp_text[84]);
        // loop for each item in the attributes table and render its
        // description if it has one
        Hashtable m_expParamsInputs = (Hashtable)requestAttr(req,"REQ_ATTR_EDITMODE_ATTR_INPUTS");
        Hashtable m_expParamsDescs = (Hashtable)requestAttr(req,"REQ_ATTR_EDITMODE_ATTR_DESCS");
        Enumeration I = m_expParamsInputs.keys();
        while (I.hasMoreElements())
        {
          String curKey = (String)I.nextElement();
          Object curValue = m_expParamsInputs.get(curKey);
          out.write(__oracle_jsp_text[85]);
          out.write(__oracle_jsp_text[86]);
          out.print(curKey);
          out.write(__oracle_jsp_text[87]);
          out.print(curValue.toString());
          out.write(__oracle_jsp_text[88]);
          // do we have a description for this param?
          String itemDesc = (String)m_expParamsDescs.get(curValue);
          out.write(__oracle_jsp_text[89]);
          if (itemDesc != null)
          {
            out.write(__oracle_jsp_text[90]);
            out.print(itemDesc);
            out.write(__oracle_jsp_text[91]);
          }
          out.write(__oracle_jsp_text[92]);
        }
        out.write(__oracle_jsp_text[93]);
        out.write(__oracle_jsp_text[94]);
        out.write(__oracle_jsp_text[95]);
        out.write(__oracle_jsp_text[96]);
        out.write(__oracle_jsp_text[97]);
        out.write(__oracle_jsp_text[98]);
        Hashtable m_custParamParams = (Hashtable)requestAttr(req,"REQ_ATTR_EDITMODE_CUST_PARAM_PARAMS");
        out.write(__oracle_jsp_text[99]);
        // Unlike the other tables this one is null-checked. A missing attribute skips the whole
        // customization table instead of failing. Each entry prints the name as a label and the
        // value's toString in the next cell.
        if (m_custParamParams != null)
        {
          out.write(__oracle_jsp_text[100]);
          out.write(__oracle_jsp_text[101]);
          out.print(requestAttr(req,
                            "REQ_ATTR_EDITMODE_CUST_PARAM_HDR"));
          out.write(__oracle_jsp_text[102]);
          out.write(__oracle_jsp_text[103]);
          out.print(requestAttr(req,
                            "REQ_ATTR_EDITMODE_CUST_PARAM_MSG"));
          out.write(__oracle_jsp_text[104]);
          String pName;
          Object pValue;
          Enumeration ek = m_custParamParams.keys();
          while (ek.hasMoreElements())
          {
            pName = (String)ek.nextElement();
            pValue = m_custParamParams.get(pName);
            out.write(__oracle_jsp_text[105]);
            out.print(pName);
            out.write(__oracle_jsp_text[106]);
            out.print(pValue.toString());
            out.write(__oracle_jsp_text[107]);
          }
          out.write(__oracle_jsp_text[108]);
          out.write(__oracle_jsp_text[109]);
        }
        out.write(__oracle_jsp_text[110]);
        out.write(__oracle_jsp_text[111]);
        out.write(__oracle_jsp_text[112]);
        out.write(__oracle_jsp_text[113]);
        //
        // Parametrize section if exists
        //
        if (requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_HDR") != null)
        {
          // The parametrize section starts only when its header attribute is non-null. Everything
          // inside assumes the other parametrize attributes are set as well: the lost-parameters
          // Vector, the header Hashtable and the content Vector are used without null checks.
          out.write(__oracle_jsp_text[114]);

          String visibilityOn = "visible";
          String visibilityOff = "hidden";
          String hideWidget = "";

          Object szUserAgent = null;
          // A User-Agent that starts with Mozilla/4. after trimming and does not contain MSIE
          // switches the CSS visibility words to show and hide. For example, Mozilla/4.0
          // (compatible; MSIE 6.0) keeps visible and hidden. A request without the header keeps
          // the defaults.
          if ((szUserAgent = request.getHeader("User-Agent")) != null)
          {
            // Netscape 4 just handle it differently
            if (szUserAgent.toString().trim().startsWith("Mozilla/4.") && szUserAgent.toString().trim().indexOf("MSIE") < 0)
            {
              visibilityOn = "show";
              visibilityOff = "hide";
            }
          }

          Boolean paramChecked = (Boolean)requestAttr (req, "REQ_ATTR_EDITMODE_PARAMETERIZE_B_PARAM_CHECKED");

          // The checked state falls back to true: a null or TRUE attribute makes the grid visible,
          // and only an explicit FALSE hides it. The checkbox test further down uses the same
          // rule, so the box and the div start in the same state.
          if (paramChecked != null && paramChecked.booleanValue() == false)
            hideWidget = visibilityOff;
          else
            hideWidget = visibilityOn;

          // The style text is visibility:, then the chosen word, then a semicolon. With an
          // explicit FALSE and a default browser this gives visibility:hidden; which is later
          // written into the style attribute of the div with id parametrize.
          StringBuffer sDivstyleAttr = new StringBuffer();
          sDivstyleAttr.append("visibility:");
          sDivstyleAttr.append(hideWidget);
          sDivstyleAttr.append(';');

          // Printed raw as the right-hand side of var g_arrBrowseUrls =, so it must be a valid
          // script expression. fillInitValues calls getUrl() and getParams() on its entries, so in
          // practice it must be an array of obj_BrowseUrl objects whose index order matches the
          // URLSubmit row numbers written below.
          String xOutputJS = (String)request.getAttribute("REQ_ATTR_EDITMODE_PARAMETERIZE_JSOBJ");

          out.write(__oracle_jsp_text[115]);
          out.write(__oracle_jsp_text[116]);
          out.write(__oracle_jsp_text[117]);
          out.write(__oracle_jsp_text[118]);
          out.write(__oracle_jsp_text[119]);
          out.print(xOutputJS);
          out.write(__oracle_jsp_text[120]);
          //for truncation
          Vector m_lostParms = (Vector)requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_LOST_PARAMS");

          Enumeration m_enLostParms;
          String m_szLostParm;
          StringBuffer sbfAlert;

          // Each lost parameter produces one alert statement in the page and sets
          // g_bTruncationDone to true. That flag is passed to fillInitValues as
          // p_bUpdateUrlSubmit, so any truncation makes the page rebuild every URLSubmit field on
          // load. An empty Vector leaves the flag false.
          m_enLostParms = m_lostParms.elements();

          while (m_enLostParms.hasMoreElements())
          {
            m_szLostParm = m_enLostParms.nextElement().toString();
            sbfAlert = new StringBuffer(m_szLostParm.length());

            // The text goes into alert('...'), so each character is escaped on its own. A newline
            // is written as a backslash followed by the real newline, which inside a script string
            // is a line continuation, so the alert shows the two lines joined. Every other
            // character goes through jsEscape, so A'B becomes A\'B.
            for (int iChar = 0; iChar< m_szLostParm.length(); iChar++)
            {
              char cTemp = m_szLostParm.charAt(iChar);
              if (cTemp == '\n')
                sbfAlert.append('\\').append(cTemp);
              else
                sbfAlert.append(jsEscape(String.valueOf(cTemp)));
            }
            out.write(__oracle_jsp_text[121]);
            out.print(sbfAlert.toString());
            out.write(__oracle_jsp_text[122]);
          }
          out.write(__oracle_jsp_text[123]);
          out.write(__oracle_jsp_text[124]);
          out.write(__oracle_jsp_text[125]);
          out.print(requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_HDR"));
          out.write(__oracle_jsp_text[126]);
          out.write(__oracle_jsp_text[127]);
          out.write(__oracle_jsp_text[128]);
          out.write(__oracle_jsp_text[129]);
          out.print(requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_MSG"));
          out.write(__oracle_jsp_text[130]);
          out.print(requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_START_PARAM_MSG"));
          out.write(__oracle_jsp_text[131]);
          // When the condition holds, the word checked is written inside the _orawcs_parametrizeme
          // checkbox tag. The box's onclick runs showParametrize, which toggles the div's
          // visibility using g_divAppear and g_divDisappear. Those switch to show and hide when
          // document.layers exists.
          if (paramChecked == null || paramChecked.booleanValue())
          {
            out.write(__oracle_jsp_text[132]);
          }
          out.write(__oracle_jsp_text[133]);
          out.write(__oracle_jsp_text[134]);
          out.print(sDivstyleAttr.toString());
          out.write(__oracle_jsp_text[135]);
          out.write(__oracle_jsp_text[136]);
          // Each header key becomes a th id and its value the visible heading. Column cells refer
          // back to these ids through their headers attribute, so the column names in each content
          // row should match these keys. The heading order follows Hashtable enumeration, just as
          // the cell order does below.
          Hashtable m_paramTableHdr = (Hashtable)requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_TABLE_HEADERS");
          out.write(__oracle_jsp_text[137]);
          String szHdrText;
          String szHdrVal;
          Enumeration ehv = m_paramTableHdr.keys();
          while (ehv.hasMoreElements())
          {
            szHdrText = (String) ehv.nextElement();
            szHdrVal = (String) m_paramTableHdr.get(szHdrText);
            out.write(__oracle_jsp_text[138]);
            out.print(szHdrText);
            out.write(__oracle_jsp_text[139]);
            out.print(szHdrVal);
            out.write(__oracle_jsp_text[140]);
          }
          out.write(__oracle_jsp_text[141]);
          // Each element must be a Hashtable of column name to value. Hashtable allows neither
          // null keys nor null values, so every enumerated key has a value and String.valueOf
          // never sees null here.
          Vector m_paramTableContent = (Vector)requestAttr(req,"REQ_ATTR_EDITMODE_PARAMETERIZE_TABLE_CONTENT");
          out.write(__oracle_jsp_text[142]);

          // The row counter names the hidden field of each row URLSubmit0, URLSubmit1 and so on.
          // updateUrlSubmit looks fields up by exactly that name using the index into
          // g_arrBrowseUrls, so the counter must start at zero and go up by one per Vector element
          // in the same order.
          int row = 0;
          Enumeration vt = m_paramTableContent.elements();
          while (vt.hasMoreElements())
          {
            Hashtable hs = (Hashtable)vt.nextElement();
            out.write(__oracle_jsp_text[143]);
            out.write(__oracle_jsp_text[144]);
            out.write(__oracle_jsp_text[145]);
            out.print(row);
            out.write(__oracle_jsp_text[146]);
            out.write(__oracle_jsp_text[147]);
            String colName;
            String colVal;

            Enumeration ek = hs.keys();
            while (ek.hasMoreElements())
            {
              colName = (String) ek.nextElement();
              // The cell value is printed without escaping, so it is expected to be markup, such
              // as the select and text inputs that the script finds by name. For example, a select
              // named sel2Param has Param at index 4, so fillInitValues treats it as URL row 2
              // from substring(3, 4).
              colVal = String.valueOf(hs.get(colName));
              out.write(__oracle_jsp_text[148]);
              out.write(__oracle_jsp_text[149]);
              out.print(colName);
              out.write(__oracle_jsp_text[150]);
              out.print(colVal);
              out.write(__oracle_jsp_text[151]);
              out.write(__oracle_jsp_text[152]);
              out.write(__oracle_jsp_text[153]);
              out.write(__oracle_jsp_text[154]);
            }
            out.write(__oracle_jsp_text[155]);
            out.write(__oracle_jsp_text[156]);
            row++;
            out.write(__oracle_jsp_text[157]);
          }
          out.write(__oracle_jsp_text[158]);
          out.write(__oracle_jsp_text[159]);
        }
        // The closing chunks are written on every path that reaches them, whether or not the clip
        // definition was found. The last two image URLs complete the bottom bar before the form,
        // body and html tags close.
        out.write(__oracle_jsp_text[160]);
      }
      out.write(__oracle_jsp_text[161]);
      out.write(__oracle_jsp_text[162]);
      out.print(imgUrl);
      out.write(__oracle_jsp_text[163]);
      out.print(imgUrl);
      out.write(__oracle_jsp_text[164]);
    }
    catch (Throwable e)
    {
      // Clearing the buffer drops partial markup before the error is handled. If some output has
      // already been flushed, clear() throws IOException, which is ignored here so the original
      // Throwable still reaches handlePageException.
      try
      {
        if (out != null)
          out.clear();
      }
      catch (Exception clearEx)
      {
      }
      // handlePageException forwards to an error page or rethrows. The finally block runs either
      // way, and the return only ends the method on the path where nothing is rethrown.
      pageContext.handlePageException(e);
      return;
    }
    finally
    {
      // This runs after normal completion, after the early return for skipped views and after
      // error handling. It performs the runtime's own cleanup before the context goes back to the
      // factory, and it is the only release of a context obtained past the redirect check.
      OracleJspRuntime.extraHandlePCFinally(pageContext, false);
      __jspFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Holds 165 fixed markup fragments as char arrays so out.write can emit them without building
   * Strings on each request. Their indices match the out.write calls in _jspService one to one.
   */
  private static final char __oracle_jsp_text[][]=new char[165][];
  static {
  // Filled once when the class is initialized. If anything here throws, the Throwable is printed
  // to standard error and the remaining entries stay null. A later out.write of a null entry then
  // fails inside the request's try block.
  try {
  	// Opens the document and defines show_context_help, which opens a named Help window of 700 by
  	// 500 pixels. The chunk ends in the middle of the head markup, right where the stylesheet link
  	// is written next.
  	__oracle_jsp_text[0] = (
"<html>\n"+
"  <head>\n"+
"    <title>Edit Web Clipping</title>\n"+
"  </head>\n"+
"  <body  bgcolor=\"#FFFFFF\">\n"+
"    <script TYPE=\"text/javascript\">\n"+
"      function show_context_help(h) { \n"+
"      newWindow = window.open(h,\"Help\", \"menubar=1,toolbar=1,scrollbars=1,resizable=1,width=700, height=500\"); \n"+
"      }\n"+
"    </SCRIPT>\n"+
"    \n"+
"    <noscript></noscript>\n"+
"    ").toCharArray();
  	__oracle_jsp_text[1] = (
"\n"+
"    <link REL=Stylesheet TYPE=\"text/css\" HREF=\"").toCharArray();
  	__oracle_jsp_text[2] = (
"\">\n"+
"    <table CELLSPACING=\"0\" CELLPADDING=\"0\" WIDTH=\"90%\" align=\"CENTER\" CLASS=\"OraWizBannerColor\">\n"+
"      <tr>\n"+
"        <td ALIGN=\"LEFT\" width=\"5%\" valign=TOP rowspan=2>\n"+
"          <img SRC=\"").toCharArray();
  	__oracle_jsp_text[3] = (
"/logo.gif\" ALT=\"Oracle Portal\" border=0>\n"+
"        </td>\n"+
"        <td></td>\n"+
"      </tr>\n"+
"    </table>\n"+
"    ").toCharArray();
  	// Opens the form named custform. Everything up to the closing form tag in chunk 164 is inside
  	// it, so all the printed inputs, selects and URLSubmit fields belong to
  	// document.custform.elements.
  	__oracle_jsp_text[4] = (
"\n"+
"    <form action=\"").toCharArray();
  	__oracle_jsp_text[5] = (
"\" METHOD=\"POST\" ONSUBMIT=\"return false\" NAME=\"custform\" ENCTYPE=\"application/x-www-form-urlencoded\">\n"+
"\n"+
"      <!-- All requests will return to edit Page -->\n"+
"      <input TYPE=\"hidden\" name=\"").toCharArray();
  	__oracle_jsp_text[6] = (
"\"\n"+
"             value=\"").toCharArray();
  	__oracle_jsp_text[7] = (
"\"/>\n"+
"\n"+
"      <!-- Remember the portlet id -->\n"+
"      <input TYPE=\"hidden\" name=\"").toCharArray();
  	__oracle_jsp_text[8] = (
"\"\n"+
"             value=\"").toCharArray();
  	__oracle_jsp_text[9] = (
"\"/>\n"+
"\n"+
"      <input TYPE=\"hidden\" name=\"JPDK_ACTION\" value=\"\" />\n"+
"      ").toCharArray();
  	__oracle_jsp_text[10] = (
"\n"+
"      <input TYPE=\"hidden\" name=\"_orawcs_backUrl\" value=\"").toCharArray();
  	__oracle_jsp_text[11] = (
"\"/>\n"+
"      <input TYPE=\"hidden\" name=\"_orawcs_clipId\" value=\"").toCharArray();
  	__oracle_jsp_text[12] = (
"\"/>\n"+
"      <input TYPE=\"hidden\" name=\"_orawcs_timeout\" value=\"").toCharArray();
  	__oracle_jsp_text[13] = (
"\"/>\n"+
"      <input TYPE=\"hidden\" name=\"_backurl\" value=\"").toCharArray();
  	// doSubmit sets _orawcs_okAction to true for OK and APPLY, stores the action name in the
  	// hidden JPDK_ACTION field, and submits. The OK, Apply and Enter-key paths all go through it.
  	__oracle_jsp_text[14] = (
"\" />\n"+
"      <center>\n"+
"        <table BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH =\"90%\">\n"+
"        <script LANGUAGE=\"JavaScript1.1\">\n"+
"          <!-- Comment out script for old browsers\n"+
"          function doSubmit(action) {\n"+
"            if (action == 'OK' || action == 'APPLY') {\n"+
"              document.custform._orawcs_okAction.value = 'true';\n"+
"              if ( document.custform._orawcs_cancelAction.value != 'true') {\n"+
"              }\n"+
"            }\n"+
"            document.custform.JPDK_ACTION.value=action;\n"+
"            document.custform.submit();\n"+
"          }\n"+
"          //-->\n"+
"        </SCRIPT>\n"+
"        <tr>\n"+
"          <td>\n"+
"            <table WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\n"+
"              <tr>\n"+
"                <td width=\"3%\" class=\"OraBgColorDark\">&nbsp;</td>\n"+
"                <td width=\"90%\" class=\"OraBgColorDark\">\n"+
"                  <font class=\"OraGlobalPageTitle\">Web Clipping Portlet</font>\n"+
"                </td>\n"+
"                <td width=\"6%\" valign=\"MIDDLE\" align=\"RIGHT\" class=\"OraBgColorDark\">\n"+
"                  <a href=\"javascript:show_context_help('http://help-host.example:9999/portalTools/webClipping/htdocs/wcprovider/jsp/help.jsp?_locale=en_US&_orawcs_editPageUrl=http://portal-host.example:7781/pls/portal/PORTAL.wwpob_page_util.redirect?p_pageid=48278&p_siteid=1&p_mode=16&p_tabstring=&p_cachelevel=0&p_inval_page=48278')\">\n"+
"                    <img src=\"").toCharArray();
  	__oracle_jsp_text[15] = (
"/helps.gif\" alt=\"Help\" border=\"0\">\n"+
"                  </a>\n"+
"                </td>\n"+
"                <td class=\"OraBgColorDark\">&nbsp;</td>\n"+
"              </tr>\n"+
"            </table>\n"+
"          </td>\n"+
"        </tr>\n"+
"        <tr>\n"+
"          <td>\n"+
"            <table dir=\"ltr\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n"+
"              <tr>\n"+
"                <td rowspan=\"2\" valign=\"TOP\">\n"+
"                  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n"+
"                    <tr>\n"+
"                      <td valign=\"TOP\" class=\"OraBgColorDark\">\n"+
"                        <img src=\"").toCharArray();
  	__oracle_jsp_text[16] = (
"/FFFFFFsl.gif\" alt=\"Background\" valign=\"TOP\" border=\"0\">\n"+
"                      </td>\n"+
"                    </tr>\n"+
"                  </table>\n"+
"                </td>\n"+
"                <td rowspan=\"2\" valign=\"TOP\"><img src=\"").toCharArray();
  	__oracle_jsp_text[17] = (
"/compedit.gif\" alt=\"compedit\" valign=\"TOP\" border=\"0\"></td>\n"+
"                <td align=\"right\" valign=\"TOP\" width=\"100%\">\n"+
"                  <table border=\"0\" align=\"right\" cellpadding=\"1\" cellspacing=\"4\">\n"+
"                    <tr>\n"+
"                <td BGCOLOR=\"#999999\">\n"+
"                  <input TYPE=\"button\" NAME=\"p_request\" VALUE=\"Apply\"\n"+
"                    onClick=\"javascript:doSubmit('APPLY')\">\n"+
"                </td>\n"+
"                <td BGCOLOR=\"#999999\">\n"+
"                  <input TYPE=\"button\" NAME=\"p_request\" VALUE=\"OK\"\n"+
"                    onClick=\"javascript:doSubmit('OK')\">\n"+
"                </td>\n"+
"                <td BGCOLOR=\"#999999\">\n"+
"                  <input TYPE=\"button\" NAME=\"p_request\" VALUE=\"Cancel\"\n"+
"                    onClick=\"javascript:doCancel()\">\n"+
"                </td>\n"+
"              </tr>\n"+
"            </table>\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"      </td></tr>\n"+
"      </table>\n"+
"      </center>\n"+
"      <center>\n"+
"        <table  WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\n"+
"          <tr>\n"+
"            <td>\n"+
"              <blockquote>\n"+
"                <blockquote>\n"+
"                  <table>\n"+
"                  ").toCharArray();
  	__oracle_jsp_text[18] = (
"\n"+
"\n"+
"<script type=\"text/javascript\">\n"+
"<!-- Comment out for old browsers\n"+
"").toCharArray();
  	// Defines the client model: obj_BrowseUrl holds a URL and its parameter objects, and
  	// obj_UrlParam holds name, value, flag, customizable index and display name. updateUrlSubmit
  	// joins each parameter's toString with $, and toString joins escaped fields with &. So
  	// parameters q, 1, Query, x and r, 0, R, y give q&1&Query&x$r&0&R&y.
  	__oracle_jsp_text[19] = (
"/** \n"+
" * Construct for the object browse url \n"+
" */\n"+
"var obj_BrowseUrl = function(p_szUrl, p_arrParams)\n"+
"{\n"+
"  this.m_szUrl = p_szUrl;\n"+
"  this.m_arrParams = p_arrParams;\n"+
"  this.getUrl = function() { return this.m_szUrl; };\n"+
"  this.getParams = function() { return this.m_arrParams; };\n"+
"  this.getParam = function(p_iIndex) { return this.m_arrParams[p_iIndex]; };\n"+
"}\n"+
"\n"+
"/** Construct for the parameter */\n"+
"var obj_UrlParam = function(p_szParamName, p_szParamValue, \n"+
"                            p_bEncrypted, p_iCustomizable,\n"+
"                            p_szUserFriendlyName)\n"+
"{\n"+
"  this.m_szParamName        = p_szParamName;\n"+
"  this.m_szParamValue       = p_szParamValue;\n"+
"  this.m_bEncrypted         = p_bEncrypted;\n"+
"  this.m_iCustomizable      = p_iCustomizable;\n"+
"  this.m_szUserFriendlyName = p_szUserFriendlyName;\n"+
"\n"+
"  // Accessors (GET)\n"+
"  this.getParamName        = function() { return this.m_szParamName; };\n"+
"  this.getParamValue       = function() { return this.m_szParamValue; };\n"+
"  this.isEncrypted         = function() { return this.m_bEncrypted; };\n"+
"  this.isCustomizable      = function() { return this.m_iCustomizable > 0; };\n"+
"  this.getCustomizable     = function() { return this.m_iCustomizable; }\n"+
"  this.getUserFriendlyName = function() { return this.m_szUserFriendlyName; };\n"+
"  \n"+
"  // Accessors (SET)\n"+
"  this.setParamName        = function(s) { this.m_szParamName = s; };\n"+
"  this.setParamValue       = function(s) { this.m_szParamValue = s; };\n"+
"  this.setEncrypted        = function(b) { this.m_bEncrypted = b; };\n"+
"  this.setCustomizable     = function(i) { this.m_iCustomizable = i; };\n"+
"  this.setUserFriendlyName = function(s) { this.m_szUserFriendlyName = s; };\n"+
"\n"+
"  // toString\n"+
"  this.toString = function() { return escape(this.getParamName()) + \"&\"+\n"+
"                                      escape(this.getCustomizable()) + \"&\"+\n"+
"                                      escape(this.getUserFriendlyName()) + \"&\"+\n"+
"                                      escape(this.getParamValue()); };\n"+
"}\n"+
"\n"+
"/**\n"+
" * Pass document.custform.elements & g_arrBrowseUrls as \n"+
" * a parameter to this\n"+
" */\n"+
"function fillInitValues(p_arrElements, p_arrBrowseUrls, p_bUpdateUrlSubmit)\n"+
"{\n"+
"  //alert('In fillInitValues');\n"+
"  var iBrowseUrlCounter = 0;\n"+
"  //alert('Array of Elements has length '+p_arrElements.length);\n"+
"  for (var i=0; i<p_arrElements.length; i++) {\n"+
"    // Do selection on the name\n"+
"    var l_szElemName = p_arrElements[i].name;\n"+
"    //alert('Element name is '+l_szElemName);\n"+
"    // If select\n"+
"    var l_iPIdx = l_szElemName.indexOf(\"Param\");\n"+
"    if (l_iPIdx >= 0) {\n"+
"      // If we have something in the select\n"+
"      if (p_arrElements[i].options.length > 0) {\n"+
"        // Get the row id\n"+
"        var l_szId = l_szElemName.substring(3, l_iPIdx);\n"+
"        updateParamDetails(p_arrElements, p_arrBrowseUrls,\n"+
"                           p_arrElements[i], parseInt(l_szId));\n"+
"      }\n"+
"    }\n"+
"\n"+
"    // URL: set the value\n"+
"    if (l_szElemName.indexOf(\"URLString\") == 0) {\n"+
"      p_arrElements[i].value = p_arrBrowseUrls[iBrowseUrlCounter++].getUrl();\n"+
"    }\n"+
"  }\n"+
"\n"+
"  // Now all the values are set, if any translation was done from the version\n"+
"  // without Portlet Parameters to ones with Portlet Parameter support, then\n"+
"  // update the Url Submit fields.\n"+
"  //\n"+
"  // BTW, from above code, iBrowseUrlCounter will be the number of URLs\n"+
"  if (p_bUpdateUrlSubmit) {\n"+
"    for (var l_counter=0; l_counter<iBrowseUrlCounter; l_counter++) {\n"+
"      updateUrlSubmit(l_counter, p_arrElements, \n"+
"                      p_arrBrowseUrls[l_counter].getParams());\n"+
"    }\n"+
"  }\n"+
"}\n"+
"\n"+
"/** Change g_arrBrowseUrls to p_arrBrowseUrls to make it static */\n"+
"function updateParamDetails(p_arrElements, p_arrBrowseUrls,\n"+
"                            p_selParam, p_iUrlRow)\n"+
"{\n"+
"  // Keep this array\n"+
"  var l_arrParams = p_arrBrowseUrls[p_iUrlRow].getParams();\n"+
"\n"+
"  // Find the value we want\n"+
"  var l_szSelected = p_selParam.options[p_selParam.selectedIndex].value;\n"+
"\n"+
"  var iBrowseUrlCounter = 0;\n"+
"  for (var i=0; i<p_arrElements.length; i++) {\n"+
"\n"+
"    // Useful variable\n"+
"    var l_szElemName = p_arrElements[i].name;\n"+
"\n"+
"    // Found the row we want\n"+
"    if (l_szElemName.indexOf(\"-\"+p_iUrlRow) > 0) {\n"+
"\n"+
"      for (var j=0; j<l_arrParams.length; j++) {\n"+
"\n"+
"        var l_szCurrName = l_arrParams[j].getParamName();\n"+
"\n"+
"        // If that is equal to the param's name\n"+
"        if (l_szSelected == l_szCurrName) {\n"+
"        \n"+
"          // Customizable\n"+
"          if (l_szElemName.indexOf(\"Customizable\") >= 0) {\n"+
"            var l_selCust = p_arrElements[i];\n"+
"            var l_options = l_selCust.options;\n"+
"\n"+
"            // Scan through the different options to find the index\n"+
"            var l_customizable = l_arrParams[j].getCustomizable();\n"+
"            for (var selInd=0; selInd<l_options.length; selInd++) {\n"+
"              //alert(l_options[selInd].value);\n"+
"              //alert(l_arrParams[j].getCustomizable());\n"+
"              // If the value stored in the JS object is the same as the\n"+
"              // current one, then return the current one\n"+
"              if (l_options[selInd].value == l_customizable) {\n"+
"                l_selCust.selectedIndex = selInd;\n"+
"                break;\n"+
"              }\n"+
"            }\n"+
"\n"+
"            // Scan through the different JS objects to see if I need\n"+
"            // to disable some options in this current one\n"+
"            for (var jj=0; jj<l_arrParams.length; jj++) {\n"+
"              // Someone has selected some parameter\n"+
"              var l_iCustomizable = l_arrParams[jj].getCustomizable();\n"+
"              var l_bDisable = (l_iCustomizable > 0 && \n"+
"                                l_iCustomizable != l_selCust.selectedIndex);\n"+
"              l_options[l_iCustomizable].disabled = l_bDisable;\n"+
"            }\n"+
"          }\n"+
"\n"+
"          // User Friendly Name\n"+
"          if (l_szElemName.indexOf(\"UserFriendlyName\") >= 0)\n"+
"            p_arrElements[i].value = l_arrParams[j].getUserFriendlyName();\n"+
"\n"+
"          // Default Value\n"+
"          if (l_szElemName.indexOf(\"DefaultValue\") >= 0)\n"+
"            p_arrElements[i].value = l_arrParams[j].getParamValue();\n"+
"        }\n"+
"      }\n"+
"    }\n"+
"  }\n"+
"}\n"+
"\n"+
"function findParam(p_arrBrowseUrls, p_iUrlIndex, p_selParam)\n"+
"{\n"+
"  var l_szSelected = p_selParam.options[p_selParam.selectedIndex].value;\n"+
"\n"+
"  // Find the url for it first and get its params array\n"+
"  var l_arrParams = p_arrBrowseUrls[p_iUrlIndex].getParams();\n"+
"\n"+
"  // Search the entire array for that name\n"+
"  for (var i=0; i<l_arrParams.length; i++) {\n"+
"\n"+
"    // Found the param by name!\n"+
"    if (l_arrParams[i].getParamName() == l_szSelected) {\n"+
"      // Found the param (capture the i)\n"+
"      return i;\n"+
"    }\n"+
"  }\n"+
"}\n"+
"\n"+
"function updateCust(p_arrElements, p_arrBrowseUrls, \n"+
"                    p_iUrlIndex, p_selParam, p_selCust)\n"+
"{\n"+
"  var i = findParam(p_arrBrowseUrls, p_iUrlIndex, p_selParam);\n"+
"  var l_arrParams = p_arrBrowseUrls[p_iUrlIndex].getParams();\n"+
"\n"+
"  // This should be the same value as selectedIndex\n"+
"  var l_optionVal = p_selCust.options[p_selCust.selectedIndex].value;\n"+
"  var l_disabled = p_selCust.options[p_selCust.selectedIndex].disabled;\n"+
"  if (l_disabled == null) {\n"+
"\n"+
"    // This attribute is not supported by Netscape 4.79, so we must find \n"+
"    // int the list of parameters and see if this option has been selected\n"+
"    for (var jj=0; jj<l_arrParams.length; jj++) {\n"+
"      // Someone has selected some parameter\n"+
"      var l_iCustomizable = l_arrParams[jj].getCustomizable();\n"+
"      if (l_iCustomizable > 0 && l_iCustomizable == p_selCust.selectedIndex) {\n"+
"        l_disabled = true;\n"+
"        break;\n"+
"      }\n"+
"    }\n"+
"  }\n"+
"\n"+
"  if (l_disabled == true) {\n"+
"    alert ('The parameter has already been chosen, please select another one');\n"+
"    // Revert it back to what it was before\n"+
"    p_selCust.selectedIndex = l_arrParams[i].getCustomizable();\n"+
"  }\n"+
"  else {\n"+
"    // Set it if it's not disabled\n"+
"    l_arrParams[i].setCustomizable(l_optionVal);\n"+
"    updateUrlSubmit(p_iUrlIndex, p_arrElements, l_arrParams);\n"+
"  }\n"+
"}\n"+
"\n"+
"/**\n"+
" * This method checks the user friendly name of the input parameter. If it's\n"+
" * an empty string, alert the user and reset the value. Otherwise,\n"+
" * go ahead updating the name.\n"+
" */\n"+
"function updateName(p_arrElements, p_arrBrowseUrls, \n"+
"                    p_iUrlIndex, p_selParam, p_textName)\n"+
"{\n"+
"  // find the parameter \n"+
"  var i = findParam(p_arrBrowseUrls, p_iUrlIndex, p_selParam);\n"+
"  var l_arrParams = p_arrBrowseUrls[p_iUrlIndex].getParams();\n"+
"  // check the input\n"+
"  if (p_textName.value.trim() == '') { \n"+
"    alert('Please enter a non-empty display name for parameter <' + l_arrParams[i].getParamName() + '>');\n"+
"    p_textName.value = l_arrParams[i].getUserFriendlyName();\n"+
"    return false;\n"+
"  }\n"+
"  // update the name\n"+
"  l_arrParams[i].setUserFriendlyName(p_textName.value);\n"+
"  updateUrlSubmit(p_iUrlIndex, p_arrElements, l_arrParams);\n"+
"  return true;\n"+
"}\n"+
"\n"+
"function updateValue(p_arrElements, p_arrBrowseUrls, \n"+
"                     p_iUrlIndex, p_selParam, p_textName)\n"+
"{\n"+
"  var i = findParam(p_arrBrowseUrls, p_iUrlIndex, p_selParam);\n"+
"  var l_arrParams = p_arrBrowseUrls[p_iUrlIndex].getParams();\n"+
"  l_arrParams[i].setParamValue(p_textName.value);\n"+
"  updateUrlSubmit(p_iUrlIndex, p_arrElements, l_arrParams);\n"+
"}\n"+
"\n"+
"function findElement(p_arrElements, p_szElementName)\n"+
"{\n"+
"  // Loop through the array to find the name and return the element\n"+
"  for (var i=0; i<p_arrElements.length; i++) {\n"+
"    if (p_szElementName == p_arrElements[i].name)\n"+
"      return p_arrElements[i];\n"+
"  }\n"+
"  return null;\n"+
"}\n"+
"\n"+
"function submitChanges(p_arrElements, p_arrBrowseUrls)\n"+
"{\n"+
"  // The p_arrBrowseUrls is an array of browse urls which won't change but\n"+
"  // whose array of params may have changed.\n"+
"  for (var i=0; i<p_arrBrowseUrls.length; i++) {\n"+
"    // Loop over the list of params that is returned by the array\n"+
"    updateUrlSubmit(i, p_arrElements, p_arrBrowseUrls[i].getParams());\n"+
"  }\n"+
"}\n"+
"\n"+
"function updateUrlSubmit(p_iUrlIndex, p_arrElements, p_arrParams)\n"+
"{\n"+
"  // Look for the element within the form that we \n"+
"  // want to change. The name is \"URLSubmit\"+p_iUrlIndex\n"+
"  var l_elemTarget = findElement(p_arrElements, \"URLSubmit\"+p_iUrlIndex);\n"+
"\n"+
"  // Initialize it first\n"+
"  l_elemTarget.value = '';\n"+
"\n"+
"  for (var j=0; j<p_arrParams.length; j++) {\n"+
"    // The format should be something like this\n"+
"    // param1&true&name1&value1&&param2&false&name2&value2\n"+
"    l_elemTarget.value += p_arrParams[j].toString();\n"+
"\n"+
"    // Add an $ between params\n"+
"    if (j<p_arrParams.length-1) l_elemTarget.value += \"$\";\n"+
"  }\n"+
"}\n"+
"\n"+
"function show_wc_context_help(p_helpWindow) \n"+
"{\n"+
"  window.open(p_helpWindow,\"Help\",\"menubar=1,toolbar=1,scrollbars=1,resizable=1,width=700,height=500\").focus();\n"+
"}\n"+
"\n"+
"/** \n"+
" * The string trim method for javascript\n"+
" */\n"+
"String.prototype.trim = function() {\n"+
"  // skip leading and trailing whitespace\n"+
"  // and return everything in between\n"+
"  return this.replace(/^\\s*(\\b.*\\b|)\\s*$/, \"$1\");\n"+
"}\n"+
"").toCharArray();
  	// Closes the script opened in chunk 18. The chunks that follow are only whitespace between
  	// server-side sections.
  	__oracle_jsp_text[20] = (
"\n"+
"// -->\n"+
"</script>\n"+
"\n"+
"").toCharArray();
  	__oracle_jsp_text[21] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[22] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[23] = (
"\n"+
"\n"+
"").toCharArray();
  	__oracle_jsp_text[24] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[25] = (
"\n"+
"\n"+
"").toCharArray();
  	// Starts doCancel. Its body is finished by the branch chosen from
  	// REQ_ATTR_CLIPDEF_FOUND_PENDING, and chunk 33 closes the function and the script before the
  	// table styles.
  	__oracle_jsp_text[26] = (
"\n"+
"\n"+
"  <script LANGUAGE=\"JavaScript1.1\">\n"+
"  <!-- Comment out script for old browsers\n"+
"    function doCancel() {\n"+
"      document.custform._orawcs_cancelAction.value='true';\n"+
"      ").toCharArray();
  	__oracle_jsp_text[27] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[28] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[29] = (
"\n"+
"      document.custform._orawcs_editPageUrl.value='").toCharArray();
  	__oracle_jsp_text[30] = (
"';\n"+
"      launchStudio();\n"+
"      ").toCharArray();
  	__oracle_jsp_text[31] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[32] = (
"\n"+
"      doSubmit('OK');\n"+
"      ").toCharArray();
  	__oracle_jsp_text[33] = (
"\n"+
"    }\n"+
"  //-->\n"+
"  </SCRIPT>\n"+
"\n"+
"<STYLE TYPE=\"text/css\">\n"+
"\n"+
"  .OraTableBorder { border : #CCCC99  1px solid ; } \n"+
"\n"+
"  .OraTableColumnHeader { \n"+
"    font-family: Arial, Helvetica, Geneva, sans-serif; \n"+
"    font-size:10pt; font-weight:bold; \n"+
"    text-align:center; \n"+
"    background-color:#cccc99; \n"+
"    color:#336699;\n"+
"  }\n"+
"\n"+
"  .OraTableCellText {\n"+
"    font-family:Arial, Helvetica, Geneva, sans-serif; \n"+
"    font-size:10pt; \n"+
"    background-color:#f7f7e7; \n"+
"    color:#000000;\n"+
"  }\n"+
" \n"+
"  .OraTableCellTextBand {\n"+
"    font-family:Arial, Helvetica, Geneva, sans-serif; \n"+
"    font-size:10pt; \n"+
"    background-color:#ffffff; \n"+
"    color:#000000;\n"+
"  }\n"+
"\n"+
"</STYLE>\n"+
"\n"+
"").toCharArray();
  	__oracle_jsp_text[34] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[35] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[36] = (
"\n"+
"\n"+
"").toCharArray();
  	__oracle_jsp_text[37] = (
"\n"+
"").toCharArray();
  	__oracle_jsp_text[38] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[39] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[40] = (
"\n"+
"\n"+
"<tr>\n"+
"  <td>\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[41] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[42] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[43] = (
"\n"+
"    ").toCharArray();
  	// getDiv looks the layer up through document.layers, document.all or getElementById, and
  	// returns nothing when none of them exists. showParametrize then alerts with browser name and
  	// version and flips the checkbox back, so the visible state never changes without the grid.
  	__oracle_jsp_text[44] = (
"\n"+
"\n"+
"<script language=\"Javascript1.1\">\n"+
"\n"+
"  // These values handle Netscape\n"+
"  var g_divAppear = 'visible';\n"+
"  var g_divDisappear = 'hidden';\n"+
"\n"+
"  if (document.layers) \n"+
"  {\n"+
"    g_divAppear = 'show';\n"+
"    g_divDisappear = 'hide';\n"+
"  }\n"+
"\n"+
"  // Both Netscape and IE handle layers differently, and have different\n"+
"  // syntax for handling their behavior when it comes to handling layer\n"+
"  // attributes. \n"+
"\n"+
"  // So whereas IE uses 'show' and 'hide,' Netscape uses 'visible' and \n"+
"  // 'hidden'. So we check and assign the appropriate values beforehand.\n"+
"  function getDiv(p_divId)\n"+
"  {\n"+
"    if (document.layers) \n"+
"      return document.layers[p_divId];\n"+
"    else if (document.all)\n"+
"      return document.all(p_divId).style;\n"+
"    else if (document.getElementById) \n"+
"      return document.getElementById(p_divId).style;\n"+
"  }\n"+
"\n"+
"  function showParametrize(p_cbParametrize)\n"+
"  {\n"+
"    var l_div = getDiv('parametrize');\n"+
"    if (l_div == null) {\n"+
"\n"+
"      // What was the action taken for?\n"+
"      var l_msg = p_cbParametrize.checked ? \n"+
"        '").toCharArray();
  	__oracle_jsp_text[45] = (
"':\n"+
"        '").toCharArray();
  	__oracle_jsp_text[46] = (
"';\n"+
"\n"+
"      // Alert user that hiding / showing is not \n"+
"      // supported in the current browser.\n"+
"      alert(l_msg + ' ' + navigator.appName + ' ' + navigator.appVersion);\n"+
"\n"+
"      // Revert check box back to what it was before\n"+
"      p_cbParametrize.checked = !p_cbParametrize.checked;\n"+
"      return;\n"+
"    }\n"+
"\n"+
"    if (p_cbParametrize.checked == true) {\n"+
"      l_div.visibility = g_divAppear;\n"+
"    } else {\n"+
"      l_div.visibility = g_divDisappear;\n"+
"    }\n"+
"  }\n"+
"\n"+
"  function isEnter(event)\n"+
"  {\n"+
"    var code = 0;\n"+
"    if(document.layers)  \n"+
"      //NS4     \n"+
"      code = event.which;\n"+
"    else \n"+
"      code = event.keyCode;\n"+
"    \n"+
"    if(code==13) return true;\n"+
"    else return false;\n"+
"  }\n"+
"\n"+
"  function checkEnterForLaunch(event) \n"+
"  { if (isEnter(event)) launchStudio(); }\n"+
"\n"+
"  function checkEnterForOK(event)\n"+
"  { if (isEnter(event)) doSubmit('OK'); }\n"+
"\n"+
"  function launchStudio()\n"+
"  {\n"+
"    // Submit to our application\n"+
"    document.custform.action='").toCharArray();
  	// The attribute printed before this chunk becomes the form action, so launchStudio sends the
  	// form to that target instead of back to this page.
  	__oracle_jsp_text[47] = (
"';\n"+
"\n"+
"    // remember the url entered by setting it in the return url, \n"+
"    // remember to escape it.\n"+
"    var l_url = document.custform.").toCharArray();
  	__oracle_jsp_text[48] = (
";\n"+
"    if (l_url != null) {\n"+
"      if (l_url.value == ''        || \n"+
"          l_url.value == 'http://' || \n"+
"          l_url.value == 'https://') {\n"+
"        window.alert(\"").toCharArray();
  	__oracle_jsp_text[49] = (
"\");\n"+
"        return;\n"+
"      }\n"+
"      document.custform._orawcs_editPageUrl.value += \n"+
"        '&_orawcs_urlLocation=' + escape(l_url.value);\n"+
"    }\n"+
"    // Send it off\n"+
"    document.custform.submit();\n"+
"  }\n"+
"\n"+
"</script>\n"+
"").toCharArray();
  	__oracle_jsp_text[50] = (
"\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[51] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[52] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[53] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[54] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[55] = (
"\n"+
"   <a name=\"rebind\"></a>\n"+
"    <table summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[56] = (
"\n"+
"      <tr>\n"+
"        <td class=\"OraHeaderSub\" height=\"25\" width=\"30%\">").toCharArray();
  	__oracle_jsp_text[57] = (
"</td>\n"+
"        <td class=\"OraGlobalButtonText\" colspan=\"6\" width=\"0%\">\n"+
"          <div align=\"right\"></div>\n"+
"        </td>\n"+
"      </tr>\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[58] = (
"\n"+
"      <tr>\n"+
"        <td height=\"1\" bgcolor=\"#CCCC99\" colspan=\"3\">\n"+
"        ").toCharArray();
  	__oracle_jsp_text[59] = (
"\n"+
"        </td>\n"+
"      </tr>\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[60] = (
"\n"+
"      <tr>\n"+
"        <td class=\"OraInstructionText\" colspan=\"3\">\n"+
"          <p>\n"+
"            ").toCharArray();
  	__oracle_jsp_text[61] = (
"\n"+
"          </p>\n"+
"          <br>\n"+
"        </td>\n"+
"      </tr>\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[62] = (
"\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[63] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[64] = (
"\n"+
"      <tr>\n"+
"        <td colspan=\"2\">\n"+
"          <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n"+
"            <tr>\n"+
"              <td class=\"OraInstructionText\">\n"+
"                <label for=\"").toCharArray();
  	__oracle_jsp_text[65] = (
"\">\n"+
"                  ").toCharArray();
  	__oracle_jsp_text[66] = (
":&nbsp;&nbsp;\n"+
"                </label>\n"+
"              </td>\n"+
"              <td>\n"+
"                <input type=\"text\" size=\"54\"\n"+
"                  id=\"").toCharArray();
  	__oracle_jsp_text[67] = (
"\" \n"+
"                  name=\"").toCharArray();
  	__oracle_jsp_text[68] = (
"\" \n"+
"                  value=\"").toCharArray();
  	__oracle_jsp_text[69] = (
"\" \n"+
"                  onKeyPress=\"checkEnterForLaunch(event)\" />\n"+
"                <input type=\"hidden\" \n"+
"                  name=\"").toCharArray();
  	__oracle_jsp_text[70] = (
"\"\n"+
"                  value=\"").toCharArray();
  	__oracle_jsp_text[71] = (
"\" \n"+
"                  onKeyPress=\"checkEnterForLaunch(event)\" />\n"+
"              </td>\n"+
"              <td>\n"+
"                <input type=\"button\" onClick=\"launchStudio()\"\n"+
"                  value=\"").toCharArray();
  	__oracle_jsp_text[72] = (
"\">\n"+
"              </td>\n"+
"            </tr>\n"+
"          </table>\n"+
"        </td>\n"+
"      </tr>\n"+
"      ").toCharArray();
  	__oracle_jsp_text[73] = (
"\n"+
"    </table>\n"+
"    <br>\n"+
"").toCharArray();
  	__oracle_jsp_text[74] = (
" \n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[75] = (
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[76] = (
"\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[77] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[78] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[79] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[80] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[81] = (
"\n"+
"\n"+
"    <a name=\"properties\"></a>\n"+
"    <table summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"      <tr>\n"+
"        <td class=\"OraHeaderSub\" height=\"25\" width=\"25%\">").toCharArray();
  	__oracle_jsp_text[82] = (
"</td>\n"+
"        <td class=\"OraGlobalButtonText\" colspan=\"6\" width=\"0%\">\n"+
"          <div align=\"right\"></div>\n"+
"        </td>\n"+
"      </tr>\n"+
"      <tr>\n"+
"        <td height=\"1\" bgcolor=\"#CCCC99\" colspan=\"2\">\n"+
"        ").toCharArray();
  	__oracle_jsp_text[83] = (
"\n"+
"        </td>\n"+
"      </tr>\n"+
"      <tr>\n"+
"        <td class=\"OraInstructionText\" colspan=\"2\">\n"+
"          <p>").toCharArray();
  	__oracle_jsp_text[84] = (
"</p><br>\n"+
"        </td>\n"+
"      </tr>\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[85] = (
"\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[86] = (
"\n"+
"      <tr>\n"+
"        <label>\n"+
"          <td class=\"OraInstructionText\">\n"+
"            ").toCharArray();
  	__oracle_jsp_text[87] = (
":&nbsp;&nbsp;\n"+
"          </td>\n"+
"          <td>\n"+
"            ").toCharArray();
  	__oracle_jsp_text[88] = (
"\n"+
"            ").toCharArray();
  	__oracle_jsp_text[89] = (
"\n"+
"            ").toCharArray();
  	__oracle_jsp_text[90] = (
"\n"+
"              &nbsp;&nbsp;<font class=\"OraInstructionText\">").toCharArray();
  	__oracle_jsp_text[91] = (
"</font>\n"+
"            ").toCharArray();
  	__oracle_jsp_text[92] = (
"\n"+
"          </td>\n"+
"        </label>\n"+
"      </tr>\n"+
"      ").toCharArray();
  	__oracle_jsp_text[93] = (
"\n"+
"    </table>\n"+
"    <br>\n"+
"").toCharArray();
  	__oracle_jsp_text[94] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[95] = (
"\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[96] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[97] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[98] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[99] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[100] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[101] = (
"\n"+
"\n"+
"  <a name=\"edit parameters\"></a>\n"+
"  <table summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"    <tr>\n"+
"      <td class=\"OraHeaderSub\" height=\"25\" width=\"25%\">\n"+
"        ").toCharArray();
  	__oracle_jsp_text[102] = (
"\n"+
"      </td>\n"+
"      <td class=\"OraGlobalButtonText\" colspan=\"6\" width=\"0%\">\n"+
"        <div align=\"right\"></div>\n"+
"      </td>\n"+
"    </tr>\n"+
"    <tr>\n"+
"      <td height=\"1\" bgcolor=\"#CCCC99\" colspan=\"2\">\n"+
"      ").toCharArray();
  	__oracle_jsp_text[103] = (
"\n"+
"      </td>\n"+
"    </tr>\n"+
"    <tr>\n"+
"      <td class=\"OraInstructionText\" colspan=\"2\">\n"+
"        <p>").toCharArray();
  	__oracle_jsp_text[104] = (
"</p><br>\n"+
"      </td>\n"+
"    </tr>\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[105] = (
"\n"+
"    <tr>\n"+
"      <td>").toCharArray();
  	__oracle_jsp_text[106] = (
":&nbsp;&nbsp; </td>\n"+
"      <td>").toCharArray();
  	__oracle_jsp_text[107] = (
"</td>\n"+
"    </tr>\n"+
"  ").toCharArray();
  	__oracle_jsp_text[108] = (
"\n"+
"  </table>\n"+
"  <br>\n"+
"").toCharArray();
  	__oracle_jsp_text[109] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[110] = (
"\n"+
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[111] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[112] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[113] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[114] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[115] = (
"\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[116] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[117] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[118] = (
"\n"+
"  ").toCharArray();
  	// Declares the truncation flag and g_arrBrowseUrls. Both must exist before the closing init
  	// script in chunk 158 calls fillInitValues with them.
  	__oracle_jsp_text[119] = (
"<script language=\"Javascript1.1\">\n"+
"\n"+
"  // Global boolean tracking whether truncation was done on the parameters\n"+
"  var g_bTruncationDone = false;\n"+
"\n"+
"  // Global javascript array variable\n"+
"  var g_arrBrowseUrls = ").toCharArray();
  	__oracle_jsp_text[120] = (
";\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[121] = (
"\n"+
"\n"+
"      alert('").toCharArray();
  	__oracle_jsp_text[122] = (
"');\n"+
"      // Truncation has been done because of insufficient params\n"+
"      g_bTruncationDone = true;\n"+
"    ").toCharArray();
  	__oracle_jsp_text[123] = (
"\n"+
"  \n"+
"</script>\n"+
"").toCharArray();
  	__oracle_jsp_text[124] = (
"\n"+
"\n"+
"  <a name=\"parametrize edit parameters\"></a>\n"+
"  <table summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[125] = (
"\n"+
"    <tr>\n"+
"      <td class=\"OraHeaderSub\" height=\"25\" width=\"30%\">\n"+
"        ").toCharArray();
  	__oracle_jsp_text[126] = (
"\n"+
"      </td>\n"+
"      <td class=\"OraGlobalButtonText\" colspan=\"6\" width=\"0%\">\n"+
"        <div align=\"right\"></div>\n"+
"      </td>\n"+
"    </tr>\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[127] = (
"\n"+
"    <tr>\n"+
"      <td height=\"1\" bgcolor=\"#CCCC99\" colspan=\"3\">\n"+
"      ").toCharArray();
  	__oracle_jsp_text[128] = (
"\n"+
"      </td>\n"+
"    </tr>\n"+
"\n"+
"    ").toCharArray();
  	__oracle_jsp_text[129] = (
"\n"+
"    <tr>\n"+
"      <td class=\"OraInstructionText\" colspan=\"3\">\n"+
"        <p>\n"+
"          ").toCharArray();
  	__oracle_jsp_text[130] = (
"\n"+
"        </p>\n"+
"        <br>\n"+
"      </td>\n"+
"    </tr>\n"+
"    <tr>\n"+
"      <td class=\"OraInstructionText\">\n"+
"\n"+
"        <label>").toCharArray();
  	// The label text comes from REQ_ATTR_EDITMODE_PARAMETERIZE_START_PARAM_MSG. The checkbox posts
  	// _orawcs_parametrizeme=true only while checked.
  	__oracle_jsp_text[131] = (
": &nbsp;\n"+
"          <input type=checkbox name=\"_orawcs_parametrizeme\" value=\"true\" \n"+
"            ").toCharArray();
  	__oracle_jsp_text[132] = (
" checked ").toCharArray();
  	__oracle_jsp_text[133] = (
"\n"+
"               onclick=\"showParametrize(this)\"/>\n"+
"        </label>\n"+
"\n"+
"        ").toCharArray();
  	__oracle_jsp_text[134] = (
"\n"+
"        <div id=\"parametrize\" style=\"").toCharArray();
  	__oracle_jsp_text[135] = (
"\">\n"+
"\n"+
"          <table cellpadding=\"1\" cellspacing=\"0\" border=\"1\" width=\"100%\">\n"+
"            <tr>\n"+
"              ").toCharArray();
  	__oracle_jsp_text[136] = (
"\n"+
"              ").toCharArray();
  	__oracle_jsp_text[137] = (
"\n"+
"              ").toCharArray();
  	__oracle_jsp_text[138] = (
"\n"+
"                <th id=\"").toCharArray();
  	__oracle_jsp_text[139] = (
"\" class=\"OraTableColumnHeader\">\n"+
"                  &nbsp;").toCharArray();
  	__oracle_jsp_text[140] = (
"&nbsp;\n"+
"                </th>\n"+
"              ").toCharArray();
  	__oracle_jsp_text[141] = (
"\n"+
"            </tr>\n"+
"\n"+
"            ").toCharArray();
  	__oracle_jsp_text[142] = (
"\n"+
"            ").toCharArray();
  	__oracle_jsp_text[143] = (
"\n"+
"              ").toCharArray();
  	__oracle_jsp_text[144] = (
"<tr>\n"+
"  ").toCharArray();
  	// Each row starts with an empty hidden URLSubmit field. Values only appear there when the
  	// script calls updateUrlSubmit, from fillInitValues after truncation or from later edits of a
  	// parameter.
  	__oracle_jsp_text[145] = (
"\n"+
"  <input type=\"hidden\" name=\"URLSubmit").toCharArray();
  	__oracle_jsp_text[146] = (
"\" value=\"\">\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[147] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[148] = (
"\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[149] = (
"\n"+
"  <td headers=\"").toCharArray();
  	__oracle_jsp_text[150] = (
"\" class=\"OraTableCellText\">\n"+
"    <center>").toCharArray();
  	__oracle_jsp_text[151] = (
"</center>\n"+
"  </td>\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[152] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[153] = (
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[154] = (
"\n"+
"\n"+
"  ").toCharArray();
  	__oracle_jsp_text[155] = (
"\n"+
"</tr>\n"+
"").toCharArray();
  	__oracle_jsp_text[156] = (
"\n"+
"              ").toCharArray();
  	__oracle_jsp_text[157] = (
"\n"+
"            ").toCharArray();
  	// The init call sits after the grid so document.custform.elements already contains every row's
  	// inputs when fillInitValues scans them. It gives URLString fields successive URLs in document
  	// order and loads the details of each non-empty parameter select.
  	__oracle_jsp_text[158] = (
"\n"+
"          </table>\n"+
"        </div>\n"+
"      </td>\n"+
"    </tr>\n"+
"  </table>\n"+
"\n"+
"  <script language=\"Javascript1.1\">\n"+
"    // Start things off with an init\n"+
"    fillInitValues(document.custform.elements, \n"+
"                   g_arrBrowseUrls, \n"+
"                   g_bTruncationDone);\n"+
"  </script>\n"+
"").toCharArray();
  	__oracle_jsp_text[159] = (
"\n"+
"      ").toCharArray();
  	__oracle_jsp_text[160] = (
"\n"+
"\n"+
"    ").toCharArray();
  	// The noscript notice closes the cell and row opened in chunk 40. It is written whether or not
  	// the clip definition was found.
  	__oracle_jsp_text[161] = (
"\n"+
"\n"+
"    <noscript>\n"+
"      This product requires use of a browser that supports JavaScript 1.1, \n"+
"      and that you run with scripting enabled.\n"+
"    </noscript>\n"+
"\n"+
"  </td>\n"+
"</tr>\n"+
"").toCharArray();
  	__oracle_jsp_text[162] = (
"\n"+
"                  </table>\n"+
"                </blockquote>\n"+
"              </blockquote></td></tr>\n"+
"            </table>\n"+
"            </center>\n"+
"      <center>\n"+
"        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"90%\">\n"+
"          <tr>\n"+
"            <td><img src=\"").toCharArray();
  	__oracle_jsp_text[163] = (
"/pobtrans.gif\" width=\"1\" height=\"8\"></td>\n"+
"          </tr>\n"+
"          <tr>\n"+
"            <td>\n"+
"<table width=\"100%\" border=\"0\" cellpadding=\"0\" \n"+
"                cellspacing=\"0\"><tr>\n"+
"                  <td align=\"right\">\n"+
"                    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n"+
"                      <tr>\n"+
"                        <td align=\"right\" class=\"OraBgColorDark\">\n"+
"                          <img src=\"").toCharArray();
  	__oracle_jsp_text[164] = (
"/FFFFFFbr.gif\">\n"+
"                        </td>\n"+
"                      </tr>\n"+
"                    </table>\n"+
"                  </td>\n"+
"                </tr>\n"+
"                <tr>\n"+
"                  <td height=\"14\" class=\"OraBgColorDark\">&nbsp;</td>\n"+
"                </tr>\n"+
"              </table>\n"+
"            </td>\n"+
"          </tr>\n"+
"        </table>\n"+
"      </center>\n"+
"    </form>\n"+
"  </body>\n"+
"</html>\n"+
"").toCharArray();
  } catch( Throwable th ) {
    // Any failure while building the table is printed here, and class initialization still
    // completes normally.
    System.err.println( th );
  }
  }
}
