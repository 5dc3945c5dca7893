package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * A slice of a list: the first index and the number of entries.
 */
public interface RangeInfo
{
  /**
   * Index of the first entry in the slice; getCount gives how many entries follow.
   */
  public int getStart();
  public int getCount();
}
