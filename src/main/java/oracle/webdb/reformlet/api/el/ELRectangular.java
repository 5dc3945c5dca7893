package oracle.webdb.reformlet.api.el;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import oracle.webdb.reformlet.api.layout.LayoutContext;

/**
 * EL representation of a "Rectangular" cursor query.
 * Allows for specifying selected columns as well as
 * a generator of rows.
 */

public class ELRectangular
{
  public final static String NODE_NAME = "rectangular";

  // ------------------------------------

  private HttpServletRequest mRequest;

  private String [] mColumns = null;

  private String [] mColumnLabels = null;

  private ELRows mRows = null;

  public ELRectangular(HttpServletRequest request)
  {
    mRequest = request;
  }

  /**
   * Gets column names for this resultset
   *
   * @return  An array of column names
   */

  public String [] getColumns() throws Exception
  {
    // Column names are fetched once per instance and cached; later calls return the same array.
    if (mColumns == null)
    {
      mColumns = LayoutContext.getColumnNames(mRequest);
    }
    return mColumns;
  }

  /**
   * Gets column display names for this resultset
   *
   * @return  An array of column display names
   */

  public String [] getColumnLabels() throws Exception
  {
    if (mColumnLabels == null)
    {
      mColumnLabels = LayoutContext.getColumnDisplayNames(mRequest);
    }
    return mColumnLabels;
  }

  /**
   * Get all the rows.
   *
   * @return  An iterator over the record set rows.
   *
   */

  public Iterator getRows() throws Exception
  {
    // Rows are not cached: each call builds a new ELRows from the request, so every iteration
    // starts at the beginning.
    mRows = new ELRows(mRequest);
    return mRows;
  }
}
