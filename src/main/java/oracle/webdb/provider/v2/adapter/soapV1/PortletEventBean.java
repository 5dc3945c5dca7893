/*
 * Describes one portlet event by name, description, display name and an array of
 * PortletParameterInfo entries, exposed through PortletEventInfo. The parameters come back from
 * getParameters, whose name differs from the mParams field.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

public final class PortletEventBean 
    implements PortletEventInfo 
{
    private String mName;
    private String mDescription;
    private String mDisplayName;
    private PortletParameterInfo[] mParams;


    /**
     * Leaves every field null until the setters run.
     */
    public PortletEventBean()
    {
    }

    /**
     * Stores all four values as given; the params array is kept by reference, not copied.
     */
    public PortletEventBean
    (
        String name, 
        String description, 
        String displayName,
        PortletParameterInfo[] params
    )
    {
        this.mName = name;
        this.mDescription = description;
        this.mDisplayName = displayName;
        this.mParams = params;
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

    public PortletParameterInfo[] getParameters()
    {
        return this.mParams;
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
    
    public void setParameters(PortletParameterInfo[] params)
    {
        this.mParams = params;
    }
}
