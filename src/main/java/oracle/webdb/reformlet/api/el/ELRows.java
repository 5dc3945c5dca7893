package oracle.webdb.reformlet.api.el;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * EL representation of the data's rows: goes through the data the render
 * context holds, making each row the context's current row (ELRow) and
 * counting it (<code>##OP_ROWNUM##</code>).
 */
public class ELRows implements Iterator
{
  private HttpServletRequest mRequest;
  private ReformletRenderContext mRc;
  private ResultSet mData;
  private Boolean mHasNext;

  /**
   * @param request the request, whose attribute ReformletRenderContext.CLASS_NAME is the render context
   */
  public ELRows(HttpServletRequest request)
  {
    mRequest = request;
    mRc = (ReformletRenderContext)request.getAttribute(ReformletRenderContext.CLASS_NAME);
    // Only the last result in the data list is iterated. Without data, hasNext is always false.
    if (mRc.getDataList() != null && !mRc.getDataList().isEmpty())
    {
      mData = (ResultSet)mRc.getDataList().getLast();
    }
  }

  /**
   * @return true if the data has another row
   */
  public boolean hasNext()
  {
    // The answer is cached because ResultSet.next moves the cursor. Calling hasNext twice must not
    // skip a row; next clears the cache so that the following hasNext advances.
    if (mHasNext == null)
    {
      try
      {
        mHasNext = Boolean.valueOf(mData != null && mData.next());
      }
      catch (SQLException e)
      {
        // Iterator.hasNext cannot throw checked exceptions, so SQLException is wrapped in an
        // unchecked one.
        throw new IllegalStateException(e.getMessage(), e);
      }
    }
    return mHasNext.booleanValue();
  }

  /**
   * @return the next row (ELRow), now the render context's current row
   */
  public Object next()
  {
    if (!hasNext())
    {
      throw new NoSuchElementException();
    }
    mHasNext = null;
    // Counted before the row is built, so the first row is number 1.
    mRc.setELRowCount(mRc.getELRowCount() + 1);
    // Built after the cursor has moved, so it reads the values of the row just reached.
    ELRow row = new ELRow(mRequest);
    mRc.setCurrentELRow(row);
    return row;
  }

  /**
   * Not supported: the rows are read only.
   */
  public void remove()
  {
    throw new UnsupportedOperationException();
  }
}
