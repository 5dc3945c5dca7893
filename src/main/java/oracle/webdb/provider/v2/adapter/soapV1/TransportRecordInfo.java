package oracle.webdb.provider.v2.adapter.soapV1;

/** Interface to hold metadata, opaque transport protocol and substitution scheme
 * as a part of copy and import/export operations. The Providers can implement
 * their own protocols, formatting, verification etc.
 *
 */
public interface TransportRecordInfo
{
    /** The Portlet instance associated with this record.
     */
    public PortletInstanceInfo getInstance();

    /** Opaque transports data enocoded in chunked byte64
     */
    public byte[] getData();

    /** Encryption scheme.
     */
    public String getEncryptionScheme();
}
