package oracle.portal.provider.v2.render.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.Validateable;
import oracle.portal.provider.v2.render.ManagedRenderer;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.RenderManager;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.utils.http.ProviderRequestWrapper;

/**
 * BaseManagedRenderer is the base class for managed renderers such as
 * <code>FacesRenderer</code>. These classes can be registered with a
 * <code>RenderManager</code> to allow different portal items to be mapped
 * to different renderers.
 */
public abstract class BaseManagedRenderer
  extends oracle.portal.provider.v2.render.ManagedRenderer
  implements InitializableXMLObject,
             Validateable
{
  protected RenderManager mParent;
  private String mContentType;
  private int    mPageExpires = -1;
  // Invalidation caching is only used if it is also enabled in the
  // provider context.
  private boolean mUseInvalidationCaching = false;
  private boolean mGeneratesESI = false;
  private List mParameters = new ArrayList();

  /**
   * Called after the &lt;item&gt; element is read from the provider
   * definition and before any sub-tags within the &lt;item&gt; are
   * loaded
   *
   * @param parent the parent tag of the current tag
   */
  public void preInitialize(Object parent) throws NodeHandlerException {
    // A null parent fails the instanceof test and is rejected like any other non-RenderManager.
    if(parent instanceof RenderManager) {
      mParent = (RenderManager)parent;
    } else {
      throw new NodeHandlerException(
          "Parent of a ManagedRenderer must be a RenderManager");
    }
  }

  /**
   * Called after the &lt;item&gt; element is read from the provider
   * definition
   */
  public void postInitialize() throws NodeHandlerException {
    // do nothing
  }

  /**
   * Called when an parameter entry is read as part of the &lt;item&gt;
   * definition
   *
   * @param nv the entry to add to the list of parameters
   */
  public void addParameter(Object nv) throws PortletException {
    // Entries are kept in arrival order; duplicates are not merged.
    if(nv instanceof oracle.portal.utils.NameValue) {
      // add the parameter to the parameter list
      mParameters.add(nv);
    } else {
      throw new PortletException("Parameters must be NameValues");
    }
  }

  /**
   * Sets the content type that will be sent back to the browser.  If
   * not specified, it will use the content type specified in the
   * &lt;renderer&gt; parent tag
   *
   * @param pContentType the name of the content type
   */
  public void setContentType(String pContentType) {
    mContentType = pContentType;
  }

  /**
   * Returns the content type that is set for this item.  If not
   * set, it will return the content type set for the parent
   * (Renderer) tag.
   */
  public String getContentType() {
    // A null content type inherits from the parent RenderManager, which must already be set by
    // preInitialize.
    if(mContentType == null) {
      return mParent.getContentType();
    }
    return mContentType;
  }

  /**
   * Sets how long the content for this item will be cached.
   *
   * @param pageExpires the time in minutes for the content to be
   *                    valid in the cache
   */
  public void setPageExpires(int pageExpires) {
    mPageExpires = pageExpires;
  }

  /**
   * Sets how long the content for this item will be cached.
   *
   * @param pageExpires the time in minutes for the content to be
   *                    valid in the cache
   */
  public void setPageExpires(String pageExpires) {
    // Throws NumberFormatException for null or non-numeric text; the value is not range checked.
    int val = Integer.parseInt(pageExpires);
    this.setPageExpires(val);
  }

  /**
   * Returns the time in minutes that this item is cached.  If not specified,
   * it will return the time set for the parent RenderManager.
   *
   * @return the time in minutes that this item is cached.
   */
  protected int getPageExpires() {
    // -1 means unset and inherits the parent's value, so setting -1 explicitly also inherits;
    // requires preInitialize to have set mParent.
    if(mPageExpires == -1)
       return mParent.getPageExpires();
    return mPageExpires;
  }

  /**
   * Sets whether this portlet is cached using invalidation caching.
   *
   * @param pUseInvalidationCaching true if invalidation caching is used
   */
  public void setUseInvalidationCaching(boolean pUseInvalidationCaching) {
    mUseInvalidationCaching = pUseInvalidationCaching;
  }

  /**
   * Sets whether this portlet is cached using invalidation caching.
   *
   * @param pUseInvalidationCaching true if invalidation caching is used
   */
  public void setUseInvalidationCaching(String pUseInvalidationCaching) {
    boolean val = XMLUtil.getBooleanValue(pUseInvalidationCaching);
    this.setUseInvalidationCaching(val);
  }

  /**
   * Returns true if this portlet generates ESI markup that is to be inserted
   * directly into the page.
   *
   * @return true if the item generates ESI markup directly
   */
  public boolean getGeneratesESI() {
    return mGeneratesESI;
  }

  /**
   * Sets whether this portlet generates ESI markup that is to be inserted
   * directly into the page.
   *
   * @param pGeneratesESI true if ESI markup is generated directly in the response
   */
  public void setGeneratesESI(boolean pGeneratesESI) {
    mGeneratesESI = pGeneratesESI;
  }

  /**
   * Sets whether this portlet generates ESI markup that is to be inserted
   * directly into the page.
   *
   * @param pGeneratesESI the String attribute value retrieved from the metadata
   */
  public void setGeneratesESI(String pGeneratesESI) {
    boolean val = XMLUtil.getBooleanValue(pGeneratesESI);
    this.setGeneratesESI(val);
  }


  /**
   * For item rendering, the servlet response headers are prepared.
   */
  public boolean prepareResponse(PortletRenderRequest request)
      throws PortletException, PortletNotFoundException {
    // Content type and local parameters are applied before any cache decision, so they are set
    // even for modes that skip caching.
    request.setContentType(getContentType());

    // add our parameters from the provider definition.
    addLocalParameters(request);

    int mode = request.getMode();

    // Modes 3 and 5 skip every cache header, but the ESI header below is still added for them.
    if (mode != 3 &&
        mode != 5) {

      int pageExpires = getPageExpires();

      // When the item asks for invalidation caching but the provider context has it disabled, no
      // cache header is set at all; the plain expiry branch below is not used as a fallback.
      if (mUseInvalidationCaching)
      {
        if(request.getProviderInstance().getProviderContext().
            isInvalidationCachingEnabled())
        {
          // A zero or negative expiry, after inheriting from the parent, falls back to the default
          // of 1440 minutes (24 × 60).
          if (pageExpires > 0) {

            // mPageExpire is in minutes.

            LogManager.info(
                "Using invalidation caching max expiry time "
                + "from provider definition. Set to " + pageExpires
                + " minutes.");
            HttpPortletRendererUtil.useInvalidationCaching(
                    request, pageExpires);
          } else {
            // no expiry time set, use the default of one day

            HttpPortletRendererUtil.useInvalidationCaching(
                request, 1440);
            LogManager.info("Using default invalidation caching max expiry time.");
          }
        }
      } else {
        // Without invalidation caching, a non-positive expiry means no expiry header is sent.
        if (pageExpires > 0) {
          HttpPortletRendererUtil.setCacheExpires(
              request, 1, pageExpires);
        }
      }
    }

    // Checked for every mode, including those that skip caching.
    if (getGeneratesESI())
    {
      HttpPortletRendererUtil.addGeneratesESIHeader(request);
    }

    // Always returns true; failures surface only as exceptions.
    return true;
  }

  /**
   * Called by the parser to validate the definition of this item
   */
  public void validate(String context, ValidationError error) {
    context = ValidationError.newContext(context,"BaseManagedRenderer",null);

    // mParent stays null if preInitialize was never called for this item.
    if(mParent == null) {
      error.addError(context,
          "Parent must not be null",null);
    } else if(!(mParent instanceof RenderManager)) {
      error.addError(context,
          "Parent must be of type RenderManager",null);
    }
  }

  /**
   * Adds the parameters from the provider definition to the request.
   */
  protected void addLocalParameters(PortletRenderRequest request) {

    // The request must carry a ProviderRequestWrapper under this attribute whenever at least one
    // parameter is configured; with an empty list it is never dereferenced.
    ProviderRequestWrapper reqWrapper = (ProviderRequestWrapper)request.
      getAttribute("oracle.portal.HttpServletRequest");

    // Parameters are added in definition order, and duplicate names are all passed on.
    Iterator i = mParameters.iterator();
    while(i.hasNext()) {
      NameValue nv = (NameValue)i.next();
      reqWrapper.addLocalParameter(nv.getName(), nv.getValue());
    }
  }
}
