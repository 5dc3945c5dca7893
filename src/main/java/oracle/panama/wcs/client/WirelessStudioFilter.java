package oracle.panama.wcs.client;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.portal.wcs.client.WcStudioRequestContext;
import oracle.portal.wcs.engine.WcStudioEngine;
import oracle.portal.wcs.repository.ClippingDef;
import oracle.portal.wcs.repository.NoClipDefFoundException;
import oracle.portal.wcs.util.HttpServletRequestUtil;
import oracle.portal.wcs.util.UrlUtil;

/**
 * Drives the Wireless Studio's entry page, studio.jsp, which only shows what
 * its request attributes say, as wcs.jsp does for the Web Clipping Studio:
 * Finish or Cancel end the Studio and set the portal's URL
 * (WIRELESS_REQUEST_REDIRECT_URL); otherwise the Studio starts and its page
 * frame's parameters are set (WIRELESS_REQUEST_STUDIO_PAGE_PARAMS). An error
 * goes to studioError.jsp.
 */
public class WirelessStudioFilter implements Filter
{
  /**
   * Does nothing.
   */
  public void init(FilterConfig config)
  {
  }

  /**
   * Sets studio.jsp's attributes, then shows it.
   */
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
    throws IOException, ServletException
  {
    HttpServletRequest request = (HttpServletRequest)req;
    WirelessStudioJsp jsp = WirelessStudioJsp.getWirelessStudioInstance();
    try
    {
      WcStudioRequestContext rq = jsp.createRequestContext(request);
      HttpSession session = request.getSession(true);
      // The key carries the clipping key, so each clipping keeps its own saved definition in the
      // session.
      String previousKey = rq.getClippingKey() + "_PREV_CLIPPING_DEF";
      Hashtable params = HttpServletRequestUtil.inheritParamsExcept(request, jsp.getUnusedParams(request));
      if (jsp.isRedirectNeeded(params))
      {
        // The definition saved when the Studio started is passed to the actions. When they return
        // -1, it is dropped from the session.
        if (jsp.performActions(rq, (ClippingDef)session.getAttribute(previousKey), params) == -1)
        {
          session.removeAttribute(previousKey);
        }
        request.setAttribute("WIRELESS_REQUEST_REDIRECT_URL", jsp.exitWcs(rq));
      }
      else
      {
        jsp.initWcs(request);
        try
        {
          ClippingDef previous = WcStudioEngine.getRepository().getClippingDef(rq.getClippingKey());
          // Only a definition that is not pending is saved for Finish or Cancel to use later.
          if (!previous.isPending())
          {
            session.setAttribute(previousKey, previous);
          }
        }
        catch (NoClipDefFoundException e)
        {
          // no clipping yet: Cancel has none to put back
        }
        request.setAttribute("WIRELESS_REQUEST_STUDIO_PAGE_PARAMS",
          UrlUtil.paramsToString(jsp.generatePageParameters(request)));
      }
    }
    catch (Exception e)
    {
      // PageContext.EXCEPTION is the request attribute that a JSP error page reads as its
      // exception.
      request.setAttribute(PageContext.EXCEPTION, e);
      request.getRequestDispatcher("studioError.jsp").forward(request, res);
      // Returning here keeps the chain, and with it studio.jsp, from running after the forward has
      // answered the request.
      return;
    }
    // studio.jsp runs only after one of its two attributes has been set.
    chain.doFilter(req, res);
  }

  /**
   * Does nothing.
   */
  public void destroy()
  {
  }
}
