package oracle.webdb.provider.v2.adapter.soapV1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The SOAP service of a provider.
 */
public class ProviderAdapter
{
  private static final SimpleDateFormat sLoginTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

  /**
   * @param loginTime the portal's login time, as yyyy-MM-dd-HH:mm:ss
   * @return the time, or null if it is missing or not in that form
   */
  public static Calendar extractLoginTime(String loginTime)
  {
    if (loginTime == null)
    {
      return null;
    }
    try
    {
      Calendar cal = Calendar.getInstance();
      synchronized (sLoginTimeFormat)
      {
        cal.setTime(sLoginTimeFormat.parse(loginTime));
      }
      return cal;
    }
    catch (ParseException e)
    {
      return null;
    }
  }
}
