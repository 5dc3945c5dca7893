/*
 * Supplies the Simplified Chinese strings for the same portlet UI under the same keys as the
 * Swedish bundle; ResourceBundle.getBundle picks a bundle class by its locale suffix, so this one
 * serves zh_CN requests, and getContents feeds the key/value table to ListResourceBundle for
 * getString lookups.
 */
package oracle.webdb.providerui.resource;

import java.util.ListResourceBundle;

/********************************************
 *  Resource bundle for the SimpleFormPortlet
 *********************************************/

public class SimpleFormPortletUIBundle_zh_CN extends ListResourceBundle
{
    /**
     * These key strings repeat the Swedish bundle's one for one; changing one here without the
     * others breaks that lookup for this locale only, which then falls back to a parent bundle if
     * one exists.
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
    /**
     * This key and FORM_FIELDS_DESCRIPTION_LABEL map to the same escaped text, as do the two
     * label-label keys; the keys stay distinct so each can be translated separately.
     */
    public static final String FORM_BUTTON_DESCRIPTION_LABEL = "FormButtonDescriptionLabel";
    public static final String FORM_BUTTON_LABEL_LABEL = "FormButtonLabelLabel";
    public static final String FORM_ALIGNMENT_LEFT = "FormAlignmentLeft";
    public static final String FORM_ALIGNMENT_CENTER = "FormAlignmentCenter";
    public static final String FORM_ALIGNMENT_RIGHT = "FormAlignmentRight";

    static final Object[][] contents =
        { { SIMPLE_FORM_DISPLAY_NAME_KEY, "\u7b80\u5355\u8868\u5355 Portlet" },
        { SIMPLE_FORM_DESCRIPTION_KEY, "\u521b\u5efa\u548c\u7f16\u8f91\u7b80\u5355\u53c2\u6570\u8868\u5355 portlet \u3002" },
        { MAIN_STEP_HEADER, "\u4e3b\u4fe1\u606f" },
        { FORM_STEP_HEADER, "\u8868\u5355" },
        { FORM_BOILERPLATE_TEXT_HEADING, "\u6837\u7248\u6587\u672c" },
        { FORM_BOILERPLATE_TEXT_INSTRUCTION_TEXT, "\u4e3a portlet \u6307\u5b9a\u6807\u9898, \u9875\u7709\u548c\u9875\u811a\u6587\u672c\u3002\u60a8\u53ef\u4ee5\u4f7f\u7528 ##ParameterName## \u5d4c\u5165\u4f20\u9012\u7ed9 portlet \u7684\u53c2\u6570\u7684\u5b9e\u9645\u503c\u3002" },
        { FORM_HEADER_TEXT_LABEL, "\u9875\u7709\u6587\u672c" },
        { FORM_ALIGNMENT_LABEL, "\u5bf9\u9f50" },
        { FORM_SHOW_HEADER_LABEL, "\u663e\u793a\u9875\u7709" },
        { FORM_FOOTER_TEXT_LABEL, "\u9875\u811a\u6587\u672c" },
        { FORM_SHOW_FOOTER_LABEL, "\u663e\u793a\u9875\u811a" },
        { FORM_FIELDS_HEADING, "\u57df" },
        { FORM_FIELDS_INSTRUCTION_TEXT, "\u6307\u5b9a\u57df\u5c5e\u6027" },
        { FORM_FIELDS_NAME_LABEL, "\u540d\u79f0" },
        { FORM_FIELDS_DESCRIPTION_LABEL, "\u8bf4\u660e" },
        { FORM_FIELDS_LABEL_LABEL, "\u6807\u7b7e" },
        { FORM_FIELDS_DEFAULT_VALUE_LABEL, "\u9ed8\u8ba4\u503c" },
        { FORM_FIELDS_SIZE_LABEL, "\u5927\u5c0f" },
        { FORM_BUTTON_HEADING, "\u6309\u94ae" },
        { FORM_BUTTON_INSTRUCTION_TEXT, "\u6307\u5b9a\u6309\u94ae\u5c5e\u6027" },
        { FORM_BUTTON_DESCRIPTION_LABEL, "\u8bf4\u660e" },
        { FORM_BUTTON_LABEL_LABEL, "\u6807\u7b7e" },
        { FORM_ALIGNMENT_LEFT, "\u5de6\u5bf9\u9f50" },
        { FORM_ALIGNMENT_CENTER, "\u5c45\u4e2d" },
        { FORM_ALIGNMENT_RIGHT, "\u53f3\u5bf9\u9f50" },
    };

    /**
     * Returns the shared static table itself, not a copy; ListResourceBundle calls this to build
     * its key lookup, so entries must stay non-null.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
