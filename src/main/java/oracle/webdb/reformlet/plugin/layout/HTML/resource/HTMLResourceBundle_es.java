/*
 * Provides Spanish display text for the same HTML layout editor. The public string constants serve
 * as keys, and the static contents table pairs each one with its value. ResourceBundle.getBundle
 * resolves this class for an "es" locale from its name suffix. The base class then reads
 * getContents to build a key-to-string map that answers getString calls.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * A key missing here falls back to a linked parent bundle; if no parent holds it either, getString
 * throws MissingResourceException.
 */
public class HTMLResourceBundle_es extends ListResourceBundle {
    /**
     * Each constant's value is its own name, so the constant and the literal key string are
     * interchangeable at lookup.
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

    /**
     * QUICK_START_TIP names the Aplicar button in its text, so that wording must track the APPLY
     * value.
     */
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";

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

    public static final String FOOTER_HEADER = "FOOTER_HEADER";
    public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
    public static final String FOOTER_TIP = "FOOTER_TIP";

    /**
     * SHOW_SECTION and HIDE_SECTION are separate keys, like the expand and contract pair below, so
     * each state of a toggle has its own text.
     */
    public static final String SHOW_SECTION = "SHOW_SECTION";
    public static final String HIDE_SECTION = "HIDE_SECTION";

    public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
    public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";

    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Rows are {key, value} pairs. A null in either slot makes ListResourceBundle throw
     * NullPointerException while building its map, and a repeated key keeps the later row's value.
     * The trailing comma after the last row is legal Java and adds no element.
     */
    static final Object[][] contents = {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Tabla Simple"},
        {TEMPLATE_NAME_SORTABLE_TABLE, "Tabla que se Puede Ordenar"},
        {TEMPLATE_NAME_BULLET, "Viñeta"},
        {TEMPLATE_NAME_TREE, "Árbol"},
        {HTML_DISPLAY_NAME, "HTML"},

        {APPLY, "Aplicar"},
        {INSERT, "Insertar"},

        {CLEAR_FIELDS, "Limpiar Campos"},
        {TIP, "Consejo"},

        {QUICK_START_HEADER, "Inicio Rápido"},
        {QUICK_START_LABEL, "Inicio Rápido"},
        {QUICK_START_DESC, "Utilice Inicio Rápido para rellenar las secciones siguientes con el código HTML de inicio."},
        {QUICK_START_TIP, "Al hacer clic en el botón Aplicar se suprime permanentemente el contenido que haya actualmente en las secciones siguientes y se sustituye por el código de la plantilla."},

        {HEADING_HEADER, "Sección de Cabecera de No Repetición"},
        {HEADING_INSERT_DESC, "Inserte una variable del sistema o etiqueta de datos en el área de texto:"},
        {HEADING_TIP, "El código HTML introducido en la sección anterior se muestra después del contenido del recuadro de texto Cabecera del separador Vista."},

        {BODY_HEADER, "Sección de Repetición"},
        {BODY_INSERT_DESC, "Inserte una variable del sistema o columna de datos en el área de texto:"},
        {BODY_TIP, "El código HTML introducido en la sección anterior sólo se muestra una vez para cada registro de datos."},

        {FOOTER_HEADER, "Sección de Pie de Página de No Repetición"},
        {FOOTER_INSERT_DESC, "Inserte una variable del sistema o etiqueta de datos en el área de texto:"},
        {FOOTER_TIP, "El código HTML introducido en la sección anterior se muestra antes del contenido del recuadro de texto Pie de Página del separador Vista."},

        {SHOW_SECTION, "Mostrar"},
        {HIDE_SECTION, "Ocultar"},

        {EXPAND_TEXT_AREA, "Ampliar Área de Texto"},
        {CONTRACT_TEXT_AREA, "Reducir Área de Texto"},

        {SORTABLE_TOTAL_ROWS, "Total de Filas:"},
    };

    /**
     * Returns the static table; the base class reads it lazily, on the first lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
