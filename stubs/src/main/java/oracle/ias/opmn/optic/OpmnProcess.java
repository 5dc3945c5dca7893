/*
 * Stand-in for OPMN's (Oracle Process Manager and Notification) Java API class
 * oracle.ias.opmn.optic.OpmnProcess, which cannot be had: one process that OPMN manages,
 * as the stand-in OpmnQuery reads it from the process list that the stand-in opmnctl keeps.
 */
package oracle.ias.opmn.optic;

/**
 * A process of an Oracle home: its type, its process type name and its status.
 */
public class OpmnProcess
{
  private String mType;
  private String mProcessTypeName;
  private String mStatus;

  /**
   * @param type the process type, such as OC4J
   * @param processTypeName the name, such as the OC4J instance name
   * @param status Alive or Down
   */
  public OpmnProcess(String type, String processTypeName, String status)
  {
    mType = type;
    mProcessTypeName = processTypeName;
    mStatus = status;
  }

  /**
   * @return the process type, such as OC4J
   */
  public String getType()
  {
    return mType;
  }

  /**
   * @return the process type name, such as the OC4J instance name
   */
  public String getProcessTypeName()
  {
    return mProcessTypeName;
  }

  /**
   * @return Alive or Down
   */
  public String getStatus()
  {
    return mStatus;
  }
}
