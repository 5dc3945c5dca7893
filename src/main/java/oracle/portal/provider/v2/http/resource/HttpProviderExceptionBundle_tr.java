/*
 * Provides the Turkish texts for the HTTP provider exception keys. ResourceBundle.getBundle loads
 * this class for a Turkish locale through its _tr suffix, and ListResourceBundle answers lookups
 * from the contents rows.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Turkish is contained in this file.
 */
public class HttpProviderExceptionBundle_tr extends ListResourceBundle
{
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  /**
   * Each inner array is a pair of key and text. The values are written with Unicode escapes, so
   * the source file stays plain ASCII while the strings hold the Turkish characters.
   */
  static final Object[][] contents =
  {
   {   CLASS_UNSPECIFIED,
       "Bu servlet'e ait initArgs arac\u0131l\u0131\u011f\u0131yla Sa\u011flay\u0131c\u0131 s\u0131n\u0131f\u0131 tan\u0131mlanmad\u0131." },
   {   CLASS_NOT_FOUND,
       "Sa\u011flay\u0131c\u0131 s\u0131n\u0131f\u0131 y\u00fcklenemiyor: " },
   {   PROVIDER_CREATE_ERROR,
       "Yeni sa\u011flay\u0131c\u0131 an\u0131 olu\u015fturulam\u0131yor: " },
   {   PROVIDER_INIT_ERROR,
       "Yeni sa\u011flay\u0131c\u0131 an\u0131 ba\u015flat\u0131lam\u0131yor: " },
   {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
       "\u00d6zel Parametre T\u00fcr\u00fc ba\u015flat\u0131lam\u0131yor." }
  };
  /**
   * ListResourceBundle reads this once to build its lookup table.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
