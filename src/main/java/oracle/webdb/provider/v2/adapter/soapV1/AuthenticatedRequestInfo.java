/*
 * Read-only view of a request's timestamp and checksum, extended by several request interfaces.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public interface AuthenticatedRequestInfo
{ 
  public String getTimestamp();

  public String getChecksum();
}
