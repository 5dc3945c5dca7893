/*
 * Stand-in for the portal's provider group service, the server side of the provider
 * group SOAP API, which is not in this code. SOAPServlet runs it as the service
 * providerGroup (WEB-INF/deployment/providerGroup.properties), at /providers/providerGroup.
 * It answers getProviderGroup from a plain group file, read at each call, whose path the
 * system property oracle.portal.providerGroup.file gives (default providerGroups.properties
 * in the working folder): java.util.Properties, one line a group,
 *
 *   <group name>=<provider name>,<provider name>,...
 *
 * A group that is not in the file is answered with a SOAP fault.
 */
package oracle.portal.providerGroup.v1.service;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.portal.providerGroup.v1.DefaultProviderGroup;
import oracle.portal.providerGroup.v1.DefaultProviderMetadata;
import oracle.portal.providerGroup.v1.ProviderGroup;
import oracle.portal.providerGroup.v1.ProviderGroupException;
import oracle.portal.providerGroup.v1.ProviderGroupManager;
import oracle.portal.providerGroup.v1.ProviderMetadata;

/**
 * Gives the provider groups of a group file.
 */
public class ProviderGroupService implements ProviderGroupManager
{
  /** The system property naming the group file. */
  public static final String GROUP_FILE_PROPERTY = "oracle.portal.providerGroup.file";

  /**
   * @param name the group's name
   * @return the group with its providers, as the group file lists them
   * @throws ProviderGroupException when the file cannot be read or has no such group
   */
  public ProviderGroup getProviderGroup(String name) throws ProviderGroupException
  {
    String file = System.getProperty(GROUP_FILE_PROPERTY, "providerGroups.properties");
    Properties groups = new Properties();
    try
    {
      InputStream in = new FileInputStream(file);
      try
      {
        groups.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new ProviderGroupException("Cannot read the provider group file: " + e.getMessage());
    }
    String providers = groups.getProperty(name);
    if (providers == null)
    {
      throw new ProviderGroupException("No provider group named " + name + " in " + file);
    }
    String[] names = providers.split(",");
    ProviderMetadata[] metadata = new ProviderMetadata[names.length];
    for (int i = 0; i < names.length; i++)
    {
      DefaultProviderMetadata provider = new DefaultProviderMetadata();
      provider.setName(names[i].trim());
      metadata[i] = provider;
    }
    DefaultProviderGroup group = new DefaultProviderGroup();
    group.setProviders(metadata);
    return group;
  }
}
