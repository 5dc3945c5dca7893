package oracle.portal.providerGroup.v1;

/**
 * An external application's metadata, set field by field.
 */
public class DefaultExternalApplicationMetadata implements ExternalApplicationMetadata
{
  /**
   * The string fields stay null until they are set.
   */
  private String mName;
  private String mLoginURL;
  private String mUsernameField;
  private String mPasswordField;
  private String mAuthenticationType;
  /**
   * Starts as an empty array rather than null, so getExtraFields gives zero fields until they are
   * set. The setter stores whatever it is given, including null.
   */
  private FieldNameValue[] mExtraFields = new FieldNameValue[0];

  /** @return the application name */
  public String getName()
  {
    return mName;
  }

  /** @param name the application name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the URL of its login page */
  public String getLoginURL()
  {
    return mLoginURL;
  }

  /** @param loginURL the URL of its login page */
  public void setLoginURL(String loginURL)
  {
    mLoginURL = loginURL;
  }

  /** @return the name of the user name field */
  public String getUsernameField()
  {
    return mUsernameField;
  }

  /** @param usernameField the name of the user name field */
  public void setUsernameField(String usernameField)
  {
    mUsernameField = usernameField;
  }

  /** @return the name of the password field */
  public String getPasswordField()
  {
    return mPasswordField;
  }

  /** @param passwordField the name of the password field */
  public void setPasswordField(String passwordField)
  {
    mPasswordField = passwordField;
  }

  /** @return how the login form is sent */
  public String getAuthenticationType()
  {
    return mAuthenticationType;
  }

  /** @param authenticationType how the login form is sent, e.g. "POST" */
  public void setAuthenticationType(String authenticationType)
  {
    mAuthenticationType = authenticationType;
  }

  /** @return the other fields the login form sends */
  public FieldNameValue[] getExtraFields()
  {
    // This is the stored array itself, so changing its elements changes this metadata.
    return mExtraFields;
  }

  /** @param extraFields the other fields the login form sends */
  public void setExtraFields(FieldNameValue[] extraFields)
  {
    mExtraFields = extraFields;
  }
}
