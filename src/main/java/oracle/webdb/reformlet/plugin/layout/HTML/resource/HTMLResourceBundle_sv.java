/*
 * Provides the Swedish strings for the HTML layout editor: template names, button captions,
 * section headings, insert prompts and tips. The public constants give callers key names whose
 * values equal the names, and contents maps the same keys, repeated as literals, to Swedish text.
 * ResourceBundle.getBundle can load this class for Swedish from the _sv suffix, and
 * ListResourceBundle serves getString from getContents.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * On the first lookup ListResourceBundle copies getContents into a map and reuses it. Missing keys
 * fall through to any parent bundle before getString throws MissingResourceException.
 */
public class HTMLResourceBundle_sv extends ListResourceBundle {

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
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    /**
     * The QUICK_START_TIP text warns that clicking Använd (Apply) permanently removes all content
     * in the sections below and replaces it with the template code.
     */
    public static final String QUICK_START_TIP = "QUICK_START_TIP";

    /**
     * Heading
     */
    public static final String HEADING_HEADER = "HEADING_HEADER";

    public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
    /**
     * HEADING_TIP and FOOTER_TIP differ in placement: heading HTML appears after the Rubrik text
     * box content on the Visa tab, and footer HTML appears before the Sidfot text box content.
     */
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
     * Each row pairs a key with its Swedish value. A key that matches no constant still resolves
     * through getString, but a constant with no row here is found only in a parent bundle. A null
     * in either slot throws NullPointerException on the first lookup.
     */
    static
        final Object[][] contents =
        { { "TEMPLATE_NAME_SIMPLE_TABLE", "Enkel tabell" }, {
                "TEMPLATE_NAME_SORTABLE_TABLE", "Tabell som kan sorteras" }, {
                "TEMPLATE_NAME_BULLET", "Punkt" }, {
                "TEMPLATE_NAME_TREE", "Träd" }, {
                "HTML_DISPLAY_NAME", "HTML" }, {
                "APPLY", "Använd" }, {
                "INSERT", "Infoga" }, {
                "CLEAR_FIELDS", "Rensa fält" }, {
                "TIP", "Tips" }, {
                "QUICK_START_HEADER", "Snabbstart" }, {
                "QUICK_START_LABEL", "Snabbstart" }, {
                "QUICK_START_DESC", "Använd snabbstart till att fylla i sektionen nedan med start-HTML-kod." }, {
                "QUICK_START_TIP", "Om du klickar på knappen Använd tas allt innehåll i sektionerna nedan bort permanent och ersätts med mallkoden." }, {
                "HEADING_HEADER", "Rubrikavsnitt som inte upprepas" }, {
                "HEADING_INSERT_DESC", "Infoga dataetikett eller systemvariabel i textområde:" }, {
                "HEADING_TIP", "HTML-kod som anges i sektionen ovan visas efter innehållet i textrutan Rubrik på fliken Visa." }, {
                "BODY_HEADER", "Sektion som upprepas" }, {
                "BODY_INSERT_DESC", "Infoga datakolumn eller systemvariabel i textområde:" }, {
                "BODY_TIP", "HTML-kod som anges i sektionen ovan visas en gång för varje datapost." }, {
                "FOOTER_HEADER", "Sidfotsavsnitt som inte upprepas" }, {
                "FOOTER_INSERT_DESC", "Infoga dataetikett eller systemvariabel i textområde:" }, {
                "FOOTER_TIP", "HTML-kod som anges i sektionen ovan visas före innehållet i textrutan Sidfot på fliken Visa." }, {
                "SHOW_SECTION", "Visa" }, {
                "HIDE_SECTION", "Dölj" }, {
                "EXPAND_TEXT_AREA", "Expandera textfält" }, {
                "CONTRACT_TEXT_AREA", "Dra ihop textfält" }, {
                "SORTABLE_TOTAL_ROWS", "Totalt antal rader:" } };

    /**
     * Hands back the shared static array unchanged, and its 27 rows line up one to one with the 27
     * key constants.
     */
    public Object[][] getContents() {
        return contents;
    }
}
