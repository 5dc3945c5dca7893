package oracle.portal.provider.v2.cache.invalidation;

import oracle.webdb.provider.v2.cache.WebCacheInvalidationContext;

/**
 * Makes the invalidation contexts of HTTP providers: Web Cache ones.
 */
public class ServletInvalidationContextFactory
{
  /**
   * Private, so the class is used only through its static method.
   */
  private ServletInvalidationContextFactory()
  {
  }

  /**
   * @return a new context that invalidates in Web Cache
   */
  public static ServletInvalidationContext getServletInvalidationContext()
    throws InvalidationException
  {
    // Each call returns a new context, so none is shared.
    return new WebCacheInvalidationContext();
  }
}
