/*
 * Stand-in for Oracle's JDBC connection cache (ojdbc) class
 * oracle.jdbc.pool.OracleConnectionCacheImpl, which cannot be had: a DataSource on a URL, user
 * and password that opens each connection through DriverManager (so jdbc:oracle:thin: URLs go
 * to the stand-in OracleDriver, jdbc:postgresql: ones to PostgreSQL). It keeps no pool.
 */
package oracle.jdbc.pool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * A DataSource over DriverManager.
 */
public class OracleConnectionCacheImpl implements DataSource
{
  private String mURL;
  private String mUser;
  private String mPassword;

  /**
   * Creates a data source with no URL yet.
   * @throws SQLException never here; Oracle's may
   */
  public OracleConnectionCacheImpl() throws SQLException
  {
  }

  /** @param url the JDBC URL */
  public void setURL(String url)
  {
    mURL = url;
  }

  /** @param user the database user */
  public void setUser(String user)
  {
    mUser = user;
  }

  /** @param password the user's password */
  public void setPassword(String password)
  {
    mPassword = password;
  }

  /** @return a new connection as the set user */
  public Connection getConnection() throws SQLException
  {
    return getConnection(mUser, mPassword);
  }

  /** @return a new connection as the given user */
  public Connection getConnection(String user, String password) throws SQLException
  {
    return DriverManager.getConnection(mURL, user, password);
  }

  /** @return DriverManager's log writer */
  public PrintWriter getLogWriter()
  {
    return DriverManager.getLogWriter();
  }

  /** Sets DriverManager's log writer. */
  public void setLogWriter(PrintWriter out)
  {
    DriverManager.setLogWriter(out);
  }

  /** Sets DriverManager's login timeout. */
  public void setLoginTimeout(int seconds)
  {
    DriverManager.setLoginTimeout(seconds);
  }

  /** @return DriverManager's login timeout */
  public int getLoginTimeout()
  {
    return DriverManager.getLoginTimeout();
  }

  /** Not supported. */
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }

  /** @return this, where it is of the type */
  public Object unwrap(Class iface) throws SQLException
  {
    if (!iface.isInstance(this))
    {
      throw new SQLException("Not a " + iface.getName());
    }
    return this;
  }

  /** @return whether this is of the type */
  public boolean isWrapperFor(Class iface)
  {
    return iface.isInstance(this);
  }
}
