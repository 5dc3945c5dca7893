/*
 * Gives the Swedish texts for the HTTP provider exception keys. The _sv suffix ties this
 * ListResourceBundle to the Swedish locale, and keys are matched as plain strings.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Swedish is contained in this file.
 */
public class HttpProviderExceptionBundle_sv extends ListResourceBundle
{
  /**
   * Key strings are duplicated in every locale bundle, so renaming one means renaming it in each
   * bundle to keep lookups finding it.
   */
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  static final Object[][] contents =
  {
   {   CLASS_UNSPECIFIED,
       "Ingen leverant\u00f6rsklass har definierats via initArgs f\u00f6r denna servlet." },
   {   CLASS_NOT_FOUND,
       "Kan inte ladda leverant\u00f6rsklassen:" },
   {   PROVIDER_CREATE_ERROR,
       "Kan inte skapa den nya leverant\u00f6rsinstansen:" },
   {   PROVIDER_INIT_ERROR,
       "Kan inte initiera den nya leverant\u00f6rsinstansen:" },
   {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
       "Kan inte initiera customParamType." }
  };
  
  /**
   * Called by ListResourceBundle to fill its key map on the first lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
