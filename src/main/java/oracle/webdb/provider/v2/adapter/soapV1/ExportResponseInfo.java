package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * ExportResponseInfo represents the portion of the WSDL bindings that define the
 * output message for the exportData( ... ) call from the portal server.
 */
public interface ExportResponseInfo
{ 
  /**
   * Returns an array of {@link TransportRecordInfo} records that represent 
   * each individual object being returned by the export request
   * 
   * @return An array of records returned by the export request
   */
  public TransportRecordInfo[] getData();
  
  /**
   * Returns an array of {@link TransportReportInfo} representing messages to the portal 
   * that indicate the success, failure, or conditional status of the export.
   * 
   * @return An array of {@link TransportReportInfo} objects representing the result
   *   of the export request for each object being exported. 
   */
  public TransportReportInfo[] getReports();
  
  /**
   * Supports automated iteration if the export set is partial.
   * 
   * @return A string that uniquely identifies this export request.
   */
  public String getRequeryHandle();
}
