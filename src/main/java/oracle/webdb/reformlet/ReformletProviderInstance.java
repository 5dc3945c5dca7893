/*
 * Keeps a static handle to the JDBC connection cache while a provider instance is live and, at
 * init, has the provider rewrite its provider.xml, which happens only when a '!'-marked plain
 * proxy password was read; deregister and finalize drop the handle.
 */
package oracle.webdb.reformlet;

import oracle.portal.provider.v2.ProviderDefinition;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.webdb.reformlet.data.jdbc.ReformletJDBCConnectionCache;

public class ReformletProviderInstance extends ProviderInstance
{
    /**
     * Static, so nulling it in any one instance clears it for all instances.
     */
    private static ReformletJDBCConnectionCache mReformletJDBCConnectionCache = null;

    public void init(String instanceId, ProviderDefinition providerDefinition) throws ProviderException
    {
        super.init(instanceId, providerDefinition);
        mReformletJDBCConnectionCache =  ReformletJDBCConnectionCache.getInstance();
        
        // The cast throws ClassCastException unless the definition is a ReformletProvider.
        ReformletProvider provider = (ReformletProvider)providerDefinition;
        String fileName = getProviderContext().getRepositoryPath() + "/provider.xml";
        // re-write provider with encoded password for http proxy.
        provider.rewriteProviderXml(fileName);
    }

    public void deregister() throws ProviderException
    {
        mReformletJDBCConnectionCache = null; 
        super.deregister();
    }

    public void finalize()
    {
        mReformletJDBCConnectionCache = null; 
    }
}
