/*
 * Supplies the Czech texts for the five HTTP provider exception message keys through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle picks this class by its _cs suffix when
 * it is asked for a Czech locale.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Czech is contained in this file.
 */
public class HttpProviderExceptionBundle_cs extends ListResourceBundle
{
  /**
   * Lookup keys. Each must equal the key used for the same message in the other locale bundles,
   * because lookups match on the key string.
   */
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  static final Object[][] contents =
  {
   {   CLASS_UNSPECIFIED,
	   "Nebyla definov\u00e1na \u017e\u00e1dn\u00e1 t\u0159\u00edda poskytovatele p\u0159es tento initArgs servletu." },
   {   CLASS_NOT_FOUND,
	   "Nelze na\u010d\u00edst t\u0159\u00eddu poskytovatele: " },
   {   PROVIDER_CREATE_ERROR,
	   "Nelze vytvo\u0159it novou instanci poskytovatele: " },
   {   PROVIDER_INIT_ERROR,
	   "Nelze inicializovat novou instanci poskytovatele: " },
   {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
	   "Nelze inicializovat customParamType." }
   

  };
  
  /**
   * Returns the shared static key/value array, which ListResourceBundle reads on first lookup to
   * build its map.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
