package oracle.portal.provider.v2.preference;

/**
 * The preference exists in the store and may not be overwritten.
 */
public class EntryAlreadyExistsException extends PreferenceStoreException
{
  /**
   * @param msg the message
   */
  public EntryAlreadyExistsException(String msg)
  {
    // Raised by a store before writing, when overwrite is false.
    super(msg);
  }
}
