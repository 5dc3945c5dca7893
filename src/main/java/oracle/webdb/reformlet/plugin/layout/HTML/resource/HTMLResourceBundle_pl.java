/*
 * Supplies the Polish display text for the HTML layout plugin as a ListResourceBundle, with the
 * same 27 keys as the other locale bundles. The key constants name the entries, the contents table
 * pairs each key with its Polish string, and getContents exposes that table so the inherited
 * lookup methods can build their map on first use. ResourceBundle.getBundle selects this class
 * through its "_pl" suffix, and a key absent here is sought in the parent bundle, if any, before
 * lookup fails with a MissingResourceException.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * The "_pl" suffix is what ties this class to Polish locales during bundle lookup, so it has to
 * remain part of the class name.
 */
public class HTMLResourceBundle_pl extends ListResourceBundle {

    /**
     * Every key constant's value is its own name, and callers look the text up by these strings.
     * Keeping them identical to the other locale bundles is what lets a locale switch pick up the
     * matching translation.
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    /**
     * The display name is left as the same untranslated text in every locale bundle shown.
     */
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";
    /**
     * QUICK_START_HEADER and QUICK_START_LABEL hold identical text here, though they remain
     * separate keys.
     */
    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";
    public static final String HEADING_HEADER = "HEADING_HEADER";
    /**
     * HEADING_INSERT_DESC and FOOTER_INSERT_DESC hold the same text in this bundle.
     */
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
     * The backslash-quote sequences inside several values are Java string escapes, so the
     * displayed text contains literal double quote marks around button and tab names. Polish
     * letters are written as Unicode escapes to keep the source ASCII. Each row must pair a String
     * key with a non-null value, and row order has no effect on lookup.
     */
    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Tabela zwyk\u0142a"},
        {TEMPLATE_NAME_SORTABLE_TABLE, "Tabela sortowalna"},
        {TEMPLATE_NAME_BULLET, "Wypunktowanie"},
        {TEMPLATE_NAME_TREE, "Drzewo"},
        {HTML_DISPLAY_NAME, "HTML"},
        {APPLY, "Zastosuj"},
        {INSERT, "Wstaw"},
        {CLEAR_FIELDS, "Wyczy\u015b\u0107 pola"},
        {TIP, "Wskaz\u00f3wka"},
        {QUICK_START_HEADER, "Szybki start"},
        {QUICK_START_LABEL, "Szybki start"},
        {QUICK_START_DESC, "Funkcja \"Szybki start\" s\u0142u\u017cy do wype\u0142nienia poni\u017cszych sekcji pocz\u0105tkowym kodem HTML."},
        {QUICK_START_TIP, "Je\u015bli zostanie naci\u015bni\u0119ty przycisk \"Zastosuj\", nast\u0105pi trwa\u0142e usuni\u0119cie wszelkiej zawarto\u015bci znajduj\u0105cej si\u0119 w poni\u017cszych sekcjach i zast\u0105pienie jej kodem z szablonu."},
        {HEADING_HEADER, "Niepowtarzaj\u0105ca si\u0119 sekcja nag\u0142\u00f3wka"},
        {HEADING_INSERT_DESC, "Prosz\u0119 wstawi\u0107 etykiet\u0119 danych lub zmienne systemowe do obszaru tekstowego:"},
        {HEADING_TIP, "Wprowadzony w powy\u017cszej sekcji kod HTML jest wy\u015bwietlany po zawarto\u015bci po zawarto\u015bci pola tekstowego \"Nag\u0142\u00f3wek\" na karcie \"Widok\"."},
        {BODY_HEADER, "Sekcja powtarzaj\u0105ca si\u0119"},
        {BODY_INSERT_DESC, "Prosz\u0119 wstawi\u0107 kolumn\u0119 danych lub zmienn\u0105 systemow\u0105 do obszaru tekstowego:"},
        {BODY_TIP, "Wprowadzony w powy\u017cszej sekcji kod HTML jest wy\u015bwietlany jeden raz dla ka\u017cdego rekordu danych."},
        {FOOTER_HEADER, "Niepowtarzaj\u0105ca si\u0119 sekcja stopki"},
        {FOOTER_INSERT_DESC, "Prosz\u0119 wstawi\u0107 etykiet\u0119 danych lub zmienne systemowe do obszaru tekstowego:"},
        {FOOTER_TIP, "Wprowadzony w powy\u017cszej sekcji kod HTML jest wy\u015bwietlany po zawarto\u015bci po zawarto\u015bci pola tekstowego \"Stopka\" na karcie \"Widok\"."},
        {SHOW_SECTION, "Poka\u017c"},
        {HIDE_SECTION, "Ukryj"},
        {EXPAND_TEXT_AREA, "Powi\u0119ksz obszar tekstowy"},
        {CONTRACT_TEXT_AREA, "Zmniejsz obszar tekstowy"},
        {SORTABLE_TOTAL_ROWS, "\u0141\u0105czna liczba wierszy:"}
    };

    /**
     * Hands back the shared static table; ListResourceBundle reads it when building the lookup map
     * for this bundle.
     */
    public Object[][] getContents() {
       return contents;
    }

}
