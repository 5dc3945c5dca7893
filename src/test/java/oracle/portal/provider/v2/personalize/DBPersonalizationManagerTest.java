/*
 * Runs the personalization manager of the dbprefs test provider against a PostgreSQL preference
 * database. It checks how a read resolves among user, locale and system defaults, and how copy and
 * destroy change what is stored. The data source is bound and the schema applied once for the
 * class. The run then takes a provider id of its own, so rows left from earlier runs don't
 * collide.
 */
package oracle.portal.provider.v2.personalize;

import static oracle.portal.provider.v2.ModelFixture.ref;
import static oracle.portal.provider.v2.ModelFixture.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Locale;

import javax.naming.InitialContext;

import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.test.Database;

import org.eclipse.jetty.jndi.NamingUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

public class DBPersonalizationManagerTest
{
  private ProviderUser mAlice = ModelFixture.user("alice", 10);
  private ProviderUser mBob = ModelFixture.user("bob", 10);
  private PortletPersonalizationManager mManager;

  /**
   * Binds the preference database in JNDI as WEB-INF/jetty-env.xml does for
   * the web app, and makes its table.
   */
  @BeforeClass
  public static void bindDataSource() throws Exception
  {
    PGSimpleDataSource ds = new PGSimpleDataSource();
    ds.setUrl("jdbc:postgresql://localhost:5432/portlet_prefs");
    ds.setUser("portlet_prefs");
    ds.setPassword("portlet_prefs");
    NamingUtil.bind(new InitialContext(), "java:comp/env/jdbc/portletPrefs", ds);
    Connection conn = Database.connect("portlet_prefs");
    // The schema script runs before any test, so the table the manager writes to exists.
    Database.apply(conn, "/sql/jpdk-preference-store.sql");
    conn.close();
  }

  @Test
  public void keepsCustomizationsInPostgreSQL() throws Exception
  {
    // a provider id of this run's own, as the portal gives one at registration
    ProviderInstance provider = ModelFixture.loader("dbprefs")
      .getProviderInstance("db" + System.currentTimeMillis(), false);
    // The cast assumes portlet 1 is a DefaultPortletDefinition, since that is where its
    // personalization manager is reached.
    mManager = ((DefaultPortletDefinition)provider.getPortletDefinition(1, null)).getPersonalizationManager();
    PortletInstance a = provider.getPortletInstance(1, "1_A", mAlice);
    // Three levels are stored: a locale-free default, a German default, and a German customization
    // for mAlice. The last is created without data, then read, retitled and written back.
    mManager.create(ref(a, null, null), title("Notes for all"), null);
    mManager.create(ref(a, null, Locale.GERMAN), title("Notizen"), null);
    mManager.create(ref(a, mAlice, Locale.GERMAN), mAlice);
    NameValuePersonalizationObject mine =
      (NameValuePersonalizationObject)mManager.read(ref(a, mAlice, Locale.GERMAN), mAlice);
    mine.setPortletTitle("Alice's notes");
    mManager.write(ref(a, mAlice, Locale.GERMAN), mine, mAlice);

    // Reads go from the most specific to the least. mAlice sees her own title. mBob has none in
    // German, so he gets the German default. In French neither exists, so the locale-free default
    // is used, and the next check shows the read made no French default.
    assertEquals("Alice's notes", titleOf(a, mAlice, Locale.GERMAN));
    assertEquals("Notizen", titleOf(a, mBob, Locale.GERMAN));
    assertEquals("Notes for all", titleOf(a, mBob, Locale.FRENCH));
    assertFalse("no default made for French", mManager.exists(ref(a, null, Locale.FRENCH), null));
    PortletInstance c = provider.getPortletInstance(1, "1_C", mAlice);
    // Instance 1_C has nothing stored; the read returns a null title and, as the next check shows,
    // creates a system default as it goes.
    assertEquals(null, titleOf(c, mBob, Locale.FRENCH));
    assertTrue("a new system default", mManager.exists(ref(c, null, null), null));

    PortletInstance b = provider.getPortletInstance(1, "1_B", mAlice);
    // Copying the default of 1_A to 1_B takes its locale entries along, so mAlice, with no data of
    // her own under 1_B, reads the copied German default.
    mManager.copy(ref(a, null, null), ref(b, null, null), mAlice);
    assertEquals("Notizen", titleOf(b, mAlice, Locale.GERMAN));

    // Destroying the default reference of 1_A removes every row of that instance, user rows
    // included, and leaves the copies under 1_B.
    mManager.destroy(ref(a, null, null), mAlice);
    assertFalse(mManager.exists(ref(a, mAlice, Locale.GERMAN), mAlice));
    assertFalse(mManager.exists(ref(a, null, Locale.GERMAN), null));
    assertTrue(mManager.exists(ref(b, null, Locale.GERMAN), null));
    // Destroying by definition clears every instance of the portlet in this provider, 1_B and 1_C
    // alike.
    mManager.destroy(provider, b.getPortletDefinition());
    assertFalse(mManager.exists(ref(b, null, Locale.GERMAN), null));
    assertFalse(mManager.exists(ref(c, null, null), null));
  }

  private String titleOf(PortletInstance instance, ProviderUser user, Locale locale) throws Exception
  {
    return ((NameValuePersonalizationObject)mManager.read(ref(instance, user, locale), user)).getPortletTitle();
  }
}
