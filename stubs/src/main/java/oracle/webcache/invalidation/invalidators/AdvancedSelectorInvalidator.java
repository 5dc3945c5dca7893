/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.invalidators.AdvancedSelectorInvalidator, which cannot be had: selects cached objects by URI prefix, URI expression, host, method and body expression, and by OTHER and HEADER conditions; written as <ADVANCEDSELECTOR>.
 */
package oracle.webcache.invalidation.invalidators;

/**
 * Selects cached objects by their request.
 */
public class AdvancedSelectorInvalidator extends Invalidator
{
  /**
   * @param uriPrefix the prefix of the objects' URIs
   * @param uriExp a regular expression for the rest of the URI, or null
   * @param host the host, or null
   * @param method the HTTP method, or null
   * @param bodyExp a regular expression for the request body, or null
   */
  public AdvancedSelectorInvalidator(String uriPrefix, String uriExp, String host,
                                     String method, String bodyExp)
  {
    super("ADVANCEDSELECTOR");
    attribute("URIPREFIX", uriPrefix);
    attribute("URIEXP", uriExp);
    attribute("HOST", host);
    attribute("METHOD", method);
    attribute("BODYEXP", bodyExp);
  }

  /** @param other a further condition */
  public void add(OtherInvalidator other)
  {
    child(other);
  }

  /** @param header a request header condition */
  public void add(HeaderInvalidator header)
  {
    child(header);
  }
}
