package oracle.webdb.provider.v2.adapter.soapV1;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * This class is used for providing a custom servletPath.
 */
class ProviderAdapterClosure extends HttpServletRequestWrapper {

    /**
     * Fake servletPath used.
     */
    private final String testPageUri;
    
    /**
     * ProviderAdapter that created this wrapper.
     */
    private final ProviderAdapter providerAdapter;

    /**
     * Class Constructor which stores the adapter, request and testPageUri objects.
     *
     * @param adapter - the ProviderAdapter that created this wrapper.
     * @param request HttpServletRequest object
     * @param testPageUri the servletPath reported by this wrapper
     */
    ProviderAdapterClosure(ProviderAdapter adapter, 
                           HttpServletRequest request, 
                           String testPageUri)
    {        
        // Every call other than getServletPath goes to the wrapped request unchanged.
        super(request);

        this.providerAdapter = adapter;
        this.testPageUri = testPageUri;
    }

    /**
     * Retrieves the fake servletPath name of the servlet.
     *
     * @return the fake servletPath name of the servlet
     */
    public String getServletPath() 
    {
        // Reports the given path even when it is null, hiding the servlet path of the wrapped
        // request.
        return testPageUri;
    }
}
