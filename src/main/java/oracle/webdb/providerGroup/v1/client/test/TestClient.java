/*
 * Command-line check of a provider group service: it reads a service URL and a group name, builds
 * and initializes a manager proxy from them, fetches the named group and prints each provider's
 * name. createProxy feeds the proxy through an anonymous PropertyStore that answers three property
 * names and returns null for any other. The proxy is initialized there before getProviderGroup is
 * called on it.
 */
package oracle.webdb.providerGroup.v1.client.test;

import oracle.portal.providerGroup.v1.InitializationException;
import oracle.portal.providerGroup.v1.PropertyStore;
import oracle.portal.providerGroup.v1.ProviderGroup;
import oracle.portal.providerGroup.v1.ProviderGroupManager;
import oracle.portal.providerGroup.v1.ProviderMetadata;
import oracle.portal.providerGroup.v1.client.ProviderGroupMgrProxy;
import oracle.webdb.providerGroup.v1.ConsoleErrorLog;
import oracle.webdb.utils.ErrorLog;

/**
 * Java client to test ProviderGroup web service. 
 */
public final class TestClient
{
  // Restrict instantiation to main method.
  private TestClient() {}
  
  public static void main(String [] args) throws Exception
  {
    String url;
    String provType;
    
    // Missing arguments surface as an index exception, which prints usage and exits; extra
    // arguments are ignored.
    try
    {
      url = args[0];
      provType = args[1];
    }
    catch(ArrayIndexOutOfBoundsException ex)
    {
      System.err.println("Usage:");
      System.err.println("  TestClient <Provider groups URL> <Provider group name>");
      return;
    }
    
    ErrorLog errorLog = new ConsoleErrorLog();
    
    System.out.println("Creating ProviderGroup proxy for service at: ");
    System.out.println(url);
    // No HTTP proxy is used: passing a null host and port makes the store return null for both
    // proxy properties.
    ProviderGroupManager provGroupMgr = createProxy(url, null, null, errorLog);

    System.out.print("Calling getProviderGroup() for group: ");
    System.out.println(provType);
    ProviderGroup provGroup = provGroupMgr.getProviderGroup(provType);
    System.out.println("Providers:");
    ProviderMetadata [] provMetaArr = provGroup.getProviders();
    
    // An empty provider array prints only the "Providers:" header.
    for(int i = 0; i < provMetaArr.length; ++i)
    {
      ProviderMetadata provMeta = provMetaArr[i];
      System.out.println(" " + provMeta.getName());
    }
  }

  private static ProviderGroupMgrProxy createProxy(
    final String url,
    final String proxyUrl,
    final Integer proxyPort,
    ErrorLog errorLog) throws InitializationException
  {
    ProviderGroupMgrProxy proxy = new ProviderGroupMgrProxy();

    PropertyStore propertyStore = new PropertyStore()
    {
      public String getPropertyValue(String propName)
      {
        if(propName.equals("pg_url"))
          return url;

        if(propName.equals("proxy_server"))
          return proxyUrl;

        // A null port is returned as null rather than the text "null"; for example, a port of 8080
        // becomes "8080".
        if(propName.equals("proxy_port"))
          return (proxyPort == null ? null : proxyPort.toString());

        return null;
      }
    };

    proxy.initialize(propertyStore, errorLog);

    return proxy;
  }
}
