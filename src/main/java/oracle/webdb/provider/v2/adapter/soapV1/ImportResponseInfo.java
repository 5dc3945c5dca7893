package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the return value from Import webservice call.
 *
 */
public interface ImportResponseInfo {
    /**
     * Null when the bean was built without reports and none were set.
     */
    TransportReportInfo[] getReports();
}
