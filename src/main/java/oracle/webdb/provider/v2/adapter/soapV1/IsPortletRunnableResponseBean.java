/*
 * Carries the yes-or-no result of an IsPortletRunnable call; since the field is a primitive
 * boolean, the empty constructor yields false until setIsRunnable(true) is called.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of IsPortletRunnableResponseInfo.
 * 
 */
public final class IsPortletRunnableResponseBean 
    implements IsPortletRunnableResponseInfo 
{
    private boolean mIsRunnable;


    public IsPortletRunnableResponseBean()
    {
    }

    public IsPortletRunnableResponseBean(boolean isRunnable)
    {
        this.mIsRunnable = isRunnable;
    }

    public boolean getIsRunnable()
    {
        return this.mIsRunnable;
    }

    
    public void setIsRunnable(boolean isRunnable)
    {
        this.mIsRunnable = isRunnable;
    }
}
