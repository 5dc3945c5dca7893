/*
 * Collects portal cache keys (service, provider, portlet, instance, user, subscription,
 * authentication level, realm, language) as strings through null-checked setters, then turns them
 * into a single web cache invalidation request. invalidate builds a selector for POST requests
 * under the context prefix and servlet path. It adds one query-string substring match of the form
 * key=encodedValue for each key that is set, plus a language header match if a locale was given.
 * It sends this over a connection created on first use and returns the number of objects
 * invalidated. The URL character set and the provider context must be set before invalidate;
 * invalidateURI bypasses the stored keys entirely.
 */
package oracle.webdb.provider.v2.cache;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortalRealm;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderSubscription;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.cache.invalidation.InvalidationException;
import oracle.portal.provider.v2.cache.invalidation.ServletInvalidationContext;
import oracle.portal.provider.v2.cache.invalidation.ServletInvalidationContextFactory;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.render.http.ServletPortletRenderRequest;
import oracle.security.jazn.realm.RealmUser;
import oracle.webcache.invalidation.InvalidationConnection;
import oracle.webcache.invalidation.InvalidationMessage;
import oracle.webcache.invalidation.InvalidationResult;
import oracle.webcache.invalidation.invalidators.ActionInvalidator;
import oracle.webcache.invalidation.invalidators.AdvancedSelectorInvalidator;
import oracle.webcache.invalidation.invalidators.HeaderInvalidator;
import oracle.webcache.invalidation.invalidators.ObjectInvalidator;
import oracle.webcache.invalidation.invalidators.OtherInvalidator;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.SimpleStringBuffer;

public class WebCacheInvalidationContext extends ServletInvalidationContext
{
  private static final String OTHER_NAME   = "QUERYSTRING_PARAMETER";
  private static final String OTHER_TYPE   = "SUBSTRING";
  /**
   * Tag passed with the cache config file when a connection is built from that file.
   */
  private static final String INVALIDATION_TAG = "invalidation";

  private String mService;
  private String mProvider;
  private String mPortlet;
  private String mPortletInstance;
  private String mUserName;
  private String mAuthLevel;
  private String mRealmName;
  private String mSubscriptionId;
  /**
   * Lower-cased language, with "-country" appended when the locale has a country, matched against
   * the x-oracle-cache-lang header.
   */
  private String mCacheLanguage;
  /**
   * Provider context path with a trailing slash; invalidate refuses to run while this is null.
   */
  private String mUriPrefix;
  /**
   * Servlet path, optionally followed by path info, used as the URI expression of the selector.
   */
  private String mUriExp;
  private String mURLCharSet;
  private String mCacheConfigFile;
  /**
   * Cached connection; dropped by setCacheConfigFile when the file changes so the next send builds
   * a new one.
   */
  private InvalidationConnection mInvalidationConnection;
  
  /**
   * Seeds the servlet path and context from system properties; if the context property is absent,
   * setProviderContext or setFullProviderPath must still be called before invalidate.
   */
  public WebCacheInvalidationContext() 
  throws InvalidationException
  {
    String sp = System.getProperty("oracle.portal.provider.servletpath");
    String c  = System.getProperty("oracle.portal.provider.context");
    if( sp != null ) setProviderServletPath(sp);
    if( c != null ) setProviderContext(c);
  }

  public void setProvider(ProviderInstance provider)
  throws InvalidationException 
  {
    if(provider == null) {
      InvalidationException ie = new InvalidationException( 
        "The setProvider method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    mProvider = provider.getProviderId();
  }
  
    /**
     * Records both the owning provider's id and the portlet id, so a later setProvider call can
     * overwrite the provider key.
     */
    public void setPortlet( PortletInstance portlet )
    throws InvalidationException
    {
        if(portlet == null) {
            InvalidationException ie = new InvalidationException( 
                "The setPortlet method does not accept null values."
            ); 
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        //also records the provider the portlet belongs to
        setProvider( portlet.getProviderInstance() );
        setPortlet( portlet.getPortletId() );
    }
    
  /**
   * Sets provider, portlet and instance name together, since an instance name is only meaningful
   * with its portlet.
   */
  public void setPortletInstance( PortletInstance instance ) 
  throws InvalidationException
  {
    if(instance == null){
      InvalidationException ie = new InvalidationException( 
        "setPortletInstance method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    setPortlet(instance);
    setPortletInstanceName(instance.getInstanceName());
  }
  
  /**
   * For a default reference, only a language-default one adds a locale key and no user key is set;
   * for a non-default reference the user key is set and no locale is added.
   */
  public void setPortletReference( PortletReference pref ) 
  throws InvalidationException
  {
    if(pref == null){
      InvalidationException ie = new InvalidationException( 
        "The setPortletReference method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    setPortletInstance( pref.getPortletInstance() );
    if( pref.isDefault() ){
      if( pref.isLanguageDefault() ) setLocale( pref.getLocale() ); 
    } else {
      setUser( pref.getUser() );
    }
  }
  
  /**
   * The user name is always recorded; realm and authentication level are only added when the user
   * is a ProviderUser, whose realm is cast to PortalRealm.
   */
  public void setUser(RealmUser user) throws InvalidationException 
  {
    if(user == null){
      InvalidationException ie = new InvalidationException( 
        "The setUser method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    setUsername(user.getName());
    if( user instanceof ProviderUser){
      ProviderUser pu   = (ProviderUser) user;
      PortalRealm realm = (PortalRealm)pu.getRealm();
      setPortalRealm(realm);
      setAuthenticationLevel(pu.getAuthenticationLevel());
    }
  }
  
  public void setProviderSubscription(ProviderSubscription subscription) 
  throws InvalidationException 
  {
    if(subscription == null) {
      InvalidationException ie = new InvalidationException( 
        "The setProviderSubscription method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    setProviderSubscription((subscription.getSubscriptionKey()));
  }
  
  public void setProviderSubscription(String subscriptionKey) throws InvalidationException 
  {
    if(subscriptionKey == null){
      InvalidationException ie = new InvalidationException( 
        "The setProviderSubscription method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    mSubscriptionId = subscriptionKey;
  }
  
  public void setPortalRealm(PortalRealm realm) throws InvalidationException 
  {
    if(realm == null){
      InvalidationException ie = new InvalidationException( 
        "The setPortalRealm method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    setPortalRealm(realm.getName());
  }
  
    /**
     * Passing "_DEFAULT" leaves mRealmName unchanged, so a realm set earlier stays in effect; use
     * clearAllKeys to remove it.
     */
    public void setPortalRealm(String realm) throws InvalidationException 
    {
        if(realm == null){
            InvalidationException ie = new InvalidationException( 
                "The setPortalRealm method does not accept null values."
            ); 
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        //the "_DEFAULT" realm needs no _company_name key
        if( !realm.equals("_DEFAULT") ){
            mRealmName = realm;
        }
    }
  
  public void setService(String service) throws InvalidationException 
  {
    if(service == null){
      InvalidationException ie = new InvalidationException( 
        "The setService method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    mService = service;
  }
  
  public void setProvider(String provider ) throws InvalidationException 
  {
    if(provider == null){
      InvalidationException ie = new InvalidationException( 
        "The setProvider method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    mProvider = provider;
  }
  
  /**
   * Stored as its decimal string, for example 12 becomes "12", because every key is sent as text.
   */
  public void setPortlet(long portlet )
  {
    mPortlet = String.valueOf(portlet);
  }
  
  public void setPortletInstanceName(String instanceName)
  throws InvalidationException 
  {
    if(instanceName == null){
      InvalidationException ie = new InvalidationException( 
        "The setPortletInstanceName method does not accept null values."
      ); 
      LogManager.throwing(ie.getMessage(), ie);
      throw ie;
    }
    mPortletInstance = instanceName;
  }
  
  public void setUsername(String userName) throws InvalidationException 
  {
    if(userName == null){
        InvalidationException ie = new InvalidationException( 
          "The setUsername method does not accept null values."
        ); 
        LogManager.throwing(ie.getMessage(), ie);
        throw ie;
    }
    mUserName = userName;
  }
    
    /**
     * Stored as text, for example 1 becomes "1", so it can be sent as an _auth_level parameter.
     */
    public void setAuthenticationLevel(int authenticationLevel) 
    {
        mAuthLevel = new Integer(authenticationLevel).toString();
    }

    public void setLocale(Locale locale) 
    throws InvalidationException
    {
        if((locale == null)){
          InvalidationException ie = new InvalidationException( 
            "setLocale does not accept null values."
          ); 
          LogManager.throwing(ie.getMessage(), ie);
          throw ie;
        }
        // Example: Locale("en","US") gives "en-US", lower-cased to "en-us"; Locale("fr") has an
        // empty country and gives "fr".
        SimpleStringBuffer language =
            new SimpleStringBuffer(20);
        language.append(locale.getLanguage());
        String country = locale.getCountry();
        if( !country.equals("") ){
            language.append("-").append(country);
        }
        mCacheLanguage = language.toString().toLowerCase();
    }
  
    public void setProviderServletPath(String servletPath) throws InvalidationException
    {
        if(servletPath == null){
            InvalidationException ie = new InvalidationException( 
                "The setProviderservletPath method does not accept null values."
            ); 
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        mUriExp = servletPath;
    }
    
    public void setProviderContext(String providerContext) throws InvalidationException
    {
        if(providerContext == null){
            InvalidationException ie = new InvalidationException( 
                "The setProviderContext method does not accept null values."
            ); 
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        // The trailing slash is always added, so "" becomes "/" and "/portal" becomes "/portal/".
        SimpleStringBuffer path = 
            new SimpleStringBuffer(40);
        path.append(providerContext);
        path.append("/");
        mUriPrefix = path.toString();
    }
    
    /**
     * Derives the servlet path, context, URL character set and, when there is no path info, the
     * service key from the HTTP request that the portal stores as a request attribute.
     */
    public void setFullProviderPath(ServletPortletRenderRequest request)
    throws InvalidationException
    {
        if(request == null) {
            InvalidationException ie = new InvalidationException( 
              "The setFullProviderPath method does not accept null values."
            ); 
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        HttpServletRequest  httpRequest;
        String              pathInfo;
        httpRequest  =  (HttpServletRequest)
                        request.getAttribute("oracle.portal.HttpServletRequest");
        pathInfo  =  httpRequest.getPathInfo();
        if( pathInfo == null ) {
            setProviderServletPath( httpRequest.getServletPath() );

            String serviceName = request.getProviderInstance()
                                    .getProviderContext()
                                    .getServiceName();

            // The "_default" service gets no key; any other service is prefixed, so "sales"
            // becomes "urn:sales".
            if( serviceName != null && !serviceName.equals("_default") ) 
            setService( ("urn:"+serviceName) );
        } else {
            // Ensures exactly one slash joins the two parts, so servlet path "/servlets" and path
            // info "sample" give "/servlets/sample".
            if( !pathInfo.startsWith("/") )
                pathInfo  =  "/" + pathInfo;
            setProviderServletPath(httpRequest.getServletPath() + pathInfo );
        }
        setProviderContext(httpRequest.getContextPath());
        setURLCharSet(request.getURLCharSet());
    }
  
  public void setURLCharSet(String URLCharSet) throws InvalidationException 
  {
    if(URLCharSet == null){
        InvalidationException ie = new InvalidationException( 
            "The setURLCharSet method does not accept null values."
        ); 
        LogManager.throwing(ie.getMessage(), ie);
        throw ie;
    }
    mURLCharSet = URLCharSet;
  }
  
    /**
     * Resets only the per-request keys and the URL character set; the URI prefix, servlet path,
     * config file and connection are kept. The character set must be set again before the next
     * invalidate.
     */
    public void clearAllKeys(){
        mService         = null;
        mProvider        = null;
        mPortlet         = null;
        mPortletInstance = null;
        mUserName        = null;
        mAuthLevel       = null;
        mRealmName       = null;
        mSubscriptionId  = null;
        mCacheLanguage   = null;
        mURLCharSet      = null;
    }
    
    public int invalidate() throws InvalidationException
    {
        // Checked first because makeOtherInvalidator needs it to encode every key value.
        if( mURLCharSet == null) 
            throw new InvalidationException( "The URL encoding character" + 
                                             " set has not been set up");
        
        // The connection is obtained before the prefix check, so it is created even when the
        // request is then rejected.
        InvalidationConnection  connection  = getInvalidationConnection();
        InvalidationMessage     message     = new InvalidationMessage(false);
        AdvancedSelectorInvalidator  aurInv;
        
        if( mUriPrefix == null) {
            InvalidationException ie =  new InvalidationException(
                "No context set for invalidation request." );
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        // Matches POST requests whose URI starts with the context prefix and uses the servlet path
        // as its expression.
        aurInv = new AdvancedSelectorInvalidator( mUriPrefix, 
        	mUriExp, null, "POST", null ); 
        // Each key set narrows the match; with no keys set, only the URI selector and any language
        // header restrict what is invalidated.
        addOtherInvalidators(aurInv);

        if( mCacheLanguage != null){
          aurInv.add(new HeaderInvalidator
            ("x-oracle-cache-lang", mCacheLanguage) );
        }
        
        // The selector and this action are grouped in one ObjectInvalidator, and that is the only
        // object in the message.
        ActionInvalidator     aInv  = new ActionInvalidator("0");
        ObjectInvalidator     oInv  = new ObjectInvalidator(); 
        
        oInv.add(aurInv);
        oInv.add(aInv);
        
        message.add(oInv);
        
        InvalidationResult result = connection.send(message);
        
        // A failure reported inside the result, rather than thrown by send, is rethrown as an
        // InvalidationException after logging.
        if (result.exceptionThrown()){
            InvalidationException ie = 
                new InvalidationException(result.getException());
            LogManager.throwing(ie.getMessage(), ie);
            throw ie;
        }
        return result.getTotalNumInv();
    }
    
    /**
     * Setting the same file again keeps the current connection; a different file discards it so
     * the next send uses the new file.
     */
    public void setCacheConfigFile(String file)
    throws InvalidationException
    {
	    if(file == null){
            InvalidationException ie = new InvalidationException( 
              "setCacheConfilFile does not accept a null argument." 
            );
            LogManager.throwing(ie.getMessage(),ie);
	        throw ie;
	    }
	    if(!file.equals(mCacheConfigFile)){
	        mInvalidationConnection = null;
	        mCacheConfigFile       = file;
	    }
    }
    
  /**
   * Adds keys in a fixed order and only those that are non-null. Example: provider "12345" and
   * portlet 12 yield "_provider_id=12345" and "_portlet_id=12".
   */
  private void addOtherInvalidators(AdvancedSelectorInvalidator aurInv)
  throws InvalidationException{
    LogManager.info("Constructing OTHER invalidators..");
    if( mService != null){
        aurInv.add(makeOtherInvalidator("_service_id", mService));
    }
    if( mProvider != null){
        aurInv.add(makeOtherInvalidator("_provider_id", mProvider));
    }
    if( mPortlet != null){
        aurInv.add(makeOtherInvalidator("_portlet_id", mPortlet));
    }
    if( mPortletInstance != null){
        aurInv.add(makeOtherInvalidator("_instance_name", mPortletInstance));
    }
    if( mUserName != null){
        aurInv.add(makeOtherInvalidator("_username", mUserName));
    }
    if( mSubscriptionId != null){
        aurInv.add(makeOtherInvalidator("_subscriber_id", mSubscriptionId));
    }
    if( mAuthLevel != null){
        aurInv.add(makeOtherInvalidator("_auth_level", mAuthLevel));
    }
    if ( mRealmName != null){
        aurInv.add(makeOtherInvalidator("_company_name", mRealmName));
    }
  }
  
  /**
   * Invalidates by URI alone with the caller's HTTP method. The stored keys, language and
   * character set are ignored, and neither the prefix nor the character set is checked.
   */
  public int invalidateURI( String method, String uriPrefix, String uriExp )
  throws InvalidationException 
  {
    InvalidationConnection  connection  = getInvalidationConnection();
    InvalidationMessage     message     = new InvalidationMessage(false);
    AdvancedSelectorInvalidator  aurInv;
    
    aurInv = new AdvancedSelectorInvalidator( uriPrefix, uriExp, null, 
    										  method, null );
    ActionInvalidator     aInv  = new ActionInvalidator("0");
    ObjectInvalidator     oInv  = new ObjectInvalidator(); 
    
    oInv.add(aurInv);
    oInv.add(aInv);
    
    message.add(oInv);
    
    InvalidationResult result = connection.send(message);
    if (result.exceptionThrown()){
        InvalidationException ie = 
            new InvalidationException(result.getException());
        LogManager.throwing(ie.getMessage(), ie);
        throw ie;
    }
    return result.getTotalNumInv();
  }
  
  
  /**
   * Builds a query-string substring match "key=value" with the value URL-encoded in mURLCharSet,
   * and logs the parameter. An unsupported character set name is rethrown as an
   * InvalidationException.
   */
  private OtherInvalidator makeOtherInvalidator(String key, String value)
  throws InvalidationException
  {
    try{
        SimpleStringBuffer parameterBuffer = 
            new SimpleStringBuffer(50);
        parameterBuffer.append(key);
        parameterBuffer.append("=");
        parameterBuffer.append(HTTPUtils.encode(value, mURLCharSet));
        OtherInvalidator otherInvalidator = 
            new OtherInvalidator( OTHER_TYPE, OTHER_NAME, 
                                     parameterBuffer.toString() );
        SimpleStringBuffer logBuffer = 
            new SimpleStringBuffer(100);
        logBuffer.append("Invalidation key parameter:");
        logBuffer.append(parameterBuffer);
        LogManager.info(logBuffer.toString());
        return otherInvalidator;
    }catch(UnsupportedEncodingException e){
        throw new InvalidationException(e);
    }
  }
  
  /**
   * Created on first use, with the default configuration when no config file is set, or from the
   * file and the "invalidation" tag otherwise; later calls reuse it.
   */
  private InvalidationConnection getInvalidationConnection(){
	  if( mInvalidationConnection == null ) {
	      if( mCacheConfigFile == null ){
	              mInvalidationConnection = new InvalidationConnection();
	      }else{
	              mInvalidationConnection = 
	                  new InvalidationConnection( mCacheConfigFile, INVALIDATION_TAG );
	      }
	  }
	  return mInvalidationConnection;
  }

    /**
     * Sample run that sets fixed keys through the factory-supplied context and sends one
     * invalidation. On failure it prints the stack trace and exits with status 0.
     */
    public static void main(String args[]){
      ServletInvalidationContext sic= null;
    try{
          sic = ServletInvalidationContextFactory.getServletInvalidationContext();
      sic.setProvider("12345");
      sic.setPortlet((long)12);
      sic.setUsername("PTL_31046");
      sic.setAuthenticationLevel(1);
      // "company_name" is not "_DEFAULT", so it becomes a _company_name key.
      sic.setPortalRealm(new PortalRealm("company_name"));
      sic.setPortletInstanceName("12_NAME_12345");
      sic.setProviderServletPath("/servlets/sample");
      // An empty context yields the prefix "/", which satisfies the prefix check in invalidate.
      sic.setProviderContext("");
      sic.setURLCharSet("UTF-8");
      int ret = -1;
      ret = sic.invalidate()  ;
    } catch(InvalidationException ie){
      ie.printStackTrace();
      System.exit(0);
    }
    }

}
