/*
 * Runs the sample connector's two interactions against the employees.xml resource next to
 * SampleInteraction. run logs in as scott/tiger through a new SampleConnectionFactory, sets the
 * method name and maximum rows as strings on a SampleInteractionSpec, passes a one-entry Rec as
 * input, and casts the result to a ResultSet. A wrong password must be refused with a
 * ResourceException carrying an exact message.
 */
package oracle.portal.sample.portalTools.devguide.jcasample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import javax.resource.ResourceException;
import javax.resource.cci.Interaction;
import javax.resource.cci.MappedRecord;
import javax.resource.cci.ResultSet;

import org.junit.Test;

/**
 * The sample's two interactions and its login on the shipped employees XML,
 * called as the README's example calls them.
 */
public class SampleInteractionTest
{
  /** The caller's own input record: the adapter has no RecordFactory. */
  static class Rec extends HashMap implements MappedRecord
  {
    /**
     * Start as "" rather than null, so the getters never return null before a setter runs.
     */
    private String mName = "";
    private String mDesc = "";

    public String getRecordName()
    {
      return mName;
    }

    public void setRecordName(String name)
    {
      mName = name;
    }

    public String getRecordShortDescription()
    {
      return mDesc;
    }

    public void setRecordShortDescription(String desc)
    {
      mDesc = desc;
    }
  }

  private static SampleConnectionSpec login(String user, String pwd)
  {
    SampleConnectionSpec cs = new SampleConnectionSpec();
    cs.setUserName(user);
    cs.setPassword(pwd);
    // Passed as the URL string of the resource, found relative to SampleInteraction's package.
    cs.setDataLocation(SampleInteraction.class.getResource("employees.xml").toString());
    return cs;
  }

  private static ResultSet run(String method, String maxRow, String key, String value) throws Exception
  {
    // Each call opens a new factory, connection and interaction; none is closed.
    Interaction ia = new SampleConnectionFactory().getConnection(login("scott", "tiger")).createInteraction();
    SampleInteractionSpec spec = new SampleInteractionSpec();
    spec.setMethodName(method);
    spec.setMaxRow(maxRow);
    Rec in = new Rec();
    in.put(key, value);
    return (ResultSet)ia.execute(spec, in);
  }

  @Test
  public void getEmployeeReturnsTheOneMatchingEmployee() throws Exception
  {
    ResultSet rs = run("getEmployee", "5", "EmployeeNumber", "102");
    assertTrue(rs.next());
    assertEquals("De Haan", rs.getString("LAST_NAME"));
    // Columns are numbered from 1 in document order: EMPLOYEE_ID is column 1 and LAST_NAME column
    // 3.
    assertEquals("columns in document order", "102", rs.getString(1));
    assertEquals(3, rs.findColumn("LAST_NAME"));
    assertFalse(rs.next());

    assertFalse("an unknown number gives no row", run("getEmployee", "5", "EmployeeNumber", "999").next());
  }

  @Test
  public void getEmployeesUnderManagerStopsAtTheMaximum() throws Exception
  {
    // maxRow "2" is expected to cap the rows at two, giving "101 102 ".
    ResultSet rs = run("getEmployeesUnderManager", "2", "ManagerEmployeeNumber", "100");
    StringBuffer ids = new StringBuffer();
    while (rs.next())
    {
      ids.append(rs.getString("EMPLOYEE_ID")).append(' ');
    }
    assertEquals("King (no MANAGER_ID) is no one's employee", "101 102 ", ids.toString());
  }

  @Test
  public void anotherLoginIsRefused() throws Exception
  {
    try
    {
      new SampleConnectionFactory().getConnection(login("scott", "lion"));
      fail("logged in with a wrong password");
    }
    catch (ResourceException e)
    {
      // The message is compared exactly.
      assertEquals("Failed to authenticate.", e.getMessage());
    }
  }
}
