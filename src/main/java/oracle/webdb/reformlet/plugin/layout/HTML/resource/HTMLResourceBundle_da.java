/*
 * Supplies the Danish labels, headings and tips for the HTML layout plugin's user interface as a
 * ListResourceBundle, using a fixed table that pairs each string key with its text. Java's
 * ResourceBundle lookup selects this class for a Danish locale by the _da suffix on the bundle
 * base name. It then calls getContents to build its key map and answers getString calls from that
 * map. The German bundle declares the same key constants with the same values, so callers can name
 * a key through either class.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only supplies getContents. Key lookup, getKeys and
 * falling back to a parent bundle for an absent key all come from the superclass.
 */
public class HTMLResourceBundle_da  extends ListResourceBundle
 {

  /**
   * Each key constant holds its own name as its value, so the string given to getString matches
   * the identifier. If a value changes here but not in the matching table row, getString for that
   * key throws MissingResourceException unless a parent bundle has the key.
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
   * QUICK_START_HEADER and QUICK_START_LABEL are separate keys, even though both map to the same
   * Danish text in the table below.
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
   * SHOW_SECTION and HIDE_SECTION form a pair, as do EXPAND_TEXT_AREA and CONTRACT_TEXT_AREA. A
   * caller picks one key of each pair from the current state of a section or text area.
   */
  public final static String SHOW_SECTION                 = "SHOW_SECTION";
  public final static String HIDE_SECTION                 = "HIDE_SECTION";
  public final static String EXPAND_TEXT_AREA             = "EXPAND_TEXT_AREA";
  public final static String CONTRACT_TEXT_AREA           = "CONTRACT_TEXT_AREA";
  public final static String SORTABLE_TOTAL_ROWS          = "SORTABLE_TOTAL_ROWS";

  /**
   * Each row is a {key, value} pair, and the row order has no effect on lookup. ListResourceBundle
   * copies the rows into a hash map on first use, so a key repeated in two rows keeps the later
   * row's text. A null key or value throws NullPointerException when that map is built.
   */
  static final Object[][] contents =
    {
      {TEMPLATE_NAME_SIMPLE_TABLE,      "Simpel tabel"               },
      {TEMPLATE_NAME_SORTABLE_TABLE,    "Sortérbar tabel"            },
      {TEMPLATE_NAME_BULLET,            "Punkt"                      },
      {TEMPLATE_NAME_TREE,              "Træ"                        },
      {HTML_DISPLAY_NAME,               "HTML"                       },
      {APPLY,                           "Anvend"                     },
      {INSERT,                          "Indsæt"                     },
      {CLEAR_FIELDS,                    "Ryd felter"                 },
      {TIP,                             "Tip"                        },
      {QUICK_START_HEADER,              "Kvikstart"                  },
      {QUICK_START_LABEL,               "Kvikstart"                  },
      {QUICK_START_DESC,                "Brug Kvikstart til at udfylde de sektioner nedenfor, som starter med HTML-kode."},
      {QUICK_START_TIP,                 "Hvis du klikker på knappen Anvend, slettes alt indhold permanent fra sektionerne nedenfor og erstattes af koden for skabelonen."},
      {HEADING_HEADER,                  "Ikke-tilbagevendende overskriftsektion"},
      {HEADING_INSERT_DESC,             "Indsæt datalabel eller systemvariabel i tekstomorådet:"  },
      {HEADING_TIP,                     "HTML-kode, der indtastes i sektionen ovenfor vises efter indholdet af overskrifttekstboksen under fanen Vis."},
      {BODY_HEADER,                     "Tilbagevendende sektion"      },
      {BODY_INSERT_DESC,                "Indsæt datakolonne eller systemvariabel i tekstområdet:"  },
      {BODY_TIP,                        "HTML-kode, der indtastes i sektionen ovenfor, vises én gang for hver data-record."  },
      {FOOTER_HEADER,                   "Ikke-tilbagevendende bundtekstsektion"  },
      {FOOTER_INSERT_DESC,              "Indsæt datalabel eller systemvariabel i tekstomorådet:"  },
      {FOOTER_TIP,                      "HTML-kode, der indtastes i sektionen ovenfor, vises før indholdet i tekstboksen Bundtekst under fanen Vis."},
      {SHOW_SECTION,                    "Vis"},
      {HIDE_SECTION,                    "Skjul"},
      {EXPAND_TEXT_AREA,                "Udvid tekstområde"},
      {CONTRACT_TEXT_AREA,              "Formindsk tekstområde"},
      {SORTABLE_TOTAL_ROWS,             "Totalt antal rækker:"}
    };

  /**
   * This method is public, which widens the superclass's protected access, so other code can read
   * the table directly. Every call returns the same static array.
   */
  public Object[][] getContents()
    {
    return contents;
    }
  }
