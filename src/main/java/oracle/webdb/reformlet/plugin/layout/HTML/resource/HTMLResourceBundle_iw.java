/*
 * Supplies the Hebrew text for the HTML layout plug-in's labels, tips and template names, under
 * the same keys as the other language bundles in this package. The key constants are used both as
 * row keys in contents and as the strings callers pass to getString, and ListResourceBundle
 * answers lookups from the array that getContents returns. The _iw suffix on the class name ties
 * the class to its locale when ResourceBundle.getBundle searches for candidate bundles. Keys
 * missing from the table fall back to a parent bundle, or else getString throws
 * MissingResourceException.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * The values are right-to-left text, and this class stores them as plain strings with no markup or
 * direction marks.
 */
public class HTMLResourceBundle_iw extends ListResourceBundle {

  /** Oracle Layout Template Name */
  public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
  public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
  public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
  /**
   * Template names need a row in contents for each constant. A constant that has no row resolves
   * only through a parent bundle.
   */
  public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";

  public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

  /** Button labels */
  public static final String APPLY = "APPLY";
  public static final String INSERT = "INSERT";
  /**
   * Because these fields are compile-time constants, callers that use them embed the string values
   * at compile time.
   */
  public static final String CLEAR_FIELDS = "CLEAR_FIELDS";

  /** Tooltip */
  public static final String TIP = "TIP";

  /** Quick Start section labels */
  public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
  /**
   * QUICK_START_HEADER and QUICK_START_LABEL share the same Hebrew text but are looked up
   * separately.
   */
  public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
  public static final String QUICK_START_DESC = "QUICK_START_DESC";
  public static final String QUICK_START_TIP = "QUICK_START_TIP";

  /** Heading section labels */
  public static final String HEADING_HEADER = "HEADING_HEADER";
  /**
   * Each of the three sections follows the same header, insert-description and tip layout.
   * HEADING_INSERT_DESC and FOOTER_INSERT_DESC map to identical text here.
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
   * These keys come in pairs of opposite labels for the show/hide toggle and the expand/contract
   * toggle.
   */
  public static final String HIDE_SECTION = "HIDE_SECTION";
  public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";
  
  /** Sortable Table section labels */
  public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

  /**
   * Each row is a two-element array whose first element must be a String key. The table has one
   * row per key constant, covering all twenty-six declared above.
   */
  static final Object[][] contents =
      {
        { TEMPLATE_NAME_SIMPLE_TABLE          , "טבלה פשוטה" },
        { TEMPLATE_NAME_SORTABLE_TABLE        , "טבלה ניתנת למיון" },
        { TEMPLATE_NAME_BULLET                , "תבליט" },
        { TEMPLATE_NAME_TREE                  , "עץ" },     
        { HTML_DISPLAY_NAME                   , "HTML" },
		
        { APPLY                               , "החל" },
        { INSERT                              , "הוסף" },
        { CLEAR_FIELDS                        , "נקה שדות" },
        
        { TIP                                 , "עצה" },

        { QUICK_START_HEADER                  , "התחלה מהירה" },
        { QUICK_START_LABEL                   , "התחלה מהירה" },
        { QUICK_START_DESC                    , "השתמש ב'התחלה מהירה' כדי לאכלס במקטעים שלהלן את קוד ההתחלה של HTML." },

        { QUICK_START_TIP                     , "אם תלחץ על 'החל', כל תוכן שנמצא כרגע במקטעים שלהלן יימחק לתמיד ויוחלף בקוד התבנית." },

        { HEADING_HEADER                      , "מקטע כותרת עילית שאינו חוזר" },
        { HEADING_INSERT_DESC                 , "הוסף לאזור הטקסט תווית נתונים או משתנה מערכת:" },        
        { HEADING_TIP                         , "קוד HTML שהוזן במקטע לעיל מוצג אחרי התכנים בתיבת הטקסט 'כותרת עילית' שבכרטיסייה 'תצוגה'." },

        { BODY_HEADER                         , "מקטע חוזר" },
        { BODY_INSERT_DESC                    , "הוסף לאזור הטקסט עמודת נתונים או משתנה מערכת:" },        
        { BODY_TIP                            , "קוד HTML שהוזן במקטע לעיל מוצג פעם אחת עבור כל רשומת נתונים." },

        { FOOTER_HEADER                       , "מקטע כותרת תחתית שאינו חוזר" },
        { FOOTER_INSERT_DESC                  , "הוסף לאזור הטקסט תווית נתונים או משתנה מערכת:" },        
        { FOOTER_TIP                          , "קוד HTML שהוזן במקטע לעיל מוצג לפני התכנים בתיבת הטקסט 'כותרת תחתית' שבכרטיסייה 'תצוגה'." },

        { SHOW_SECTION                        , "הצג" },
        { HIDE_SECTION                        , "הסתר" },
        { EXPAND_TEXT_AREA                    , "הרחב אזור טקסט" },
        { CONTRACT_TEXT_AREA                  , "כווץ אזור טקסט" },
        
        { SORTABLE_TOTAL_ROWS                 , "סך הכל שורות:" }
      };

  /**
   * Returns the static array itself rather than a copy, so every call and every caller shares the
   * same rows.
   */
  public Object[][] getContents() {
     return contents;
  }
}
