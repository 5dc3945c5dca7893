package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The external application of a session, sent with initSession; the provider reads none of it.
 */
public interface ExternalAppInfo
{
}
