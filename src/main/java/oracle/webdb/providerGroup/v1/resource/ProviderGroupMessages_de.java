/*
 * Provides German message patterns for the provider-group code as a ListResourceBundle. The public
 * string constants name the lookup keys, getContents returns the table that pairs each key with
 * its pattern, and the inherited getString finds a pattern by key. For example,
 * getString(CLASS_NOT_FOUND) looks up "8" and yields the pattern for a missing class with {0}
 * still in it.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

public class ProviderGroupMessages_de extends ListResourceBundle
{
  /**
   * Base name shared by every language variant of this bundle; getBundle appends a locale suffix
   * such as _de to it when choosing a class.
   */
  public static final String CLASS_NAME =
    "oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";


  /**
   * There are seventeen keys, numbered without gaps from "1" to "17". Each has exactly one row in
   * CONTENTS, so none of them falls back to a parent bundle.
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
   * A trailing comma after the last row is legal in a Java array initializer and adds no empty
   * row.
   */
  private static final Object[][] CONTENTS =
  { 
    {INIT_PROPERTY_NOT_DEFINIED, "Eigenschaft {0} zur Initialisierung von Provider-Grupper nicht definiert."},
    {ERROR_RETRIEVING_METADATA, "Fehler beim Abrufen von Provider-Gruppen-Metadaten aus {0},"},
    {DATABASE_CONNECT_STRING, "DB-Connect-String: {0}."},
    {CANT_CREATE_PORTAL_SESSION, "Portal-Session kann nicht eingerichtet werden."},
    {ERROR_READING_FILE, "Fehler beim Lesen von Datei: {0}."},
    {ERROR_PARSING_XML_FILE, "Fehler beim Parsen von XML-Datei: {0}"},
    {ERROR_BUILDING_APP_OBJECTS, "Fehler beim Generieren von Anwendungsobjekten mit XML-Datei: {0}."},
    {CLASS_NOT_FOUND, "Klasse {0} kann nicht gefunden werden."},
    {ILLEGAL_ACCESS_TO_CLASS, "Unzulässiger Zugriff auf Klasse {0}."},
    {CANT_INSTANTIATE_OBJECT, "Objekt von Klasse {0} kann nicht instanziiert werden."},
    {ERROR_INITIALIZING_OBJECT, "Fehler bei der Initialisierung der Instance von {0}."},
    {REMOTE_METHOD_INV_ERROR, "Fehler beim Aufrufen von Methode {0}() für Provider-Gruppe."},
    {INVALID_URL_ERROR, "Der URL ({0}), der für {1} angegeben wurde, ist ungültig."},
    {PG_ALREADY_REGISTERED, "Die Provider-Gruppe {0} ist schon mit dem Portal registriert."},
    {PROVIDER_NOT_FOUND, "Der angeforderte Provider {0} wurde nicht gefunden."},
    {ERROR_GETTING_PG_DATA, "Ungültige Antwort von Provider-Gruppendienst."},
    {SOAP_FAULT, "Ein SOAP-Fehler ist beim Aufruf der Methode {0}() bei dem Remote-Dienst aufgetreten : {1}"},
  };

  /**
   * Returns all the resources in the bundle
   */
  public Object[][] getContents()
  {
    return CONTENTS;
  }
}
