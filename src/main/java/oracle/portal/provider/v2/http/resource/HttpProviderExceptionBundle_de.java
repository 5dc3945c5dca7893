/*
 * Provides the German texts for the five HTTP provider exception keys as a ListResourceBundle.
 * Each row of contents pairs a key constant with its message.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for German is contained in this file.
 */
public class HttpProviderExceptionBundle_de extends ListResourceBundle
{
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  /**
   * Key/value rows. ResourceBundle resolves a key with no row here through the parent bundle
   * chain. A null key or value makes ListResourceBundle throw NullPointerException on first
   * lookup.
   */
  static final Object[][] contents =
  {
   {   CLASS_UNSPECIFIED,
       "Keine Provider-Klasse \u00fcber initArgs dieses Servlets definiert." },
   {   CLASS_NOT_FOUND,
       "Provider-Klasse kann nicht geladen werden:" },
   {   PROVIDER_CREATE_ERROR,
       "Neue Provider-Instance kann nicht erstellt werden." },
   {   PROVIDER_INIT_ERROR,
       "Neue Provider Instance kann nicht initialisiert werden:" },
   {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
       "customParamType kann nicht initialisiert werden." }
  };
  
  /**
   * ListResourceBundle calls this when it first needs its lookup table.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
