/*
 * Entry page of the Web Clipping Studio. It builds the request context and derives a per-clipping
 * session key. If the parameters call for a redirect, it runs the requested actions against the
 * clipping definition saved under that key, drops the saved copy on status -1, and redirects to
 * the exitWcs target. Otherwise it initializes the studio, saves the repository's non-pending
 * definition under the key, and writes a two-row frameset: the toolbar frame and a page frame
 * whose URL carries generated parameters. Errors go to wcsError.jsp.
 */
package _htdocs._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.client.ClientMessagesUtil;
import oracle.portal.wcs.client.StudioJsp;
import oracle.portal.wcs.client.WcStudioRequestContext;
import oracle.portal.wcs.engine.WcStudioEngine;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.repository.NoClipDefFoundException;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.UrlUtil;
import oracle.portal.wcs.util.log.Logger;

public class _wcs extends OrionHttpJspPage
{

  private static final char __oracle_jsp_text[][] = new char[7][];

  static
  {
    try
    {
      __oracle_jsp_text[0] = "\n".toCharArray();
      __oracle_jsp_text[1] = "\n<html lang=\"en-US\">\n  <head>\n    <title>".toCharArray();
      __oracle_jsp_text[2] = "</title>\n    <meta http-equiv=\"Pragma\" content=\"no-cache\">\n    <meta http-equiv=\"Expires\" content=\"-1\">\n  </head>\n\n<script type=\"text/javascript\">\n  // alert('wcs.jsp window name = ' + window.name);  \n  window.name = '_top';\n</script>\n<noscript> \nThis product requires use of a browser that supports JavaScript 1.2, \nand that you run with scripting enabled. \n</noscript> \n\n<!-- Separate Control Panel (80%) from the bottom -->\n  <frameset title=\"Web Clipping Studio\"\n            longdesc=\"wcsdesc.html\"\n            cols= \"100%\" rows=\"80,*\" resize=\"false\" \n            border=\"0\" frameborder=\"0\" framespacing=\"0\">;\n\n\n    <!-- Tool Bar Frame -->\n    <frame title=\"Studio Tool Bar\"\n           longdesc=\"toolbardesc.html\"\n           bgcolor=\"#FFFFFF\" name=\"".toCharArray();
      __oracle_jsp_text[3] = "\" scrolling = \"auto\"\n           src=\"toolbar.jsp\"\n           marginwidth=\"10\" marginheight=\"10\" frameborder=\"0\" framespacing=\"0\">\n\n    <!-- Web Page content -->\n    <frame title=\"Studio Browse pages\"\n           longdesc=\"pagedesc.html\"\n           bgcolor=\"#FFFFFF\" name=\"".toCharArray();
      __oracle_jsp_text[4] = "\" scrolling=\"Auto\"\n           src=\"page.jsp?".toCharArray();
      __oracle_jsp_text[5] = "\"\n           marginwidth=\"0\" marginheight=\"0\" frameborder=\"0\" framespacing=\"0\">\n    <noframes>\n    The web clipping studio requires a browser that supports frames\n    </noframes>\n  </frameset>\n\n\n</html>\n".toCharArray();
      __oracle_jsp_text[6] = "\n\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\n<meta http-equiv=\"Expires\" content=\"-1\">\n".toCharArray();
    }
    catch (Throwable uv)
    {
      System.err.println( uv);
    }
  }

  public final String _globalsClassName = null;

        public void _jspService( 
    HttpServletRequest request, 
    HttpServletResponse response
    ) throws IOException, ServletException 

  {
        response.setContentType("text/html;charset=ISO8859_1");
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        _wcs page = this;

        // Uses wcsError.jsp as the error page and requests a session, which the save and restore
        // steps below depend on.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "wcsError.jsp", true, -1, true);

        session = pageContext.getSession();

        if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
            pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
            return;
        }

        pageContext.getServletContext();
        out = pageContext.getOut();
        pageContext.getServletConfig();


        try
        {
            out.write( __oracle_jsp_text[0]);

    response.setContentType("text/html;charset=utf-8");
    // Discards the buffered chunk 0 before either branch writes anything.
    out.clear();

      HttpServletRequestUtil.printRequestParameters(request, "wcs.jsp");
      StudioJsp jsp = StudioJsp.getStudioInstance();
      WcStudioRequestContext rq = jsp.createRequestContext(request);

      // Session key of the previous clipping definition
      ClippingKey key = rq.getClippingKey();
      // The key is per clipping, so several clippings in one session keep separate saved copies,
      // e.g. a key printing as "K" is stored under "K_PREV_CLIPPING_DEF".
      String previousKey = key.toString() + "_PREV_CLIPPING_DEF";

      Hashtable unusedParams = jsp.getUnusedParams(request);
      // The request parameters, minus those the helper reports as unused, decide the branch and
      // feed performActions.
      Hashtable params = HttpServletRequestUtil.inheritParamsExcept(request, unusedParams);

      if (jsp.isRedirectNeeded(params))
      {
        // The saved definition is null when none was stored for this key, e.g. when the definition
        // was pending or missing on entry.
        int nStatus = jsp.performActions(rq, (ClippingDef)session.getAttribute(previousKey),
            params);

        // Only status -1 removes the saved copy; any other status keeps it for a later request.
        if (nStatus == -1)
        {
          // Clear the previous clipping definition from the session
          session.removeAttribute(previousKey);
        }
        Locale locale = rq.getLocale();
        // In this branch no frameset is written; only the trailing chunk 6 follows the redirect
        // output.
        jsp.redirect(jsp.exitWcs(rq), locale, out, response, nStatus);
      }
      else
      {
        jsp.initWcs(request);

        // Only save the clipping def if its not pending
        ClippingDef prevClipDef = null;
        // NoClipDefFoundException means the repository has nothing for this key yet, so
        // prevClipDef stays null and nothing is saved.
        try
        {
          prevClipDef = WcStudioEngine
              .getRepository()
              .getClippingDef(key);
        }
        catch (NoClipDefFoundException e)
        {
          // No previous clip was found in the repository, don't save in session
          Logger.instance.log("No previous clip saved in repository yet");
        }
        // A pending definition is not saved, and an earlier session copy under the same key is
        // left untouched.
        if ((prevClipDef != null) && !prevClipDef.isPending())
        {
          Logger.instance.log("Save previous clip in the session");
          session.setAttribute(previousKey, prevClipDef);
        }

      // Get the page title
      String page_title = ClientMessagesUtil.getMessage(rq.getLocale(),
        "STUDIO_TITLE");
            out.write( __oracle_jsp_text[1]);

out.print( page_title);
            out.write( __oracle_jsp_text[2]);

// Literal frame names; the second frame, "_WebPage", is the one the error page's script addresses
// as top.frames[1].
out.print( "_Control");
            out.write( __oracle_jsp_text[3]);

out.print( "_WebPage");
            out.write( __oracle_jsp_text[4]);

// The generated parameters become the query string appended to "page.jsp?" in the page frame's
// src.
out.print( UrlUtil.paramsToString(
          jsp.generatePageParameters(request)));
            out.write( __oracle_jsp_text[5]);

      }
            // Written on both branches, after either the frameset or the redirect output.
            out.write( __oracle_jsp_text[6]);

        }

        catch (Throwable e)
        {
            // Drops partial output and delegates to the error page; failures during the clear are
            // ignored.
            try {
                if (out != null) out.clear();
            } catch (Exception clearException) {
            }
            pageContext.handlePageException(e);
        }
        finally
        {
            // Always releases the page context, whether rendering succeeded or failed.
            OracleJspRuntime.extraHandlePCFinally(pageContext, false );

            JspFactory.getDefaultFactory().releasePageContext(pageContext);

        }
    }

}
