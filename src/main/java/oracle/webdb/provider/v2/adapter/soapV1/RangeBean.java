/*
 * Holds a start position and a count for RangeInfo, with -1 in both when the empty constructor is
 * used.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * Bean implementation of RangeInfo.
 * 
 */
public final class RangeBean 
        implements RangeInfo 
{
    private int mStart;
    private int mCount;

    {
        // The instance initializer runs before either constructor body, so the two-argument
        // constructor overwrites these -1 values.
        mStart = -1;
        mCount = -1;
    }


    public RangeBean() 
    {
      // default constructor
    }

    public RangeBean(int start, int count) {
        mStart = start;
        mCount = count;
    }

    public int getStart() {
        return mStart;
    }

    public int getCount() {
        return mCount;
    }


    public void setStart(int start) {
        mStart = start;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
