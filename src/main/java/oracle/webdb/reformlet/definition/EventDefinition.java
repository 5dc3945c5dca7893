package oracle.webdb.reformlet.definition;

import java.util.ArrayList;

/**
 * An event a reformlet (OmniPortlet) raises with a link in its layout
 * (<code>##OP_EVENT1_URL##</code> for the event named Event1), carrying its
 * parameters.
 */
public class EventDefinition
{
  private String mName;
  /**
   * Parameters are kept in the order they are added.
   */
  private ArrayList mParameters = new ArrayList();

  /** @param name the event's name */
  public void setName(String name)
  {
    mName = name;
  }

  /** @return the event's name */
  public String getName()
  {
    return mName;
  }

  /** @param parameter a parameter of the event */
  public void addParameter(EventParameterDefinition parameter)
  {
    mParameters.add(parameter);
  }

  /** @return the event's parameters (EventParameterDefinition) */
  public ArrayList getEventParameters()
  {
    // The list itself, so changes to it change the event.
    return mParameters;
  }
}
