/*
 * Renders an HTML help page for a studio action, picking its text by the `_orawcs_action` and
 * `_locale` request parameters. `_jspService` interleaves fixed HTML fragments from
 * `__oracle_jsp_text` with strings from `StudioHelpJsp`, `HelpJsp` and `ProviderHelpJsp`. Together
 * they produce a title banner, a stylesheet link, intro text, a numbered task list, page actions,
 * related topics and a back-to-top link. The task loop runs `HelpJsp.getNumberOfTasks` times and
 * adds a two-column table of button help after the second task only. Fragment indexes must follow
 * the order of the write calls, because each fragment opens or closes markup that the next one
 * continues.
 */
package _htdocs._wcstudio._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Locale;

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
import oracle.portal.wcs.client.HelpJsp;
import oracle.portal.wcs.client.ProviderHelpJsp;
import oracle.portal.wcs.client.StudioHelpJsp;
import oracle.portal.wcs.util.LocaleUtil;

public class _help extends OrionHttpJspPage {


  public final String _globalsClassName = null;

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
          // Unlike the upgrade page, this page requests a session (true). There is still no error
          // page, the buffer is the default size and autoflush is on.
          PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, -1, true);
          HttpSession session = pageContext.getSession();
          // A request already marked as redirected is not rendered: the page context is flagged
          // and released, and the method returns.
          if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
          {
             pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
             JspFactory.getDefaultFactory().releasePageContext(pageContext);
             return;
          }
          ServletContext application = pageContext.getServletContext();
          JspWriter out = pageContext.getOut();
          _help page = this;
          ServletConfig config = pageContext.getServletConfig();
          try {
          out.write(__oracle_jsp_text[0]);

  String sAction = request.getParameter("_orawcs_action"); 
  // The parsed locale is used by every help lookup below, so all text on the page shares one
  // language.
  Locale  locale   = LocaleUtil.parseLocale(request.getParameter("_locale"));

  // This replaces the ISO8859_1 type set at the start. It can still take effect because only the
  // single buffered newline has been written so far.
  response.setContentType("text/html;charset=utf-8");

          out.write(__oracle_jsp_text[1]);
          // Fills the `HTML` `LANG` attribute from the parsed locale, converted back to text by
          // another `parseLocale` overload.
          out.print( LocaleUtil.parseLocale(locale) );
          out.write(__oracle_jsp_text[2]);
          out.print( StudioHelpJsp.getTitle(locale, sAction) );
          out.write(__oracle_jsp_text[3]);
          // The stylesheet URL is built from the current request by `getProviderLink`, the same
          // way as the related-topic link near the end.
          out.print( StudioHelpJsp.getProviderLink( request, "/help/webdbhlp.css") );
          out.write(__oracle_jsp_text[4]);
          out.print( StudioHelpJsp.getTitle(locale, sAction));
          out.write(__oracle_jsp_text[5]);
          // This text becomes the link to the "#rel" anchor that fragment 18 defines further down.
          out.print( StudioHelpJsp.getRelatedTopics(locale));
          out.write(__oracle_jsp_text[6]);
          out.print( StudioHelpJsp.getPageUse(locale, sAction) );
          out.write(__oracle_jsp_text[7]);
          out.print( StudioHelpJsp.getTaskTitle(locale, sAction) );
          out.write(__oracle_jsp_text[8]);

    // Tasks are numbered from 1 to `count`. A count of zero or less skips the loop, so no task
    // headings are written.
    int count = HelpJsp.getNumberOfTasks(sAction);
    for (int i=1; i<= count; i++) {

          out.write(__oracle_jsp_text[9]);
          out.print( ProviderHelpJsp.getTask(locale, sAction, i));
          out.write(__oracle_jsp_text[10]);

        // Only task 2 gets the button table. For example, a count of 3 writes task 1 with fragment
        // 16, task 2 with the table, and task 3 with fragment 16.
        if (i==2) {
          
          out.write(__oracle_jsp_text[11]);
               
               // Each row uses `[j][0]` as the bold field name and `[j][1]` as its description. A
               // null result still leaves the table opened by fragment 11 and closed by fragment
               // 15, with no rows.
               String[][] help = StudioHelpJsp.getButtonHelp(locale, sAction);
               if (help != null) {
               for(int j=0; j<help.length; j++) {

          out.write(__oracle_jsp_text[12]);
          out.print( help[j][0] );
          out.write(__oracle_jsp_text[13]);
          out.print( help[j][1] );
          out.write(__oracle_jsp_text[14]);
}
               }

          out.write(__oracle_jsp_text[15]);

        } else {

          out.write(__oracle_jsp_text[16]);

         }
      }
      
          // Fragment 17 opens the paragraph that holds the page-actions text.
          out.write(__oracle_jsp_text[17]);
          out.print( StudioHelpJsp.getPageActions(locale, sAction) );
          out.write(__oracle_jsp_text[18]);
          out.print( StudioHelpJsp.getRelatedTopics(locale) );
          out.write(__oracle_jsp_text[19]);
          // Builds the href for the fixed "Creating an HTML portlet" link text in fragment 20.
          out.print( StudioHelpJsp.getProviderLink(request, "/help/pbmhtml.htm") );
          out.write(__oracle_jsp_text[20]);
           // The back-to-top text sits inside the link to the "#top" anchor placed in the title
           // banner.
           out.print(StudioHelpJsp.getBackToTop(locale));
          out.write(__oracle_jsp_text[21]);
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
      * Holds 22 fragments, used in index order except for 12 to 14, which repeat once per
      * button-help row, and 9, 10 and 16, which repeat once per task.
      */
     private static final char __oracle_jsp_text[][]=new char[22][];
      static {
        try {
          __oracle_jsp_text[0] = "\n".toCharArray();
          __oracle_jsp_text[1] = "\n\n<HTML LANG=\"".toCharArray();
          __oracle_jsp_text[2] = "\">\n<HEAD>\n<TITLE>".toCharArray();
          __oracle_jsp_text[3] = "</TITLE>     \n<LINK\n  REL=\"StyleSheet\" HREF=\"".toCharArray();
          __oracle_jsp_text[4] = "\">\n</HEAD>\n<BODY>\n  <P>\n   <!-- begin title banner --></P>\n  <P CLASS=\"h1\">\n   <A NAME=\"top\"></A>".toCharArray();
          __oracle_jsp_text[5] = "</P>\n  <P>\n   <!-- end title banner --><!-- begin intro text --></P>\n  <P CLASS=\"link\">\n   <A HREF=\"#rel\">".toCharArray();
          __oracle_jsp_text[6] = "</A></P>\n  <P>\n   ".toCharArray();
          __oracle_jsp_text[7] = "\n  <P>\n   <!-- end intro text --><!-- begin field descriptions --></P>\n  <P CLASS=\"h2\">\n   ".toCharArray();
          __oracle_jsp_text[8] = "</P>\n  ".toCharArray();
          __oracle_jsp_text[9] = "\n  <P CLASS=\"h3\">\n    ".toCharArray();
          __oracle_jsp_text[10] = "\n  </P>\n  ".toCharArray();
          __oracle_jsp_text[11] = "\n  <P>\n   <TABLE WIDTH=\"100%\" CELLPADDING=\"4\" CELLSPACING=\"0\" BORDER=\"1\">\n".toCharArray();
          __oracle_jsp_text[12] = "\n    <TR>\n     <TD WIDTH=\"20%\" VALIGN=TOP ID=\"field\">\n      <P>\n       <B>".toCharArray();
          __oracle_jsp_text[13] = "</B></TD>\n     <TD WIDTH=\"80%\" VALIGN=TOP ID=\"description\">\n      <P>\n       ".toCharArray();
          __oracle_jsp_text[14] = "</TD>\n    </TR>\n".toCharArray();
          __oracle_jsp_text[15] = "\n   </TABLE></P>\n  ".toCharArray();
          __oracle_jsp_text[16] = "\n  </P>\n  <P>\n  ".toCharArray();
          __oracle_jsp_text[17] = "\n  <P>\n   ".toCharArray();
          __oracle_jsp_text[18] = "</P>\n  <P>\n   <!-- end field descriptions --><!-- begin notes --></P>\n  <P>\n   <!-- end notes --><!-- begin related topics --></P>\n  <P CLASS=\"h2\">\n   <A NAME=\"rel\"></A>".toCharArray();
          __oracle_jsp_text[19] = "</P>\n  <P>\n   <A HREF=\"".toCharArray();
          __oracle_jsp_text[20] = "\">Creating an HTML portlet</A></P>\n  <P>\n   <!-- end related topics --><!-- begin toolbar --></P>\n  <P CLASS=\"link\">\n   <A HREF=\"#top\">".toCharArray();
          __oracle_jsp_text[21] = "</A></P>\n  <P>\n   <!-- end toolbar -->\n </BODY>\n</HTML>\n".toCharArray();
        }
        catch( Throwable e ) {
          System.err.println(e);
        }
      }
    }
