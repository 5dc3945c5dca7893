package oracle.portal.sample.portalTools.devguide.jcasample;

import javax.resource.cci.InteractionSpec;

/**
 * A helper class holding vendor specific information to be used in the
 * execute() method of Interaction.
 *
 */
public class SampleInteractionSpec implements InteractionSpec {
    private String mMethodName = null;
    /**
     * This default of 5 applies whenever setMaxRow is never called.
     */
    private int mMaxRow = 5; // Defaults to 5 records max.

    /**
     * Sets the method name, which could be "getEmployee" or
     * "getEmployeesUnderManager".
     *
     * @param mname the method name
     */
    public void setMethodName(String mname) {
        mMethodName = mname;
    }

    /**
     * Gets the method name.
     *
     * @return the method name
     */
    public String getMethodName() {
        return mMethodName;
    }

    /**
     * Sets the maximum number of rows/records to return. To be used with
     * "getEmployeesUnderManager" method.
     *
     * @param max the maximum number of rows/records as a String
     */
    public void setMaxRow(String max) {
        // A null or non-numeric string throws NumberFormatException and keeps the previous value.
        // Zero and negative numbers are accepted as they are.
        mMaxRow = Integer.parseInt(max);
    }

    /**
     * Gets the maximum number of rows/records to return.
     *
     * @return the maximum number of rows/records to return
     */
    public int getMaxRow() {
        return mMaxRow;
    }
}
