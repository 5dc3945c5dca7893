package oracle.webdb.reformlet.api.el;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.webdb.reformlet.definition.ParameterDefinition;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * EL representation of the portlet's parameters: each parameter's value
 * (values joined by a space) by name.
 */
public class ELParameters extends HashMap
{
  /**
   * @param rc the render context, whose parameters are resolved
   */
  public ELParameters(ReformletRenderContext rc) throws Exception
  {
    ArrayList params = rc.getPortlet().getDefinition().getParameterDefinitions();
    for (int i = 0; i < params.size(); i++)
    {
      String name = ((ParameterDefinition)params.get(i)).getName();
      // Several values are joined with a space, so "a" and "b" give "a b". A parameter with no
      // value is left out, and get returns null for it.
      String value = rc.getParameterValue(name, " ");
      if (value != null)
      {
        put(name, value);
      }
    }
  }
}
