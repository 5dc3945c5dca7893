/*
 * Holds the Polish texts for the HTTP provider exception keys. ResourceBundle.getBundle selects
 * this class through its _pl suffix, and the inherited ListResourceBundle lookup serves the
 * strings.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Polish is contained in this file.
 */
public class HttpProviderExceptionBundle_pl extends ListResourceBundle
{
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  /**
   * Row order does not matter, because ListResourceBundle indexes the rows by their first element.
   * If a key appeared twice, the later row would replace the earlier one.
   */
  static final Object[][] contents =
  {
  {   CLASS_UNSPECIFIED,
           "Argumenty initArgs tego serwleta nie definiuj\u0105 \u017cadnej klasy dostawcy." },
  {   CLASS_NOT_FOUND,
           "Nie mo\u017cna wczyta\u0107 klasy dostawcy: " },
  {   PROVIDER_CREATE_ERROR,
           "Nie mo\u017cna utworzy\u0107 nowej instancji dostawcy: " },
  {   PROVIDER_INIT_ERROR,
           "Nie mo\u017cna zainicjalizowa\u0107 nowej instancji dostawcy: " },
  {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
           "Nie mo\u017cna zainicjalizowa\u0107 customParamType." }
		   
  };
  
  /**
   * Hands back the static array itself, so it is shared by every lookup through this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
