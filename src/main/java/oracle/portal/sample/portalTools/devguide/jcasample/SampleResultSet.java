/*
 * A forward-only, read-only cursor over rows kept in memory, each row a Map from column name to
 * value. Rows are added with addRow, then read by calling next and the getObject family. mData
 * holds the rows in insertion order, mRowIndex marks the cursor position, and mCurrentRow is the
 * Map that next last reached. Every typed getter by name goes through getObject(String), which
 * also records for wasNull whether the last value was null. close drops the row list, after which
 * next throws and isClosed reports true; most other ResultSet methods are stubs that return null,
 * false, 0 or -1, or do nothing.
 */
package oracle.portal.sample.portalTools.devguide.jcasample;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.resource.cci.ResultSet;

/**
 * A ResultSet implemented as a List of Maps. Each Map holds the key-value
 * relation and it corresponds to a row of the table/data source.
 *
 */
public class SampleResultSet implements ResultSet {
    /**
     * Zero-based index into mData of the current row; -1 means the cursor sits before the first
     * row, so the first successful next moves it to 0.
     */
    private int mRowIndex = -1;
    /**
     * Each element is one row Map, kept in the order addRow received it; close sets this to null,
     * which is how next and isClosed detect a closed set.
     */
    private List mData = new ArrayList(10);
    /**
     * Starts true, so wasNull reports true before any value has been read; only the getObject
     * methods change it.
     */
    private boolean mWasNull = true;
    /**
     * Null before the first next, after next has run past the last row, and after close; both
     * getObject methods throw SQLException while it is null.
     */
    private Map mCurrentRow = null;
    /**
     * Record name and short description start as empty strings, not null, and are only read back
     * through their getters.
     */
    private String mName = "";
    private String mShortDescription = "";

    /**
     * Adds a row to the ResultSet.
     *
     * @param row a Map representing the row
     */
    public void addRow(Map row) {
        // The Map is stored as given, not copied, so later changes to it show up when the row is
        // read; must be called before close, which sets the list to null.
        mData.add(row);
    }

    /**
     * Gets the record name.
     *
     * @return the record name
     */
    public String getRecordName() {
        return mName;
    }

    /**
     * Sets the record name.
     *
     * @param name the record name
     */
    public void setRecordName(String name) {
        mName = name;
    }

    /**
     * Gets the record short description.
     *
     * @return the record short description
     */
    public String getRecordShortDescription() {
        return mShortDescription;
    }

    /**
     * Sets the record short description.
     *
     * @param desc the record short description
     */
    public void setRecordShortDescription(String desc) {
        mShortDescription = desc;
    }

    /**
     * Cloning is not supported.
     *
     * @exception CloneNotSupportedException always thrown
     */
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Sample adapter does not support this method.");
    }


    // ------------------ java.sql.ResultSet -----------------
    public boolean absolute(int row) {
        // Only next moves the cursor: absolute, first, last, previous and relative return false
        // and leave mRowIndex unchanged.
        return false;
    }

    public void afterLast() {
    }

    /**
     * Leaves mRowIndex as it is, so the rows cannot be walked a second time.
     */
    public void beforeFirst() {
    }

    public void cancelRowUpdates() {
    }

    public void clearWarnings() {
    }

    /**
     * Clearing both fields makes next throw, getObject throw on the null current row, and isClosed
     * return true.
     */
    public void close() {
        mData = null;
        mCurrentRow = null;
    }

    public void deleteRow() {
    }

    public boolean first() {
        return false;
    }

    /**
     * The getters in this block that take a column index or a special type are stubs: they return
     * null or -1 and never read mCurrentRow. getObject(int) and getString(int) are the index-based
     * readers that return data.
     */
    public Array getArray(int i) {
        return null;
    }

    public Array getArray(String colName) {
        return null;
    }

    public InputStream getAsciiStream(int columnIndex) {
        return null;
    }

    public InputStream getAsciiStream(String columnName) {
        return null;
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale) {
        return null;
    }

    public BigDecimal getBigDecimal(int columnIndex) {
        return null;
    }

    public BigDecimal getBigDecimal(String columnName, int scale) {
        return null;
    }

    public InputStream getBinaryStream(int columnIndex) {
        return null;
    }

    public InputStream getBinaryStream(String columnName) {
        return null;
    }

    public Blob getBlob(int i) {
        return null;
    }

    public Blob getBlob(String colName) {
        return null;
    }

    public boolean getBoolean(int columnIndex) {
        return false;
    }

    public byte getByte(int columnIndex) {
        return -1;
    }

    public byte getByte(String columnName) {
        return -1;
    }

    public byte[] getBytes(int columnIndex) {
        return null;
    }

    public byte[] getBytes(String columnName) {
        return null;
    }

    public Reader getCharacterStream(int columnIndex) {
        return null;
    }

    public Reader getCharacterStream(String columnName) {
        return null;
    }

    public Clob getClob(int i) {
        return null;
    }

    public Clob getClob(String colName) {
        return null;
    }

    /**
     * Fixed value, unrelated to any row data.
     */
    public int getConcurrency() {
        return -1;
    }

    public String getCursorName() {
        return null;
    }

    public Date getDate(int columnIndex, Calendar cal) {
        return null;
    }

    public Date getDate(int columnIndex) {
        return null;
    }

    public Date getDate(String columnName, Calendar cal) {
        return null;
    }

    public double getDouble(int columnIndex) {
        return -1;
    }

    public int getFetchDirection() {
        return -1;
    }

    public int getFetchSize() {
        return 0;
    }

    public float getFloat(int columnIndex) {
        return -1;
    }

    public int getInt(int columnIndex) {
        return -1;
    }

    public long getLong(int columnIndex) {
        return -1;
    }

    public Object getObject(int columnIndex, Map map) {
        return null;
    }

    public Object getObject(String columnName, Map map) {
        return null;
    }

    public Ref getRef(int i) {
        return null;
    }

    public Ref getRef(String colName) {
        return null;
    }

    /**
     * Returns 0 even while the cursor is on a row; mRowIndex is not exposed.
     */
    public int getRow() {
        return 0;
    }

    public short getShort(int columnIndex) {
        return -1;
    }

    public Statement getStatement() {
        return null;
    }

    public Time getTime(int columnIndex, Calendar cal) {
        return null;
    }

    public Time getTime(int columnIndex) {
        return null;
    }

    public Time getTime(String columnName, Calendar cal) {
        return null;
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal) {
        return null;
    }

    public Timestamp getTimestamp(int columnIndex) {
        return null;
    }

    public Timestamp getTimestamp(String columnName, Calendar cal) {
        return null;
    }

    public int getType() {
        return 0;
    }

    public InputStream getUnicodeStream(int columnIndex) {
        return null;
    }

    public InputStream getUnicodeStream(String columnName) {
        return null;
    }

    public SQLWarning getWarnings() {
        return null;
    }

    public void insertRow() {
    }

    /**
     * These position tests return false whatever the value of mRowIndex.
     */
    public boolean isAfterLast() {
        return false;
    }

    public boolean isBeforeFirst() {
        return false;
    }

    public boolean isFirst() {
        return false;
    }

    public boolean isLast() {
        return false;
    }

    public boolean last() {
        return false;
    }

    public void moveToCurrentRow() {
    }

    public void moveToInsertRow() {
    }

    /**
     * Steps one row forward and makes it current, or returns false once no row is left.
     */
    public boolean next() throws SQLException {
        // A closed set has a null mData, so this check must come before mData.size().
        if(null == mData) {
            throw new SQLException("ResultSet is already closed.");
        }
        
        // The size is read on every call, so rows added after earlier calls are still reached as
        // long as the cursor has not yet run past them.
        int datasize = mData.size();
        
        // Example with two rows: mRowIndex goes -1 to 0, then 0 to 1, and the third call sees 1+1
        // >= 2 and returns false. mRowIndex stays at 1, so later calls keep returning false.
        if((mRowIndex+1) >= datasize) {
            // Clearing the row makes getters throw once the end is reached, rather than return
            // values from the last row.
            mCurrentRow = null;
            
            return false;
        }

        // The pre-increment moves the index before the read, so the first call reads element 0.
        mCurrentRow = (Map)mData.get(++mRowIndex);

        return true;
    }

    public boolean previous() {
        return false;
    }

    public void refreshRow() {
    }

    public boolean relative(int rows) {
        return false;
    }

    public boolean rowDeleted() {
        return false;
    }

    public boolean rowInserted() {
        return false;
    }

    public boolean rowUpdated() {
        return false;
    }

    /**
     * Fetch settings have no effect on this in-memory list.
     */
    public void setFetchDirection(int direction) {
    }

    public void setFetchSize(int rows) {
    }

    /**
     * The update methods are no-ops; row contents can only change through the Maps handed to
     * addRow.
     */
    public void updateAsciiStream(int columnIndex, InputStream x, int length) {
    }

    public void updateAsciiStream(String columnName, InputStream x, int length) {
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) {
    }

    public void updateBigDecimal(String columnName, BigDecimal x) {
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) {
    }

    public void updateBinaryStream(String columnName, InputStream x,
                                   int length) {
    }

    public void updateBoolean(int columnIndex, boolean x) {
    }

    public void updateBoolean(String columnName, boolean x) {
    }

    public void updateByte(int columnIndex, byte x) {
    }

    public void updateByte(String columnName, byte x) {
    }

    public void updateBytes(int columnIndex, byte[] x) {
    }

    public void updateBytes(String columnName, byte[] x) {
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) {
    }

    public void updateCharacterStream(String columnName, int x) {
    }

    public void updateCharacterStream(String columnName, Reader reader,
                                      int length) {
    }

    public void updateDate(int columnIndex, Date x) {
    }

    public void updateDate(String columnName, Date x) {
    }

    public void updateDouble(int columnIndex, double x) {
    }

    public void updateDouble(String columnName, double x) {
    }

    public void updateFloat(int columnIndex, float x) {
    }

    public void updateFloat(String columnName, float x) {
    }

    public void updateInt(int columnIndex, int x) {
    }

    public void updateInt(String columnName, int x) {
    }

    public void updateLong(int columnIndex, long x) {
    }

    public void updateLong(String columnName, long x) {
    }

    public void updateNull(int columnIndex) {
    }

    public void updateNull(String columnName) {
    }

    public void updateObject(int columnIndex, Object x) {
    }

    public void updateObject(int columnIndex, Object x, int scale) {
    }

    public void updateObject(String columnName, Object x) {
    }

    public void updateObject(String columnName, Object x, int scale) {
    }

    public void updateRow() {
    }

    public void updateShort(int column, short x) {
    }

    public void updateShort(String column, short x) {
    }

    public void updateString(int column, String x) {
    }

    public void updateString(String column, String x) {
    }

    public void updateTime(int column, Time x) {
    }

    public void updateTime(String column, Time x) {
    }

    public void updateTimestamp(int column, Timestamp x) {
    }

    public void updateTimestamp(String column, Timestamp x) {
    }

    /**
     * Reflects the most recent getObject lookup, including those made by the typed getters by
     * name, which all delegate to getObject(String).
     */
    public boolean wasNull() throws SQLException {
        return mWasNull;
    }

    public Object getObject(String columnName) throws SQLException {
        if(mCurrentRow == null) {
            throw new SQLException("Current row not available.");
        }

        // An absent column and a column stored with a null value both give null here.
        Object retval = mCurrentRow.get(columnName);

        // Set on every call by name, so wasNull after a getInt that returned 0 tells whether the 0
        // came from a missing value.
        mWasNull = (null == retval)?true:false;

        return retval;
    }

    /**
     * Finds the value in the column's position by walking the row's entries and counting from 1.
     */
    public Object getObject(int columnIndex) throws SQLException {
        if(mCurrentRow == null) {
            throw new SQLException("Current row not available.");
        }

        Object retval = null;
        int index = 1;
        // Positions follow the iteration order of the Map passed to addRow. A LinkedHashMap keeps
        // insertion order, so for a row with keys A then B, index 2 gives B's value.
        Iterator it = mCurrentRow.entrySet().iterator();

        // Column index starts at 1 and follows the iteration order of the row.
        while(it.hasNext()) {
            retval = ((Map.Entry)it.next()).getValue();

            if(columnIndex == index) {
                mWasNull = (null == retval)?true:false;
                
                return retval;
            }
            ++index;
        }

        // An index below 1 or above the column count ends up here, returning null without changing
        // mWasNull.
        return null;
    }

    public ResultSetMetaData getMetaData() {
        return null;
    }

    /**
     * Gives the 1-based position of a column in the current row, counted like getObject(int), or
     * -1 if no row is current or no key matches.
     */
    public int findColumn(String colName) {
        if( null == mCurrentRow) {
            return -1;
        }

        Set keyset = mCurrentRow.keySet();
        int index = (-1);
        int count = 1;

        // count grows in the update clause after each key, and break skips that step. With keys A,
        // B, C and colName "B", the match happens while count is 2, so 2 is returned.
        for(java.util.Iterator i = keyset.iterator(); i.hasNext(); ++count) {
            // colName is the receiver of equals, so a null name throws NullPointerException rather
            // than returning -1.
            if(colName.equals((String)i.next())) {
                index = count;

                break;
            }
        }

        return index;
    }

    /**
     * These getters cast the stored object directly. They work only when the row holds a value of
     * that exact type; a String value raises ClassCastException and is not parsed.
     */
    public Date getDate(String columnName) throws SQLException {
        return (Date)getObject(columnName);
    }

    public Time getTime(String columnName) throws SQLException {
        return (Time)getObject(columnName);
    }

    public Timestamp getTimestamp(String columnName) throws SQLException {
        return (Timestamp)getObject(columnName);
    }

    public String getString(String columnName) throws SQLException {
        return (String)getObject(columnName);
    }

    /**
     * A missing or null value gives 0; call wasNull to tell it apart from a stored 0. Any stored
     * type other than Long, even a numeric String such as "42", raises ClassCastException.
     */
    public long getLong(String columnName) throws SQLException {
        Long longObj = (Long)getObject(columnName);

        if(longObj != null) {
            return longObj.longValue();
        }

        return 0;
    }

    /**
     * A null or missing value gives false; a non-Boolean value raises ClassCastException.
     */
    public boolean getBoolean(String columnName) throws SQLException {
        Boolean booleanObj = (Boolean)getObject(columnName);

        if(booleanObj != null) {
            return booleanObj.booleanValue();
        }

        return false;
    }

    public BigDecimal getBigDecimal(String columnName) throws SQLException {
        return (BigDecimal)getObject(columnName);
    }

    /**
     * Same unboxing pattern as getLong: null gives 0.0, and any type other than Double fails the
     * cast.
     */
    public double getDouble(String columnName) throws SQLException {
        Double doubleObj = (Double)getObject(columnName);

        if(doubleObj != null) {
            return doubleObj.doubleValue();
        }

        return 0.0;
    }

    public float getFloat(String columnName) throws SQLException {
        Float floatObj = (Float)getObject(columnName);

        if(floatObj != null) {
            return floatObj.floatValue();
        }

        return 0.0f;
    }

    /**
     * A non-Integer value, including a Long or a String, fails the cast; null gives 0.
     */
    public int getInt(String columnName) throws SQLException {
        Integer intObj = (Integer)getObject(columnName);

        if(intObj != null) {
            return intObj.intValue();
        }

        return 0;
    }

    public short getShort(String columnName) throws SQLException {
        Short shortObj = (Short)getObject(columnName);

        if(shortObj != null) {
            return shortObj.shortValue();
        }

        return 0;
    }

    /**
     * Index-based read through getObject(int), so an out-of-range index gives null and leaves
     * wasNull unchanged.
     */
    public String getString(int col) throws SQLException {
        return (String)getObject(col);
    }


    // ------------------- java.sql.ResultSet ---------------------
    public void updateArray(int columnIndex, Array x) {
    }

    /**
     * Array, LOB and Ref updates are no-ops like the other update methods.
     */
    public void updateArray(String columnName, Array x) {
    }

    public void updateBlob(int columnIndex, Blob x) {
    }

    public void updateBlob(String columnName, Blob x) {
    }

    public void updateClob(int columnIndex, Clob x) {
    }

    public void updateClob(String columnName, Clob x) {
    }

    public void updateRef(int columnIndex, Ref x) {
    }

    public void updateRef(String columnName, Ref x) {
    }

    /**
     * URL values are never returned, even if a row holds a URL object.
     */
    public URL getURL(int columnIndex) {
        return null;
    }

    public URL getURL(String columnName) {
        return null;
    }

    // ------------------- java.sql.ResultSet (JDBC 4.x) ---------------------
    public RowId getRowId(int columnIndex) { return null; }
    public RowId getRowId(String columnName) { return null; }
    public void updateRowId(int columnIndex, RowId x) { }
    public void updateRowId(String columnName, RowId x) { }
    public int getHoldability() { return -1; }
    /**
     * True only after close, since mData is set only at construction and cleared only by close.
     */
    public boolean isClosed() { return null == mData; }
    public void updateNString(int columnIndex, String x) { }
    public void updateNString(String columnName, String x) { }
    public void updateNClob(int columnIndex, NClob x) { }
    public void updateNClob(String columnName, NClob x) { }
    public NClob getNClob(int columnIndex) { return null; }
    public NClob getNClob(String columnName) { return null; }
    public SQLXML getSQLXML(int columnIndex) { return null; }
    public SQLXML getSQLXML(String columnName) { return null; }
    public void updateSQLXML(int columnIndex, SQLXML x) { }
    public void updateSQLXML(String columnName, SQLXML x) { }
    public String getNString(int columnIndex) { return null; }
    public String getNString(String columnName) { return null; }
    public Reader getNCharacterStream(int columnIndex) { return null; }
    public Reader getNCharacterStream(String columnName) { return null; }
    public void updateNCharacterStream(int columnIndex, Reader x, long length) { }
    public void updateNCharacterStream(String columnName, Reader x, long length) { }
    public void updateAsciiStream(int columnIndex, InputStream x, long length) { }
    public void updateAsciiStream(String columnName, InputStream x, long length) { }
    public void updateBinaryStream(int columnIndex, InputStream x, long length) { }
    public void updateBinaryStream(String columnName, InputStream x, long length) { }
    public void updateCharacterStream(int columnIndex, Reader x, long length) { }
    public void updateCharacterStream(String columnName, Reader x, long length) { }
    public void updateBlob(int columnIndex, InputStream x, long length) { }
    public void updateBlob(String columnName, InputStream x, long length) { }
    public void updateClob(int columnIndex, Reader x, long length) { }
    public void updateClob(String columnName, Reader x, long length) { }
    public void updateNClob(int columnIndex, Reader x, long length) { }
    public void updateNClob(String columnName, Reader x, long length) { }
    public void updateNCharacterStream(int columnIndex, Reader x) { }
    public void updateNCharacterStream(String columnName, Reader x) { }
    public void updateAsciiStream(int columnIndex, InputStream x) { }
    public void updateAsciiStream(String columnName, InputStream x) { }
    public void updateBinaryStream(int columnIndex, InputStream x) { }
    public void updateBinaryStream(String columnName, InputStream x) { }
    public void updateCharacterStream(int columnIndex, Reader x) { }
    public void updateCharacterStream(String columnName, Reader x) { }
    public void updateBlob(int columnIndex, InputStream x) { }
    public void updateBlob(String columnName, InputStream x) { }
    public void updateClob(int columnIndex, Reader x) { }
    public void updateClob(String columnName, Reader x) { }
    public void updateNClob(int columnIndex, Reader x) { }
    public void updateNClob(String columnName, Reader x) { }
    /**
     * Typed conversion is not provided: both overloads return null whatever the row holds.
     */
    public <T> T getObject(int columnIndex, Class<T> type) { return null; }
    public <T> T getObject(String columnName, Class<T> type) { return null; }
    /**
     * Reports no wrapped interfaces; unwrap returns null instead of an instance.
     */
    public <T> T unwrap(Class<T> iface) { return null; }
    public boolean isWrapperFor(Class<?> iface) { return false; }
}
