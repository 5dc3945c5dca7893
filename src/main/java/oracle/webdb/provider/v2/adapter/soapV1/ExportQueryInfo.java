package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * ExportQueryInfo defines the criteria to use when exporting data
 */
public interface ExportQueryInfo
{
  /**  
   * @return An array that defines how instances are selected for export
   */
  public PortletInstanceInfo[] getInstances();
 
  /** 
   * @return true if user preferences are exported
   */
  public boolean getExportUsers();
  
  /**
   * @return An array that defines the users for which preferences will be exported.
   */
  public String[] getUsers();
}
