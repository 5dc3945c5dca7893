/*
 * Holds the timestamp and checksum that the authenticated request beans inherit through their
 * two-argument super call; both fields start null with the no-arg constructor and change only
 * through the setters below.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public class AuthenticatedRequestBean implements AuthenticatedRequestInfo
{
  private String mTimestamp;
  private String mChecksum;
 
  /** default no-args constructor */
  public AuthenticatedRequestBean()
  {
    
  }
  
  /** constructor to set timestamp and checksum */
  public AuthenticatedRequestBean(String timestamp, String checksum)
  {
    mTimestamp = timestamp;
    mChecksum = checksum;
  }
  
  public String getTimestamp()
  {
    return mTimestamp;
  }
  
  public String getChecksum()
  {
    return mChecksum;
  }
  
  public void setTimestamp(String timestamp) 
  {
    mTimestamp = timestamp;
  }
  
  public void setChecksum(String checksum)
  {
    mChecksum = checksum;
  }
}
