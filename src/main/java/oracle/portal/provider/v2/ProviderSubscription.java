package oracle.portal.provider.v2;

/**
 * The portal subscription (subscriber) a user belongs to.
 */
public class ProviderSubscription
{
  /**
   * Stored as given, possibly null, and returned unchanged by getSubscriptionKey.
   */
  private String mKey;

  /**
   * @param subscriptionKey the subscriber id
   */
  public ProviderSubscription(String subscriptionKey)
  {
    mKey = subscriptionKey;
  }

  /** @return the subscriber id */
  public String getSubscriptionKey()
  {
    return mKey;
  }
}
