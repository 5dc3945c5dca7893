package oracle.portal.providerGroup.v1;

/**
 * A field of an external application's login form and its value.
 */
public interface FieldNameValue
{
  /** @return the field name */
  String getName();

  /** @return the field value */
  String getValue();
}
