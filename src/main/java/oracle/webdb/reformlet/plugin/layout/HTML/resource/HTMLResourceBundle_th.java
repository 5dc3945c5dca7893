/*
 * Holds the Thai text for the HTML layout editor's templates, buttons, section headings and tips
 * as a ListResourceBundle. Key constants carry values equal to their names, and contents maps
 * those keys, written out as literals, to Thai strings. ResourceBundle.getBundle can select this
 * class for Thai locales from the _th suffix, and getString resolves keys against getContents.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key map from getContents on first use. Keys absent here are tried
 * in any parent bundle, and getString throws MissingResourceException when no bundle supplies
 * them.
 */
public class HTMLResourceBundle_th extends ListResourceBundle {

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
    /**
     * The QUICK_START_DESC, HEADING_TIP and FOOTER_TIP values contain doubled apostrophes.
     * getString returns them as written, and only text formatted with MessageFormat collapses each
     * pair to a single apostrophe.
     */
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";

    /**
     * Heading
     */
    public static final String HEADING_HEADER = "HEADING_HEADER";

    public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
    public static final String HEADING_TIP = "HEADING_TIP";

    /**
     * Body
     */
    public static final String BODY_HEADER = "BODY_HEADER";

    public static final String BODY_INSERT_DESC = "BODY_INSERT_DESC";
    /**
     * BODY_TIP says the HTML entered above appears for each data record, which is what separates
     * the repeating body from the non-repeating heading and footer sections.
     */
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
     * Keys are literals that must equal the constants' values exactly, since lookup matches
     * strings. Two rows with one key would leave only one of them in the map, and a null entry
     * throws NullPointerException.
     */
    static
        final Object[][] contents =
        { { "TEMPLATE_NAME_SIMPLE_TABLE", "ตารางแบบง่าย" }, {
                "TEMPLATE_NAME_SORTABLE_TABLE", "ตารางที่จัดเรียงข้อมูลได้" }, {
                "TEMPLATE_NAME_BULLET", "หัวข้อ" }, {
                "TEMPLATE_NAME_TREE", "โครงสร้าง" }, {
                "HTML_DISPLAY_NAME", "HTML" }, {
                "APPLY", "ใช้" }, {
                "INSERT", "แทรก" }, {
                "CLEAR_FIELDS", "ล้างฟิลด์" }, {
                "TIP", "เคล็ดลับ" }, {
                "QUICK_START_HEADER", "เริ่มต้นอย่างรวดเร็ว" }, {
                "QUICK_START_LABEL", "เริ่มต้นอย่างรวดเร็ว" }, {
                "QUICK_START_DESC", "ใช้ ''เริ่มต้นอย่างรวดเร็ว'' เพื่อแสดงรหัส HTML เริ่มต้นที่ด้านล่าง" }, {
                "QUICK_START_TIP", "การคลิกที่ปุ่มใช้ จะลบเนื้อหาที่อยู่ด้านล่างอย่างถาวร และแทนที่ด้วยรหัสเทมเพลท" }, {
                "HEADING_HEADER", "ส่วนหัวที่ไม่แสดงซ้ำ" }, {
                "HEADING_INSERT_DESC", "แทรกป้ายกำกับข้อมูลหรือตัวแปรของระบบในพื้นที่ข้อความ:" }, {
                "HEADING_TIP", "รหัส HTML ที่ป้อนด้านบน จะปรากฏหลังเนื้อหาของข้อความส่วนหัวในแท็บ ''วิว''" }, {
                "BODY_HEADER", "ส่วนที่แสดงซ้ำ" }, {
                "BODY_INSERT_DESC", "แทรกคอลัมน์ข้อมูลหรือตัวแปรของระบบในพื้นที่ข้อความ:" }, {
                "BODY_TIP", "รหัส HTML ที่ป้อนด้านบนจะปรากฏสำหรับเรคคอร์ดข้อมูลแต่ละรายการ" }, {
                "FOOTER_HEADER", "ส่วนท้ายที่ไม่แสดงซ้ำ" }, {
                "FOOTER_INSERT_DESC", "แทรกป้ายกำกับข้อมูลหรือตัวแปรของระบบในพื้นที่ข้อความ:" }, {
                "FOOTER_TIP", "รหัส HTML ที่ป้อนด้านบน จะปรากฏก่อนเนื้อหาของข้อความส่วนท้ายในแท็บ ''วิว''" }, {
                "SHOW_SECTION", "แสดง" }, {
                "HIDE_SECTION", "ซ่อน" }, {
                "EXPAND_TEXT_AREA", "ขยายพื้นที่ข้อความ" }, {
                "CONTRACT_TEXT_AREA", "ย่อพื้นที่ข้อความ" }, {
                "SORTABLE_TOTAL_ROWS", "จำนวนแถว:" } };

    /**
     * Returns the shared static array rather than a copy, so its 27 rows are exactly what the
     * bundle can serve for Thai.
     */
    public Object[][] getContents() {
        return contents;
    }
}
