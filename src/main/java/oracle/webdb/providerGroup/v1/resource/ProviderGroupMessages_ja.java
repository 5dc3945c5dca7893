/*
 * Holds the Japanese versions of the provider-group message patterns in a ListResourceBundle. Its
 * getContents supplies the key and pattern table that the inherited lookups read. Keys are the
 * numeric strings held in the public constants, and each pattern keeps its numbered placeholders
 * wherever Japanese word order puts them.
 */
package oracle.webdb.providerGroup.v1.resource;

import java.util.ListResourceBundle;

public class ProviderGroupMessages_ja extends ListResourceBundle
{
  /**
   * Base name for getBundle; with a Japanese locale that lookup appends _ja and loads this class.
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
  /**
   * In this bundle the INVALID_URL_ERROR pattern places {1} before {0}. The index in braces, not
   * the position in the text, decides which argument goes where, so argument 0 still fills the URL
   * slot even though {1} comes first.
   */
  public static final String INVALID_URL_ERROR = "13";
  public static final String PG_ALREADY_REGISTERED = "14";
  public static final String PROVIDER_NOT_FOUND = "15";
  public static final String ERROR_GETTING_PG_DATA = "16";
  public static final String SOAP_FAULT = "17";


  private static final Object[][] CONTENTS =
  { 
    {INIT_PROPERTY_NOT_DEFINIED, "プロバイダ・グループ初期化プロパティ {0} が定義されていません。"},
    {ERROR_RETRIEVING_METADATA, "{0}から、プロバイダ・グループ・メタデータを取り出す際にエラーが発生"},
    {DATABASE_CONNECT_STRING, "データベース接続文字列: {0} "},
    {CANT_CREATE_PORTAL_SESSION, "Portalセッションを設定できません。"},
    {ERROR_READING_FILE, "ファイルの読込み中にエラーが発生: {0}"},
    {ERROR_PARSING_XML_FILE, "XMLファイルの解析中にエラーが発生: {0}"},
    {ERROR_BUILDING_APP_OBJECTS, "XMLファイルを使用してアプリケーション・オブジェクトを構築中にエラーが発生: {0}"},
    {CLASS_NOT_FOUND, "クラス{0}が見つかりません。"},
    {ILLEGAL_ACCESS_TO_CLASS, "クラス{0}への不正なアクセスです。"},
    {CANT_INSTANTIATE_OBJECT, "クラス{0}のオブジェクトをインスタンス化できません。"},
    {ERROR_INITIALIZING_OBJECT, "{0} のインスタンスを初期化中にエラーが発生"},
    {REMOTE_METHOD_INV_ERROR, "プロバイダ・グループの{0}() メソッドをコールする際にエラーが発生"},
    {INVALID_URL_ERROR, "{1} に指定されているURL({0})が無効です。"},
    {PG_ALREADY_REGISTERED, "プロバイダ・グループ{0}はすでにPortalに登録されています。"},
    {PROVIDER_NOT_FOUND, "リクエストされたプロバイダ{0}が見つかりません。"},
    {ERROR_GETTING_PG_DATA, "プロバイダ・グループ・サービスから無効な返答がありました。"},
    {SOAP_FAULT, "リモート・サービス{1}のメソッド{0}()の呼び出し中にSOAP障害が発生しました。"},
  };

  /**
   * Returns all the resources in the bundle
   */
  public Object[][] getContents()
  {
    // Returns the same array object on each call; the inherited lookup builds its map from it.
    return CONTENTS;
  }
}
