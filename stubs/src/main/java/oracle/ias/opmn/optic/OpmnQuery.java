/*
 * Stand-in for OPMN's (Oracle Process Manager and Notification) Java API class
 * oracle.ias.opmn.optic.OpmnQuery, which cannot be had. OPMN is a host that starts and stops
 * the server processes of an Oracle home; its stand-in, the opmnctl script under
 * stubs/oraclehome, keeps their state in <OracleHome>/opmn/procs.txt, one line a process:
 * TYPE NAME STATUS. This class reads that file.
 */
package oracle.ias.opmn.optic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks OPMN of an Oracle home for its processes.
 */
public class OpmnQuery
{
  private static final String ANY = "*";

  private String mOracleHome;

  /**
   * @param oracleHome the Oracle home whose OPMN is asked
   */
  public OpmnQuery(String oracleHome)
  {
    mOracleHome = oracleHome;
  }

  /**
   * Builds a query for the processes of a type, name and status; null matches any.
   * @param type the process type, such as OC4J
   * @param processTypeName the process type name
   * @param status Alive or Down
   * @return the query
   */
  public static String buildDmsQuery(String type, String processTypeName, String status)
  {
    return (type == null ? ANY : type) + " " + (processTypeName == null ? ANY : processTypeName)
      + " " + (status == null ? ANY : status);
  }

  /**
   * @param query a query from buildDmsQuery
   * @return the OpmnProcess objects that match it; none if OPMN knows no process
   */
  public List getProc(String query) throws IOException
  {
    List procs = new ArrayList();
    File file = new File(mOracleHome, "opmn" + File.separator + "procs.txt");
    if (!file.exists())
    {
      return procs;
    }
    String[] want = query.split(" ");
    for (Iterator it = Files.readAllLines(file.toPath()).iterator(); it.hasNext();)
    {
      String[] proc = ((String) it.next()).trim().split("\\s+");
      boolean match = proc.length == want.length;
      for (int i = 0; match && i < want.length; i++)
      {
        match = ANY.equals(want[i]) || want[i].equalsIgnoreCase(proc[i]);
      }
      if (match)
      {
        procs.add(new OpmnProcess(proc[0], proc[1], proc[2]));
      }
    }
    return procs;
  }
}
