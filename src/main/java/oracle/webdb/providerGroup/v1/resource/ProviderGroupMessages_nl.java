/*
 * Maps seventeen numeric message keys to Dutch patterns for the provider-group code by extending
 * ListResourceBundle. getContents returns the fixed table, and the inherited methods build a
 * lookup map from it and answer getString by key; PROVIDER_NOT_FOUND, for instance, is the key
 * "15". The patterns keep their {0} and {1} placeholders unfilled.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

public class ProviderGroupMessages_nl extends ListResourceBundle
{
  /**
   * Names the base bundle, not this class. Passing it to getBundle lets the locale pick this _nl
   * variant and fall back to the base bundle for any key missing here.
   */
  public static final String CLASS_NAME =
    "oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";


  /**
   * The same key values are declared in every language class, so changing a key here alone would
   * make this language's lookups miss.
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


  private static final Object[][] CONTENTS =
  { 
    {INIT_PROPERTY_NOT_DEFINIED, "Initialisatie-eigenschap providergroep {0} niet gedefinieerd."},
    {ERROR_RETRIEVING_METADATA, "Fout bij ophalen van metagegevens providergroep van {0}."},
    {DATABASE_CONNECT_STRING, "Verbindingsstring van database : {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Kan geen Portal sessie instellen."},
    {ERROR_READING_FILE, "Fout bij lezen van bestand : {0}."},
    {ERROR_PARSING_XML_FILE, "Fout bij ontleden XML-bestand : {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "Fout bij opbouwen applicatieobjecten met XML-bestand : {0}."},
    {CLASS_NOT_FOUND, "Klasse {0} kan niet worden gevonden."},
    {ILLEGAL_ACCESS_TO_CLASS, "Ongeldige toegang tot klasse {0}."},
    {CANT_INSTANTIATE_OBJECT, "Kan geen objectinstance van klasse {0} aanmaken."},
    {ERROR_INITIALIZING_OBJECT, "Fout bij het initialiseren van instance van {0}."},
    {REMOTE_METHOD_INV_ERROR, "Fout bij het aanroepen van methode {0}() van providergroep."},
    {INVALID_URL_ERROR, "De URL ({0}) die is opgegeven voor {1} is ongeldig."},
    {PG_ALREADY_REGISTERED, "De providergroep {0} is al bij de Portal geregistreerd."},
    {PROVIDER_NOT_FOUND, "De aangevraagde provider {0} is niet gevonden."},
    {ERROR_GETTING_PG_DATA, "Ongeldig antwoord van providergroepsservice."},
    {SOAP_FAULT, "Er is een SOAP-fout opgetreden tijdens het aanroepen van de methode {0}() op de externe service : {1}"},
  };

  /**
   * Returns all the resources in the bundle
   */
  public Object[][] getContents()
  {
    // Rows must not hold null keys or values, because building the lookup map from this array then
    // throws NullPointerException.
    return CONTENTS;
  }
}
