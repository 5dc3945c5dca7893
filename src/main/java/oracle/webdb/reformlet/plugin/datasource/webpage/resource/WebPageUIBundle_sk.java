/*
 * Slovak UI strings for the web page data source plugin, provided to Java's ResourceBundle lookup
 * as a ListResourceBundle. Each public constant is a lookup key, and contents pairs every key with
 * its translated text. The _sk suffix makes ResourceBundle pick this class for Slovak locales,
 * falling back to parent bundles for any key it lacks.
 */
package oracle.webdb.reformlet.plugin.datasource.webpage.resource;

import java.util.ListResourceBundle;

/**
* Slovak resource bundle for Webpage datasource plugin UI
*/
public class WebPageUIBundle_sk extends ListResourceBundle
{
  /**
   * Each constant's value equals its field name except HEADER_MAP_INSTR_NO_ORIG, so lookups can
   * use either the constant or the literal text.
   */
  public static final String PARAM_CLIP_DESC = "PARAM_CLIP_DESC";
  public static final String HEADER_DEF_TEXT = "HEADER_DEF_TEXT";
  public static final String HEADER_DEF_INSTR_NO_CLIP = "HEADER_DEF_INSTR_NO_CLIP";
  /**
   * Its text is identical to HEADER_DEF_INSTR_NO_CLIP here, so the choice between the two does not
   * change the display for this locale.
   */
  public static final String HEADER_DEF_INSTR_YES_CLIP = "HEADER_DEF_INSTR_YES_CLIP";
  public static final String HEADER_DEF_INSTR_2ND = "HEADER_DEF_INSTR_2ND";
  public static final String HEADER_MAP_TEXT = "HEADER_MAP_TEXT";
  public static final String HEADER_MAP_INSTR = "HEADER_MAP_INSTR";
  /**
   * The key text is "HEADER_MAP_INSTR_ORIG", not the field name, so lookups must go through this
   * constant.
   */
  public static final String HEADER_MAP_INSTR_NO_ORIG = "HEADER_MAP_INSTR_ORIG";
  public static final String BUTTON_CREATE = "BUTTON_CREATE";
  /**
   * Shares the same label as BUTTON_CREATE in this locale.
   */
  public static final String BUTTON_EDIT = "BUTTON_EDIT";
  public static final String ATTR_TITLE_LABEL = "ATTR_TITLE_LABEL";
  public static final String ATTR_DESCRIPTION_LABEL = "ATTR_DESCRIPTION_LABEL";
  /**
   * The label states the timeout in milliseconds, so the value entered beside it is read in that
   * unit.
   */
  public static final String ATTR_TIMEOUT_LABEL = "ATTR_TIMEOUT_LABEL";
  public static final String MAP_CLIP_INPUT_NAME = "MAP_CLIP_INPUT_NAME";
  public static final String MAP_PARAM_NAME = "MAP_PARAM_NAME";
  public static final String MAP_CLIP_INPUT_VALUE = "MAP_CLIP_INPUT_VALUE";
  public static final String DATASOURCE_DISPLAY_NAME = "DATASOURCE_DISPLAY_NAME";
  public static final String ERROR_NO_WP_SELECTED = "ERROR_NO_WP_SELECTED";
  /**
   * The matching text keeps a {0} placeholder, which the code reading it must fill in before
   * display.
   */
  public static final String ERROR_PARAMS_NO_VALUE = "ERROR_PARAMS_NO_VALUE";

  /**
   * Each row is a key and its text; keys must be the strings declared above, and the row order
   * does not matter for lookup.
   */
  static final Object[][] contents =
  { 
    { PARAM_CLIP_DESC, "Generované systémom Web Clipping Studio" },
    { HEADER_DEF_TEXT, "Web stránka" },
    { HEADER_MAP_TEXT, "Parametre výstrižku" },
    { HEADER_DEF_INSTR_NO_CLIP, "Web stránku môžete použiť ako dátový zdroj."+
                          " Keď sa portlet zobrazuje, dáta sa extrahujú"+
                          " z web stránky. Akékoľvek zmeny na dátach na "+
                          "web stránke sa automaticky odrazia na portlete."},
    { HEADER_DEF_INSTR_YES_CLIP, "Web stránku môžete použiť ako dátový zdroj."+
                          " Keď sa portlet zobrazuje, dáta sa extrahujú"+
                          " z web stránky. Akékoľvek zmeny na dátach na "+
                          "web stránke sa automaticky odrazia na portlete."},
    { HEADER_DEF_INSTR_2ND, "Vyberte web stránku a identifikujte oblasť "+
                            "(výstrižok) stránky, ktorá sa má použiť ako dáta." },
    { HEADER_MAP_INSTR, "Zmapujte parametre výstrižku na parametre portletu,"+
                          " aby sa mohli odovzdávať hodnoty zo stránky. "+
                          "Pôvodná hodnota sa poskytuje na to, aby návrhárovi "+
                          "stránky pomohla špecifikovať predvolenú hodnotu pre "+
                          "zodpovedajúci parameter portletu."},
    { HEADER_MAP_INSTR_NO_ORIG, "Zmapujte parametre výstrižku na parametre "+
                          "portletu, aby sa mohli odovzdávať hodnoty zo stránky."},
    { BUTTON_CREATE, "Vybrať web stránku" },
    { BUTTON_EDIT, "Vybrať web stránku" },
    { ATTR_TITLE_LABEL, "Označenie: " },
    { ATTR_DESCRIPTION_LABEL, "Popis: " },
    { ATTR_TIMEOUT_LABEL, "Časový limit (ms): " },
    { MAP_CLIP_INPUT_NAME, "Parameter výstrižku" },
    { MAP_PARAM_NAME, "Parameter portletu" },
    { MAP_CLIP_INPUT_VALUE, "Pôvodná hodnota" },
    { DATASOURCE_DISPLAY_NAME, "Web stránka - použiť existujúci web obsah "+
                                "ako zdroj dát" },
    { ERROR_NO_WP_SELECTED, "Nie je vybraná žiadna web stránka."+
                            " Kliknite \"Vybrať web stránku\" a vyberte "+
                            "platnú web stránku ako dátový zdroj."},
    { ERROR_PARAMS_NO_VALUE, "Parametre portletu {0} sa mapujú do "+
                             "parametrov výstrižku. Zadajte predvolené"+
                             " hodnoty pre každý z nich." }
  };

/**
 * Returns the static array itself rather than a copy; ListResourceBundle reads it to build its
 * lookup table.
 */
public Object[][] getContents()
{
  return contents;
}
}
