package oracle.webdb.providerui.builder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.webdb.providerui.ProviderNotFoundException;
import oracle.webdb.providerui.service.ProviderMap;

/**
 * The providers the builder knows: one file &lt;name&gt;.properties a provider
 * in the builder's folder, holding its display names.
 */
public class ProviderStore
{
  private String mPath;

  /**
   * Creates the store.
   * @param path the builder's folder
   */
  public ProviderStore(String path)
  {
    mPath = path;
  }

  /**
   * @param name the provider's name
   * @return the provider
   * @throws ProviderNotFoundException if the store has no such provider or cannot read it
   */
  public ProviderMap getProviderMap(String name) throws ProviderNotFoundException
  {
    Properties p = new Properties();
    try
    {
      // The name is used as given to form the file name inside mPath.
      InputStream in = new FileInputStream(new File(mPath, name + ".properties"));
      try
      {
        // Properties.load reads the file as ISO 8859-1, with backslash escapes.
        p.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      // Any read failure, not only a missing file, is reported as not found. The IOException
      // itself is not kept.
      throw new ProviderNotFoundException(name);
    }
    return new ProviderMap(name, p);
  }
}
