package oracle.portal.wcs;

import java.io.Serializable;

/**
 * Names a clipping definition in the Web Clipping repository: the clip id
 * that the portlet instance keeps (the Studio's parameter _orawcs_clipId).
 */
public class ClippingKey implements Serializable
{
  private String mId;

  /**
   * @param id the clip id
   */
  public ClippingKey(String id)
  {
    mId = id;
  }

  /**
   * @return the clip id
   */
  public String toString()
  {
    return mId;
  }

  /**
   * @return whether the other is a key of the same clip id
   */
  public boolean equals(Object other)
  {
    // The id must not be null: equals and hashCode call its methods. Keys of equal ids are equal
    // and hash alike.
    return other instanceof ClippingKey && mId.equals(((ClippingKey)other).mId);
  }

  /**
   * @return the clip id's hash code
   */
  public int hashCode()
  {
    return mId.hashCode();
  }
}
