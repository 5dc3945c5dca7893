package oracle.webdb.providerui.builder;

import oracle.webdb.providerui.RequestContext;

/**
 * Gives the provider builder's handlers the request they serve and the
 * store of the providers the builder knows.
 */
public class BuilderFactory
{
  /**
   * One context per thread, so concurrent requests do not see each other's. It stays on the thread
   * until replaced.
   */
  private static final ThreadLocal sRequestContext = new ThreadLocal();

  /**
   * Sets the context of the request the current thread serves; the builder
   * does so before it calls its handlers.
   * @param ctx the context
   */
  public static void setRequestContext(RequestContext ctx)
  {
    sRequestContext.set(ctx);
  }

  /** @return the context of the request the current thread serves */
  public static RequestContext getRequestContext()
  {
    return (RequestContext)sRequestContext.get();
  }

  /** @return the provider store in the builder's folder of the current request */
  public static ProviderStore getProviderStore()
  {
    // A new store on each call. Throws NullPointerException if no context is set on this thread.
    return new ProviderStore(getRequestContext().getRepositoryPath());
  }
}
