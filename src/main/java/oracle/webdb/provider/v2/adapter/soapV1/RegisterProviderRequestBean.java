/*
 * Bundles the inputs of a RegisterProvider call: provider id, subscriber id, company name, portal
 * version, portal session timestamp, portal session and extension pairs. The two credential
 * strings are passed up to the AuthenticatedRequestBean constructor. It is filled either all at
 * once by the nine-argument constructor or through the setters after the empty constructor, and
 * the getters hand back the stored values unchecked and uncopied.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of RegisterProviderRequestInfo.
 * 
 */
public final class RegisterProviderRequestBean extends AuthenticatedRequestBean implements RegisterProviderRequestInfo {
    private String mProviderId;
    private String mSubscriberId;
    private String mCompanyName;
    private String mPortalVersion;
    private String mPortalSessionTimestamp;
    private PortalSessionInfo mPortalSession;
    /**
     * The extensions array is stored and returned by reference.
     */
    private NameValuePairInfo[] mExtensions;

    /**
     * Implicitly runs the superclass no-argument constructor; every field of this class stays null
     * until it is set.
     */
    public RegisterProviderRequestBean() {
    }

    /**
     * Seven of the nine parameters are Strings, and the credentials sit between portalSession and
     * extensions, so misordered arguments still compile but store values in the wrong fields. For
     * example, passing subscriberId before providerId swaps the two ids.
     */
    public RegisterProviderRequestBean(String providerId, 
                                       String subscriberId, 
                                       String companyName, 
                                       String portalVersion,
                                       String portalSessionTimestamp,
                                       PortalSessionInfo portalSession, 
                                       String authUser, 
                                       String authPassword,
                                       NameValuePairInfo[] extensions) {

        super(authUser, authPassword);                                           

        this.mProviderId = providerId;
        this.mSubscriberId = subscriberId;
        this.mCompanyName = companyName;
        this.mPortalVersion = portalVersion;
        this.mPortalSessionTimestamp = portalSessionTimestamp;
        this.mPortalSession = portalSession;
        this.mExtensions = extensions;
    }

    public String getProviderId() {
        return this.mProviderId;
    }

    public String getSubscriberId() {
        return this.mSubscriberId;
    }

    public String getCompanyName() {
        return this.mCompanyName;
    }

    public String getPortalVersion() {
        return this.mPortalVersion;
    }

    public String getPortalSessionTimestamp() {
        return this.mPortalSessionTimestamp;
    }

    public PortalSessionInfo getPortalSession() {
        return this.mPortalSession;
    }

    public NameValuePairInfo[] getExtensions() {
        return this.mExtensions;
    }

    
    public void setProviderId(String providerId) {
        this.mProviderId = providerId;
    }

    public void setSubscriberId(String subscriberId) {
        this.mSubscriberId = subscriberId;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    public void setPortalVersion(String portalVersion) {
        this.mPortalVersion = portalVersion;
    }

    public void setPortalSessionTimestamp(String portalSessionTimestamp) {
        this.mPortalSessionTimestamp = portalSessionTimestamp;
    }

    public void setPortalSession(PortalSessionInfo portalSession) {
        this.mPortalSession = portalSession;
    }

    public void setExtensions(NameValuePairInfo[] extensions) {
        this.mExtensions = extensions;
    }
}
