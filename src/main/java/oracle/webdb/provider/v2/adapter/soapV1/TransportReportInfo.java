package oracle.webdb.provider.v2.adapter.soapV1;

/** Error information issued by the Provider internal an optional portlet instance
 * when processed.
 *
 */
public interface TransportReportInfo
{
    /** Constant indicating zero problems. */
    public static final int SEVERITY_INFO = 0;

    /** The severity of 5 represents warnings. */
    public static final int SEVERITY_WARNING = 5;

    /** The severity of 10 represents errors. */
    public static final int SEVERITY_ERROR = 10;
    
    /** The Portlet instance associated with this record.
     */
    public PortletInstanceInfo getInstance();

    /** The severity level.
     */
    public int getSeverity();

    /** The error message.
     */
    public String getMessage();

    /** An optional string describing locale information.
     */
    public String getContext();
}
