/*
 * Gives the Danish wording of the provider-group messages as a ListResourceBundle, returning one
 * fixed table from getContents for the inherited getString and getObject lookups. A message is
 * found by a numeric string key held in one of the public constants, so ERROR_READING_FILE
 * retrieves the pattern stored under "5". Placeholders such as {0} stay in the returned text.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

public class ProviderGroupMessages_da extends ListResourceBundle
{
  public static final String CLASS_NAME =
    "oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";


  /**
   * Keys are compared as strings, so these values must match the keys used by the other language
   * bundles and the base bundle. Otherwise a lookup here misses and falls through to the parent
   * bundle, or ends in MissingResourceException.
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
    {INIT_PROPERTY_NOT_DEFINIED, "Initialiseringsegenskab {0} for udbydergruppe ikke defineret."},
    {ERROR_RETRIEVING_METADATA, "Fejl ved hentning af udbydergruppe-metadata fra {0}."},
    {DATABASE_CONNECT_STRING, "Databaseforbindelsesstreng: {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Kan ikke opsætte en portalsession."},
    {ERROR_READING_FILE, "Fejl ved læsning af fil: {0}."},
    {ERROR_PARSING_XML_FILE, "Fejl under analyse af XML-fil: {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "Fejl ved opbygning af applikationsobjekter ved brug af XML-fil: {0}."},
    {CLASS_NOT_FOUND, "Klassen {0} kan ikke findes."},
    {ILLEGAL_ACCESS_TO_CLASS, "Ikke-tilladt adgang til klasse {0}."},
    {CANT_INSTANTIATE_OBJECT, "Kan ikke instantiere objekt fra klasse {0}."},
    {ERROR_INITIALIZING_OBJECT, "Fejl under initialisering af {0}-instans."},
    {REMOTE_METHOD_INV_ERROR, "Fejl under kald til udbydergruppes {0}()-metode."},
    {INVALID_URL_ERROR, "Den URL ({0}), der er angivet for {1}, er ugyldig."},
    {PG_ALREADY_REGISTERED, "Udbydergruppen {0} er allerede registreret i portalen."},
    {PROVIDER_NOT_FOUND, "Den anmodede udbyder {0} blev ikke fundet."},
    {ERROR_GETTING_PG_DATA, "Ugyldigt svar fra udbydergruppeservice."},
    {SOAP_FAULT, "En SOAP-fejl opstod under kald til metoden {0}() p\u00e5 den eksterne service: {1}"},
  };

  /**
   * Returns all the resources in the bundle
   */
  public Object[][] getContents()
  {
    // The inherited lookup calls this when it first needs a key and keeps the map it builds, so
    // later lookups do not read the array again.
    return CONTENTS;
  }
}
