package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The ExportRequestBean defines all of the information required by the 
 * exportData( ... ) call. 
 */
public final class ExportRequestBean extends AuthenticatedRequestBean 
    implements ExportRequestInfo
{
  /** 
   * identifies the provider to which this request is being sent. 
   */
  private String mProviderId;
  
  /** 
   * defines the version of the portlet adapter interface required by the portal 
   * making the request. 
   */
  private String mPortalVersion;
  
  /**
   * Defines the criteria for the data that is exported.
   */
  private ExportQueryInfo[] mSelect;
  /** 
   * Defines the preferred language and locale used for human-readable
   *  messages.
   */
  private String mMessageLocale;
  
  /**
   * Supports automated iteration if the export set is partial. 
   */
  private String mRequeryHandle;
  
  /**
   *  default no-args constructor
   */
  public ExportRequestBean()
  {
  
  }
  
  /**
   * constructor, setting all values
   */
  public ExportRequestBean(String providerId, 
                           String portalVersion,
                           ExportQueryInfo[] select,
                           String messageLocale,
                           String requeryHandle,
                           String timestamp,
                           String checksum)
  {
    // Timestamp and checksum come last in the argument list but are stored by the superclass; the
    // other values are kept here.
    super(timestamp, checksum);
    mProviderId = providerId;
    mPortalVersion = portalVersion;
    // The select array is stored as passed; no check is made here for null or empty criteria.
    mSelect = select;
    // Kept as a plain string; no locale parsing or check is done here.
    mMessageLocale = messageLocale;
    mRequeryHandle = requeryHandle;
  }

  public String getProviderId()
  {
    return mProviderId;
  }
  
  public String getPortalVersion()
  {
    return mPortalVersion;
  }
  
  /**
   * Returns the array itself, so changes made by a caller alter this request.
   */
  public ExportQueryInfo[] getSelect()
  {
    return mSelect;
  }
  
  public String getMessageLocale()
  {
    return mMessageLocale;
  }
  
  public String getRequeryHandle()
  {
    return mRequeryHandle;
  }
  
  public void setProviderId(String providerId)
  {
    mProviderId = providerId;
  }
  
  public void setPortalVersion(String portalVersion)
  {
    mPortalVersion = portalVersion;
  }
  
  public void setSelect(ExportQueryInfo[] select)
  {
    mSelect = select;
  }
  
  public void setMessageLocale(String messageLocale)
  {
    mMessageLocale = messageLocale;
  }
  
  public void setRequeryHandle(String requeryHandle)
  {
    mRequeryHandle = requeryHandle;
  }
}
