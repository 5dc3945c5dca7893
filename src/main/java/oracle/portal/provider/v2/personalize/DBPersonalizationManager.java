package oracle.portal.provider.v2.personalize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletAlreadyExistsException;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Stores each customization as a blob in one table, keyed by path_type (always
 * STANDARD_PATH_TYPE), locale, reference_path and data_class. Every public operation takes its own
 * connection with auto-commit off, commits or rolls back itself, and closes the connection before
 * returning or throwing.
 */
public class DBPersonalizationManager extends PortletPersonalizationManager
{
  private static final String TRUE_STRING = "Y";
  private static final String STANDARD_PATH_TYPE =
     "oracle.portal.personalization";
  private static final String SEPARATOR_CHAR = "/";
  private static final String WILDCARD_CHAR = "%";
  private static final String SINGLE_WHERE_CLAUSE =
     "WHERE path_type = ? AND locale = ? AND reference_path = ?";
  private static final String SINGLE_VALID_WHERE_CLAUSE =
     SINGLE_WHERE_CLAUSE + " AND data_class = ?";
  /**
   * The multi clauses ignore locale and match only rows flagged as defaults, so they cover a
   * default in every locale at once.
   */
  private static final String MULTI_WHERE_CLAUSE =
     "WHERE path_type = ? AND " +
     "default_flag = '" + TRUE_STRING + "' AND reference_path = ?";
  private static final String MULTI_VALID_WHERE_CLAUSE =
     MULTI_WHERE_CLAUSE +" AND data_class = ?";
  private static final String DEFAULT_TABLE_NAME = "jpdk_preference_store";

  private String mSelectSql;
  private String mSelectLockSql;
  private String mSelectMultiSql;
  private String mInsertSql;
  private String mUpdateSql;
  private String mDeleteSql;
  private String mDeleteAllSql;
  private String mDeleteMultiSql;


  protected DataSource mDataSource;
  private String mDataSourcePath;
  /**
   * The table name is part of the SQL text, not a bind value, so changing it means rebuilding
   * every statement.
   */
  private String mTableName = DEFAULT_TABLE_NAME;


  public DBPersonalizationManager()
    throws IOException
  {
    super();

    initSqlStatements();
  }

  /**
   * Sets the path to the JNDI DataSource to be used for connecting to
   * the backend storage.
   * @param dataSourcePath the path to the JNDI DataSource
   */
  public void setConnection(String dataSourcePath)
    throws IOException
  {
    // Save the path for the datasource
    // We grab the Datasource and cache it on the first operation
    mDataSourcePath = dataSourcePath;
  }

  /**
   * Sets the name of the table to use within the Database for all storage
   * operations.
   * The default table name is JPDK_PREFERENCE_STORE.
   * @param tableName the table name
   */
  public void setTable(String tableName)
  {
    // Save the table name for use in the database queries
    if (!mTableName.equalsIgnoreCase(tableName))
    {
      mTableName = tableName;
      // Statements are rebuilt only when the name differs ignoring case; the same name in another
      // case keeps the existing SQL.
      initSqlStatements();
    }
  }

  public void init(PortletDefinition portletDef)
  {
    // nothing to do here
  }

  public void destroy(ProviderInstance pi, PortletDefinition portletDef)
    throws AccessControlException, IOException
  {
    // A portlet with neither edit mode stores no customizations, so there is nothing to delete.
    if (!portletDef.hasShowEdit() && !portletDef.hasShowEditDefault())
      return;

    Connection conn = getConnection();
    PreparedStatement stmt = null;

    try
    {
      // sql = "DELETE FROM table WHERE...
      stmt = conn.prepareStatement(mDeleteAllSql);
      // prepare WHERE values
      String path = getSearchPrefix(pi, portletDef);
      // This becomes a LIKE prefix on search_path. For provider 12 and portlet 3 it is "12/3/%",
      // which removes every instance, user and locale row of that portlet.
      path = path + WILDCARD_CHAR;
      stmt.setString(1, STANDARD_PATH_TYPE);
      stmt.setString(2, path);

      stmt.executeUpdate();
      conn.commit();
      stmt.close();

      releaseConnection(conn);
    }
    catch (SQLException se)
    {
      try { conn.rollback(); } catch (SQLException e) {}
      try { stmt.close(); } catch (SQLException e) {}

      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(100);
      sb.append("DBPersonalizationManager.destroy(): Failed to destroy ");
      sb.append("customizations for Provider id: ");
      sb.append(pi.getProviderId());
      sb.append(" Portlet id: ");
      sb.append(portletDef.getId());

      LogManager.severe(sb.toString(), se);

      throw new IOException(sb.toString());
    }
  }

  public void create(PortletReference portletRef, ProviderUser provUser)
    throws IOException, PortletAlreadyExistsException, AccessControlException
  {
    // Create a new data object using the provided portlet reference
    PersonalizationObject data = createDataObject(portletRef, portletRef.getType());
    create(portletRef, data, provUser);
  }

  public void create(PortletReference portletRef, PersonalizationObject data, ProviderUser provUser)
    throws PortletAlreadyExistsException, AccessControlException, IOException
  {
    // Try and write the given data object to the database
    Connection conn = getConnection();

    try
    {
      // With checkExists false, an existing row of this data class raises
      // PortletAlreadyExistsException. A PortletNotFoundException cannot come from this path, so
      // that case is only logged.
      writeDataObject(data, portletRef, portletRef.getType(), conn, false);
      releaseConnection(conn);
    }
    catch (PortletAlreadyExistsException pe)
    {
      releaseConnection(conn);
      throw pe;
    }
    catch (IOException ie)
    {
      releaseConnection(conn);
      throw ie;
    }
    catch (PortletNotFoundException se)
    {
      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(100);
      sb.append("DBPersonalizationManager.create(): Failed to create ");
      sb.append("customizations for: ");
      sb.append(portletRef.toString());

      LogManager.warning(sb.toString(), se);
    }
  }

  public boolean exists(PortletReference portletRef, ProviderUser provUser)
    throws AccessControlException
  {
    boolean exists = false;
    Connection conn = null;

    try
    {
      conn = getConnection();
      exists = exists(portletRef, conn);
      releaseConnection(conn);
    }
    catch (IOException ie)
    {
      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(100);
      sb.append("DBPersonalizationManager.exists(): Failed to determine ");
      sb.append("existence of: ");
      sb.append(portletRef.toString());

      LogManager.warning(sb.toString(), ie);
    }

    return exists;
  }

  public PersonalizationObject read(PortletReference portletRef,
                                    ProviderUser provUser)
    throws PortletNotFoundException, AccessControlException, IOException
  {
    // Get a connection from the pool
    Connection conn = getConnection();
    PersonalizationObject data = null;
    int refType = portletRef.getType();
    // The system default is kept under the default locale
    PortletReference systemRef = new PortletReference(portletRef.getPortletInstance(), null, null);

    try
    {
      // Try and read the customization, falling back to lower reference types
      do
      {
        // Falls back one reference type at a time, using systemRef at type 0. Starting at 2, it
        // tries the user row, then the instance row, then the system row. If all three miss,
        // refType ends at -1, which is the value the failure messages below show.
        data = readDataObject((refType == 0) ? systemRef : portletRef, refType, conn);
      } while (data == null && refType-- > 0);

      releaseConnection(conn);
    }
    catch (Exception e)
    {
      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to read ");
      sb.append("customization for Portlet: ");
      sb.append(portletRef.toString());
      sb.append(" Type: ");
      sb.append(refType);

      LogManager.severe(sb.toString(), e);
      throw new IOException(sb.toString());
    }

    // Did we find any customization?
    if (data == null)
    {
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to locate ");
      sb.append("customization for reference: ");
      sb.append(portletRef.toString());
      sb.append("...creating new customization record");
      LogManager.warning(sb.toString());

      // Create a new substitute object to show user
      Connection conn2 = getConnection();
      try
      {
        // Generate a new empty data object
        data = createDataObject(portletRef, 0);

        // Were we able to write data back to store?
        writeDataObject(data, systemRef, 0, conn2, false);
        releaseConnection(conn2);
      }
      catch (Exception e)
      {
        releaseConnection(conn2);
        // Log any errors encountered writing substitute object
        sb = new SimpleStringBuffer(150);
        sb.append("DBPersonalizationManager: Failed to write ");
        sb.append("substitute default customization for Portlet: ");
        sb.append(portletRef.toString());
        sb.append(" Type: ");
        sb.append(refType);

        LogManager.severe(sb.toString(), e);

        if (e instanceof IOException)
          throw (IOException)e;
        else throw new IOException(sb.toString());
      }
    }

    return data;
  }

  public void write(PortletReference portletRef, PersonalizationObject data,
                    ProviderUser provUser)
    throws IOException, PortletNotFoundException, AccessControlException
  {
    Connection conn = getConnection();

    try
    {
      // Try and write the data object to the database
      writeDataObject(data, portletRef, portletRef.getType(), conn, true);
      //statements are already closed in writeBytes call
      releaseConnection(conn);
    }
    catch (PortletNotFoundException pe)
    {
      releaseConnection(conn);
      throw pe;
    }
    catch (IOException ie)
    {
      releaseConnection(conn);
      throw ie;
    }
    catch (PortletAlreadyExistsException se)
    {
      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to write ");
      sb.append("customization for Portlet: ");
      sb.append(portletRef.toString());

      LogManager.warning(sb.toString(), se);
    }
  }

  public void destroy(PortletReference portletRef, ProviderUser provUser)
    throws PortletNotFoundException, AccessControlException, IOException
  {
    Connection conn = getConnection();
    PreparedStatement stmt = null;

    try
    {
      if (portletRef.isDefault())
      {
        // Trying to delete our own style defaults
        // sql = "DELETE FROM table WHERE...
        stmt = conn.prepareStatement(mDeleteAllSql);
        // prepare WHERE values
        String path = getSearchPrefix(portletRef) + WILDCARD_CHAR;
        // For a default, a search_path prefix such as "12/3/inst1/%" deletes the default and every
        // user's row for that instance, in all locales and data classes.
        stmt.setString(1, STANDARD_PATH_TYPE);
        stmt.setString(2, path);

        stmt.executeUpdate();
      }
      else
      {
        // sql = "DELETE FROM table WHERE...
        String refPath = getReferencePath(portletRef, portletRef.getType());
        // Deletes only the row for this locale and reference path, whatever its data class.
        stmt = prepareSingleWhere(conn, 1, mDeleteSql, portletRef, refPath);

        stmt.executeUpdate();
      }

      conn.commit();
      stmt.close();
      releaseConnection(conn);
    }
    catch (SQLException se)
    {
      try { conn.rollback(); } catch (Exception e) {}
      try { stmt.close(); } catch (Exception e) {}

      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to destroy ");
      sb.append("customization for Portlet: ");
      sb.append(portletRef.toString());

      LogManager.severe(sb.toString(), se);

      throw new IOException(sb.toString());
    }
  }

  public void copy(PortletReference source, PortletReference destination,
                   ProviderUser user)
    throws PortletNotFoundException, AccessControlException, IOException
  {
    Connection conn = getConnection();
    PreparedStatement delstmt = null;
    PreparedStatement selstmt = null;
    PreparedStatement insstmt = null;

    // Setup context for work
    String sourcePath = getReferencePath(source, source.getType());
    String destinationPath = getReferencePath(destination,
                                              destination.getType());
    String defaultPath = getSearchPath(destination);
    source.getLocale();
    boolean isDefault = source.isDefault();

    // Make sure source exists
    if (!exists(source, conn))
    {
      releaseConnection(conn);

      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to locate ");
      sb.append("source customization: ");
      sb.append(source.toString());

      LogManager.severe(sb.toString());

      throw new PortletNotFoundException(sb.toString());
    }

    // Make sure we're copying from the same 'type' of objects
    if (isDefault != destination.isDefault())
    {
      releaseConnection(conn);

      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to copy ");
      sb.append("customization. Source and destination references ");
      sb.append("are not of same type");

      LogManager.severe(sb.toString());

      throw new AccessControlException(sb.toString());
    }

    ResultSet rs = null;
    try
    {
      if (isDefault)
      {
        // Create the delete all customizations for destination
        // sql = "DELETE FROM table WHERE...
        delstmt = prepareMultiWhere(conn, 1, mDeleteMultiSql, destinationPath);

        // Create the select of all customizations from source
        selstmt = prepareMultiValidWhere(conn, 1, mSelectMultiSql, sourcePath);
      }
      else
      {
        // Create the delete any customization for destination
        // sql = "DELETE FROM table WHERE...
        delstmt = prepareSingleWhere(conn, 1, mDeleteSql, source, destinationPath);

        // Create the select a customization from source
        selstmt = prepareSingleValidWhere(conn, 1, mSelectSql, source, sourcePath);

      }

      // DELETE DESTINATION CUSTOMIZATION (even if none)
      delstmt.executeUpdate();

      // Prepare the insert for the destination
      // sql = "INSERT INTO table...
      insstmt = prepareSingleValidWhere(conn, 4, mInsertSql, source, destinationPath);

      // SELECT SOURCE CUSTOMIZATION
      rs = selstmt.executeQuery();
      if (rs.next())
      {
        // If we have any data we have at least one record to write
        if (isDefault)
          insstmt.setString(1, TRUE_STRING);
        else insstmt.setNull(1, Types.VARCHAR);

        // Set default path
        insstmt.setString(2, defaultPath);

        do
        {
          // Insert a copy of each source row
          byte[] buffer = rs.getBytes(1);
          InputStream stream = new ByteArrayInputStream(buffer);
          insstmt.setBinaryStream(3, stream, buffer.length);

          // write locale
          if (isDefault)
            insstmt.setString(5, rs.getString(2));

          insstmt.executeUpdate();

        } while (rs.next());

        conn.commit();
      }

      rs.close();
      selstmt.close();
      delstmt.close();
      insstmt.close();
      releaseConnection(conn);
    }
    catch (SQLException se)
    {
      try { conn.rollback(); } catch (Exception e) {}
      try { rs.close(); } catch (Exception e) {}
      try { selstmt.close(); } catch (Exception e) {}
      try { delstmt.close(); } catch (Exception e) {}
      try { insstmt.close(); } catch (Exception e) {}

      releaseConnection(conn);

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to copy ");
      sb.append("customization from reference: ");
      sb.append(source.toString());
      sb.append(" to reference: ");
      sb.append(destination.toString());

      LogManager.severe(sb.toString(), se);

      throw new IOException(sb.toString());
    }
  }

  public void validate(String context, ValidationError errors)
  {
    // Add own element context information to validation error stack
    context = ValidationError.newContext(context, "DBPersonalizationManager",
                                         null);
    // Let parent validate first
    super.validate(context, errors);

    // Validate our data source path
    if (mDataSourcePath == null)
      errors.addError(context, "Data source location not set", null);

    // Validate that we can get a connection
    try
    {
      Connection conn = getConnection();
      releaseConnection(conn);
    }
    catch (IOException ie)
    {
      errors.addError(context,
                      "Error obtaining connection from data source",
                      mDataSourcePath);
    }
  }


  private void initSqlStatements()
  {
    SimpleStringBuffer sb = new SimpleStringBuffer();

    sb.append("SELECT long_value FROM ");
    sb.append(mTableName);
    sb.append(" ");
    sb.append(SINGLE_VALID_WHERE_CLAUSE);
    mSelectSql = sb.toString();

    sb.setLength(0);
    sb.append("SELECT data_class FROM ");
    sb.append(mTableName);
    sb.append(" ");
    sb.append(SINGLE_WHERE_CLAUSE);
    // FOR UPDATE locks the row until writeDataObject commits or rolls back, so two writers of the
    // same reference cannot both pass the existence check. Only data_class is selected, to compare
    // it with this manager's class.
    sb.append(" FOR UPDATE");
    mSelectLockSql = sb.toString();

    sb.setLength(0);
    sb.append("SELECT long_value, locale FROM ");
    sb.append(mTableName);
    sb.append(" ");
    sb.append(MULTI_VALID_WHERE_CLAUSE);
    mSelectMultiSql = sb.toString();

    sb.setLength(0);
    sb.append("INSERT INTO ");
    sb.append(mTableName);
    sb.append(" (default_flag, search_path, long_value, path_type,");
    // The column order must match how the insert is bound: 1 to 3 by writeBytes and copy, and 4 to
    // 7 by prepareSingleValidWhere starting at 4.
    sb.append(" locale, reference_path, data_class) VALUES (?, ?, ?, ?, ?, ?, ?)");
    mInsertSql = sb.toString();

    sb.setLength(0);
    sb.append("UPDATE ");
    sb.append(mTableName);
    sb.append(" SET default_flag = ?, search_path = ?,");
    // Parameters 1 to 4 are the SET values, so the where values start at 5 (see writeBytes).
    sb.append(" long_value = ?, data_class = ? "); // set last one to data_class
    sb.append(SINGLE_WHERE_CLAUSE);  // where path_type = ... and reference_path = ...
    mUpdateSql = sb.toString();

    sb.setLength(0);
    sb.append("DELETE FROM ");
    sb.append(mTableName);
    sb.append("  ");
    sb.append(SINGLE_WHERE_CLAUSE);
    mDeleteSql = sb.toString();

    sb.setLength(0);
    sb.append("DELETE FROM ");
    sb.append(mTableName);
    sb.append("  ");
    // Matches by search_path prefix only, regardless of locale, reference path or data class.
    sb.append("WHERE path_type = ? AND search_path LIKE ?");
    mDeleteAllSql = sb.toString();

    sb.setLength(0);
    sb.append("DELETE FROM ");
    sb.append(mTableName);
    sb.append("  ");
    sb.append(MULTI_WHERE_CLAUSE);
    mDeleteMultiSql = sb.toString();
  }


  private Connection getConnection()
    throws IOException
  {
    // Get the datasource from the naming context, if needed
    if (mDataSource == null)
    {
      Context ctx = null;
      try
      {
        ctx = new InitialContext();
        mDataSource = (DataSource) ctx.lookup(mDataSourcePath);
      }
      catch (NamingException e)
      {
        SimpleStringBuffer sb = new SimpleStringBuffer(200);
        sb.append("Error obtaining DataSource with path \"");
        sb.append(mDataSourcePath);
        sb.append("\"");

        LogManager.severe(sb.toString());
        throw new IOException(sb.toString());
      }
    }

    // Obtain a connection from the data source
    try
    {
      Connection conn = mDataSource.getConnection();
      // Transactions are committed explicitly
      conn.setAutoCommit(false);
      return conn;
    }
    catch (SQLException se)
    {
      String msg = "DBPersonalizationManager: Failed to obtain db connection";
      LogManager.severe(msg, se);
      throw new IOException(msg);
    }
  }

  // this method just checks the connection back into the pool
  private void releaseConnection(Connection conn)
  {
    try {
      conn.close();
    }
    catch (Exception e) {
      LogManager.warning("DBPPersonalizationManager: Error while releasing database connection", e);
    }
  }

  private void closeStatement(Statement stmt)
  {
    try {
      stmt.close();
    }
    catch (SQLException se) {
      LogManager.warning("DBPersonalizationManager: Error closing statement", se);
    }
  }

  /**
   * Creates a new data object of our configured DataClass from scratch. The
   * newly created object will be configured to use the given portlet
   * reference as its base. The caller is responsible for calling read
   * on to 'load' any pre-existing data.
   * @param portletRef the initial reference
   * @throws IOException if initialization of the new data object failed
   * @return the created data object
   */
  private PersonalizationObject createDataObject(PortletReference portletRef, int refType)
    throws IOException
  {
    PersonalizationObject newData = null;
    try
    {
      // Instantiate an item of the data class type
      newData = (PersonalizationObject)getDataClass().newInstance();
      newData.init(portletRef);
    }
    catch (Exception e)
    {
      // Log any errors encountered from data object constructor
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to create ");
      sb.append("data object for reference: ");
      sb.append(portletRef.toString());
      sb.append(" Dataclass: ");
      sb.append(getDataClass().getName());

      LogManager.severe(sb.toString(), e);
      throw new IOException(sb.toString());
    }

    return newData;
  }

  private String getReferenceSuffix(PortletReference portletRef)
  {
    SimpleStringBuffer sb = new SimpleStringBuffer();

    sb.append(SEPARATOR_CHAR);
    sb.append(portletRef.getInstanceName());
    sb.append(SEPARATOR_CHAR);
    sb.append(portletRef.getPortletId());
    sb.append(SEPARATOR_CHAR);
    sb.append(portletRef.getProviderId());

    return sb.toString();
  }

  /**
   * Creates a path name to the specified portlet reference, providing
   * appropriate reference prefix. Reference prefix will be 'user name'
   * for USER level portlets and nothing for all others.
   * @param portletRef the reference to the customization data
   * @return the full reference string
   */
  private String getReferencePath(PortletReference portletRef, int refType)
  {
    SimpleStringBuffer sb = new SimpleStringBuffer();

    // Only type 2, the user level, is prefixed with the user. For provider 12, portlet 3, instance
    // inst1 and a user whose encoded name is ann, this gives "ann/inst1/3/12"; other types give
    // "/inst1/3/12".
    if (refType == 2)
    {
      // Add explicit reference to the user that has modified
      // this default/instance
      sb.append(HTTPUtils.encodeUTF(portletRef.getUser().getName()));
    }

    sb.append(getReferenceSuffix(portletRef));

    return sb.toString();
  }

  /**
   * Creates a prefix for searching for defaults and instances of a given
   * portlet.
   * @param pi the provider instance of the portlet
   * @param pd the portlet definition of the portlet
   * @return the constructed prefix
   */
  private String getSearchPrefix(ProviderInstance pi, PortletDefinition pd)
  {
    SimpleStringBuffer sb = new SimpleStringBuffer(100);

    sb.append(pi.getProviderId());
    sb.append(SEPARATOR_CHAR);
    sb.append(pd.getId());
    sb.append(SEPARATOR_CHAR);

    return sb.toString();
  }

  /**
   * Creates a prefix for searching for defaults and instances of a given
   * portlet.
   * @param portletRef the portlet reference
   * @return the constructed prefix
   */
  private String getSearchPrefix(PortletReference portletRef)
  {
    SimpleStringBuffer sb = new SimpleStringBuffer(100);

    sb.append(getSearchPrefix(portletRef.getProviderInstance(), portletRef.getPortletDefinition()));
    sb.append(portletRef.getInstanceName());
    sb.append(SEPARATOR_CHAR);

    return sb.toString();
  }

  private String getSearchPath(PortletReference portletRef)
  {
     SimpleStringBuffer sb = new SimpleStringBuffer(getSearchPrefix(portletRef));

    // The search path runs the other way from the reference path, starting at the provider, so
    // prefix deletes can use LIKE. For example, "12/3/inst1/" is a default and "12/3/inst1/ann" is
    // a user row.
    if (!portletRef.isDefault())
      sb.append(HTTPUtils.encodeUTF(portletRef.getUser().getName()));

    return sb.toString();
  }

  /**
   * Writes the given byte array to a path based on the specified
   * reference. The user is responsible for ensuring a call to writeBytes()
   * has a non-user reference type if the provided byte array is not
   * associated with any particular user.
   * @param portletRef the reference
   * @param refType the reference type
   * @param conn the database connection to use
   * @param checkExists if true, the customization must already exist
   * @param bytes the data to write
   * @throws SQLException if write operation fails
   * @throws PortletAlreadyExistsException if a customization
   *         already exists with the reference
   * @throws PortletNotFoundException if checkExists is true and no
   *         valid customization exists with the reference
   */
  private void writeBytes(PortletReference portletRef, int refType,
                          Connection conn, boolean checkExists,
                          byte[] bytes)
    throws SQLException, PortletAlreadyExistsException, PortletNotFoundException
  {
    PreparedStatement checkstmt = null;
    PreparedStatement writestmt = null;
    ResultSet rs = null;

    String refPath = getReferencePath(portletRef, refType);
    try
    {
      // Check for an existing data record, locking the row
      checkstmt = prepareSingleWhere(conn, 1, mSelectLockSql, portletRef, refPath);
      rs = checkstmt.executeQuery();

      // any row exists for this reference
      boolean rowFound = rs.next();
      // a row of our data class exists
      boolean recordFound = false;
      // A row of another data class counts as a row but not a record. With checkExists false it is
      // overwritten through the update; with checkExists true it is refused.
      if (rowFound && rs.getString(1).equals(getDataClass().getName()))
        recordFound = true;

      // Closing everything for searching
      rs.close();
      checkstmt.close();

      // ---------------------------------------------------------
      // we should've found an existing stored state or not...
      if (checkExists)
      {
        if (!recordFound)
        {
          SimpleStringBuffer sb = new SimpleStringBuffer(150);
          sb.append("DBPersonalizationManager: Customization ");
          sb.append("not valid for update: ");
          sb.append(portletRef.toString());
          sb.append(" Expected dataclass: ");
          sb.append(getDataClass().getName());
          LogManager.severe(sb.toString());
          throw new PortletNotFoundException(sb.toString());
        }
      }
      else
      {
        // Should we have already had an entry but didn't expect to?
        if (recordFound)
        {
          SimpleStringBuffer sb = new SimpleStringBuffer(150);
          sb.append("DBPersonalizationManager: Customization ");
          sb.append("found - but not expected: ");
          sb.append(portletRef.toString(refType));
          LogManager.severe(sb.toString());
          throw new PortletAlreadyExistsException();
        }
      }

      // ---------------------------------------------------------
      // prepare/execute insert/update statement

      if (rowFound)
      {
        // update
        //sql = "UPDATE table..."
        // the update also stores the data class name
        writestmt = prepareSingleWhere(conn, 5, mUpdateSql, portletRef, refPath);
        // The update rewrites data_class, so an overwritten row of another class becomes this
        // manager's class.
        writestmt.setString(4, getDataClass().getName());
      }
      else
      {
        //sql = "INSERT INTO table..."
        writestmt = prepareSingleValidWhere(conn, 4, mInsertSql, portletRef, refPath);
      }

      // Set the standard sets of values for both inserts and updates
      // 1st = default flag
      if (portletRef.isDefault())
        writestmt.setString(1, TRUE_STRING);
      else writestmt.setNull(1, Types.VARCHAR);
      // 2nd = search path
      String defaultPath = getSearchPath(portletRef);
      writestmt.setString(2, defaultPath);

      // 3rd = the data blob
      InputStream stream = new ByteArrayInputStream(bytes);
      writestmt.setBinaryStream(3, stream, bytes.length);

      // perform the query
      writestmt.executeUpdate();
      writestmt.close();
    }
    catch (SQLException se)
    {
      try { rs.close(); } catch (Exception e) {}
      try { checkstmt.close(); } catch (Exception e) {}
      try { writestmt.close(); } catch (Exception e) {}

      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to update ");
      sb.append("customization for reference: ");
      sb.append(portletRef.toString());
      LogManager.severe(sb.toString(), se);
      throw se;
    }
  }

  /**
   * Writes the given data object to the database.
   * @param data the object to write
   * @param portletRef the data path to write to
   * @param refType the reference type being written
   * @param conn the database connection to use
   * @param checkExists if true, will not write unless dest already exists
   * @throws PortletAlreadyExistsException if destination exists, but
   *         checkExists = false
   * @throws PortletNotFoundException if destination did not exist, but
   *         checkExists = true
   * @throws IOException if a write error occurs
   */
  private void writeDataObject(PersonalizationObject data, PortletReference portletRef,
                                int refType, Connection conn, boolean checkExists)
    throws PortletAlreadyExistsException, PortletNotFoundException, IOException
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    try
    {
      // Create a copy of the object in memory, then write it
      data.write(stream);
      stream.close();

      // Could be also called for defaults at other levels
      writeBytes(portletRef, refType, conn, checkExists, stream.toByteArray());

      // Try and commit the transaction
      stream = null;
      // The commit also releases the FOR UPDATE lock taken in writeBytes.
      conn.commit();
    }
    catch (Exception e)
    {
      try { stream.close(); } catch (Exception ex) {}
      // The rollback undoes any partial write and releases the row lock.
      try { conn.rollback(); } catch (Exception ex) {}

      // Log any errors encountered from data store
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to write ");
      sb.append("data object to reference: ");
      sb.append(portletRef.toString(refType));

      LogManager.severe(sb.toString(), e);

      // The specific exception types are rethrown so callers can tell the cases apart;
      // SQLException and runtime errors become IOException.
      if (e instanceof PortletAlreadyExistsException)
        throw (PortletAlreadyExistsException)e;
      else if (e instanceof PortletNotFoundException)
        throw (PortletNotFoundException)e;
      else if (e instanceof IOException)
        throw (IOException)e;
      else throw new IOException(sb.toString());
    }
  }

  /**
   * Reads a data object (instance) representing the given portlet reference
   * from the database.
   * Will read Portlet, Instance or User|Instance depending on the
   * refType specified.
   * @param portletRef the reference to the customization data
   * @param refType the type of reference to search for
   * @param conn the database connection to use
   * @throws IOException if the data cannot be read
   * @return a new data object populated from the database, or null if none
   */
  private PersonalizationObject readDataObject(PortletReference portletRef, int refType,
                                             Connection conn)
    throws IOException
  {
    PersonalizationObject data = null;
    InputStream stream = null;
    String refPath = getReferencePath(portletRef, refType);

    PreparedStatement statement = null;
    ResultSet rs = null;
    try
    {
      statement = prepareSingleValidWhere(conn, 1, mSelectSql, portletRef, refPath);
      rs = statement.executeQuery();

      // Only the first matching row is read.
      if (rs.next())
      {
        // Create a new empty data object to read into
        stream = rs.getBinaryStream(1);
        // The object is initialised with the reference passed in, which is systemRef when read
        // falls back to type 0.
        data = createDataObject(portletRef, refType);
        data.read(stream);
        stream.close();
      }

      rs.close();
      statement.close();
    }
    catch (Exception e)
    {
      if (stream != null)
        try { stream.close(); } catch (Exception ex) {}
      try { rs.close(); } catch (Exception ex) {}
      try { statement.close(); } catch (Exception ex) {}

      // Log any errors encountered from database
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to read ");
      sb.append("data object for reference: ");
      sb.append(portletRef.toString());
      LogManager.severe(sb.toString(), e);
      throw new IOException(sb.toString());
    }
    return data;
  }

  /**
   * Checks the database for existence of a personalization
   * object matching the given provider instance, portlet id
   * and instance name from the specified reference.
   *
   * @param portletRef the portlet reference to check existence of
   * @param conn the connection to use
   * @throws IOException if database access error occurs
   * @return true if found, false if not
   */
  private boolean exists(PortletReference portletRef, Connection conn)
    throws IOException
  {
    PreparedStatement stmt = null;
    String refPath = getReferencePath(portletRef, portletRef.getType());

    ResultSet rs = null;

    // Grab the rows for this portlet only and see if we've got any
    try
    {
      String sql = mSelectSql;
      // Only rows of this data class in the reference's locale count as existing.
      stmt = prepareSingleValidWhere(conn, 1, sql, portletRef, refPath);

      rs = stmt.executeQuery();
      boolean found = rs.next();
      rs.close();
      stmt.close();
      return found;
    }
    catch (SQLException e)
    {
      try { rs.close(); } catch (Exception ex) {}
      try { stmt.close(); } catch (Exception ex) {}

      // Log any errors encountered from database
      SimpleStringBuffer sb = new SimpleStringBuffer(150);
      sb.append("DBPersonalizationManager: Failed to determine ");
      sb.append("existence for reference path: ");
      sb.append(refPath);
      LogManager.severe(sb.toString(), e);

      throw new IOException(sb.toString());
    }
  }

  /**
   * Prepares a PreparedStatement using the given SQL string.
   * Sets all but the data_class, which is needed for insert and update statements
   */
  private PreparedStatement prepareSingleWhere(Connection conn, int startIndex,
      String sql, PortletReference portletRef, String refPath)
        throws SQLException
  {
    //sql = "... WHERE path_type = ? AND locale = ? AND reference_path = ? ..."
    PreparedStatement statement = conn.prepareStatement(sql);

    // startIndex lets the same where values follow other parameters: 1 for a select or delete, 5
    // after the update's SET values, and 4 where they fill the insert's VALUES.
    int index = startIndex;
    statement.setString(index++, STANDARD_PATH_TYPE);
    // The reference's language path is what is stored in the locale column.
    statement.setString(index++, portletRef.getLanguagePath());
    statement.setString(index++, refPath);

    return statement;
  }

  /**
   * Prepares a PreparedStatement using the specified SQL string.
   * Will set all fields needed to make unique id for a customization.
   */
  private PreparedStatement prepareSingleValidWhere(Connection conn, int startIndex, String sql,
      PortletReference portletRef, String refPath)
        throws SQLException
  {
    //sql = "... WHERE path_type = ? AND locale = ? AND reference_path = ? AND data_class = ? ..."
    PreparedStatement statement = conn.prepareStatement(sql);

    int index = startIndex;
    statement.setString(index++, STANDARD_PATH_TYPE);
    statement.setString(index++, portletRef.getLanguagePath());
    statement.setString(index++, refPath);
    statement.setString(index++, getDataClass().getName());

    return statement;
  }

  /**
   * Prepares a PreparedStatement using the given SQL string.
   * Sets all but the data_class
   */
  private PreparedStatement prepareMultiWhere(Connection conn, int startIndex,
      String sql, String refPath)
        throws SQLException
  {
    //sql = "... WHERE path_type = ? AND default_flag = 'Y' AND reference_path = ? ..."
    PreparedStatement statement = conn.prepareStatement(sql);

    int index = startIndex;
    statement.setString(index++, STANDARD_PATH_TYPE);
    statement.setString(index++, refPath);

    return statement;
  }

  /**
   * Prepares a PreparedStatement using the given SQL string.
   * Will set all fields needed to make unique id for a customization.
   */
  private PreparedStatement prepareMultiValidWhere(Connection conn, int startIndex,
      String sql, String refPath)
        throws SQLException
  {
    //sql = "... WHERE path_type = ? AND default_flag = 'Y' AND reference_path = ? AND data_class = ? ..."
    PreparedStatement statement = conn.prepareStatement(sql);

    int index = startIndex;
    statement.setString(index++, STANDARD_PATH_TYPE);
    statement.setString(index++, refPath);
    statement.setString(index++, getDataClass().getName());

    return statement;
  }

}
