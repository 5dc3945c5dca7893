/*
 * Carries the array of TransportReportInfo returned by an Import call; the array is stored and
 * returned by reference, and it stays null when the empty constructor is used and setReports is
 * never called.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of ImportResponseInfo.
 *
 */
public final class ImportResponseBean 
    implements ImportResponseInfo 
{
    private TransportReportInfo[] mReports;


    public ImportResponseBean()
    {
    }

    public ImportResponseBean(TransportReportInfo[] reports)
    {
        this.mReports = reports;
    }

    public TransportReportInfo[] getReports()
    {
        return this.mReports;
    }

    public void setReports(TransportReportInfo[] reports)
    {
        this.mReports = reports;
    }
}
