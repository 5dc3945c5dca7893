package oracle.webdb.provider.v2.adapter.soapV1;

/** Implementation of the <code>UserInfo</code> interface.
 *
 */
public final class UserBean implements UserInfo
{
    private String mMappedName;
    private String mName;
    private String mUsername;
    /**
     * Starts at -1. That value remains only with the no-arg constructor and no setAuthLevel call,
     * because the full constructor always overwrites it.
     */
    private int mAuthLevel = -1;
    /**
     * Kept as an unparsed string. Its expected pattern yyyy-MM-dd-HH:mm:ss is the same as
     * WebProviderAdapter.sLoginTimeFormat.
     */
    private String mLoginTime;
    private String mSessionId;
    private String mSubscriberId;
    private String mCompanyName;

    /** Construct.
     */
    public UserBean() 
    {
    }
    
    /** Create a user info instance.
     *
     * @param mappedName The user's mapped name or null (set to the name if you don't know).
     * @param name The user's real name or null.
     * @param username The user's system username or null.
     * @param authLevel Optional authorization level.
     * @param loginTime The user's login time stamp in format <code>yyyy-MM-dd-HH:mm:ss</code>.
     * Note: The user's login does not have to exactly represent his original login time to the portal.
     * But it should provide an absolute value that does not change during a session.
     * Together with a user identifier (such as <code>mappedName</code>)
     * this can be used to uniquely identify a user and his completely logged-in portal sesion.
     * @param sessionID In OID Portal installation, it's OIAS Session ID.
     * @param subscriberID In OID Portal installation, it's OID Subscriber ID.
     * @param companyName The OID Company User Preference attribute.
     */
    public UserBean(
            String mappedName,
            String name,
            String username,
            int authLevel,
            String loginTime,
            String sessionID,
            String subscriberID, String companyName)
    {
        // Nothing here falls back to name when mappedName is null. A caller that lacks a mapped
        // name must pass the name itself.
        mMappedName = mappedName;
        mName = name;
        mUsername = username;
        mAuthLevel = authLevel;
        // The format is not checked. A malformed or null time is stored unchanged.
        mLoginTime = loginTime;
        mSessionId = sessionID;
        mSubscriberId = subscriberID;
        // Parameters sessionID and subscriberID map to mSessionId and mSubscriberId despite the
        // different casing.
        mCompanyName = companyName;
    }

    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getMappedName()
     */
    public String getMappedName()
    {
        return mMappedName;
    }
    
    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getName()
     */
    public String getName()
    {
        return mName;
    }
    
    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getUsername()
     */
    public String getUsername()
    {
        return mUsername;
    }
    
    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getAuthLevel()
     */
    public int getAuthLevel()
    {
        return mAuthLevel;
    }
    
    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getLoginTime()
     */
    public String getLoginTime()
    {
        return mLoginTime;
    }

    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getSessionId()
     */
    public String getSessionId()
    {
        return mSessionId;
    }
    
    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getSubscriberId()
     */
    public String getSubscriberId()
    {
        return mSubscriberId;
    }

    /**
     * @see oracle.webdb.provider.v2.adapter.soapV1.UserInfo#getCompanyName()
     */
    public String getCompanyName()
    {
        return mCompanyName;
    }
    
    /** Mutate mapped name.
     *
     * @param mappedName new value or null.
     */
    public void setMappedName(String mappedName)
    {
        mMappedName = mappedName;
    }

    /** Mutate real name.
     *
     * @param name new value or null.
     */
    public void setName(String name)
    {
        mName = name;
    }
    
    /** Mutate username.
     *
     * @param username new value or null.
     */
    public void setUsername(String username)
    {
        mUsername = username;
    }
    
    /** Mutate authorization level.
     *
     * @param authLevel new value.
     */
    public void setAuthLevel(int authLevel)
    {
        // No range check. Passing -1 restores the default of the no-arg constructor.
        mAuthLevel = authLevel;
    }

    /** Mutate login time stamp.
     *
     * @param loginTime new value in format <code>yyyy-MM-dd-HH:mm:ss</code>.
     */
    public void setLoginTime(String loginTime)
    {
        // Stored unchecked like the constructor argument. Keeping it fixed for the session is up
        // to the caller.
        mLoginTime = loginTime;
    }

    /** Mutate session ID.
     *
     * @param sessionId new value or null.
     */
    public void setSessionId(String sessionId)
    {
        mSessionId = sessionId;
    }

    /** Mutate subscriber ID.
     *
     * @param subscriberId new value or null.
     */
    public void setSubscriberId(String subscriberId)
    {
        mSubscriberId = subscriberId;
    }

    /** Mutate company name.
     *
     * @param companyName new value or null.
     */
    public void setCompanyName(String companyName)
    {
        mCompanyName = companyName;
    }

}
