/*
 * Supplies Arabic text for seventeen provider-group messages through the standard
 * ListResourceBundle mechanism. getContents hands back a table of key and pattern pairs, and the
 * inherited lookup methods search that table by key. The keys are the numeric strings held in the
 * public constants, so passing a constant such as CLASS_NOT_FOUND to getString returns the pattern
 * in this language. The patterns carry numbered placeholders such as {0} and {1}, which stay in
 * the returned text.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

public class ProviderGroupMessages_ar extends ListResourceBundle
{
  /**
   * Holds the base bundle name without the _ar suffix, which is the form ResourceBundle.getBundle
   * takes; the locale then selects this subclass by its suffix.
   */
  public static final String CLASS_NAME =
    "oracle.webdb.providerGroup.v1.resource.ProviderGroupMessages";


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
   * Each row pairs a key with its pattern. ListResourceBundle builds its lookup map from these
   * rows the first time a key is needed, and a null key or value in a row raises
   * NullPointerException.
   */
  private static final Object[][] CONTENTS =
  { 
    {INIT_PROPERTY_NOT_DEFINIED, "خاصية تهيئة مجموعة الموفرين {0} غير معرفة."},
    {ERROR_RETRIEVING_METADATA, "خطأ في استرجاع بيانات تعريف مجموعة الموفرين من {0}."},
    {DATABASE_CONNECT_STRING, "سلسلة الاتصال بقاعدة البيانات: {0}."},
    {CANT_CREATE_PORTAL_SESSION, "تعذر إعداد جلسة عمل بوابة."},
    {ERROR_READING_FILE, "خطأ في قراءة الملف: {0}."},
    {ERROR_PARSING_XML_FILE, "خطأ أثناء التحليل اللغوي لملف XML: {0}."},
    {ERROR_BUILDING_APP_OBJECTS, "خطأ في بناء كائنات تطبيق باستخدام ملف XML: {0}."},
    {CLASS_NOT_FOUND, "تعذر إيجاد الطبقة {0}."},
    {ILLEGAL_ACCESS_TO_CLASS, "وصول غير مشروع إلى الطبقة {0}"},
    {CANT_INSTANTIATE_OBJECT, "تعذر تكوين طبعة كائن من الطبقة {0}."},
    {ERROR_INITIALIZING_OBJECT, "خطأ أثناء تهيئة طبعة {0}."},
    {REMOTE_METHOD_INV_ERROR, "خطأ أثناء استدعاء أسلوب مجموعة الموفرين {0}()."},
    {INVALID_URL_ERROR, "عنوان URL ({0})المحدد لـ {1} غير صالح."},
    {PG_ALREADY_REGISTERED, "مجموعة الموفرين {0} مسجلة بالفعل مع البوابة."},
    {PROVIDER_NOT_FOUND, "تعذر إيجاد الموفر {0} المطلوب."},
    {ERROR_GETTING_PG_DATA, "رد غير صالح من خدمة مجموعة الموفرين."},
    {SOAP_FAULT, "حدث خطأ SOAP أثناء استدعاء الأسلوب {0}() على الخدمة البعيدة: {1}"},
  };

  /**
   * Returns all the resources in the bundle
   */
  public Object[][] getContents()
  {
    return CONTENTS;
  }
}
