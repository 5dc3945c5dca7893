/*
 * Holds a plugin's layout key and a name/value map of its metadata as a definition node named
 * "pluginLayoutMetadata". init copies a Layout's key and reads its default metadata through an
 * ELLayout, adding one Property child per name. setProperty puts non-empty Property pairs into the
 * map. saveAttributes writes only the key attribute; the map is not written there.
 */
package oracle.webdb.reformlet.definition;

import java.io.OutputStream;
import java.util.HashMap;

import oracle.portal.log.LogManager;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.el.ELLayout;
import oracle.webdb.reformlet.api.layout.Layout;

/**
   A plugin save layout metadata information here in order to
   work. 
 */
public class PluginLayoutMetadata extends Definition
{
    /**
     * Returned by getNodeName as this definition's node name.
     */
    protected static final String NODE_NAME = "pluginLayoutMetadata";
    
    protected static final String ATTR_KEY = "key";

    protected String mKey;
    /**
     * Starts as an empty map so setProperty works without a prior setMetadata call; passing null
     * to setMetadata would make later setProperty calls throw NullPointerException.
     */
    protected HashMap mMetadata = new HashMap();
  
    public PluginLayoutMetadata()
    {
    }

    public void saveAttributes(OutputStream os, 
                               ReformletPersonalizationObject rpo, 
                               boolean secure)
        throws ReformletException
    {
        // Fails before anything is written when there is no stream.
        if (os == null) 
            throw new ReformletException("No OutputStream is available");

        saveAttr(os, 
                 secure,
                 ATTR_KEY, 
                 getKey(), 
                 "");
    }

    public void setKey(String key)
    {
        mKey = key;
    }

    public String getKey()
    {
        return mKey;
    }

    /**
     * Stores the caller's map reference, and getMetadata returns the same live map, so changes
     * through either side affect this object.
     */
    public void setMetadata(HashMap metadata)
    {
        mMetadata = metadata;
    }

    public HashMap getMetadata()
    {
        return mMetadata;
    }

    public void setProperty(Object obj) throws ReformletException
    {
        // The instanceof test is also false for null, so null and non-Property arguments are both
        // logged and ignored.
        if (obj == null || !(obj instanceof Property))
        {
          LogManager.warning("PluginLayoutMetadata.setProperty:" +
                             "NOT NameValue object.");
          return;
        }

        Property prop = (Property)obj;
        String name = prop.getName();
        String value = prop.getValue();
        // Pairs with a null or empty name or value are skipped, e.g. name "color" with value "" is
        // not stored. A repeated name overwrites the earlier value.
        if (name != null && name.length() > 0 && 
            value != null && value.length() > 0 )
        {
          mMetadata.put(name,value);
        }
    }

    public void init(Layout layout, ReformletPersonalizationObject rpo)
    {
        // Any failure, including a null layout, is only logged, so the object can be left with the
        // key set and only some children added.
        try
        {
            // Set metadata key
            setKey(layout.getKey());

            // transfer metadata setting
            ELLayout lo = new ELLayout(null, rpo,
                                        layout.getKey(), 
                                        layout.getDefaultMetadata());

          // Names come from the ELLayout built with the layout's key and default metadata. Each
          // child keeps whatever value getProperty returns, without the empty-value filter that
          // setProperty applies.
          String[] keys = lo.getPropertyNames();
          for (int i=0; i<keys.length; i++)
          {
            Property property = new Property();
            property.setName(keys[i]);
            property.setValue(lo.getProperty(keys[i]));
            addChild(property);
          }
        }
        catch (Exception e)
        {
          LogManager.warning("PluginLayoutMetadata.init error.", e);
        }
    }


    public String getNodeName()
    {
      return NODE_NAME;
    }

}
