package oracle.portal.provider.v2.render;

import java.util.Map;

import oracle.portal.provider.v2.PortalConfig;
import oracle.portal.provider.v2.monitor.PerfMonitor;

/**
  * Holds the rendering settings of a portlet. It provides a 
  * handle to additional user interface functionality.
  */
public class RenderContext {

  // URL information

  private int mRenderMode;

  /**
    * base URL for current page
  */
  private String mPageURL;
  /**
   * Every field is set only by the constructor and no setter exists. The values stay as given for
   * the life of the object.
   */
  private String mDesignURL;
  private String mBackURL;
  private String mLoginURL;
  private String mPortletRefreshURL;
  private boolean mHasTitle;
  private boolean mHasBorder;
  private boolean mShowDetails;
  private boolean mShowEdit;
  private boolean mShowHelp;
  private boolean mShowAbout;
  private boolean mShowRemove;
  private boolean mShowCollapse;
  private boolean mShowRefresh;
  private boolean mIsRefreshEnabled;
  private boolean mIsCollapsed;
  private boolean mIsRewriteUrls;

  // template name (default, compact, etc)
  private String mPortletTemplate;

  // the device we're rendering for
  private DeviceInfo mDeviceInfo;

  // the configuration system limits and settings
  private PortalConfig mPortalConfig;

  // the attributes of a portlet 
  private Map mAttributes;

  //the wc max expiry time 
  private int mWCMaxExpiryTime;

  // Performance monitor
  private PerfMonitor mPerfMonitor;

  // The height of a portlet
  private int mHeight;

  // boolean that tells whether the resource proxy is available or not
  private boolean mIsResourceProxyAvailable;

  // url to the resource proxy servlet, in the external web server if defined.
  private String mResourceServletUrl;

  // unique ID of the portlet instance in a page.
  // this id is part of the parameter's names generated for portlet
  private String mPortletPageReference;

  // URL for rendering portlet instance in event processing mode.
  private String mEventURL;

  /**
   * Many adjacent parameters share a type, so callers must keep the exact positional order. No
   * argument is checked here: nulls are accepted and only some getters reject them later.
   * portletInstanceRef becomes the page reference.
   */
  public RenderContext(int mode,
                       String pageLink,
                       String designLink,
                       String backLink,
                       String loginLink,
                       String refreshLink,
                       boolean hasTitle,
                       boolean hasBorder,
                       boolean showDetails,
                       boolean showEdit,
                       boolean showHelp,
                       boolean showAbout,
                       boolean showRemove,
                       boolean showCollapse,
                       boolean showRefresh,
                       boolean isRefreshEnabled,
                       boolean isCollapsed,
                       boolean isRewriteUrls,
                       String portletTemplate,
                       DeviceInfo deviceInfo,
                       PortalConfig portalConfig,
                       Map attributes,
                       int wcMaxExpiryTime,
                       String portletInstanceRef,
                       String eventLink,
                       PerfMonitor perfMonitor,
                       int height,
                       boolean isResourceProxyAvailable,
                       String resourceProxyUrl) {
    super();
    mRenderMode     = mode;
    mPageURL        = pageLink;
    mDesignURL      = designLink;
    mBackURL        = backLink;
    mLoginURL       = loginLink;
    mPortletRefreshURL = refreshLink;
    mHasTitle       = hasTitle;
    mHasBorder      = hasBorder;
    mShowDetails    = showDetails;
    mShowEdit       = showEdit;
    mShowHelp       = showHelp;
    mShowAbout      = showAbout;
    mShowRemove     = showRemove;
    mShowCollapse   = showCollapse;
    mShowRefresh    = showRefresh;
    mIsRefreshEnabled               = isRefreshEnabled;
    mPortletTemplate = portletTemplate;
    mDeviceInfo     = deviceInfo;
    mPortalConfig    = portalConfig;
    mAttributes     = attributes;
    mWCMaxExpiryTime = wcMaxExpiryTime;
    mPortletPageReference = portletInstanceRef;
    mEventURL       = eventLink;
    mIsCollapsed    = isCollapsed;
    mPerfMonitor    = perfMonitor;
    mIsRewriteUrls    = isRewriteUrls;
    mHeight = height;
    mIsResourceProxyAvailable = isResourceProxyAvailable;
    mResourceServletUrl = resourceProxyUrl;
  }

  /**
    * Returns the current render mode.
    * @return render mode value
  */
  public int getMode() {
    return mRenderMode;
  }
  /**
   * Returns URL for current design page.
   * @return designURL the DesignURL for current page
   */
  public String getDesignURL() throws IllegalStateException {
    // Null throws, but an empty string is returned as is. getEventURL and getPortletPageReference
    // reject empty values as well.
    if (mDesignURL == null) {
      throw new IllegalStateException
                        ("DesignURL not passed in request.");
    }
    return mDesignURL;
  }

  /**
   * Returns URL for current page.
   * @return pageURL the URL of the current page
   * @see RenderContext#getLoginServerURL
   * @see RenderContext#getDesignURL
   */

  public String getPageURL() throws IllegalStateException {
    if (mPageURL == null) {
      throw new IllegalStateException
                        ("PageURL not passed in request.");
    }
    return mPageURL;
  }

  /**
   * Returns URL for rendering the portlet in event processing mode.
   * @return eventURL the eventURL key
   */

  public String getEventURL() {
    // Both null and "" count as not passed.
    if (mEventURL == null || mEventURL.equals("")) {
      throw new IllegalStateException
                        ("EventURL not passed in request.");
    }
    return mEventURL;
  }

  /**
   * Returns the back URL.
   * @return backURL the backURL key
   */
  public String getBackURL() {
    // Unlike the other URL getters, this one returns null without throwing.
    return mBackURL;
  }

  /**
   * Returns the server URL for logging in to access restricted pages.
   * @return loginServerURL key
   */
  public String getLoginServerURL() throws IllegalStateException {
    if (mLoginURL == null) {
      throw new IllegalStateException
                        ("LoginUrl not passed in request.");
    }
    return mLoginURL;
  }

  /**
   * Returns a true value if refresh is enabled.
   * @return refresh true if refresh is enabled
   */
  public boolean isRefreshEnabled() {
    return mIsRefreshEnabled;
  }
  
  /**
   * Returns the URL to be used by the refresh action.
   * @return portletReloadURL The URL to be used
   */
  public String getPortletRefreshURL() throws IllegalStateException {
    // When no refresh URL was passed, the page URL is used instead. If both are null, this throws
    // IllegalStateException through getPageURL.
    if (mPortletRefreshURL == null) {
      // fall back to the page url if no refresh url
      // is passed in request
      return getPageURL();
    }        
    return mPortletRefreshURL;
  }

  /**
   * Returns where title should be displayed for this instance.
   * @return hasTitle true if the portlet instance has a title
   */
  public boolean hasTitle() {
    return mHasTitle;
  }

  /**
   * Returns true if the portlet should display its border.
   * @return hasBorder true if the portlet instance should have border
   */
  public boolean hasBorder() {
    return mHasBorder;
  }

/**
 * Returns true if details option should be displayed.
 * @return showDetails true if details option should be displayed
 */
public boolean showDetails()
{
    return mShowDetails;
}

/**
 * Returns true if edit option should show up for this instance.
 * @return showEdit true if edit option should be displayed
 */
public boolean showEdit()
{
    return mShowEdit;
}

/**
 * Returns true if Help option should display.
 * @return showHelp true if help option should be displayed
 */
public boolean showHelp()
{
    return mShowHelp;
}

/**
 * Returns true if About option should display.
 * @return showAbout true if About option should be displayed
 */
public boolean showAbout()
{
    return mShowAbout;
}

/**
 * Returns true if refresh option should be displayed.
 * @return showRefresh true if refresh option should be displayed
 */
public boolean showRefresh() {
  return mShowRefresh;
}


/**
 * Returns true if remove option should display.
 * @return showRemove true if remove option should be displayed
 */
public boolean showRemove()
{
    return mShowRemove;
}

/**
 * Returns true if collapse option should display.
 * @return showCollapse true if collapse option should be displayed
 */
public boolean showCollapse()
{
    return mShowCollapse;
}

/**
 * Returns true if the portlet is collapsed.
 * @return isCollapsed true if the portlet is collapsed
 */
public boolean isCollapsed()
{
    return mIsCollapsed;
}


/**
 * Returns whether the portlets should rewrite their urls.
 * @return true if can rewrite the URLs
 */
public boolean isRewriteUrls()
 {
     return mIsRewriteUrls;
 }

  /**
   * Returns the name of the template for formatting this portlet.
   * the name of a template that should be used when rendering.
   * @return String template name
   */

  public String getPortletTemplate()
  {
     return mPortletTemplate;
  }

  /**
   * Returns information about the device being rendered for
   * @return DeviceInfo 
   */
  public DeviceInfo getDeviceInfo()
  {
     return mDeviceInfo;
  }

  /**
   * Returns the portal configuration values.
   * @return PortalConfig value object.
   */
  public PortalConfig getPortalConfig()
  {
     return mPortalConfig;
  }

  /**
   * returns the attributes set on the current portlet instance
   * @return Map
   */

  public Map getAttributes()
  {
      // Returns the same map reference given to the constructor. Changes made through it are seen
      // by every holder of this context.
      return mAttributes;
  }

    
   /**
    * returns the wc max expiry time set , if any
    * @return wc max expiry time
    */   
  public int getWCMaxExpiryTime()
  {
    return mWCMaxExpiryTime;
  }

  /**
   * Returns a string that the portlet can use to identify a page 
   * and instance of that portlet on the current page.
   */
  public String getPortletPageReference()
  {
    // Null or empty throws. PortletRendererUtil.portletParameter catches this to build its
    // fallback name.
    if (mPortletPageReference == null || 
        mPortletPageReference.equals("")) 
      throw new IllegalStateException
                        ("PortletPageReference not passed in request.");

    return mPortletPageReference;
  }  

  public PerfMonitor getPerfMonitor() {
    return mPerfMonitor;
  }	

  /**
   * Returns the height value of the portlet.
   */
  public int getHeight() {
    return mHeight;
  }
  
  /**
   * Returns a boolean that is set to true if the resource proxy is available.
   */
  public boolean isResourceProxyAvailable() {
    return mIsResourceProxyAvailable;
  }

  /**
   * url to the resource proxy servlet, in the external web server if defined.
   */
  public String getResourceServletUrl() {
    return mResourceServletUrl;
  }

 

}
