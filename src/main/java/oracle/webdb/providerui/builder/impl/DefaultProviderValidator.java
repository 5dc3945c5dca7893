package oracle.webdb.providerui.builder.impl;

import java.util.Map;

import oracle.webdb.providerui.RequestContext;
import oracle.webdb.providerui.ValidationException;
import oracle.webdb.providerui.builder.BuilderUtils;

/**
 * Checks the values of a provider builder's page before the builder keeps
 * them.
 */
public class DefaultProviderValidator
{
  /**
   * @param context the request
   * @param data the page's values
   * @param pageNumber the page
   * @return true if the values can be used
   * @throws ValidationException if they cannot, with the reason
   */
  public boolean validate(RequestContext context, Map data, int pageNumber) throws ValidationException
  {
    return true;
  }

  /**
   * Checks the proxy settings: a proxy port must be a number.
   * @param data the page's values (proxyHost, proxyPort)
   * @throws ValidationException if the port is not a number
   */
  protected void validateProxyDetails(Map data) throws ValidationException
  {
    // getProperty gives "" for a missing value, so trim never meets null here.
    String port = getProperty(data, "proxyPort").trim();
    // The port is checked only when both host and port are non-blank, so a port given without a
    // host passes unchecked.
    if (isValid(getProperty(data, "proxyHost")) && isValid(port))
    {
      try
      {
        // Only whether the port parses matters. A sign is accepted, so "-1" passes, while
        // "99999999999" overflows int and is rejected.
        Integer.parseInt(port);
      }
      catch (NumberFormatException e)
      {
        // The trimmed port is the message's argument.
        throw new ValidationException(BuilderUtils.PROVIDERUI_ERROR_BUNDLE, "6008", new Object[] { port });
      }
    }
  }

  /**
   * @param data the page's values
   * @param name a value's name
   * @return the value as a string, or "" if there is none
   */
  protected String getProperty(Map data, String name)
  {
    Object value = data.get(name);
    // Any non-null value is turned into text with toString, so a value that is not a String is
    // accepted too.
    return (value == null) ? "" : value.toString();
  }

  /**
   * @param value a value
   * @return true if it is not null and not blank
   */
  protected boolean isValid(String value)
  {
    return value != null && value.trim().length() > 0;
  }
}
