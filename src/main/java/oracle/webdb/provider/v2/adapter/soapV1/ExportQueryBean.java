package oracle.webdb.provider.v2.adapter.soapV1;

/**
 * The ExportQueryBean defines the criteria to use when exporting data
 */
public final class ExportQueryBean implements ExportQueryInfo
{ 
  /**  
   * Defines how instances are selected for export
   */
  private PortletInstanceInfo[] mInstances;
 
  /** 
   * Determines whether user preferences are exported
   */
  private boolean mExportUsers;
  
  /**
   * Defines the users for which preferences will be exported.
   */
  private String[] mUsers;
  
  /** Default no-args constructor */
  public ExportQueryBean() 
  {
  }
  
  /** Constructor, setting all values */
  public ExportQueryBean(PortletInstanceInfo[] instances,
                         boolean exportUsers,
                         String[] users)
  {
    // Both arrays are stored as passed, not copied, and either may be null.
    mInstances = instances;
    // A primitive, so it is false after the no-args constructor; mUsers is then null, and nothing
    // here ties it to this flag.
    mExportUsers = exportUsers;
    mUsers = users;
  }
  
  public PortletInstanceInfo[] getInstances()
  {
    return mInstances;
  }
  
  public boolean getExportUsers()
  {
    return mExportUsers;
  }
  
  public String[] getUsers()
  {
    return mUsers;
  }
  
  public void setInstances(PortletInstanceInfo[] instances)
  {
    mInstances = instances;
  }
  
  public void setExportUsers(boolean exportUsers)
  {
    mExportUsers = exportUsers;
  }
  
  public void setUsers(String[] users)
  {
    mUsers = users;
  }
}
