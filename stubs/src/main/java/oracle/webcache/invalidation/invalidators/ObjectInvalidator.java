/*
 * Stand-in for Oracle Web Cache's invalidation client library class
 * oracle.webcache.invalidation.invalidators.ObjectInvalidator, which cannot be had: one object of an invalidation message (its selector and the action), written as <OBJECT>.
 */
package oracle.webcache.invalidation.invalidators;

/**
 * The cached objects to invalidate and what to do with them.
 */
public class ObjectInvalidator extends Invalidator
{
  /** Makes an empty object. */
  public ObjectInvalidator()
  {
    super("OBJECT");
  }

  /** @param selector which objects */
  public void add(AdvancedSelectorInvalidator selector)
  {
    child(selector);
  }

  /** @param action what to do with them */
  public void add(ActionInvalidator action)
  {
    child(action);
  }
}
