/*
 * Supplies Slovak text for the HTML layout's template names, buttons, section headers and tips
 * through the standard ResourceBundle mechanism. Each public constant holds a key equal to its own
 * name, and contents pairs those keys, written again as literals, with Slovak strings.
 * ResourceBundle.getBundle can choose this class for a Slovak locale by the _sk suffix of its
 * name, and getString then answers from getContents.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle reads getContents on the first lookup and keeps the pairs in a map. A key
 * absent here is looked up in any parent bundle, and getString throws MissingResourceException if
 * no bundle has it.
 */
public class HTMLResourceBundle_sk extends ListResourceBundle {

    /**
     * Template names
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

    /**
     * Labels, tooltips
     */
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";

    /**
     * Quick Start
     */
    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    /**
     * QUICK_START_HEADER and QUICK_START_LABEL map to the same Slovak text but stay separate keys,
     * so one can be reworded without changing the other.
     */
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";

    /**
     * Heading
     */
    public static final String HEADING_HEADER = "HEADING_HEADER";

    /**
     * HEADING_INSERT_DESC and FOOTER_INSERT_DESC share one text about data labels, while
     * BODY_INSERT_DESC speaks of data columns instead.
     */
    public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
    public static final String HEADING_TIP = "HEADING_TIP";

    /**
     * Body
     */
    public static final String BODY_HEADER = "BODY_HEADER";

    public static final String BODY_INSERT_DESC = "BODY_INSERT_DESC";
    public static final String BODY_TIP = "BODY_TIP";

    /**
     * Footer
     */
    public static final String FOOTER_HEADER = "FOOTER_HEADER";

    public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
    public static final String FOOTER_TIP = "FOOTER_TIP";

    /**
     * Section show/hide links, expand/contract textarea links
     */
    public static final String SHOW_SECTION = "SHOW_SECTION";

    public static final String HIDE_SECTION = "HIDE_SECTION";

    public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";

    public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";

    /**
     * Labels to total rows
     */
    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Rows are {key, value} pairs whose keys repeat the constants' values as literals, so changing
     * a constant's value without its row makes lookups with that constant fail. A null key or
     * value makes ListResourceBundle throw NullPointerException when it builds its map.
     */
    static
        final Object[][] contents =
        { { "TEMPLATE_NAME_SIMPLE_TABLE", "Jednoduchá tabuľka" }, {
                "TEMPLATE_NAME_SORTABLE_TABLE", "Zoraditeľná tabuľka" }, {
                "TEMPLATE_NAME_BULLET", "Odrážka" }, {
                "TEMPLATE_NAME_TREE", "Strom" }, {
                "HTML_DISPLAY_NAME", "HTML" }, {
                "APPLY", "Použiť" }, {
                "INSERT", "Vložiť" }, {
                "CLEAR_FIELDS", "Vymazať polia" }, {
                "TIP", "Tip" }, {
                "QUICK_START_HEADER", "Rýchly štart" }, {
                "QUICK_START_LABEL", "Rýchly štart" }, {
                "QUICK_START_DESC", "Rýchly štart slúži na vyplnenie nižšie uvedených sekcií spúšťacím kódom HTML." }, {
                "QUICK_START_TIP", "Po kliknutí na tlačidlo Použiť sa natrvalo odstráni celý obsah, ktorý sa aktuálne nachádza v nižšie uvedených sekciách, a nahradí sa kódom šablóny." }, {
                "HEADING_HEADER", "Neopakujúca sa sekcia hlavičky" }, {
                "HEADING_INSERT_DESC", "Vložte návesť dát alebo systémovú premennú do textovej oblasti:" }, {
                "HEADING_TIP", "Kód HTML zadaný do vyššie uvedenej sekcie sa zobrazuje za obsahom v textovom poli Hlavička na karte Zobraziť." }, {
                "BODY_HEADER", "Opakujúca sa sekcia" }, {
                "BODY_INSERT_DESC", "Vložte stĺpec dát alebo systémovú premennú do textovej oblasti:" }, {
                "BODY_TIP", "Kód HTML zadaný vo vyššie uvedenej sekcii sa zobrazuje raz pre každý záznam dát." }, {
                "FOOTER_HEADER", "Neopakujúca sa sekcia päty" }, {
                "FOOTER_INSERT_DESC", "Vložte návesť dát alebo systémovú premennú do textovej oblasti:" }, {
                "FOOTER_TIP", "Kód HTML zadaný do vyššie uvedenej sekcie sa zobrazuje pred obsahom v textovom poli Päta na karte Zobraziť." }, {
                "SHOW_SECTION", "Zobraziť" }, {
                "HIDE_SECTION", "Skryť" }, {
                "EXPAND_TEXT_AREA", "Rozbaliť textovú oblasť" }, {
                "CONTRACT_TEXT_AREA", "Zbaliť textovú oblasť" }, {
                "SORTABLE_TOTAL_ROWS", "Celkový počet riadkov:" } };

    /**
     * Returns the static array itself, not a copy, so the lookup map holds exactly these 27 rows,
     * one per constant.
     */
    public Object[][] getContents() {
        return contents;
    }
}
