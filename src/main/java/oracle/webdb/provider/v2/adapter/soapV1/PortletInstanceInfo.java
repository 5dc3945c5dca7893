package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * A portlet instance: the portlet's id and the instance's name.
 */
public interface PortletInstanceInfo
{
  /**
   * ProviderAdapter always looks up an instance by these two values together.
   */
  public long getPortletId();
  public String getInstanceName();
}
