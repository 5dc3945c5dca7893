/*
 * Bundles the inputs of an InitSession call: provider id, user, external application, portal
 * version, portal session timestamp, portal session and extension pairs. The two credential
 * strings are passed up to the AuthenticatedRequestBean constructor. Values come either all at
 * once through the nine-argument constructor or one by one through the setters after the empty
 * constructor, and each getter returns exactly what was last stored, with no checks or copies.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of InitSessionRequestInfo.
 * 
 */
public final class InitSessionRequestBean 
        extends AuthenticatedRequestBean 
        implements InitSessionRequestInfo 
{
    private String mProviderId;
    private UserInfo mUser;
    private ExternalAppInfo mExternalApp;
    private String mPortalVersion;
    private String mPortalSessionTimestamp;
    private PortalSessionInfo mPortalSession;
    /**
     * The extension pairs array is held by reference; neither the constructor nor setExtensions
     * copies it.
     */
    private NameValuePairInfo[] mExtensions;
    

    /**
     * Implicitly calls the superclass no-argument constructor and leaves every field of this class
     * null, so the getters return null until the matching setter runs.
     */
    public InitSessionRequestBean()
    {
    }

    /**
     * The argument order differs from the field order: authUser and authPassword sit between
     * portalSession and extensions. Five of the parameters are Strings, so swapping neighbouring
     * String arguments compiles but stores values in the wrong fields.
     */
    public InitSessionRequestBean(
        String providerId, 
            UserInfo user, 
            ExternalAppInfo externalApp, 
            String portalVersion, 
            String portalSessionTimestamp, 
            PortalSessionInfo portalSession, 
            String authUser, 
            String authPassword, 
            NameValuePairInfo[] extensions
    )
    {
        super(authUser, authPassword);

        this.mProviderId = providerId;
        this.mUser = user;
        this.mExternalApp = externalApp;
        this.mPortalVersion = portalVersion;
        this.mPortalSessionTimestamp = portalSessionTimestamp;
        this.mPortalSession = portalSession;
        this.mExtensions = extensions;
    }

    public String getProviderId()
    {
        return this.mProviderId;
    }

    public UserInfo getUser()
    {
        return this.mUser;
    }

    public ExternalAppInfo getExternalApp()
    {
        return this.mExternalApp;
    }

    public String getPortalVersion()
    {
        return this.mPortalVersion;
    }

    public String getPortalSessionTimestamp()
    {
        return this.mPortalSessionTimestamp;
    }

    public PortalSessionInfo getPortalSession()
    {
        return this.mPortalSession;
    }

    public NameValuePairInfo[] getExtensions()
    {
        return this.mExtensions;
    }

    
    public void setProviderId(String providerId)
    {
        this.mProviderId = providerId;
    }

    public void setUser(UserInfo user)
    {
        this.mUser = user;
    }

    public void setExternalApp(ExternalAppInfo externalApp)
    {
        this.mExternalApp = externalApp;
    }

    public void setPortalVersion(String portalVersion)
    {
        this.mPortalVersion = portalVersion;
    }

    public void setPortalSessionTimestamp(String portalSessionTimestamp)
    {
        this.mPortalSessionTimestamp = portalSessionTimestamp;
    }

    public void setPortalSession(PortalSessionInfo portalSession)
    {
        this.mPortalSession = portalSession;
    }

    public void setExtensions(NameValuePairInfo[] extensions)
    {
        this.mExtensions = extensions;
    }
}
