/*
 * Supplies the German labels, headings and tips for the HTML layout plugin's user interface as a
 * ListResourceBundle. The class has the same shape as the Danish bundle: the same key constants
 * and the same row order, with only the text values differing. ResourceBundle lookup chooses this
 * class for a German locale by the _de suffix on the base name. It builds a key map from
 * getContents on first use and serves getString from that map. A key missing here falls back to a
 * parent bundle, if one is set.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. The superclass turns the returned rows into its lookup map and
 * provides getKeys, getString and parent-bundle fallback.
 */
public class HTMLResourceBundle_de  extends ListResourceBundle
 {

  /**
   * Each constant's value is the same text as its name, so a key passed to getString reads the
   * same as the constant that names it. The key set must stay in step with the table rows and with
   * the Danish bundle, or lookups for the changed key fail with MissingResourceException.
   */
  public final static String TEMPLATE_NAME_SIMPLE_TABLE    = "TEMPLATE_NAME_SIMPLE_TABLE";
  public final static String TEMPLATE_NAME_SORTABLE_TABLE  = "TEMPLATE_NAME_SORTABLE_TABLE";
  public final static String TEMPLATE_NAME_BULLET          = "TEMPLATE_NAME_BULLET";
  public final static String TEMPLATE_NAME_TREE            = "TEMPLATE_NAME_TREE";
  public final static String HTML_DISPLAY_NAME            = "HTML_DISPLAY_NAME";
  public final static String APPLY                        = "APPLY";
  public final static String INSERT                       = "INSERT";
  public final static String CLEAR_FIELDS                 = "CLEAR_FIELDS";
  public final static String TIP                          = "TIP";
  /**
   * The quick start header and label use two keys, though in German both resolve to the same word.
   */
  public final static String QUICK_START_HEADER           = "QUICK_START_HEADER";
  public final static String QUICK_START_LABEL            = "QUICK_START_LABEL";
  public final static String QUICK_START_DESC             = "QUICK_START_DESC";
  public final static String QUICK_START_TIP              = "QUICK_START_TIP";
  public final static String HEADING_HEADER               = "HEADING_HEADER";
  public final static String HEADING_INSERT_DESC          = "HEADING_INSERT_DESC";
  public final static String HEADING_TIP                  = "HEADING_TIP";
  public final static String BODY_HEADER                  = "BODY_HEADER";
  public final static String BODY_INSERT_DESC             = "BODY_INSERT_DESC";
  public final static String BODY_TIP                     = "BODY_TIP";
  public final static String FOOTER_HEADER                = "FOOTER_HEADER";
  public final static String FOOTER_INSERT_DESC           = "FOOTER_INSERT_DESC";
  public final static String FOOTER_TIP                   = "FOOTER_TIP";
  /**
   * These four keys come in opposite pairs: show and hide for a section, and expand and contract
   * for a text area.
   */
  public final static String SHOW_SECTION                 = "SHOW_SECTION";
  public final static String HIDE_SECTION                 = "HIDE_SECTION";
  public final static String EXPAND_TEXT_AREA             = "EXPAND_TEXT_AREA";
  public final static String CONTRACT_TEXT_AREA           = "CONTRACT_TEXT_AREA";
  public final static String SORTABLE_TOTAL_ROWS          = "SORTABLE_TOTAL_ROWS";

  /**
   * Rows are {key, value} pairs with the key in column zero and the text in column one.
   * ListResourceBundle reads them into a hash map once, so a duplicated key keeps the later row's
   * value. A null in either column throws NullPointerException when that map is first built.
   */
  static final Object[][] contents ={
      {TEMPLATE_NAME_SIMPLE_TABLE,      "Einfache Tabelle"         },
      {TEMPLATE_NAME_SORTABLE_TABLE,    "Sortierbare Tabelle"      },
      {TEMPLATE_NAME_BULLET,            "Aufzählungszeichen"       },
      {TEMPLATE_NAME_TREE,              "Baum"                     },
      {HTML_DISPLAY_NAME,               "HTML"                       },
      {APPLY,                           "Anwenden"                   },
      {INSERT,                          "Einfügen"                   },
      {CLEAR_FIELDS,                    "Felder löschen"             },
      {TIP,                             "Tipp"                       },
      {QUICK_START_HEADER,              "Schnellstart"               },
      {QUICK_START_LABEL,               "Schnellstart"               },
      {QUICK_START_DESC,                "Verwenden Sie den Schnellstart, um die Abschnitte unten mit anfänglichem HTML-Code zu füllen."},
      {QUICK_START_TIP,                 "Wenn Sie auf die Schaltfläche Anwenden klicken, werden Inhalte, die aktuell in den nachfolgenden Abschnitten enthalten sind, gelöscht und durch den Vorlagencode ersetzt."},
      {HEADING_HEADER,                  "Nicht wiederkehrender Kopfzeilenabschnitt"},
      {HEADING_INSERT_DESC,             "Datenbeschriftung oder Systemvariable in Textbereich einfügen:"  },
      {HEADING_TIP,                     "HTML-Code, der in den obigen Abschnitt eingegeben wird, wird im Anschluss an den Inhalt des Kopfzeilen-Textfeldes im Register Ansicht angezeigt. "},
      {BODY_HEADER,                     "Wiederkehrender Abschnitt"  },
      {BODY_INSERT_DESC,                "Datenspalte oder Systemvariable in Textbereich einfügen:"  },
      {BODY_TIP,                        "HTML-Code, der in den obigen Abschnitt eingegeben wird, wird einmal für jeden Datensatz angezeigt."  },
      {FOOTER_HEADER,                   "Nicht wiederkehrender Fußzeilenabschnitt"  },
      {FOOTER_INSERT_DESC,              "Datenbeschriftung oder Systemvariable in Textbereich einfügen:"  },
      {FOOTER_TIP,                      "HTML-Code, der in den obigen Abschnitt eingegeben wird, wird vor dem Inhalt des Fußzeilen-Textfeldes im Register Ansicht angezeigt." },
      {SHOW_SECTION,                    "Anzeigen"                   },
      {HIDE_SECTION,                    "Verbergen"                  },
      {EXPAND_TEXT_AREA,                "Textbereich erweitern"      },
      {CONTRACT_TEXT_AREA,              "Textbereich zusammenziehen" },
      {SORTABLE_TOTAL_ROWS,             "Gesamte Zeilen:"             }
    };

  /**
   * The public modifier widens the superclass's protected method, so callers outside the bundle
   * machinery can also read the table. They get the same shared static array each time, not a
   * fresh copy.
   */
  public Object[][] getContents()
    {
    return contents;
    }
  }
