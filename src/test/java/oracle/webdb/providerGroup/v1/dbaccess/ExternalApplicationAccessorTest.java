/*
 * Takes an external application's metadata through a full round trip with
 * ExternalApplicationAccessor: insert, then retrieve through a fresh accessor built from the
 * generated id, then delete, then a second retrieve that must throw SQLException. One extra field
 * value mixes an apostrophe, parentheses, a comma, an arrow and a question mark, and it must come
 * back unchanged. A second application with no extra fields is inserted and deleted to cover the
 * empty case.
 */
package oracle.webdb.providerGroup.v1.dbaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.portal.providerGroup.v1.DefaultExternalApplicationMetadata;
import oracle.portal.providerGroup.v1.DefaultFieldNameValue;
import oracle.portal.providerGroup.v1.ExternalApplicationMetadata;
import oracle.portal.providerGroup.v1.FieldNameValue;
import oracle.portal.test.Database;

import org.junit.Test;

public class ExternalApplicationAccessorTest
{
  @Test
  public void insertsReadsBackAndDeletes() throws Exception
  {
    Connection conn = Database.connect("portal");
    Database.apply(conn, "/sql/portal-repository.sql");
    DefaultExternalApplicationMetadata app = new DefaultExternalApplicationMetadata();
    app.setName("Mail");
    app.setLoginURL("http://mail.example/login");
    app.setUsernameField("user");
    app.setPasswordField("pass");
    app.setAuthenticationType("POST");
    app.setExtraFields(new FieldNameValue[] {
      new DefaultFieldNameValue("domain", "it's (here), => ?"),
      new DefaultFieldNameValue("lang", "en") });
    ExternalApplicationAccessor inserted = new ExternalApplicationAccessor(conn, app);
    inserted.insert();

    // The id is known only after insert, and reading through a second accessor checks what the
    // database stored rather than the object held by the first.
    ExternalApplicationAccessor read = new ExternalApplicationAccessor(conn, inserted.getId());
    read.retrieve();
    ExternalApplicationMetadata back = read.getExternalApp();
    assertEquals("Mail", back.getName());
    assertEquals("http://mail.example/login", back.getLoginURL());
    assertEquals("user", back.getUsernameField());
    assertEquals("pass", back.getPasswordField());
    assertEquals("POST", back.getAuthenticationType());
    FieldNameValue[] fields = back.getExtraFields();
    // Extra fields must come back in the order they were given.
    assertEquals("domain", fields[0].getName());
    assertEquals("it's (here), => ?", fields[0].getValue());
    assertEquals("lang", fields[1].getName());
    assertEquals("en", fields[1].getValue());
    assertEquals(2, fields.length);

    read.delete();
    try
    {
      // After delete, retrieve must throw SQLException; returning normally fails the test.
      read.retrieve();
      fail("the application is still there");
    }
    catch (SQLException e)
    {
      // deleted
    }

    DefaultExternalApplicationMetadata wiki = new DefaultExternalApplicationMetadata();
    wiki.setName("Wiki");
    wiki.setLoginURL("http://wiki.example/login");
    // made without extra fields: it has none
    ExternalApplicationAccessor plain = new ExternalApplicationAccessor(conn, wiki);
    // Only insert and delete run here; nothing is read back for this application.
    plain.insert();
    plain.delete();
    conn.close();
  }
}
