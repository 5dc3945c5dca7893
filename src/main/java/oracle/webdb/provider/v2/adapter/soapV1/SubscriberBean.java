/*
 * Holds the id of the subscriber a provider was registered for, given to the constructor or set
 * later after no-argument construction, and returned unchanged by the getter.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of SubscriberInfo.
 */
public final class SubscriberBean implements SubscriberInfo
{
  private String mSubscriberId;

  public SubscriberBean()
  {
  }

  /**
   * @param subscriberId the subscriber
   */
  public SubscriberBean(String subscriberId)
  {
    mSubscriberId = subscriberId;
  }

  public String getSubscriberId()
  {
    return mSubscriberId;
  }

  public void setSubscriberId(String subscriberId)
  {
    mSubscriberId = subscriberId;
  }
}
