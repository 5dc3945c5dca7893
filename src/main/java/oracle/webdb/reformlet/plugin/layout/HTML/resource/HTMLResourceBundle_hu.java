/*
 * Supplies the Hungarian text for the HTML layout plug-in's template names, button labels, section
 * headers, tips and show/hide toggles, all keyed by the string constants declared below. The
 * contents table pairs each constant with its text, and ListResourceBundle reads that table
 * through getContents to answer getString and getObject lookups. Code normally reaches this class
 * through ResourceBundle.getBundle, where the _hu suffix on the class name selects it for the
 * Hungarian locale. A key missing here is looked up in any parent bundle, and otherwise getString
 * throws MissingResourceException.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Each key constant's value is its own identifier, so a lookup works only when the caller and the
 * matching row in contents use the same key string.
 */
public class HTMLResourceBundle_hu extends ListResourceBundle {

  /** Oracle Layout Template Name */
  public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
  /**
   * Adding a template label takes both a constant here and a row in contents; with only the
   * constant, lookups of it fail unless a parent bundle defines the key.
   */
  public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
  public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
  public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";

  /**
   * The display name for the HTML layout is kept as-is rather than translated, in this bundle and
   * in the two other language bundles of this package.
   */
  public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

  /** Button labels */
  public static final String APPLY = "APPLY";
  /**
   * These are compile-time constants, so Java inlines their values into any caller that references
   * them; renaming a value means recompiling those callers.
   */
  public static final String INSERT = "INSERT";
  public static final String CLEAR_FIELDS = "CLEAR_FIELDS";

  /** Tooltip */
  public static final String TIP = "TIP";

  /** Quick Start section labels */
  public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
  /**
   * QUICK_START_LABEL has its own key even though its text matches QUICK_START_HEADER here, so one
   * can be changed without touching the other.
   */
  public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
  public static final String QUICK_START_DESC = "QUICK_START_DESC";
  public static final String QUICK_START_TIP = "QUICK_START_TIP";

  /** Heading section labels */
  public static final String HEADING_HEADER = "HEADING_HEADER";
  /**
   * The header, insert-description and tip keys follow the same three-part pattern for the
   * heading, body and footer sections.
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
   * The show/hide and expand/contract keys come in pairs that toggle the same control between two
   * states.
   */
  public static final String HIDE_SECTION = "HIDE_SECTION";
  public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
  
  /** Sortable Table section labels */
  public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

  /**
   * Each row is a two-element key/value pair, and ListResourceBundle requires the key to be a
   * String. HEADING_INSERT_DESC and FOOTER_INSERT_DESC carry identical text, but each row still
   * needs its own entry.
   */
  static final Object[][] contents =
      {
        { TEMPLATE_NAME_SIMPLE_TABLE          , "Egyszerű tábla" },
        { TEMPLATE_NAME_SORTABLE_TABLE        , "Rendezhető tábla" },
        { TEMPLATE_NAME_BULLET                , "Felsorolás" },
        { TEMPLATE_NAME_TREE                  , "Fa" },     
        { HTML_DISPLAY_NAME                   , "HTML" },
		
        { APPLY                               , "Alkalmaz" },
        { INSERT                              , "Beszúrás" },
        { CLEAR_FIELDS                        , "Mezők törlése" },
        
        { TIP                                 , "Tipp" },

        { QUICK_START_HEADER                  , "Gyors kezdés" },
        { QUICK_START_LABEL                   , "Gyors kezdés" },
        { QUICK_START_DESC                    , "A Gyors kezdés funkcióval töltheti ki az alábbi szakaszokat a kezdő HTML-kóddal." },

        { QUICK_START_TIP                     , "Az Alkalmaz gombra kattintva végleg törli az alábbi szakasz aktuális tartalmát és a sablonkóddal cseréli fel." },

        { HEADING_HEADER                      , "Nem ismétlődő címsorszakasz" },
        { HEADING_INSERT_DESC                 , "Adatcímkék vagy rendszerváltozó beszúrása a szövegterületbe:" },        
        { HEADING_TIP                         , "A fenti szakaszban megadott HTML-kód a Nézet lap Fejléc szövegmezőjében található tartalom után jelenik meg." },

        { BODY_HEADER                         , "Ismétlődő szakasz" },
        { BODY_INSERT_DESC                    , "A szövegterületbe szúrjon adatoszlopot vagy rendszerváltozót." },        
        { BODY_TIP                            , "A fenti szakaszban megadott HTML-kód az egyes adatrekordoknál csak egyszer jelenik meg." },

        { FOOTER_HEADER                       , "Nem ismétlődő láblécszakasz" },
        { FOOTER_INSERT_DESC                  , "Adatcímkék vagy rendszerváltozó beszúrása a szövegterületbe:" },        
        { FOOTER_TIP                          , "A fenti szakaszban megadott HTML-kód a Nézet lap Lábléc szövegmezőjében található tartalom előtt jelenik meg." },

        { SHOW_SECTION                        , "Megjelenítés" },
        { HIDE_SECTION                        , "Elrejtés" },
        { EXPAND_TEXT_AREA                    , "Szövegterület kibontása" },
        { CONTRACT_TEXT_AREA                  , "Szövegterület becsukása" },
        
        { SORTABLE_TOTAL_ROWS                 , "Sorok száma összesen:" }
      };

  /**
   * Returns the same static array on every call rather than a copy, so a caller that altered its
   * rows would change the data the bundle is built from.
   */
  public Object[][] getContents() {
     return contents;
  }
}
