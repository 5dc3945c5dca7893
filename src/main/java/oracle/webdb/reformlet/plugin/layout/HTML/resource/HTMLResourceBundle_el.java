/*
 * Supplies Greek display text for an HTML layout editor. Each public constant is a lookup key, and
 * the static contents table pairs every key with its localized string. Java's ResourceBundle
 * machinery selects this class for the "el" locale by its name suffix and reads getContents to
 * build the map that later getString calls use.
 */
package oracle.webdb.reformlet.plugin.layout.HTML.resource;

import java.util.ListResourceBundle;

/**
 * Through ListResourceBundle, a key absent from contents is looked up in a linked parent bundle,
 * if one exists; if no bundle in the chain holds it, getString throws MissingResourceException.
 */
public class HTMLResourceBundle_el extends ListResourceBundle {
    /**
     * Every key constant holds its own name as its value, so callers may pass either the constant
     * or the same literal string and reach the same entry.
     */
    public static final String TEMPLATE_NAME_SIMPLE_TABLE = "TEMPLATE_NAME_SIMPLE_TABLE";
    public static final String TEMPLATE_NAME_SORTABLE_TABLE = "TEMPLATE_NAME_SORTABLE_TABLE";
    public static final String TEMPLATE_NAME_BULLET = "TEMPLATE_NAME_BULLET";
    public static final String TEMPLATE_NAME_TREE = "TEMPLATE_NAME_TREE";
    public static final String HTML_DISPLAY_NAME = "HTML_DISPLAY_NAME";

    /**
     * APPLY's text reappears in quotes inside the QUICK_START_TIP string, so renaming the button
     * means editing both entries.
     */
    public static final String APPLY = "APPLY";
    public static final String INSERT = "INSERT";
    public static final String CLEAR_FIELDS = "CLEAR_FIELDS";
    public static final String TIP = "TIP";

    public static final String QUICK_START_HEADER = "QUICK_START_HEADER";
    public static final String QUICK_START_LABEL = "QUICK_START_LABEL";
    public static final String QUICK_START_DESC = "QUICK_START_DESC";
    public static final String QUICK_START_TIP = "QUICK_START_TIP";

    /**
     * The heading, body and footer groups each pair a section title, an insert prompt and a tip
     * for one editable section.
     */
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

    public static final String SORTABLE_TOTAL_ROWS = "SORTABLE_TOTAL_ROWS";

    /**
     * Each row is a {key, value} pair. ListResourceBundle throws NullPointerException for a null
     * key or value when it builds its map, and if a key repeats, the later row wins. Quotes inside
     * values are escaped as \" and display as plain quote marks. QUICK_START_HEADER and
     * QUICK_START_LABEL map to identical text but remain separate keys.
     */
    static final Object[][] contents = {
        {TEMPLATE_NAME_SIMPLE_TABLE, "Απλός πίνακας"},
        {TEMPLATE_NAME_SORTABLE_TABLE, "Πίνακας με δυνατότητα ταξινόμησης"},
        {TEMPLATE_NAME_BULLET, "Κουκίδες"},
        {TEMPLATE_NAME_TREE, "Δενδρική δομή"},
        {HTML_DISPLAY_NAME, "HTML"},

        {APPLY, "Εφαρμογή"},
        {INSERT, "Εισαγωγή"},

        {CLEAR_FIELDS, "Απαλοιφή πεδίων"},
        {TIP, "Συμβουλή"},

        {QUICK_START_HEADER, "Ταχεία εκκίνηση"},
        {QUICK_START_LABEL, "Ταχεία εκκίνηση"},
        {QUICK_START_DESC, "Χρησιμοποιήστε την Ταχεία εκκίνηση για να συμπληρώσετε τις παρακάτω ενότητες με αρχικό κώδικα HTML."},
        {QUICK_START_TIP, "Κάνοντας κλικ στο κουμπί \"Εφαρμογή\" διαγράφει μόνιμα το όποιο περιεχόμενο υπάρχει στις παρακάτω ενότητες και το αντικαθιστά με τον κωδικό προτύπου."},

        {HEADING_HEADER, "Μη επαναλαμβανόμενο τμήμα επικεφαλίδας"},
        {HEADING_INSERT_DESC, "Εισαγάγετε την ετικέτα δεδομένων ή τη μεταβλητή συστήματος στην περιοχή κειμένου:"},
        {HEADING_TIP, "Ο κώδικας HTML που καταχωρήθηκε στην παραπάνω ενότητα εμφανίζεται μετά τα περιεχόμενα του πλαισίου κειμένου \"Κεφαλίδα\" στην καρτέλα \"Προβολή\"."},

        {BODY_HEADER, "Επαναλαμβανόμενο τμήμα"},
        {BODY_INSERT_DESC, "Εισαγάγετε τη στήλη δεδομένων ή τη μεταβλητή συστήματος στην περιοχή κειμένου:"},
        {BODY_TIP, "Ο κώδικας HTML που καταχωρήθηκε στην παραπάνω ενότητα εμφανίζεται μία φορά για κάθε εγγραφή δεδομένων."},

        {FOOTER_HEADER, "Μη επαναλαμβανόμενη υποσέλιδου"},
        {FOOTER_INSERT_DESC, "Εισαγάγετε την ετικέτα δεδομένων ή τη μεταβλητή συστήματος στην περιοχή κειμένου:"},
        {FOOTER_TIP, "Ο κώδικας HTML που καταχωρήθηκε στην παραπάνω ενότητα εμφανίζεται πριν από τα περιεχόμενα του πλαισίου κειμένου \"Υποσέλιδο\" στην καρτέλα \"Προβολή\"."},

        {SHOW_SECTION, "Εμφάνιση"},
        {HIDE_SECTION, "Απόκρυψη"},

        {EXPAND_TEXT_AREA, "Ανάπτυξη περιοχής κειμένου"},
        {CONTRACT_TEXT_AREA, "Σύμπτυξη περιοχής κειμένου"},

        {SORTABLE_TOTAL_ROWS, "Σύνολο σειρών:"},
    };

    /**
     * Returns the static table, which the base class reads when it first builds its lookup map.
     */
    public Object[][] getContents() {
        return contents;
    }
}
