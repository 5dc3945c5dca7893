package oracle.webdb.provider.v2.utils.soap;

import java.util.Map;

import oracle.portal.utils.v2.ContainerException;

/**
 * The interface implemented by classes initialized from a map of properties.
 */
public interface Initializable
{
  /**
   * Setup values come from the given map; a failure is reported as ContainerException.
   */
  public void init(Map properties) throws ContainerException;
}
