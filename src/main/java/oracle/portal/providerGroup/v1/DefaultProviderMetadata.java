package oracle.portal.providerGroup.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * A web provider's metadata, set field by field.
 */
public class DefaultProviderMetadata implements ProviderMetadata
{
  private String mName;
  private String mBaseLanguage;
  /**
   * Display names and timeout messages are added one at a time. Their getters build a new array on
   * each call, in the order the items were added.
   */
  private List mDisplayNames = new ArrayList();
  /**
   * The timeout is 0 and mRequireSessionData is false until they are set. The string fields stay
   * null.
   */
  private int mTimeout;
  private List mTimeoutMessages = new ArrayList();
  private String mLoginFrequency;
  private String mHttpURL;
  private String mCookieDomain;
  private boolean mRequireSessionData;
  private String mSubscriptionKey;
  private String mSharedKey;
  private String mHttpAppType;
  private String mServiceId;

  /** @return the provider's unique name */
  public String getName()
  {
    return mName;
  }

  /** @param name the provider's unique name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the language its translations default to */
  public String getBaseLanguage()
  {
    return mBaseLanguage;
  }

  /** @param baseLanguage the language its translations default to */
  public void setBaseLanguage(String baseLanguage)
  {
    mBaseLanguage = baseLanguage;
  }

  /** @return its display name in each language */
  public DefaultTranslation[] getDisplayNames()
  {
    // The typed array makes the cast hold. Changing the returned array does not change this
    // object.
    return (DefaultTranslation[])mDisplayNames.toArray(new DefaultTranslation[0]);
  }

  /** @param displayName its display name in one more language */
  public void addDisplayName(DefaultTranslation displayName)
  {
    // Nothing checks for null or for a language already present, so both are kept as extra
    // entries.
    mDisplayNames.add(displayName);
  }

  /** @return how long the portal waits for it, in seconds */
  public int getTimeout()
  {
    return mTimeout;
  }

  /** @param timeout how long the portal waits for it, in seconds */
  public void setTimeout(int timeout)
  {
    mTimeout = timeout;
  }

  /** @return the timeout message in each language */
  public DefaultTranslation[] getTimeoutMessages()
  {
    // This builds a new array on each call, in the order the messages were added.
    return (DefaultTranslation[])mTimeoutMessages.toArray(new DefaultTranslation[0]);
  }

  /** @param timeoutMessage the timeout message in one more language */
  public void addTimeoutMessage(DefaultTranslation timeoutMessage)
  {
    mTimeoutMessages.add(timeoutMessage);
  }

  /** @return how often it needs the user's login */
  public String getLoginFrequency()
  {
    return mLoginFrequency;
  }

  /** @param loginFrequency how often it needs the user's login */
  public void setLoginFrequency(String loginFrequency)
  {
    mLoginFrequency = loginFrequency;
  }

  /** @return its HTTP URL */
  public String getHttpURL()
  {
    return mHttpURL;
  }

  /** @param httpURL its HTTP URL */
  public void setHttpURL(String httpURL)
  {
    mHttpURL = httpURL;
  }

  /** @return the cookie domain of its URL */
  public String getCookieDomain()
  {
    return mCookieDomain;
  }

  /** @param cookieDomain the cookie domain of its URL */
  public void setCookieDomain(String cookieDomain)
  {
    mCookieDomain = cookieDomain;
  }

  /** @return whether it needs portal specific user information */
  public boolean getRequireSessionData()
  {
    return mRequireSessionData;
  }

  /** @param requireSessionData whether it needs portal specific user information */
  public void setRequireSessionData(boolean requireSessionData)
  {
    mRequireSessionData = requireSessionData;
  }

  /** @return the key for subscriber based providers */
  public String getSubscriptionKey()
  {
    return mSubscriptionKey;
  }

  /** @param subscriptionKey the key for subscriber based providers */
  public void setSubscriptionKey(String subscriptionKey)
  {
    mSubscriptionKey = subscriptionKey;
  }

  /** @return the key that encrypts the calls to it */
  public String getSharedKey()
  {
    return mSharedKey;
  }

  /** @param sharedKey the key that encrypts the calls to it */
  public void setSharedKey(String sharedKey)
  {
    mSharedKey = sharedKey;
  }

  /** @return the kind of HTTP application */
  public String getHttpAppType()
  {
    return mHttpAppType;
  }

  /** @param httpAppType the kind of HTTP application, e.g. "Portal" */
  public void setHttpAppType(String httpAppType)
  {
    mHttpAppType = httpAppType;
  }

  /** @return the service id at its URL */
  public String getServiceId()
  {
    return mServiceId;
  }

  /** @param serviceId the service id at its URL, e.g. "urn:webProvider" */
  public void setServiceId(String serviceId)
  {
    mServiceId = serviceId;
  }
}
