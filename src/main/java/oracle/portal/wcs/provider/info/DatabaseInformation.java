package oracle.portal.wcs.provider.info;

import java.sql.SQLException;

import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.portal.wcs.common.ApplicationContext;
import oracle.portal.wcs.common.PortalApplicationContextListener;
import oracle.portal.wcs.util.SecurityUtil;

/**
 * The Web Clipping provider's repository in a database, as provider.xml's
 * &lt;repositoryInfo class="...DatabaseInformation"&gt; names it: the
 * infrastructure's repository (useRAA, the one the wcr.db.* settings name), or
 * the database of databaseHost, databasePort, databaseSid, databaseUsername
 * and databasePassword (encrypted by SecurityUtil).
 */
public class DatabaseInformation
{
  /**
   * False unless useRAA is given, so by default a database of its own is used, as long as a host
   * is set.
   */
  private boolean mUseRAA;
  private String mHost;
  private String mPort;
  private String mSid;
  private String mUsername;
  private String mPassword;
  private boolean mUseASO;

  /**
   * @param value true if the repository is the infrastructure's
   */
  public void setUseRAA(String value)
  {
    mUseRAA = XMLUtil.getBooleanValue(value);
  }

  /**
   * @param host the database's host
   */
  public void setDatabaseHost(String host)
  {
    mHost = host;
  }

  /**
   * @param port the database's port
   */
  public void setDatabasePort(String port)
  {
    mPort = port;
  }

  /**
   * @param sid the database's SID
   */
  public void setDatabaseSid(String sid)
  {
    mSid = sid;
  }

  /**
   * @param username the database user
   */
  public void setDatabaseUsername(String username)
  {
    mUsername = username;
  }

  /**
   * @param password the user's password, encrypted or plain
   */
  public void setDatabasePassword(String password)
  {
    mPassword = password;
  }

  /**
   * @param value true if Oracle Advanced Security encrypts the connection
   */
  public void setUseASO(String value)
  {
    mUseASO = XMLUtil.getBooleanValue(value);
  }

  /**
   * Makes the repository that the provider and the Studio share the one of
   * this database; the infrastructure's stays as it is.
   * @throws SQLException if the connection cache cannot be made
   */
  public void connect() throws SQLException
  {
    // With useRAA, or with no host, nothing changes. The wcr.db.* settings, and the repository
    // they name, stay as they were.
    if (mUseRAA || mHost == null)
    {
      return;
    }
    ApplicationContext context = ApplicationContext.getInstance();
    // Thin-driver URL in host:port:SID form. For example, db1, 1521 and orcl give
    // jdbc:oracle:thin:@db1:1521:orcl. A null port or sid goes in as the text "null".
    context.setProperty("wcr.db.url", "jdbc:oracle:thin:@" + mHost + ":" + mPort + ":" + mSid);
    context.setProperty("wcr.db.username", mUsername);
    // Kept decrypted. decrypt returns a value without the {WCS} prefix as it is, so a plain
    // password in provider.xml works too.
    context.setProperty("wcr.db.password", SecurityUtil.decrypt(mPassword));
    context.setProperty("wcr.db.use.aso", String.valueOf(mUseASO));
    context.setProperty("wcr.db.reconnect", String.valueOf(true));
    // Called only after every wcr.db.* setting is in place, as the repository is the one those
    // settings name.
    PortalApplicationContextListener.setRepository();
  }
}
