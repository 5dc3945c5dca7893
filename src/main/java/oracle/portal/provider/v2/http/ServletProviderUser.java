/*
 * Represents the portal user behind a servlet request. Most values are read lazily from request
 * parameters or headers on the first getter call and cached in fields; constructors can preset
 * them, so a preset value skips the request lookup. The subscription and realm are built from the
 * subscriber id and company name, and the location from headers decoded with the content charset.
 * Session calls are passed to ServletProviderSession. When an OidManager is supplied, property and
 * group lookups use the user and subscriber DNs decoded from headers; without one they yield null
 * or false.
 */
package oracle.portal.provider.v2.http;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortalRealm;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderSubscription;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.UserLocation;
import oracle.portal.provider.v2.oid.OidManager;
import oracle.security.jazn.realm.Realm;
import oracle.webdb.provider.v2.adapter.soapV1.ProviderAdapter;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.SimpleStringBuffer;

public class ServletProviderUser extends ProviderUser
{
  private String                 mName          = null;
  private String                 mUser          = null;
  private String                 mUserName      = null;
  private String                 mMappedName    = null;
  private ProviderSubscription   mProviderSubscription = null;
  private PortalRealm            mPortalRealm;
  private Calendar               mLoginTime     = null;
  private String                 mPortalSessionId = null;
  private UserLocation           mLocation = null;
  /**
   * -3 means the level has not been computed yet; getAuthenticationLevel replaces it on first
   * call, so a constructor argument of -3 also triggers the request lookup.
   */
  private int                    mAuthenticationLevel = -3;
  /**
   * Source for every lazily read value below; kept for the object's lifetime.
   */
  private HttpServletRequest     mRequest;

  /**
   * Null disables directory lookups: isLDAPEnabled returns false and the property and group
   * queries return null or false.
   */
  private OidManager mOidManager       = null;
  private String     mUserDN           = null;
  private String     mUserGUID         = null;
  private String     mSubscriberDN     = null;
  private String     mSubscriberGUID   = null;

  public ServletProviderUser(HttpServletRequest request)
  {
    mRequest = request;
  }

  public ServletProviderUser(HttpServletRequest request,
                             OidManager oidManager)
  {
    this(request);
    mOidManager = oidManager;
  }

  public ServletProviderUser(HttpServletRequest request,
                             String user,
                             String userName,
                             String subscriberId,
                             String companyName,
                             int    authenticationLevel,
                             String mappedName,
                             Calendar loginTime,
                             String portalSessionId,
                             UserLocation location)
  {
    this(request);

    mUser = user;
    mUserName = userName;
    mMappedName = mappedName;
    mPortalSessionId = portalSessionId;
    mLoginTime = loginTime;
    mLocation = location;
    mAuthenticationLevel = authenticationLevel;
    // A null or empty subscriberId leaves this null, so getProviderSubscription later falls back
    // to the "_subscriber_id" parameter.
    mProviderSubscription = createProviderSubscription(subscriberId);
    // Never null, because createPortalRealm falls back to a default realm, so getRealm does not
    // re-read the request for objects built here.
    mPortalRealm = createPortalRealm(companyName);
  }

  public ServletProviderUser(HttpServletRequest request,
                             String user,
                             String userName,
                             String subscriberId,
                             String companyName,
                             int    authenticationLevel,
                             String mappedName,
                             Calendar loginTime,
                             String portalSessionId,
                             UserLocation location,
                             OidManager oidManager,
                             String userDN,
                             String userGUID,
                             String subscriberDN,
                             String subscriberGUID)
  {
    this(request, user, userName, subscriberId, companyName,
      authenticationLevel, mappedName, loginTime, portalSessionId,
      location);
    // Set after the chained constructor; any DN or GUID passed as null is still read from headers
    // on the first getter call.
    mOidManager = oidManager;
    mUserDN = userDN;
    mUserGUID = userGUID;
    mSubscriberDN = subscriberDN;
    mSubscriberGUID = subscriberGUID;
  }

  public String getName()
  {
    if (mName == null) {
      // Prefers the "_username" parameter over "_user"; if both are null, mName stays null and the
      // lookup repeats on the next call.
      mName = (getUserName() != null) ? getUserName() : getUser();
    }
    return mName;
  }

  public String getMappedName()
  {
    if (mMappedName == null) {
      // Only a non-null value is cached, so when the parameter is absent every call reads the
      // request again; the other lazy getters behave the same way.
      mMappedName = mRequest.getParameter("_mapped_user");
    }
    return mMappedName;
  }

  public ProviderSubscription getProviderSubscription()
  {
    if (mProviderSubscription == null) {
      // A missing or empty parameter makes createProviderSubscription return null, so this lookup
      // repeats on each call.
      String subscriberId = mRequest.getParameter("_subscriber_id");
      mProviderSubscription = createProviderSubscription(subscriberId);
    }
    return mProviderSubscription;
  }

  public Realm getRealm()
  {
    if (mPortalRealm == null) {
      String companyName = mRequest.getParameter("_company_name");
      mPortalRealm = createPortalRealm(companyName);
    }
    return mPortalRealm;
  }

  public PortalRealm getPortalRealm()
  {
    // The cast holds because mPortalRealm is declared as PortalRealm.
    return (PortalRealm)getRealm();
  }

  public Calendar getLoginTime()
  {
    if (mLoginTime == null) {
      String stringDate = mRequest.getParameter("_logintime");
      // Parsing of the raw parameter is left to extractLoginTime; its result is cached only when
      // non-null.
      mLoginTime = ProviderAdapter.extractLoginTime(stringDate);
    }
    return mLoginTime;
  }

  public UserLocation getLocation()
  {
    if (mLocation == null) {
      // Null when the first address-line header is absent, in which case the headers are read
      // again on the next call.
      mLocation = extractLocationFromHeaders();
    }
    return mLocation;
  }

  public String getPortalSessionId()
  {
    if (mPortalSessionId == null) {
      mPortalSessionId = mRequest.getParameter("_sessionid");
    }
    return mPortalSessionId;
  }

  public int getAuthenticationLevel()
  {
    // Example: no "_auth_level" and "_user" of "PUBLIC" gives 0 (match ignores case); "_user" of
    // "admin" gives 10; "_auth_level" of "5" gives 5 regardless of the user.
    if (mAuthenticationLevel == -3) {
      String authLevelString = mRequest.getParameter("_auth_level");
      if (authLevelString == null) {
        // No level passed: derive it from the user parameter.
        if (getUser() == null) {
          mAuthenticationLevel = 0;
        } else if (getUser().equalsIgnoreCase("portal_public")) {
          mAuthenticationLevel = 0;
        } else if (getUser().equalsIgnoreCase("public")) {
          mAuthenticationLevel = 0;
        } else {
          mAuthenticationLevel = 10;
        }
      } else {
        // A non-numeric value makes parseInt throw NumberFormatException to the caller, and the
        // field stays -3.
        mAuthenticationLevel = Integer.parseInt(authLevelString);
      }
    }
    return mAuthenticationLevel;
  }

  public ProviderSession getSession(boolean create)
  {
    // With create true this may create both the HTTP session and the wrapper; getSession() below
    // never creates one and returns null when there is none.
    return (ProviderSession)ServletProviderSession.getAttachedSession(mRequest, create);
  }

  public ProviderSession getSession()
  {
    return (ProviderSession)ServletProviderSession.getAttachedSession(mRequest);
  }

  public Cookie[] getCookies()
  {
    return mRequest.getCookies();
  }

  /**
   * HELPER FUNCTIONS
   */

  private ProviderSubscription createProviderSubscription(String subscriberId)
  {
    ProviderSubscription providerSubscription = null;

    // An empty string is treated like null, so an empty parameter gives no subscription.
    if (subscriberId != null && !subscriberId.equals("")) {
      providerSubscription = new ProviderSubscription(subscriberId);
    }
    return providerSubscription;
  }

  private PortalRealm createPortalRealm(String companyId)
  {
    PortalRealm portalRealm = null;
    if (companyId != null && !companyId.equals("")) {
      portalRealm = new PortalRealm(companyId);
    } else {
      // No company given: fall back to the default realm.
      portalRealm = new PortalRealm("_DEFAULT");
    }
    return portalRealm;
  }

  private UserLocation extractLocationFromHeaders()
  {
    String addressLine1 = mRequest.getHeader("X-Oracle-User.Location.AddressLine1");
    // The first address line acts as the gate: without it there is no location at all, whatever
    // other location headers are present.
    if (addressLine1 == null) {
      return null;
    }
    
    String addressLine2 = mRequest.getHeader("X-Oracle-User.Location.AddressLine2");
    String addressLastLine = mRequest.getHeader("X-Oracle-User.Location.AddressLastLine");
    String block = mRequest.getHeader("X-Oracle-User.Location.Block");
    String city = mRequest.getHeader("X-Oracle-User.Location.City");
    String county = mRequest.getHeader("X-Oracle-User.Location.County");
    String state = mRequest.getHeader("X-Oracle-User.Location.State");
    String country = mRequest.getHeader("X-Oracle-User.Location.Country");
    String postalCode = mRequest.getHeader("X-Oracle-User.Location.PostalCode");
    String postalCodeExt = mRequest.getHeader("X-Oracle-User.Location.PostalCodeExt");
    String type = mRequest.getHeader("X-Oracle-User.Location.Type");
    String companyName = mRequest.getHeader("X-Oracle-User.Location.Companyname");
    String x = mRequest.getHeader("X-Oracle-User.Location.X");
    String y = mRequest.getHeader("X-Oracle-User.Location.Y");

    String charset = mRequest.getHeader("x-oracle-portal-content-charset");

    if (charset == null)
    {
      // Fallback charset used to decode the header values when the request names none.
      charset = "iso8859-1";
    }

    UserLocation.Address address = null;

    try
    {
      address = new UserLocation.Address(HTTPUtils.decode(companyName, charset),
                            HTTPUtils.decode(addressLine1, charset),
                            HTTPUtils.decode(addressLine2, charset),
                            HTTPUtils.decode(addressLastLine, charset),
                            HTTPUtils.decode(block, charset),
                            HTTPUtils.decode(city, charset),
                            HTTPUtils.decode(county, charset),
                            HTTPUtils.decode(state, charset),
                            HTTPUtils.decode(country, charset),
                            HTTPUtils.decode(postalCode, charset),
                            HTTPUtils.decode(postalCodeExt, charset));
    }
    catch (UnsupportedEncodingException e)
    {
      // An unsupported charset name discards the whole location rather than building a partial
      // one.
      return null;
    }
    
    // The type header may be null; turning it into a LocationType is left to getLocationType.
    UserLocation.LocationType locationType = UserLocation.LocationType.getLocationType(type);
    float l_x = 0.0f;
    float l_y = 0.0f;
    // One try covers both parses: if x fails, y is never parsed and stays 0; if only y fails, x
    // keeps its value, so x "12.5" and y "abc" give (12.5, 0).
    try {
      if (x != null) l_x = Float.valueOf(x).floatValue();
      if (y != null) l_y = Float.valueOf(y).floatValue();
    } catch (NumberFormatException ignore) {
      // Drop through and use 0.
    }
    UserLocation location = new UserLocation(locationType, l_x, l_y, address);
    return location;
  }

  private String getUser()
  {
    if (mUser == null) {
      // getUser and getUserName are private and feed getName and getAuthenticationLevel.
      mUser = mRequest.getParameter("_user");
    }
    return mUser;
  }

  private String getUserName()
  {
    if (mUserName == null) {
      mUserName = mRequest.getParameter("_username");
    }
    return mUserName;
  }

  // The following methods are specific to OID.

  public String getUserDN()
  {
    if (mUserDN == null)
    {
      try
      {
        // On UnsupportedEncodingException a warning is logged and mUserDN stays null, so the next
        // call tries to decode again.
        mUserDN = HTTPUtils.decode(
          mRequest.getHeader("X-ORACLE-PORTAL-USER-DN"),
          mRequest.getHeader("x-oracle-portal-content-charset"));
      }
      catch (UnsupportedEncodingException e)
      {
        LogManager.warning("Could not decode the header representing the " +
                           "portal user's distinguished name.", e);
      }
    }
    return mUserDN;
  }

  public String getSubscriberName()
  {
    String subscriberName = null;
    // The subscriber name is the realm's name, so it comes from the constructor's company name or
    // the "_company_name" parameter.
    Realm realm = getRealm();

    if (realm != null)
    {
      subscriberName = realm.getName();
    }

    return subscriberName;
  }

  public String getSubscriberDN()
  {
    if (mSubscriberDN == null)
    {
      try
      {
        // Decoded with the same charset header as the user DN; a failure is logged and retried on
        // the next call.
        mSubscriberDN = HTTPUtils.decode(mRequest.getHeader(
          "X-ORACLE-PORTAL-SUBSCRIBER-DN"),
          mRequest.getHeader("x-oracle-portal-content-charset"));
      }
      catch (UnsupportedEncodingException e)
      {
        LogManager.warning("Could not decode the header representing the " +
                           "portal user's subscriber distinguished name.", e);
      }
    }
    return mSubscriberDN;
  }

  public String getUserGUID()
  {
    if (mUserGUID == null)
    {
      // GUID headers are stored as received, without the decoding applied to the DN headers.
      mUserGUID = mRequest.getHeader("X-ORACLE-PORTAL-USER-GUID");
    }
    return mUserGUID;
  }

  public String getSubscriberGUID()
  {
    if (mSubscriberGUID == null)
    {
      mSubscriberGUID = mRequest.getHeader("X-ORACLE-PORTAL-SUBSCRIBER-GUID");
    }
    return mSubscriberGUID;
  }

  public String getFirstName()
  {
    return getPropertyValue("givenName");
  }

  public String getLastName()
  {
    return getPropertyValue("sn");
  }

  public String getEmail()
  {
    return getPropertyValue("mail");
  }

  public String getPropertyValue(String propertyName)
  {
    String propertyValue = null;

    // Nothing is cached here: every call queries the OidManager again, using the DNs from the
    // headers.
    if ((mOidManager != null) && (propertyName != null))
    {
      try
      {
        propertyValue =
          mOidManager.getUserProperty(
            getUserDN(),
            getSubscriberDN(),
            propertyName);
      }
      catch (NamingException naming)
      {
        // Naming and provider failures are logged as warnings and the method returns null.
        LogManager.warning(new SimpleStringBuffer(100)
          .append("ServletProviderUser.getPropertyValue(")
          .append(propertyName)
          .append(") failed").toString(), naming);
      }
      catch (ProviderException provider)
      {
        LogManager.warning(new SimpleStringBuffer(100)
          .append("ServletProviderUser.getPropertyValue(")
          .append(propertyName)
          .append(") failed").toString(), provider);
      }
    }

    return propertyValue;
  }

  public boolean isUserInGroup(String group)
  {
    boolean isMember = false;

    // With no manager or a null group the result is false; lookup failures are logged and also
    // give false.
    if ((mOidManager != null) && (group != null))
    {
      try
      {
        isMember =
          mOidManager.isUserInGroup(
            getUserDN(),
            getSubscriberDN(),
            group);
      }
      catch (NamingException naming)
      {
        LogManager.warning(new SimpleStringBuffer(100)
          .append("ServletProviderUser.isUserInGroup(")
          .append(group)
          .append(") failed").toString(), naming);
      }
      catch (ProviderException provider)
      {
        LogManager.warning(new SimpleStringBuffer(100)
          .append("ServletProviderUser.isUserInGroup(")
          .append(group)
          .append(") failed").toString(), provider);
      }
    }

    return isMember;
  }

  public boolean isLDAPEnabled()
  {
    return mOidManager != null;
  }

  public String getFullName()
  {
    String result = null;

    // Each name is a separate directory query through getPropertyValue.
    String firstName = getFirstName();
    String lastName = getLastName();

    // Example: "Jane" and "Doe" give "Jane Doe"; only "Jane" gives "Jane"; only "Doe" gives "Doe";
    // neither gives null.
    if (firstName != null)
    {
      if (lastName != null)
      {
        result = new StringBuffer()
          .append(firstName)
          .append(" ")
          .append(lastName).toString();
      }
      else
      {
        result = firstName;
      }
    }
    else
    {
      if (lastName != null)
      {
        result = lastName;
      }
    }

    return result;
  }

  public String getDisplayName()
  {
    // Like the other property getters, returns null when no OidManager was supplied.
    return getPropertyValue("displayName");
  }

  public String getDescription()
  {
    return getPropertyValue("description");
  }

}
