package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the parameters for the Import webservice call. 
 *
 */
public interface ImportRequestInfo 
extends AuthenticatedRequestInfo 
{
    String getProviderId();
    String getPortalVersion();
    /**
     * The bean returns its stored array itself, not a copy.
     */
    TransportRecordInfo[] getData();
    String getMessageLocale();
}
