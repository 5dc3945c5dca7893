/*
 * Checks the same customization rules as the database test, here through the file preference store
 * of the model provider. It also checks how registration tracks instance names, and how an
 * instance's data is exported and imported. Each test reloads the provider in load, and
 * ModelFixture.loader first empties target/test-prefs, so every test starts with nothing stored.
 */
package oracle.portal.provider.v2.personalize;

import static oracle.portal.provider.v2.ModelFixture.ref;
import static oracle.portal.provider.v2.ModelFixture.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderUser;

import org.junit.Before;
import org.junit.Test;

public class PrefStorePersonalizationManagerTest
{
  private ProviderInstance mProvider;
  private PortletPersonalizationManager mManager;
  private ProviderUser mAlice = ModelFixture.user("alice", 10);
  private ProviderUser mBob = ModelFixture.user("bob", 10);

  @Before
  public void load() throws Exception
  {
    mProvider = ModelFixture.loader("model").getProviderInstance("prov", false);
    mManager = ((DefaultPortletDefinition)mProvider.getPortletDefinition(1, null)).getPersonalizationManager();
  }

  @Test
  public void registersCopiesAndDeregistersInstances() throws Exception
  {
    // The provider is registered first, so that deregister at the end can be checked to clear the
    // instance names recorded in between.
    mProvider.register("http://portal", null);
    PortletInstance a = mProvider.getPortletInstance(1, "1_A", mAlice);
    // register, as DefaultPortletInstance does: a new system default
    mManager.create(ref(a, null, null), mAlice);
    mManager.create(ref(a, null, Locale.GERMAN), title("Notizen"), null);
    mManager.create(ref(a, mAlice, Locale.GERMAN), title("Alice's notes"), mAlice);
    // The system default was made without data; here it is read, retitled and written back with a
    // null user.
    NameValuePersonalizationObject all = (NameValuePersonalizationObject)mManager.read(ref(a, null, null), null);
    all.setPortletTitle("Notes for all");
    mManager.write(ref(a, null, null), all, null);

    assertEquals("Alice's notes", titleOf(a, mAlice, Locale.GERMAN));
    assertEquals("Notizen", titleOf(a, mBob, Locale.GERMAN));
    // mBob has nothing in French, so the read falls back to the locale-free default just written.
    assertEquals("Notes for all", titleOf(a, mBob, Locale.FRENCH));

    PortletInstance b = mProvider.getPortletInstance(1, "1_B", mAlice);
    mManager.copy(ref(a, null, null), ref(b, null, null), mAlice);
    assertEquals("Notizen", titleOf(b, mAlice, Locale.GERMAN));
    // The created instance and the copy target are both recorded as instance names of the
    // definition.
    assertEquals(new HashSet(Arrays.asList(new String[] { "1_A", "1_B" })),
                 a.getPortletDefinition().getInstanceNames(mProvider));

    // Destroying 1_A also removes mAlice's German row, while 1_B keeps its copied German default.
    mManager.destroy(ref(a, null, null), mAlice);
    assertFalse(mManager.exists(ref(a, mAlice, Locale.GERMAN), mAlice));
    assertTrue(mManager.exists(ref(b, null, Locale.GERMAN), null));
    mProvider.deregister();
    // Deregistering leaves the definition with no instance names, even though 1_B still has stored
    // data.
    assertTrue(a.getPortletDefinition().getInstanceNames(mProvider).isEmpty());
  }

  @Test
  public void exportsAndImportsAnInstancesPreferences() throws Exception
  {
    PortletInstance a = mProvider.getPortletInstance(1, "1_A", mAlice);
    mManager.create(ref(a, null, null), title("Notes for all"), null);
    mManager.create(ref(a, mAlice, null), title("Alice's notes"), mAlice);
    mManager.create(ref(a, mBob, null), title("Bob's notes"), mBob);

    // Only alice is named in the export list, so after importing into 1_C, mBob reads the imported
    // default title and not his own.
    byte[] data = a.exportData(true, new String[] { "alice" }, null);
    PortletInstance c = mProvider.getPortletInstance(1, "1_C", mAlice);
    c.importData(data, null);
    assertEquals("Alice's notes", titleOf(c, mAlice, null));
    assertEquals("Notes for all", titleOf(c, mBob, null));
  }

  private String titleOf(PortletInstance instance, ProviderUser user, Locale locale) throws Exception
  {
    return ((NameValuePersonalizationObject)mManager.read(ref(instance, user, locale), user)).getPortletTitle();
  }
}
