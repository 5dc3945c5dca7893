package oracle.webdb.reformlet.renderer;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.Reformlet;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.Utility;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.api.el.ELOmniportlet;
import oracle.webdb.reformlet.api.el.ELRow;
import oracle.webdb.reformlet.definition.DataDefinition;
import oracle.webdb.reformlet.definition.DataFieldDefinition;
import oracle.webdb.reformlet.definition.EventDefinition;
import oracle.webdb.reformlet.definition.EventParameterDefinition;
import oracle.webdb.reformlet.definition.LayoutManager;
import oracle.webdb.reformlet.definition.ParameterDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.reformlet.util.URLEncoder;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Description: Stores state needed by renderers. All renderers should store
 * state in this object rather than as instance variables in the specific renderer class.
 */
public class ReformletRenderContext
{

    public static final String CLASS_NAME = "oracle.webdb.reformlet.renderer.ReformletRenderContext";

    /**
     * HttpServletRequest
     */
    private HttpServletRequest mHttpRequest = null;

    /**
     * Array of columns rendered by custom layout
     */
    private String[] mCustomLayoutRenderedCols = null;

    /**
     * Cache of meta data
     */
    private ResultSetMetaData mRsmd = null;

    /**
     * Render request
     */
    private PortletRenderRequest mPortletRenderRequest = null;

    /**
     * List of data objects for this portlet.
     */
    LinkedList mDataList = null;

    /**
     * Renderer performing the rendition.
     */
    private ReformletRenderer mRenderer = null;

    /**
     * Definition of data source.
     */
    private DataSourceDefinition mDataSourceDefinition = null;

    /**
     * Runtime parameters from url.
     */
    private HashMap mParamMap = null;

    /**
     * Customizations values.
     */
    private ReformletPersonalizationObject mCustomizations = null;

    /**
     * Output stream used for rendition.
     */
    private OutputStream mOutputStream = null;

    /**
     * The character writer for the above output stream.
     */
    private OutputStreamWriter mWriter = null;

    /**
     * Portal parameters.
     */
    private HashMap mParameters = null;

    /**
     * Transient data used in executing portlet procedure.
     */
    private HashMap mTransientData = null;

    /**
     * Reference to portlet being rendered.
     */
    private ReformletPortlet mPortlet = null;

    /**
     * Directory on web server to write images.
     */
    private String mImageCacheDir = null;

    /**
     * Url of the image cache.
     * Should correspond 1-to-1 with mImageCacheDir.
     */
    private String mImageCacheUrl = null;

    /**
     * Number of rows rendered in prior executions of this portlet.
     */
    private int mNumOfRowsRendered = 0;

    /**
     * Current expression language row being used for 
     * row specific expressions. It can be null value.
     */
    private ELRow mCurrentELRow = null;

    /**
     * Cached list of column and parameter names.
     */
    private String[] mColumnParamNames = null;

    /**
     * Cached expression language rows.
     */
    private ArrayList mELRowCache = new ArrayList();

    /**
     * Expression language omnibus object.
     * It is created only once and then 
     * cached in render context.
     */
    private ELOmniportlet mELOmniportlet = null;

    /**
     * Holds the current ELRowCount.
     */
    private int mELRowCount = 0;

    /**
     * Holds the current Exception, if any.
     */
    private Exception mCurrentException = null;

    /**
     * Holds the DataSourceContext.
     */
    private DataSourceContext mDsCtx = null;

    /**
     * Number of open table tags.
     */
    private int mNumOfOpenTableTags = 0;

    /**
     * Constructor for render context.
     */
    public ReformletRenderContext(PortletRenderRequest request)
    {
        //discard old references if any
        this.init();
        // init runs first so the request set here is not cleared.
        setPortletRenderRequest(request);
        try {
            mHttpRequest =
                (HttpServletRequest)request.getAttribute("oracle.portal.HttpServletRequest");
            //ping the servlets in WebClipping
            Utility.pingWebClipTestPage(mHttpRequest, false);
        } catch (ReformletException re) {
            // A failed ping is logged and does not stop construction.
            LogManager.severe("ReformletRenderContext : Error in pinging WebClipping Test Page",re);
        }
    }

    /**
     * Get the HttpServletRequest
     * @return HttpServletRequest
     */
    public HttpServletRequest getHttpServletRequest()
    {
        return mHttpRequest;
    }

    /**
     * Push resultset onto stack
     * @param rslt  result set
     * @return void
     */
    public void pushData(ResultSet rslt) throws ReformletException
    {
        if (mDataList == null)
        {
            mDataList = new LinkedList();
        }
        // A null result set is rejected. The list is created on the first push.
        Reformlet.checkTrue(rslt != null);
        mDataList.add(rslt);
    }

    /**
     * Pop resultset from stack.
     * @param rslt result set
     * @return void
     */
    public void popData(ResultSet rslt) throws ReformletException
    {
        Reformlet.checkTrue(mDataList != null);

        //get index of right-most occurrence of ResultSet rslt
        int index = mDataList.lastIndexOf(rslt);
        // Only the most recently pushed result set can be removed. lastIndexOf matches with
        // equals.
        if (index == -1)
        {
            throw new ReformletException(null, "DataObjectNotFount");
        } else if (index != mDataList.size() - 1)
        {
            // Must pop the last inserted Result_Set
            throw new ReformletException(null, "DataObjectMustBeLast");
        } else
        {
            // Remove the data object
            mDataList.remove(index);
        }
    }

    /**
     * Set the rendered columns of the custom layout
     * @param customLayoutRenderedColumns
     * @return void
     * @exception ReformletException
     */
    public void setCustomLayoutRenderedColumns(String[] customLayoutRenderedColumns)
        throws ReformletException
    {
        mCustomLayoutRenderedCols = customLayoutRenderedColumns;
    }

    /**
     * Returns metadata of data source.
     *
     * 1. Try to get the metadata's saved in customizations.
     * 2. Try to retrieve metadata from the content of datasource
     * 3. If datasource does not have any content, return null
     *    for both metadata attempts.
     */
    public ResultSetMetaData getMetaData() throws ReformletException
    {

        if (LogManager.isDebugEnabled())
            LogManager.debug("ReformletRenderContext.getMetaData");

        ResultSetMetaData rsmd = null;

        try {
            // A cached result is returned directly. A null result is never cached, so the next
            // call tries again.
            if (mRsmd != null) {
                if (LogManager.isDebugEnabled())
                    LogManager.debug("ReformletRenderContext.getMetaData:use saved one");
                return mRsmd;
            }

            PortletRenderRequest customizRequest =
                getPortletRenderRequest();
            ReformletPersonalizationObject customizations =
                getCustomizations();
            ReformletDefinition rdef = (ReformletDefinition) getPortlet().getDefinition();
            DataDefinition dd = rdef.getData();

            //get customized metadata
            rsmd = dd.getSavedMetaData(customizRequest, customizations);
            if (LogManager.isDebugEnabled())
                LogManager.debug("ReformletRenderContext.getMetaData:try saved in cust.");


            // Metadata saved with the customizations wins; a runtime describe of the source is
            // used only when none is saved.
            if (rsmd == null) {
                rsmd = dd.getRuntimeMetaData(customizRequest, customizations);

                if (LogManager.isDebugEnabled())
                    LogManager.debug("ReformletRenderContext.getMetaData:runtime describe.");
            }
            
            //cache the rsmd
            mRsmd = rsmd;

        } catch (Exception e) {
            //getMetaData is called by other code,
            //error should not propagate up, simply log it
            LogManager.warning(new SimpleStringBuffer(64)
              .append("Failed to getMetaData:").append(e.toString()).toString());
            // Failures are logged and reported as null, so callers treat the metadata as unknown.
            rsmd = null;
        }

        debugMetaData(rsmd);

        return rsmd;

    }

    private void debugMetaData(ResultSetMetaData rsmd)
    {

        // Does nothing unless debug logging is enabled. Errors while reading the metadata are
        // ignored.
        if (!LogManager.isDebugEnabled())
            return;

        if (rsmd == null) {
            LogManager.debug("metadata is null.");
            return;
        }

        try {
            int cc = rsmd.getColumnCount();
            LogManager.debug("Column count:" + cc);
            // JDBC column indexes start at 1.
            for (int i = 1; i <= cc; i++) {
                LogManager.debug("Column[" + i + "]:" +
                                 rsmd.getColumnName(i) + ":" +
                                 rsmd.getColumnLabel(i) + ":" +
                                 rsmd.getColumnType(i));
            }

        } catch (Exception e) {
            //no need to propagate exception up, debug output only
        }

    }

    /**
     * A helper method which adds a column to rendered cols,
     * make sure the added column contributing to rendering,
     * i.e. the event binded parameter may not refer to a column
     * in data source.
     */
    public void addRenderedColumn(String col,
              HashSet availCols,
              HashSet renderedCols)
        throws ReformletException
    {

        //validate the input
        if (col == null || col.length() == 0)
            return;
        // With no set of available columns, every non-empty name is accepted.
        if (availCols == null) {
            renderedCols.add(col);
            return;
        }

        //check the column by its column name
        if (availCols.contains(col)) {
            renderedCols.add(col);
            return;
        }

        //check the column by its label
        col = this.getColumnByDisplayName(col);
        // A name that is a column label adds the column name it belongs to, not the label.
        if (availCols.contains(col))
            renderedCols.add(col);

    }

    /**
     * Method to get an array of columns referenced for rendition in
     * portlet. This list of columns is generated by examining the
     * portlet's layout style, header, footer, data fields and
     * event parameter bindings.
     * Returns null, meaning all columns are included, if no metadata
     * is available or a custom layout did not report its rendered columns.
     */
    public String[] getRenderedColumns() throws ReformletException
    {

        String[] renderedCols = null;
        try {
            this.getPortletRenderRequest();
            ReformletPersonalizationObject customizations =
                this.getCustomizations();

            //get rendering referenced columns
            ReformletDefinition rdef = (ReformletDefinition) getPortlet().getDefinition();

            //collect column meta data information
            ResultSetMetaData metaData = this.getMetaData();
            HashSet colnames = new HashSet(8);
            if (metaData != null && metaData.getColumnCount() > 0) {
                int cc = metaData.getColumnCount();
                for (int i = 1; i <= cc; i++)
                    colnames.add(metaData.getColumnName(i));
            }

            // Null tells the caller to assume every column may be rendered. This happens when the
            // metadata has no columns or a custom layout reported none.
            if (colnames.size() == 0) {
                //no meta data found, not sure which columns may be
                //rendered, just include all columns
                return null;
            } else {
                HashSet cols = new HashSet(colnames.size());

                //check layout
                if (LayoutManager.is9025Layout(this)) {
		    // For this layout only the text and hyperlink of each data field are scanned.
		    Vector dataFields = rdef.getDataFields();
		    //include columns referenced in data fields
                    for (int col = 0; col < dataFields.size(); col++) {
                        DataFieldDefinition dataFieldDefinition =
                            (DataFieldDefinition) dataFields.get(col);
                        //check text
                        this.findColumnsInLexical(dataFieldDefinition.getText(customizations),
					colnames, cols);
                        //check hyperlink
                        this.findColumnsInLexical(dataFieldDefinition.getHyperlink(customizations),
					   colnames, cols);
                    }

                } else {

                    // A custom layout contributes only the columns it reported through
                    // setCustomLayoutRenderedColumns.
                    String[] customLayoutCols = this.mCustomLayoutRenderedCols;
                    if (customLayoutCols != null) {
                        for (int i = 0; i < customLayoutCols.length; i++)
                            this.addRenderedColumn(customLayoutCols[i], colnames, cols);
                    } else {//custom layout: cols actually rendered is unkown
                        //use all columns because can't predict which columns
                        //are rendered during runtime without running the layout
                        return null;
                    }
                }

                //check heder/footer
                this.findColumnsInLexical(rdef.getHeader().getText(customizations),
				   colnames, cols);
                this.findColumnsInLexical(rdef.getFooter().getText(customizations),
				   colnames, cols);

                //check event bindings
                Vector eventDefinitions = rdef.getEventDefinitions();
                int event_count = eventDefinitions.size();
                for (int eventnum=0;eventnum<event_count;eventnum++) {
                    EventDefinition eventDefinition = (EventDefinition)
                        eventDefinitions.get(eventnum);
                    //check each parameter binding
                    ArrayList params = eventDefinition.getEventParameters();
                    int params_count = params.size();
                    for (int i = 0; i < params_count; i++) {
                        EventParameterDefinition epd =
                            (EventParameterDefinition) params.get(i);
                        // Event bindings count as column references because renderEventUrl
                        // resolves them as ##binding##.
                        String bind = (String) epd.getBinding(customizations);
                        if (bind != null && bind.length() > 0) {
                            this.addRenderedColumn(bind, colnames, cols);
                        }
                    }
                }

                // An empty array, unlike null, means that no column is referenced at all.
                if (cols.size() == 0) {
                    renderedCols = new String[0];
                } else {
                    renderedCols = (String[]) cols.toArray(new String[cols.size()]);
                }

            }

        } catch (Exception e) {
            /**
             * getRenderedColumns is called by other code,error should
             * not propagate up,just log it.
             */
            LogManager.warning(new SimpleStringBuffer(64)
               .append("Failed to find rendered columns:")
               .append(e.toString()).toString());
            // Errors are logged and give null, which callers read as all columns.
            renderedCols = null;
        }

        return renderedCols;

    }

    /**
     * Get value of a column.
     *
     * Looks at data_objects(resultset) in reverse order,
     * stops from loop if a resultset has
     * value for the column. Otherwise, use parameter and transient data values.
     * The columnName is in schemaName.columnName format. When the extra
     * attribute for ResultSetMetaData are properly set, the schemaName
     * of each data object is available in position 0 of ResultSetMetaData.
     */
    public String getColumnValue(String columnName) throws ReformletException
    {

        if (LogManager.isDebugEnabled())
            LogManager.debug("ReformletRenderContext.getColumnValue()");

        // Multiple parameter values are joined with a single space, so ["a","b"] gives "a b".
        Object colValue = this.getColumnValue(columnName, " ");
        if (colValue != null)
            Reformlet.checkTrue(colValue instanceof String);
        return (String) colValue;

    }

    /**
     * This is used to get the column values from a multiselect list.
     */
    public String[] getColumnValueArray(String columnName) throws ReformletException
    {

        if (LogManager.isDebugEnabled())
            LogManager.debug("ReformletRenderContext.getColumnValueArray()");

        // A null delimiter makes the lookup return String[]. A single column or transient value
        // comes back as a one-element array.
        Object colValue = this.getColumnValue(columnName, null);
        if (colValue != null)
            Reformlet.checkTrue(colValue instanceof String[]);
        return (String[]) colValue;

    }

    /**
     * Looks a name up in the pushed result sets, newest first, then in parameters, then in
     * transient data. A non-null delim joins multiple parameter values into one String; a null
     * delim returns String[] instead.
     */
    private Object getColumnValue(String columnName, String delim)
        throws ReformletException
    {

        try {
            String colName = null;
            String tblName = null;
            String colValue = null;
            Reformlet.checkTrue((columnName != null) && !columnName.equals(""));

            /**Indicate multiple values for a column if array return type for param*/
            String[] multipleValues;
            multipleValues = null;

            if (LogManager.isDebugEnabled()) {
                SimpleStringBuffer dbgMsg =
                    new SimpleStringBuffer("ReformletRenderContext.getColumnValue() ").
                    append("- get value of column:").append(columnName).append(" as ");
                if (delim != null) {
                    dbgMsg.append(" flat string");
                } else {
                    dbgMsg.append(" String[]");
                }

                LogManager.debug(dbgMsg.toString());
            }
            boolean foundValueFromResultSet = false;
            //Try to find colValue in data_object
            int dotIndex = columnName.indexOf(".");
            // "T.C" means column C in the result set named T, and ".C" is the same as "C". "T."
            // fails the column check below and surfaces as UnexpectedError.
            if (dotIndex == -1) {
                colName = columnName;
            } else {
                tblName = columnName.substring(0, dotIndex);
                if (tblName.equals("")) {
                    tblName = null;
                }
                colName = columnName.substring(dotIndex + 1, columnName.length());
            }
            Reformlet.checkTrue(tblName == null || !tblName.equals(""));
            Reformlet.checkTrue((colName != null) && !(colName.equals("")));

            LinkedList dataObjectList = this.getDataList();
            if (dataObjectList != null && dataObjectList.size() != 0) {
                // Walks from the most recently pushed result set back to the oldest and stops at
                // the first non-null value.
                for (ListIterator i = dataObjectList.listIterator(dataObjectList.size());
                      colValue == null && i.hasPrevious() && !foundValueFromResultSet;
                     ) {

                    ResultSet rslt = (ResultSet) i.previous();
                    //get column value
                    Reformlet.checkTrue(rslt instanceof ResultSet);
                    //if tblName is specified, make sure have the right resultset
                    String tmp =
                        tblName != null ? (rslt.getMetaData().getSchemaName(0)): null;
                    if (tblName != null && !tblName.equals(tmp))
                        continue;
                    try {
                        // This reads the result set's current row. An SQLException, such as for an
                        // unknown column, counts as not found here, and the next older set is
                        // tried.
                        colValue = rslt.getString(colName);
                    } catch (SQLException sqle) {
                        colValue = null;
                    }
                    if (colValue != null) {
                        foundValueFromResultSet = true;
                    }
                    //if tblName specified,the column must exist in the specified table.
                    if (tblName != null) {
                        // Once a qualified name reaches the result set it names, the search ends
                        // there even if the value is null. Parameters and transient data are then
                        // not consulted.
                        foundValueFromResultSet = true;
                    }
                }
            }

            if (!foundValueFromResultSet) {
                //Try to find colValue in parameter
                String parameterValues[] = getParameterValue(columnName);
                if (parameterValues != null && parameterValues.length > 0){
                    if (delim == null){
	                // As an array, colValue stays null, so the single-value wrapping below is
	                // skipped and transient data is not read.
	                multipleValues = parameterValues;
                    }else {
                        colValue = this.getParameterValue(columnName, delim);
                    }
                    foundValueFromResultSet = true;
                }

                if (!foundValueFromResultSet) {
                    //Try to find colValue in TransientData
	            colValue = this.getTransientDataValue(columnName);
                    if (colValue != null) {
		        if (LogManager.isDebugEnabled()) {
                            SimpleStringBuffer dbgMsg =
                            new SimpleStringBuffer("ReformletRenderContext.getColumnValue() ").
                            append("- transient data:").append(colValue);
                            LogManager.debug(dbgMsg.toString());
		        }
                    }

                }

            } else {
                if (LogManager.isDebugEnabled())
                    LogManager.debug("ReformletRenderContext.getColumnValue() " +
                                             "- don't search for param");
            }
            if (delim != null) {
                return colValue;
            } else {
                //This returns multiple values for a column, if present. If not,
                //the Singular value of the column is returned.
                if (colValue != null) {
                    // This cannot fail, because a parameter array and a single value are never
                    // both set on one lookup.
                    Reformlet.checkTrue(multipleValues == null);
                    multipleValues = new String[1];
                    multipleValues[0] = colValue;
                }
                return multipleValues;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ReformletException(e, "UnexpectedError");
        }
    }

    /**
     * Return column name for given display name.
     *
     * returns null means no match found in metadata.
     */
    private String getColumnByDisplayName(String sColDispName) throws ReformletException
    {

        try {
            String sColName = null;
            ResultSetMetaData rsmd = this.getMetaData();
            if (rsmd != null && rsmd.getColumnCount() > 0) {
                int cc = rsmd.getColumnCount();
                for (int i = 1; i <= cc; i++) {
                    // Labels match ignoring case and the first match wins. With no metadata or no
                    // match, the result is null.
                    if (sColDispName.equalsIgnoreCase(rsmd.getColumnLabel(i))) {
                        return rsmd.getColumnName(i);
                    }
                }
            }

            return sColName;

        } catch (Exception e) {
            e.printStackTrace();
            throw new ReformletException(e, "UnexpectedError");
        }
    }

    /**
     * This method is similar to getRenderedColumns, find all
     * column names referenced as ##name## in pure text format.
     * Each name found is passed to addRenderedColumn, which adds it
     * to renderedCols if it appears in availCols.
     */
    public void findColumnsInLexical(String lexical,
                  HashSet availCols,
                  HashSet renderedCols)
        throws ReformletException
    {

        /**
         * Do nothing if text is null
         */
        if (lexical == null) return;

        int startpos = -1, endpos = -1;
        startpos = lexical.indexOf("##", 0);

        if (startpos != -1) {
            endpos = lexical.indexOf("##", startpos + 2);
        }

        // The text between each pair of ## is taken as a name, so "##A## x ##B##" yields A and B.
        // The search restarts after the closing ##, so it is never reused as an opener, and a
        // trailing unpaired ## is ignored.
        while (startpos != -1 && endpos != -1) {
            String col = lexical.substring(startpos + 2,
                                           endpos);
            // An empty pair such as #### is skipped.
            if (col != null && col.length() > 0) {
                this.addRenderedColumn(col, availCols, renderedCols);
            }
            // Chop off the first tag plus the column and search for next tag
            startpos = lexical.indexOf("##",
					endpos + 2);
            if (startpos != -1) {
                endpos = lexical.indexOf("##",
                                          startpos + 2);
            }
        }
    }

    /**
     * Replace column references with values from data source.
     * E.g. ##col1## is replaced with value from data source.
     * If the column references a parameter value, the parameter
     * is also replaced with its value.
     */
    public String substituteColumnValues(String text,
                      boolean useEncoder,
                      String characterSet)
        throws ReformletException
    {
        return this.substituteColumnValues(text, null, useEncoder, characterSet);
    }

    /**
     * Replace column references with values from data source.
     * E.g. ##col1## is replaced with value from data source.
     * If the column references a parameter value, the parameter
     * is also replaced with its value.
     */
    public String substituteColumnValues(String text,
		        HashMap map, 
			boolean useEncoder,
                        String characterSet)
			throws ReformletException
    {
        /**
         * Set the boolean useSystemlexical to true by default
         *
         */
         return this.substituteColumnValues(text, map, useEncoder,
                                            characterSet, true);
    }
    
    /**
     * Return the system lexical Expression value.
     */    
    private String getSystemLexical(String columnName, HashMap map) 
        throws ReformletException
    {
        String colValue = null;        
        if (columnName != null && columnName.length() != 0) {            
            // Names are compared in upper case, so ##op_rownum## is recognised as well.
            String expressionName = columnName.toUpperCase();
            // PORTLET_ID
            if (expressionName.equals("OP_PORTLET_ID")) {
                colValue =
                    getPortletRenderRequest().getPortletInstance().getInstanceName();
            }
            // RowNum
            if (expressionName.equals("OP_ROWNUM")) {
                colValue = String.valueOf(this.getELRowCount());
            }
            // RowNum Mod 2
            if (expressionName.equals("OP_ROWNUM_MOD2")) {
                // Alternates between 0 and 1 from row to row; a row count of 7 gives "1".
                colValue = String.valueOf((this.getELRowCount()%2));
            }
            // User Name
            if (expressionName.equals("OP_USER_NAME")) { 
                ProviderUser ProviderWrapperObj = getPortletRenderRequest().getUser();
                // With no user the value stays null and the caller writes an empty string.
                if (ProviderWrapperObj != null){
                    colValue = ProviderWrapperObj.getName();
                }
            }
            // User Company name
            if (expressionName.equals("OP_COMPANY_NAME")) { 
                ProviderUser ProviderWrapperObj = getPortletRenderRequest().getUser();
                if (ProviderWrapperObj != null){
                    colValue = ProviderWrapperObj.getSubscriberName();
                }
            }
            // The Locale
            if (expressionName.equals("OP_LOCALE")) {
                colValue =getPortletRenderRequest().getLocale().toString();
            }
            
            // The Locale Language
            if (expressionName.equals("OP_LOCALE_LANGUAGE")) {
                colValue=getPortletRenderRequest().getLocale().getLanguage();
            }
            
            // The Locale Country
            if (expressionName.equals("OP_LOCALE_COUNTRY") ) {
                colValue=getPortletRenderRequest().getLocale().getCountry();
            }
            
            // get absolute URL for a resource file of the layout
            else if (expressionName.startsWith("OP_RESOURCE_URL[") && 
                   expressionName.endsWith("]")) {
            
                // The path is cut from the name in its original case, between the first [ and the
                // first ]. OP_RESOURCE_URL[img/a.gif] gives "img/a.gif".
                String resourcePath = columnName.substring(columnName.indexOf("[") + 1,
                        columnName.indexOf("]"));
            
                // get the http request                       
                HttpServletRequest request =
                      (HttpServletRequest)getPortletRenderRequest().getAttribute("oracle.portal.HttpServletRequest");
            
                // fetch the resource url
                LayoutManager layoutManager =
                      LayoutManager.getSharedInstance(request);
                colValue =
                layoutManager.getLayoutFileUrl(request, layoutManager.getLayout(this),
                                                   resourcePath);
            }
            
            // Events
            else if (expressionName.startsWith("OP_EVENT") && 
                     expressionName.endsWith("_URL")) {
                   
                // For OP_EVENT12_URL this yields "EVENT12", which renderEventUrl matches ignoring
                // case.
                String eventNumber =
                    expressionName.substring(expressionName.indexOf("EVENT"),
                                             expressionName.indexOf("_URL")); // e.g. "EVENT12"
                // With a row map, event parameter values come from that row; otherwise they come
                // from the current data.
                if (map != null) {
                    colValue =
                        ReformletHtmlRenderer.renderEventUrl(this, eventNumber, map);
                } else {
                    colValue  =
                        ReformletHtmlRenderer.renderEventUrl(this, eventNumber);
                }
            }             
        }
        // Names not handled above return null.
        return colValue;
    }

    /**
     * Replace column references with values from data source.
     * E.g. ##col1## is replaced with value from data source.
     * If the column references a parameter value, the parameter
     * is also replaced with its value.
     *
     * Support the portlet build in lexicals like ##OP_PORTLET_ID##,
     * ##OP_ROWNUM## and ##OP_ROWNUM_MOD2##
     */
    public String substituteColumnValues(String text,
                      HashMap map,
                      boolean useEncoder,
                      String characterSet,
                      boolean useSystemlexical)
        throws ReformletException
    {

        if (LogManager.isDebugEnabled())
            LogManager.debug("ReformletRenderContext.substituteColumnValues()" +
                           " - text:" + text);

        /**
         * Do nothing if text is null
         */
        if (text == null) return null;
        // Each ##name## pair is replaced in turn. An unpaired trailing ## stays in the text as it
        // is.
        String retVal = text;
        int startpos = -1, endpos = -1;
        startpos = retVal.indexOf("##", 0);

        if (startpos != -1) {
            endpos = retVal.indexOf("##", startpos + 2);
        }

        while (startpos != -1 && endpos != -1) {
            String colValue = null;
            String columnName =
                retVal.substring(startpos + 2,
                                  endpos);

            if (LogManager.isDebugEnabled())
                LogManager.debug("ReformletRenderContext.substituteColumnValues()" +
                                " - columnName:" + columnName);

            // Any failure while looking up the value counts as no value rather than an error.
            try {
                // With a row map only the map is consulted. Without one, the value comes from the
                // pushed result sets, parameters and transient data.
                if (map != null) {
                    colValue = (String) map.get(columnName);
                } else {
                    colValue = (String) this.getColumnValue(columnName);
                }
                //if column value is still null,try the displayname
                if (colValue == null) {
                    // Falls back to treating the reference as a column label, matched ignoring
                    // case, and looks up the real column name. It is skipped when the label maps
                    // back to the same name.
                    String displayName = this.getColumnByDisplayName(columnName);
                    if (displayName != null && !displayName.equalsIgnoreCase(columnName)) {
                                        
                        if (LogManager.isDebugEnabled())
                            LogManager.debug("ReformletRenderContext.substituteColumnValues()" +
                                 " - realColumnName:" + displayName);
                        
                        if (map != null) {
                            colValue = (String) map.get(displayName);
                        } else {
                           colValue = (String) this.getColumnValue(displayName);
                        }
                    }
                }
            } catch (Exception e) {
                /**
                 * colValue is not found
                 */
                colValue = null;
            }

            /**
             * check if useSystemlexical is true and colvalue is null,
             * then the request is for build-in lexicals like
             * ##OP_PORTLET_ID##,##OP_ROWNUM## and ##OP_ROWNUM_MOD2##
             */
            if (colValue == null && useSystemlexical) {
                // System lexicals are tried only after the column lookup fails, so a column or
                // parameter named like OP_ROWNUM takes precedence.
                colValue = getSystemLexical(columnName, map);
            }

            //if it is still null, replace it with ""
            if (colValue == null) {
                // Unresolved references are removed from the text rather than left as ##name##.
                colValue = "";
            } else {
                if (useEncoder && !(colValue.startsWith("http://") ||
                                                colValue.startsWith("https://"))) {
                    colValue = URLEncoder.encode(colValue, characterSet);
                }
            }

            if (LogManager.isDebugEnabled())
                LogManager.debug("ReformletRenderContext.substituteColumnValues()" +
                                " - columnValue:" + colValue);

            // Now replace in text tag with colValue or empty string
            retVal =
                    retVal.substring(0, startpos) + colValue + retVal.substring(endpos + 2, retVal.length());

            if (LogManager.isDebugEnabled())
                LogManager.debug("ReformletRenderContext.substituteColumnValues()" +
                                " - newText:" + retVal);

            // Searching resumes after the inserted value, so a value that itself contains ## is
            // never expanded again. For "a##X##b" with X = "1", the text becomes "a1b" and the
            // next search starts at 1 + 1 = 2.
            int skipped_offset = startpos + colValue.length();
            startpos = retVal.indexOf("##",
                                       skipped_offset);
            if (startpos != -1) {
                endpos = retVal.indexOf("##", startpos + 2);
            }
        }

        return retVal;
    }

    /**
     * Replace column references with values from data source.
     * E.g. ##col1## is replaced with value from data source.
     * If the column references a parameter value, the parameter
     * is also replaced with its value.
     */
    public String substituteColumnValues(String text)
        throws ReformletException
    {
        // No encoding is applied here, so the charset argument has no effect.
        return substituteColumnValues(text, false, "UTF8");
    }

    private void init()
    {
        mPortletRenderRequest = null;
        mDataList = null;
        mRenderer = null;
        mCustomizations = null;
        mOutputStream = null;
        // Parameters and transient data start as empty maps rather than null, so their lookups
        // always have a map.
        mParameters = new HashMap();
        mTransientData = new HashMap();
        mPortlet = null;
        mImageCacheDir = null;
        mImageCacheUrl = null;
        mNumOfOpenTableTags = 0;
    }

    public void setPortletRenderRequest(PortletRenderRequest p_pr)
    {
        mPortletRenderRequest = p_pr;
    }

    public PortletRenderRequest getPortletRenderRequest()
    {
        return mPortletRenderRequest;
    }

    public LinkedList getDataList()
    {
        return mDataList;
    }

    public void setRenderer(ReformletRenderer r)
    {
        mRenderer = r;
    }

    public ReformletRenderer getRenderer()
    {
        return mRenderer;
    }

    /** Set default renderer to Html.*/
    public void setDefaultRenderer()
    {
        mRenderer = new ReformletHtmlRenderer();
    }

    public void setDataSourceDefinition(DataSourceDefinition dsd)
    {
        mDataSourceDefinition = dsd;
    }

    public void setParams(HashMap pm)
    {
        mParamMap = pm;
    }

    public DataSourceDefinition getDataSourceDefinition()
    {
        return mDataSourceDefinition;
    }

    public HashMap getParams()
    {
        return mParamMap;
    }

    public void setCustomizations(ReformletPersonalizationObject cust)
    {
        mCustomizations = cust;
    }

    public ReformletPersonalizationObject getCustomizations()
    {
        return mCustomizations;
    }

    public void setOutputStream(OutputStream os)
    {
        mOutputStream = os;
    }

    public OutputStream getOutputStream()
    {
        return mOutputStream;
    }

    public void writeOutput(String s)
        throws ReformletException
    {

        /**
         * initialize mWriter as OutputStreamWriter
         * over mOutputStream
         */
        if (mWriter == null && this.getOutputStream() != null) {
            // If the writer cannot be created, writing falls back to raw bytes in the same charset
            // below.
            try {
                mWriter =
                        new OutputStreamWriter(this.getOutputStream(), this.getPortletRenderRequest().getURLCharSet());
            } catch (Exception e) {
                //ignore here
            }
        }
        try {
            if (mWriter != null) {
                mWriter.write(s);
                // Flushed after every call so no text stays buffered in the writer if rendering
                // stops.
                mWriter.flush();
            } else {
                if (getOutputStream()==null){
					LogManager.severe("Output stream not available for rendition.");
					// With no output stream nothing can be written, so this is reported as an
					// error.
					throw new ReformletException(null, "RendOutputError");
                } else {
					getOutputStream().write(s.getBytes(this.getPortletRenderRequest().getURLCharSet()));
                }
            }
        } catch (ReformletException reformletException) {
            // Rethrown unchanged so its own key is not wrapped in RendOutputError.
            throw reformletException;
        } catch (Exception e) {
            throw new ReformletException(e, "RendOutputError");
        }

    }

    /**
     * Copy parameters to map so renderer can get at them.
     */
    public void addParameters()
        throws ReformletException
    {
        ReformletPortlet porlet = this.getPortlet();
        Reformlet.checkTrue(porlet != null);

        ReformletPersonalizationObject cust = this.getCustomizations();
        Reformlet.checkTrue(cust != null);

        PortletRenderRequest customizRequest = this.getPortletRenderRequest();

        ArrayList al =
            porlet.getDefinition().getParameterDefinitions();
        Reformlet.checkTrue(al != null);

        String[] paramValues = null;

        String source = null;

        int al_count = al.size();
        // For each parameter the first value found wins, in this order: customization, request
        // parameter, edit defaults, provider default. Only the request can supply more than one
        // value.
        for (int i = 0; i < al_count; i++) {
            ParameterDefinition pd = (ParameterDefinition) al.get(i);
            paramValues = null;
            boolean foundParam = false;
            // set value from customization
            String value_cust = pd.getCustomValue(cust);
            if (value_cust != null) {
                paramValues = new String[1];
                paramValues[0] = value_cust;
                foundParam = true;
                source = "Customize";
            }
            // The request is skipped when no render request is set.
            if (!foundParam && customizRequest != null) {
                // set value from JPDK parameter
                paramValues = customizRequest.getParameterValues(pd.getName());
                if (paramValues != null) {
                    foundParam = true;
                    source = "JPDK Parameter";
                }
            }
            if (!foundParam) {
                String value_edit_defaults = pd.getEditDefaultsValue(cust);
                if (value_edit_defaults != null) {
                    paramValues = new String[1];
                    paramValues[0] = value_edit_defaults;
                    foundParam = true;
                    source = "Edit Defaults";
                }
            }
            if (!foundParam) {
                // set value from default value
                String value_default = pd.getDefaultValue(cust);
                if (value_default != null) {
                    paramValues = new String[1];
                    paramValues[0] = value_default;
                    foundParam = true;
                    source = "Default Value from Provider.xml";
                }
            }
            // A parameter with no value is not added, so any value stored earlier under that name
            // stays.
            if (foundParam) {
                if (LogManager.isDebugEnabled()) {
                    SimpleStringBuffer dbgMsg =
                        new SimpleStringBuffer("ReformletRenderContext.addParameters() ").
                               append("- parameter (").append(pd.getName()).append("), value (");
                    for (int jj=0; jj<paramValues.length; jj++) {
                         dbgMsg.append(paramValues[jj]);
                         if (jj + 1 < paramValues.length) {
                             dbgMsg.append(" ");
                         }
                    }
                    dbgMsg.append(")").append(" taken from ").append(source);
                    LogManager.debug(dbgMsg.toString());
                }
                addParameter(pd.getName(), paramValues);
            }
        }

    }

    public void addParameter(String name,
                             String paramValues[])
        throws ReformletException
    {
        // Empty names and null arrays are ignored. A new array replaces any earlier one for the
        // same name.
        if (name != null && !name.equals("") && paramValues != null) {
            if (LogManager.isDebugEnabled()) {
                SimpleStringBuffer dbgMsg =
                    new SimpleStringBuffer("ReformletRenderContext.addParameter() ").
                    append("- name,value:").append(name).append(",");
                for (int ii = 0; ii < paramValues.length; ii++) {
                    dbgMsg.append(paramValues[ii]).append(" ");
                }
                LogManager.debug(dbgMsg.toString());

            }
            mParameters.put(name, paramValues);
        }
    }

    public String[] getParameterValue(String name)
    {
        if (name != null && !name.equals("")) {
            return (String[]) mParameters.get(name);
        }
        return null;
    }

    public String getParameterValue(String name, String delim)
    {
        String value = null;

        if (name != null && !name.equals("") && delim != null) {
            String[] values = this.getParameterValue(name);
            // Values are joined with delim, so ["x","y"] with "," gives "x,y". An empty array
            // gives null.
            if (values != null && values.length > 0) {
                SimpleStringBuffer valBuf = new SimpleStringBuffer();
                for (int ii = 0; ii < values.length; ii++) {
                    valBuf.append(values[ii]);
                    if (ii + 1 < values.length) {
                        valBuf.append(delim);
                    }
                }

                if (LogManager.isDebugEnabled()) {
                    SimpleStringBuffer dbgMsg =
                        new SimpleStringBuffer("ReformletRenderContext.getColumnValue() ").
                               append("- param value:");
                    dbgMsg.append(valBuf.toString());
                    LogManager.debug(dbgMsg.toString());
                }
                value = valBuf.toString();
            }
        }
        return value;
    }

    /**
     * Add a name,value pair to TransientData.
     */
    public void addTransientData(String name,
                                 String value)
        throws ReformletException
    {
        // Null or empty values are not stored and do not remove an existing entry.
        if (name != null && !name.equals("") && value != null && !value.equals("")) {
            if (LogManager.isDebugEnabled())
                LogManager.debug("ReformletRenderContext.addTransientData()" +
                                " - name,value:" + name + "," + value);
            mTransientData.put(name, value);
        }
    }

    /**
     * Remove a name from TransientData.
     */
    public void removeTransientData(String name)
        throws ReformletException
    {
        if (name != null && !name.equals("")) {
            mTransientData.remove(name);
        }
    }

    public String getTransientDataValue(String name)
    {
        if (name != null && !name.equals("")) {
            return (String) mTransientData.get(name);
        }
        return null;
    }

    public void setPortlet(ReformletPortlet r)
        throws ReformletException
    {
        Reformlet.checkTrue(r != null && r instanceof ReformletPortlet);
        mPortlet = r;
    }

    public ReformletPortlet getPortlet()
        throws ReformletException
    {
        // Throws through checkTrue if setPortlet was never called.
        Reformlet.checkTrue(mPortlet != null);
        return mPortlet;
    }

    public void setImageCache(String dir, String url)
        throws ReformletException
    {
        // Directory and URL must both be given.
        Reformlet.checkTrue(dir != null && url != null);
        mImageCacheDir = dir;
        mImageCacheUrl = url;
    }

    public String getImageCacheDir()
        throws ReformletException
    {
        Reformlet.checkTrue(mImageCacheDir != null);
        return mImageCacheDir;
    }

    public String getImageCacheUrl()
        throws ReformletException
    {
        Reformlet.checkTrue(mImageCacheUrl != null);
        return mImageCacheUrl;
    }

    public void setNumOfRowsRendered(int val)
        throws ReformletException
    {
        mNumOfRowsRendered = val;
    }

    /**
     * Set the current ELRow value object.
     */
    public void setCurrentELRow(ELRow elRow)
    {
        mCurrentELRow = elRow;
    }

    /**
     * This method constructs an Array of Strings of available column and
     * parameter names. This method simply adds all the parameter and column
     * names together with no discrimination on whether or not they are used.
     * The list of available parameter names is retrieved from the
     * ReformletDefinition getParameterDefinitions() method.
     * The list of available column names is retrieved from the
     * metaData structure of the data definition.
     * The result is cached.
     */
    public String[] getColumnParamNames()
        throws Exception
    {
        String[] columnParamNames = null;

          try
          {
             //if mColumnParamNames is already calculated, return it.
              if (mColumnParamNames != null) {
                 // Only a non-null result is reused. When no names are found, null is returned and
                 // the next call computes again.
                 return mColumnParamNames;
             }
             
              //otherwise, calculate it
              ArrayList columnParamNamesList = new ArrayList(16);

              ReformletDefinition rd = (ReformletDefinition)this.getPortlet().getDefinition();
              PortletRenderRequest request = this.getPortletRenderRequest();
              ReformletPersonalizationObject customizations = this.getCustomizations();

              //first get parameter names
              ArrayList paramNames = rd.getParameterDefinitions();
              // Parameter names come first, then column names, with no duplicates removed.
              if (paramNames != null && paramNames.size() > 0) {
                  int size = paramNames.size();
                  for (int i=0; i<size; i++) {
                      ParameterDefinition pd = (ParameterDefinition)paramNames.get(i);
                      if (pd != null) {
                          columnParamNamesList.add(pd.getName());
                      }
                  }
             }

              //get column (metadata) names
              DataDefinition dd = rd.getData();
              ResultSetMetaData rsmd = dd.getMetaData(request, customizations);
              if (rsmd!=null && rsmd.getColumnCount()>0) {
                  int count = rsmd.getColumnCount();
                  for (int i=0;i<count;i++) {
                      // Metadata indexes start at 1.
                      columnParamNamesList.add(rsmd.getColumnName(i+1));
                  }
              }

              if (columnParamNamesList.size()>0)
                  columnParamNames =
		      (String[])columnParamNamesList.toArray(new String[columnParamNamesList.size()]);

          } catch (Exception ex) {
              Reformlet.devLog(ex);
              // The failure is logged and then rethrown unchanged to the caller.
              throw ex;
          }

          //cache the column param names
          mColumnParamNames = columnParamNames;

          return mColumnParamNames;

    }

    public ArrayList getELRowCache()
    {
        return mELRowCache;
    }

    /**
     * Get ELOmniportlet object, created on first use and then cached.
     */
    public ELOmniportlet getELOmniportlet()
        throws Exception
    {
        // Created once from the HTTP request attribute and reused; setELOmniportlet replaces it.
        if (mELOmniportlet == null) {
            HttpServletRequest httpRequest =
                (HttpServletRequest)getPortletRenderRequest().getAttribute("oracle.portal.HttpServletRequest");
            mELOmniportlet = new ELOmniportlet(httpRequest);
        }

        return mELOmniportlet;
    }

    /**
     * Set ELOmniportlet object.
     */
    public void setELOmniportlet(ELOmniportlet elOmnibus)
    {
        mELOmniportlet = elOmnibus;
    }

    /**
     * Get the current ELRowCount.
     */
    public int getELRowCount()
    {
        return mELRowCount;
    }

    /**
     * Set the current ELRow count.
     */
    public void setELRowCount(int elRowCount)
    {
        mELRowCount = elRowCount;
    }

    /**
     * Get the current ELRow.
     */
    public ELRow getCurrentELRow()
    {
        return mCurrentELRow;
    }

    /**
     * Get the number of rows rendered.
     */
    public int getNumOfRowsRendered()
        throws ReformletException
    {
        return mNumOfRowsRendered;
    }

    /**
     * Set the current exception.
     */
    public void setCurrentException(Exception e)
    {
        mCurrentException = e;
    }

    /**
     * Get the current exception.
     */
    public Exception getCurrentException()
    {
        return mCurrentException;
    }

    /**
     * Set the DataSourceContext.
     */
    public void setDataSourceContext(DataSourceContext val)
        throws ReformletException
    {
        this.mDsCtx = val;
    }

    /**
     * Get the DataSourceContext.
     */
    public DataSourceContext getDataSourceContext()
        throws ReformletException
    {
        return this.mDsCtx;
    }

    /**
     * Write out the open table tag. <TABLE>
     * @param attrs something like "BORDER=0 WIDTH=75%".
     */
    public void writeOpenTableTag(String attrs)
        throws ReformletException
    {
        this.writeOutput("<TABLE");
        if (attrs != null && attrs.length()>0) {
            this.writeOutput(" ");
            this.writeOutput(attrs);
        }
        this.writeOutput(">");

        // The count grows only after all parts of the tag are written. closeAllOpenTableTags uses
        // it to write one closing tag for each open table.
        mNumOfOpenTableTags++;
    }

    /**
     * Write out the close table tag. </TABLE>
     */
    public void writeCloseTableTag()
        throws ReformletException
    {
        this.writeOutput("</TABLE>");
        mNumOfOpenTableTags--;
    }

    /**
     * Write out the close table tag for all unclosed table tags.
     */
    public void closeAllOpenTableTags()
        throws ReformletException
    {
        // Called when rendering fails so the error is not nested in open tables. The count ends at
        // zero.
        while (mNumOfOpenTableTags>0) {
            this.writeOutput("</TABLE>");
            mNumOfOpenTableTags--;
        }
    }

}//end-class
