package oracle.webdb.reformlet;

/**
 * The reformlet's URL fetcher. The provider definition's allowsFileAccess
 * says whether it may read file: URLs.
 */
public class SmartURL
{
  /**
   * Off unless the provider definition turns it on. Being static, the setting covers every portlet
   * in the class loader.
   */
  private static boolean sAllowFileAccess = false;

  /**
   * @param allow true if file: URLs may be read
   */
  public static void setAllowFileAccess(boolean allow)
  {
    sAllowFileAccess = allow;
  }
}
