package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The POJO representation of the response for the portlet list in the
 * WSDL specification.
 */
public final class GetPortletListResponseBean implements GetPortletListResponseInfo
{
  private PortletInfo[] mPortletInfoList;

  /**
   * Default no-arg constructor
   */
  public GetPortletListResponseBean()
  {
    
  }

  /**
   *  Constructor setting all values
   */
  public GetPortletListResponseBean(PortletInfo[] portletInfoList)
  {
    // The array is kept as passed, not copied; it is null when the no-args constructor is used and
    // no setter is called.
    mPortletInfoList = portletInfoList;
  }
  
  public PortletInfo[] getPortletInfoList()
  {
    return mPortletInfoList;
  }

  public void setPortletInfoList(PortletInfo[] portletInfoList)
  {
    mPortletInfoList = portletInfoList;
  }
}
