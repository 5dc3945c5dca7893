package oracle.portal.test;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Connects to the local PostgreSQL that .ci/run starts (stubs/start-postgresql)
 * through the stand-in OracleDriver, as the tools do, and applies schema files.
 */
public final class Database
{
  private Database()
  {
  }

  /**
   * Opens a database as the role of the same name and password.
   * @param name the database, role and password, e.g. "portal"
   * @return the connection
   */
  public static Connection connect(String name) throws Exception
  {
    // Loading the driver class registers it with DriverManager before the connection is opened.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // The same name serves as database, user and password.
    return DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:" + name, name, name);
  }

  /**
   * Runs a SQL file from the classpath.
   * @param conn the database
   * @param resource the file, e.g. "/sql/portal-repository.sql"
   */
  public static void apply(Connection conn, String resource) throws Exception
  {
    InputStream in = Database.class.getResourceAsStream(resource);
    Statement st = conn.createStatement();
    // "\\A" as the delimiter makes the whole file a single token, so it runs in one execute call;
    // an empty file makes next() throw.
    st.execute(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    st.close();
    in.close();
  }
}
