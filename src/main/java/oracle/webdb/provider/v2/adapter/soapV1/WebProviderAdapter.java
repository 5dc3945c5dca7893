package oracle.webdb.provider.v2.adapter.soapV1;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.webdb.provider.v2.utils.soap.SOAPException;

/**
 * Provides methods to access web provider using SOAP protocol.
 */
public interface WebProviderAdapter
{
    /** "AuthenticationFailure": A fault returned, by portal, from Web Provider,
     * can return a "faultstring" value set to AuthenticationFailure.
     */
    public static final String
        SOAP_FAULT_AUTH_FAILURE = "AuthenticationFailure";
        
    /** A fault returned, by portal, from Web Provider, can return a "faultcode" value
     * set to "SOAP-ENV:Client.Authentication.InvalidChecksum".
     */
    public static final String
        SOAP_FAULT_PORTAL_AUTH_CHECKSUM_FAILURE =
        "SOAP-ENV:Client.Authentication.InvalidChecksum";
        
    /** A fault returned, by portal, from Web Provider, can return a "faultcode" value
     * set to "SOAP-ENV:Client.Authentication.InvalidTimestamp".
     */
    public static final String
        SOAP_FAULT_PORTAL_AUTH_TIMESTAMP_FAILURE =
        "SOAP-ENV:Client.Authentication.InvalidTimestamp";

    /** Represents the "NotSupportedException" SOAP fault.
     */
    public static final String
        SOAP_FAULT_NOT_SUPPORTED_EXCEPTION =
        "SOAP-ENV:Server.NotSupportedException";

    /** Represents the "Request.Timeout" SOAP Fault.
     */
    public static final String
        SOAP_FAULT_TIMEOUT = "SOAP-ENV:Client.Request.Timeout";

    /** Represents the "Client.ConnectException" SOAP Fault.
     */
    public static final String
        SOAP_FAULT_CONNECT = "SOAP-ENV:Client.ConnectException";


    // Version Tracking
    // ----------------

    /** Access the provider API version.
     */
    public GetApiVersionResponseInfo getApiVersion(
            GetApiVersionRequestInfo request)
        throws SOAPException, UnsupportedEncodingException, InvalidKeyException;

    /** Access the portlet list.
     */
    public GetPortletListResponseInfo getPortletList(
            GetPortletListRequestInfo request)
        throws
            ProviderException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Access a portlet.
     */
    public GetPortletResponseInfo getPortlet(
            GetPortletRequestInfo request)
        throws
            ProviderException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Signals a new user session start.
     */
    public InitSessionResponseInfo initSession(
            InitSessionRequestInfo request)
        throws
            ProviderException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Checks if a portlet is runnable.
     */
    public IsPortletRunnableResponseInfo isPortletRunnable(
            PortletInstanceRequestInfo request)
        throws
            ProviderException,
            PortletException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;
            
    /** Register a provider.
     */
    public SubscriberInfo registerProvider(
            RegisterProviderRequestInfo r)
        throws
            ProviderException, AccessControlException, IOException, SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Register a portlet.
     */
    public void registerPortlet(
            PortletInstanceRequestInfo request)
        throws
            ProviderException, PortletException, AccessControlException, IOException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Copy a portlet.
     */
    public void copyPortlet(
            CopyPortletRequestInfo request)
        throws
            ProviderException, PortletException, AccessControlException, IOException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Deregister a portlet.
     */
    public void deregisterPortlet(
            PortletInstanceRequestInfo request)
        throws
            ProviderException, PortletException, AccessControlException, IOException,
            SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Deregister a provider.
     */
    public void deregisterProvider(
            RegisterProviderRequestInfo request)
        throws
            ProviderException, SOAPException,
            UnsupportedEncodingException, InvalidKeyException;

    /** Export data. 
     */
    public ExportResponseInfo exportData(ExportRequestInfo request) throws SOAPException;
    
    /** Import data. 
     */
    public ImportResponseInfo importData(ImportRequestInfo request) throws SOAPException;

    /** Date format to be used for portal access.
     */
    public static final DateFormat sLoginTimeFormat =
        new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

    /** Date format to be used for provider access (used within HTTP headers).
     */
    public static final DateFormat sLocationTimeFormat =
        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz");

}
