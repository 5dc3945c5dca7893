/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.InvalidationResult, which cannot be had: what sending a
 * message gave, the number of objects Web Cache invalidated or the exception.
 */
package oracle.webcache.invalidation;

/**
 * The outcome of an invalidation message.
 */
public class InvalidationResult
{
  private int mTotalNumInv;
  private Exception mException;

  InvalidationResult(int totalNumInv, Exception exception)
  {
    mTotalNumInv = totalNumInv;
    mException = exception;
  }

  /** @return true if the message could not be sent or was refused */
  public boolean exceptionThrown()
  {
    return mException != null;
  }

  /** @return why the message failed, or null */
  public Exception getException()
  {
    return mException;
  }

  /** @return how many objects Web Cache invalidated */
  public int getTotalNumInv()
  {
    return mTotalNumInv;
  }
}
