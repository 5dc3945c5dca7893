package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The portal user a request is made for.
 */
public interface UserInfo
{
  public String getMappedName();
  public String getName();
  public String getUsername();
  /**
   * The authentication level is an int, unlike the other fields, which are strings.
   */
  public int getAuthLevel();
  public String getLoginTime();
  public String getSessionId();
  public String getSubscriberId();
  public String getCompanyName();
}
