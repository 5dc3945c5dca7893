/*
 * Supplies the Norwegian display text for the HTML layout plugin's user interface as a
 * ListResourceBundle, mapping 27 string keys to translated strings. The public constants name the
 * keys, the contents table pairs each key with its text, and getContents hands that table to the
 * ResourceBundle machinery, which reads it once when it first builds the bundle's lookup map.
 * ResourceBundle.getBundle selects this class by the "_no" locale suffix in its name; a key
 * missing here is looked up in the parent bundle, if one exists, before a MissingResourceException
 * is thrown.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * The class name must stay the shared base name plus the "_no" suffix, because getBundle finds
 * locale variants only through that naming rule.
 */
public class HTMLResourceBundle_no extends ListResourceBundle {

    /**
     * Each key constant holds a string equal to its own name, so callers may pass either the
     * constant or the literal. The same keys are declared in every sibling locale bundle, and a
     * value changed here alone would no longer match the other bundles.
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    /**
     * This key maps to the same untranslated text in each of the locale bundles shown.
     */
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";
    /**
     * QUICK_START_HEADER and QUICK_START_LABEL are separate keys that carry identical Norwegian
     * text here, so either can be retranslated without touching the other.
     */
    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";
    public static final String HEADING_HEADER = "HEADING_HEADER";
    /**
     * HEADING_INSERT_DESC and FOOTER_INSERT_DESC also share one text in this bundle.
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
     * Row order does not affect lookup. Each key must be a String and each value non-null, or
     * loading the table throws, and a repeated key keeps the later row's value. Non-ASCII letters
     * are written as Unicode escapes, which Java resolves while reading the source, so the file
     * stays ASCII whatever encoding it is saved in.
     */
    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Enkel tabell"},
        {TEMPLATE_NAME_SORTABLE_TABLE, "Tabell som kan sorteres"},
        {TEMPLATE_NAME_BULLET, "Punktliste"},
        {TEMPLATE_NAME_TREE, "Tre"},
        {HTML_DISPLAY_NAME, "HTML"},
        {APPLY, "Bruk"},
        {INSERT, "Sett inn"},
        {CLEAR_FIELDS, "Nullstill felt"},
        {TIP, "Tips"},
        {QUICK_START_HEADER, "Hurtiginnf\u00f8ring"},
        {QUICK_START_LABEL, "Hurtiginnf\u00f8ring"},
        {QUICK_START_DESC, "Bruk Hurtiginnf\u00f8ring for \u00e5 fylle ut delene nedenfor med innledende HTML-kode."},
        {QUICK_START_TIP, "Ved \u00e5 klikke p\u00e5 Bruk-knappen slettes innhold som finnes i delene nedenfor permanent, og det erstattes med malkoden."},
        {HEADING_HEADER, "Topptekstdel som ikke gjentas"},
        {HEADING_INSERT_DESC, "Sett inn dataetikett eller systemvariabel i tekstomr\u00e5det:"},
        {HEADING_TIP, "HTML-koden som er lagt inn i delen ovenfor, vises etter innholdet i tekstboksen for topptekst p\u00e5 fanen Vis."},
        {BODY_HEADER, "Del som gjentas"},
        {BODY_INSERT_DESC, "Sett inn datakolonne eller systemvariabel i tekstomr\u00e5det:"},
        {BODY_TIP, "HTML-koden som er lagt inn i delen ovenfor, vises \u00e9n gang for hver datapost."},
        {FOOTER_HEADER, "Bunntekstdel som ikke gjentas"},
        {FOOTER_INSERT_DESC, "Sett inn dataetikett eller systemvariabel i tekstomr\u00e5det:"},
        {FOOTER_TIP, "HTML-koden som er lagt inn i delen ovenfor, vises f\u00f8r innholdet i tekstboksen for bunntekst p\u00e5 fanen Vis."},
        {SHOW_SECTION, "Vis"},
        {HIDE_SECTION, "Skjul"},
        {EXPAND_TEXT_AREA, "Utvid tekstomr\u00e5de"},
        {CONTRACT_TEXT_AREA, "Forminsk tekstomr\u00e5de"},
        {SORTABLE_TOTAL_ROWS, "Totalt antall rader:"}
    };

    /**
     * Returns the static array itself rather than a copy, so every instance reads one shared
     * table.
     */
    public Object[][] getContents() {
       return contents;
    }

}
