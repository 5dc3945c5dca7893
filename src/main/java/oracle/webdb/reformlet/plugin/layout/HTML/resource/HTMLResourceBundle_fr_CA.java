/*
 * Supplies the Canadian French display text for the HTML layout plugin's editor, covering template
 * names, buttons, section headers, insert prompts and tips. The key constants name the entries,
 * contents maps them to their values, and getContents gives that table to ListResourceBundle.
 * ListResourceBundle builds its lookup map from the table on the first request. When
 * ResourceBundle.getBundle loads this class for fr_CA, the 'fr' bundle becomes its parent, so a
 * key not listed here resolves through that bundle.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * This class is used by <code>java.util.ResourceBundle</code> for the 'fr_CA' locale
 * to fetch translated resources.
 */

public class HTMLResourceBundle_fr_CA extends ListResourceBundle
{
  /**
   * Each constant's string value is its own name, which is the key the lookup uses. These
   * compile-time constants are copied into callers when they compile, so callers must be rebuilt
   * after any change here. They must also keep the same text as the other locale bundles, or
   * fallback to the 'fr' parent would look for a different key.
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
    { TEMPLATE_NAME_SIMPLE_TABLE,       "Table simple" },
    { TEMPLATE_NAME_SORTABLE_TABLE,     "Table triable" },
    { TEMPLATE_NAME_BULLET,             "Puce" },
    { TEMPLATE_NAME_TREE,               "Arborescence" },
    { HTML_DISPLAY_NAME,                "HTML" },
    { APPLY,                            "Appliquer" },
    { INSERT,                           "Ins\u00e9rer" },
    { CLEAR_FIELDS,                     "Effacer les champs" },
    { TIP,                              "Conseil" },
    { QUICK_START_HEADER,               "D\u00e9marrage rapide" },
    { QUICK_START_LABEL,                "D\u00e9marrage rapide" },
    { QUICK_START_DESC,                 "Utilisez D\u00e9marrage rapide pour remplir les sections ci-dessous avec du code HTML de d\u00e9marrage." },
    { QUICK_START_TIP,                  "Si vous cliquez sur le bouton Appliquer, le contenu en cours des sections ci-dessous est d\u00e9finitivement supprim\u00e9 et remplac\u00e9 par le code du mod\u00e8le." },
    { HEADING_HEADER,                   "Section d'en-t\u00eate non r\u00e9currente" },
    { HEADING_INSERT_DESC,              "Ins\u00e9rez un libell\u00e9 de donn\u00e9es ou une variable syst\u00e8me dans la zone de texte :" },
    { HEADING_TIP,                      "Le code HTML entr\u00e9 dans la section ci-dessus appara\u00eet apr\u00e8s le contenu de la zone Texte d'en-t\u00eate dans l'onglet Vue." },
    { BODY_HEADER,                      "Section r\u00e9currente" },
    { BODY_INSERT_DESC,                 "Ins\u00e9rez une colonne de donn\u00e9es ou une variable syst\u00e8me dans la zone de texte :" },
    { BODY_TIP,                         "Le code HTML entr\u00e9 dans la section ci-dessus appara\u00eet une fois pour chaque enregistrement de donn\u00e9es." },
    { FOOTER_HEADER,                    "Section de pied de page non r\u00e9currente" },
    { FOOTER_INSERT_DESC,               "Ins\u00e9rez un libell\u00e9 de donn\u00e9es ou une variable syst\u00e8me dans la zone de texte :" },
    { FOOTER_TIP,                       "Le code HTML entr\u00e9 dans la section ci-dessus appara\u00eet avant le contenu de la zone Texte de pied de page dans l'onglet Vue." },
    { SHOW_SECTION,                     "Afficher" },
    { HIDE_SECTION,                     "Masquer" },
    { EXPAND_TEXT_AREA,                 "D\u00e9velopper la zone de texte" },
    { CONTRACT_TEXT_AREA,               "R\u00e9duire la zone de texte" },
    { SORTABLE_TOTAL_ROWS,              "Nombre total de lignes :" }
  };

  /**
   * Returns the shared static table, not a copy. ListResourceBundle consults it only when first
   * building its map, so later edits to the array are not reflected in lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
