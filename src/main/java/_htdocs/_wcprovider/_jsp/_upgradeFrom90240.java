/*
 * Upgrades the web clipping repository schema from the 90240 model, copies the old clipping data
 * into the current repository, and then redirects the browser. `_jspService` reads the database
 * settings from the shared `ApplicationContext` and runs `Installer.upgradeSchemaFrom90240`. It
 * then sets the reconnect flag and calls `PortalApplicationContextListener.setRepository`. Next it
 * reads clipping keys and URL parameters through a `WcPdk90240Repository` on its own connection
 * cache, and writes them through the repository that `WcProviderEngine` returns. The reconnect
 * step is repeated after migration. Any `Throwable` clears the buffered output and is passed to
 * the page context's exception handling.
 */
package _htdocs._wcprovider._jsp;

import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.jsp.runtime.OracleJspRuntime;
import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.Installer;
import oracle.portal.wcs.common.ApplicationContext;
import oracle.portal.wcs.common.PortalApplicationContextListener;
import oracle.portal.wcs.engine.WcProviderEngine;
import oracle.portal.wcs.repository.WcConnectionCacheImpl;
import oracle.portal.wcs.repository.WcDefaultDataSourceInfo;
import oracle.portal.wcs.repository.WcPdk90240Repository;
import oracle.portal.wcs.repository.WcRepository;

public class _upgradeFrom90240 extends OrionHttpJspPage {


  public final String _globalsClassName = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException
        {

          /* set up the intrinsic variables using the pageContext goober:
          ** application = ServletContext
          ** out = JspWriter
          ** page = this
          ** config = ServletConfig
          */

          response.setContentType( "text/html;charset=ISO8859_1");
          // No session is requested and no error page is named, so failures reach only
          // `handlePageException` below. A buffer size of -1 means the default buffer size, with
          // autoflush on.
          PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, -1, true);
          // A request that the runtime has already marked as redirected is not processed again:
          // the page context is flagged not to notify and is released at once.
          if (pageContext.getAttribute("oracle.jsp.requestRedirected", PageContext.REQUEST_SCOPE) != null)
          {
             pageContext.setAttribute("oracle.jsp.pageDontNotify", "true", PageContext.PAGE_SCOPE);
             JspFactory.getDefaultFactory().releasePageContext(pageContext);
             return;
          }
          ServletContext application = pageContext.getServletContext();
          JspWriter out = pageContext.getOut();
          _upgradeFrom90240 page = this;
          ServletConfig config = pageContext.getServletConfig();
          try {
          out.write(__oracle_jsp_text[0]);
                   
          ApplicationContext context = ApplicationContext.getInstance();
          String url         = context.getProperty("wcr.db.url");
          String username    = context.getProperty("wcr.db.username");
          String password    = context.getProperty("wcr.db.password");
          // `Boolean.valueOf` treats a missing value, or anything other than "true" in any letter
          // case, as false.
          String repositoryType = context.getProperty("wcr.db.use.aso");
          
          System.out.println("Upgrade url = " + url);
         
         // The same data source info feeds both the schema upgrade and the old-model connection
         // cache below, so both work against one database.
         WcDefaultDataSourceInfo info = new WcDefaultDataSourceInfo(username, password, url, Boolean.valueOf(repositoryType));
          

          // The schema is upgraded before any old data is read or new data is inserted.
          Installer.upgradeSchemaFrom90240(info);
          
          //now we should force the repository to acquire the new connections.
          context.setProperty("wcr.db.reconnect", String.valueOf(true));
          // The flag is set before `setRepository` is called, so the repository rebuild sees that
          // reconnection was requested.
          PortalApplicationContextListener.setRepository();
          
          // repository for the 90240 model
          
          WcConnectionCacheImpl cache = new WcConnectionCacheImpl(info);
          // The old-model repository reads through its own cache built from `info`, separate from
          // the engine's repository.
          WcPdk90240Repository old = new WcPdk90240Repository(cache);
          //repository for the new model
          WcProviderEngine engine = WcProviderEngine.getInstance();
          // The engine instance is obtained before the static `getRepository` call; the local
          // `engine` is not used after this.
          WcRepository nextThing = WcProviderEngine.getRepository();
          //migrate the data
          Vector clippings = old.findClippingKeys();
          Hashtable params = old.findUrlParameters();

          
          //now we migrate the clipping data
          Enumeration keys = clippings.elements();
          // Definitions are copied one key at a time. A failure on any key jumps to the catch
          // block and leaves the remaining keys unmigrated.
          while (keys.hasMoreElements()) {
            ClippingKey key = (ClippingKey) keys.nextElement();
            System.out.println("Migrating with key "+ key);
            nextThing.insertClippingDef(old.getClippingDef(key), key);
          }

          //finally the clipping parameters
          // these are keyed by clipping key
          Enumeration realKeys = params.keys();
          while (realKeys.hasMoreElements()) {
            // The casts require every key to be a `ClippingKey` and every value a `Hashtable` of
            // customizations; any other type throws `ClassCastException` into the catch block.
            ClippingKey key = (ClippingKey) realKeys.nextElement();
            nextThing.insertClippingCusts(key, (Hashtable)params.get(key));
          }

          //now the upgrade is complete for schema and data

          //now tell the repository to reconnect to the DB and re-acquire

            context.setProperty("wcr.db.reconnect", String.valueOf(true));
            // Repeats the reconnect request after migration, so the repository is rebuilt over the
            // migrated data.
            PortalApplicationContextListener.setRepository();

          // The redirect replaces the page output; the final text fragment is still written to the
          // buffer afterwards.
          response.sendRedirect("/portalTools/webClipping/providers/webClipping");
        
            out.write(__oracle_jsp_text[1]);
        }
        catch (Throwable e) {

          // `clear` throws if the buffer was already flushed. That exception is swallowed so that
          // `handlePageException` still runs.
          try {
            if (out != null)
              out.clear();
          }
          catch( Exception clearException) {
          }
          pageContext.handlePageException(e);
        }
        finally {
          // Runs on success, on failure and after handled errors, so the page context is always
          // released.
          OracleJspRuntime.extraHandlePCFinally(pageContext, false);
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }


      }

     /**
      * Fixed text written before and after the dynamic part; index 0 is written first and index 1
      * last.
      */
     private static final char __oracle_jsp_text[][]=new char[2][];
      static {
        try {
          __oracle_jsp_text[0] = "\n\n".toCharArray();
          __oracle_jsp_text[1] = "\n".toCharArray();
        }
        catch( Throwable e ) {
          System.err.println(e);
        }
      }
    }
