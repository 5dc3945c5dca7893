package oracle.webdb.reformlet.api.el;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.portal.log.LogManager;
import oracle.portal.utils.NameValue;
import oracle.webdb.reformlet.definition.PluginLayoutMetadata;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.reformlet.renderer.ReformletRenderContext;

/**
 * <p>EL representation of a Layout.<br>
 * Takes a key string, and a Map object corresponding to
 * the default layout metadata that this reformlet was created with.
 * Methods not part of Map interface to retrieve/set property values: <br>
 * <ul>
 *  <li><code>getProperty()</code> to read a single property value.</li>
 *  <li><code>setProperty()</code> to write a single property value.</li>
 *  <li><code>getPropertyNames()</code> to read all layout property names</li>
 * </ul>
 * </p>
 *
 **/
public class ELLayout extends AbstractMap
{

  //layout metadata
  public final static String PROP_FORM_FIELD_NAMES = "formFieldNames";


  // property names in the layout
  protected final static String LAYOUT_PROP_NAMES = "LAYOUT_PROP_NAMES";

  // renderer context
  protected ReformletRenderContext mRc = null;

  // Map object holding the default values for a particular layout.
  protected Map mDefaultMap = null;

  // key for the layout resource.
  protected String mKey = "";


  // key under which the property names of this layout are stored.
  protected String mPropNamesKey = "";

  // customizations object where userdata is saved.
  protected ReformletPersonalizationObject mCust = null;

  /**
   * Constructor
   *
   * @param   rc  The <code>ReformletRenderContext</code> object.
   * @param   cust   The <code>ReformletPersonalizationObject</code> object
   *                 holding properties for the layout resources.
   * @param   key  The key for the layout.
   * @param   defaultMap  The <code>Map</code> containing the default property values.
   */

  public ELLayout(ReformletRenderContext rc,
                  ReformletPersonalizationObject cust,
                  String key,
                  Map defaultMap) throws Exception
  {
    // Property values are stored under mKey + name. With key "HTML", property "color" is stored as
    // "HTMLcolor" and the name list as "HTMLLAYOUT_PROP_NAMES".
    mRc = rc;
    mKey = key;

    // Initialize property names key for this layout
    StringBuffer temp = new StringBuffer();
    temp.append(key);
    temp.append(LAYOUT_PROP_NAMES);
    mPropNamesKey = temp.toString();

    mCust = cust;
    mDefaultMap = defaultMap;


    // Without a render context, defaultMap is used as given. With one, the definition's plugin
    // layout metadata replaces it, but only when that metadata's key equals this layout's key.
    if (mRc != null)
    {
      // Load default metadata for the layout
      PluginLayoutMetadata lm = ((ReformletDefinition)mRc.getPortlet().getDefinition()).getPluginLayoutMetadata();

      if (lm != null && lm.getKey().equals(mKey))
        mDefaultMap = lm.getMetadata();
    }
  }


  /**
   * Get a set collection of map entries.  Each entry is a name/value pair
   * that correspond to a layout property name and its value
   *
   * @return   A set collection of all layout properties.
   */
  public Set entrySet()
  {
    // A new set of NameValue pairs is built on every call. When no names exist it is the empty
    // set.
    Set result = null;

      try
      {
        String[] names = getPropertyNames();
      if (names == null)
        result = Collections.EMPTY_SET;
      else
      {
            result = new HashSet(names.length);

        for (int i = 0; i < names.length; i++)
        {
          result.add(new NameValue(names[i],getProperty(names[i])));
        }
      }
      }
      catch(Exception ex)
      {
        LogManager.warning("",ex);
      }

    return result;
  }


  /**
   * Sets the value of a layout property.  The property name key is
   * prepended with <code>{this resource key}</code> and used as name for the
   * actual stored property  In addition, for
   * each setProperty() call, updates an internal property <code>{this resource key}LAYOUT_PROP_NAMES</code>
   * to include the property name being set.  This same method can be used as an
   * alternative to the already inherited method from AbstractMap
   *
   * @param  key is the layout properties key without the layout resource key prefix prepended to them.
   * @param   value   A string value being stored as the layout property.
   */
   public Object put(Object key, Object value)
   {
      // Stores through setProperty, so a null or empty value is ignored. Returns the value passed
      // in, not the previous value.
      try
      {
        setProperty(key.toString(),value.toString());
      }
      catch(Exception ex)
      {
        LogManager.warning("",ex);
      }

      return value;
   }

   /**
    * Get the value of a layout property.
    *
    * @param   key  is the layout properties key without the layout resource key prefix prepended to them.
    *
    * @return  property value;
    */
   public Object get(Object key)
   {
     String ret = null;

     try
     {
       // A non-String key fails the cast; the exception is logged and null is returned.
       ret = getProperty((String)key);
     }
     catch(Exception ex)
     {
       LogManager.warning("",ex);
     }

     return ret;
   }

  /**
   * Sets the value of a layout property.  The property name key is
   * prepended with <code>{this resource key}</code> and used as name for the
   * actual stored property  In addition, for
   * each setProperty() call, updates an internal property <code>{this resource key}LAYOUT_PROP_NAMES</code>
   * to include the property name being set.
   *
   * @param  name  Name of the layout property without the layout resource key prefix prepended to them.
   * @param   val   A string value being stored as the layout property.
   */
  public void setProperty(String name, String val) throws Exception
  {
    // A null or empty name or value is silently ignored, so a property can never be set to ""
    // through this method.
    if ( ( name == null) || ( name.length() == 0 ) ||
         ( val == null ) || ( val.length() == 0 ) )
      return;

    // With a customization object, the value and the name list go there. Otherwise the value is
    // written into mDefaultMap itself.
    if (mCust != null)
    {
      // enter property name/value in the customizations object.
      // prepend this names with the resource key.
      StringBuffer temp = new StringBuffer();
      temp.append(mKey);
      temp.append(name);

      mCust.putString(temp.toString(),val);

      // update cached names in customizations object
      String [] cachedNames = mCust.getStringArray(mPropNamesKey);

      // if cache could'nt be found , create one
      // from the list of the property names in the
      // default map
      if (cachedNames == null)
      {
        // On the first customized write, the list is seeded with the default names, so the
        // defaults stay listed next to the new name.
        Set defaultNames = mDefaultMap.keySet();
        if (defaultNames.size() > 0)
          cachedNames = (String [])defaultNames.toArray(new String[defaultNames.size()]);
      }

        // If list of realized properties exists
        if (cachedNames != null)
        {
          boolean isNewProperty = true;
          // A name is added only once. With list [a, b], setting c stores [a, b, c], and setting a
          // again leaves it unchanged.
          for (int i=0; i < cachedNames.length; i++)
          {
            if (cachedNames[i].equals(name))
            {
              isNewProperty = false;
              break;
            }
          }
          if (isNewProperty)
          {
            String [] newNames = new String[cachedNames.length + 1];
            System.arraycopy(cachedNames,0,newNames,0,cachedNames.length);
            newNames[newNames.length - 1] = name;

            //update cached names.
            mCust.putStringArray(mPropNamesKey,newNames);
          }
        }
        else // list of realized properties does not exists (first time is set)
        {
          // Reached when there is no stored list and the default map is empty.
          String [] newNames = {name};
          mCust.putStringArray(mPropNamesKey,newNames);
        }
    }
    else
    {
      mDefaultMap.put(name,val);
    }
  }


   /**
    * Get the value of a layout property.
    *
    * @param   name  is the Name of the layout property without the layout resource key prefix prepended to them.
    *
    * @return  property value;
    */
   public String getProperty(String name) throws Exception
   {
      if ((name == null) || (name.length() == 0))
      {
         return null;
      }
      String ret = null;
      if (mCust != null)
      {
        // A customized value takes precedence; the default map is read only when the customization
        // has none.
        ret = mCust.getString(mKey + name);
      }

      if (ret == null) {
        // Default values must be Strings, or this cast throws.
        ret = (String)mDefaultMap.get(name);
      }
      return ret;
   }

   /**
    * gets the names of all Layout properties stored in customizations object
    * returns an array of strings containing all of the properties for the layout stored.
    * Returns null if properties cannot be read or do not exist.
    *
    * @return a String array containing the names of all properties.
    */
   public String[] getPropertyNames() throws Exception
   {
      String [] ret = null;
      if (mCust != null)
      {
        // The stored list replaces the default names entirely. Null is returned when neither
        // source has names.
        ret = mCust.getStringArray(mPropNamesKey);
      }

      if (ret == null)
      {
        Set<String> defaultNames = mDefaultMap.keySet();
        if (defaultNames.size() > 0)
          ret = (String [])defaultNames.toArray(new String[defaultNames.size()]);
      }

      return ret;
   }
}
