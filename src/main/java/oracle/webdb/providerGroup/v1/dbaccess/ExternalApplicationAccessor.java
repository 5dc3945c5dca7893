package oracle.webdb.providerGroup.v1.dbaccess;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.portal.providerGroup.v1.DefaultExternalApplicationMetadata;
import oracle.portal.providerGroup.v1.DefaultFieldNameValue;
import oracle.portal.providerGroup.v1.ExternalApplicationMetadata;
import oracle.portal.providerGroup.v1.FieldNameValue;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Class that can access the external authentication repository.  The
 * state of this class matches that of one record in the repository.
 */
public class ExternalApplicationAccessor extends DatabaseObjectAccessor
{
  private static final String      INVALID_EXTERNAL_APP =
    "ExternalApplicationMetadata has not been set";
    
  private static final String      INVALID_ID = "Id has not been set";
  
  
  private static final String      FIELD_NAME_PARAM_PREFIX = "p_fname";
  private static final String      FIELD_VALUE_PARAM_PREFIX = "p_fval";
  /**
   * Every retrieve binds exactly this many name/value pairs. With 9 they take positions 7 to 24,
   * so changing it moves all of those positions.
   */
  private static final int         MAX_EXTRA_FIELDS = 9;
  
  /**
   * Null until given or retrieved. getExternalApp throws IllegalStateException while it is null.
   */
  private ExternalApplicationMetadata    mExternalApp;
  /**
   * Null until given, inserted or set. getId throws IllegalStateException while it is null.
   */
  private String                   mId;
  
  
  /**
   * Constructs an ExternalApplicationAccessor that contains external 
   * application metadata.
   * 
   * @param conn The database connection.
   * @param externalApp The metadata describing the external application. 
   */
  public ExternalApplicationAccessor(Connection conn, 
    ExternalApplicationMetadata externalApp)
  {
    super(conn);
    mExternalApp = externalApp;
  }
  
  
  /**
   * Constructs an ExternalApplicationAccessor that contains the id of the
   * external application record.
   * 
   * @param conn The database connection.
   * @param id The id of the external application record. 
   */
  public ExternalApplicationAccessor(Connection conn, String id)
  {
    super(conn);
    mId = id;
  }
  
  
  /**
   * Inserts an external application record into the database
   * repository.
   * 
   * A side effect of this method is that the id of the repository record is 
   * set upon return.
   * 
   * @exception SQLException An SQL error occurred when inserting the record
   */
  public void insert() throws SQLException
  {
    // Throws IllegalStateException before any SQL if no metadata is set. That is also why
    // genExtraFieldInParameters can read mExternalApp directly.
    ExternalApplicationMetadata metadata = getExternalApp();
    
    SimpleStringBuffer buffer = new SimpleStringBuffer(400);
    
    buffer.append("BEGIN ");
    buffer.append(
      "wwsso_pstore_ex.pstore_add_application("); 
    buffer.append("  p_appname    => ?,");
    buffer.append(" p_appurl     => ?,");
    buffer.append(" p_userfld    => ?,");
    buffer.append(" p_pwdfld     => ?,");
    buffer.append(" p_authused   => ?,");
    // Application type and logout URL are literals, not placeholders, so they take no bind
    // position.
    buffer.append(" p_apptype    => 'WEB',");
    buffer.append(" p_logout_url => null,");
    // Extra fields are inlined as quoted literals, not placeholders, so p_appid stays the sixth
    // placeholder whatever their count.
    buffer.append(genExtraFieldInParameters());
    buffer.append(" p_appid      => ? ");   // out parameter
    buffer.append(");");
    buffer.append("END;");
    
    Connection conn = getConnection();
    
    CallableStatement callableStatement = conn.prepareCall(buffer.toString());
    
    try
    {
      // Sequentially bind in param objects as found in the above stored proc
      callableStatement.setString(1, metadata.getName());
      // Positions 1 to 5 follow the placeholder order of the call text above. Reordering either
      // side swaps the values sent.
      callableStatement.setString(2, metadata.getLoginURL());
      callableStatement.setString(3, metadata.getUsernameField());
      callableStatement.setString(4, metadata.getPasswordField());
      callableStatement.setString(5, metadata.getAuthenticationType());
        
      // Registers the last out parameter
      callableStatement.registerOutParameter(6, java.sql.Types.VARCHAR);
  
      // Execute the update
      callableStatement.executeUpdate();
    
      // Set the id for the inserted record
      setId(callableStatement.getString(6));
    }
    finally
    {
      // Runs on failure too. The connection itself stays open.
      callableStatement.close();
    }
  }
  
  
  
  /**
   * Retrieves the external application record from the repository.
   * <p>
   * The metadata retrieved can be accessed using getExternalApp().
   * 
   * @exception SQLException An SQL error occurred when retrieving the record.
   */
  public void retrieve() throws SQLException
  {
    // Throws IllegalStateException before any SQL if no id is set.
    String id = getId();
        
    SimpleStringBuffer buffer = new SimpleStringBuffer(400);    
    
    buffer.append("DECLARE ");
    // Receives the outputs not needed. Both p_apptype and p_logout_url write into this one
    // variable.
    buffer.append(" dummy varchar2(1000);");
    buffer.append("BEGIN ");
    buffer.append("wwsso_pstore_ex.pstore_get_app_info("); 
    buffer.append("  p_appid      => ?,");               // in parameter
    buffer.append(" p_app_name   => ?,");               // out parameter
    buffer.append(" p_appurl     => ?,");               // out parameter
    buffer.append(" p_userfield  => ?,");               // out parameter
    buffer.append(" p_pwdfield   => ?,");               // out parameter
    buffer.append(" p_authneeded => ?,");               // out parameter
    // Always MAX_EXTRA_FIELDS placeholder pairs, whatever the record holds. With 9 they take
    // positions 7 to 24.
    buffer.append(genExtraFieldOutParameters());  // out parameters
    buffer.append(" p_apptype    => dummy, ");          // out parameter
      // we ignore this value
    buffer.append(" p_logout_url => dummy ");           // out parameter (ignored)
    buffer.append(" );");
    buffer.append("END;");
    
    
    Connection conn = getConnection();
    
    CallableStatement callableStatement = conn.prepareCall(buffer.toString());

    try
    {
      // Binds the first in parameter
      callableStatement.setString(1, id);
  
      // Bind the out parameters that are not fields names or values
      callableStatement.registerOutParameter(2, java.sql.Types.VARCHAR);
      callableStatement.registerOutParameter(3, java.sql.Types.VARCHAR);
      callableStatement.registerOutParameter(4, java.sql.Types.VARCHAR);
      callableStatement.registerOutParameter(5, java.sql.Types.VARCHAR);
      callableStatement.registerOutParameter(6, java.sql.Types.VARCHAR);
  
      // Start 7 follows the five fixed outputs at 2 to 6. It must equal the position of the first
      // placeholder from genExtraFieldOutParameters.
      bindExtraFieldOutParameters(callableStatement, 7);
      
      // Execute the callable statement
      callableStatement.executeUpdate();
  
      // Read only after execution, from the same start position used to register.
      FieldNameValue [] extraFields = createExtraFields(callableStatement, 7);
          
      // Set the data to the output (from the stored proc above)  
      DefaultExternalApplicationMetadata metadata = new DefaultExternalApplicationMetadata();
      
      metadata.setName(callableStatement.getString(2));
      metadata.setLoginURL(callableStatement.getString(3));
      metadata.setUsernameField(callableStatement.getString(4));
      metadata.setPasswordField(callableStatement.getString(5));
      metadata.setAuthenticationType(callableStatement.getString(6));
      metadata.setExtraFields(extraFields);
          
      // Replaced only after the call and every read succeed. On SQLException the previous metadata
      // stays.
      mExternalApp = metadata;
    }
    finally
    {
      callableStatement.close();
    }
  }


  /**
   * Deletes the external application record from the database
   * repository.
   */
  public void delete() throws SQLException, IllegalStateException
  {
    // Throws IllegalStateException before any SQL if no id is set.
    String id = getId();
    
    PreparedStatement pstmt = getConnection().prepareCall(
      "DECLARE " +
      " dummy number;" +
      "BEGIN " +
      "wwsso_pstore_ex.delete_application(" +
      "  p_appid      => ?," +
      " p_error      => dummy" +
      ");" +
      "END;");

    try
    {
      pstmt.setString(1, id);

      pstmt.executeUpdate();
    }
    finally
    {
      pstmt.close();
    }
  }


  /**
   * Gets the external application metadata that is represented by this object.
   * The meta data does not represent a repository record until the object
   * has been successfully inserted or retrieved from the repository.
   *
   * @return ExternalApplicationMetadata object represented by this accessor.
   * @exception IllegalStateException If the metadata has not been set.
   */
  public ExternalApplicationMetadata getExternalApp() throws IllegalStateException
  {
    if(mExternalApp == null)
      throw new IllegalStateException(INVALID_EXTERNAL_APP);

    return mExternalApp;
  }


  /**
   * Sets the external application metadata to the given value.
   *
   * @param externalApp The metadata used to set the data.
   */
  public void setExternalApp(ExternalApplicationMetadata externalApp)
  {
    ExternalApplicationMetadata original = mExternalApp;
    mExternalApp = externalApp;
  }


  /**
   * Gets the Id of the external application record that is
   * represented by this object.  The id is not set until the
   * record has been successfully inserted, or it was given on construction.
   *
   * @return The id of the external application record
   * @exception IllegalStateException If the id has not been set for this
   *  object.
   */
  public String getId() throws IllegalStateException
  {
    if(mId == null)
      throw new IllegalStateException(INVALID_ID);

    return mId;
  }


  /**
   * Sets the Id of the external application record that is
   * represented by this object.
   *
   * @param id The id to be assigned to this object.
   */
  public void setId(String id)
  {
    mId = id;
  }
  
  
  /**
   * Builds the p_fnameN/p_fvalN arguments as quoted literals, numbered from 1 to match the
   * procedure's argument names. Each ends in ", " so the next argument can follow. Example: one
   * field (a, b) gives "p_fname1 => 'a', p_fval1 => 'b', ".
   */
  private String genExtraFieldInParameters()
  {
    FieldNameValue [] fnvArr = mExternalApp.getExtraFields();
    
    // No extra fields adds no arguments, leaving the fixed ones unchanged.
    if(fnvArr.length == 0)
      return "";
          
    SimpleStringBuffer buffer = new SimpleStringBuffer(200);
       
    // Only the first MAX_EXTRA_FIELDS pairs are sent. Any beyond them are not written.
    for(int i = 1; i <= fnvArr.length && i <= MAX_EXTRA_FIELDS; ++i)
    {
      buffer.append(FIELD_NAME_PARAM_PREFIX);
      buffer.append(Integer.toString(i));
      buffer.append(" => '");
      // Escaping is needed because the text is placed inside a PL/SQL string literal, not bound.
      buffer.append(escapeLiteral(fnvArr[i - 1].getName()));
      buffer.append("', ");
      
      buffer.append(FIELD_VALUE_PARAM_PREFIX);
      buffer.append(Integer.toString(i));
      buffer.append(" => '");
      buffer.append(escapeLiteral(fnvArr[i - 1].getValue()));
      buffer.append("', ");
    }
    
    return buffer.toString();
  }


  // Doubles single quotes so the value stays inside its PL/SQL string literal.
  private static String escapeLiteral(String value)
  {
    // A null value is returned as null, not as an empty string.
    if(value == null)
      return null;

    // Example: O'Brien becomes O''Brien.
    return value.replace("'", "''");
  }
  

  /**
   * Always MAX_EXTRA_FIELDS pairs, name before value. From start s, pair i (from 1) takes s+2(i-1)
   * and s+2(i-1)+1.
   */
  private String genExtraFieldOutParameters()
  {
    SimpleStringBuffer buffer = new SimpleStringBuffer(200);
    
    for(int i = 1; i <= MAX_EXTRA_FIELDS; ++i)
    {
      buffer.append(FIELD_NAME_PARAM_PREFIX);
      buffer.append(Integer.toString(i));
      buffer.append(" => ?, ");
      
      buffer.append(FIELD_VALUE_PARAM_PREFIX);
      buffer.append(Integer.toString(i));
      buffer.append(" => ?, ");
    }
    
    return buffer.toString();
  }
 
  
  /**
   * Registers 2 × MAX_EXTRA_FIELDS VARCHAR outputs in the name-then-value order of
   * genExtraFieldOutParameters. From 7 the last is 24.
   */
  private void bindExtraFieldOutParameters(
    CallableStatement callableStatement, int paramIndex) throws SQLException
  {
    for(int i = 0; i < MAX_EXTRA_FIELDS; ++i)
    {
      callableStatement.registerOutParameter(paramIndex + i * 2, java.sql.Types.VARCHAR);
      callableStatement.registerOutParameter(paramIndex + 1 + i * 2, java.sql.Types.VARCHAR);         
    }    
  }
  
  
  /**
   * Reads pairs in order and stops at the first null name. Later pairs are not read even if set. A
   * value may be null.
   */
  private FieldNameValue []createExtraFields(
    CallableStatement callableStatement, int paramIndex) throws SQLException
  {
    FieldNameValue [] fnvArr = new FieldNameValue[MAX_EXTRA_FIELDS];
    
    boolean allValuesRetrieved = false;
    int paramsRetrieved = paramIndex;
    int count = 0;
    
    for(int i = 0; i < MAX_EXTRA_FIELDS && !allValuesRetrieved; ++i)
    {
      // Retrieve the field name
      String fname = callableStatement.getString(paramsRetrieved++);
      
      // Retrieve the field value
      String fvalue = callableStatement.getString(paramsRetrieved++);
      
      // If field name not found then assume done retrieving values
      if(fname != null)
        fnvArr[count++] = new DefaultFieldNameValue(fname, fvalue);
      else
        allValuesRetrieved = true;
    }
    
    // Trims to the pairs read. The result is empty if the first name is null.
    FieldNameValue [] result = new FieldNameValue[count];
    System.arraycopy(fnvArr, 0, result, 0, count);
    return result;
  }
}
