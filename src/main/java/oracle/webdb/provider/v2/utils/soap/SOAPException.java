package oracle.webdb.provider.v2.utils.soap;

import oracle.portal.log.LogManager;

/**
 * A failure that is answered with a SOAP fault carrying its fault code.
 */
public class SOAPException extends Exception
{
  private String mFaultCode;

  /**
   * @param faultCode the fault code, such as <code>SOAP-ENV:Client</code>;
   *   a code without a prefix gets the prefix of the request's method element
   * @param msg the fault string
   */
  public SOAPException(String faultCode, String msg)
  {
    super(msg);
    // A code without a prefix is completed by generateSOAPFault only when a context element is
    // passed.
    mFaultCode = faultCode;
  }

  /**
   * @return the fault code
   */
  public String getFaultCode()
  {
    return mFaultCode;
  }

  /**
   * Writes the fault to the log.
   */
  public void log()
  {
    // Only the message is logged, not the stack trace.
    LogManager.warning("SOAP fault " + mFaultCode + ": " + getMessage());
  }
}
