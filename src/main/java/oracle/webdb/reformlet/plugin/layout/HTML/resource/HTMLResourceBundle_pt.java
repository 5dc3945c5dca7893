/*
 * Supplies the Portuguese display text for the HTML layout plugin as a ListResourceBundle keyed by
 * the same 27 string constants as the other locale bundles. The constants name the keys, the
 * contents table pairs each key with its Portuguese string, and getContents returns that table to
 * the inherited lookup code, which indexes it on first use. getBundle picks this class through its
 * "_pt" suffix, and for a Brazilian Portuguese locale it also serves as the parent of the pt_BR
 * bundle, answering any key that bundle does not define.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Renaming this class would break both plain Portuguese lookups and the parent link that the
 * "_pt_BR" bundle gets through the naming convention.
 */
public class HTMLResourceBundle_pt extends ListResourceBundle {

    /**
     * Key constants carry their own names as values, and these strings must match exactly the keys
     * in the sibling bundles and in calling code. A mismatch makes the lookup fall back to a
     * parent bundle or throw.
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    /**
     * The display name keeps the same untranslated text in every locale bundle shown.
     */
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";
    /**
     * QUICK_START_HEADER and QUICK_START_LABEL are distinct keys that share one text here.
     */
    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";
    public static final String HEADING_HEADER = "HEADING_HEADER";
    /**
     * HEADING_INSERT_DESC and FOOTER_INSERT_DESC resolve to identical text in this bundle.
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
     * Each row is a key/value pair whose key must be a String and whose value must be non-null;
     * rows may appear in any order, and a repeated key keeps the later row's value. Accented
     * letters are written as Unicode escapes so the source stays ASCII.
     */
    static final Object[][] contents =
    {
        {TEMPLATE_NAME_SIMPLE_TABLE,"Tabela Simples"},
        {TEMPLATE_NAME_SORTABLE_TABLE,"Tabela Orden\u00e1vel"},
        {TEMPLATE_NAME_BULLET,"Marca"},
        {TEMPLATE_NAME_TREE,"\u00c1rvore"},
        {HTML_DISPLAY_NAME,"HTML"},
        {APPLY,"Aplicar"},
        {INSERT,"Inserir"},
        {CLEAR_FIELDS,"Limpar Campos"},
        {TIP,"Sugest\u00e3o"},
        {QUICK_START_HEADER,"In\u00edcio R\u00e1pido"},
        {QUICK_START_LABEL,"In\u00edcio R\u00e1pido"},
        {QUICK_START_DESC,"Utilize o In\u00edcio R\u00e1pido para preencher as sec\u00e7\u00f5es apresentadas abaixo com c\u00f3digo de HTML de in\u00edcio."},
        {QUICK_START_TIP,"A selec\u00e7\u00e3o do bot\u00e3o Aplicar apaga permanentemente todo o conte\u00fado existente nas sec\u00e7\u00f5es apresentadas abaixo e substitui-o pelo c\u00f3digo do modelo."},
        {HEADING_HEADER,"Sec\u00e7\u00e3o de T\u00edtulo N\u00e3o Repetitiva"},
        {HEADING_INSERT_DESC,"Inserir etiqueta ou vari\u00e1vel do sistema na \u00e1rea de texto:"},
        {HEADING_TIP,"O c\u00f3digo de HTML introduzido na sec\u00e7\u00e3o acima \u00e9 apresentado a seguir ao conte\u00fado da caixa de texto Cabe\u00e7alho no separador Visualizar."},
        {BODY_HEADER,"Sec\u00e7\u00e3o Repetitiva"},
        {BODY_INSERT_DESC,"Inserir coluna de dados ou vari\u00e1vel do sistema na \u00e1rea de texto:"},
        {BODY_TIP,"O c\u00f3digo de HTML introduzido na sec\u00e7\u00e3o acima \u00e9 apresentado apenas uma vez para cada registo de dados."},
        {FOOTER_HEADER,"Sec\u00e7\u00e3o de Rodap\u00e9 N\u00e3o Repetitiva"},
        {FOOTER_INSERT_DESC,"Inserir etiqueta ou vari\u00e1vel do sistema na \u00e1rea de texto:"},
        {FOOTER_TIP,"O c\u00f3digo de HTML introduzido na sec\u00e7\u00e3o acima \u00e9 apresentado antes do conte\u00fado da caixa de texto Rodap\u00e9 no separador Visualizar."},
        {SHOW_SECTION,"Mostrar"},
        {HIDE_SECTION,"Ocultar"},
        {EXPAND_TEXT_AREA,"Expandir \u00c1rea de Texto"},
        {CONTRACT_TEXT_AREA,"Contrair \u00c1rea de Texto"},
        {SORTABLE_TOTAL_ROWS,"Total de Linhas:"}
    };

    /**
     * Returns the static table directly, so all instances share the same array.
     */
    public Object[][] getContents() {
       return contents;
    }
}
