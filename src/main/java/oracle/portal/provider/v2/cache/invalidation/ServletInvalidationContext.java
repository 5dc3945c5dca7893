package oracle.portal.provider.v2.cache.invalidation;

import oracle.portal.provider.v2.render.http.ServletPortletRenderRequest;

/**
 * An invalidation context for a provider served over HTTP: the cached
 * portlets are found by the provider's URL (context and servlet path) and
 * by the portal's parameters, encoded in the portal's URL character set.
 */
public abstract class ServletInvalidationContext extends InvalidationContext
{
  /**
   * @param servletPath the path of the provider servlet (and its path info)
   */
  public abstract void setProviderServletPath(String servletPath)
    throws InvalidationException;

  /**
   * @param providerContext the context path of the provider's web application
   */
  public abstract void setProviderContext(String providerContext)
    throws InvalidationException;

  /**
   * @param urlCharSet the character set the portal encodes parameters in
   */
  public abstract void setURLCharSet(String urlCharSet)
    throws InvalidationException;

  /**
   * Takes the provider's path and URL character set from a render request.
   */
  public abstract void setFullProviderPath(ServletPortletRenderRequest request)
    throws InvalidationException;
}
