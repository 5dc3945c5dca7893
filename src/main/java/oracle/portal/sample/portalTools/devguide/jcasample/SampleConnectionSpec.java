package oracle.portal.sample.portalTools.devguide.jcasample;

import javax.resource.cci.ConnectionSpec;

/**
 * The <code>SampleConnectionSpec</code> holds vendor specific information to
 * be used in the creation of a valid connection. This is a JavaBean which
 * is basically a set of properties, together with a getter and setter for
 * each property.
 *
 * These properties are: username, password and data location (can be a file
 * or url to an xml document).
 *
 */
public class SampleConnectionSpec implements ConnectionSpec {
    /**
     * All three properties start as null. The factory rejects a null user name or password, but
     * passes a null data location straight through.
     */
    private String mUserName = null;
    private String mPassword = null;
    private String mDataLocation = null;

    /**
     * Sets username info.
     *
     * @param user the username
     */
    public void setUserName(String user) {
        mUserName = user;
    }

    /**
     * Gets username info.
     *
     * @return the username
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * Sets password info.
     *
     * @param pwd the password info
     */
    public void setPassword(String pwd) {
        mPassword = pwd;
    }

    /**
     * Gets password info.
     *
     * @return the password info
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * Sets the location of the data source, can be in the form of a file
     * or a URL.
     *
     * @param dataloc the location of data
     */
    public void setDataLocation(String dataloc) {
        // Stored exactly as given. Whether it is a file path or a URL is decided only where the
        // location is read.
        mDataLocation = dataloc;
    }

    /**
     * Gets the location of the data source.
     *
     * @return the data location
     */
    public String getDataLocation() {
        return mDataLocation;
    }
}
