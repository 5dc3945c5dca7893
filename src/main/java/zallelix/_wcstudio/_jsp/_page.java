/*
 * Serves the studio's web-page frame. A first script sends the browser to studio.jsp when this
 * page is the top window of a window that is not a popup. The page content itself comes from
 * WirelessStudioPageJsp.handleStudioAction, which writes into the same writer and returns a node
 * id. A second script runs after that content and, in a popup, asks the user whether to browse it
 * in the studio. It then reloads the popup's URL, with either popyes or popno and the node id
 * appended. Exceptions are forwarded to pageError.jsp.
 */
package zallelix._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.panama.wcs.client.WirelessStudioPageJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.UrlUtil;

public class _page extends OrionHttpJspPage {


    public final String _globalsClassName = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException 
  {

      response.setContentType("text/html;charset=ISO8859_1");
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // Naming pageError.jsp as the error page means handlePageException forwards failures there.
      // The exception arrives under the jspException request attribute that _pageError reads.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			"pageError.jsp", true, -1, true);
      pageContext.getSession();

      if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
      {
          pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
          return;
      }
      
      pageContext.getServletContext();
      JspWriter out = pageContext.getOut();
      Object page = this;
      pageContext.getServletConfig();

    try {
      out.write(__oracle_jsp_text[0]);

      // The request encoding must be set before any parameter is read, and parameters are first
      // read below when the studio.jsp URL is built. The response type is likewise switched to
      // UTF-8 before anything is flushed.
      request.setCharacterEncoding("UTF8"); 
      response.setContentType("text/html;charset=utf-8");

      // Drops chunk 0 so the output starts with the studio.js script tag.
      out.clear();

      out.write(__oracle_jsp_text[1]);
      // The chunks and literals combine into the JavaScript expression
      // 'studio.jsp?_orawcs_from=_WebPage&' + '<params>'. Here <params> is whatever paramsToString
      // returns, so that value must already be query string text.
      out.print("_orawcs_from");
      out.write(__oracle_jsp_text[2]);
      out.print("_WebPage");
      out.write(__oracle_jsp_text[3]);
      out.print(UrlUtil.paramsToString(HttpServletRequestUtil.getRequestParameters(request)));
      out.write(__oracle_jsp_text[4]);
      // Placing this call between the two scripts makes handleTopWindow run before the page
      // content and handlePopup after it. The returned nodeId is printed twice below, and a null
      // nodeId prints as "null".
      String nodeId = WirelessStudioPageJsp.getWirelessStudioPageInstance().handleStudioAction(request, response, "text/html;charset=utf-8", out);
      
        out.write(__oracle_jsp_text[5]);
        // If the user confirms and the opener's second frame exists, that frame loads the popup
        // URL plus "&_orawcs_wind_popup=popyes&_orawcs_popup_nodeId=" followed by the node id, and
        // the popup then closes.
        out.print("_orawcs_wind_popup");
        out.write(__oracle_jsp_text[6]);
        out.print("popyes");
        out.write(__oracle_jsp_text[7]);
        out.print("_orawcs_popup_nodeId");
        out.write(__oracle_jsp_text[8]);
        out.print(nodeId);
        out.write(__oracle_jsp_text[9]);
        // If the user declines, the popup itself reloads with popno and the same node id. It does
        // not close here.
        out.print("_orawcs_wind_popup");
        out.write(__oracle_jsp_text[10]);
        out.print("popno");
        out.write(__oracle_jsp_text[11]);
        out.print("_orawcs_popup_nodeId");
        out.write(__oracle_jsp_text[12]);
        out.print(nodeId);
        out.write(__oracle_jsp_text[13]);

    } catch( Throwable t) { 
      try {
        if (out != null) out.clear();
      } catch (Exception ignore) { 
      }
      pageContext.handlePageException(t);
    }
    finally {

      OracleJspRuntime.extraHandlePCFinally(pageContext, false );
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fourteen chunks, indexes 0 to 13. Chunks 1 to 4 hold the top-window script, and chunks 5 to 13
   * hold the popup script around the printed names, values and node id.
   */
  private final static char __oracle_jsp_text[][]=new char[14][];  
  static {

    try {__oracle_jsp_text[0] = "\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[1] = "\n\n<script type=\"text/javascript\" src=\"studio.js\"></script>\n\n<script type=\"text/javascript\">\n// The function to prevent links taking over the whole browser.\nfunction handleTopWindow() {\n  // only handle top window for a non popup window \n  if (! isPopup(getTop(self))) {\n    if (self == top) {\n      // alert(\"page.jsp takes over whole window, forwords to studio.jsp...\");\n      // the extra parameter tells the engine not to call initWcs() from wcs.jsp\n      // therefore, the model will not be touched.\n      // When studio.jsp forwards request to page.jsp, the tracking parameters\n      // such as url and relation, are omitted. Thus, the node in model is re-used.\n      top.location.href = 'studio.jsp?".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[2] = "=".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[3] = "&' + '".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[4] = "';\n    }\n  }\n}\n\n// call it before rendering\nhandleTopWindow();\n</script>\n\n<noscript> \nThis product requires use of a browser that supports JavaScript 1.2, \nand that you run with scripting enabled. \n</noscript> \n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[5] = "  \n\n<script type=\"text/javascript\">\n  // The function to handle the popup by forwarding the request back to studio and\n  // close itself afterards\nfunction handlePopup() {\n  // By the time we got here (client javascript), the engine should already\n  // been updated for this request.\n  // Go to the top in order to support popup with frames\n  var oTopWindow = getTop(self);\n  if (isPopup(oTopWindow))\n  {\n    // the opener could be inside a frame from the Studio\n    var webPageWin = getTop(oTopWindow.opener).frames[1];  \n\n    if (confirm(\"We do not support browsing in popup window. Do you want to browse the content of this popup window in Studio instead?\")) {\n      // In case of popup with frames, the current request may be from a frame\n      // therefor, we reload the top popup window into the _webPage frame\n      if (webPageWin != undefined) {   \n        // This happens when the user ignore the popup and exits the Studio\n        webPageWin.location.href = oTopWindow.location.href + '&".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[6] = "=".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[7] = "&".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[8] = "=".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[9] = "';\n      }\n      // close the popup window in this case\n      oTopWindow.close();   \n    }\n    else {\n      self.location.href = oTopWindow.location.href + '&".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[10] = "=".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[11] = "&".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[12] = "=".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

    try {__oracle_jsp_text[13] = "';\n      // the window is going to be closed by the response from the \n      // above request\n    }\n  }\n}\n\n// call it after rendering\nhandlePopup();\n</script>\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n\n\n".toCharArray(); } catch (Throwable th ) { System.err.println(th); }  

  }
}
