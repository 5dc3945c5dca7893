package oracle.portal.provider.v2.preference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The data of a preference, which writes itself to and reads itself from
 * the bytes a preference store keeps. A data class needs a public no-argument
 * constructor.
 */
public interface PreferenceDataObject
{
  /**
   * Fills this object from bytes written by {@link #write}.
   */
  public void read(InputStream in) throws IOException;

  /**
   * Writes this object as bytes.
   */
  public void write(OutputStream out) throws IOException;
}
