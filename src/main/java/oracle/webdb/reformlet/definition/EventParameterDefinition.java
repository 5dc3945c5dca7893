package oracle.webdb.reformlet.definition;

/**
 * A parameter of a reformlet (OmniPortlet) event: the event link carries it
 * with the value of the column (or parameter) it is bound to.
 */
public class EventParameterDefinition
{
  private String mName;
  private String mBinding;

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

  /** @param binding the column or parameter whose value the parameter takes */
  public void setBinding(String binding)
  {
    mBinding = binding;
  }

  /**
   * @param po the customization of the portlet instance
   * @return the column or parameter whose value the parameter takes
   */
  public String getBinding(ReformletPersonalizationObject po)
  {
    // Every customization gets the definition's binding.
    return mBinding;
  }
}
