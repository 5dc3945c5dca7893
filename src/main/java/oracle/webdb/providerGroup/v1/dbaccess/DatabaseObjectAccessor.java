package oracle.webdb.providerGroup.v1.dbaccess;

import java.sql.Connection;

/**
 * Base of the classes that read and write one kind of record in the portal
 * repository over a database connection.
 */
public abstract class DatabaseObjectAccessor
{
  /**
   * Kept as given. The accessors here close only their own statements, never this connection.
   */
  private Connection mConnection;

  /**
   * Creates an accessor.
   * @param conn the connection to the portal repository
   */
  public DatabaseObjectAccessor(Connection conn)
  {
    mConnection = conn;
  }

  /** @return the connection to the portal repository */
  public Connection getConnection()
  {
    return mConnection;
  }
}
