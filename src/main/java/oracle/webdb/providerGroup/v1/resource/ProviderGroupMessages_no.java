package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

/**
 * This class holds the provider group message resource strings
 * for its locale.
 *
 */
public class ProviderGroupMessages_no extends ListResourceBundle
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
   * Each row pairs a message key with its Norwegian text, which is used as a MessageFormat pattern
   * where {0} and {1} take the caller's first and second arguments. Keys must stay identical to
   * those in the other locale bundles, because a lookup such as "13" goes to the parent bundle
   * only when this table has no row for it. A null key or text here makes the first lookup fail.
   * None of these texts holds an apostrophe; one added later must be written as two, or
   * MessageFormat reads it as the start of quoted text.
   */
  private static final Object[][] CONTENTS =
  {
    {INIT_PROPERTY_NOT_DEFINIED, "Leverand\u00f8rgruppens initialiseringsegenskap {0} er ikke definert."},
    {ERROR_RETRIEVING_METADATA, "Feil ved henting av leverand\u00f8rgruppemetadata fra {0}."},
    {DATABASE_CONNECT_STRING, "Databasekoblingsstreng: {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Kan ikke sette opp en portal\u00f8kt."},
    {ERROR_READING_FILE, "Feil ved lesing av filen: {0}."},
    {ERROR_PARSING_XML_FILE, "Feil under analyse av XML-filen: {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "Feil under bygging av applikasjonsobjekter ved hjelp av XML-filen: {0}."},
    {CLASS_NOT_FOUND, "Klassen {0} ble ikke funnet."},
    {ILLEGAL_ACCESS_TO_CLASS, "Ulovlig tilgang til klassen {0}."},
    {CANT_INSTANTIATE_OBJECT, "Kan ikke tildele verdi til et objekt av klassen {0}."},
    {ERROR_INITIALIZING_OBJECT, "Feil under initialisering av forekomsten av {0}."},
    {REMOTE_METHOD_INV_ERROR, "Feil ved anrop til leverand\u00f8rgruppens metode, {0}()."},
    {INVALID_URL_ERROR, "URLen ({0}) som er angitt for {1}, er ugyldig."},
    {PG_ALREADY_REGISTERED, "Leverand\u00f8rgruppen {0} er allerede registrert med portalen."},
    {PROVIDER_NOT_FOUND, "Den angitte leverand\u00f8ren {0} ble ikke funnet."},
    {ERROR_GETTING_PG_DATA, "Ugyldig svar fra leverand\u00f8rgruppetjenesten."},
    {SOAP_FAULT, "Det oppstod en SOAP-feil ved anrop til metoden {0}() p\u00e5 den eksterne tjenesten: {1}"}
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

// End of Class ProviderGroupMessages_no
