package oracle.portal.provider.v2.preference;

/**
 * The preference does not exist in the store.
 */
public class EntryNotFoundException extends PreferenceStoreException
{
  /**
   * @param msg the message
   */
  public EntryNotFoundException(String msg)
  {
    // Raised when reading or destroying a preference the store lacks.
    super(msg);
  }
}
