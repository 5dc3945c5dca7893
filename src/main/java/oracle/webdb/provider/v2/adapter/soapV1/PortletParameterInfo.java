package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * A parameter of a portlet or of one of its events.
 */
public interface PortletParameterInfo
{
  public String getName();
  /**
   * ProviderAdapter gives these in the locale of the request's language.
   */
  public String getDescription();
  public String getDisplayName();
}
