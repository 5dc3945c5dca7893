/*
 * Checks how FilePreferenceStore, using hashed file names in a JUnit temporary folder, lists a
 * path along with every path below it, filters by preference type, and destroys a subtree.
 */
package oracle.portal.provider.v2.preference;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilePreferenceStoreTest
{
  private static final String USER = "oracle.portal.provider.v2.user";
  private static final String DEFAULT = "oracle.portal.provider.v2.default";

  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  @Test
  public void listsAPathAndAllPathsBelowIt() throws Exception
  {
    FilePreferenceStore store = new FilePreferenceStore();
    store.setRootDirectory(mFolder.getRoot().getPath());
    store.setUseHashing("true");
    // p/1/a/.. has to be kept as a literal path and not read as p/1, and p/12/b starts with the
    // text p/1 but is not below it; each path gets its own user name, u/0 to u/3.
    String[] paths = { "p/1", "p/1/a", "p/1/a/..", "p/12/b" };
    for (int i = 0; i < paths.length; i++)
    {
      store.write(new Preference(paths[i], "u/" + i, USER, new NameValuePersonalizationObject()), false);
    }
    // This adds a default with an empty name, so p/1/a holds two preferences.
    store.write(new Preference("p/1/a", "", DEFAULT, new NameValuePersonalizationObject()), false);

    // The TreeSet sorts the context:name pairs. p/12/b is missing, so below means by path segment
    // and not by string prefix.
    assertEquals("[p/1/a/..:u/2, p/1/a:, p/1/a:u/1, p/1:u/0]", listed(store.list("p/1", null)).toString());
    assertEquals("[p/1/a:]", listed(store.list("p/1", Collections.singletonList(DEFAULT))).toString());
    // An empty path lists all five preferences. Destroying p/1/a takes p/1/a/.. and the default
    // with it, leaving p/1 and p/12/b.
    assertEquals(5, listed(store.list("")).size());
    store.destroy("p/1/a", null);
    assertEquals(2, listed(store.list("")).size());
  }

  private static Set listed(Iterator prefs)
  {
    Set set = new TreeSet();
    while (prefs.hasNext())
    {
      Preference p = (Preference)prefs.next();
      set.add(p.getContextPath() + ":" + p.getName());
    }
    return set;
  }
}
