package oracle.webdb.provider.v2.faces.utils;

/**
 * Shared request parameter names; senders and readers must use these same constants.
 */
public class FacesUtils
{
  /**
  * Request parameter to determine the action.
  **/
  public static final String FACES_ACTION = "_faces_action";

  /**
  * Request parameter holding the path of the page the user wants to navigate to.
  **/
  public static final String FACES_PATH = "_faces_path";
}
