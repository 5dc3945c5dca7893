/*
 * Loads the model test provider and checks that ProviderInstance hides portlets a user may not see
 * and returns the provider.xml metadata of each definition, localized by the locale asked for.
 */
package oracle.portal.provider.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class ProviderInstanceTest
{
  @Test
  public void listsPortletsWithTheirMetadataForTheUser() throws Exception
  {
    ProviderInstance pi = ModelFixture.loader("model").getProviderInstance("prov", false);
    ProviderUser guest = ModelFixture.user("PUBLIC", 0);
    ProviderUser alice = ModelFixture.user("alice", 10);

    // Asks for up to 10 definitions starting at index 0; the guest, at authentication level 0,
    // gets one, and the lookups below show that portlet 2 is hidden from the guest.
    PortletDefinition[] forGuest = pi.getPortletDefinitions(0, 10, true, guest);
    assertEquals(1, forGuest.length);
    PortletDefinition notes = forGuest[0];
    // A German request returns the English title, so the test expects a missing translation to
    // fall back.
    assertEquals("My Notes", notes.getTitle(Locale.GERMAN));
    assertEquals(20, notes.getTimeout());
    assertTrue(notes.hasShowEdit() && notes.hasHelp() && !notes.hasAbout());
    assertArrayEquals(new String[] { "text/html", "text/xml" }, notes.getAcceptContentTypes());
    assertEquals(3L, notes.getMobileFlags().getValue());
    assertEquals("Topic", notes.getInputParameters()[0].getDisplayName(Locale.ENGLISH));
    assertEquals("noteId", notes.getEvents()[0].getParameters()[0].getName());
    assertEquals(new Locale("en", "US"), notes.getDefaultLocale());

    assertNull(pi.getPortletDefinition(2, guest));
    assertNull(pi.getPortletInstance(2, "2_A", guest));
    // Starting at index 1 for alice, at level 10, the first entry is the portlet the guest could
    // not see.
    PortletDefinition weather = pi.getPortletDefinitions(1, 10, true, alice)[0];
    assertEquals("Weather", weather.getName(Locale.GERMAN));
    // The title differs by locale, while the name asked for in German comes back unchanged.
    assertEquals("Wetter heute", weather.getTitle(Locale.GERMAN));
    assertEquals("Weather today", weather.getTitle(Locale.ENGLISH));
    assertEquals("Sun and rain", weather.getDescription(Locale.ENGLISH));
  }
}
