package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the return value from InitSession webservice call.
 *
 */
public interface InitSessionResponseInfo {
    /**
     * Can be null, and unboxing a null Long throws NullPointerException.
     */
    Long getSessionTimeout();
}
