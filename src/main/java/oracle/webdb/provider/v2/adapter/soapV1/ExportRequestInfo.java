package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * ExportRequestInfo defines all of the information required by the 
 * exportData( ... ) call. 
 */
public interface ExportRequestInfo extends AuthenticatedRequestInfo
{
  /** 
   * Identifies the provider to which this request is being sent. 
   * @return The identifier of the provider to which this
   *   request is being sent.
   */
  public String getProviderId();
  
  /** 
   * Defines the version of the portlet adapter interface required by the portal 
   * making the request. 
   * 
   * @return The required version of the portlet provider for this call to succeed
   */
  public String getPortalVersion();
  
  /**
   * Defines the criteria for the data that is exported.
   * 
   * @return An array of {@link ExportQueryInfo} objects that defines the 
   *  criteria for the data to be exported.
   */
  public ExportQueryInfo[] getSelect();
  
  /** 
   * Defines the preferred language and locale used for human-readable
   *  messages.
   * 
   * @return The human-readable message language and locale that the portal
   *   wishes to use. 
   */
  public String getMessageLocale();
  
  /**
   * Supports automated iteration if the export set is partial. 
   * 
   * @return A string that uniquely identifies this export request. 
   */
  public String getRequeryHandle();
}
