package oracle.webdb.reformlet.layout;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.Utility;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 *  Static methods used among layouts.
 */
public class LayoutUtils
{

  
  /**
     Provide a default mapping between user data fields and schema columns.
     @param dfNames Array of data field names
     @param dfLabels Array of data field labels
     @param dfTypes Array of data field types
     @param md The schema information
     @param po Personalization object
   */  
  public static void defaultDataFieldsValues(String[] dfNames,
                                             String[] dfLabels,
                                             String[] dfTypes,
                                             ResultSetMetaData md,
                                             ReformletPersonalizationObject po)
  {
    try
    {
      // Null metadata or a null personalization object ends the call with a log entry; nothing is
      // thrown.
      if (md == null)
      {
        LogManager.severe("LayoutUtils.defaultDataFieldsValues ResultSetMetaData is null");
        return;
      }
          
      if (po == null)
      {
        LogManager.severe("LayoutUtils.defaultDataFieldsValues PersonalizationObject is null");
        return;
      }
          

      int columnCount = md.getColumnCount();
      boolean hasLabels = true;
      boolean hasTypes = true;
      int sz = 0;
      // No data fields means nothing to map.
      if (dfNames == null || dfNames.length == 0)
      {
        return;
      }
      sz = dfNames.length;
          
      // Labels and types are used only when their arrays match the names array in length;
      // otherwise they are ignored.
      if (dfLabels == null || dfLabels.length == 0 || dfLabels.length != sz)
      {
        hasLabels = false;
      }
      if (dfTypes == null || dfTypes.length == 0 || dfTypes.length != sz)
      {
        hasTypes = false;
      }

      // Fields beyond the available columns are capped. With names of length 5 and 3 columns,
      // fields 3 and 4 take the "hidden" type branch.
      if (columnCount > sz)
      {
        columnCount = sz;
      }

      // Remove parts of personalization object that are not valid
      // for the current datadefined.
      checkAndRemoveDataFieldsInMetaData(dfNames, md, po);

      // Set the schema information via the data fields
      for(int i = 0; i < sz; i++)
      {
        // Existing valid mappings are kept; only unset fields get defaults.
        if (po.getString(dfNames[i]) == null)
        {
          if (i >= columnCount && hasTypes == true)
            po.putString(dfTypes[i], "hidden");
          else
          {
            // Mappings are stored as "##COLUMN##", the form checkAndRemoveDataFieldsInMetaData
            // strips back off.
            po.putString(dfNames[i], 
                         Utility.concatenateStrings("##", md.getColumnName(i+1), "##"));
            if (hasLabels == true)
            {
              // A null column label falls back to the column name.
              String colLabel = md.getColumnLabel(i+1);
              if (colLabel == null)
              {
                po.putString(dfLabels[i],
                             md.getColumnName(i+1));
              }
              else
                po.putString(dfLabels[i],
                             colLabel);
            }
            if (hasTypes == true)
              po.putString(dfTypes[i], "text");
                
          }
        }
      }
    }
    catch (SQLException ex)
    {
      LogManager.severe("LayoutUtils.defaultDataFieldsValues SQL Exception:", ex);
    }
    catch (Exception ex)
    {
      LogManager.severe("LayoutUtils.defaultDataFieldsValues Unhandled Exception:", ex);
    }
  }

  /**
     This method checks whether the personalization object has
     valid values for schema information. If not, then they are
     removed.
     @param dfNames Array of data field names
     @param md The schema information
     @param po Personalization object
   */
  private static void checkAndRemoveDataFieldsInMetaData(String[] dfNames,
                                                  ResultSetMetaData md,
                                                  ReformletPersonalizationObject po)
    throws SQLException
  {
    String val = null;
    boolean found = false;
    for(int i = 0; i < dfNames.length; i++)
    {
      val = po.getString(dfNames[i]);
      // If an entry for this data field is set
      if (val != null && !val.trim().equals(""))
      {
        // Check whether this column is valid with the new layout
        val = val.substring(2,val.length()-2);    
        // Stripping two characters from each end turns "##EMP_ID##" into "EMP_ID". The loop
        // compares that name case-sensitively with every column.
        for(int j = 1; j <= md.getColumnCount(); j++)
        {
          if (md.getColumnName(j).equals(val))
          {
            found = true;
            break;
          }
        }
        // If not valid, remove it.
        if (!found)
          po.remove(dfNames[i]);
        // Reset for the next field; the flag is shared across iterations.
        found = false;
      }
    }
  }
}
