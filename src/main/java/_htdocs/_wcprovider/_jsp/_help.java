/*
 * Renders an HTML help page for edit mode. The locale comes from the request through
 * ProviderHelpJsp.getEditLocale. The page then fetches the title, intro text, task heading,
 * numbered tasks, page actions, related-topics label and back-to-top label for that locale and
 * mode. Each fetched value is printed between fixed HTML fragments from the static text table, and
 * the fragments are written in index order. Each fragment closes the markup opened before the
 * previous value and opens the markup for the next one, so reordering writes breaks the document.
 * Unlike the detailsPage handler, this page context is made with a session.
 */
package _htdocs._wcprovider._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.client.HelpJsp;
import oracle.portal.wcs.client.ProviderHelpJsp;
import oracle.portal.wcs.util.LocaleUtil;

public class _help extends OrionHttpJspPage {

  public final String _globalsClassName = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = JspFactory.getDefaultFactory();
    response.setContentType( "text/html;charset=ISO8859_1");
    // The true argument makes the page context need a session, unlike pages that pass false.
    PageContext pageContext = factory.getPageContext(this, request, response,
              null, true, -1, true);
    pageContext.getSession();
    // The request has already been redirected; nothing to render.
    if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null) {
      pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
      factory.releasePageContext(pageContext);
      return;
    }
    JspWriter out = pageContext.getOut();
    
    _help page = this; 
    
    pageContext.getServletConfig();
    java.lang.Object application = pageContext.getServletContext();

    try {
      
      out.write(__oracle_jsp_text[0]);
      
   final String EDIT = "edit";
   // Fixing the mode to "edit" makes every helper call and the task count below return edit-mode
   // content.
   String mode =  EDIT;
   Locale locale = ProviderHelpJsp.getEditLocale(request);
   // Switches the charset to utf-8 before any help text is written, while the response is still
   // uncommitted.
   response.setContentType("text/html;charset=utf-8");
  

      out.write(__oracle_jsp_text[1]);
      // The parsed locale becomes the value of the LANG attribute on the HTML element.
      out.print( LocaleUtil.parseLocale(locale));
      out.write(__oracle_jsp_text[2]);
      out.print( ProviderHelpJsp.getTitle(locale, mode) );
      out.write(__oracle_jsp_text[3]);
      // The same title is printed twice: once inside TITLE and once as the h1 banner after the
      // "top" anchor.
      out.print( ProviderHelpJsp.getTitle(locale, mode) );
      out.write(__oracle_jsp_text[4]);
      // This label is the text of the link that jumps to the "rel" anchor further down.
      out.print( ProviderHelpJsp.getRelatedTopics(locale));
      out.write(__oracle_jsp_text[5]);
      out.print( ProviderHelpJsp.getPageUse(locale, mode) );
      out.write(__oracle_jsp_text[6]);
      out.print( ProviderHelpJsp.getTaskTitle(locale, mode) );
      out.write(__oracle_jsp_text[7]);
  
   // The count depends on the mode only, not the locale. The loop is 1-based to match the index
   // getTask takes.
   int num = HelpJsp.getNumberOfTasks(mode);
   for (int i = 1; i <= num; i++)
   {
      String task = ProviderHelpJsp.getTask(locale, mode, i);
      // Cuts off the numeric prefix, whose length is the digits of i plus ") ". For example, i = 3
      // gives "3) " (3 chars), so "3) Pick a URL" becomes "Pick a URL", and i = 12 cuts 4 chars. A
      // task shorter than its prefix makes substring throw, which sends the page to the catch
      // block.
      task = task.substring( (i + ") ").length() );

  
      out.write(__oracle_jsp_text[8]);
      out.print( task );
      out.write(__oracle_jsp_text[9]);
   }
  
      out.write(__oracle_jsp_text[10]);
      // Page actions go in their own paragraph after the ordered list is closed.
      out.print( ProviderHelpJsp.getPageActions(locale, mode) );
      out.write(__oracle_jsp_text[11]);
      out.print( ProviderHelpJsp.getRelatedTopics(locale) );
      out.write(__oracle_jsp_text[12]);
      // Fragments 12 and 13 wrap this link in an HTML comment, so it reaches the client but is not
      // displayed.
      out.print( ProviderHelpJsp.getProviderEditLink(request, "/help/pbmhtml.htm") );
      out.write(__oracle_jsp_text[13]);
      // This label is the text of the link back to the "top" anchor in the title banner.
      out.print( ProviderHelpJsp.getBackToTop(locale) );
      out.write(__oracle_jsp_text[14]);
    }
    catch (Throwable e) {
      try {
        if (out != null) out.clear();
      } catch (Exception ex) {}
      pageContext.handlePageException(e);
    }
    finally {
      OracleJspRuntime.extraHandlePCFinally(pageContext, false);
      factory.releasePageContext(pageContext);
    }
  }

  /**
   * Holds the 15 fixed fragments; fragment k is written just before the k-th printed value, and
   * fragments 8 and 9 repeat once per task.
   */
  private static final char __oracle_jsp_text[][] = new char[15][];
  static
  {
    try {
      __oracle_jsp_text[0] = 
"\n\n".toCharArray();
      __oracle_jsp_text[1] = 
"\n\n<HTML LANG=\"".toCharArray();
      __oracle_jsp_text[2] = 
"\">\n<HEAD>\n  <TITLE>".toCharArray();
      // The stylesheet href is a fixed relative path, so it resolves against the URL this page was
      // requested from.
      __oracle_jsp_text[3] = 
"</TITLE>\n<LINK\n  REL=\"StyleSheet\" HREF=\"webdbhlp.css\">\n</HEAD>\n<BODY>\n  <P>\n   <!-- begin title banner --></P>\n  <P CLASS=\"h1\">\n   <A NAME=\"top\"></A>".toCharArray();
      __oracle_jsp_text[4] = 
"</P>\n  <P>\n   <!-- end title banner --><!-- begin intro text --></P>\n  <P CLASS=\"link\">\n   <A HREF=\"#rel\">".toCharArray();
      __oracle_jsp_text[5] = 
"</A></P>\n  <P>\n    ".toCharArray();
      __oracle_jsp_text[6] = 
"\n  <P>\n   <!-- end intro text --><!-- begin field descriptions --></P>\n  <P CLASS=\"h2\">\n   ".toCharArray();
      __oracle_jsp_text[7] = 
"\n  </P>\n  <OL>\n  ".toCharArray();
      __oracle_jsp_text[8] = 
"\n  <LI>\n  <P CLASS=\"h4\">\n    ".toCharArray();
      __oracle_jsp_text[9] = 
"\n  </P>\n  </LI>\n  <P>\n  </P>\n  ".toCharArray();
      __oracle_jsp_text[10] = 
"\n  </OL>\n  <P>\n    ".toCharArray();
      __oracle_jsp_text[11] = 
"\n  </P>\n  <P>\n   <!-- end field descriptions --><!-- begin notes --></P>\n  <P>\n   <!-- end notes --><!-- begin related topics --></P>\n  <P CLASS=\"h2\">\n   <A NAME=\"rel\"></A>".toCharArray();
      __oracle_jsp_text[12] = 
"</P>\n  <!--\n  <P>\n   <A HREF=\"".toCharArray();
      __oracle_jsp_text[13] = 
"\"%>Create an HTML Portlet</A></P> \n   -->\n  <P>\n   <!-- end related topics --><!-- begin toolbar --></P>\n  <P CLASS=\"link\">\n   <A HREF=\"#top\">".toCharArray();
      __oracle_jsp_text[14] = 
"</A></P>\n  <P>\n   <!-- end toolbar -->\n </BODY>\n</HTML>\n".toCharArray();
    } catch (Throwable t) {
      // Any entry left unset by a failure here stays null, and writing it later would fail inside
      // the try block.
      System.err.println(t); 
    }
  }

}
