/*
 * Supplies the Czech text for the HTML layout plugin's message keys, and is picked by the standard
 * ResourceBundle lookup for Czech locales. The key constants repeat the base bundle's string
 * values, and the contents table pairs each key with its translation. ListResourceBundle reads the
 * table through getContents, and any key missing from it resolves through the parent chain to the
 * base bundle.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Translatable messages for the HTML layout plugin.
 */
public class HTMLResourceBundle_cs extends ListResourceBundle
{
    /**
     * Redeclared copies of the base bundle's keys. Lookup compares only their string values, so
     * renaming a value here without changing the base bundle would leave this translation
     * unreachable.
     */
    public final static String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public final static String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public final static String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public final static String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    public final static String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
    public final static String APPLY = "APPLY";
    public final static String INSERT = "INSERT";
    public final static String CLEAR_FIELDS = "CLEAR_FIELDS";
    public final static String TIP = "TIP";

    /**
     * Quick Start and section keys, in the same order and with the same values as the base bundle.
     */
    public final static String QUICK_START_HEADER = "QUICK_START_HEADER";
    public final static String QUICK_START_LABEL = "QUICK_START_LABEL";
    public final static String QUICK_START_DESC = "QUICK_START_DESC";
    public final static String QUICK_START_TIP = "QUICK_START_TIP";
    public final static String HEADING_HEADER = "HEADING_HEADER";
    public final static String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
    public final static String HEADING_TIP = "HEADING_TIP";
    public final static String BODY_HEADER = "BODY_HEADER";
    public final static String BODY_INSERT_DESC = "BODY_INSERT_DESC";
    public final static String BODY_TIP = "BODY_TIP";
    public final static String FOOTER_HEADER = "FOOTER_HEADER";
    public final static String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
    public final static String FOOTER_TIP = "FOOTER_TIP";

    /**
     * Keys for the show and hide toggles, text-area sizing and the sortable table's total-row
     * caption.
     */
    public final static String SHOW_SECTION = "SHOW_SECTION";
    public final static String HIDE_SECTION = "HIDE_SECTION";
    public final static String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
    public final static String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
    public final static String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Every base key has a row here, so a Czech lookup of any of these keys is answered from this
     * table and never reaches the English text. Unlike the base and Arabic bundles, each long
     * message is written as one literal instead of joined parts, which gives the same single
     * string. The display name "HTML" stays untranslated.
     */
    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Jednoduchá tabulka"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"Tabulka s možností řazení"},
        {TEMPLATE_NAME_BULLET, "Odrážky"},
        {TEMPLATE_NAME_TREE, "Strom"},
        {HTML_DISPLAY_NAME, "HTML"},
        {APPLY, "Použít"},
        {INSERT, "Vložit"},
        {CLEAR_FIELDS, "Vymazat pole"},
        {TIP, "Tip"},
        {QUICK_START_HEADER, "Rychlý start"},
        {QUICK_START_LABEL, "Rychlý start"},
        {QUICK_START_DESC, "Pomocí možnosti Rychlý start můžete naplnit oblasti níže počátečním kódem HTML."},
        {QUICK_START_TIP, "Klepnutím na tlačítko Použít trvale odstraníte veškerý obsah, který se momentálně v oblastech níže nachází, a nahradíte jej kódem ze šablony."},
        {HEADING_HEADER, "Oblast neopakovaného záhlaví"},
        {HEADING_INSERT_DESC, "Vložte do textové oblasti popisek dat nebo systémovou proměnnou:"},
        {HEADING_TIP, "Kód HTML zadaný v oblasti výše se zobrazí za obsahem textového pole Záhlaví na kartě Zobrazit."},
        {BODY_HEADER, "Oblast opakování"},
        {BODY_INSERT_DESC, "Vložte do textové oblasti sloupec dat nebo systémovou proměnnou:"},
        {BODY_TIP, "Kód HTML zadaný v oblasti výše se zobrazí jednou pro každý záznam dat."},
        {FOOTER_HEADER, "Oblast neopakovaného záhlaví"},
        {FOOTER_INSERT_DESC, "Vložte do textové oblasti popisek dat nebo systémovou proměnnou:"},
        {FOOTER_TIP, "Kód HTML zadaný v oblasti výše se zobrazí před obsahem textového pole Zápatí na kartě Zobrazit."},
        {SHOW_SECTION, "Zobrazit"},
        {HIDE_SECTION, "Skrýt"},
        {EXPAND_TEXT_AREA, "Rozšířit textovou oblast"},
        {CONTRACT_TEXT_AREA, "Zmenšit textovou oblast"},
        {SORTABLE_TOTAL_ROWS, "Celkový počet řádků:"}
    };

    /**
     * Returns the static contents array itself; ListResourceBundle builds the key lookup from it.
     */
    public Object [][] getContents()
    {
        return contents;
    }
}
