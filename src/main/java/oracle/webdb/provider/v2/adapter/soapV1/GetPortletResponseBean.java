/*
 * Carries the one PortletInfo result of a GetPortlet call behind the GetPortletResponseInfo
 * getter; it is filled by the one-argument constructor or, after the empty constructor, by
 * setPortletInfo.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of GetPortletResponseInfo.
 *
 */
public final class GetPortletResponseBean 
    implements GetPortletResponseInfo 
{
    private PortletInfo mPortletInfo;


    public GetPortletResponseBean()
    {
    }

    public GetPortletResponseBean(PortletInfo portletInfo)
    {
        this.mPortletInfo = portletInfo;
    }

    public PortletInfo getPortletInfo()
    {
        return this.mPortletInfo;
    }

    public void setPortletInfo(PortletInfo portletInfo)
    {
        this.mPortletInfo = portletInfo;
    }
}
