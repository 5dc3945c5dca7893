/*
 * Read-only view of a portlet that ProviderAdapter.toPortletInfo fills from a PortletDefinition.
 * The text getters carry values already resolved for the request's single locale, and the id it
 * gives is the provider instance's own. toParameterInfos turns a null parameter array into null
 * rather than an empty one.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * A portlet as the portal sees it in the portlet list.
 */
public interface PortletInfo
{
  public long getId();
  public String getProviderId();
  public String getName();
  public String getTitle();
  public String getDescription();
  public String getImageUrl();
  public String getThumbnailUrl();
  public String getHelpUrl();
  public int getTimeout();
  public String getTimeoutMsg();
  public String[] getAcceptContentTypes();
  public PortletParameterInfo[] getInputParameters();
  public boolean getShowEdit();
  public boolean getShowEditDefault();
  public boolean getShowPreview();
  public boolean getShowLinkMode();
  public boolean getCallIsRunnable();
  public boolean getCallGetPortlet();
  public String getCreatedOn();
  public String getCreatedBy();
  public String getUpdatedOn();
  public String getUpdatedBy();
  /**
   * ProviderAdapter sends 0 here when the definition has no mobile flags.
   */
  public long getMobileFlags();
  public String getShortTitle();
  public boolean getPassAllUrlParams();
  public Integer getCacheLevel();
  public boolean getRewriteUrls();
  public PortletEventInfo[] getEvents();
}
