package oracle.webdb.reformlet.api.el;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.api.layout.LayoutContext;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * EL representation of a record set row.
 * Holds the column values of the current row,
 * keyed by column parameter name.
 */

public class ELRow extends HashMap
{
  private HttpServletRequest mRequest;

  public ELRow(HttpServletRequest request)
  {
    super();
    mRequest = request;
    try
    {
      // Values are copied once at construction, so later moves of the current row do not change
      // this map. Columns whose value is null are left out.
      ReformletRenderContext rc = (ReformletRenderContext)request.getAttribute("oracle.webdb.reformlet.renderer.ReformletRenderContext");
      // List of all column parameter names
      String [] names = rc.getColumnParamNames();
      if (names != null)
      {
        for (int i = 0; i < names.length; i++)
        {
          String paramName = names[i];
          String paramValue = LayoutContext.getColumnValue(mRequest,paramName);
          if (paramValue != null)
          {
            put(paramName,paramValue);
          }
        }
      }
    }
    catch(Exception ex)
    {
      // A failure part way through is logged, and the row keeps only the values read so far.
      LogManager.severe("ELRow constructor error.",ex);
    }
  }
} // End of ELRow
