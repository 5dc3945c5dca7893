/*
 * Supplies the Arabic text for the same message keys as the base HTML layout bundle, and is picked
 * by the standard ResourceBundle lookup for Arabic locales. The key constants repeat the base
 * class's values, and the contents table maps each key to its translated string, which getContents
 * hands to ListResourceBundle. A key missing from this table resolves through the parent chain to
 * the base bundle's English text.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Translatable messages for the HTML layout plugin.
 */
public class HTMLResourceBundle_ar extends ListResourceBundle
{
    /**
     * The constants are redeclared here, not inherited, because this class extends
     * ListResourceBundle directly. Only their string values take part in lookup, so each must
     * match the base bundle's key exactly.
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
     * Section keys mirror the base bundle in order and value: Quick Start, then heading, body and
     * footer, each with header, insert prompt and tip.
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
     * Visibility, text-area sizing and sortable-table row-count keys, again identical in value to
     * the base bundle.
     */
    public final static String SHOW_SECTION = "SHOW_SECTION";
    public final static String HIDE_SECTION = "HIDE_SECTION";
    public final static String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
    public final static String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
    public final static String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE, "جدول بسيط"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"جدول قابل للفرز"},
        {TEMPLATE_NAME_BULLET, "رمز نقطي"},
        {TEMPLATE_NAME_TREE, "شبكة"},
        {HTML_DISPLAY_NAME, "HTML"},
        {APPLY, "تطبيق"},
        {INSERT, "إدراج"},
        {CLEAR_FIELDS, "مسح الحقول"},
        {TIP, "إرشاد"},
        {QUICK_START_HEADER, "بدء سريع"},
        {QUICK_START_LABEL, "بدء سريع"},
        {QUICK_START_DESC, "استخدم خاصية البدء السريع لملء الأقسام أدناه مع بدء تعليمات HTML البرمجية."},
        {QUICK_START_TIP, "يؤدي النقر مع الاستمرار على زر تطبيق إلى حذف أية محتويات موجودة حالي\u064bا في " +
                "الأقسام أدناه واستبدالها بتعليمات القالب البرمجية."},
        {HEADING_HEADER, "قسم العنوان غير المكرر"},
        {HEADING_INSERT_DESC, "إدراج تسمية بيانات أو متغير نظام في منطقة النص:"},
        {HEADING_TIP, "يتم عرض تعليمات HTML البرمجية المدخلة في القسم أعلاه بعد محتويات مربع " +
                "نص الرأس على علامة التبويب عرض."},
        {BODY_HEADER, "تكرار القسم"},
        {BODY_INSERT_DESC, "إدراج عمود بيانات أو متغير نظام في منطقة النص"},
        {BODY_TIP, "يتم عرض تعليمات HTML البرمجية في القسم أعلاه مرة واحدة لكل سجل بيانات."},
        {FOOTER_HEADER, "قسم التذييل غير المكرر"},
        {FOOTER_INSERT_DESC, "إدراج تسمية بيانات أو متغير نظام في منطقة النص:"},
        {FOOTER_TIP, "يتم عرض تعليمات HTML البرمجية المدخلة في القسم أعلاه قبل محتويات " +
                "مربع نص التذييل على علامة التبويب عرض."},
        {SHOW_SECTION, "إظهار"},
        {HIDE_SECTION, "إخفاء"},
        {EXPAND_TEXT_AREA, "توسيع منطقة النصوص"},
        {CONTRACT_TEXT_AREA, "تضييق منطقة النصوص"},
        {SORTABLE_TOTAL_ROWS, "إجمالي الصفوف:"}
    };

    /**
     * Hands back the same static array on every call; ListResourceBundle reads it to build its
     * lookup table.
     */
    public Object [][] getContents()
    {
        return contents;
    }
}
