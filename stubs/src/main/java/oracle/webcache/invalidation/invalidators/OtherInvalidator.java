/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.invalidators.OtherInvalidator, which cannot be had: a further condition of a selector (such as a query string parameter), written as <OTHER>.
 */
package oracle.webcache.invalidation.invalidators;

/**
 * A condition on another part of the request.
 */
public class OtherInvalidator extends Invalidator
{
  /**
   * @param type how the value matches, e.g. SUBSTRING
   * @param name what it matches, e.g. QUERYSTRING_PARAMETER
   * @param value the value
   */
  public OtherInvalidator(String type, String name, String value)
  {
    super("OTHER");
    attribute("NAME", name);
    attribute("TYPE", type);
    attribute("VALUE", value);
  }
}
