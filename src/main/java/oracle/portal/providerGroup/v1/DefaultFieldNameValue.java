package oracle.portal.providerGroup.v1;

import oracle.portal.utils.NameValue;

/**
 * A login form field and its value.
 */
public class DefaultFieldNameValue extends NameValue implements FieldNameValue
{
  /**
   * Creates a field.
   * @param name the field name
   * @param value the field value
   */
  public DefaultFieldNameValue(String name, String value)
  {
    // The class declares no getName or getValue of its own, so NameValue must supply both for
    // FieldNameValue.
    super(name, value);
  }
}
