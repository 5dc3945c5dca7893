package oracle.webdb.provider.v2.adapter.soapV1;

/** Implementation of the <code>TransportReportInfo</code> interface.
 *
 */
public final class TransportReportBean implements TransportReportInfo
{
    private PortletInstanceInfo mInstance;
    /**
     * Defaults to 0, which equals SEVERITY_INFO, when built with the no-arg constructor.
     */
    private int mSeverity;
    private String mMessage;
    private String mContext;

    /** Construct.
     */
    public TransportReportBean() 
    {
    }
    
    /** Create a TransportReportBean instance.
     *
     * @param instance The portlet instance.
     * @param severity The severity level (see constants).
     * @param message The error message or null.
     * @param strContext A locale specific string or null.
     */
    public TransportReportBean(
            PortletInstanceInfo instance,
            int severity,
            String message,
            String strContext)
                
    {
        mInstance = instance;
        // Any int is stored. Nothing limits it to the SEVERITY_ constants 0, 5 and 10.
        mSeverity = severity;
        mMessage = message;
        // The strContext argument is what getContext later returns.
        mContext = strContext;
    }

    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.TransportReportInfo#getInstance()
     */
    public PortletInstanceInfo getInstance()
    {
        return mInstance;
    }
    
    /** Access the severity level.
     */
    public int getSeverity()
    {
        return mSeverity;
    }

    /** Access the message.
     */
    public String getMessage()
    {
        return mMessage;
    }

    /** Access the context.
     */
    public String getContext()
    {
        return mContext;
    }
    
    /** Mutate portlet instance.
     *
     * @param instance new value or null.
     */
    public void setInstance(PortletInstanceInfo instance)
    {
        mInstance = instance;
    }
    
    /** Mutate severity level.
     *
     * @param severity new value.
     */
    public void setSeverity(int severity)
    {
        mSeverity = severity;
    }

    /** Mutate message.
     *
     * @param message new value or null.
     */
    public void setMessage(String message)
    {
        mMessage = message;
    }

    /** Mutate context.
     *
     * @param context new value or null.
     */
    public void setContext(String context)
    {
        mContext = context;
    }
}
