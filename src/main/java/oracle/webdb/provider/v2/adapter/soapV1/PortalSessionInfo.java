package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The portal's session, sent with the requests; the provider reads none of it.
 */
public interface PortalSessionInfo
{
}
