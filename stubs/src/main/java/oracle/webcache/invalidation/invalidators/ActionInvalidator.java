/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.invalidators.ActionInvalidator, which cannot be had: what to do with the selected objects, written as <ACTION>.
 */
package oracle.webcache.invalidation.invalidators;

/**
 * Expires the selected objects.
 */
public class ActionInvalidator extends Invalidator
{
  /**
   * @param removalTtl seconds until they are removed ("0": at once)
   */
  public ActionInvalidator(String removalTtl)
  {
    super("ACTION");
    attribute("REMOVALTTL", removalTtl);
  }
}
