/*
 * Supplies the English provider group message texts as a ListResourceBundle, which other locales
 * build on. Callers look each text up by one of the string key constants below. The texts use
 * MessageFormat-style placeholders, so {0} and {1} are filled by index from the arguments a caller
 * formats them with.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

/**
 * This class holds the provider group message resource strings
 * in English, the base for the other locales.
 */
public class ProviderGroupMessages extends ListResourceBundle
{
  /** Base name of the provider group message bundle. */
  public static final String CLASS_NAME =
    "oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";

  /**
   * Each key must stay distinct, since the bundle finds texts by these strings; two constants with
   * the same value would share one text.
   */
  public static final String INIT_PROPERTY_NOT_DEFINIED = "1";
  public static final String ERROR_RETRIEVING_METADATA = "2";
  public static final String DATABASE_CONNECT_STRING = "3";
  public static final String CANT_CREATE_PORTAL_SESSION = "4";
  public static final String ERROR_READING_FILE = "5";
  public static final String ERROR_PARSING_XML_FILE = "6";
  public static final String ERROR_BUILDING_APP_OBJECTS = "7";
  public static final String CLASS_NOT_FOUND = "8";
  public static final String ILLEGAL_ACCESS_TO_CLASS = "9";
  public static final String CANT_INSTANTIATE_OBJECT = "10";
  public static final String ERROR_INITIALIZING_OBJECT = "11";
  public static final String REMOTE_METHOD_INV_ERROR = "12";
  public static final String INVALID_URL_ERROR = "13";
  public static final String PG_ALREADY_REGISTERED = "14";
  public static final String PROVIDER_NOT_FOUND = "15";
  public static final String ERROR_GETTING_PG_DATA = "16";
  public static final String SOAP_FAULT = "17";

  /**
   * Pairs each key constant with its pattern. A key without a row here makes getString throw
   * MissingResourceException unless a parent bundle has it. For example, SOAP_FAULT formatted with
   * "getProviders" and "pgService" gives "SOAP Error while invoking getProviders() method on
   * remote service pgService". INVALID_URL_ERROR takes two arguments, the URL and then what it was
   * given for, while ERROR_GETTING_PG_DATA takes none.
   */
  private static final Object[][] CONTENTS =
  {
    {INIT_PROPERTY_NOT_DEFINIED, "Provider group initialization property {0} is not defined."},
    {ERROR_RETRIEVING_METADATA, "Error retrieving provider group metadata from {0}."},
    {DATABASE_CONNECT_STRING, "Database connect string: {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Can not create a portal session."},
    {ERROR_READING_FILE, "Error reading file: {0}."},
    {ERROR_PARSING_XML_FILE, "Error parsing XML file: {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "Error building application objects using XML file: {0}."},
    {CLASS_NOT_FOUND, "Class {0} can not be found."},
    {ILLEGAL_ACCESS_TO_CLASS, "Illegal access to class {0}."},
    {CANT_INSTANTIATE_OBJECT, "Can not instantiate object of {0} class."},
    {ERROR_INITIALIZING_OBJECT, "Error initializing instance of {0}."},
    {REMOTE_METHOD_INV_ERROR, "Error invoking provider group {0}() method."},
    {INVALID_URL_ERROR, "The URL ({0}) specified for {1} is invalid."},
    {PG_ALREADY_REGISTERED, "Provider group {0} is already registered with Portal."},
    {PROVIDER_NOT_FOUND, "The requested provider {0} can not be found."},
    {ERROR_GETTING_PG_DATA, "Invalid response from the provider group service."},
    {SOAP_FAULT, "SOAP Error while invoking {0}() method on remote service {1}"}
  };

  /**
   * This method can be called to retrieve the provider group message
   * resource strings for this locale.
   * @return An array with the message resource strings for the class.
   */
  public Object[][] getContents()
  {
    // Returns the same static array on every call, and ListResourceBundle builds its key lookup
    // from it.
    return CONTENTS;
  }
}
