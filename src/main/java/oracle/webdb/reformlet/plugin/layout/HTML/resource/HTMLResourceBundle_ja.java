/*
 * Supplies the Japanese text for the HTML layout editor's template names, buttons, section
 * headings and help tips as a ListResourceBundle. ResourceBundle.getBundle picks this class for a
 * Japanese locale by its _ja suffix and reads getContents on the first lookup. After that,
 * getString answers each public key constant below with its paired string. A key not held here is
 * looked up in the parent bundles of the chain, and getString throws MissingResourceException if
 * none holds it.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

public class HTMLResourceBundle_ja extends ListResourceBundle
{
  /**
   * Each key constant holds its own name as its value, so the literal "TIP" and the constant TIP
   * fetch the same entry; the ko and nl bundles declare the same 27 names with the same values.
   */
  public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
  public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
  public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
  public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
  public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
  public static final String APPLY = "APPLY";
  public static final String INSERT = "INSERT";
  public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
  public static final String TIP = "TIP";
  public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
  public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
  public static final String QUICK_START_DESC = "QUICK_START_DESC";
  public static final String QUICK_START_TIP = "QUICK_START_TIP";
  public static final String HEADING_HEADER = "HEADING_HEADER";
  public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
  public static final String HEADING_TIP = "HEADING_TIP";
  public static final String BODY_HEADER = "BODY_HEADER";
  public static final String BODY_INSERT_DESC = "BODY_INSERT_DESC";
  public static final String BODY_TIP = "BODY_TIP";
  public static final String FOOTER_HEADER = "FOOTER_HEADER"; 
  public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
  public static final String FOOTER_TIP = "FOOTER_TIP";
  public static final String SHOW_SECTION = "SHOW_SECTION";
  public static final String HIDE_SECTION = "HIDE_SECTION";
  public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";  
  public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";  
            
  /**
   * Each row pairs a key with its text, and each of the 27 constants appears exactly once.
   * QUICK_START_HEADER and QUICK_START_LABEL share one text, as do HEADING_INSERT_DESC and
   * FOOTER_INSERT_DESC, but they remain separate keys, so one can be reworded without changing the
   * other.
   */
  static final Object[][] contents =
  {
    { TEMPLATE_NAME_SIMPLE_TABLE, "簡易表" },
    { TEMPLATE_NAME_SORTABLE_TABLE, "ソート可能表" },
    { TEMPLATE_NAME_BULLET, "箇条書き" },
    { TEMPLATE_NAME_TREE, "ツリー" },
    { HTML_DISPLAY_NAME, "HTML" },
    { APPLY, "適用" },
    { INSERT, "挿入" },
    { CLEAR_FIELDS, "フィールドの消去" },
    { TIP, "ヒント" },
    { QUICK_START_HEADER, "クイック・スタート" },
    { QUICK_START_LABEL, "クイック・スタート" },
    { QUICK_START_DESC, 
      "クイック・スタートを使用して、下のセクションに開始HTMLコードを入力してください。" },
    { QUICK_START_TIP, 
      "「適用」ボタンをクリックすると下のセクションの現在の内容が削除されて、テンプレート・コードに置換されます。" },
    { HEADING_HEADER, "非繰返しヘッダー・セクション" },
    { HEADING_INSERT_DESC,
      "データ・ラベルまたはシステム変数をテキスト領域に挿入:" },
    { HEADING_TIP, "上のセクションに入力されたHTMLコードは、「表示」タブの「ヘッダー」テキスト・ボックスの内容の後に表示されます。" },
    { BODY_HEADER, "繰返しセクション" },
    { BODY_INSERT_DESC,
      "データ列またはシステム変数をテキスト領域に挿入:" },
    { BODY_TIP, "上のセクションに入力されたHTMLコードは、データ・レコードごとに1度表示されます。" }, 
    { FOOTER_HEADER, "非繰返しフッター・セクション" },
    { FOOTER_INSERT_DESC, 
      "データ・ラベルまたはシステム変数をテキスト領域に挿入:" },
    { FOOTER_TIP, "上のセクションに入力されたHTMLコードは、「表示」タブの「フッター」テキスト・ボックスの内容の前に表示されます。" },
    { SHOW_SECTION, "表示" },    
    { HIDE_SECTION, "非表示" },   
    { EXPAND_TEXT_AREA, "テキスト領域の拡大" },
    { CONTRACT_TEXT_AREA, "テキスト領域の縮小" },
    { SORTABLE_TOTAL_ROWS, "合計行:"} 
  }; 
  /**
   * Returns the same array on every call; ListResourceBundle copies the pairs into its own lookup
   * table once, so a later change to contents is not seen through this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  };
}

/* Locale=ja */
