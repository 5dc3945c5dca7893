package oracle.webdb.reformlet;

import java.io.File;

import oracle.portal.provider.v2.preference.FilePreferenceStore;

/**
 * File preference store whose root directory may contain an oracle.home placeholder and is created
 * on demand.
 */
public class ReformletFilePreferenceStore extends FilePreferenceStore 
{
    public ReformletFilePreferenceStore() 
    {		
        super();
    }
    
    /**
    * Set the default root directory of file preference store. The root directory
    * is re-mapped using the oracle.home system property if it starts with ${oracle.home}.
    * In addition to this we create root directory if it is not exists already.
    * @param rootDirectory root directory for a preference store
    */
    
    public void setRootDirectory(String rootDirectory)
    {
        try
        {
            // Replace ${oracle.home} in the root directory with the value
            // stored in the oracle.home system property.

            String oracleHome = System.getProperty("oracle.home");

            // The system property takes precedence over the environment variable. If neither is
            // set, the path is used unchanged.
            if(oracleHome == null) /* if oracle.home was not set then try to get it from the ORACLE_HOME environment variable  */
                oracleHome = System.getenv("ORACLE_HOME");                
            
            // Backslashes become '/' because a backslash is special in a replaceAll replacement
            // string. For example, home C:\ora with root ${oracle.home}/prefs gives C:/ora/prefs.
            if(oracleHome != null)
                rootDirectory = rootDirectory.replaceAll("\\x24\\x7boracle.home\\x7d", oracleHome.replace('\\','/'));            
        
            File f = new File(rootDirectory);

            if(!f.exists())
            {
                f.mkdirs();           
            }
        }
        catch(Exception e)
        {
            // A null root directory also ends here, through the NullPointerException from
            // replaceAll or new File.
            throw new SecurityException("Invalid root directory " + rootDirectory + 
                                        " for FilePreferenceStore:" + e);
        }

        super.setRootDirectory(rootDirectory);
    }
}
