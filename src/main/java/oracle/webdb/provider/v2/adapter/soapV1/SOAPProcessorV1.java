package oracle.webdb.provider.v2.adapter.soapV1;

import oracle.webdb.provider.v2.utils.soap.SOAPProcessor;

/**
 * The v1 SOAPProcessor provides special support for v1 web provider API.
 * Since v1 API has a SOAP Action header being set to a fixed value:
 * <pre>
 *      SOAPAction: "http://www.oracle.com/portal/provider/1.0"
 * </pre>
 *
 */
public class SOAPProcessorV1 extends SOAPProcessor
{
    /****************************************************************************
     *
     * Class Constants and Statics
     *
     ***************************************************************************/

    // The default portal service ID to be used for communications with main portal software.
    public static final String
            DEFAULT_SERVICE_ID = "http://www.oracle.com/portal";

    // The single SOAP_ACTION to be used with all v1 web provider API SOAP requests.
    private static final String SOAP_ACTION_V1 =
        "\"http://www.oracle.com/portal/provider/1.0\"";

    // The v1 API XML namespace URI.
    private static final String V1_TYPE_NAMESPACE =
        "http://www.oracle.com/portal/types/1.0";

    // Used by the constructor for type mapping.
    static Class portletInfoArrayClass;
    static Class portletParameterInfoArrayClass;
    static Class nameValuePairInfoArrayClass;

    /** Construct.
     */
    public SOAPProcessorV1()
    {
        // The v1 type namespace goes to the base processor, and the three array handlers below are
        // added to the map it exposes.
        super(V1_TYPE_NAMESPACE);
        
        // Use arrays of the proper object type even although all API objects are based
        // on Beans they have to be of the correct type for Beans arrays to work properly with soap.
        mKnownTypeHandlers.put(portletInfoArrayClass == null ? (portletInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.PortletInfo;")) : portletInfoArrayClass,
                new ArrayHandler(portletInfoArrayClass == null ? (portletInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.PortletInfo;")) : portletInfoArrayClass, "portletInfo"));
        // Same pattern for PortletParameterInfo arrays, passed with the name "parameter".
        mKnownTypeHandlers.put(portletParameterInfoArrayClass == null ? (portletParameterInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.PortletParameterInfo;")) : portletParameterInfoArrayClass,
                new ArrayHandler(portletParameterInfoArrayClass == null ? (portletParameterInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.PortletParameterInfo;")) : portletParameterInfoArrayClass, "parameter"));
        // Same pattern for NameValuePairInfo arrays, passed with the name "extensions".
        mKnownTypeHandlers.put(nameValuePairInfoArrayClass == null ? (nameValuePairInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.NameValuePairInfo;")) : nameValuePairInfoArrayClass,
                new ArrayHandler(nameValuePairInfoArrayClass == null ? (nameValuePairInfoArrayClass = loadClass("[Loracle.webdb.provider.v2.adapter.soapV1.NameValuePairInfo;")) : nameValuePairInfoArrayClass, "extensions"));
    }

    /** Get the SOAPAction header value. It is always the string:
     * <pre>
     *      "http://www.oracle.com/portal/provider/1.0"
     * </pre>
     *
     * @return The SOAP Action header value.
     */
    public String getSOAPActionHeader()
    {
        // The constant keeps its surrounding double quotes, so the header is sent quoted. Removing
        // them changes the value every v1 request carries.
        return SOAP_ACTION_V1;
    }

    /** Load a class.
     *
     * @param className The name of the class.
     * @return The Class.
     */
    static Class loadClass(String className)
    {
        try
        {
            // Resolves with the class loader that defined SOAPProcessorV1.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked exception into an Error so the constructor needs no throws clause.
            // Only the message carries over, not the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
