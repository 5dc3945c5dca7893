package oracle.portal.provider.v2;

/**
 * The flags that tell how a portlet supports mobile devices, as a bit set.
 */
public class MobileFlags
{
  /**
   * Any long value is accepted; no bit is checked.
   */
  private long mValue;

  /**
   * @param value the bit set
   */
  public MobileFlags(long value)
  {
    mValue = value;
  }

  /**
   * @param value the bit set as a decimal number
   * @throws IllegalArgumentException if the value is not a number
   */
  public MobileFlags(String value)
  {
    setValue(value);
  }

  /**
   * @param value the bit set
   */
  public void setValue(long value)
  {
    mValue = value;
  }

  /**
   * @param value the bit set as a decimal number
   * @throws IllegalArgumentException if the value is not a number
   */
  public void setValue(String value) throws IllegalArgumentException
  {
    // Surrounding blanks are ignored, so " 5 " gives 5. A non-number throws NumberFormatException,
    // which is an IllegalArgumentException, and a null value throws NullPointerException.
    mValue = Long.parseLong(value.trim());
  }

  /** @return the bit set */
  public long getValue()
  {
    return mValue;
  }
}
