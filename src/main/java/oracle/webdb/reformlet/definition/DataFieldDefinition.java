package oracle.webdb.reformlet.definition;

/**
 * A text of a reformlet (OmniPortlet), such as its header or footer or a
 * data field, which may hold <code>##column##</code> references. A text with
 * a name may be customized: the customization's value of that name replaces it.
 */
public class DataFieldDefinition
{
  private String mName;
  private String mText;
  private String mHyperlink;

  /** @param name the customization's name for the text */
  public void setName(String name)
  {
    mName = name;
  }

  /** @param text the text */
  public void setText(String text)
  {
    mText = text;
  }

  /** @param hyperlink the link the text leads to */
  public void setHyperlink(String hyperlink)
  {
    mHyperlink = hyperlink;
  }

  /**
   * @param po the customization of the portlet instance
   * @return the customized text, else the definition's, or null
   */
  public String getText(ReformletPersonalizationObject po)
  {
    // A text without a name cannot be customized.
    String text = (mName == null) ? null : po.getString(mName);
    // Only a null customization falls back to the definition's text; an empty one replaces it.
    return (text == null) ? mText : text;
  }

  /**
   * @param po the customization of the portlet instance
   * @return the link the text leads to, or null
   */
  public String getHyperlink(ReformletPersonalizationObject po)
  {
    return mHyperlink;
  }
}
