/*
 * Bundles the inputs shared by calls that act on one portlet instance: provider id, the portlet
 * instance, user, portal version, portal session timestamp, portal session and extension pairs.
 * The two credential strings are handed to the AuthenticatedRequestBean constructor. Fields are
 * filled either by the nine-argument constructor or by the setters after the empty constructor,
 * and the getters return what was last stored, without checks or copies.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of PortletInstanceRequestInfo.
 * 
 */
public final class PortletInstanceRequestBean extends AuthenticatedRequestBean implements PortletInstanceRequestInfo {
    private String mProviderId;
    private PortletInstanceInfo mPortletInstance;
    private UserInfo mUser;
    private String mPortalVersion;
    private String mPortalSessionTimestamp;
    private PortalSessionInfo mPortalSession;
    /**
     * The extensions array is stored and returned by reference.
     */
    private NameValuePairInfo[] mExtensions;

    /**
     * Runs the superclass no-argument constructor implicitly and leaves all seven fields of this
     * class null.
     */
    public PortletInstanceRequestBean() {
    }

    /**
     * The credentials sit between portalSession and extensions rather than at the end. Because
     * providerId, portalVersion, portalSessionTimestamp, authUser and authPassword are all
     * Strings, a swapped pair still compiles but lands in the wrong fields.
     */
    public PortletInstanceRequestBean(String providerId,
                                      PortletInstanceInfo portletInstance,
                                      UserInfo user,
                                      String portalVersion,
                                      String portalSessionTimestamp,
                                      PortalSessionInfo portalSession, 
                                      String authUser,
                                      String authPassword,
                                      NameValuePairInfo[] extensions) {
        super(authUser, authPassword);

        this.mProviderId = providerId;
        this.mPortletInstance = portletInstance;
        this.mUser = user;
        this.mPortalVersion = portalVersion;
        this.mPortalSessionTimestamp = portalSessionTimestamp;
        this.mPortalSession = portalSession;
        this.mExtensions = extensions;
    }

    public String getProviderId() {
        return this.mProviderId;
    }

    public PortletInstanceInfo getPortletInstance() {
        return this.mPortletInstance;
    }

    public UserInfo getUser() {
        return this.mUser;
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

    public void setPortletInstance(PortletInstanceInfo portletInstance) {
        this.mPortletInstance = portletInstance;
    }

    public void setUser(UserInfo user) {
        this.mUser = user;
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
