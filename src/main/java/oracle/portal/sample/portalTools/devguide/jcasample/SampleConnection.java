package oracle.portal.sample.portalTools.devguide.jcasample;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;

/**
 * The <code>SampleConnection</code> is an implementation of javax.resource.cci.Connection.
 *
 * This class is responsible of managing a connection to a Data source. This
 * implementation creates an <code>Interaction</code> on demand. 
 *
 */
public class SampleConnection implements Connection {
    /**
     * Held as given, possibly null, and handed to every interaction created from this connection.
     */
    String mDataLoc = null;

    /**
     * Constructor with data location info. It's protected since should be only 
     * instantiated by SampleConnectionFactory.
     * @param dataloc the location of the data source
     */
    protected SampleConnection(String dataloc) {
        // No validation happens here; the factory only constructs a connection after the
        // credentials check has passed.
        mDataLoc = dataloc;
    }

    /**
     * Creates an Interaction that can be used to execute the service of an Enterprise
     * Information System (EIS).
     *
     * @return an instance of Interaction (SampleInteraction)
     * @exception ResourceException if operation not supported or failure to create an
     *     interaction in the EIS
     */
    public Interaction createInteraction() throws ResourceException {
        // Each call builds a new interaction sharing this connection and its location. Because
        // close() releases nothing, this still works after close().
        return new SampleInteraction(this, mDataLoc);
    }

    /**
     * Local transactions are not supported by this connection.
     *
     * @exception ResourceException always thrown, as a NotSupportedException
     */
    public LocalTransaction getLocalTransaction() throws ResourceException {
        // The same NotSupportedException is thrown on every call, so callers cannot group
        // interactions into a local transaction.
        throw new NotSupportedException("Not supported by the Sample Adapter");
    }

    /**
     * Connection meta data is not supported by this connection.
     *
     * @exception ResourceException always thrown, as a NotSupportedException
     */
    public ConnectionMetaData getMetaData() throws ResourceException {
        throw new NotSupportedException("Not supported by the Sample Adapter");
    }

    /**
     * ResultSet information is not supported by this connection.
     *
     * @exception ResourceException always thrown, as a NotSupportedException
     */
    public ResultSetInfo getResultSetInfo() throws ResourceException {
        throw new NotSupportedException("Not supported by the Sample Adapter");
    }

    /**
     * Closes the connection.
     * @exception ResourceException if operation is not supported or failure to close
     *     the connection
     */
    public void close() throws ResourceException {
        // No-op since we do not have actual connection object.
    }

}
