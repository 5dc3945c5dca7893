package oracle.portal.providerGroup.v1;

/**
 * A web provider as the portal registers it: its name and display names,
 * where it is reached and how the portal talks to it.
 */
public interface ProviderMetadata
{
  /** @return the provider's unique name */
  String getName();

  /** @return the language its translations default to */
  String getBaseLanguage();

  /** @return its display name in each language */
  DefaultTranslation[] getDisplayNames();

  /** @return how long the portal waits for it, in seconds */
  int getTimeout();

  /** @return the message shown when it times out, in each language */
  DefaultTranslation[] getTimeoutMessages();

  /** @return how often it needs the user's login, e.g. "Never" */
  String getLoginFrequency();

  /** @return its HTTP URL */
  String getHttpURL();

  /** @return the cookie domain of its URL, or null */
  String getCookieDomain();

  /** @return whether it needs portal specific user information */
  boolean getRequireSessionData();

  /** @return the key for subscriber based providers, or null */
  String getSubscriptionKey();

  /** @return the key that encrypts the calls to it, or null */
  String getSharedKey();

  /** @return the kind of HTTP application, e.g. "Portal" */
  String getHttpAppType();

  /** @return the service id at its URL, or null */
  String getServiceId();
}
