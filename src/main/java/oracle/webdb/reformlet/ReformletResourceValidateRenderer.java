package oracle.webdb.reformlet;

import java.util.StringTokenizer;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.http.ResourceValidateRenderer;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Cache versions have the form changeCountHex_expiryHex_timestampHex_. For example, change count
 * 26, expiry 30 and time t give "1a_1e_<t in hex>_". Any failure turns caching off rather than
 * throwing.
 */
public class ReformletResourceValidateRenderer extends ResourceValidateRenderer
{
  /**
   * This marker contains non-hex letters, so it can never equal the change count field of a real
   * version.
   */
  private static final String CACHE_DISABLED_HEADER = "NOP";

  private static final String ATTR_OP_CACHE_VERSION = "_REFORMLET_CACHE_VERSION";

  public ReformletResourceValidateRenderer()
  {
  }

  @Override
  public String getNewVersion(PortletRenderRequest request)
  {
    // reuse the version already computed for this request, if any
    String newVersion = null;
    // Storing the result per request keeps the timestamp fixed, so repeated calls within one
    // request return the same version.
    String tempNewVersion = (String) (request.getAttribute(ATTR_OP_CACHE_VERSION));

    if (tempNewVersion != null)
    {
      newVersion = tempNewVersion;
      
      if(LogManager.isDebugEnabled())
      {
        LogManager.debug("ReformletResourceRenderer:getNewVersion:use saved new version:" 
            + newVersion);
      }
    }
    else
    {
      SimpleStringBuffer newCacheVersion = new SimpleStringBuffer(16);

      // get bit based on global cache, see if caching is enabled
      if (!request.getProviderInstance().getProviderContext().isInvalidationCachingEnabled())
      {
        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:getNewVersion:cache disabled at provider level.");
        }
        // The disabled marker is stored too, so later calls in this request skip these checks.
        newVersion = CACHE_DISABLED_HEADER;
        request.setAttribute(ATTR_OP_CACHE_VERSION, newVersion);
        return newVersion;
      }

      // get bit based on instance cache, see if caching is enabled
      PortletInstance portletInstance = request.getPortletInstance();

      try
      {
        ReformletPortletInstance instance = (ReformletPortletInstance) portletInstance;
        ReformletPersonalizationObject personalization =
          ReformletPersonalizationObject.load(request);
        ReformletPortlet portlet = (ReformletPortlet) request.getPortletDefinition();

        if (!portlet.getUseInvalidationCaching(personalization).equals("true"))
        {
          if(LogManager.isDebugEnabled())
          {
            LogManager.debug("ReformletResourceRenderer:getNewVersion:cache disabled at portlet instance.");
          }
          newVersion = CACHE_DISABLED_HEADER;
          request.setAttribute(ATTR_OP_CACHE_VERSION, newVersion);
          return newVersion;
        }

        // get bit based on change count, if caching enabled for instance
        // use Hex string to represent the number
        newCacheVersion.append(Integer.toHexString(personalization.getChangeCount()));
        newCacheVersion.append("_");

        // get bit based on expiry time, if caching is enabled for instance
        String expiry = portlet.getPageExpires(personalization);
        // A null or non-numeric expiry throws and is caught below, which also disables caching.
        // Zero or a negative value disables it in the else branch.
        int iExpiry = Integer.parseInt(expiry);
        if ( iExpiry > 0 )
        {
          newCacheVersion.append(Integer.toHexString(Integer.parseInt(expiry)));
          newCacheVersion.append("_");
        }
        else
        {
          if(LogManager.isDebugEnabled())
          {
            LogManager.debug("ReformletResourceRenderer:getNewVersion:expiry value invalid.");
          }
          newVersion = CACHE_DISABLED_HEADER;
          request.setAttribute(ATTR_OP_CACHE_VERSION, newVersion);
          return newVersion;   
        } 

        // append time stamp if caching is enabled for instance
        long currTime = System.currentTimeMillis();
        // This is milliseconds since the epoch, which isValid compares against the stored
        // timestamp plus the expiry.
        newCacheVersion.append(Long.toHexString(currTime));
        newCacheVersion.append("_");

        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:getNewVersion:currTime:" + currTime );
        }
      }
      catch (Exception e)
      {
        // on any failure (e.g. an unexpected portlet instance type), disable caching
        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:getNewVersion:error:" + e);
        }
        newVersion = CACHE_DISABLED_HEADER;
        request.setAttribute(ATTR_OP_CACHE_VERSION, newVersion);
        return newVersion;   
      }           
      
      // now set new version
      newVersion = newCacheVersion.toString();
       
      // remember new version in request
      request.setAttribute(ATTR_OP_CACHE_VERSION, newVersion);
      
      if(LogManager.isDebugEnabled())
      {
        LogManager.debug("ReformletResourceRenderer:getNewVersion:new version:" + newVersion);
      }      
    }

    return newVersion;
  }

  @Override
  public boolean isValid(PortletRenderRequest request, String oldVersion)
  {
    try
    {
      //get new version
      String newVersion = getNewVersion(request);
            
      if(LogManager.isDebugEnabled())
      { 
        LogManager.debug("ReformletResourceRenderer:isValid:old version:" 
            + oldVersion);
        LogManager.debug("ReformletResourceRenderer:isValid:new version:" 
            + newVersion);
      }

      // if old or new is null, then cache failed, return false
      if (oldVersion == null || newVersion == null)
      {
        return false;
      }

      // the new version is the disabled header when caching is off
      if (CACHE_DISABLED_HEADER.equals(newVersion))
      {
        // cache disabled
        if(LogManager.isDebugEnabled())
        { 
          LogManager.debug("ReformletResourceRenderer:isValid:cache disabled.");
        }
        return false;
      }

      // parse version to separate fields for check
      StringTokenizer tokv = new StringTokenizer(newVersion, "_");
      StringTokenizer toko = new StringTokenizer(oldVersion, "_");

      // A stored version with too few fields throws NoSuchElementException here or below, and the
      // catch returns false.
      String newChangeCount = tokv.nextToken();
      String oldChangeCount = toko.nextToken();

      if(LogManager.isDebugEnabled())
      { 
        LogManager.debug("ReformletResourceRenderer:isValid:"
          +oldChangeCount+":newChangeCount="+newChangeCount
            );
      }
      // check change count
      if (!oldChangeCount.equals(newChangeCount))
      {
        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:isValid:change count different:"+
              "oldChangeCount="+oldChangeCount+
              ":newChangeCount="+newChangeCount);
        }

        return false;
      }

      // check if expiry time exceeded, using the expiry of the new version
      String exp = tokv.nextToken();
      String newBits = tokv.nextToken();
      // skip the expiry field of the old version
      toko.nextToken();
      String oldBits = toko.nextToken();      

      long expl = Long.parseLong(exp,16);
      long newl = Long.parseLong(newBits,16);
      long oldl = Long.parseLong(oldBits,16);

      if(LogManager.isDebugEnabled())
      { 
        LogManager.debug("ReformletResourceRenderer:isValid:oldTimestamp="
            +oldl+":newTimestamp:"+newl + ":exipry=" + expl);
      }

      // Expiry is in minutes. With expiry 30, an entry stays valid while the new timestamp is
      // under the stored one plus 1,800,000 ms.
      if (newl < (oldl + expl * 60 * 1000))
      {
        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:isValid:cache within expiry time.");
        }
        return true;
      }
      else
      {
        if(LogManager.isDebugEnabled())
        {
          LogManager.debug("ReformletResourceRenderer:isValid:cache exceeds expiry time.");
        }
        return false;
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      if (LogManager.isDebugEnabled())
      {
        LogManager.debug("ReformletResourceRenderer:isValid:error:" + e);
      }
      return false;
    }

  }
}
