package oracle.portal.wcs.engine;

import oracle.portal.wcs.common.PortalApplicationContextListener;
import oracle.portal.wcs.repository.WcRepository;

/**
 * The Web Clipping Studio's engine.
 */
public class WcStudioEngine
{
  /**
   * @return the repository, the one the provider uses too
   */
  public static WcRepository getRepository()
  {
    // Same call as WcProviderEngine.getRepository, which is what makes the Studio and the provider
    // share one repository.
    return PortalApplicationContextListener.getRepository();
  }
}
