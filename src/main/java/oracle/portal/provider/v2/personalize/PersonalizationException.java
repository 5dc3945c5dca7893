package oracle.portal.provider.v2.personalize;

import java.io.IOException;

/**
 * A personalization manager could not be set up.
 */
public class PersonalizationException extends IOException
{
  /**
   * @param msg the message
   */
  public PersonalizationException(String msg)
  {
    // Being an IOException, it passes through methods that declare only IOException.
    super(msg);
  }
}
