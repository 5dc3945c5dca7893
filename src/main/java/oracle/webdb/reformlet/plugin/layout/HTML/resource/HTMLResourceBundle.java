/*
 * Supplies the default English text for the HTML layout plugin's editor: template names, button
 * labels, section headers and tips. Each message key is a public string constant whose value
 * equals its own name, and the contents table pairs each key with its text. The standard
 * ResourceBundle lookup reads that table through getContents. This base bundle is the parent that
 * the locale-suffixed subclasses, such as the Arabic and Czech ones, fall back to for any key they
 * do not define.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Translatable messages for the HTML layout plugin.
 */
public class HTMLResourceBundle extends ListResourceBundle
{
    /**
     * Keys are compile-time constants, so referring code gets the string value copied in at
     * compile time. Lookups match on that string value, so a key spelled differently in a
     * localized bundle is never found there and resolves to this base table instead.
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
     * Keys for the Quick Start panel and for the three editor sections (non-repeating heading,
     * repeating body, non-repeating footer), each section having a header, an insert prompt and a
     * tip.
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
     * Labels for toggling section visibility and for resizing text areas, plus the caption for the
     * row count used with the sortable table template.
     */
    public final static String SHOW_SECTION = "SHOW_SECTION";
    public final static String HIDE_SECTION = "HIDE_SECTION";
    public final static String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
    public final static String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
    public final static String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Each row is a key/value pair from which ListResourceBundle builds its key lookup; a null key
     * or value in a row makes that build throw NullPointerException. Literals joined with + are
     * folded into one constant string at compile time, so each split message is a single value.
     */
    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Simple Table"},
        {TEMPLATE_NAME_SORTABLE_TABLE, "Sortable Table"},
        {TEMPLATE_NAME_BULLET, "Bullet"},
        {TEMPLATE_NAME_TREE, "Tree"},
        {HTML_DISPLAY_NAME, "HTML"},
        {APPLY, "Apply"},
        {INSERT, "Insert"},
        {CLEAR_FIELDS, "Clear Fields"},
        {TIP, "Tip"},
        {QUICK_START_HEADER, "Quick Start"},
        {QUICK_START_LABEL, "Quick Start"},
        {QUICK_START_DESC, "Use the Quick Start to populate the sections below with " +
                "starting HTML code."},
        {QUICK_START_TIP, "Clicking the Apply button permanently deletes any content " +
                "currently in the below sections and replaces it with the template code."},
        {HEADING_HEADER, "Non-Repeating Heading Section"},
        {HEADING_INSERT_DESC, "Insert data label or system variable into text area:"},
        {HEADING_TIP, "HTML code entered in the above section displays after the contents of the " +
                "Header text box on the View tab."},
        {BODY_HEADER, "Repeating Section"},
        {BODY_INSERT_DESC, "Insert data column or system variable into text area:"},
        {BODY_TIP, "HTML code entered in the above section displays once for each data record."},
        {FOOTER_HEADER, "Non-Repeating Footer Section"},
        {FOOTER_INSERT_DESC, "Insert data label or system variable into text area:"},
        {FOOTER_TIP, "HTML code entered in the above section displays before the contents " +
          "of the Footer text box on the View tab."},
        {SHOW_SECTION, "Show"},
        {HIDE_SECTION, "Hide"},
        {EXPAND_TEXT_AREA, "Expand Text Area"},
        {CONTRACT_TEXT_AREA, "Contract Text Area"},
        {SORTABLE_TOTAL_ROWS, "Total Rows:"}
    };

    /**
     * Returns the shared static array itself rather than a copy; the base class reads it to build
     * the bundle's lookup and does not call it for each message.
     */
    public Object [][] getContents()
    {
        return contents;
    }
}
