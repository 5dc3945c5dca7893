/*
 * Supplies the Simplified Chinese texts for the HTTP provider exception keys. The _zh_CN suffix
 * matches the language and country of a Chinese (China) locale when ResourceBundle.getBundle
 * searches for candidates.
 */
package oracle.portal.provider.v2.http.resource;

import java.util.ListResourceBundle;

/**
 * Custom resource bundle for the HTTP provider exceptions
 * Resource bundle for Chinese (Simplified) is contained in this file.
 */
public class HttpProviderExceptionBundle_zh_CN extends ListResourceBundle
{
  static final String CLASS_UNSPECIFIED            = "ClassUnspecified";
  static final String CLASS_NOT_FOUND              = "ClassNotFound";
  static final String PROVIDER_CREATE_ERROR        = "ProviderCreateError";
  static final String PROVIDER_INIT_ERROR          = "ProviderInitError";
  static final String PROVIDER_INIT_CUSTOMPARAM_ERROR   = "ProviderInitCustomParamError";
  
  /**
   * The comma after the last row is allowed by Java array initializer syntax and adds no extra
   * row. All five keys still map to exactly one text each.
   */
  static final Object[][] contents =
  {

   {   CLASS_UNSPECIFIED,
       "\u672a\u901a\u8fc7\u6b64 servlet \u7684 initArgs \u5b9a\u4e49\u63d0\u4f9b\u7a0b\u5e8f\u7c7b\u3002" },
   {   CLASS_NOT_FOUND,
       "\u65e0\u6cd5\u52a0\u8f7d\u63d0\u4f9b\u7a0b\u5e8f\u7c7b: " },
   {   PROVIDER_CREATE_ERROR,
       "\u65e0\u6cd5\u521b\u5efa\u65b0\u7684\u63d0\u4f9b\u7a0b\u5e8f\u5b9e\u4f8b: " },
   {   PROVIDER_INIT_ERROR,
       "\u65e0\u6cd5\u521d\u59cb\u5316\u65b0\u7684\u63d0\u4f9b\u7a0b\u5e8f\u5b9e\u4f8b: " },
   {   PROVIDER_INIT_CUSTOMPARAM_ERROR,
       "\u65e0\u6cd5\u521d\u59cb\u5316 customParamType\u3002" },
	   

  };
  
  /**
   * Returns the static table that ListResourceBundle indexes on first use.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
