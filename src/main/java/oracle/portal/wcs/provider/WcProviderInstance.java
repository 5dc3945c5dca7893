package oracle.portal.wcs.provider;

import java.sql.SQLException;

import oracle.portal.provider.v2.ProviderDefinition;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.wcs.provider.info.DatabaseInformation;

/**
 * A registration of the Web Clipping provider: it starts on the repository
 * that its definition names.
 */
public class WcProviderInstance extends ProviderInstance
{
  /**
   * Starts the instance and, if the definition names a repository database,
   * makes it the repository of the provider and the Studio.
   * @param id the provider id
   * @param providerDefinition a WcProviderDefinition
   */
  public void init(String id, ProviderDefinition providerDefinition) throws ProviderException
  {
    super.init(id, providerDefinition);
    // Throws ClassCastException unless the definition is a WcProviderDefinition.
    Object info = ((WcProviderDefinition)providerDefinition).getRepositoryInfo();
    // A null info or an MdsInformation fails this test. The repository then stays the one the
    // wcr.db.* settings name.
    if (info instanceof DatabaseInformation)
    {
      try
      {
        ((DatabaseInformation)info).connect();
      }
      catch (SQLException e)
      {
        // Wrapped, as init may throw only ProviderException. The registration then fails instead
        // of starting.
        throw new ProviderException(e);
      }
    }
  }
}
