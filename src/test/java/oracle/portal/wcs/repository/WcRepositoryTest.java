/*
 * Tests the clipping repository behind the web app's data source, database "wcr": the install and
 * upgrade JSP pages, which must redirect to the provider, and reading and writing clipping
 * definitions through the engines' repository. The tests work on the shared database directly,
 * dropping tables or rows first so each starts from a known state.
 */
package oracle.portal.wcs.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.util.Hashtable;

import oracle.portal.test.Database;
import oracle.portal.test.WebAppServer;
import oracle.portal.wcs.ClippingKey;
import oracle.portal.wcs.Installer;
import oracle.portal.wcs.engine.WcProviderEngine;
import oracle.portal.wcs.engine.WcStudioEngine;

import org.junit.Test;

/**
 * The Web Clipping repository on the web app's settings (database wcr): its
 * install and upgrade pages and its clipping definitions.
 */
public class WcRepositoryTest
{
  @Test
  public void installPageCreatesTheSchemaTwiceAndRedirectsToTheProvider() throws Exception
  {
    Connection conn = Database.connect("wcr");
    // With both tables gone, the first install must create them from nothing.
    conn.createStatement().execute("DROP TABLE IF EXISTS wcr_clipping_cust, wcr_clipping");
    // The second pass runs the install on an existing schema and must still redirect.
    for (int i = 0; i < 2; i++)
    {
      assertRedirectsToProvider("/htdocs/wcprovider/jsp/installDBSchema.jsp");
    }
    // Succeeds only if the customization table exists with these columns; the rows are not read.
    conn.createStatement().executeQuery("SELECT clip_key, name, value FROM wcr_clipping_cust");
    conn.close();
  }

  @Test
  public void upgradePageCopiesThe90240ClippingsAndParameters() throws Exception
  {
    Connection conn = Database.connect("wcr");
    // Loads the older schema, then its rows, which the upgrade page copies.
    Database.apply(conn, "/sql/wcr-90240.sql");
    Database.apply(conn, "/sql/wcr-90240-data.sql");
    conn.close();
    assertRedirectsToProvider("/htdocs/wcprovider/jsp/upgradeFrom90240.jsp");

    WcRepository repository = WcProviderEngine.getRepository();
    ClippingKey news = new ClippingKey("90240.news");
    ClippingDef def = repository.getClippingDef(news);
    assertEquals("http://news.example/index.html", def.getUrl());
    assertEquals("/html/body/table[2]", def.getSection());
    assertEquals("Headlines", def.getTitle());
    // "news" comes over as a finished definition, "weather" as pending.
    assertFalse(def.isPending());
    assertTrue(repository.getClippingDef(new ClippingKey("90240.weather")).isPending());
    // The customizations of a clipping, keyed by parameter name: "news" has exactly two.
    Hashtable custs = repository.getClippingCusts(news);
    assertEquals(2, custs.size());
    assertEquals("europe", custs.get("edition"));
    assertEquals("en", custs.get("lang"));
    assertEquals("Oslo", repository.getClippingCusts(new ClippingKey("90240.weather")).get("city"));
  }

  @Test
  public void insertsReplacesAndReadsBackADefinition() throws Exception
  {
    WebAppServer.baseUrl();
    // Makes sure the tables exist before rows are deleted from them.
    Installer.installSchema(WcRepositoryUtils.getDataSourceInfo(), null);
    Connection conn = Database.connect("wcr");
    // Removes this key's row from earlier runs, so the first insert starts from none.
    conn.createStatement().execute("DELETE FROM wcr_clipping WHERE clip_key = 'test.clip'");
    conn.close();
    WcRepository repository = WcStudioEngine.getRepository();
    ClippingKey key = new ClippingKey("test.clip");
    repository.insertClippingDef(new ClippingDef("http://a.example/", "/html/body", "A", true), key);
    // A second insert under the same key replaces the first: the values read back are all those of
    // "B".
    repository.insertClippingDef(new ClippingDef("http://b.example/", "/html/body/p", "B", false), key);
    ClippingDef def = repository.getClippingDef(key);
    assertEquals("http://b.example/", def.getUrl());
    assertEquals("B", def.getTitle());
    assertFalse(def.isPending());
    try
    {
      // A key with no row throws NoClipDefFoundException whose message names the key.
      repository.getClippingDef(new ClippingKey("test.none"));
      fail("a missing definition was found");
    }
    catch (NoClipDefFoundException e)
    {
      assertTrue(e.getMessage().contains("test.none"));
    }
  }

  private static void assertRedirectsToProvider(String page) throws Exception
  {
    // Redirects are not followed, so the page's own 302 and its Location can be checked.
    HttpURLConnection http = (HttpURLConnection)new URL(WebAppServer.baseUrl() + page).openConnection();
    http.setInstanceFollowRedirects(false);
    assertEquals(302, http.getResponseCode());
    // Only the end of the Location is compared, so the host and port part does not matter.
    assertTrue(http.getHeaderField("Location").endsWith("/portalTools/webClipping/providers/webClipping"));
    http.disconnect();
  }
}
