/*
 * Carries the session timeout returned by an InitSession call as a boxed Long, so a bean built
 * with the empty constructor, or given null, reports null rather than zero.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of InitSessionResponseInfo.
 *
 */
public final class InitSessionResponseBean 
    implements InitSessionResponseInfo 
{
    private Long mSessionTimeout;


    public InitSessionResponseBean()
    {
    }

    public InitSessionResponseBean(Long sessionTimeout)
    {
        this.mSessionTimeout = sessionTimeout;
    }

    public Long getSessionTimeout()
    {
        return this.mSessionTimeout;
    }

    public void setSessionTimeout(Long sessionTimeout)
    {
        this.mSessionTimeout = sessionTimeout;
    }
}
