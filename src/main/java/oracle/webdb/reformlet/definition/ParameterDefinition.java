package oracle.webdb.reformlet.definition;

/**
 * A parameter of a reformlet (OmniPortlet), such as one a query uses as
 * <code>##name##</code>. Its value is the user's customized one, else the
 * request's parameter of its name, else the edit defaults' one, else the
 * definition's default (ReformletRenderContext.addParameters).
 */
public class ParameterDefinition
{
  private String mName;
  private String mDefaultValue;

  /** @param name the parameter's name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the parameter's name */
  public String getName()
  {
    return mName;
  }

  /** @param value the parameter's value when nothing else gives one */
  public void setDefaultValue(String value)
  {
    mDefaultValue = value;
  }

  /**
   * @param po the customization of the portlet instance
   * @return the user's value, the customization's
   *   <code>Reformlet_ParameterDefinition_&lt;name&gt;_customValue</code>, or null
   */
  public String getCustomValue(ReformletPersonalizationObject po)
  {
    // For the parameter region, the key is Reformlet_ParameterDefinition_region_customValue.
    return po.getString(getCustomizedName("customValue"));
  }

  /**
   * @param po the customization of the portlet instance
   * @return the edit defaults' value, the customization's
   *   <code>Reformlet_ParameterDefinition_&lt;name&gt;_editDefaultsValue</code>, or null
   */
  public String getEditDefaultsValue(ReformletPersonalizationObject po)
  {
    return po.getString(getCustomizedName("editDefaultsValue"));
  }

  /**
   * @param po the customization of the portlet instance
   * @return the definition's default value, or null
   */
  public String getDefaultValue(ReformletPersonalizationObject po)
  {
    // Every customization gets the definition's default.
    return mDefaultValue;
  }

  private String getCustomizedName(String attributeName)
  {
    // A null name gives a key with "null" in it.
    return "Reformlet_ParameterDefinition_" + mName + "_" + attributeName;
  }
}
