package oracle.portal.provider.v2.preference;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.utils.HTTPUtils;

/**
 * A preference store in a folder. Each segment of a context path is a
 * sub-folder; each preference is a file named <code>type=name</code> in the
 * folder of its path (with hashing, in a bucket folder <code>#xx</code>
 * below it). A file holds the data class name, then the data's bytes.
 * Names are URL-encoded (and "." and ".." escaped), so any user or instance
 * name is a safe file name.
 */
public class FilePreferenceStore extends PreferenceStore
{
  private String mRootDirectory;
  private boolean mUseHashing;

  /** Creates a store; its root directory must be set. */
  public FilePreferenceStore()
  {
  }

  /**
   * @param rootDirectory the folder of the store
   */
  public void setRootDirectory(String rootDirectory)
  {
    mRootDirectory = rootDirectory;
  }

  /**
   * @param useHashing "true" to spread the preference files of a path over
   *   256 bucket folders
   */
  public void setUseHashing(String useHashing)
  {
    mUseHashing = XMLUtil.getBooleanValue(useHashing);
  }

  /**
   * The root directory must be set and be a folder that exists or can be made.
   */
  public void validate(String parentContext, ValidationError errors)
  {
    String context = ValidationError.newContext(parentContext, "FilePreferenceStore", getName());
    if (mRootDirectory == null)
    {
      errors.addError(context, "rootDirectory must be set", null);
    }
    else if (!new File(mRootDirectory).isDirectory() && !new File(mRootDirectory).mkdirs())
    {
      errors.addError(context, "rootDirectory is not a folder", mRootDirectory);
    }
  }

  public Iterator list(String path, List types) throws PreferenceStoreException
  {
    List result = new ArrayList();
    collect(getFolder(path), path, types, result);
    return result.iterator();
  }

  public boolean exists(Preference pref) throws PreferenceStoreException
  {
    return getFile(pref).isFile();
  }

  public void destroy(Preference pref) throws PreferenceStoreException
  {
    File file = getFile(pref);
    // Deleting is the existence check: false means nothing was removed.
    if (!file.delete())
    {
      throw new EntryNotFoundException("No preference " + pref);
    }
    // remove the folders left empty, up to the root
    File root = new File(mRootDirectory);
    // delete() fails on a folder that still holds anything, so the climb stops at the first
    // non-empty folder or at the root.
    for (File dir = file.getParentFile(); !dir.equals(root) && dir.delete(); )
    {
      dir = dir.getParentFile();
    }
  }

  public InputStream getInputStream(Preference pref) throws PreferenceStoreException
  {
    File file = getFile(pref);
    if (!file.isFile())
    {
      throw new EntryNotFoundException("No preference " + pref);
    }
    try
    {
      DataInputStream in = new DataInputStream(new FileInputStream(file));
      // Skips the data class name so the caller reads only the data; the caller closes the stream.
      in.readUTF();
      return in;
    }
    catch (IOException e)
    {
      throw new PreferenceStoreException("Cannot read preference " + pref, e);
    }
  }

  public OutputStream getOutputStream(Preference pref, boolean overwrite)
    throws PreferenceStoreException
  {
    File file = getFile(pref);
    if (!overwrite && file.exists())
    {
      throw new EntryAlreadyExistsException("Preference exists: " + pref);
    }
    // Makes the path's folders, and the hash bucket if there is one.
    file.getParentFile().mkdirs();
    try
    {
      DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
      // A null class name is stored as "", which readClassName turns back into null.
      out.writeUTF((pref.getDataClassName() == null) ? "" : pref.getDataClassName());
      return out;
    }
    catch (IOException e)
    {
      throw new PreferenceStoreException("Cannot write preference " + pref, e);
    }
  }

  private void collect(File dir, String path, List types, List result)
    throws PreferenceStoreException
  {
    File[] files = dir.listFiles();
    // listFiles() is null for a missing folder, so an unknown path lists nothing.
    for (int i = 0; files != null && i < files.length; i++)
    {
      String name = files[i].getName();
      int eq = name.indexOf('=');
      if (files[i].isDirectory())
      {
        // Bucket folders (#xx) add no path segment; other folders add their decoded name. Example:
        // root/a/#3f/t=n gives path "a".
        collect(files[i], name.startsWith("#") ? path
                : (path.length() == 0 ? "" : path + "/") + HTTPUtils.decodeUTF(name), types, result);
      }
      else if (eq > 0 && (types == null || types.contains(HTTPUtils.decodeUTF(name.substring(0, eq)))))
      {
        result.add(new Preference(path, HTTPUtils.decodeUTF(name.substring(eq + 1)),
                                  HTTPUtils.decodeUTF(name.substring(0, eq)), readClassName(files[i])));
      }
    }
  }

  private String readClassName(File file) throws PreferenceStoreException
  {
    try
    {
      DataInputStream in = new DataInputStream(new FileInputStream(file));
      try
      {
        String name = in.readUTF();
        return (name.length() == 0) ? null : name;
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new PreferenceStoreException("Cannot read " + file, e);
    }
  }

  private File getFolder(String path) throws PreferenceStoreException
  {
    if (mRootDirectory == null)
    {
      throw new PreferenceStoreException("FilePreferenceStore " + getName() + ": rootDirectory not set");
    }
    File dir = new File(mRootDirectory);
    // StringTokenizer drops empty segments, so "a//b", "/a/b" and "a/b" map to one folder, and ""
    // maps to the root.
    for (StringTokenizer st = new StringTokenizer(path, "/"); st.hasMoreTokens(); )
    {
      dir = new File(dir, encode(st.nextToken()));
    }
    return dir;
  }

  private File getFile(Preference pref) throws PreferenceStoreException
  {
    String name = encode(pref.getType()) + "=" + encode(pref.getName());
    File dir = getFolder(pref.getContextPath());
    if (mUseHashing)
    {
      // Takes the low byte of the hash, 0 to 255, as two hex digits. Example: 0x0a | 0x100 gives
      // "10a", so the bucket is "#0a".
      dir = new File(dir, "#" + Integer.toHexString((name.hashCode() & 0xff) | 0x100).substring(1));
    }
    return new File(dir, name);
  }

  private static String encode(String s)
  {
    String name = HTTPUtils.encodeUTF(s);
    // A name made only of dots, such as "..", would mean the folder itself or its parent, so it
    // becomes "%2E%2E".
    return name.matches("\\.+") ? name.replace(".", "%2E") : name;
  }
}
