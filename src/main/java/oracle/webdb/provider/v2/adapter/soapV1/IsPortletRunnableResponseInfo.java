package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Interface which defines the return value from IsPortletRunnable webservice
 * call.
 *
 */
public interface IsPortletRunnableResponseInfo {
    /**
     * JavaBeans naming makes this the property isRunnable, not runnable.
     */
    boolean getIsRunnable();
}
