package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

public class HTMLResourceBundle_zh_TW extends ListResourceBundle
{

    /**
     * Every constant holds its own name as its value. The keys must stay in step with the other
     * locale bundles, because the base lookup chain matches them by string.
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
     * The two QUICK_START keys hold the same text here. They are still separate entries, so
     * changing one leaves the other unchanged.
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
    /**
     * FOOTER_INSERT_DESC has the same text as HEADING_INSERT_DESC in this bundle. Like every
     * INSERT_DESC value here, it ends with a colon.
     */
    public static final String FOOTER_HEADER = "FOOTER_HEADER";
    public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
    public static final String FOOTER_TIP = "FOOTER_TIP";
    public static final String SHOW_SECTION = "SHOW_SECTION";
    public static final String HIDE_SECTION = "HIDE_SECTION";
    public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
    public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * The table has 27 rows, one for each key constant, each as {key, value}. Row order has no
     * effect, since lookups go through a map. ListResourceBundle rejects a null key or value with
     * NullPointerException.
     */
    static final Object[][] contents = {

        {TEMPLATE_NAME_SIMPLE_TABLE,"\u7c21\u55ae\u8868\u683c"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"\u53ef\u6392\u5e8f\u8868\u683c"},
        {TEMPLATE_NAME_BULLET,"\u9805\u76ee\u7b26\u865f"},
        {TEMPLATE_NAME_TREE,"\u6a39\u72c0\u7d50\u69cb"},
        {HTML_DISPLAY_NAME,"HTML"},
        {APPLY,"\u5957\u7528"},
        {INSERT,"\u63d2\u5165"},
        {CLEAR_FIELDS,"\u6e05\u9664\u6b04\u4f4d"},
        {TIP,"\u79d8\u8a23"},

        {QUICK_START_HEADER,"\u5165\u9580"},
        {QUICK_START_LABEL,"\u5165\u9580"},
        {QUICK_START_DESC,"\u4f7f\u7528\u300c\u5165\u9580\u300d\u4ee5\u8d77\u59cb HTML \u7a0b\u5f0f\u78bc\u7522\u751f\u4e0b\u65b9\u7684\u6bb5\u843d."},
        {QUICK_START_TIP,"\u6309\u4e00\u4e0b\u300c\u5957\u7528\u300d\u6309\u9215\u6703\u4e45\u522a\u9664\u76ee\u524d\u5728\u4e0b\u9762\u6bb5\u843d\u4e2d\u7684\u4efb\u4f55\u5167\u5bb9, \u4e26\u4ee5\u6a23\u677f\u7a0b\u5f0f\u78bc\u53d6\u4ee3."},

        {HEADING_HEADER,"\u975e\u91cd\u8907\u7684\u6a19\u984c\u6bb5\u843d"},
        {HEADING_INSERT_DESC,"\u5c07\u8cc7\u6599\u6a19\u7c64\u6216\u7cfb\u7d71\u8b8a\u6578\u63d2\u5165\u6587\u5b57\u5340:"},
        {HEADING_TIP,"\u5728\u4e0a\u65b9\u6bb5\u843d\u4e2d\u8f38\u5165\u7684 HTML \u7a0b\u5f0f\u78bc\u6703\u986f\u793a\u5728\u300c\u6aa2\u8996\u300d\u9801\u7c64\u4e2d\u4e4b\u300c\u6a19\u984c\u300d\u6587\u5b57\u65b9\u584a\u7684\u5167\u5bb9\u4e4b\u5f8c."},

        {BODY_HEADER,"\u91cd\u8907\u7684\u6bb5\u843d"},
        {BODY_INSERT_DESC,"\u5c07\u8cc7\u6599\u6b04\u6216\u7cfb\u7d71\u8b8a\u6578\u63d2\u5165\u6587\u5b57\u5340:"},
        {BODY_TIP,"\u6bcf\u7b46\u8cc7\u6599\u8a18\u9304\u6703\u986f\u793a\u4e00\u6b21\u4e0a\u9762\u6bb5\u843d\u4e2d\u8f38\u5165\u7684 HTML \u7a0b\u5f0f\u78bc."},

        {FOOTER_HEADER,"\u975e\u91cd\u8907\u7684\u8868\u5c3e\u6bb5\u843d"},
        {FOOTER_INSERT_DESC,"\u5c07\u8cc7\u6599\u6a19\u7c64\u6216\u7cfb\u7d71\u8b8a\u6578\u63d2\u5165\u6587\u5b57\u5340:"},
        {FOOTER_TIP,"\u5728\u4e0a\u9762\u6bb5\u843d\u4e2d\u8f38\u5165\u7684 HTML \u7a0b\u5f0f\u78bc\u6703\u986f\u793a\u5728\u300c\u6aa2\u8996\u300d\u9801\u7c64\u4e0a\u300c\u8868\u5c3e\u300d\u6587\u5b57\u65b9\u584a\u7684\u5167\u5bb9\u4e4b\u524d."},

        {SHOW_SECTION,"\u986f\u793a"},
        {HIDE_SECTION,"\u96b1\u85cf"},
        {EXPAND_TEXT_AREA,"\u5c55\u958b\u6587\u5b57\u5340"},
        {CONTRACT_TEXT_AREA,"\u6536\u5408\u6587\u5b57\u5340"},

        {SORTABLE_TOTAL_ROWS,"\u7e3d\u8cc7\u6599\u5217:"}

    };

    /**
     * Hands ListResourceBundle the static table as-is, so all instances of this class read the
     * same rows. The map built from them is kept per bundle instance.
     */
    public Object[][] getContents()
    {
        return contents;
    }

}
