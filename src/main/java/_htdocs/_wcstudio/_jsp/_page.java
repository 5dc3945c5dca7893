/*
 * Renders the studio's web-page frame. The output is a script include, a script that sends the
 * page back to wcs.jsp with the current request parameters when it fills the top window, the
 * output of the shared `StudioPageJsp`'s `handleStudioAction`, and a script that reroutes popup
 * windows using the node id that call returns. Every value placed inside a JavaScript string
 * literal first goes through `jsStringText`. Failures are forwarded to pageError.jsp, which is
 * named as the error page when the page context is created.
 */
package _htdocs._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.client.StudioPageJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.UrlUtil;

public class _page extends OrionHttpJspPage {


  public final String _globalsClassName = null;

    private static String jsStringText(String s) {
      if (s == null)
        return "null";
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
            || c < 0x20 || c == '\u2028' || c == '\u2029') {
          String hex = Integer.toHexString(c);
          sb.append("\\u");
          for (int k = hex.length(); k < 4; k++)
            sb.append('0');
          sb.append(hex);
        } else {
          sb.append(c);
        }
      }
      return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException
        {

          /* set up the intrinsic variables using the pageContext goober:
          ** session = HttpSession
          ** application = ServletContext
          ** out = JspWriter
          ** page = this
          ** config = ServletConfig
          */

          response.setContentType( "text/html;charset=ISO8859_1");
          // Names pageError.jsp as the error page, so `handlePageException` forwards failures
          // there. The page also requests a session.
          PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "pageError.jsp", true, -1, true);
          HttpSession session = pageContext.getSession();
          if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
          {
             pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
             JspFactory.getDefaultFactory().releasePageContext(pageContext);
             return;
          }
          ServletContext application = pageContext.getServletContext();
          JspWriter out = pageContext.getOut();
          _page page = this;
          ServletConfig config = pageContext.getServletConfig();
          try {
          out.write(__oracle_jsp_text[0]);

  // Must run before any parameter is read below, or the servlet container would already have
  // decoded the POST body with another encoding.
  request.setCharacterEncoding("UTF8");//POST request
  response.setContentType("text/html;charset=utf-8");

  // Drops the leading newline so that the script include is the first output.
  out.clear();
  HttpServletRequestUtil.printRequestParameters(request, "page.jsp");

  StudioPageJsp st = StudioPageJsp.getStudioPageInstance();

          out.write(__oracle_jsp_text[1]);
          // The script file loaded here supplies the `isPopup` and `getTop` functions that both
          // inline scripts call.
          out.print( st.javascriptLink(request) );
          out.write(__oracle_jsp_text[2]);
          out.print( "_orawcs_from" );
          out.write(__oracle_jsp_text[3]);
          out.print( "_WebPage");
          out.write(__oracle_jsp_text[4]);
          out.print( jsStringText(UrlUtil.paramsToString(HttpServletRequestUtil.getRequestParameters(request))) );
          out.write(__oracle_jsp_text[5]);

  // Writes the page content into `out` between the two scripts. The returned node id feeds both
  // popup branches.
  String sNodeId = st.handleStudioAction(request, response, "text/html;charset=utf-8",out);

          out.write(__oracle_jsp_text[6]);
          // In the confirmed branch, the studio's second frame loads the popup URL plus
          // `_orawcs_wind_popup=popyes` and the node id, and the popup then closes itself.
          out.print( "_orawcs_wind_popup" );
          out.write(__oracle_jsp_text[7]);
          out.print( "popyes" );
          out.write(__oracle_jsp_text[8]);
          out.print( "_orawcs_popup_nodeId" );
          out.write(__oracle_jsp_text[9]);
          out.print(jsStringText(sNodeId) );
          out.write(__oracle_jsp_text[10]);
          // In the declined branch, the popup reloads itself with `popno` and the same node id.
          // The client script expects the response to that request to close the window.
          out.print( "_orawcs_wind_popup" );
          out.write(__oracle_jsp_text[11]);
          out.print( "popno" );
          out.write(__oracle_jsp_text[12]);
          out.print( "_orawcs_popup_nodeId" );
          out.write(__oracle_jsp_text[13]);
          out.print(jsStringText(sNodeId) );
          out.write(__oracle_jsp_text[14]);
        }
        catch (Throwable e) {

          try {
            if (out != null)
              out.clear();
          }
          catch( Exception clearException) {
          }
          pageContext.handlePageException(e);
        }
        finally {
          OracleJspRuntime.extraHandlePCFinally(pageContext, false);
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }


      }

     /**
      * Fragments 2, 6, 10 and 14 carry the inline client scripts, and the short fragments between
      * them supply the `=` and `&` separators of the built URLs. Indexes must match the write
      * order in `_jspService`.
      */
     private static final char __oracle_jsp_text[][]=new char[15][];
      static {
        try {
          __oracle_jsp_text[0] = "\n".toCharArray();
          __oracle_jsp_text[1] = "\n\n\n<script type=\"text/javascript\" src=\"".toCharArray();
          __oracle_jsp_text[2] = "\"></script>\n\n<script type=\"text/javascript\">\n// The function to prevent links taking over the whole browser.\nfunction handleTopWindow() {\n  // only handle top window for a non popup window \n  if (! isPopup(getTop(self))) {\n    if (self == top) {\n      // alert(\"page.jsp takes over whole window, forwords to studio.jsp...\");\n      // the extra parameter tells the engine not to call initWcs() from wcs.jsp\n      // therefore, the model will not be touched.\n      // When studio.jsp forwards request to page.jsp, the tracking parameters\n      // such as url and relation, are omitted. Thus, the node in model is re-used.\n      top.location.href = 'wcs.jsp?".toCharArray();
          __oracle_jsp_text[3] = "=".toCharArray();
          __oracle_jsp_text[4] = "&' + '".toCharArray();
          __oracle_jsp_text[5] = "';\n    }\n  }\n}\n\n// call it before rendering\nhandleTopWindow();\n</script>\n\n<noscript> \nThis product requires use of a browser that supports JavaScript 1.2, \nand that you run with scripting enabled. \n</noscript> \n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray();
          __oracle_jsp_text[6] = "  \n  \n<script type=\"text/javascript\">\n// The function to handle the popup by forwarding the request back to studio and\n// close itself afterards\nfunction handlePopup() {\n  // By the time we got here (client javascript), the engine should already\n  // been updated for this request.\n  // Go to the top in order to support popup with frames\n  var oTopWindow = getTop(self);\n  if (isPopup(oTopWindow))\n  {\n    // the opener could be inside a frame from the Studio\n    var webPageWin = getTop(oTopWindow.opener).frames[1];\n\n    if (oTopWindow.confirm(\"We do not support browsing in popup window. Do you want to browse the content of this popup window in Studio instead?\")) {\n      // In case of popup with frames, the current request may be from a frame\n      // therefor, we reload the top popup window into the _webPage frame\n      if (webPageWin != undefined) {   \n        // This happens when the user ignore the popup and exits the Studio\n        webPageWin.location.href = oTopWindow.location.href + '&".toCharArray();
          __oracle_jsp_text[7] = "=".toCharArray();
          __oracle_jsp_text[8] = "&".toCharArray();
          __oracle_jsp_text[9] = "=".toCharArray();
          __oracle_jsp_text[10] = "';\n      }\n      // close the popup window in this case\n      oTopWindow.close();\n    }\n    else {\n      self.location.href = oTopWindow.location.href + '&".toCharArray();
          __oracle_jsp_text[11] = "=".toCharArray();
          __oracle_jsp_text[12] = "&".toCharArray();
          __oracle_jsp_text[13] = "=".toCharArray();
          __oracle_jsp_text[14] = "';\n      // the window is going to be closed by the response from the \n      // above request\n    }\n  }\n}\n\n// call it after rendering\nhandlePopup();\n</script>\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n\n\n".toCharArray();
        }
        catch( Throwable e ) {
          System.err.println(e);
        }
      }
    }
