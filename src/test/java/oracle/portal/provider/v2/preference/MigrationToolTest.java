/*
 * Runs MigrationTool as a separate Java process and checks what it leaves in the preference
 * stores. It copies every preference from a file store to the database and back, byte for byte. It
 * remaps locale names and renames instances in place, and it prints usage for an unknown option.
 * Paths start with mRun, a per-run prefix taken from the clock, and files go under
 * target/migration/mRun, so runs don't see each other's data.
 */
package oracle.portal.provider.v2.preference;

import static oracle.portal.provider.v2.ModelFixture.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Iterator;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.test.Database;
import oracle.portal.test.JavaProcess;

import org.junit.Test;

public class MigrationToolTest
{
  private static final String DEFAULT = "oracle.portal.provider.v2.default";
  private static final String USER = "oracle.portal.provider.v2.user";
  private static final String DB_URL = "jdbc:oracle:thin:@dbhost.example:1521:portlet_prefs";

  private final String mRun = "m" + System.currentTimeMillis();
  private final String mDir = "target/migration/" + mRun;

  @Test
  public void copiesEveryPreferenceToTheDatabaseAndBack() throws Exception
  {
    Connection conn = Database.connect("portlet_prefs");
    Database.apply(conn, "/sql/preference-store.sql");
    conn.close();
    // The source store uses hashed file names and the copy back uses plain ones, so the byte
    // comparison shows the stored content does not depend on how files are named.
    FilePreferenceStore files = fileStore(mDir + "/files", "true");
    files.write(new Preference(mRun + "/1/1_A", "", DEFAULT, title("for all")), false);
    files.write(new Preference(mRun + "/1/1_A", "alice", USER, title("Alice's")), false);

    // Options starting with pref1 configure the source store and pref2 the target; filetodb reads
    // files and writes the database, and dbtofile does the reverse.
    JavaProcess.Result r = JavaProcess.run(MigrationTool.class, "-mode", "filetodb",
      "-pref1UseHashing", "true", "-pref1RootDirectory", mDir + "/files",
      "-pref2User", "portlet_prefs", "-pref2Password", "portlet_prefs", "-pref2URL", DB_URL);
    // This needs both a zero exit code and the completion message, and the process output serves
    // as the failure message.
    assertTrue(r.output, r.exitCode == 0 && r.output.contains("Migration complete."));
    r = JavaProcess.run(MigrationTool.class, "-mode", "dbtofile",
      "-pref1User", "portlet_prefs", "-pref1Password", "portlet_prefs", "-pref1URL", DB_URL,
      "-pref2RootDirectory", mDir + "/back");
    assertTrue(r.output, r.exitCode == 0 && r.output.contains("Migration complete."));

    OracleConnectionCacheImpl ds = new OracleConnectionCacheImpl();
    ds.setURL(DB_URL);
    ds.setUser("portlet_prefs");
    ds.setPassword("portlet_prefs");
    DBPreferenceStore db = new DBPreferenceStore();
    db.setDataSource(ds);
    FilePreferenceStore back = fileStore(mDir + "/back", "false");
    int n = 0;
    // Each preference found in the copy back is compared as raw stream bytes across all three
    // stores; the count of 2 catches a store that lost or gained an entry.
    for (Iterator i = back.list(mRun); i.hasNext(); n++)
    {
      Preference p = (Preference)i.next();
      assertEquals(NameValuePersonalizationObject.class.getName(), p.getDataClassName());
      assertArrayEquals(p.toString(), bytes(files, p), bytes(db, p));
      assertArrayEquals(p.toString(), bytes(files, p), bytes(back, p));
    }
    assertEquals(2, n);
    // Removes this run's rows, so the shared database does not grow with each run.
    db.destroy(mRun, null);
  }

  @Test
  public void remapsLanguagesAndRenamesInstancesInAStore() throws Exception
  {
    FilePreferenceStore files = fileStore(mDir, "false");
    files.write(new Preference(mRun + "/1/1_A", "en_US", DEFAULT, title("English")), false);
    files.write(new Preference(mRun + "/1/1_A", "alice", USER, title("Alice's")), false);
    files.write(new Preference(mRun + "/1/BC", "bob", USER, title("Bob's")), false);

    // Mode file with -remap language rewrites the one store in place; the checks below expect the
    // en_US default to become en.
    JavaProcess.Result r = JavaProcess.run(MigrationTool.class, "-mode", "file", "-remap", "language",
      "-pref1RootDirectory", mDir);
    assertTrue(r.output, r.output.contains("Upgrade complete."));
    assertTrue(files.exists(new Preference(mRun + "/1/1_A", "en", DEFAULT, (String)null)));
    assertFalse(files.exists(new Preference(mRun + "/1/1_A", "en_US", DEFAULT, (String)null)));

    // The pairs file holds an old and a new portlet id per line, here 1 and 9, so instance 1_A
    // becomes 9_A with both its preferences.
    File pairs = new File(mDir, "upfixwpi.txt");
    FileWriter w = new FileWriter(pairs);
    w.write("1 9\n");
    w.close();
    r = JavaProcess.run(MigrationTool.class, "-upfixwpi", pairs.getPath(), "-mode", "file",
      "-pref1RootDirectory", mDir);
    assertEquals(r.output, 0, r.exitCode);
    assertEquals(2, count(files.list(mRun + "/1/9_A")));
    assertEquals(0, count(files.list(mRun + "/1/1_A")));
    // BC has no underscore, so it is not renamed.
    assertEquals("an instance name without _ is left", 1, count(files.list(mRun + "/1/BC")));
  }

  @Test
  public void wrongOptionPrintsUsage() throws Exception
  {
    // country is not an accepted remap value, so the tool must exit with code 1 and print the
    // usage line first.
    JavaProcess.Result r = JavaProcess.run(MigrationTool.class, "-mode", "file", "-remap", "country",
      "-pref1RootDirectory", mDir);
    assertEquals(r.output, 1, r.exitCode);
    assertTrue(r.output, r.output.startsWith("Usage: java " + MigrationTool.class.getName()));
  }

  private static FilePreferenceStore fileStore(String dir, String useHashing)
  {
    FilePreferenceStore store = new FilePreferenceStore();
    store.setRootDirectory(dir);
    store.setUseHashing(useHashing);
    return store;
  }

  /**
   * Copies a preference's stored stream one byte at a time until read returns -1, then closes it.
   */
  private static byte[] bytes(PreferenceStore store, Preference p) throws Exception
  {
    InputStream in = store.getInputStream(p);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int b = in.read(); b != -1; b = in.read())
    {
      out.write(b);
    }
    in.close();
    return out.toByteArray();
  }

  private static int count(Iterator i)
  {
    int n = 0;
    // Counts by advancing the iterator, which is used up afterwards.
    for (; i.hasNext(); i.next())
    {
      n++;
    }
    return n;
  }
}
