package oracle.webdb.provider.v2.builder;

/**
 * What a provider or portlet builder (the JDeveloper wizards) records about
 * the provider or portlet it created: the <code>&lt;providerBuilder&gt;</code>
 * and <code>&lt;portletBuilder&gt;</code> elements.
 */
public class BuilderMetaData
{
  /**
   * Both values are stored exactly as given; null is accepted and nothing is checked.
   */
  private String mImplementationStyle;
  private String mSeededProvider;

  /** @param style how the builder implemented the portlet */
  public void setImplementationStyle(String style)
  {
    mImplementationStyle = style;
  }

  /** @param seededProvider the asset the builder started from */
  public void setSeededProvider(String seededProvider)
  {
    mSeededProvider = seededProvider;
  }
}
