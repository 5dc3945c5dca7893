/*
 * Supplies Swedish display strings for the simple form portlet's customization UI as a
 * ListResourceBundle: the public constants name the lookup keys, contents pairs each key with its
 * translation, and getContents hands that table to the base class, which answers getString calls
 * from it.
 */
package oracle.webdb.providerui.resource;

import java.util.ListResourceBundle;

/********************************************
 *  Resource bundle for the SimpleFormPortlet
 *********************************************/

public class SimpleFormPortletUIBundle_sv extends ListResourceBundle
{
    /**
     * Lookups match on these string values, not on the constant names, so each value must equal
     * the key used by the other locale bundles of this family, such as the zh_CN one, or the entry
     * is never found for this locale.
     */
    public static final String SIMPLE_FORM_DISPLAY_NAME_KEY = "SimpleFormDisplayNameKey";
    public static final String SIMPLE_FORM_DESCRIPTION_KEY = "SimpleFormDescriptionKey";
    public static final String MAIN_STEP_HEADER = "SimpleFormStepMainKey";
    public static final String FORM_STEP_HEADER = "SimpleFormStepFormKey";
    public static final String FORM_BOILERPLATE_TEXT_HEADING = "FormBoilerplateText";
    public static final String FORM_BOILERPLATE_TEXT_INSTRUCTION_TEXT = "FormBoilerplateTextInstructionText";
    public static final String FORM_HEADER_TEXT_LABEL = "FormHeaderTextLabel";
    public static final String FORM_ALIGNMENT_LABEL = "FormAlignmentLabel";
    public static final String FORM_SHOW_HEADER_LABEL = "FormShowHeaderLabel";
    public static final String FORM_FOOTER_TEXT_LABEL = "FormFooterTextLabel";
    public static final String FORM_SHOW_FOOTER_LABEL = "FormShowFooterLabel";
    public static final String FORM_FIELDS_HEADING = "FormFields";
    public static final String FORM_FIELDS_INSTRUCTION_TEXT = "FormFieldsInstructionText";
    public static final String FORM_FIELDS_NAME_LABEL = "FormFieldsNameLabel";
    public static final String FORM_FIELDS_DESCRIPTION_LABEL = "FormFieldsDescriptionLabel";
    public static final String FORM_FIELDS_LABEL_LABEL = "FormFieldsLabelLabel";
    public static final String FORM_FIELDS_DEFAULT_VALUE_LABEL = "FormFieldsDefaultValueLabel";
    public static final String FORM_FIELDS_SIZE_LABEL = "FormFieldsSizeLabel";
    public static final String FORM_BUTTON_HEADING = "FormButton";
    public static final String FORM_BUTTON_INSTRUCTION_TEXT = "FormButtonInstructionText";
    public static final String FORM_BUTTON_DESCRIPTION_LABEL = "FormButtonDescriptionLabel";
    public static final String FORM_BUTTON_LABEL_LABEL = "FormButtonLabelLabel";
    /**
     * The three alignment entries are lowercase option texts, unlike the capitalised labels above
     * them.
     */
    public static final String FORM_ALIGNMENT_LEFT = "FormAlignmentLeft";
    public static final String FORM_ALIGNMENT_CENTER = "FormAlignmentCenter";
    public static final String FORM_ALIGNMENT_RIGHT = "FormAlignmentRight";

    /**
     * Each row is a {key, value} pair, and a null key or value makes the base class throw
     * NullPointerException when it builds its lookup; the ##ParameterName## token inside the
     * instruction text is kept verbatim, as in the zh_CN table, and the trailing comma after the
     * last row is legal Java.
     */
    static final Object[][] contents =
        { { SIMPLE_FORM_DISPLAY_NAME_KEY, "Enkelt formulär för portleten" },
        { SIMPLE_FORM_DESCRIPTION_KEY, "Skapar och redigerar ett enkelt parameterformulär för portleten." },
        { MAIN_STEP_HEADER, "Basuppgifter" },
        { FORM_STEP_HEADER, "Formulär" },
        { FORM_BOILERPLATE_TEXT_HEADING, "Text för statiskt objekt" },
        { FORM_BOILERPLATE_TEXT_INSTRUCTION_TEXT, "Ange rubriktext, sidhuvudtext och sidfotstext för portleten. Du kan använda ##ParameterName## till att bädda in faktiska parametervärden som överförts till portleten." },
        { FORM_HEADER_TEXT_LABEL, "Sidhuvudtext" },
        { FORM_ALIGNMENT_LABEL, "Justering" },
        { FORM_SHOW_HEADER_LABEL, "Visa sidhuvud" },
        { FORM_FOOTER_TEXT_LABEL, "Sidfotstext" },
        { FORM_SHOW_FOOTER_LABEL, "Visa sidfot" },
        { FORM_FIELDS_HEADING, "Fält" },
        { FORM_FIELDS_INSTRUCTION_TEXT, "Ange fältattributen" },
        { FORM_FIELDS_NAME_LABEL, "Namn" },
        { FORM_FIELDS_DESCRIPTION_LABEL, "Beskrivning" },
        { FORM_FIELDS_LABEL_LABEL, "Etikett" },
        { FORM_FIELDS_DEFAULT_VALUE_LABEL, "Standardvärde" },
        { FORM_FIELDS_SIZE_LABEL, "Storlek" },
        { FORM_BUTTON_HEADING, "Knapp" },
        { FORM_BUTTON_INSTRUCTION_TEXT, "Ange knappattributen" },
        { FORM_BUTTON_DESCRIPTION_LABEL, "Beskrivning" },
        { FORM_BUTTON_LABEL_LABEL, "Etikett" },
        { FORM_ALIGNMENT_LEFT, "vänster" },
        { FORM_ALIGNMENT_CENTER, "mitten" },
        { FORM_ALIGNMENT_RIGHT, "höger" },
    };

    /**
     * Returns the same static array on every call with no copy, so a caller that changed its rows
     * would change the strings seen for this locale.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
