/*
 * Holds the name, description and display name of one portlet parameter behind
 * PortletParameterInfo, the interface type that PortletEventBean and PortletBean keep arrays of.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public final class PortletParameterBean 
    implements PortletParameterInfo 
{
    private String mName;
    private String mDescription;
    private String mDisplayName;


    public PortletParameterBean()
    {
    }

    /**
     * All three arguments are Strings, so callers must keep the name, description, display name
     * order; a swap compiles but misplaces the values.
     */
    public PortletParameterBean
    (
        String name, 
        String description, 
        String displayName
    )
    {
        this.mName = name;
        this.mDescription = description;
        this.mDisplayName = displayName;
    }

    public String getName()
    {
        return this.mName;
    }

    public String getDescription()
    {
        return this.mDescription;
    }

    public String getDisplayName()
    {
        return this.mDisplayName;
    }

       
    public void setName(String name)
    {
        this.mName = name;
    }

    public void setDescription(String description)
    {
        this.mDescription = description;
    }

    public void setDisplayName(String displayName)
    {
        this.mDisplayName = displayName;
    }
}
