package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * A named value, such as a request extension.
 */
public interface NameValuePairInfo
{
  /**
   * NameValuePairBean returns null for a field that was never set.
   */
  public String getName();
  public String getValue();
}
