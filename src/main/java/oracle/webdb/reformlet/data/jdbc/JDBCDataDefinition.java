package oracle.webdb.reformlet.data.jdbc;

import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.DefaultPortletInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.webdb.reformlet.Reformlet;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.Utility;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.api.data.DefaultResultSetMetaData;
import oracle.webdb.reformlet.data.BaseDataDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.reformlet.util.ProviderSaveUtils;

/**
 * Reformlet's JDBC data definition.
 * Holds the SQL query, its bind variables and the settings needed to
 * connect to the database, and creates the data context for the
 * Reformlet data framework.
 */

public class JDBCDataDefinition extends BaseDataDefinition
                                  implements DataSourceDefinition
{
   // general JDBCDataDefinition/DataSourceDefinition attributes
   public static final String ATTR_QUERY_STRING = "queryString";
   public static final String ATTR_BIND_VARIABLE = "bindVariable";
   public static final String ATTR_DATASOURCE_NAME = "dataSourceName";
   public static final String ATTR_USERNAME = "userName";
   public static final String ATTR_PASSWORD = "password";
   public static final String ATTR_CONN_URL = "connURL";
   public static final String ATTR_DRIVER_NAME = "driverName";
   public static final String ATTR_CONN_TYPE = "connType";
   public static final String ATTR_CONN_TYPE_DBURL = "DBURL";
   public static final String ATTR_CONN_TYPE_DATASOURCE = "DATASOURCE";

   // admin page parameters
   public static final String ATTR_DRIVER_INFO = "driverInfo";
   public static final String ATTR_NO_OF_ROWS_PARAM = "noOfRowsParam";
   public static final String ATTR_CONN_POOL_SIZE = "connPoolSize";

   // Version 
    private static final String ATTR_VERSION    =  "version";
	
   private final static String VERSION_NUMBER = "1.0";

   private String mName;
   private String mQueryString;
   /**
    * This map is keyed by bind variable name and holds BindVariable objects.
    */
   private Map mBindVariableMap = new HashMap();
   private String mDataSourceName;
   private String mUserName;
   private String mPassword;
   private String mConnURL = "";
   private String mDriverName;
   /**
    * This default equals ATTR_CONN_TYPE_DBURL. It is only stored and written out; the connection
    * mode itself comes from the driver map.
    */
   private String mConnType = "DBURL";
   private Map mDriverInfoMap = new HashMap();
   private Map mDataSourcesMap = new HashMap();
   private ResultSetMetaData mResultSetMetaData;
   private String mVersion = "1.0";

   // error codes reported for a stale connection (OCI8 and thin drivers)
   private int JDBC_OCI8_CONNECTION_ERR = 3113;
   private int JDBC_THIN_CONNECTION_ERR = 17410;


   /**
    * Default constructor
    */
   public JDBCDataDefinition(){}

   /**
    * The method obtains the meta data (columns) of the query
    * @param po The Respsonse personalization object
    * @param session map of session and globalization variables
    * @return {@link ResultSetMetaData} Resultset meta data object
    * @throws ReformletException
    */
    public ResultSetMetaData getMetaData(ReformletPersonalizationObject po, Map session) throws ReformletException
    {
       JDBCQueryHandler queryHandler = null;
       ArrayList bindVariableValues = null;
       Connection conn = null;
       String queryString = null;
       
       try {
	       // A null po becomes a plain Exception, so the caller receives it wrapped as
	       // UnableToParseJDBCQuery.
	       if (po == null) {
	  	 	throw new Exception ("Persoanlization Object is Null");
	       }

	       conn = getConnection(po, session);
	       queryString = getQueryString(po);

              // establish that all query bind variables have values
              queryHandler = new JDBCQueryHandler(queryString, conn);
              List allBindVariables = queryHandler.getBindVariables();
              bindVariableValues = new ArrayList();
              
              for(int i=0, length=allBindVariables.size(); i < length; i++)
              {
                 // if the external parameter, based on the bind variable name,
                 // does not exist, populate it with an empty string
                 String bindVarValue = getBindVariableValue(po, (String)allBindVariables.get(i));
                 
                 // A missing value is bound as an empty string, so every bind variable gets an
                 // entry. Only non-null values go through session substitution.
                 if(null == bindVarValue)
                 {
                        bindVarValue = "";
                 }
                 else
                 {
                    bindVarValue = Utility.substituteParamValue(bindVarValue, session);
                 }
                 // Value i belongs to bind variable i in the handler's order, so the list must
                 // stay aligned with allBindVariables.
                 bindVariableValues.add(i, bindVarValue);
              }

              return JDBCUtils.getMetaData(this, conn, queryString, session, bindVariableValues); 

	} catch(ReformletException re) {
	   LogManager.severe(re.getMessage(), re);
	   //check if the exception is a SQLException
	   //if yes then check if it is because of a stale connection
	   if(re.getOrigException() instanceof SQLException) {
	     int err = ((SQLException)re.getOrigException()).getErrorCode();
	     if (err == JDBC_OCI8_CONNECTION_ERR ||
		 err == JDBC_THIN_CONNECTION_ERR) {
	       try {
		 LogManager.debug("JDBCDatadefinition.getMetaData trying to reconnect");
		 // The reconnect reassigns conn, so the finally block closes whichever connection was
		 // opened last. The retry runs once and reuses the query string and bind values from the
		 // first attempt.
		 conn = getConnection(po, session);
		 LogManager.debug("JDBCDatadefinition.getMetaData reconnect succeeded");
		 return JDBCUtils.getMetaData(this, conn, queryString, session, bindVariableValues);
	       } catch (Exception ex) {
		 LogManager.debug("JDBCDatadefinition.getMetaData reconnect failed");
                 LogManager.severe(ex.getMessage(), ex);
                 throw new ReformletException(ex, "UnableToGetJDBCConnection", ex.getLocalizedMessage());
	       }
	     } else {
		 throw re;
	     }
	   } else {
	       throw re;
	   }
	} catch (Exception e) {
            LogManager.severe(e.getMessage(), e);
            throw new ReformletException(e, "UnableToParseJDBCQuery", e.getLocalizedMessage());
	} finally {
	    JDBCUtils.closeConnection(conn);
	}
    }
	
    /**
    * The method creates the context handle for the data results
    * @param po The Respsonse personalization object
    * @param session map of session and globalization variables
    * @param request current PortletRenderRequest request
    * @return {@link DataSourceContext} DataSourceContext interface to the JDBC ResultSet data
    * @throws ReformletException
    */
    public DataSourceContext createContext(ReformletPersonalizationObject po, Map session, PortletRenderRequest request) throws ReformletException
    {
       // init some runtime attributes for the provider (from those passed into the session...)
       if(null == po)
       {
          // A null po is replaced by an empty object, so every lookup falls back to the
          // definition's own values.
          po = new ReformletPersonalizationObject();
       }
       // This runs before any personalization lookups below.
       prepareRunTime(po, session, request);

       JDBCQueryHandler queryHandler = null;
       Connection conn = null;

       try
       {
          String queryString = getQueryString(po);

          // On success this connection is not closed here; it goes to JDBCData at the end. Only
          // the outer catch closes it on failure.
          conn = getConnection(po, session);

          // establish that all query bind variables have values
          queryHandler = new JDBCQueryHandler(queryString, conn);
          List allBindVariables = queryHandler.getBindVariables();
          ArrayList bindVariableValues = new ArrayList();
          
          // This loop follows the same rules as in getMetaData: one value per bind variable, in
          // order, with "" for a missing value.
          for(int i=0, length=allBindVariables.size(); i < length; i++)
          {
             // if the external parameter, based on the bind variable name,
             // does not exist, populate it with an empty string
             String bindVarValue = getBindVariableValue(po, (String)allBindVariables.get(i));
             
             if(null == bindVarValue)
             {
                    bindVarValue = "";
             }
             else
             {
                bindVarValue = Utility.substituteParamValue(bindVarValue, session);
             }
             bindVariableValues.add(i, bindVarValue);
          }
          
          // Now execute the query to get the results
          LogManager.debug("JDBCDatadefinition.createContext Bind Variables : ");
          LogManager.debug(allBindVariables.toString() );
          LogManager.debug(bindVariableValues.toString() );
	  ResultSet resultSet = null;
	  ResultSetMetaData metaData = null;
	  try {
	    resultSet = JDBCUtils.executeQuery(this, conn, queryString, session, bindVariableValues);
	    metaData =  resultSet.getMetaData();  
	  } catch (ReformletException re) {
	    LogManager.severe(re.getMessage(), re);
	    //check if the exception is a SQLException
	    //if yes then check if it is because of a stale connection
	    if(re.getOrigException() instanceof SQLException) {
	      int err = ((SQLException)re.getOrigException()).getErrorCode();
	      if (err == JDBC_OCI8_CONNECTION_ERR ||
		 err == JDBC_THIN_CONNECTION_ERR) {
		try {
		  LogManager.debug("JDBCDatadefinition.createContext trying to reconnect");
		  conn = getConnection(po, session);
		  LogManager.debug("JDBCDatadefinition.createContext reconnect succeeded");
		  // After a reconnect the new connection replaces conn, so JDBCData and the failure path
		  // both use it.
		  resultSet = JDBCUtils.executeQuery(this, conn, queryString, session, bindVariableValues);
		  metaData =  resultSet.getMetaData();  
		} catch (Exception ex) {
		  LogManager.debug("JDBCDatadefinition.createContext reconnect failed");
		  // The rethrown exception reaches the outer catch, which logs it, closes the connection
		  // in use and wraps it as DataExecuteError.
		  throw ex;
		}
	      } else {
		  throw re;
	      }
	    } else {
	      throw re;
	    }
	  } catch (Exception e) {
	    throw e;
	  }

          // Recreate the meta data object from the result set's meta data
	  DefaultResultSetMetaData drsmd = new DefaultResultSetMetaData();
          // If the driver returns no metadata, drsmd stays with no columns set and JDBCData is
          // still built.
          if(metaData != null)
          {
	     int colCount = metaData.getColumnCount();
	     String[] names = new String[colCount];
	     String[] labels = new String[colCount];
	     int[] types = new int[colCount];
	     int[] prec = new int[colCount];
	     int[] scale = new int[colCount];
	     int[] size = new int[colCount];
	     
	     // JDBC column positions are 1-based and the arrays are 0-based. With 3 columns, positions
	     // 1..3 fill indexes 0..2.
	     for (int pos = 1; pos <= colCount; pos++) {
                String labelStr = metaData.getColumnLabel(pos);
	        labels[pos-1] = labelStr;
	        // Names are taken from the column label rather than getColumnName, so query aliases
	        // become the column names.
	        names[pos-1] = labelStr;
	        types[pos-1] = metaData.getColumnType(pos);
	        prec[pos-1] = metaData.getPrecision(pos);
	        scale[pos-1] = metaData.getScale(pos);
	        size[pos-1] = metaData.getColumnDisplaySize(pos);
	     }
	     drsmd.setNames(names);
	     drsmd.setLabels(labels);
	     drsmd.setTypes(types);
	     drsmd.setPrecisions(prec);
	     drsmd.setScales(scale);
	     drsmd.setDisplaySizes(size);
	     // This is called only after every array has been set.
	     drsmd.makeValidColumnNames();
	  }

	  JDBCData jdbcData = new JDBCData(conn, drsmd, this);
	  // The result set is handed over open. It is never closed in this method.
	  jdbcData.setData(resultSet);
	  return jdbcData;
       } catch (Exception e) {
	     LogManager.severe(e.getMessage(),e);
	     JDBCUtils.closeConnection(conn);
	     throw new ReformletException(e, "DataExecuteError", e.getLocalizedMessage());
       }
    }

    /**
     * This method removes the DataSource from the pool.
     * 
     * @param defn the DefaultPortletInstance object
     * @param po the stored personalization for this provider
     * @exception Exception exception thrown when releasing the data source
     */
    public void deregister(DefaultPortletInstance defn, ReformletPersonalizationObject po) throws Exception {
      // The cache entry is keyed by the portlet instance name, and po is not used.
      ReformletJDBCConnectionCache.releaseDataSource(defn.getInstanceName());
    }

    /**
     * The method returns whether this is a custom data source.
     * @return boolean Default is false
     */
    public boolean isCustomDataSource() { return false; }

    /**
     * Called when this data source is no longer needed. Deregistration 
     * of the data source is done separately. This implementation does nothing.
     * @see #deregister 
     */
     public void dispose() {}

     public String getCustomizedName(String attributeName)
     {
        // The key is the base name, "_" and the attribute. For example, name "emp" and attribute
        // "queryString" give "Reformlet_JDBCDataDefinition_emp_queryString". A null name is
        // concatenated as "null".
        return getBaseName() + "_" + attributeName;
     }

    /**
     * Retrieves all parameters for this data definition.
     *
     * @param po The stored personalization for this provider
     * @return an array of Strings containing all the parameters' names.
     * @throws ReformletException
     */
    public String[] getParameters(ReformletPersonalizationObject po) throws ReformletException
    {
        Reformlet.checkTrue(po != null);

        String queryStr = getQueryString(po);
        // Parameters are parsed by Utility and are distinct from the bind variables that
        // JDBCQueryHandler reports.
        List vars = Utility.getParamList(queryStr);
        String[] arr = new String[vars.size()];
        int i = 0;
        for(int j = 0, numVars = vars.size(); j < numVars; j++ )
          arr[i++] = (String)vars.get(j);
        return arr;
    }

   /**
    * Retrieves the names of all bind variables for this data definition.
    *
    * @param po The stored personalization for this provider
    * @return an array of Strings containing all the bind variables'
    *         names.
    * @throws ReformletException
    */
    public String[] getBindVariables(ReformletPersonalizationObject po) throws ReformletException
    {
	    Reformlet.checkTrue(po != null);

	    // use the query handler to be sure to get the bind variable names 
	    String queryStr = getQueryString(po);
	    // This constructor takes no connection, so the names are parsed without touching the
	    // database.
	    JDBCQueryHandler queryHandler = new JDBCQueryHandler(queryStr);
	    List allBindVariables = queryHandler.getBindVariables();

	    String[] arr = new String[allBindVariables.size()];
	    int i = 0; 
	    for (int j = 0, numVars = allBindVariables.size(); j < numVars; j++) {
		    arr[i++] = (String)allBindVariables.get(j);
	    }
	    return arr;
    }


    /**
     * The name of this data definition
     */ 
    public void setName(String name) { mName = name; }
    public void setName(ReformletPersonalizationObject po, String name) { setName(name); }
    public String  getName(ReformletPersonalizationObject po) { return getName(); }
    public String  getName() { return mName; }

    /**
     * Sets the version value
     */
    public void setVersion(String version) throws ReformletException
    {
        mVersion = version;
    }

    /**
     * Sets the version value; the personalization object is not used
     * @param version The version value to be stored in the JDBCDataDefinition object
     */
    public void setVersion(ReformletPersonalizationObject po, String version) throws ReformletException
    {
        setVersion(version);
    }

    /**
     * Returns the version attribue
     * @return the version string
     * @param po the personalization object (not used)
     */
    public String getVersion(ReformletPersonalizationObject po) throws ReformletException
    {
	return getVersion();
    }

    /**
     * Returns the version attribute
     * @return String the version string
     */
    protected String getVersion()
    {
        return VERSION_NUMBER;
    }

    /**
     * Sets the SQL query
     * @param queryString
     */
    public void setQueryString(String queryString) { mQueryString = queryString; }

    /**
     * Sets the SQL query in the personalization object
     * @param po Response personalization object
     * @param queryStr The query string for JDBC data provider
     * @exception ReformletException the Reformlet exception
     */
    public void setQueryString(ReformletPersonalizationObject po, String queryStr) throws ReformletException
    {
      Reformlet.checkTrue(po != null);
      po.putString(getCustomizedName(ATTR_QUERY_STRING), queryStr);
    }

    /**
     * Returns the SQL query
     * @param po the respsonse personalization object
     * @return The query string for JDBC data provider
     * @exception ReformletException the Reformlet exception
     */
    public String getQueryString(ReformletPersonalizationObject po) throws ReformletException
    {
      //obligatory: Reformlet.check...(po != null...)
      Reformlet.checkTrue(po != null);

      // overriden string
      String queryStr = po.getString(getCustomizedName(ATTR_QUERY_STRING));
      // Only null falls back to the base query. An empty string stored in po is returned as the
      // query.
      if(null == queryStr)
      {
         // Base query string
         queryStr = getQueryString();
      }
      return  queryStr;
    }

    /**
     * Return base query string independent of POs
     * @return the query string as defined in the dataDefinition
     * @throws ReformletException
     */
    public String getQueryString() throws ReformletException
    {
      return mQueryString;
    }

    /**
     * This method will add a new BindVariable object to the hashMap.
     * @param bindVariable The object of the BindVariable
     * @throws NodeHandlerException
     */
    public void addBindVariable(Object bindVariable) throws NodeHandlerException{
        if(bindVariable instanceof BindVariable)
            addBindVariable((BindVariable)bindVariable);
        else
            throw new NodeHandlerException("Object is not instance of  BindVariable");
    }

    /**
     * Add an BindVariable object to the map.
     *
     * @param bindVar The BindVariable object to add
     */
    public void addBindVariable(BindVariable bindVar) throws NodeHandlerException
    {
        try{
            // A second bind variable with the same name replaces the first.
            mBindVariableMap.put(bindVar.getName(), bindVar);

        }
        catch(ReformletException re){
            throw new NodeHandlerException(re);
        }
    }

    /**
    * This method returns the value of the bind variable if in the personalization, otherwise will default to the data definition value
    * @param bindVarName The name of the bind variable as declared in the BindVariable hashMap
    * @param po The respsonse personalization object
    * @return The value of the bind variable
    * @exception ReformletException the Reformlet exception
    */
    public String getBindVariableValue(ReformletPersonalizationObject po, String bindVarName) throws ReformletException
    {
      //obligatory: Reformlet.check...(po != null...)
      Reformlet.checkTrue(po != null);

      // overriden string
      String bindVarValue = po.getString(getCustomizedName(bindVarName));
      // An override is used whenever it is non-null, including an empty string. Otherwise the
      // value declared in the definition is used.
      if(null == bindVarValue)
      {
         // Base bind variable value
         bindVarValue = getBindVariableValue(bindVarName);
      }
      return  bindVarValue;
    }

   /**
    * This method returns the value of the bind variable as in the hashmap or null if that key does not exists.
    * @param bindVarName The name of the bind variable as declared in the BindVariable hashMap
    * @return The value of the bind variable
    * @exception ReformletException the Reformlet exception
    */
    public String getBindVariableValue(String bindVarName) throws ReformletException{
       // This returns null for an undeclared name, and also when the declared BindVariable has a
       // null value.
       if (mBindVariableMap.containsKey(bindVarName)) 
                return ((BindVariable)mBindVariableMap.get(bindVarName)).getValue();
        
            else return null;
    }

    /**
     * Returns the connection pool size for the given driver
     */
    public int getConnPoolSize(String driverName) throws ReformletException
    {
    	// If the driverName is not set, use the default pool size.

    	if (driverName == null)
		return getConnPoolSize();

	JDBCDriverInfo jdbcDriverInfo = getDriverInfo(driverName);
	if (jdbcDriverInfo == null)
		return getConnPoolSize();

	return jdbcDriverInfo.getConnPoolSize();
    }


    /**
     * Returns the default connection pool size
     */
    public int getConnPoolSize() throws ReformletException { return 1; }

    /**
     * Sets the connection type Either DBURL or DATASOURCE
     */
    public void setConnType(String type) throws ReformletException { mConnType = type; }

    /**
     * Returns the connection type Either DBURL or DATASOURCE
     */
    public String getConnType() { return mConnType; }

	 /**
     * The name of the data source to be used by the Reformlet
     */ 
    public void setDataSourceName(ReformletPersonalizationObject po, String name) throws ReformletException
    {
      Reformlet.checkTrue(po != null);
      po.putString(getCustomizedName(ATTR_DATASOURCE_NAME), name);
    }

    public void setDataSourceName(String name) { mDataSourceName = name; }
    public String getDataSourceName(ReformletPersonalizationObject po) throws ReformletException
    {
      // Obligatory: Reformlet.checkTrue(po != null...)
      Reformlet.checkTrue(po != null);
      // overriden string
      String dataSourceName = po.getString(getCustomizedName(ATTR_DATASOURCE_NAME));
      if(null == dataSourceName)
      {
         dataSourceName = getDataSourceName();
      }
      return dataSourceName;
    }
    public String getDataSourceName() { return mDataSourceName; }

    /**
     * Sets the user name for establishing database connection
     */
    public void setUserName(String name) { mUserName = name; }
    public String getUserName() throws ReformletException {return mUserName;}

    /**
     * Sets the password for establishing database connection
     */
    public void setPassword(String pass) { mPassword = pass; }
    public String getPassword() { return mPassword; }

    /**
     * Sets the connection URL for establishing database connection
     */
    public void setConnURL(String url) { mConnURL = url; }
    public String getConnURL() { return mConnURL; }

    /**
     * Sets the name of the driver used to establish the database connection
     */
    public void setDriverName(String name) { mDriverName = name; }
    public String getDriverName() { return mDriverName; }

    /**
     * Add an JDBCDriverInfo object to the map
     *
     * @param driverInfo The JDBCDriverInfo object to be added
     */
    public void addDriverInfo(Object driverInfo) throws NodeHandlerException {
      if( driverInfo instanceof JDBCDriverInfo)
          addDriverInfo((JDBCDriverInfo)driverInfo);
      else
          throw new NodeHandlerException("Object is not instance of  JDBCDriverInfo");
    }

    /**
     * Add an JDBCDriverInfo object to the map
     *
     * @param driverInfo The JDBCDriverInfo object to be added
     */
    public void addDriverInfo(JDBCDriverInfo driverInfo) {
	    // A second driver info with the same name replaces the first.
	    mDriverInfoMap.put(driverInfo.getName(), driverInfo);
    }

    /**
     * This method returns the JDBC Driver info based on the driver name
     * @param driverName The name of the driver
     * @return {@link JDBCDriverInfo} Driver info object associated with the driver name
     */
    public JDBCDriverInfo getDriverInfo(String driverName) {
	    if (mDriverInfoMap.containsKey(driverName))
		    return (JDBCDriverInfo)mDriverInfoMap.get(driverName);
	    else
		    return null;
    }

    /**
     * Returns the Drivers map.
     *
     * @return map
     * @exception ReformletException
     */
    public Map getDrivers() throws ReformletException 
    {
	    return mDriverInfoMap;
    } 

    /**
     * This function returns the available drivers managed by the data definition,
     * excluding the J2EE data source entry
     * @return A string array of the JDBC driver names available
     */
     public String[] getDriverNames()
     {
          // A copy is taken so that removing the data source entry leaves mDriverInfoMap intact.
          // The name order follows HashMap iteration and is unspecified.
          HashMap driverInfoMap = new HashMap(mDriverInfoMap);
          driverInfoMap.remove("j2eeDataSource");
          String[] arr = new String[driverInfoMap.size()];

	  return (String[])driverInfoMap.keySet().toArray(arr);
     }
    
    /**
     * This method returns true if a J2EE data source driver entry is configured
     * @return boolean
     */
     public boolean isDataSourceConfigured() {
        // The presence of this entry switches getConnection to data source mode.
        if (mDriverInfoMap.containsKey("j2eeDataSource"))
          return true;
        else
          return false;
     }

    /**
     * Saves Object in the JDBCDataDefinition class to the standard XML format for Reformlets.
     * @param writer The output (destination) stream in which to save the XML definition to
     */
    public void toXML(Writer writer) throws ReformletException   {
        try{

        // The opening tag is written here and closed by hand at the end. Everything in between
        // becomes a child node.
        ProviderSaveUtils.writeNodeWithAttribute(writer,"dataSource","class",this.getClass().getName(),false,false);

        ProviderSaveUtils.writeNode(writer, "name", getName(), true);

        ProviderSaveUtils.writeNode(writer, ATTR_QUERY_STRING, getQueryString(), true);

        // xml the the bindVariables
        HashMap bindVariableMap = new HashMap(mBindVariableMap);
        String[] arr = new String[bindVariableMap.size()];

        String[] array = (String[]) bindVariableMap.keySet().toArray(arr);

        int numKeys = array.length;
        if( numKeys > 0 )
          {
            BindVariable bindVar = null;
            for( int i=0; i < numKeys; i++ )
              {
                bindVar = (BindVariable) mBindVariableMap.get(array[i]);
                if( bindVar != null )
                  {
                    bindVar.toXML(writer);
                  }
              }
          }

        ProviderSaveUtils.writeNode(writer, ATTR_CONN_TYPE, getConnType(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_DATASOURCE_NAME ,getDataSourceName(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_USERNAME, getUserName(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_PASSWORD, getPassword(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_CONN_URL, getConnURL(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_DRIVER_NAME, getDriverName(), false);
        JDBCDriverInfo driverInfo = null;
        // The "j2eeDataSource" entry is left out here because getDriverNames excludes it.
        String[] driverNames = getDriverNames();
        int length = driverNames.length;

        if( length > 0)
          {
            for( int i=0; i < length; i++ )
              {
                driverInfo = getDriverInfo(driverNames[i]);
                if( driverInfo != null )
                  driverInfo.toXML(writer);
              }
          }

        writer.write("</dataSource>");

        writer.flush();
      } catch(Exception e){
       LogManager.severe(Utility.concatenateStrings("Unable to write JDBCDataDefinition. Exception is : ",e.toString()));
       throw new ReformletException(e, "XmlBadSerialize");
      }

    }

    public void toXML(Writer writer, ReformletPersonalizationObject po) throws ReformletException   {
        try{

        ProviderSaveUtils.writeNodeWithAttribute(writer,"dataSource","class",this.getClass().getName(),false,false);

        ProviderSaveUtils.writeNode(writer, "name", getName(po), true);

        // The query and bind values written here are the effective ones for po, overrides
        // included.
        ProviderSaveUtils.writeNode(writer, ATTR_QUERY_STRING, getQueryString(po), true);

        // xml the the bindVariables
        String[] bindVariables = getBindVariables(po);
        int length = bindVariables.length;
        String bindVariableValue = null;
        if (length > 0 ) {
            // One BindVariable is reused for every entry. Its name and value are overwritten
            // before each write.
            BindVariable bindVar = new BindVariable();
            for( int i=0; i < length; i++ ) {
                bindVariableValue = getBindVariableValue(po, bindVariables[i]);
                // Bind variables with no value in either po or the definition are not written.
                if(bindVariableValue != null ){
                    bindVar.setName(bindVariables[i]);
                    bindVar.setValue(bindVariableValue);
                    bindVar.toXML(writer);
                }
            }
        }

        ProviderSaveUtils.writeNode(writer, ATTR_CONN_TYPE, getConnType(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_DATASOURCE_NAME ,getDataSourceName(po), false);

        // The base class output sits between the data source name and the credentials.
        this.saveToXML(writer, po);

        // The connection settings are written from the definition's fields, not from po.
        ProviderSaveUtils.writeNode(writer, ATTR_USERNAME, getUserName(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_PASSWORD, getPassword(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_CONN_URL, getConnURL(), false);
        ProviderSaveUtils.writeNode(writer, ATTR_DRIVER_NAME, getDriverName(), false);

        JDBCDriverInfo driverInfo = null;
        String[] driverNames = getDriverNames();
        length = driverNames.length;
        if( length > 0)
          {
            for( int i=0; i < length; i++ )
              {
                driverInfo = getDriverInfo(driverNames[i]);
                if( driverInfo != null )
                  driverInfo.toXML(writer);
              }
          }

        writer.write("</dataSource>");

        writer.flush();
      } catch(Exception e){
       LogManager.severe(Utility.concatenateStrings("Unable to write JDBCDataDefinition from po. Exception is : ",e.toString()));
       throw new ReformletException(e, "XmlBadSerialize");
      }

    }

   /**
    * This is the main method useful for testing. 
    */
   public static void main(String args[])
   {
      System.out.println("JDBCDataDefintion.main start");
     
      try
      {
	 JDBCDataDefinition jdd = new JDBCDataDefinition();
         String testQueryString = "select * from emp where ##Param1## and  deptno=:department and sal > :salary";

         jdd.setQueryString(testQueryString);

	 jdd.setUserName("sampleuser");
         jdd.setPassword("<password>");

	jdd.setConnURL("dbhost.example:1521:iasdb");
        jdd.setDriverName("oracleThin");

        JDBCDriverInfo driverInfo0 = new JDBCDriverInfo();
        driverInfo0.setName("oracleThin");
        driverInfo0.setSourceDataBase("oracle");
        driverInfo0.setSubProtocol("oracle:thin");
        driverInfo0.setConnectString("mainProtocol:subProtocol:@databaseName");
        driverInfo0.setDriverClassName("oracle.jdbc.driver.OracleDriver");
        driverInfo0.setConnHandlerClass("oracle.webdb.reformlet.data.jdbc.JDBCConnectionHandler");

        jdd.addDriverInfo(driverInfo0);

         // For testing
        ReformletPersonalizationObject po = new ReformletPersonalizationObject();

        JDBCQueryHandler testQueryHandler = new JDBCQueryHandler("select * from emp  where ##Param1## and deptno=:department and sal > :salary");
        List testList = testQueryHandler.getBindVariables();

        for(int i = 0, length = testList.size(); i < length; i++)
        {
            if(((String)testList.get(i)).equalsIgnoreCase("department"))
            {
                // The department override is itself a parameter reference, resolved against the
                // session entry "Param2" when values are bound.
                po.putString(jdd.getCustomizedName((String)testList.get(i)), "##Param2##");
            }
            if(((String)testList.get(i)).equalsIgnoreCase("salary"))
            {
                po.putString(jdd.getCustomizedName((String)testList.get(i)), "1800");
            }
        }
        // end test data

        HashMap session = new HashMap();
	// Session values are stored as String arrays.
	session.put("Param2", new String[] {"20"});
	session.put("Param1", new String[] {"empno > 7700"});

        DataSourceContext ctx = null; 

	java.sql.ResultSetMetaData rsmd = jdd.getMetaData(po, session);
	for(int i=1; i<=rsmd.getColumnCount(); i++) {
	    System.out.print("Column name="+rsmd.getColumnName(i));
	    System.out.println(" type="+rsmd.getColumnType(i));
	}
	    
        ctx = jdd.createContext(po, session, null);

	// The context is executed after metadata was fetched on a separate connection, which
	// getMetaData has already closed.
	java.sql.ResultSet rs = ctx.execute(1,1);
	while(rs.next()) {
	    System.out.println("String ="+rs.getObject(1));	    
	}
        
        ctx.dispose();

        System.out.println("JDBCDataDefintion.main end");
      }
      catch (Exception e)
      {
	 e.printStackTrace();
      }
   }

  /*
   * The method is used to retreive the data based on key from the security map.
   * @param securityMap Policy Group resultant parameters map
   * @param key The name of the key used to retreive the value in the map
   * @return String The value retreived from the resultant parameter map
   */

   private String getDataFromSecurityMap(Map securityMap, String key) {
   // A missing key yields an empty string rather than null, so substituteParamValue always
   // receives a non-null value here.
   String value = "";
	   if(securityMap.containsKey(key)) {
		value = (String)securityMap.get(key); 
	   }
	   return value;
   }


  /*
   * The method generates the base name for the customized attributes
   * @return the base name
   */
   private String getBaseName()
   {
      String baseName = "Reformlet_JDBCDataDefinition_";
      baseName += getName();

      return baseName;
   }

    /**
     * This method establishes a connection to the database based on the declared driver
     *
     * @param po the personalization object
     * @param params map of session and globalization variables
     */
   private Connection getConnection(ReformletPersonalizationObject po, Map params) throws ReformletException {
        String  userName = null;
        String  password = null;
        String  connURL = null;
        String  driverName = null;
        String connType = null;
        String dataSourceName = null;
        String portletInstanceName = null;
        String portalUserName = null;
        Locale ujLocale = null;

       	// An entry named "j2eeDataSource" in the driver map alone selects data source mode.
       	// mConnType is not consulted here.
       	if (isDataSourceConfigured()) {
		connType = ATTR_CONN_TYPE_DATASOURCE;
        	driverName = "j2eeDataSource";
                dataSourceName = (Utility.substituteParamValue(getDataSourceName(po), params));
	} else {
		connType = ATTR_CONN_TYPE_DBURL;

		Map securityMap = null;

		// In DBURL mode the user, password, URL and driver come only from the security map in
		// params, not from the mUserName, mPassword, mConnURL or mDriverName fields. Without that
		// map they all stay null.
		if (params.containsKey("owrs.security.key")) {
			securityMap  = (Map)params.get("owrs.security.key");
		}


		if (securityMap != null) {

                	userName = getDataFromSecurityMap(securityMap,"omniportlet_security_username");
			userName = Utility.substituteParamValue(userName,params);

		        password = getDataFromSecurityMap(securityMap,"omniportlet_security_password");
			password = Utility.substituteParamValue(password,params);

			connURL = getDataFromSecurityMap(securityMap,"omniportlet_jdbc_connection_string");
			connURL = Utility.substituteParamValue(connURL,params);


       			// Unlike the other three values, the driver name is used without parameter
       			// substitution.
       			driverName = getDataFromSecurityMap(securityMap,"omniportlet_jdbc_connection_driver");
		}
	}

	// A null or unknown driver name gives the default pool size of 1.
	int poolSize = getConnPoolSize(driverName);

	// Portlet instance and portal user names passed on with the connection request
	if (params.containsKey("_reformlet_portlet_instance_name_")) {
		portletInstanceName = (String)params.get("_reformlet_portlet_instance_name_");
	}

	if (params.containsKey("_reformlet_portal_user_")) {
		ProviderUser user = null;
		// A value of the wrong type under this key is logged and reported as AssertionFailed.
		try {
			user = (ProviderUser) params.get("_reformlet_portal_user_");
		}
		catch (ClassCastException e) {
			LogManager.severe(Utility.concatenateStrings("Unable to get user info from parameters. Exception is : ", e.toString() ));
		        throw new ReformletException(e, "AssertionFailed");
		}
		if (user != null) {
			portalUserName = user.getName();
		}
	}

	if (params.containsKey("_reformlet_locale_")) {
		ujLocale = (Locale)params.get("_reformlet_locale_");
	}


	// Any value not found above is passed on as null.
	return JDBCUtils.getConnection(this, portletInstanceName, portalUserName, userName, password, connURL, dataSourceName, driverName, connType, poolSize, ujLocale);
    }

}
