/*
 * Tests JDBCDataDefinition against the emp table loaded once in emp(). It covers main run as a
 * child process, a query executed through a context with template markers, bind variables and a
 * row window, a failing query, and a toXML round trip through DefaultNodeHandler. Query text may
 * hold ##name## markers filled from the session map and :name binds. Bind values come from the
 * definition or from the personalization object under getCustomizedName.
 */
package oracle.webdb.reformlet.data.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.portal.test.Database;
import oracle.portal.test.JavaProcess;
import oracle.portal.utils.xml.v2.DefaultNodeHandler;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class JDBCDataDefinitionTest
{
  @BeforeClass
  public static void emp() throws Exception
  {
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:iasdb",
                                                  "sampleuser", "<password>");
    Database.apply(conn, "/sql/emp.sql");
    conn.close();
  }

  @Test
  public void mainPrintsTheColumnsAndTheFirstMatchingRow() throws Exception
  {
    JavaProcess.Result r = JavaProcess.run(JDBCDataDefinition.class);
    // Column types are java.sql.Types codes: 2 for NUMERIC and 12 for VARCHAR.
    assertTrue(r.output, r.output.contains("Column name=empno type=2\nColumn name=ename type=12\n"));
    assertTrue(r.output, r.output.contains("Column name=deptno type=2\n"));
    Matcher row = Pattern.compile("String =(\\d+)").matcher(r.output);
    assertTrue(r.output, row.find());
    // Either of the two empnos is accepted as the printed row, and the next find must fail because
    // main prints only one row.
    assertTrue(r.output, row.group(1).equals("7788") || row.group(1).equals("7902"));
    assertFalse("one row asked for", row.find());
    assertTrue(r.output, r.output.contains("JDBCDataDefintion.main end"));
  }

  @Test
  public void bindsAndParametersGiveTheRowWindowAndABadQueryFails() throws Exception
  {
    JDBCDataDefinition def = new JDBCDataDefinition();
    def.setName("emps");
    // ##cond## takes the session's text, while the quoted ':no' and the '::int' cast must not be
    // taken for binds, leaving :dept and :minsal.
    def.setQueryString("select ename from emp where ##cond## and deptno = :dept"
                       + " and job <> ':no' and sal::int >= :minsal order by empno");
    BindVariable dept = new BindVariable();
    dept.setName("dept");
    // The bind's value is itself a marker, filled from the session's d entry, which is 20.
    dept.setValue("##d##");
    def.addBindVariable(dept);
    JDBCDriverInfo pg = new JDBCDriverInfo();
    pg.setName("postgres");
    pg.setSubProtocol("postgresql");
    // mainProtocol, subProtocol and databaseName are placeholders in this connect string template.
    pg.setConnectString("mainProtocol:subProtocol://databaseName");
    pg.setDriverClassName("org.postgresql.Driver");
    def.addDriverInfo(pg);
    def.setDriverName("postgres");
    // stringtype=unspecified makes the PostgreSQL driver send string binds untyped, so the text
    // 1100 can compare with sal cast to int.
    def.setConnURL("localhost:5432/iasdb?stringtype=unspecified");
    def.setUserName("sampleuser");
    def.setPassword("<password>");
    ReformletPersonalizationObject po = new ReformletPersonalizationObject();
    // minsal has no BindVariable; its value comes only from the personalization object under its
    // customized name.
    po.putString(def.getCustomizedName("minsal"), "1100");
    HashMap session = new HashMap();
    session.put("cond", new String[] { "empno > 7500" });
    session.put("d", new String[] { "20" });

    // JONES, SCOTT, ADAMS, FORD match: rows 2 and 3
    DataSourceContext ctx = def.createContext(po, session, null);
    // Rows are counted from 1 with both bounds included: JONES is 1, SCOTT 2, ADAMS 3 and FORD 4,
    // so 2 to 3 gives SCOTT and ADAMS.
    ResultSet rs = ctx.execute(2, 3);
    StringBuffer names = new StringBuffer();
    while (rs.next())
    {
      names.append(rs.getString(1)).append(' ');
    }
    // The context is disposed only after its rows have been read.
    ctx.dispose();
    assertEquals("SCOTT ADAMS ", names.toString());

    def.setQueryString("select nosuch from emp");
    try
    {
      // The bad column is reported as a ReformletException when the context is created, before any
      // execute.
      def.createContext(po, session, null);
      fail("no error");
    }
    catch (ReformletException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("nosuch"));
    }
  }

  @Test
  public void toXMLReadsBackIntoTheSameDefinition() throws Exception
  {
    JDBCDataDefinition def = new JDBCDataDefinition();
    def.setName("emps");
    def.setQueryString("select * from emp where sal > :salary");
    def.setUserName("sampleuser");
    def.setConnURL("dbhost.example:1521:iasdb");
    JDBCDriverInfo thin = new JDBCDriverInfo();
    thin.setName("oracleThin");
    thin.setConnectString("mainProtocol:subProtocol:@databaseName");
    def.addDriverInfo(thin);
    ReformletPersonalizationObject po = new ReformletPersonalizationObject();
    // The query is set on the personalization object, not on the definition, so toXML must write
    // the customized query; the quoted 'A&B' exercises XML escaping.
    def.setQueryString(po, "select * from emp where sal > :salary and ename <> 'A&B' and deptno = :dept");
    po.putString(def.getCustomizedName("salary"), "##sal##");
    po.putString(def.getCustomizedName("dept"), "20");
    StringWriter xml = new StringWriter();
    def.toXML(xml, po);

    JDBCDataDefinition copy = new JDBCDataDefinition();
    // Parsing the XML back through DefaultNodeHandler fills a fresh definition that has no
    // personalization object.
    new DefaultNodeHandler(getClass().getClassLoader()).processNode(
      XMLUtil.parseDocument(new StringReader(xml.toString()), System.err).getDocumentElement(), copy);
    assertEquals(def.getQueryString(po), copy.getQueryString());
    assertEquals("##sal##", copy.getBindVariableValue("salary"));
    assertEquals("20", copy.getBindVariableValue("dept"));
    StringWriter again = new StringWriter();
    copy.toXML(again, new ReformletPersonalizationObject());
    // Writing the copy with an empty personalization object must give the same XML, so the
    // customized query and bind values became the copy's own.
    assertEquals(xml.toString(), again.toString());
  }
}
