/*
 * Gathers the inputs of an Import call (provider id, portal version, the transport records to
 * import and a message locale) and hands the two credential strings to the
 * AuthenticatedRequestBean constructor. It can be built whole through the six-argument
 * constructor, or built empty and then filled through the setters.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of ImportRequestInfo.
 * 
 */
public final class ImportRequestBean 
        extends AuthenticatedRequestBean 
        implements ImportRequestInfo 
{
    private String mProviderId;
    private String mPortalVersion;
    private TransportRecordInfo[] mData;
    private String mMessageLocale;
    

    public ImportRequestBean()
    {
    }

    /**
     * The credentials come last, after the four import fields, so the two trailing Strings must be
     * passed in that order.
     */
    public ImportRequestBean(
        String providerId, 
        String portalVersion, 
        TransportRecordInfo[] data, 
        String messageLocale, 
        String authUser, 
        String authPassword
    )
    {
        super(authUser, authPassword);

        this.mProviderId = providerId;
        this.mPortalVersion = portalVersion;
        this.mData = data;
        this.mMessageLocale = messageLocale;
    }

    public String getProviderId()
    {
        return this.mProviderId;
    }

    public String getPortalVersion()
    {
        return this.mPortalVersion;
    }

    public TransportRecordInfo[] getData()
    {
        return this.mData;
    }

    public String getMessageLocale()
    {
        return this.mMessageLocale;
    }

    
    public void setProviderId(String providerId)
    {
        this.mProviderId = providerId;
    }

    public void setPortalVersion(String portalVersion)
    {
        this.mPortalVersion = portalVersion;
    }

    /**
     * The array is kept by reference, so later changes to it show through getData.
     */
    public void setData(TransportRecordInfo[] data)
    {
        this.mData = data;
    }

    public void setMessageLocale(String locale)
    {
        this.mMessageLocale = locale;
    }
}
