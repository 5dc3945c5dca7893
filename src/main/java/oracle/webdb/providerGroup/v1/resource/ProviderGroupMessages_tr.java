package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

/**
 * This class holds the provider group message resource strings
 * for its locale.
 *
 */
public class ProviderGroupMessages_tr extends ListResourceBundle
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
   * Each row pairs a message key with its Turkish text, which is used as a MessageFormat pattern.
   * The doubled apostrophes in URL''si and Portal''a print as one; a single apostrophe would open
   * a quoted section, and a placeholder after it, such as {1} in the invalid URL text, would then
   * print literally instead of being filled. Word order differs from the English comments above,
   * but {0} still takes the first argument, so the metadata text names the source at the start of
   * the sentence. Keys must match those of the other locale bundles so that every locale answers
   * the same lookups.
   */
  private static final Object[][] CONTENTS =
  {
    {INIT_PROPERTY_NOT_DEFINIED, "Sa\u011flay\u0131c\u0131 grubu ba\u015flatma niteli\u011fi {0} tan\u0131mlanmad\u0131."},
    {ERROR_RETRIEVING_METADATA, "{0} \u00f6\u011fesinden sa\u011flay\u0131c\u0131 grubu metaverileri al\u0131n\u0131rken hata olu\u015ftu."},
    {DATABASE_CONNECT_STRING, "Veritaban\u0131 ba\u011flant\u0131 dizesi : {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Portal oturumu kurulam\u0131yor."},
    {ERROR_READING_FILE, "Dosya okuma hatas\u0131 : {0}."},
    {ERROR_PARSING_XML_FILE, "XML dosyas\u0131 incelenirken hata olu\u015ftu : {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "Uygulama nesneleri XML dosyas\u0131 kullan\u0131larak olu\u015fturulurken hata olu\u015ftu : {0}."},
    {CLASS_NOT_FOUND, "{0} s\u0131n\u0131f\u0131 bulunamad\u0131."},
    {ILLEGAL_ACCESS_TO_CLASS, "{0} s\u0131n\u0131f\u0131na ge\u00e7ersiz eri\u015fim."},
    {CANT_INSTANTIATE_OBJECT, "{0} s\u0131n\u0131f\u0131ndaki nesne ba\u015flat\u0131lam\u0131yor."},
    {ERROR_INITIALIZING_OBJECT, "{0} an\u0131 ba\u015flat\u0131l\u0131rken hata olu\u015ftu."},
    {REMOTE_METHOD_INV_ERROR, "Sa\u011flay\u0131c\u0131 grubunun {0}() y\u00f6ntemi \u00e7a\u011fr\u0131l\u0131rken hata olu\u015ftu."},
    {INVALID_URL_ERROR, "Belirlenen ({0}) URL''si ( {1} i\u00e7in), ge\u00e7ersiz."},
    {PG_ALREADY_REGISTERED, "{0} Sa\u011flay\u0131c\u0131 Grubu, Portal''a zaten kay\u0131tl\u0131"},
    {PROVIDER_NOT_FOUND, "\u0130stenen {0} sa\u011flay\u0131c\u0131s\u0131 bulunamad\u0131."},
    {ERROR_GETTING_PG_DATA, "Sa\u011flay\u0131c\u0131 grubu hizmetinden ge\u00e7ersiz yan\u0131t al\u0131nd\u0131."},
    {SOAP_FAULT, "{0}() y\u00f6ntemini yandaki uzak hizmette \u00e7a\u011f\u0131r\u0131rken SOAP Hatas\u0131 olu\u015ftu : {1}"}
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

// End of Class ProviderGroupMessages_tr
