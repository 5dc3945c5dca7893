/*
 * Describes one portlet for the SOAP adapter: identity, display text and URLs, timeout settings,
 * accepted content types, input parameters, display mode switches, audit strings, mobile flags,
 * caching and URL handling options, and events. It declares no constructor, so only the implicit
 * public no-argument one exists and every value arrives through a setter; each getter returns the
 * field as last set. Unset fields keep Java defaults: zero for the id, timeout and mobile flags,
 * false for each boolean switch, and null for strings, arrays and the cache level.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of PortletInfo.
 * 
 */
public final class PortletBean 
        implements PortletInfo 
{
    /**
     * The primitive long id reads 0 until setId runs, so within this bean a zero id cannot be told
     * apart from an unset one.
     */
    private long mId;
    private String mProviderId;
    private String mName;
    private String mTitle;
    private String mDescription;
    private String mImageUrl;
    private String mThumbnailUrl;
    private String mHelpUrl;
    private int mTimeout;
    private String mTimeoutMsg;
    /**
     * The content type and parameter arrays are stored and returned by reference; the bean neither
     * copies them nor checks them for null or duplicates.
     */
    private String[] mAcceptContentTypes;
    private PortletParameterInfo[] mInputParameters;
    private boolean mShowEdit;
    private boolean mShowEditDefault;
    private boolean mShowPreview;
    private boolean mShowLinkMode;
    private boolean mCallIsRunnable;
    private boolean mCallGetPortlet;
    /**
     * The created and updated values are plain strings; the bean does no date parsing or
     * formatting on them.
     */
    private String mCreatedOn;
    private String mCreatedBy;
    private String mUpdatedOn;
    private String mUpdatedBy;
    /**
     * The mobile flags are held as a raw long; the bean does no masking or bit interpretation of
     * them.
     */
    private long mMobileFlags;
    private String mShortTitle;
    private boolean mPassAllUrlParams;
    /**
     * The cache level is a boxed Integer, unlike the other numeric fields, so it stays null until
     * setCacheLevel runs and getCacheLevel can return null, whereas mTimeout and mMobileFlags read
     * zero.
     */
    private Integer mCacheLevel;
    private boolean mRewriteUrls;
    /**
     * The events array follows the same by-reference rule as the other arrays.
     */
    private PortletEventInfo[] mEvents;


    public long getId() {
        return this.mId;
    }

    public String getProviderId() {
        return this.mProviderId;
    }

    public String getName() {
        return this.mName;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public String getThumbnailUrl() {
        return this.mThumbnailUrl;
    }
    
    public String getHelpUrl() {
        return this.mHelpUrl;
    }

    public int getTimeout() {
        return this.mTimeout;
    }

    public String getTimeoutMsg() {
        return this.mTimeoutMsg;
    }

    public String[] getAcceptContentTypes() {
        return this.mAcceptContentTypes;
    }

    public PortletParameterInfo[] getInputParameters() {
        return this.mInputParameters;
    }

    /**
     * Boolean properties use get-prefixed getters, which the JavaBeans naming rules accept
     * alongside is-prefixed ones, so each pairs with its setter as a read-write property.
     */
    public boolean getShowEdit() {
        return this.mShowEdit;
    }

    public boolean getShowEditDefault() {
        return this.mShowEditDefault;
    }

    public boolean getShowPreview() {
        return this.mShowPreview;
    }

    public boolean getShowLinkMode() {
        return this.mShowLinkMode;
    }

    public boolean getCallIsRunnable() {
        return this.mCallIsRunnable;
    }

    public boolean getCallGetPortlet() {
        return this.mCallGetPortlet;
    }
    
    public String getCreatedOn() {
        return this.mCreatedOn;
    }
    
    public String getCreatedBy() {
        return this.mCreatedBy;
    }
    
    public String getUpdatedOn() {
        return this.mUpdatedOn;
    }
    
    public String getUpdatedBy() {
        return this.mUpdatedBy;
    }
    
    public long getMobileFlags() {
        return this.mMobileFlags;
    }
    
    public String getShortTitle() {
        return this.mShortTitle;
    }
    
    public boolean getPassAllUrlParams() {
        return this.mPassAllUrlParams;
    }
    
    public Integer getCacheLevel() {
        return this.mCacheLevel;
    }
    
    public boolean getRewriteUrls() {
        return this.mRewriteUrls;
    }
    
    public PortletEventInfo[] getEvents() {
        return this.mEvents;
    }

    
    /**
     * The setters assign directly with no validation; any long, including 0 or a negative number,
     * is stored as the id.
     */
    public void setId(long id) {
        this.mId = id;
    }

    public void setProviderId(String providerId) {
        this.mProviderId = providerId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }
    
    public void setHelpUrl(String helpUrl) {
        this.mHelpUrl = helpUrl;
    }

    /**
     * A zero or negative timeout is stored unchanged; any meaning is left to the code that reads
     * it.
     */
    public void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }

    public void setTimeoutMsg(String timeoutMsg) {
        this.mTimeoutMsg = timeoutMsg;
    }

    public void setAcceptContentTypes(String[] types) {
        this.mAcceptContentTypes = types;
    }

    public void setInputParameters(PortletParameterInfo[] params) {
        this.mInputParameters = params;
    }

    public void setShowEdit(boolean showEdit) {
        this.mShowEdit = showEdit;
    }

    public void setShowEditDefault(boolean showEditDefault) {
        this.mShowEditDefault = showEditDefault;
    }

    public void setShowPreview(boolean showPreview) {
        this.mShowPreview = showPreview;
    }

    public void setShowLinkMode(boolean showLinkMode) {
        this.mShowLinkMode = showLinkMode;
    }

    public void setCallIsRunnable(boolean callIsRunnable) {
        this.mCallIsRunnable = callIsRunnable;
    }

    public void setCallGetPortlet(boolean callGetPortlet) {
        this.mCallGetPortlet = callGetPortlet;
    }
    
    public void setCreatedOn(String createdOn) {
        this.mCreatedOn = createdOn;
    }
    
    public void setCreatedBy(String createdBy) {
        this.mCreatedBy = createdBy;
    }
    
    public void setUpdatedOn(String updatedOn) {
        this.mUpdatedOn = updatedOn;
    }
    
    public void setUpdatedBy(String updatedBy) {
        this.mUpdatedBy = updatedBy;
    }
    
    public void setMobileFlags(long mobileFlags) {
        this.mMobileFlags = mobileFlags;
    }
    
    public void setShortTitle(String shortTitle) {
        this.mShortTitle = shortTitle;
    }
    
    public void setPassAllUrlParams(boolean passAllUrlParams) {
        this.mPassAllUrlParams = passAllUrlParams;
    }
    
    /**
     * Passing null returns the cache level to its unset state.
     */
    public void setCacheLevel(Integer cacheLevel) {
        this.mCacheLevel = cacheLevel;
    }
    
    public void setRewriteUrls(boolean rewriteUrls) {
        this.mRewriteUrls = rewriteUrls;
    }
    
    public void setEvents(PortletEventInfo[] events) {
        this.mEvents = events;
    }
}
