package oracle.portal.wcs.provider.info;

/**
 * The Web Clipping provider's repository in Oracle's Metadata Services, as
 * provider.xml's &lt;repositoryInfo class="...MdsInformation"&gt; names it.
 * MDS is not to be had here: the provider then keeps the repository that the
 * wcr.db.* settings name.
 */
public class MdsInformation
{
  private String mMdsConfigLocation;

  /**
   * @param location the MDS configuration file
   */
  public void setMdsConfigLocation(String location)
  {
    // Only kept; the repository stays the one the wcr.db.* settings name.
    mMdsConfigLocation = location;
  }
}
