/*
 * Supplies the Spanish (Spain) display text for the HTML layout plugin's editor: template names,
 * button captions, section headers, insert prompts and tips. The public String constants name the
 * lookup keys, contents pairs each key with its translated value, and getContents hands that table
 * to ListResourceBundle. ListResourceBundle builds its key-to-value map from the table on the
 * first lookup and answers getString calls from it. A key missing here is looked up in the parent
 * bundles that ResourceBundle.getBundle chains above this locale.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * This class is used by <code>java.util.ResourceBundle</code> for the 'es_ES' locale
 * to fetch translated resources.
 */

public class HTMLResourceBundle_es_ES extends ListResourceBundle
{
  /**
   * Each key constant holds its own name as its value, so passing TEMPLATE_NAME_SIMPLE_TABLE looks
   * up the string "TEMPLATE_NAME_SIMPLE_TABLE". These are compile-time constants that the compiler
   * copies into any calling class, so changing a value here needs those callers recompiled. The
   * sibling locale bundles declare the same keys with the same text, and the texts must stay
   * identical for fallback between bundles to find the same entry.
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
  public final static String SHOW_SECTION = "SHOW_SECTION";
  public final static String HIDE_SECTION = "HIDE_SECTION";
  public final static String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public final static String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
  public final static String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

  static final Object[][] contents = {
    { TEMPLATE_NAME_SIMPLE_TABLE,       "Tabla Simple" },
    { TEMPLATE_NAME_SORTABLE_TABLE,     "Tabla que se Puede Ordenar" },
    { TEMPLATE_NAME_BULLET,             "Vi\u00f1eta" },
    { TEMPLATE_NAME_TREE,               "\u00c1rbol" },
    { HTML_DISPLAY_NAME,                "HTML" },
    { APPLY,                            "Aplicar" },
    { INSERT,                           "Insertar" },
    { CLEAR_FIELDS,                     "Limpiar Campos" },
    { TIP,                              "Consejo" },
    { QUICK_START_HEADER,               "Inicio R\u00e1pido" },
    { QUICK_START_LABEL,                "Inicio R\u00e1pido" },
    { QUICK_START_DESC,                 "Utilice Inicio R\u00e1pido para rellenar las secciones siguientes con el c\u00f3digo HTML de inicio." },
    { QUICK_START_TIP,                  "Al hacer clic en el bot\u00f3n Aplicar se suprime permanentemente el contenido que haya actualmente en las secciones siguientes y se sustituye por el c\u00f3digo de la plantilla." },
    { HEADING_HEADER,                   "Secci\u00f3n de Cabecera de No Repetici\u00f3n" },
    { HEADING_INSERT_DESC,              "Inserte una variable del sistema o etiqueta de datos en el \u00e1rea de texto:" },
    { HEADING_TIP,                      "El c\u00f3digo HTML introducido en la secci\u00f3n anterior se muestra despu\u00e9s del contenido del recuadro de texto Cabecera del separador Vista." },
    { BODY_HEADER,                      "Secci\u00f3n de Repetici\u00f3n" },
    { BODY_INSERT_DESC,                 "Inserte una variable del sistema o columna de datos en el \u00e1rea de texto:" },
    { BODY_TIP,                         "El c\u00f3digo HTML introducido en la secci\u00f3n anterior s\u00f3lo se muestra una vez para cada registro de datos." },
    { FOOTER_HEADER,                    "Secci\u00f3n de Pie de P\u00e1gina de No Repetici\u00f3n" },
    { FOOTER_INSERT_DESC,               "Inserte una variable del sistema o etiqueta de datos en el \u00e1rea de texto:" },
    { FOOTER_TIP,                       "El c\u00f3digo HTML introducido en la secci\u00f3n anterior se muestra antes del contenido del recuadro de texto Pie de P\u00e1gina del separador Vista." },
    { SHOW_SECTION,                     "Mostrar" },
    { HIDE_SECTION,                     "Ocultar" },
    { EXPAND_TEXT_AREA,                 "Ampliar \u00c1rea de Texto" },
    { CONTRACT_TEXT_AREA,               "Reducir \u00c1rea de Texto" },
    { SORTABLE_TOTAL_ROWS,              "Total de Filas:" }
  };

  /**
   * Returns the static table itself, not a copy. ListResourceBundle calls this once, when it first
   * needs its map, so changes made to the array after that load are not seen by later lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
