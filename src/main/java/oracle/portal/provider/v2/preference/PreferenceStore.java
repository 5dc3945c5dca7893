package oracle.portal.provider.v2.preference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import oracle.portal.provider.v2.Validateable;

/**
 * Keeps preferences: the bytes each data object writes, under the key of a
 * {@link Preference}. A store is named in the provider definition
 * (<code>&lt;preferenceStore class="..."&gt;&lt;name&gt;</code>).
 * Listing a context path gives the preferences at that path and at every
 * path below it.
 */
public abstract class PreferenceStore implements Validateable
{
  private String mName;

  /** @return the store name */
  public String getName()
  {
    return mName;
  }

  /** @param name the store name */
  public void setName(String name)
  {
    mName = name;
  }

  /**
   * @return the preferences at the path and below it, of any type
   */
  public Iterator list(String path) throws PreferenceStoreException
  {
    return list(path, null);
  }

  /**
   * Lists the preferences at a context path and at the paths below it; ""
   * lists the whole store. The result does not change when the store does.
   * @param path the context path
   * @param types the types to list, or null for all
   * @return the preferences, with their data class names
   */
  public abstract Iterator list(String path, List types) throws PreferenceStoreException;

  /** @return true if the store holds the preference */
  public abstract boolean exists(Preference pref) throws PreferenceStoreException;

  /**
   * Removes a preference.
   * @throws EntryNotFoundException if there is none
   */
  public abstract void destroy(Preference pref) throws PreferenceStoreException;

  /**
   * Opens the stored bytes of a preference.
   * @throws EntryNotFoundException if there is none
   */
  public abstract InputStream getInputStream(Preference pref) throws PreferenceStoreException;

  /**
   * Opens a preference for writing its bytes; the preference's data class
   * name is kept with them. Closing the stream completes the write.
   * @throws EntryAlreadyExistsException if it exists and may not be overwritten
   */
  public abstract OutputStream getOutputStream(Preference pref, boolean overwrite)
    throws PreferenceStoreException;

  /**
   * Reads a preference: creates an object of its data class, fills it from
   * the stored bytes and sets it as the preference's data.
   * @throws EntryNotFoundException if there is none
   */
  public void read(Preference pref) throws PreferenceStoreException
  {
    InputStream in = getInputStream(pref);
    try
    {
      // This uses the context class loader so data classes of the web application are found. The
      // class needs a public no-argument constructor. Any failure here or in data.read is wrapped
      // as a PreferenceStoreException.
      PreferenceDataObject data = (PreferenceDataObject)Class.forName(pref.getDataClassName(),
        true, Thread.currentThread().getContextClassLoader()).newInstance();
      data.read(in);
      // The data is set only after a full read, so a failed read leaves the preference's earlier
      // data unchanged.
      pref.setData(data);
    }
    catch (Exception e)
    {
      throw new PreferenceStoreException("Cannot read preference " + pref, e);
    }
    finally
    {
      // The stream is closed on success and on failure.
      close(in);
    }
  }

  /**
   * Writes the data of a preference.
   * @throws EntryAlreadyExistsException if it exists and may not be overwritten
   */
  public void write(Preference pref, boolean overwrite) throws PreferenceStoreException
  {
    OutputStream out = getOutputStream(pref, overwrite);
    try
    {
      pref.getData().write(out);
      // Closing completes the write, so it is inside the try and its IOException is reported.
      out.close();
    }
    catch (IOException e)
    {
      throw new PreferenceStoreException("Cannot write preference " + pref, e);
    }
  }

  /**
   * Copies the stored bytes of one preference to another.
   */
  public void copy(Preference src, Preference dst, boolean overwrite) throws PreferenceStoreException
  {
    // The source is opened first, so a missing source fails before the destination is opened.
    InputStream in = getInputStream(src);
    OutputStream out = null;
    try
    {
      out = getOutputStream(dst, overwrite);
      byte[] buf = new byte[1024];
      for (int n; (n = in.read(buf)) != -1; )
      {
        out.write(buf, 0, n);
      }
      // Closing completes the destination write, so its failure is reported as a failed copy.
      out.close();
    }
    catch (IOException e)
    {
      throw new PreferenceStoreException("Cannot copy preference " + src, e);
    }
    finally
    {
      close(in);
    }
  }

  /**
   * Copies the preferences at a path and below it to another path.
   * @param types the types to copy, or null for all
   */
  public void copy(String srcPath, String dstPath, boolean overwrite, List types)
    throws PreferenceStoreException
  {
    // The listing does not change when the store does, so writing new entries while iterating is
    // allowed.
    for (Iterator i = list(srcPath, types); i.hasNext(); )
    {
      Preference p = (Preference)i.next();
      // This keeps the part of the path below srcPath. For srcPath "a/b", dstPath "a/c" and an
      // entry at "a/b/p1", the copy goes to "a/c/p1". The data class name is carried so the copy
      // reads as the same class.
      copy(p, new Preference(dstPath + p.getContextPath().substring(srcPath.length()),
                             p.getName(), p.getType(), p.getDataClassName()), overwrite);
    }
  }

  /**
   * Removes the preferences at a path and below it.
   * @param types the types to remove, or null for all
   */
  public void destroy(String path, List types) throws PreferenceStoreException
  {
    // Destroying while iterating is allowed because the listing is fixed when it is made.
    for (Iterator i = list(path, types); i.hasNext(); )
    {
      destroy((Preference)i.next());
    }
  }

  /**
   * Null is ignored and close errors are swallowed, because the bytes have already been read.
   */
  private static void close(java.io.Closeable c)
  {
    try
    {
      if (c != null)
      {
        c.close();
      }
    }
    catch (IOException e)
    {
      // the data has been handled
    }
  }
}
