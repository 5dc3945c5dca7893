/*
 * Turns an array of name/value pairs into a lookup table once, at construction, then answers
 * lookups by name, either as the raw value or split on commas.
 */
package oracle.webdb.provider.v2.adapter.soapV1;

import java.util.HashMap;

/**
 * Helper class to manage name/value pair information
 * contained in the extensions.
 */
public class ExtensionHandler
{
  private final HashMap mExtensions;

  private static String VALUE_DELIMITER = ",";
  
  public static final String SIGNATURE = "signature";
  public static final String AUTH_HEADERS = "user-headers";
  public static final String SIGNATURE_PARAMS = "signature-params";
  
  public ExtensionHandler(NameValuePairInfo[] nvps)
  {
    if (nvps == null)
    { 
      mExtensions = null;
    }
    else
    {
      mExtensions = new HashMap(nvps.length);
      for (int i = 0; i < nvps.length; i++)
      {
        // With a duplicate name the later pair overwrites the earlier one; a null element in the
        // array throws NullPointerException here.
        mExtensions.put(nvps[i].getName(), nvps[i].getValue());
      }
    }
  }
  
  public String getExtension(String name)
  {
    if (mExtensions == null)
    {
      return null;
    }
    
    return (String)mExtensions.get(name);
  }
  
  public String[] getExtensionValues(String name)
  {
    if (mExtensions == null)
    {
      return null;
    }
    
    String str = (String)mExtensions.get(name);
    if (str == null)
    {
      return null;
    }
    // split drops trailing empty pieces: "a,b," gives {"a", "b"}, but "a,,b" keeps an empty middle
    // piece.
    return str.split(VALUE_DELIMITER);
  }
}
