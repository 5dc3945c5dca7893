package oracle.portal.provider.v2.transport;

/**
 * Defines the behaviours required for a caller of transport operations which
 * wishes to capture the messages produced during export/import operations.
 */
public interface TransportLogger {
  
  /**
   * Indicates that an export / import operation was successful and no further
   * messages are expected to be generated for this message key
   */
  public final static int SEVERITY_INFO = 0;
  
  /**
   * Indicates that an export / import operation was not successful. This
   * message is a possible error condition rather than a critial failure
   * which prevents completion of the operation.
   */
  public final static int SEVERITY_WARNING = 5;
  
  /**
   * Indicates that an export / import operation was not successful. This
   * message is related to a critial failure which prevents completion of
   * the operation.
   */
  public final static int SEVERITY_ERROR = 10;
  
  /**
   * Records a message produced by an export / import operation
   * @param severity message severity. Valid values are <code>SEVERITY_INFO
   * </code>, <code>SEVERITY_WARNING</code> and <code>SEVERITY_ERROR</code>
   * @param src human-readable text localised for the user's locale
   * @param resBundleBaseName base name of the <code>ResourceBundle</code> from
   * which the message will be obtained.
   * @param msgKey the key of the message
   */
  public void addMessage(int severity,
                         String src,
                         String resBundleBaseName, 
                         String msgKey);
  
  /**
   * Records a message produced by an export / import operation
   * @param severity message severity. Valid values are <code>SEVERITY_INFO
   * </code>, <code>SEVERITY_WARNING</code> and <code>SEVERITY_ERROR</code>
   * @param src human-readable text localised for the user's locale
   * @param resBundleBaseName base name of the <code>ResourceBundle</code> from
   * which the message will be obtained.
   * @param msgKey the key of the message
   * @param arguments an array of objects to be substituted into the message
   */
  public void addMessage(int severity,
                         String src,
                         String resBundleBaseName, 
                         String msgKey,
                         Object[] arguments); 
}
