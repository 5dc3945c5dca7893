package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

/**
 * This class holds the provider group message resource strings
 * for its locale.
 *
 */
public class ProviderGroupMessages_zh_CN extends ListResourceBundle
{

  /**
   * ---------- Provider group messages ----------
   */

  // Base name of the provider group message bundle
  public final static String CLASS_NAME =
"oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";

  // Provider group initialization property {0} is not defined.
  public final static String INIT_PROPERTY_NOT_DEFINIED = "1";

  // Error retrieving provider group metadata from {0}.
  public final static String ERROR_RETRIEVING_METADATA = "2";

  // Database connect string: {0}.
  public final static String DATABASE_CONNECT_STRING = "3";

  // Can not create a portal session.
  public final static String CANT_CREATE_PORTAL_SESSION = "4";

  // Error reading file: {0}.
  public final static String ERROR_READING_FILE = "5";

  // Error parsing XML file: {0}.
  public final static String ERROR_PARSING_XML_FILE = "6";

  // Error building application objects using XML file: {0}.
  public final static String ERROR_BUILDING_APP_OBJECTS = "7";

  // Class {0} can not be found.
  public final static String CLASS_NOT_FOUND = "8";

  // Illegal access to class {0}.
  public final static String ILLEGAL_ACCESS_TO_CLASS = "9";

  // Can not instantiate object of {0} class.
  public final static String CANT_INSTANTIATE_OBJECT = "10";

  // Error initializing instance of {0}.
  public final static String ERROR_INITIALIZING_OBJECT = "11";

  // Error invoking provider group {0}() method.
  public final static String REMOTE_METHOD_INV_ERROR = "12";

  // The URL ({0}) specified for {1} is invalid.
  public final static String INVALID_URL_ERROR = "13";

  // Provider group {0} is already registered with Portal.
  public final static String PG_ALREADY_REGISTERED = "14";

  // The requested provider {0} can not be found.
  public final static String PROVIDER_NOT_FOUND = "15";

  // Invalid response from the provider group service.
  public final static String ERROR_GETTING_PG_DATA = "16";

  // SOAP Error while invoking {0}() method on remote service {1}
  public final static String SOAP_FAULT = "17";

  /**
   * Each row pairs a message key with its Chinese text for the zh_CN locale, written as Unicode
   * escapes and used as a MessageFormat pattern. Placeholder numbers name argument positions, not
   * places in the sentence. The invalid URL text puts {1} before {0}, so for the arguments
   * ("x:/bad", "provider") it still shows x:/bad as the URL and provider as the target, only in
   * the reverse order. Keys must match those of the other locale bundles, and a null key or text
   * makes the first lookup fail. An apostrophe added to any text would have to be doubled.
   */
  private static final Object[][] CONTENTS =
  {
    {INIT_PROPERTY_NOT_DEFINIED, "\u672a\u5b9a\u4e49\u63d0\u4f9b\u7a0b\u5e8f\u7ec4\u7684\u521d\u59cb\u5316\u5c5e\u6027 {0}\u3002"},
    {ERROR_RETRIEVING_METADATA, "\u4ece {0} \u4e2d\u68c0\u7d22\u63d0\u4f9b\u7a0b\u5e8f\u7ec4\u7684\u5143\u6570\u636e\u65f6\u51fa\u9519\u3002"},
    {DATABASE_CONNECT_STRING, "\u6570\u636e\u5e93\u8fde\u63a5\u5b57\u7b26\u4e32: {0}\u3002"},
    {CANT_CREATE_PORTAL_SESSION, "\u65e0\u6cd5\u8bbe\u7f6e portal \u4f1a\u8bdd\u3002"},
    {ERROR_READING_FILE, "\u8bfb\u53d6\u4ee5\u4e0b\u6587\u4ef6\u65f6\u51fa\u9519: {0}\u3002"},
    {ERROR_PARSING_XML_FILE, "\u5bf9 XML \u6587\u4ef6\u8fdb\u884c\u8bed\u6cd5\u5206\u6790\u65f6\u51fa\u9519: {0}\u3002"},
    {ERROR_BUILDING_APP_OBJECTS, "\u4f7f\u7528 XML \u6587\u4ef6\u5efa\u7acb\u5e94\u7528\u7a0b\u5e8f\u5bf9\u8c61\u65f6\u51fa\u9519: {0}\u3002"},
    {CLASS_NOT_FOUND, "\u627e\u4e0d\u5230\u7c7b {0}\u3002"},
    {ILLEGAL_ACCESS_TO_CLASS, "\u5bf9\u7c7b {0} \u7684\u8bbf\u95ee\u975e\u6cd5\u3002"},
    {CANT_INSTANTIATE_OBJECT, "\u65e0\u6cd5\u5b9e\u4f8b\u5316\u7c7b {0} \u7684\u5bf9\u8c61\u3002"},
    {ERROR_INITIALIZING_OBJECT, "\u521d\u59cb\u5316 {0} \u7684\u5b9e\u4f8b\u65f6\u51fa\u9519\u3002"},
    {REMOTE_METHOD_INV_ERROR, "\u8c03\u7528\u63d0\u4f9b\u7a0b\u5e8f\u7ec4\u7684 {0}() \u65b9\u6cd5\u65f6\u51fa\u9519\u3002"},
    {INVALID_URL_ERROR, "\u4e3a {1} \u6307\u5b9a\u7684 URL ({0}) \u65e0\u6548\u3002"},
    {PG_ALREADY_REGISTERED, "\u63d0\u4f9b\u7a0b\u5e8f\u7ec4 {0} \u5df2\u901a\u8fc7 Portal \u8fdb\u884c\u6ce8\u518c\u3002"},
    {PROVIDER_NOT_FOUND, "\u627e\u4e0d\u5230\u8bf7\u6c42\u7684\u63d0\u4f9b\u7a0b\u5e8f {0}\u3002"},
    {ERROR_GETTING_PG_DATA, "\u6765\u81ea\u63d0\u4f9b\u7a0b\u5e8f\u7ec4\u670d\u52a1\u7684\u7b54\u590d\u65e0\u6548\u3002"},
    {SOAP_FAULT, "\u8c03\u7528\u4ee5\u4e0b\u8fdc\u7a0b\u670d\u52a1\u4e0a\u7684\u65b9\u6cd5 {0}() \u65f6\u51fa\u73b0 SOAP \u9519\u8bef: {1}"}
  };

  /**
   * This method can be called to retrieve the provider group message
   * resource strings for this locale.
   * @return An array with the message resource strings for the class.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so a change a caller makes to it is seen
    // by every later call on any instance of this class.
    return CONTENTS;
  }

}

// End of Class ProviderGroupMessages_zh_CN
