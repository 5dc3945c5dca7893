package oracle.portal.provider.v2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.preference.Preference;
import oracle.portal.provider.v2.preference.PreferenceFilter;
import oracle.portal.provider.v2.preference.PreferenceStore;
import oracle.portal.provider.v2.preference.PreferenceStoreException;
import oracle.portal.provider.v2.resource.ProviderExceptionBundle;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Provides the ability to transport data between two <code>PreferenceStore
 * </code> instances, via a binary data format. Data written using this
 * class is only expected to be used by the same class, there are no guarantees
 * made regarding importing data which was not exported by a
 * <code>PrefStoreTransporter</code>.
 * <p>
 * The data format is described below ('int' indicates an signed 32-bit value)
 * <p>
 * <pre>
 * int       format version of the file
 * (for each preference stored in the import/export set)
 * String    preference type tag
 * String    preference name
 * int       size of the preference, in bytes
 * byte[]    binary data for the preference
 * </pre>
 */
public class PrefStoreTransporter {

  /**
   * current data format version supported 
   */
  private static final int DATA_FORMAT_V1 = 1;
  
  /**
   * This is set once at construction. exportData reads from this store and importData writes into
   * it.
   */
  private final PreferenceStore mPrefStore;
  

  
  // Constructors
  // constructors used to create and initialise the PrefStoreTransporter
  // instance 
  
  /**
   * Create a <code>PrefStoreTransporter</code> used to move preference data
   * between a <code>PreferenceStore</code> and an external representation
   * @param prefStore <code>PreferenceStore</code> instance which is the source 
   * of data for export operations or the destination of data for import
   * operations.
   */
  public PrefStoreTransporter(PreferenceStore prefStore) {
    mPrefStore = prefStore;
  }
  
  
  
  
  // Primary methods used to import and export data
  
  /**
   * Obtains the data exported from a <code>PreferenceStore</code> as a 
   * byte array.
   * @param user ID of user uniquely identifying the set of data for export
   * @param namespaces the namespaces the preferences should have for a
   * preference to be transported
   * @param prefFilter optional <code>PreferenceFilter</code> used to include
   * only those preferences required by the caller
   * @param logger describes the messages produced during the export operation.
   * @return byte array of the raw preference data within the preference store.
   * <code>null</code> is returned if no preference data could be read via
   * the filter.
   * @exception PreferenceStoreException Thrown for problems reading the
   * preferences in the store.
   */
  public byte[] exportData(String user, 
                           List namespaces, 
                           PreferenceFilter prefFilter,
                           TransportLogger logger) 
  throws PreferenceStoreException, IOException {
    Preference pref;
    // These stay null until a preference passes the filter. A null out at the end is what makes
    // the method return null instead of an array holding only the version header.
    ByteArrayOutputStream dataBuffer = null;
    ByteArrayOutputStream canonicalDataBuffer = null;
    DataOutputStream out = null;
    
    try {
      for (Iterator iter = mPrefStore.list(user, namespaces); iter.hasNext(); ) {
        pref = (Preference) iter.next();
        
        // Apply the filter. If one exists, and it does not allow, then
        // just go to the next preference. There are no messages produced
        // which indicate that the filter did not accept the preference.
        if (prefFilter == null || prefFilter.accept(pref)) {
          
          // set up the buffers and the export stream on first use
          if (out == null) {
            canonicalDataBuffer = new ByteArrayOutputStream(64);
            dataBuffer = new ByteArrayOutputStream(1024);
            out = new DataOutputStream(dataBuffer);
            
            // only need to set the data format tag for the first export op
            out.writeInt(DATA_FORMAT_V1);
            
          } 
          
          // write the preference details into the data buffer. If any of the
          // previous state is around (e.g. for a large preference) then it
          // must be cleared before getting filled with the preference data
          String type = pref.getType();
          // writeUTF cannot take null, so a null type or name is written as an empty string and
          // comes back as "" on import. Strings longer than 65535 encoded bytes throw
          // UTFDataFormatException.
          out.writeUTF((type == null ? "" : type));
          String name = pref.getName();
          out.writeUTF((name == null ? "" : name));
          
          // One canonical buffer is shared by every preference. Without the reset, each record
          // would also carry the bytes of all earlier preferences.
          canonicalDataBuffer.reset();
          exportPreference(pref, canonicalDataBuffer, logger);
          byte[] canonicalData = canonicalDataBuffer.toByteArray();
          
          // record the size of the canonical data ahead of the data itself
          out.writeInt(canonicalData.length);
          out.write(canonicalData, 0, canonicalData.length);
        }
      }
      
      // data will have already been exported, if a DataOutputStream exists
      // so extract the data from the output stream and return it
      if (out != null) {
        out.flush();
        // Example: one preference with type "a", name "b" and 3 content bytes gives 4 + (2+1) +
        // (2+1) + 4 + 3 = 17 bytes.
        return dataBuffer.toByteArray();
      } else {
        return null;
      }
      
    } finally {
      // The buffers exist only when out is non-null. Closing a ByteArrayOutputStream has no effect
      // on the data already taken from it.
      if (out != null) {
        try {
          canonicalDataBuffer.close();
          dataBuffer.close();
        } catch (IOException ioe) {
          // do nothing
        }
      }
    }
  }
  
  /**
   * Loads preference data into the target <code>PreferenceStore</code> using
   * the byte array provided.
   * @param user ID of user uniquely identifying the set of data for import
   * @param prefData byte array
   * @param logger describes the messages produced during the import operation.
   */
  public void importData(String user, 
                         byte[] prefData, 
                         TransportLogger logger) 
  throws PreferenceStoreException, IOException {
    ByteArrayInputStream inputStream = null;
    DataInputStream in = null;
    String type;
    String name;
    Preference pref;
    int size;
    
    inputStream = new ByteArrayInputStream(prefData);
    in = new DataInputStream(inputStream);
    
    try {
      // Only DATA_FORMAT_V1 is read. Any other version is logged under the key "InvalidFormat" and
      // nothing is imported, without an exception being thrown.
      int dataFormat = in.readInt();
      
      if (dataFormat == DATA_FORMAT_V1) {
        
        // The data holds no record count. The loop ends only when a read runs past the end and
        // throws EOFException, which is caught below as normal completion. A record cut off
        // partway also ends the import quietly.
        while (true) {
          type = in.readUTF(); // determine preference type element
          name = in.readUTF(); // determine preference name element
          pref = new Preference(user, name, type, null);
          
          // build the preference's content and put it in the current store
          size = in.readInt();
          // A record whose size is zero or negative stores nothing, because importPreference is
          // not called for it.
          if (size > 0) {
            // the content can be no larger than the data remaining in the
            // import byte array
            byte[] buf = new byte[Math.min(size, inputStream.available())];
            in.read(buf, 0, buf.length);
            importPreference(pref, new ByteArrayInputStream(buf), logger);
          }
        }
      } else {
        // src is null here. The version number, as a string, fills the {0} placeholder of the
        // InvalidFormat message.
        logger.addMessage(TransportLogger.SEVERITY_ERROR, null, 
                          ProviderExceptionBundle.class.getName(), 
                          "InvalidFormat", 
                          new Object[] { String.valueOf(dataFormat) });
        
        if (LogManager.isDebugEnabled()) {
          LogManager.debug(
                    new SimpleStringBuffer(100)
                    .append("PrefStoreTransporter.importData - ")
                    .append("unrecognised data format: ").append(dataFormat)
                    .append(". Unable to proceed with data import.").toString());
        }
      }
      
    } catch (EOFException e) {
      // it's been assumed that this has occurred because all of the data
      // has been processed
      return;
      
    } finally {
      try {
        // Closing the DataInputStream also closes the ByteArrayInputStream it wraps.
        in.close();
      } catch (IOException ioe) {
        // do nothing
      }
    }
  }
  
  
  
  /* Template methods exist to allow sub-classes close control over the
     details of the export & import operations which translate preference
     content (the binary response from PreferenceStore.getInputStream and
     PreferenceStore.getOutputStream) into the canonical format 
     
     Sub-classes are expected to override these methods if they wish to 
     change the behaviour of PrefStoreTransporter.
  */
  
  /**
   * Exports a single <code>Preference</code> from the preference store, 
   * placing the raw preference data in the given output stream. 
   * @param pref <code>Preference</code> to export (write)
   * @param output byte stream for the exported data
   * @param logger captures the messages relating to the export operation.
   * @exception PreferenceStoreException Thrown for problems reading the
   * preferences in the store.
   * @exception IOException Thrown for problems writing the preferences to the
   * local byte stream.
   */
  protected void exportPreference(Preference pref,
                                  OutputStream output,
                                  TransportLogger logger) 
  throws PreferenceStoreException, IOException {
    // The store's stream is copied in 64-byte chunks until read returns -1. A failure to close it
    // afterwards is only logged at debug level, and the export still stands.
    InputStream inputStream = mPrefStore.getInputStream(pref);
    byte[] buf = new byte[64];
    int bytesRead = -1;
    
    while ((bytesRead = inputStream.read(buf)) != -1) {
      output.write(buf, 0, bytesRead);
    }
    
    try {
      inputStream.close();
    } catch (IOException ioe) {
      // preference was exported but the stream could not be closed
      LogManager.debug(
                new SimpleStringBuffer()
                .append("export of preference successful, but ")
                .append("unable to release stream. IOException: ")
                .append(ioe.getMessage()).toString());
    }
    
  }
  
  /**
   * Imports a single <code>Preference</code> from the canonical format 
   * held in the given input stream. 
   * @param pref <code>Preference</code> to import (read)
   * @param input byte stream for the imported data
   * @param logger captures the messages relating to the import operation.
   * @exception PreferenceStoreException Thrown for problems writing the
   * preferences to the store.
   * @exception IOException Thrown for problems reading the preferences from
   * the local byte stream.
   */
  protected void importPreference(Preference pref,
                                  InputStream input,
                                  TransportLogger logger) 
  throws PreferenceStoreException, IOException {
    // Content is written to the store's stream in 64-byte chunks until the input is exhausted. A
    // close failure is only logged, so the import is still treated as complete.
    OutputStream outputStream = mPrefStore.getOutputStream(pref, true);
    byte[] buf = new byte[64];
    int bytesWritten = -1;
    
    while ((bytesWritten = input.read(buf)) != -1) {
      outputStream.write(buf, 0, bytesWritten);
    }
    
    try {
      outputStream.close();
    } catch (IOException ioe) {
      // preference was imported but the stream could not be closed
      LogManager.debug(
                new SimpleStringBuffer()
                .append("import of preference successful, but ")
                .append("unable to release stream. IOException: ")
                .append(ioe.getMessage()).toString());
    }
  }
  
  
  /**
   * This lets subclasses that override the template methods reach the same store.
   */
  protected PreferenceStore getPrefStore() {
    return mPrefStore;
  }
}
