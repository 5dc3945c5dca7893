/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.invalidators.HeaderInvalidator, which cannot be had: a request header condition of a selector, written as <HEADER>.
 */
package oracle.webcache.invalidation.invalidators;

/**
 * A condition on a request header.
 */
public class HeaderInvalidator extends Invalidator
{
  /**
   * @param name the header
   * @param value its value
   */
  public HeaderInvalidator(String name, String value)
  {
    super("HEADER");
    attribute("NAME", name);
    attribute("VALUE", value);
  }
}
