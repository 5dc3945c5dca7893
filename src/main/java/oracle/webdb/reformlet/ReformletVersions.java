/*
 * Pairs content version strings with integer internal versions and names one pair as current;
 * across the pairs below the internal numbers run from 100 to 600, all above
 * INTERNAL_VERSION_NULL.
 */
package oracle.webdb.reformlet;

/**
 * Content and internal version constants.
 */
public class ReformletVersions 
{
  // marks an instance without an internal version
  public static final int INTERNAL_VERSION_NULL = -1;

  // name of the internal version attribute
  public static final String ATTR_INTERNAL_VERSION = "zallelix_internal_version";

  /**
   * 9.0.2.6.1 maps to 200, above the 100 given to 9.0.3, so the internal numbers do not follow the
   * order of the content strings.
   */
  public static final String PDK_JUN_03_CONTENT_VERSION = "9.0.2.6.1";
  public static final int PDK_JUN_03_INTERNAL_VERSION = 200;  

  public static final String PDK_NOV_02_CONTENT_VERSION = "9.0.3";
  public static final String PDK_9041_CONTENT_VERSION = "9.0.4.1"; 
  public static final int PDK_NOV_02_INTERNAL_VERSION = 100;
  /**
   * This shares the value 200 with PDK_JUN_03_INTERNAL_VERSION.
   */
  public static final int PDK_9041_INTERNAL_VERSION = 200;
 
  public static final String PDK_1012_CONTENT_VERSION = "10.1.2.0.0";
  public static final int PDK_1012_INTERNAL_VERSION = 300;

  public static final String PDK_101201_CONTENT_VERSION = "10.1.2.0.1";
  public static final int PDK_101201_INTERNAL_VERSION = 400;
  
  
  public static final String PDK_101202_CONTENT_VERSION = "10.1.2.0.2";
  public static final int PDK_101202_INTERNAL_VERSION = 500;
  
  public static final String PDK_101300_CONTENT_VERSION = "10.1.3.0.0";
  public static final int PDK_101300_INTERNAL_VERSION = 550;
  
  public static final String PDK_101400_CONTENT_VERSION = "10.1.4.0.0";
  public static final int PDK_101400_INTERNAL_VERSION = 600;

  /**
   * The current pair repeats the 10.1.3.0.0 values (550), not the 10.1.4.0.0 pair (600).
   */
  public static final String CURRENT_CONTENT_VERSION = "10.1.3.0.0";
  public static final int CURRENT_INTERNAL_VERSION = 550;
}
