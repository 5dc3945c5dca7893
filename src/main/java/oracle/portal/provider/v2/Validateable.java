package oracle.portal.provider.v2;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * An object of the provider definition that can check its own settings.
 */
public interface Validateable
{
  /**
   * Adds an error for each setting found wrong.
   * @param context the context of the parent, for the error messages
   * @param errors collects the errors
   */
  public void validate(String context, ValidationError errors);
}
