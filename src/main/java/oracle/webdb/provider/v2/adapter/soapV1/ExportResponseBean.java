package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * ExportResponseBean represents the portion of the WSDL bindings that define the
 * output message for the exportData( ... ) call from the portal server.
 */
public final class ExportResponseBean implements ExportResponseInfo
{ 
  /**
   * Data records and reports are separate arrays; nothing here keeps them the same length or
   * order.
   */
  private TransportRecordInfo[] mData;
  private TransportReportInfo[] mReports;
  private String mRequeryHandle;
  
  /**
   * Default no-args constructor
   */
  public ExportResponseBean()
  {
    
  }
  
  /**
   * Constructor, setting all values
   */
  public ExportResponseBean(TransportRecordInfo[] data,
                            TransportReportInfo[] reports,
                            String requeryHandle)
  {
    // Both arrays are stored as passed, not copied, so they stay shared with the caller.
    mData = data;
    mReports = reports;
    mRequeryHandle = requeryHandle;
  }

  public TransportRecordInfo[] getData()
  {
    return mData;
  }
  
  public TransportReportInfo[] getReports()
  {
    return mReports;
  }
  
  public String getRequeryHandle()
  {
    return mRequeryHandle;
  }
  
  public void setData(TransportRecordInfo[] data)
  {
    mData = data;
  }
  
  public void setReports(TransportReportInfo[] reports)
  {
    mReports = reports;
  }
  
  public void setRequeryHandle(String requeryHandle)
  {
    mRequeryHandle = requeryHandle;
  }
}
