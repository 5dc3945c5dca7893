package oracle.portal.wcs.engine;

import oracle.portal.wcs.common.PortalApplicationContextListener;
import oracle.portal.wcs.repository.WcRepository;

/**
 * The Web Clipping provider's engine.
 */
public class WcProviderEngine
{
  /**
   * Built when the class loads, so getInstance never returns null.
   */
  private static WcProviderEngine sInstance = new WcProviderEngine();

  /**
   * @return the one engine
   */
  public static WcProviderEngine getInstance()
  {
    return sInstance;
  }

  /**
   * @return the repository, the one the Studio uses too
   */
  public static WcRepository getRepository()
  {
    // Asked of the listener on each call and never kept here.
    return PortalApplicationContextListener.getRepository();
  }
}
