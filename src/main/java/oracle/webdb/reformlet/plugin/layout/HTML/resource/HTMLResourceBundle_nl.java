/*
 * Supplies the Dutch text for the HTML layout editor as a ListResourceBundle: template names, the
 * apply, insert and clear buttons, the quick-start panel, and the headings and tips for the
 * non-repeated header, repeated body and non-repeated footer sections. ResourceBundle.getBundle
 * loads it for a Dutch locale from the _nl suffix. ListResourceBundle reads getContents once, on
 * the first lookup, to fill its key table. Later getString calls read from that table. A key
 * missing here is sought in the parent chain, and getString throws MissingResourceException if it
 * is found nowhere.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

public class HTMLResourceBundle_nl extends ListResourceBundle
{
  /**
   * Every constant's value is its own name, and the same 27 names appear in the ja and ko bundles,
   * so one key string reaches the matching text in any of these locales.
   */
  public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
  public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
  public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
  public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
  public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";
  public static final String APPLY = "APPLY";
  public static final String INSERT = "INSERT";
  public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
  public static final String TIP = "TIP";
  public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
  public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
  public static final String QUICK_START_DESC = "QUICK_START_DESC";
  public static final String QUICK_START_TIP = "QUICK_START_TIP";
  public static final String HEADING_HEADER = "HEADING_HEADER";
  public static final String HEADING_INSERT_DESC = "HEADING_INSERT_DESC";
  public static final String HEADING_TIP = "HEADING_TIP";
  public static final String BODY_HEADER = "BODY_HEADER";
  public static final String BODY_INSERT_DESC = "BODY_INSERT_DESC";
  public static final String BODY_TIP = "BODY_TIP";
  public static final String FOOTER_HEADER = "FOOTER_HEADER"; 
  public static final String FOOTER_INSERT_DESC = "FOOTER_INSERT_DESC";
  public static final String FOOTER_TIP = "FOOTER_TIP";
  public static final String SHOW_SECTION = "SHOW_SECTION";
  public static final String HIDE_SECTION = "HIDE_SECTION";
  public static final String EXPAND_TEXT_AREA = "EXPAND_TEXT_AREA";
  public static final String CONTRACT_TEXT_AREA = "CONTRACT_TEXT_AREA";  
  /**
   * The paired text ends in a colon, like the two insert hints, so it reads as a label placed
   * before other content.
   */
  public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";  
            
  /**
   * One row per key, with each of the 27 constants used once. QUICK_START_HEADER and
   * QUICK_START_LABEL share the word Snelstart, and HEADING_INSERT_DESC and FOOTER_INSERT_DESC
   * share one sentence, yet each keeps its own key. A second row with an existing key would
   * overwrite the first in the table built from this array, with no error.
   */
  static final Object[][] contents =
  {
    { TEMPLATE_NAME_SIMPLE_TABLE, "Eenvoudige tabel" },
    { TEMPLATE_NAME_SORTABLE_TABLE, "Sorteerbare tabel" },
    { TEMPLATE_NAME_BULLET, "Opsomming" },
    { TEMPLATE_NAME_TREE, "Boomstructuur" },
    { HTML_DISPLAY_NAME, "HTML" },
    { APPLY, "Toepassen" },
    { INSERT, "Invoegen" },
    { CLEAR_FIELDS, "Velden wissen" },
    { TIP, "Tip" },
    { QUICK_START_HEADER, "Snelstart" },
    { QUICK_START_LABEL, "Snelstart" },
    { QUICK_START_DESC, 
      "Gebruik 'Snelstart' om de onderstaande secties te vullen met basis-HTML-code." },
    { QUICK_START_TIP, 
      "Als u op 'Toepassen' klikt, wordt de huidige inhoud van de onderstaande secties permanent verwijderd en vervangen door de sjablooncode." },
    { HEADING_HEADER, "Sectie niet-herhaalde koptekst" },
    { HEADING_INSERT_DESC,
      "Gegevenslabel of systeemvariabele invoegen in tekstgebied:" },
    { HEADING_TIP, "HTML-code die in de bovenstaande sectie wordt ingevoerd, wordt op het tabblad 'Bekijken' weergegeven na de inhoud van het tekstvak 'Koptekst'." },
    { BODY_HEADER, "Herhaalde sectie" },
    { BODY_INSERT_DESC,
      "Gegevenskolom of systeemvariabele invoegen in tekstgebied:" },
    { BODY_TIP, "HTML-code die in de bovenstaande sectie wordt ingevoerd, wordt eenmaal voor elk gegevensrecord weergegeven." }, 
    { FOOTER_HEADER, "Sectie niet-herhaalde voettekst" },
    { FOOTER_INSERT_DESC, 
      "Gegevenslabel of systeemvariabele invoegen in tekstgebied:" },
    { FOOTER_TIP, "HTML-code die in de bovenstaande sectie wordt ingevoerd, wordt op het tabblad 'Bekijken' weergegeven vóór de inhoud van het tekstvak 'Voettekst'." },
    { SHOW_SECTION, "Tonen" },    
    { HIDE_SECTION, "Verbergen" },   
    { EXPAND_TEXT_AREA, "Tekstgebied uitbreiden" },
    { CONTRACT_TEXT_AREA, "Tekstgebied beperken" },
    { SORTABLE_TOTAL_ROWS, "Totaal rijen:"} 
  }; 
  /**
   * Returns the static array itself on each call; because the base class copies its pairs only on
   * first use, later changes to the array do not reach lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  };
}

/* Locale=nl */
