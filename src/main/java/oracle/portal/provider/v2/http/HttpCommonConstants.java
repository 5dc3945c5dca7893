package oracle.portal.provider.v2.http;

/**
 * Common HTTP constants
 */
public class
HttpCommonConstants {
	/**
	 * HTTP method names are case-sensitive, so these must stay uppercase.
	 */
	public static final String HTTP_GET_METHOD = "GET";
	public static final String HTTP_POST_METHOD = "POST";

	/**
	* The name of the HTTP 'Accept-Language" header
	*/
	public static final String HTTP_ACCEPT_LANGUAGE = "Accept-Language";

	/**
         * The name of the HTTP "Accept-Charset" header
	 */
	public static final String HTTP_ACCEPT_CHARSET = "Accept-Charset";

	/**
	 * The default encoding
	 */
	public static final String HTTP_DEFAULT_CHARSET = "iso8859-1";

	/**
	 * The name of the HTTP 'Accept' header
	 */
	public static final String HTTP_ACCEPT_CONTENT_TYPE = "Accept";

	/**
	 * The name of HTTP 'content-type' header 
	 */
	public static final String HTTP_CONTENT_TYPE = "Content-type";

	/**
	 * The HTTP 'Content-Language' header
	 */
	public static final String HTTP_CONTENT_LANGUAGE = "Content-Language";

	/**
	 * The HTTP 'User-Agent' header
	 */
	public static final String HTTP_USER_AGENT = "User-Agent";

	/**
	 * The HTTP 'Oracle Portal Content Charset' header.
	 * This header is used to pass Portal information about the
	 * Content-Character is not explicitly specified in the Content-Type header.
	 */
	public static final String HTTP_PORTAL_CONTENT_CHARSET =
		"x-oracle-portal-content-charset";

	/**
	 * Content type of http for url encoded form post
	 */
	public static final String HTTP_FORM_DATA_CONTENT_TYPE = "application/x-www-form-urlencoded";

	/**
	 * iAS Wireless related headers to support caching of content
	 */
	public static final String IASWIRELESS_ORIGINAL_ACCEPT_HEADER = "X-Oracle-Orig-Accept";
	/**
	 * This pairs with IASWIRELESS_ORIGINAL_ACCEPT_HEADER and is the User-Agent counterpart.
	 */
	public static final String IASWIRELESS_ORIGINAL_USERAGENT_HEADER = "X-Oracle-Orig-User-Agent";
	
	/**
	 * Device class of the user
	 */
	public static final String HEADER_DEVICE_CLASS = "X-Oracle-Device.Class";
	
	/**
         * Device orientation of the user
         */
	public static final String HEADER_DEVICE_ORIENTATION = "X-Oracle-Device.Orientation";

	/**
         * Device maximum document size of the user
         */
	public static final String HEADER_DEVICE_MAXDOCSIZE = "X-Oracle-Device.MaxDocSize";
	
	/**
         * Is device connection secure?
         */
	public static final String HEADER_DEVICE_SECURE = "X-Oracle-Device.Secure";
		
	/**
	 * Headers to enable Webcache invalidation of content
	 */
	public static final String ORACLE_CACHE_LANG_HEADER = "x-oracle-cache-lang";
	public static final String ORACLE_CACHE_SUBID_HEADER = "x-oracle-cache-subid";
	public static final String ORACLE_CACHE_DEVICE_HEADER = "x-oracle-cache-device";
	public static final String ORACLE_CACHE_USER_HEADER = "x-oracle-cache-user";
	public static final String ORACLE_CACHE_ENCRYPT_HEADER = "x-oracle-cache-encrypt";
	
	/**
	 * Location related headers to support location-based context inference
	 */
	public static final String HEADER_IASWIRELESS_USER_LOCATION_COMPANY = "X-Oracle-User.Location.Companyname";
	/**
	 * Each location component has its own header, so a full location is spread across the set from
	 * company name through X and Y.
	 */
	public static final String HEADER_IASWIRELESS_USER_LOCATION_ADDRESSLINE1 = "X-Oracle-User.Location.AddressLine1";
	public static final String  HEADER_IASWIRELESS_USER_LOCATION_ADDRESSLINE2 = "X-Oracle-User.Location.AddressLine2";
	public static final String  HEADER_IASWIRELESS_USER_LOCATION_ADDRESSLASTLINE = "X-Oracle-User.Location.AddressLastLine";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_BLOCK = "X-Oracle-User.Location.Block";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_CITY = "X-Oracle-User.Location.City";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_COUNTY = "X-Oracle-User.Location.County";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_STATE = "X-Oracle-User.Location.State";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_POSTALCODE = "X-Oracle-User.Location.PostalCode";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_POSTALCODEEXT = "X-Oracle-User.Location.PostalCodeExt";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_COUNTRY = "X-Oracle-User.Location.Country";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_TYPE = "X-Oracle-User.Location.Type";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_X = "X-Oracle-User.Location.X";
	public static final String HEADER_IASWIRELESS_USER_LOCATION_Y = "X-Oracle-User.Location.Y";
	
	/**
	 * This is the name of the Session slot which
	 * contains the validation errors
	 */
	public static final String VALIDATION_ERRORS = "oracle.portal.provider.v2.ValidationErrors";

	/**
	 * This is the name of the Provider Context attribute containing the
	 * vector of component version numbers, to be included as part of the
	 * user session identifier.
	 */
	public static final String COMPONENT_VERSIONS = "oracle.portal.provider.v2.ComponentVersions";

	/*
	* The following are the server independent attribute constants.
	* These attributes hold references to the associated interface
	* objects that are used by providers.
	*/
	public static final String SERVLET_CONFIG = "oracle.portal.ServletConfig";
	/**
	 * These names are used as attribute keys, so each must stay unique among the attributes
	 * sharing the same scope.
	 */
	public static final String SERVLET_CONTEXT = "oracle.portal.ServletContext";
	public static final String SERVLET_REQUEST = "oracle.portal.HttpServletRequest";
	public static final String SERVLET_RESPONSE = "oracle.portal.HttpServletResponse";
	public static final String PORTLET_RENDER_REQUEST = "oracle.portal.PortletRenderRequest";
	public static final String PROVIDER_LOADER = "oracle.portal.provider.v2.ProviderLoader";

	/**
	https/http protocol paring: the orginal provider path will be set to the request attribute
	*/
	public static final String ORIGINAL_PROVIDER_PATH ="oracle.portal.provider.v2.OriginalProviderPath";

        public static final String EXPIRES_HEADER = "X-ORACLE-EXPIRES";
        /**
         * The standard ETag header is reused to carry the cache version.
         */
        public static final String CACHE_VERSION_HEADER = "ETag";
        public static final String WC_EXPIRES_HEADER = "Surrogate-Control";
	/**
	 * This value also appears as literal text inside WC_VARY_COOKIES, so a change here must be
	 * made there as well.
	 */
	public static final String HMAC_CSUM_NAME = "oracle.webdb.provider.hmac.checksum";
	/**
	 * The header names in this list repeat the values of the ORACLE_CACHE_* constants and
	 * HTTP_CONTENT_TYPE as literal text, so renaming any of those headers means editing this
	 * string too. The leading comma means it is appended to another directive value rather than
	 * used alone.
	 */
	public static final String WC_VARY_HEADERS = ",vary=headers(x-oracle-cache-device/f x-oracle-cache-lang/f x-oracle-cache-user/f x-oracle-cache-subid/f x-oracle-cache-encrypt/f Content-type/f)";
	/**
	 * The cookie named here is the literal value of HMAC_CSUM_NAME, and the two must stay
	 * identical. The leading semicolon marks this as a suffix to another directive value.
	 */
	public static final String WC_VARY_COOKIES = ";cookies(oracle.webdb.provider.hmac.checksum/f)";
	public static final String WC_NO_STORE = "no-store";
	//WebCache header to recognize that ESIs are generated dynamically by the content
	public static final String WC_GENERATES_ESI = "content=\"ORAESI/9.0.2\"";

        public static final String CACHE_LEVEL_HEADER = "Cache-Control";
	public static final String CACHE_LEVEL_USER = "USER";
	/**
	 * This is the numeric counterpart of CACHE_LEVEL_USER, and it must stay distinct from
	 * SYSTEM_LEVEL.
	 */
	public static final int    USER_LEVEL = 1;
	public static final String CACHE_LEVEL_SYSTEM = "SYSTEM";
	/**
	 * This is the numeric counterpart of CACHE_LEVEL_SYSTEM.
	 */
	public static final int    SYSTEM_LEVEL = 0;
	public static final String CACHE_USE_HEADER = "X-ORACLE-CACHE";
	/**
	 * This is one of the two values defined here for CACHE_USE_HEADER, the other being
	 * CACHE_USE_HEADER_VALUE.
	 */
	public static final String CACHE_UPDATE_HEADER_VALUE ="WRITE";
	public static final String CACHE_USE_HEADER_VALUE = "READ";
	public static final String INVALIDATION_CACHING = "invalidation_caching";

	//default maximum time to live time for an ESI fragment
	public static final int    DEFAULT_WC_MAX_EXPIRY_TIME =  1440;
	/** Default portlet height */
	public static final int	   DEFAULT_PORTLET_HEIGHT = 0;

}
