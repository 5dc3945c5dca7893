package oracle.portal.sample.portalTools.devguide.jcasample;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;

/**
 * A factory of SampleConnection.
 *
 */
public class SampleConnectionFactory implements ConnectionFactory {
    /**
     * Stays null until setReference is called, so getReference returns null before then.
     */
    private Reference mRef = null;

    /**
     * Instantiates <code>SampleConnection</code>
     *
     * @return an instance of <code>SampleConnection</code>
     * @exception ResourceException if authentication fails
     */
    public Connection getConnection(ConnectionSpec cs) throws ResourceException {
        // The spec must be a SampleConnectionSpec. Any other ConnectionSpec throws
        // ClassCastException, and a null spec throws NullPointerException, before the credentials
        // are checked.
        String user = ((SampleConnectionSpec)cs).getUserName();
        String passwd = ((SampleConnectionSpec)cs).getPassword();

        // Authentication passes only when both values exactly match these literals, including
        // case. A null user name or password fails here and never reaches equals().
        if ((null == user) || !user.equals("scott") ||
            (null == passwd) || !passwd.equals("tiger")) {
            throw new ResourceException("Failed to authenticate.");
        }

        // The data location is passed on unchecked, so a null or unreadable location is not caught
        // until the interaction uses it.
        return new SampleConnection(((SampleConnectionSpec)cs).getDataLocation());
    }

    /**
     * Since our sample CFs has mandatory properties, which are UserName,
     * Password and DataLocation, no connection is created by this method.
     *
     * @exception ResourceException always thrown
     */
    public Connection getConnection() throws ResourceException {
        // The no-argument form can never succeed, so callers must use
        // getConnection(ConnectionSpec).
        throw new ResourceException("Missing properties to create connection.");
    }

    /**
     * Record factories are not supported by this adapter.
     *
     * @exception ResourceException always thrown, as a NotSupportedException
     */
    public RecordFactory getRecordFactory() throws ResourceException {
      throw new NotSupportedException("Not supported by the Sample Adapter");
    }

    /**
     * ResourceAdapter metadata is not supported by this adapter.
     *
     * @exception ResourceException always thrown, as a NotSupportedException
     */
    public ResourceAdapterMetaData getMetaData() throws ResourceException {
        throw new NotSupportedException("Not supported by the Sample Adapter");
    }

    /**
     * This method stores the Reference instance presented to it.
     *
     * @param ref a Reference instance
     */
    public void setReference(Reference ref) {
        mRef = ref;
    }

    /**
     * This method retrieves the stored Reference instance.
     *
     * @return Reference instance
     */
    public Reference getReference() {
        return mRef;
    }
}
