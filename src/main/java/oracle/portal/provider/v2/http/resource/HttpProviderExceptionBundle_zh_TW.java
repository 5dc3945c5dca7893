/*
 * Holds the Traditional Chinese texts for the HTTP provider exception keys.
 * ResourceBundle.getBundle matches the _zh_TW suffix to a Chinese (Taiwan) locale, and
 * ListResourceBundle serves the rows by key.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Chinese (Traditional) is contained in this file. 
 */
public class HttpProviderExceptionBundle_zh_TW extends ListResourceBundle
{
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  /**
   * The texts are Unicode-escaped so the source stays ASCII. Lookup is by key, so the order of the
   * rows has no effect.
   */
  static final Object[][] contents =
  {
  {   CLASS_UNSPECIFIED,
          "\u6c92\u6709\u900f\u904e\u6b64 Servlet \u4e4b initArgs \u5b9a\u7fa9\u7684\u63d0\u4f9b\u8005\u985e\u5225." },
  {   CLASS_NOT_FOUND,
          "\u7121\u6cd5\u8f09\u5165\u300c\u63d0\u4f9b\u8005\u300d\u985e\u5225: " },
  {   PROVIDER_CREATE_ERROR,
          "\u7121\u6cd5\u5efa\u7acb\u65b0\u7684\u63d0\u4f9b\u8005\u57f7\u884c\u8655\u7406: " },
  {   PROVIDER_INIT_ERROR,
          "\u7121\u6cd5\u8d77\u59cb\u65b0\u7684\u63d0\u4f9b\u8005\u57f7\u884c\u8655\u7406:" },
  {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
      "\u7121\u6cd5\u8d77\u59cb customParamType." }
  


 };
  
  /**
   * ListResourceBundle calls this lazily, the first time a key is requested.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
