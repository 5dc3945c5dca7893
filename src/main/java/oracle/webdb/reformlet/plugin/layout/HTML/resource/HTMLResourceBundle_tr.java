/*
 * Supplies localized text through Java's ListResourceBundle mechanism for a set of keys naming
 * templates, page sections, tips and controls. ResourceBundle.getBundle picks this class by its
 * _tr locale suffix. On the first lookup, ListResourceBundle calls getContents once and builds a
 * key map from the returned pairs. Each public key constant holds its own name, so callers can
 * look up by the constant or by the same literal string. A key not found here is looked up in
 * whatever parent bundle ResourceBundle has chained.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

public class HTMLResourceBundle_tr extends ListResourceBundle
{

    /**
     * Each key's value equals its name. Renaming a constant leaves lookups working, but changing
     * its string breaks lookups made with the old literal and separates it from the same key in
     * the other locale bundles.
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
    /**
     * QUICK_START_HEADER and QUICK_START_LABEL are separate keys even though this bundle gives
     * them identical text, so another locale can word them differently.
     */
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
    /**
     * This value already ends with a colon, as do all three INSERT_DESC values here, so callers
     * should not append another.
     */
    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Each row is a {key, value} pair, with one row for each of the 27 keys above. The row order
     * does not affect lookups. The + splits are compile-time constant concatenation, so each one
     * yields a single string. ListResourceBundle throws NullPointerException for a null key or
     * value.
     */
    static final Object[][] contents = {

        {TEMPLATE_NAME_SIMPLE_TABLE,"Basit Tablo"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"S\u0131ralanabilir Tablo"},
        {TEMPLATE_NAME_BULLET,"Madde \u0130\u015fareti"},
        {TEMPLATE_NAME_TREE,"A\u011fa\u00e7"},
        {HTML_DISPLAY_NAME,"HTML"},
        {APPLY,"Uygula"},
        {INSERT,"Ekle"},
        {CLEAR_FIELDS,"Alanlar\u0131 Temizle"},
        {TIP,"\u0130pucu"},

        {QUICK_START_HEADER,"H\u0131zl\u0131 Ba\u015flat"},
        {QUICK_START_LABEL,"H\u0131zl\u0131 Ba\u015flat"},
        {QUICK_START_DESC,"A\u015fa\u011f\u0131daki b\u00f6l\u00fcmleri ba\u015flang\u0131\u00e7 HTML koduyla "
           + "doldurmak i\u00e7in H\u0131zl\u0131 Ba\u015flat'\u0131 kullan\u0131n."},
        {QUICK_START_TIP,"Uygula d\u00fc\u011fmesi t\u0131klat\u0131ld\u0131\u011f\u0131nda a\u015fa\u011f\u0131daki b\u00f6l\u00fcmlerde "
           + "yer alan t\u00fcm i\u00e7erik kal\u0131c\u0131 olarak silinir ve bunlar\u0131n yerine \u015fablon kodu yerle\u015ftirilir."},

        {HEADING_HEADER,"Yinelenmeyen Ba\u015fl\u0131k B\u00f6l\u00fcm\u00fc"},
        {HEADING_INSERT_DESC,"Veri etiketini veya sistem de\u011fi\u015fkenini metin alan\u0131na ekleyin:"},
        {HEADING_TIP,"Yukar\u0131daki b\u00f6l\u00fcme girilen HTML kodu, G\u00f6ster sekmesindeki Ba\u015fl\u0131k metin kutusunun i\u00e7eri\u011finden sonra g\u00f6r\u00fcnt\u00fclenir."},

        {BODY_HEADER,"Yinelenen B\u00f6l\u00fcm"},
        {BODY_INSERT_DESC,"Metin alan\u0131na veri s\u00fctunu veya sistem de\u011fi\u015fkeni ekleyin:"},
        {BODY_TIP,"Yukar\u0131daki b\u00f6l\u00fcme girilen HTML kodu her veri kayd\u0131 i\u00e7in bir kez g\u00f6r\u00fcnt\u00fclenir."},

        {FOOTER_HEADER,"Yinelenmeyen Altbilgi B\u00f6l\u00fcm\u00fc"},
        {FOOTER_INSERT_DESC,"Veri etiketini veya sistem de\u011fi\u015fkenini metin alan\u0131na ekleyin:"},
        {FOOTER_TIP,"Yukar\u0131daki b\u00f6l\u00fcme girilen HTML kodu, G\u00f6ster sekmesindeki Altbilgi metin kutusunun i\u00e7eri\u011finden \u00f6nce g\u00f6r\u00fcnt\u00fclenir."},

        {SHOW_SECTION,"G\u00f6ster"},
        {HIDE_SECTION,"Gizle"},
        {EXPAND_TEXT_AREA,"Metin Alan\u0131n\u0131 Geni\u015flet"},
        {CONTRACT_TEXT_AREA,"Metin Alan\u0131n\u0131 Daralt"},

        {SORTABLE_TOTAL_ROWS,"Toplam Sat\u0131r Say\u0131s\u0131:"}

    };

    /**
     * ListResourceBundle reads this when it builds its lookup map. The static array is returned
     * as-is, so every instance shares the same pairs.
     */
    public Object[][] getContents()
    {
        return contents;
    }

}
