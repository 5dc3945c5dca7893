/*
 * Renders the Studio error page. It takes the exception from the standard JSP error attribute and
 * prefers one that StudioErrorJsp returns from the session, then logs it. It writes HTML with a
 * localized prefix, the exception class and message, the stack trace inside an HTML comment, and a
 * localized action hint, then lets StudioErrorJsp append its own handling. All exception-derived
 * text goes through escapeHtml. The static text table holds the literal markup, written in index
 * order between these values.
 */
package _htdocs._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.WcException;
import oracle.portal.wcs.client.ClientMessagesUtil;
import oracle.portal.wcs.client.StudioErrorJsp;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.log.Logger;

public class _pageError extends OrionHttpJspPage
{

  /**
   * Literal page text written in index order between the dynamic values; only chunks 3, 4, 12 and
   * 13 carry markup, the rest are newlines and spaces.
   */
  private static final char __oracle_jsp_text[][] = new char[15][];

  static
  {
    try
    {
      __oracle_jsp_text[0] = "\n\n".toCharArray();
      __oracle_jsp_text[1] = "\n".toCharArray();
      __oracle_jsp_text[2] = "\n".toCharArray();
      __oracle_jsp_text[3] = "\n<HTML>\n<HEAD>\n<TITLE>Error</TITLE>\n<script type=\"text/javascript\">\n<!--\nfunction loadPage() {\n  if (self != top.frames[1]) {\n    top.frames[1].location.href = location.href;\n  }\n}\n//-->\n</script>\n<script  type=\"text/javascript\">\n<!--\n  loadPage();\n//-->\n</script>\n</HEAD>\n<BODY>\n<BR><BR>\n<FONT face=\"arial\" color=\"red\" size=2>&nbsp;&nbsp;<b>".toCharArray();
      __oracle_jsp_text[4] = "</b>\n".toCharArray();
      __oracle_jsp_text[5] = "\n".toCharArray();
      __oracle_jsp_text[6] = "\n".toCharArray();
      __oracle_jsp_text[7] = "\n  ".toCharArray();
      __oracle_jsp_text[8] = "\n".toCharArray();
      __oracle_jsp_text[9] = "\n  ".toCharArray();
      __oracle_jsp_text[10] = "\n".toCharArray();
      __oracle_jsp_text[11] = "\n<!-- ".toCharArray();
      __oracle_jsp_text[12] = " -->\n</FONT>\n<BR>\n<BR>\n<FONT face=\"arial\" size=2>&nbsp;&nbsp;<i>".toCharArray();
      __oracle_jsp_text[13] = "</i></FONT>\n</BODY>\n</HTML>\n\n".toCharArray();
      __oracle_jsp_text[14] = "\n".toCharArray();
    }
    catch (Throwable uv)
    {
      // A failure here is only printed, so the remaining slots stay null and later writes of them
      // fail at request time.
      System.err.println( uv);
    }
  }

  public final String _globalsClassName = null;

  /**
   * Replaces the five HTML-special characters with entities so exception text cannot inject markup
   * or end the enclosing comment, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Because the
   * String argument goes through String.valueOf(Object), a null input becomes the text "null";
   * callers pass "" for a missing exception.
   */
  private static String escapeHtml(String s)
  {
    String text = String.valueOf(s);
    // The starting capacity is only the input length; the buffer grows when entities lengthen the
    // text.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

        public void _jspService( 
    HttpServletRequest request, 
    HttpServletResponse response
    ) throws IOException, ServletException 

  {
        response.setContentType("text/html;charset=ISO8859_1");
        PageContext pageContext = null;
        JspWriter out = null;
        _pageError page = this;

        // No error page is given, so failures on this page go to the container's own handling; a
        // session is requested, with the default buffer and autoflush.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, -1, true);

        pageContext.getSession();

        // An already-redirected request renders nothing; its page context is released here because
        // this return skips the finally block below.
        if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
            pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
            return;
        }

        pageContext.getServletContext();
        out = pageContext.getOut();
        pageContext.getServletConfig();

        Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");
        try
        {
            out.write( __oracle_jsp_text[0]);

      HttpServletRequestUtil.printRequestParameters(request, "pageError.jsp");
            out.write( __oracle_jsp_text[1]);

    // Replaces the ISO8859_1 type set on entry so the localized messages are declared as UTF-8.
    response.setContentType("text/html;charset=utf-8");
            out.write( __oracle_jsp_text[2]);

    StudioErrorJsp jsp = StudioErrorJsp
        .getStudioErrorInstance();
    // A throwable held for this session takes precedence over the request attribute.
    Throwable t = jsp.getThrowableFromSession(request);
    if (t != null)
    {
      exception = t;
    }
    Logger.instance.log(exception);
    // Discards the buffered newline chunks 0–2, so the HTML document starts with chunk 3.
    out.clear();

    // This locale drives both message lookups and the WcException localized message.
    Locale locale = jsp.createRequestContext(request).getLocale();
            out.write( __oracle_jsp_text[3]);

out.print( ClientMessagesUtil.getMessage(locale, "STUDIO_EXCEPTION_PREFIX"));
            out.write( __oracle_jsp_text[4]);

    StringWriter buf = new StringWriter();
    PrintWriter stackWriter = new PrintWriter(buf);
    // The stack trace is captured as text and stays empty when there is no exception.
    if (exception != null) exception.printStackTrace(stackWriter);
            out.write( __oracle_jsp_text[5]);

              out.print(escapeHtml(exception == null ? "" : exception.getClass().getName()));
            out.write( __oracle_jsp_text[6]);

      // A null exception fails instanceof and falls to the else branch, which then prints "".
      if (exception instanceof WcException)
      {
            out.write( __oracle_jsp_text[7]);

          out.print(escapeHtml(((WcException) exception).getLocalizedMessage(locale)));
            out.write( __oracle_jsp_text[8]);

      }
      else
      {
            out.write( __oracle_jsp_text[9]);

          out.print(escapeHtml(exception == null ? "" : exception.getMessage()));
            out.write( __oracle_jsp_text[10]);

      }
            // The trace goes inside an HTML comment; escaping turns "-->" in it into "--&gt;", so
            // it cannot close the comment early.
            out.write( __oracle_jsp_text[11]);

          out.print(escapeHtml(buf.toString()));
            out.write( __oracle_jsp_text[12]);

          out.print(ClientMessagesUtil.getMessage(locale,
              "STUDIO_EXCEPTION_ACTION"));
            out.write( __oracle_jsp_text[13]);

    // Whatever StudioErrorJsp writes here lands after the closing HTML of chunk 13.
    jsp.handlePageException(request, out, exception);
            out.write( __oracle_jsp_text[14]);

        }

        catch (Throwable e)
        {
            // Partial buffered output is dropped before delegating; a failure while clearing is
            // ignored so the original error still reaches handlePageException.
            try {
                if (out != null) out.clear();
            } catch (Exception clearException) {
            }
            pageContext.handlePageException(e);
        }
        finally
        {
            // Runs on both the normal and the failing path and returns the page context to the
            // factory.
            OracleJspRuntime.extraHandlePCFinally(pageContext, false );

            JspFactory.getDefaultFactory().releasePageContext(pageContext);

        }
    }

}
