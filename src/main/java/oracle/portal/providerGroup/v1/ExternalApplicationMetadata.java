package oracle.portal.providerGroup.v1;

/**
 * An external application that the portal signs users on to: its login
 * page, the names of its user and password fields and any extra fields.
 */
public interface ExternalApplicationMetadata
{
  /** @return the application name */
  String getName();

  /** @return the URL of its login page */
  String getLoginURL();

  /** @return the name of the login form's user name field */
  String getUsernameField();

  /** @return the name of the login form's password field */
  String getPasswordField();

  /** @return how the login form is sent, e.g. "POST" */
  String getAuthenticationType();

  /** @return the other fields the login form sends */
  FieldNameValue[] getExtraFields();
}
