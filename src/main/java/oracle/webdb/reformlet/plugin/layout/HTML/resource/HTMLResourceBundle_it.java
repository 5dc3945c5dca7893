/*
 * Supplies the Italian text for the HTML layout plug-in, using the same key set as the other
 * language bundles in this package. The string constants name the keys, the contents table maps
 * each one to its Italian text, and ListResourceBundle builds its lookups from the table that
 * getContents returns. ResourceBundle.getBundle chooses this class for Italian locales through the
 * _it suffix on its name. A key not found here falls through to any parent bundle, and if none
 * defines it, getString throws MissingResourceException. The key constants must keep the same
 * values across all language bundles, or lookups for a given key will succeed in some locales and
 * fail in others.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * The key fields are public, so callers can pass, for example, HTMLResourceBundle_it.APPLY to
 * getString; the resulting string "APPLY" is the same in every language bundle.
 */
public class HTMLResourceBundle_it extends ListResourceBundle {

  /** Oracle Layout Template Name */
  public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
  public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
  public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
  /**
   * The template-name keys label the layout templates. Each one needs a matching row in contents,
   * because declaring the constant alone adds nothing to the bundle.
   */
  public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";

  public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

  /** Button labels */
  public static final String APPLY = "APPLY";
  /**
   * The button labels include separate keys for applying and inserting, so the two can be worded
   * independently in each language.
   */
  public static final String INSERT = "INSERT";
  public static final String CLEAR_FIELDS = "CLEAR_FIELDS";

  /** Tooltip */
  public static final String TIP = "TIP";

  /** Quick Start section labels */
  public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
  /**
   * QUICK_START_HEADER and QUICK_START_LABEL map to identical Italian text, yet they remain
   * distinct keys that resolve independently.
   */
  public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
  public static final String QUICK_START_DESC = "QUICK_START_DESC";
  public static final String QUICK_START_TIP = "QUICK_START_TIP";

  /** Heading section labels */
  public static final String HEADING_HEADER = "HEADING_HEADER";
  /**
   * Heading, body and footer each get a header, an insert description and a tip key.
   * HEADING_INSERT_DESC and FOOTER_INSERT_DESC share their Italian text, while BODY_INSERT_DESC
   * differs.
   */
  public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
  public static final String HEADING_TIP = "HEADING_TIP";
  
  /** Body section labels */
  public static final String BODY_HEADER = "BODY_HEADER";
  public static final String BODY_INSERT_DESC = "BODY_INSERT_DESC";
  public static final String BODY_TIP = "BODY_TIP";
  
  /** Footer section labels */
  public static final String FOOTER_HEADER = "FOOTER_HEADER";
  public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
  public static final String FOOTER_TIP = "FOOTER_TIP";


  /** HTML display labels */
  public static final String SHOW_SECTION = "SHOW_SECTION";
  /**
   * SHOW_SECTION and HIDE_SECTION, like EXPAND_TEXT_AREA and CONTRACT_TEXT_AREA, are opposite
   * labels for a single toggle.
   */
  public static final String HIDE_SECTION = "HIDE_SECTION";
  public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
  
  /** Sortable Table section labels */
  public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

  /**
   * Rows are {key, value} arrays of length two, and the key must be a String for
   * ListResourceBundle. The field is package-private and static final, but the array itself can
   * still be modified from within the package.
   */
  static final Object[][] contents =
      {
        { TEMPLATE_NAME_SIMPLE_TABLE          , "Tabella semplice" },
        { TEMPLATE_NAME_SORTABLE_TABLE        , "Tabella ordinabile" },
        { TEMPLATE_NAME_BULLET                , "Punto elenco" },
        { TEMPLATE_NAME_TREE                  , "Struttura" },     
        { HTML_DISPLAY_NAME                   , "HTML" },
		
        { APPLY                               , "Applica" },
        { INSERT                              , "Inserisci" },
        { CLEAR_FIELDS                        , "Cancella campi" },
        
        { TIP                                 , "Suggerimento" },

        { QUICK_START_HEADER                  , "Avvio rapido" },
        { QUICK_START_LABEL                   , "Avvio rapido" },
        { QUICK_START_DESC                    , "Utilizzare Avvio rapido per inserire il codice HTML di avvio nelle sezioni." },

        { QUICK_START_TIP                     , "Se si fa clic sul pulsante Applica il contenuto attualmente presente nelle sezioni che seguono viene eliminato in modo permanente e sostituito con il codice modello." },

        { HEADING_HEADER                      , "Sezione di intestazione non ripetuta" },
        { HEADING_INSERT_DESC                 , "Inserisci l'etichetta dati o la variabile di sistema nell'area di testo:" },        
        { HEADING_TIP                         , "Il codice HTML immesso nella sezione precedente viene visualizzato dopo il contenuto della casella di testo Intestazione nella scheda Visualizza." },

        { BODY_HEADER                         , "Sezione ripetuta" },
        { BODY_INSERT_DESC                    , "Inserisci la colonna dati o la variabile di sistema nell'area di testo:" },        
        { BODY_TIP                            , "Il codice HTML immesso nella sezione precedente viene visualizzato una volta per ciascun record di dati." },

        { FOOTER_HEADER                       , "Sezione di piè di pagina non ripetuta" },
        { FOOTER_INSERT_DESC                  , "Inserisci l'etichetta dati o la variabile di sistema nell'area di testo:" },        
        { FOOTER_TIP                          , "Il codice HTML immesso nella sezione precedente viene visualizzato prima del contenuto della casella di testo Piè di pagina nella scheda Visualizza." },

        { SHOW_SECTION                        , "Mostra" },
        { HIDE_SECTION                        , "Nascondi" },
        { EXPAND_TEXT_AREA                    , "Espandi area di testo" },
        { CONTRACT_TEXT_AREA                  , "Comprimi area di testo" },
        
        { SORTABLE_TOTAL_ROWS                 , "Righe totali:" }
      };

  /**
   * Hands back the shared contents array directly rather than a copy; ListResourceBundle uses it
   * to build its lookup data when the bundle is first queried.
   */
  public Object[][] getContents() {
     return contents;
  }
}
