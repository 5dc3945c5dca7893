package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The answer to registerProvider: the subscriber the provider was registered for.
 */
public interface SubscriberInfo
{
  /**
   * Identifier of the subscriber the provider was registered for.
   */
  public String getSubscriberId();
}
