/*
 * Supplies the Finnish display text for the HTML layout plugin's editor: template names, button
 * captions, section headers, insert prompts and tips. The key constants name the entries, contents
 * maps each key to its Finnish value, and getContents gives that table to ListResourceBundle.
 * ListResourceBundle reads the table lazily into a map on first use and serves getString from that
 * map. Keys absent here resolve through the parent bundle chain that ResourceBundle.getBundle sets
 * up for a Finnish locale.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * This class is used by <code>java.util.ResourceBundle</code> for the 'fi' locale
 * to fetch translated resources.
 */

public class HTMLResourceBundle_fi extends ListResourceBundle
{
  /**
   * Each constant's value is its own name, and that string is the lookup key. These static final
   * Strings are inlined into calling classes at compile time, so a changed value only reaches
   * callers after they are recompiled. The same key texts appear in the other locale bundles and
   * must match them exactly for fallback to hit the same entry.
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
    { TEMPLATE_NAME_SIMPLE_TABLE,       "Yksinkertainen taulukko" },
    { TEMPLATE_NAME_SORTABLE_TABLE,     "Lajiteltava taulukko" },
    { TEMPLATE_NAME_BULLET,             "Luettelomerkki" },
    { TEMPLATE_NAME_TREE,               "Puu" },
    { HTML_DISPLAY_NAME,                "HTML" },
    { APPLY,                            "K\u00e4yt\u00e4" },
    { INSERT,                           "Lis\u00e4\u00e4" },
    { CLEAR_FIELDS,                     "Tyhjenn\u00e4 kent\u00e4t" },
    { TIP,                              "Vihje" },
    { QUICK_START_HEADER,               "Nopea aloitus" },
    { QUICK_START_LABEL,                "Nopea aloitus" },
    { QUICK_START_DESC,                 "Nopean aloituksen avulla voit t\u00e4ytt\u00e4\u00e4 alla olevat osat HTML-aloituskoodilla." },
    { QUICK_START_TIP,                  "K\u00e4yt\u00e4-painikkeen napsauttaminen poistaa alla olevien osien sis\u00e4ll\u00f6n pysyv\u00e4sti ja korvaa sen mallipohjan koodilla." },
    { HEADING_HEADER,                   "Ei-toistuva otsikko-osa" },
    { HEADING_INSERT_DESC,              "Lis\u00e4\u00e4" +  " dataotsikko tai j\u00e4rjestelm\u00e4muuttuja tekstialueeseen:" },
    { HEADING_TIP,                      "Edell\u00e4 olevaan osaan sy\u00f6tetty HTML-koodi n\u00e4kyy Otsikko-tekstiruudun j\u00e4lkeen N\u00e4kym\u00e4-v\u00e4lilehdess\u00e4." },
    { BODY_HEADER,                      "Toistuva osa" },
    { BODY_INSERT_DESC,                 "Lis\u00e4\u00e4" + " datasarake tai j\u00e4rjestelm\u00e4muuttuja tekstialueeseen:" },
    { BODY_TIP,                         "Edell\u00e4 olevaan osaan sy\u00f6tetty HTML-koodi n\u00e4kyy kerran jokaiselle datatietueelle." },
    { FOOTER_HEADER,                    "Ei-toistuva alatunnisteosa" },
    { FOOTER_INSERT_DESC,               "Lis\u00e4\u00e4" +  " dataotsikko tai j\u00e4rjestelm\u00e4muuttuja tekstialueeseen:" },
    { FOOTER_TIP,                       "Edell\u00e4 olevaan osaan sy\u00f6tetty HTML-koodi n\u00e4kyy Alatunniste-tekstiruudun j\u00e4lkeen N\u00e4kym\u00e4-v\u00e4lilehdess\u00e4." },
    { SHOW_SECTION,                     "N\u00e4yt\u00e4" },
    { HIDE_SECTION,                     "Piilota" },
    { EXPAND_TEXT_AREA,                 "Laajenna tekstialue" },
    { CONTRACT_TEXT_AREA,               "Tihenn\u00e4 tekstialue" },
    { SORTABLE_TOTAL_ROWS,              "Rivej\u00e4 yhteens\u00e4:" }
  };

  /**
   * Hands back the shared static table rather than a copy. ListResourceBundle calls this once, on
   * first lookup, and keeps its own map afterward, so later edits to the array do not change
   * lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
