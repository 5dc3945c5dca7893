package oracle.portal.providerGroup.v1;

/**
 * A text in one language, such as a provider's display name.
 */
public class DefaultTranslation
{
  private String mLanguage;
  private String mText;

  /**
   * Creates a translation.
   * @param language the language code, e.g. "en"
   * @param text the text in that language
   */
  public DefaultTranslation(String language, String text)
  {
    // There are no setters, so a translation never changes after it is built.
    mLanguage = language;
    mText = text;
  }

  /** @return the language code */
  public String getLanguage()
  {
    return mLanguage;
  }

  /** @return the text */
  public String getText()
  {
    return mText;
  }
}
