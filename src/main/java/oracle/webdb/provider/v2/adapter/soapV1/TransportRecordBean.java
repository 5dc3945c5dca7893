package oracle.webdb.provider.v2.adapter.soapV1;

/** Implementation of the <code>TransportRecordInfo</code> interface.
 *
 */
public final class TransportRecordBean implements TransportRecordInfo
{
    /**
     * The no-arg constructor leaves every field null until a setter fills it.
     */
    private PortletInstanceInfo mInstance;
    private byte[] mData;
    private String mEncryptionScheme;

    /** Construct.
     */
    public TransportRecordBean()
    {
        
    }
    
    /** Create a transport record bean instance.
     *
     * @param instance The portlet instance.
     * @param data Opaque transports data enocoded in chunked byte64
     * @param scheme Encryption scheme.
     */
    public TransportRecordBean(
            PortletInstanceInfo instance, byte[] data, String scheme)
    {
        mInstance = instance;
        // The array is stored as given, not copied. Later changes by the caller show through
        // getData.
        mData = data;
        mEncryptionScheme = scheme;
    }

    /** Access portlet instance.
     *
     */
    public PortletInstanceInfo getInstance()
    {
        return mInstance;
    }

    /** Access data.
     */
    public byte[] getData()
    {
        // Returns the stored array itself, so callers can change the record's contents through it.
        return mData;
    }

    /** Access encryption scheme.
     */
    public String getEncryptionScheme()
    {
        return mEncryptionScheme;
    }

    /** Mutate portlet instance.
     *
     * @param instance new value or null.
     */
    public void setInstance(PortletInstanceInfo instance)
    {
        mInstance = instance;
    }

    /** Mutate data.
     *
     * @param data new value or null.
     */
    public void setData(byte[] data)
    {
        mData = data;
    }

    /** Mutate encryption scheme.
     *
     * @param scheme new value or null.
     */
    public void setEncryptionScheme(String scheme)
    {
        mEncryptionScheme = scheme;
    }
    
}
