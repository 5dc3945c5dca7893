/*
 * Mutable pair of a portlet id and an instance name, implementing PortletInstanceInfo; the id
 * starts at 0 and the name at null until the setters run.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of PortletInstanceInfo.
 */
public final class PortletInstanceBean implements PortletInstanceInfo
{
  private long mPortletId;
  private String mInstanceName;

  public long getPortletId()
  {
    return mPortletId;
  }

  public String getInstanceName()
  {
    return mInstanceName;
  }

  public void setPortletId(long portletId)
  {
    mPortletId = portletId;
  }

  public void setInstanceName(String instanceName)
  {
    mInstanceName = instanceName;
  }
}
