package oracle.webdb.reformlet.definition;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * What an OmniPortlet portlet shows (the portlet's
 * <code>&lt;definition class="..."&gt;</code> element): its data, parameters,
 * header and footer, data fields, events, and its layout's metadata.
 */
public class ReformletDefinition
{
  /**
   * Null until set; DataDefinition's methods are reached through it.
   */
  private DataDefinition mData;
  private ArrayList mParameters = new ArrayList();
  /**
   * Header and footer start as empty texts, not null, so they can be asked for their text until a
   * setter stores null.
   */
  private DataFieldDefinition mHeader = new DataFieldDefinition();
  private DataFieldDefinition mFooter = new DataFieldDefinition();
  private Vector mDataFields = new Vector();
  private Vector mEvents = new Vector();
  /**
   * Null means the HTML layout, as LayoutManager.getLayout reads it.
   */
  private PluginLayoutMetadata mPluginLayoutMetadata;

  /** @param data the portlet's data */
  public void setData(DataDefinition data)
  {
    mData = data;
  }

  /** @return the portlet's data */
  public DataDefinition getData()
  {
    return mData;
  }

  /** @param parameter a parameter of the portlet */
  public void addParameter(ParameterDefinition parameter)
  {
    mParameters.add(parameter);
  }

  /** @return the portlet's parameters (ParameterDefinition) */
  public ArrayList getParameterDefinitions()
  {
    // The list itself. DataDefinition.getSession reads the parameters in this order.
    return mParameters;
  }

  /** @param header the text above the layout */
  public void setHeader(DataFieldDefinition header)
  {
    mHeader = header;
  }

  /** @return the text above the layout */
  public DataFieldDefinition getHeader()
  {
    return mHeader;
  }

  /** @param footer the text below the layout */
  public void setFooter(DataFieldDefinition footer)
  {
    mFooter = footer;
  }

  /** @return the text below the layout */
  public DataFieldDefinition getFooter()
  {
    return mFooter;
  }

  /** @param dataField a data field of the 9.0.2.5 layouts */
  public void addDataField(DataFieldDefinition dataField)
  {
    mDataFields.add(dataField);
  }

  /** @return the data fields of the 9.0.2.5 layouts (DataFieldDefinition) */
  public Vector getDataFields()
  {
    return mDataFields;
  }

  /** @param event an event of the portlet */
  public void addEvent(EventDefinition event)
  {
    mEvents.add(event);
  }

  /** @return the portlet's events (EventDefinition) */
  public Vector getEventDefinitions()
  {
    return mEvents;
  }

  /** @param metadata the key of the portlet's layout and its properties */
  public void setPluginLayoutMetadata(PluginLayoutMetadata metadata)
  {
    mPluginLayoutMetadata = metadata;
  }

  /** @return the key of the portlet's layout and its properties, or null */
  public PluginLayoutMetadata getPluginLayoutMetadata()
  {
    return mPluginLayoutMetadata;
  }

  /** @return the manager of the layouts */
  public LayoutManager getLayoutManager(HttpServletRequest request)
  {
    // The same manager for every portlet and request.
    return LayoutManager.getSharedInstance(request);
  }
}
