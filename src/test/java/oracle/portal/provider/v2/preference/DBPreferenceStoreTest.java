/*
 * Checks DBPreferenceStore against a schema applied at the start. list must match a path
 * literally, write must refuse an existing entry unless told to overwrite, and destroy must remove
 * everything under a root. The root carries the current time, so runs don't share rows.
 */
package oracle.portal.provider.v2.preference;

import static oracle.portal.provider.v2.ModelFixture.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.Iterator;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.test.Database;

import org.junit.Test;

public class DBPreferenceStoreTest
{
  private static final String USER = "oracle.portal.provider.v2.user";

  @Test
  public void listsOnlyItsPathAndRefusesOverwrite() throws Exception
  {
    Connection conn = Database.connect("portlet_prefs");
    Database.apply(conn, "/sql/preference-store.sql");
    conn.close();
    OracleConnectionCacheImpl ds = new OracleConnectionCacheImpl();
    ds.setURL("jdbc:oracle:thin:@localhost:5432:portlet_prefs");
    ds.setUser("portlet_prefs");
    ds.setPassword("portlet_prefs");
    DBPreferenceStore store = new DBPreferenceStore();
    store.setDataSource(ds);

    String root = "t" + System.currentTimeMillis() + "/1";
    store.write(new Preference(root + "/1_A", "alice", USER, title("mine")), false);
    // Under a SQL LIKE pattern, the _ in 1_A would match the x in 1xA, so this row must not come
    // back when 1_A is listed.
    store.write(new Preference(root + "/1xA/x", "alice", USER, title("not mine")), false);
    Iterator i = store.list(root + "/1_A");
    Preference mine = (Preference)i.next();
    assertFalse("_ in the path is no wildcard", i.hasNext());
    try
    {
      // With the flag false the store must throw EntryAlreadyExistsException and keep the old
      // data, which the read below confirms.
      store.write(new Preference(root + "/1_A", "alice", USER, title("again")), false);
      fail("overwritten without the flag");
    }
    catch (EntryAlreadyExistsException e)
    {
      // kept
    }
    // read fills in the data of the given Preference object from the store.
    store.read(mine);
    assertEquals("mine", ((NameValuePersonalizationObject)mine.getData()).getPortletTitle());
    store.write(new Preference(root + "/1_A", "alice", USER, title("again")), true);
    store.read(mine);
    assertEquals("again", ((NameValuePersonalizationObject)mine.getData()).getPortletTitle());

    // Passing a root with null removes every entry under it, so the list that follows yields
    // nothing.
    store.destroy(root, null);
    assertFalse(store.list(root).hasNext());
  }
}
