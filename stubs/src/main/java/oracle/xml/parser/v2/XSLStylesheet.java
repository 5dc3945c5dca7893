/*
 * Stand-in for Oracle's XML parser (xmlparserv2) class oracle.xml.parser.v2.XSLStylesheet,
 * which cannot be had. It holds a compiled JAXP stylesheet.
 */
package oracle.xml.parser.v2;

import javax.xml.transform.Templates;

/**
 * A parsed XSL stylesheet.
 */
public class XSLStylesheet
{
  private Templates mTemplates;

  /**
   * @param templates the compiled stylesheet
   */
  public XSLStylesheet(Templates templates)
  {
    mTemplates = templates;
  }

  /** @return the compiled stylesheet */
  public Templates getTemplates()
  {
    return mTemplates;
  }
}
