package oracle.portal.wcs;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

import oracle.portal.wcs.repository.WcConnectionCacheImpl;
import oracle.portal.wcs.repository.WcDataSourceInfo;

/**
 * Creates the Web Clipping repository's tables (the script
 * /sql/wcr-repository.sql), and upgrades a 9.0.2.4.0 repository to them.
 */
public class Installer
{
  private static final String SCHEMA = "/sql/wcr-repository.sql";

  /**
   * Creates the repository's tables that are not there yet; running it again
   * changes nothing.
   * @param info the repository's database
   * @param conn a connection to the database, or null to open one from info
   * @throws SQLException if the database refuses the connection or a table
   */
  public static void installSchema(WcDataSourceInfo info, Connection conn) throws SQLException
  {
    // Only a connection this method opens is closed below. A caller's connection stays open.
    Connection c = conn == null ? new WcConnectionCacheImpl(info).getConnection() : conn;
    Scanner script = new Scanner(Installer.class.getResourceAsStream(SCHEMA), "UTF-8");
    try
    {
      Statement st = c.createStatement();
      // The "\A" delimiter makes next() return the whole script as one string, run in a single
      // execute. An empty resource makes next() throw NoSuchElementException.
      st.execute(script.useDelimiter("\\A").next());
      st.close();
    }
    finally
    {
      script.close();
      // A connection the caller gave stays open, for the caller to close.
      if (conn == null)
      {
        c.close();
      }
    }
  }

  /**
   * Upgrades a 9.0.2.4.0 repository: adds the new tables beside the old ones,
   * which stay as they are, so that their clippings can be read
   * (WcPdk90240Repository) and copied into the new ones.
   * @param info the repository's database
   * @throws SQLException if the database refuses the connection or a table
   */
  public static void upgradeSchemaFrom90240(WcDataSourceInfo info) throws SQLException
  {
    // Installing only adds the tables that are missing, so it leaves the 9.0.2.4.0 tables as they
    // are.
    installSchema(info, null);
  }
}
