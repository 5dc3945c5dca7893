/*
 * Swedish UI strings for the web page data source plugin, served through Java's ResourceBundle
 * mechanism as a ListResourceBundle. The constants name the lookup keys and contents maps each of
 * them to its Swedish text. The _sv suffix lets ResourceBundle choose this class for Swedish
 * locales, with parent bundles consulted for keys missing here.
 */
package oracle.webdb.reformlet.plugin.datasource.webpage.resource;

import java.util.ListResourceBundle;

/**
* Swedish resource bundle for Webpage datasource plugin UI
*/
public class WebPageUIBundle_sv extends ListResourceBundle
{
  /**
   * Except for HEADER_MAP_INSTR_NO_ORIG, every key value matches its field name.
   */
  public static final String PARAM_CLIP_DESC = "PARAM_CLIP_DESC";
  public static final String HEADER_DEF_TEXT = "HEADER_DEF_TEXT";
  public static final String HEADER_DEF_INSTR_NO_CLIP = "HEADER_DEF_INSTR_NO_CLIP";
  /**
   * Carries the same text as HEADER_DEF_INSTR_NO_CLIP in this bundle, so both cases show one
   * message.
   */
  public static final String HEADER_DEF_INSTR_YES_CLIP = "HEADER_DEF_INSTR_YES_CLIP";
  public static final String HEADER_DEF_INSTR_2ND = "HEADER_DEF_INSTR_2ND";
  public static final String HEADER_MAP_TEXT = "HEADER_MAP_TEXT";
  public static final String HEADER_MAP_INSTR = "HEADER_MAP_INSTR";
  /**
   * Its lookup text is "HEADER_MAP_INSTR_ORIG", which differs from the field name, so callers
   * should reference this constant.
   */
  public static final String HEADER_MAP_INSTR_NO_ORIG = "HEADER_MAP_INSTR_ORIG";
  public static final String BUTTON_CREATE = "BUTTON_CREATE";
  /**
   * Uses the same label as BUTTON_CREATE here.
   */
  public static final String BUTTON_EDIT = "BUTTON_EDIT";
  public static final String ATTR_TITLE_LABEL = "ATTR_TITLE_LABEL";
  public static final String ATTR_DESCRIPTION_LABEL = "ATTR_DESCRIPTION_LABEL";
  /**
   * The label gives the unit as milliseconds.
   */
  public static final String ATTR_TIMEOUT_LABEL = "ATTR_TIMEOUT_LABEL";
  public static final String MAP_CLIP_INPUT_NAME = "MAP_CLIP_INPUT_NAME";
  public static final String MAP_PARAM_NAME = "MAP_PARAM_NAME";
  public static final String MAP_CLIP_INPUT_VALUE = "MAP_CLIP_INPUT_VALUE";
  public static final String DATASOURCE_DISPLAY_NAME = "DATASOURCE_DISPLAY_NAME";
  public static final String ERROR_NO_WP_SELECTED = "ERROR_NO_WP_SELECTED";
  /**
   * Its text contains a {0} placeholder that remains for the caller to substitute.
   */
  public static final String ERROR_PARAMS_NO_VALUE = "ERROR_PARAMS_NO_VALUE";

  /**
   * Rows pair a key from the constants above with its text; a key left out here is resolved from a
   * parent bundle.
   */
  static final Object[][] contents =
  {
    { PARAM_CLIP_DESC, "Skapad av webbklippstudio" },
    { HEADER_DEF_TEXT, "Webbsida" },
    { HEADER_MAP_TEXT, "Klipparametrar" },
    { HEADER_DEF_INSTR_NO_CLIP, "Du kan använda en webbsida som datakälla. När"+
                          " portleten visas hämtas data från webbsidan. Ändringar"+
                          " i data på webbsidan visas automatiskt i portleten."},
    { HEADER_DEF_INSTR_YES_CLIP, "Du kan använda en webbsida som datakälla. När"+
                          " portleten visas hämtas data från webbsidan. Ändringar"+
                          " i data på webbsidan visas automatiskt i portleten."},
    { HEADER_DEF_INSTR_2ND, "Välj den webbsida och det område (klipp) på sidan"+
                            " som du vill använda som data." },
    { HEADER_MAP_INSTR, "Mappa klipparametrarna till portletens parametrar så att"+
                            " värden kan överföras från sidan. Det ursprungliga"+
                            " värdet visas så att siddesignern får hjälp med att"+
                            " ange ett standardvärde för den motsvarande portletparametern."
                        },
    { HEADER_MAP_INSTR_NO_ORIG, "Mappa klipparametrarna till portletens"+
                            " parametrar så att värden kan överföras från sidan."},
    { BUTTON_CREATE, "Välj webbsida" },
    { BUTTON_EDIT, "Välj webbsida" },
    { ATTR_TITLE_LABEL, "Rubrik: " },
    { ATTR_DESCRIPTION_LABEL, "Beskrivning: " },
    { ATTR_TIMEOUT_LABEL, "Tidsgräns (ms): " },
    { MAP_CLIP_INPUT_NAME, "Klipparameter" },
    { MAP_PARAM_NAME, "Portletparameter" },
    { MAP_CLIP_INPUT_VALUE, "Ursprungligt värde" },
    { DATASOURCE_DISPLAY_NAME, "Webbsida - använd befintligt webbinnehåll som datakälla" },
    { ERROR_NO_WP_SELECTED, "Ingen webbsida har valts. Klicka på \"Välj webbsida\""+
                            " och välj en giltig webbsida som datakälla."},
    { ERROR_PARAMS_NO_VALUE, "Portletparametrarna {0} mappas till klipparametrarna."+
                             " Ange standardvärden för respektive parameter för att"+
                             " fortsätta." }
  };

/**
 * Hands back the shared static array, not a copy, for ListResourceBundle to load.
 */
public Object[][] getContents()
{
  return contents;
}
}
