package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

public class HTMLResourceBundle_zh_CN extends ListResourceBundle
{

    /**
     * Key strings must match those in the other locale bundles exactly. Lookups compare the
     * string, not the constant, and each constant's value is its own name.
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
     * QUICK_START_HEADER and QUICK_START_LABEL map to identical text in this bundle, but they
     * remain distinct keys.
     */
    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";
    public static final String HEADING_HEADER = "HEADING_HEADER";
    /**
     * HEADING_INSERT_DESC and FOOTER_INSERT_DESC also share identical text here, while
     * BODY_INSERT_DESC differs from them.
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
    /**
     * The value for this key ends with an ASCII colon, so the label carries its own separator.
     */
    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Holds one {key, value} row per constant above, 27 in all. Several values are built with +
     * between literals. Because these are constant expressions, the compiler folds them into one
     * string, and the split has no runtime cost. A null key or value here makes ListResourceBundle
     * throw NullPointerException when it builds its map.
     */
    static final Object[][] contents = {

        {TEMPLATE_NAME_SIMPLE_TABLE,"\u7b80\u5355\u8868"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"\u53ef\u6392\u5e8f\u8868"},
        {TEMPLATE_NAME_BULLET,"\u9879\u76ee\u7b26\u53f7"},
        {TEMPLATE_NAME_TREE,"\u6811"},
        {HTML_DISPLAY_NAME,"HTML"},
        {APPLY,"\u5e94\u7528"},
        {INSERT,"\u63d2\u5165"},
        {CLEAR_FIELDS,"\u6e05\u9664\u57df"},
        {TIP,"\u63d0\u793a"},

        {QUICK_START_HEADER,"\u5feb\u901f\u542f\u52a8"},
        {QUICK_START_LABEL,"\u5feb\u901f\u542f\u52a8"},
        {QUICK_START_DESC,"\u4f7f\u7528\u5feb\u901f\u542f\u52a8\u5c06\u542f\u59cb HTML \u4ee3\u7801\u7f6e\u5165\u4ee5\u4e0b\u90e8\u5206\u3002"},
        {QUICK_START_TIP,"\u5355\u51fb\u201c\u5e94\u7528\u201d\u6309\u94ae\u5c06\u6c38\u4e45\u5220\u9664\u4ee5\u4e0b\u90e8\u5206\u4e2d\u7684\u5f53\u524d" + "\u6240\u6709\u5185\u5bb9" + ", \u4ee3\u4e4b\u4ee5\u6a21\u677f\u4ee3\u7801\u3002"},

        {HEADING_HEADER,"\u975e\u91cd\u590d\u6807\u9898\u90e8\u5206"},
        {HEADING_INSERT_DESC,"\u5c06\u6570\u636e\u6807\u7b7e\u6216\u7cfb\u7edf\u53d8\u91cf\u63d2\u5165\u5230\u6587\u672c\u533a\u57df\u4e2d:"},
        {HEADING_TIP,"\u8f93\u5165\u5230\u4e0a\u9762\u90e8\u5206\u4e2d\u7684 HTML \u4ee3\u7801\u663e\u793a\u5728\u201c\u89c6\u56fe\u201d\u6807\u7b7e\u4e0a\u7684\u201c\u9875\u7709\u201d\u6587\u672c\u6846" + "\u5185\u5bb9\u4e4b\u540e" + "\u3002 "},

        {BODY_HEADER,"\u91cd\u590d\u90e8\u5206"},
        {BODY_INSERT_DESC,"\u5c06\u6570\u636e\u5217\u6216\u7cfb\u7edf\u53d8\u91cf\u63d2\u5165\u5230\u6587\u672c\u533a\u57df\u4e2d:"},
        {BODY_TIP,"\u8f93\u5165\u5230\u4e0a\u9762\u90e8\u5206\u4e2d\u7684 HTML \u4ee3\u7801\u5728\u6bcf\u4e2a\u6570\u636e\u8bb0\u5f55\u4e2d\u663e\u793a\u4e00\u6b21\u3002 "},

        {FOOTER_HEADER,"\u975e\u91cd\u590d\u9875\u811a\u90e8\u5206"},
        {FOOTER_INSERT_DESC,"\u5c06\u6570\u636e\u6807\u7b7e\u6216\u7cfb\u7edf\u53d8\u91cf\u63d2\u5165\u5230\u6587\u672c\u533a\u57df\u4e2d:"},
        {FOOTER_TIP,"\u8f93\u5165\u5230\u4e0a\u9762\u90e8\u5206\u4e2d\u7684 HTML \u4ee3\u7801\u663e\u793a\u5728\u201c\u89c6\u56fe\u201d\u6807" + "\u7b7e\u4e0a\u7684\u201c\u9875\u811a\u201d\u6587\u672c\u6846\u5185\u5bb9\u4e4b\u524d\u3002"},

        {SHOW_SECTION,"\u663e\u793a"},
        {HIDE_SECTION,"\u9690\u85cf"},
        {EXPAND_TEXT_AREA,"\u5c55\u5f00\u6587\u672c\u533a\u57df"},
        {CONTRACT_TEXT_AREA,"\u6536\u8d77\u6587\u672c\u533a\u57df"},

        {SORTABLE_TOTAL_ROWS,"\u603b\u884c\u6570:"}

    };

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle calls it once per
     * bundle instance while loading its lookup map.
     */
    public Object[][] getContents()
    {
        return contents;
    }

}
