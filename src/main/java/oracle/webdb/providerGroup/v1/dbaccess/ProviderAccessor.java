package oracle.webdb.providerGroup.v1.dbaccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.portal.providerGroup.v1.DefaultTranslation;
import oracle.portal.providerGroup.v1.ProviderMetadata;

/**
 * Class that can register a provider in the portal repository's provider
 * registry (tables provider_registry and provider_translation).  The state
 * of this class matches that of one provider record.
 */
public class ProviderAccessor extends DatabaseObjectAccessor
{
  private static final String INVALID_ID = "Id has not been set";

  private ProviderMetadata mProvider;
  private Boolean mSameCookieDomain;
  private String mHost;
  /**
   * Null until insert sets it, unless given on construction.
   */
  private Long mId;

  /**
   * Constructs a ProviderAccessor for a provider.
   *
   * @param conn The database connection.
   * @param provider The metadata describing the provider.
   * @param sameCookieDomain Whether the provider is in the portal's cookie
   *                         domain, or null if not known.
   * @param host The host of the provider's URL, or null.
   * @param id The id of the provider record, or null until it is inserted.
   */
  public ProviderAccessor(Connection conn, ProviderMetadata provider,
    Boolean sameCookieDomain, String host, Long id)
  {
    super(conn);
    mProvider = provider;
    mSameCookieDomain = sameCookieDomain;
    mHost = host;
    mId = id;
  }

  /**
   * Inserts the provider and its display names and timeout messages into
   * the repository.  A side effect of this method is that the id of the
   * provider record is set upon return.
   *
   * @exception SQLException An SQL error occurred when inserting the record
   */
  public void insert() throws SQLException
  {
    // Asks the driver to return the generated id column, so it can be read back below.
    PreparedStatement pstmt = getConnection().prepareStatement(
      "INSERT INTO provider_registry (name, base_language, timeout,"
      + " login_frequency, http_url, cookie_domain, same_cookie_domain, host,"
      + " require_session_data, subscription_key, shared_key, http_app_type,"
      + " service_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
      new String[] { "id" });

    try
    {
      pstmt.setString(1, mProvider.getName());
      pstmt.setString(2, mProvider.getBaseLanguage());
      pstmt.setInt(3, mProvider.getTimeout());
      pstmt.setString(4, mProvider.getLoginFrequency());
      pstmt.setString(5, mProvider.getHttpURL());
      pstmt.setString(6, mProvider.getCookieDomain());
      // setObject with BOOLEAN stores a null (not known) as SQL NULL, which setBoolean cannot
      // take.
      pstmt.setObject(7, mSameCookieDomain, Types.BOOLEAN);
      pstmt.setString(8, mHost);
      pstmt.setBoolean(9, mProvider.getRequireSessionData());
      pstmt.setString(10, mProvider.getSubscriptionKey());
      pstmt.setString(11, mProvider.getSharedKey());
      pstmt.setString(12, mProvider.getHttpAppType());
      pstmt.setString(13, mProvider.getServiceId());
      pstmt.executeUpdate();

      // The one requested key column holds the new id. It must be set before insertTranslations,
      // which calls getId for every row.
      ResultSet keys = pstmt.getGeneratedKeys();
      keys.next();
      mId = new Long(keys.getLong(1));
    }
    finally
    {
      pstmt.close();
    }

    // Both need the id set above. They run in order after the provider statement has closed.
    insertTranslations("display_name", mProvider.getDisplayNames());
    insertTranslations("timeout_message", mProvider.getTimeoutMessages());
  }

  /**
   * Gets the id of the provider record.  The id is not set until the
   * record has been inserted, or it was given on construction.
   *
   * @return The id of the provider record.
   * @exception IllegalStateException If the id has not been set.
   */
  public long getId() throws IllegalStateException
  {
    if (mId == null)
      throw new IllegalStateException(INVALID_ID);

    return mId.longValue();
  }

  // Inserts the texts of one kind, one row a language.
  private void insertTranslations(String kind, DefaultTranslation[] texts)
    throws SQLException
  {
    // One statement for all rows of this kind.
    PreparedStatement pstmt = getConnection().prepareStatement(
      "INSERT INTO provider_translation (provider_id, kind, language, text)"
      + " VALUES (?, ?, ?, ?)");

    try
    {
      // An empty array inserts no rows. Each language is inserted by its own execution.
      for (int i = 0; i < texts.length; i++)
      {
        pstmt.setLong(1, getId());
        pstmt.setString(2, kind);
        pstmt.setString(3, texts[i].getLanguage());
        pstmt.setString(4, texts[i].getText());
        pstmt.executeUpdate();
      }
    }
    finally
    {
      pstmt.close();
    }
  }
}
