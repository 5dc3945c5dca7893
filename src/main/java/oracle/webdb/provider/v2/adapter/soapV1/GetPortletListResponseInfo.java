package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the response for the portlet list in the
 * WSDL specification.
 */
public interface GetPortletListResponseInfo
{
  /**
   * @return An array of PortletInfo objects that represent the 
   *  currently exported portlets.
   */
  public PortletInfo[] getPortletInfoList();
}
