package oracle.webdb.provider.v2.adapter.resource;

import java.util.ListResourceBundle;

/**
 * This class contains messages used by the portlet adapter.
 */
public class AdapterBundle extends ListResourceBundle
{
  /*
  ** Message ids are prefixed with 'exp' and 'imp' based on the function.
  */
  public static final String EXPORT_NOT_SUPPORTED       = "expm0";
  /**
   * Has no placeholder; its text ends with a colon and space, so any detail is appended to it
   * rather than formatted in.
   */
  public static final String EXPORT_INVALID_SELECT      = "expm1";
  public static final String EXPORT_INSTANCE_ERROR      = "expm2";
  
  public static final String IMPORT_NOT_SUPPORTED       = "impm0";
  public static final String IMPORT_INVALID_DATA        = "impm1";
  public static final String IMPORT_CMINIT_ERROR        = "impm2";
  /**
   * Both cipher messages take two MessageFormat arguments, {0} and {1}; the decrypt text keeps a
   * trailing space.
   */
  public static final String IMPORT_CMDECRYPT_ERROR     = "impm3";
  
  public static final String MISSING_RESOURCE           = "mre";
  
  
  /** Message array, each row represents a message */
  private static final Object[][] sContents =
  {
    {EXPORT_NOT_SUPPORTED, "Export is not a supported operation" },
    {EXPORT_INVALID_SELECT, "At least one query criteria must be supplied to the export operation" },
    {EXPORT_INSTANCE_ERROR, "Error obtaining portlet instances: "},
      
    {IMPORT_NOT_SUPPORTED, "Import is not a supported operation" },
    {IMPORT_INVALID_DATA, "At least one data set must be supplied to import" },
    {IMPORT_CMINIT_ERROR, "Error instantiating cipher manager {0}, unable to decrypt data: {1}" },
    {IMPORT_CMDECRYPT_ERROR, "Unable to decrypt data using cipher manager {0}, reason: {1} " },
      
    {MISSING_RESOURCE, "Error obtaining resource {0}" },
  };
  
  /**
   * Returns the messages for this resource bundle as a two dimensional array, (That is, an
   * array of messages) where each row contains an array that contains on the first element
   * the key (e.g. AdapterBundle.EXPORT_NOT_SUPPORTED), and on the second column the text
   * associated with the key.
   * 
   * @return A two dimensional array that contains the messages associated with this bundle.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so it must not be modified; every instance of
    // the bundle shares it.
    return sContents;
  }  
}
