package oracle.webdb.reformlet.api.data;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The columns of a data source's result, kept apart from the connection
 * that described them: names, labels, SQL types, precisions, scales and
 * display sizes, each an array with a place for each column.
 */
public class DefaultResultSetMetaData implements ResultSetMetaData
{
  /**
   * Starts empty so that getColumnCount is 0 and every column index is out of range until setNames
   * is called. The other arrays may stay null.
   */
  private String[] mNames = new String[0];
  private String[] mLabels;
  private int[] mTypes;
  private int[] mPrecisions;
  private int[] mScales;
  private int[] mDisplaySizes;

  /** @param names the column names */
  public void setNames(String[] names)
  {
    mNames = names;
  }

  /** @param labels the column labels */
  public void setLabels(String[] labels)
  {
    mLabels = labels;
  }

  /** @param types the columns' SQL types (java.sql.Types) */
  public void setTypes(int[] types)
  {
    mTypes = types;
  }

  /** @param precisions the columns' precisions */
  public void setPrecisions(int[] precisions)
  {
    mPrecisions = precisions;
  }

  /** @param scales the columns' scales */
  public void setScales(int[] scales)
  {
    mScales = scales;
  }

  /** @param sizes the columns' display sizes */
  public void setDisplaySizes(int[] sizes)
  {
    mDisplaySizes = sizes;
  }

  /**
   * Makes each column name usable as a <code>##name##</code> parameter: other
   * characters than letters, digits and _ become _, and a name met before gets
   * a number after it.
   */
  public void makeValidColumnNames()
  {
    Set seen = new HashSet();
    for (int i = 0; i < mNames.length; i++)
    {
      // A null name becomes "" before numbering. Unicode letters and digits are kept, so "order
      // id" becomes "order_id" and "a.b" becomes "a_b".
      String name = (mNames[i] == null) ? "" : mNames[i].replaceAll("[^\\p{L}\\p{N}_]", "_");
      String valid = name;
      // Set.add returns false for a name already taken, so numbering starts at 2. Names "A", "A",
      // "A2" become A, A2, A22, because the last one collides with a generated name.
      for (int n = 2; !seen.add(valid); n++)
      {
        valid = name + n;
      }
      mNames[i] = valid;
    }
  }

  public int getColumnCount()
  {
    return mNames.length;
  }

  public String getColumnName(int column) throws SQLException
  {
    return mNames[index(column)];
  }

  public String getColumnLabel(int column) throws SQLException
  {
    // Without labels, a column's label is its name.
    return (mLabels == null) ? getColumnName(column) : mLabels[index(column)];
  }

  public int getColumnType(int column) throws SQLException
  {
    return value(mTypes, column);
  }

  public String getColumnTypeName(int column) throws SQLException
  {
    try
    {
      // JDBCType.valueOf throws IllegalArgumentException for a code it does not know; such types
      // are reported as "OTHER".
      return JDBCType.valueOf(getColumnType(column)).getName();
    }
    catch (IllegalArgumentException e)
    {
      return "OTHER";
    }
  }

  public int getPrecision(int column) throws SQLException
  {
    return value(mPrecisions, column);
  }

  public int getScale(int column) throws SQLException
  {
    return value(mScales, column);
  }

  public int getColumnDisplaySize(int column) throws SQLException
  {
    return value(mDisplaySizes, column);
  }

  public String getColumnClassName(int column) throws SQLException
  {
    // Called only for its range check, so a bad column throws SQLException here just as in the
    // other getters.
    index(column);
    return Object.class.getName();
  }

  public String getSchemaName(int column) throws SQLException
  {
    index(column);
    return "";
  }

  public String getTableName(int column) throws SQLException
  {
    index(column);
    return "";
  }

  public String getCatalogName(int column) throws SQLException
  {
    index(column);
    return "";
  }

  public int isNullable(int column) throws SQLException
  {
    index(column);
    return columnNullableUnknown;
  }

  public boolean isAutoIncrement(int column)
  {
    return false;
  }

  public boolean isCaseSensitive(int column)
  {
    return true;
  }

  public boolean isSearchable(int column)
  {
    return true;
  }

  public boolean isCurrency(int column)
  {
    return false;
  }

  public boolean isSigned(int column)
  {
    return true;
  }

  public boolean isReadOnly(int column)
  {
    return true;
  }

  public boolean isWritable(int column)
  {
    return false;
  }

  public boolean isDefinitelyWritable(int column)
  {
    return false;
  }

  public Object unwrap(Class iface) throws SQLException
  {
    if (!iface.isInstance(this))
    {
      throw new SQLException("Not a wrapper for " + iface.getName());
    }
    return this;
  }

  public boolean isWrapperFor(Class iface)
  {
    return iface.isInstance(this);
  }

  // The array index of a column counted from 1.
  private int index(int column) throws SQLException
  {
    // Columns are counted from 1, and the bound is the number of names. Any other array that is
    // set must be at least as long as mNames.
    if (column < 1 || column > mNames.length)
    {
      throw new SQLException("Invalid column index: " + column);
    }
    return column - 1;
  }

  private int value(int[] values, int column) throws SQLException
  {
    int i = index(column);
    // An array that was never set gives 0 for every valid column.
    return (values == null) ? 0 : values[i];
  }
}
