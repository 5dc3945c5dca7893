package oracle.webdb.reformlet.api.el;

import java.util.Map;

import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * EL representation of a Layout whose property values have the
 * column values of the current row substituted into them.
 *
 * Methods to set/get property values are delegated to the layout metadata
 * handled by ELLayout.
 *
 */
public class ELLayoutLexical extends ELLayout
{
  // encode Url flag;
  protected boolean mEncodeUrl = false;

  // url encoding
  protected String mEnc = "";

  // render context
  protected ReformletRenderContext mRc;

  /**
   * Constructor
   *
   * @param   renderContext  The reformlet instance renderer's context
   * @param   layoutKey      The layout resource key
   * @param   defaultMap     The <code>Map</code> object representing the metadata
   * @param   encodeUrl      Flag signaling if the lexical content should be URL encoded.
   */
  public ELLayoutLexical(ReformletRenderContext renderContext, String layoutKey, Map defaultMap, boolean encodeUrl) throws Exception
  {

    // The context's customizations go to the superclass, so property reads use the same layout
    // metadata as a plain ELLayout.
    super (renderContext, renderContext.getCustomizations(), layoutKey, defaultMap);

    // Kept so that getProperty can fetch the current row each time it is called, not once at
    // construction.
    mRc = renderContext;

    // encode Url flag
    mEncodeUrl = encodeUrl;

    // url encoding
    mEnc = renderContext.getPortletRenderRequest().getURLCharSet();
  }

  /**
   * Use this get method to retrieve the value of a property.  Uses the
   * current EL row from the record set of the reformlet to substitute and obtain
   * the value of the property
   *
   * @param   name  Name of property
   * @return  the value of the property or null if not found.
   */
  public String getProperty(String name) throws Exception
  {
    ELRow currentELRow = null;

    String prop = super.getProperty(name);

    // Null or empty values are returned unchanged; substitution runs only when there is text to
    // substitute into.
    if (prop != null && prop.length() > 0)
    {
      // The row is read on every call, so the same object gives different values as the current
      // row advances.
      currentELRow = mRc.getCurrentELRow();

      prop = mRc.substituteColumnValues(prop, currentELRow, mEncodeUrl, mEnc, true);
    }

    return prop;
  }
}
