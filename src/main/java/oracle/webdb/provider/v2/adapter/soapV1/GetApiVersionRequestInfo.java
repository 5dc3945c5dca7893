/*
 * Read-only view of the authenticated API-version request: provider, portal version and portal
 * session, plus the inherited timestamp and checksum.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public interface GetApiVersionRequestInfo extends AuthenticatedRequestInfo
{
  public String getProviderId();

  public String getPortalVersion();
  
  public String getPortalSessionTimestamp();

  public PortalSessionInfo getPortalSession();
}
