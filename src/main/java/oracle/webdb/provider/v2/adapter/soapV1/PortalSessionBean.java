package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of PortalSessionInfo.
 */
public final class PortalSessionBean implements PortalSessionInfo
{
}
