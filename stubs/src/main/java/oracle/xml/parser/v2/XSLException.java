/*
 * Stand-in for Oracle's XML parser (xmlparserv2) class oracle.xml.parser.v2.XSLException,
 * which cannot be had: the failure of parsing or applying a stylesheet.
 */
package oracle.xml.parser.v2;

/**
 * A stylesheet could not be parsed or applied.
 */
public class XSLException extends Exception
{
  /**
   * @param msg the message
   * @param cause the JAXP failure
   */
  public XSLException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
