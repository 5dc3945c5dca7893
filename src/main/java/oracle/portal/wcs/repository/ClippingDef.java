package oracle.portal.wcs.repository;

import java.io.Serializable;

/**
 * A clipping definition: the page a clipping is taken from, the section of it
 * that is shown and its title. A definition is pending while the Studio edits
 * it and not yet finished. It is kept in the session, so it is Serializable.
 */
public class ClippingDef implements Serializable
{
  private String mUrl;
  private String mSection;
  private String mTitle;
  /**
   * Stored as a boolean in wcr_clipping, and as a 'Y' flag in the 9.0.2.4.0 tables.
   */
  private boolean mPending;

  /**
   * @param url the clipped page's URL
   * @param section the locator of the clipped section in the page
   * @param title the clipping's title
   * @param pending whether the Studio has not finished it yet
   */
  public ClippingDef(String url, String section, String title, boolean pending)
  {
    // Nothing is checked, so any field may be null, as a database column may be.
    mUrl = url;
    mSection = section;
    mTitle = title;
    mPending = pending;
  }

  /**
   * @return the clipped page's URL
   */
  public String getUrl()
  {
    return mUrl;
  }

  /**
   * @return the locator of the clipped section in the page
   */
  public String getSection()
  {
    return mSection;
  }

  /**
   * @return the clipping's title
   */
  public String getTitle()
  {
    return mTitle;
  }

  /**
   * @return whether the Studio has not finished it yet
   */
  public boolean isPending()
  {
    return mPending;
  }

  /**
   * @return the definition, for the log
   */
  public String toString()
  {
    // A null field shows as "null".
    return "ClippingDef[url=" + mUrl + ", section=" + mSection + ", title=" + mTitle
      + ", pending=" + mPending + "]";
  }
}
