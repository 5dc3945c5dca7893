package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * An event a portlet raises, with its parameters.
 */
public interface PortletEventInfo
{
  public String getName();
  /**
   * ProviderAdapter fills description and display name in the request's locale.
   */
  public String getDescription();
  public String getDisplayName();
  public PortletParameterInfo[] getParameters();
}
