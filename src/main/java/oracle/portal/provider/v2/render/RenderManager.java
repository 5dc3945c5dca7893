package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.Validateable;
import oracle.portal.provider.v2.cache.invalidation.InvalidationException;
import oracle.portal.provider.v2.cache.invalidation.ServletInvalidationContext;
import oracle.portal.provider.v2.cache.invalidation.ServletInvalidationContextFactory;
import oracle.portal.provider.v2.render.http.FacesRenderer;
import oracle.portal.provider.v2.render.http.HttpPortletRendererUtil;
import oracle.portal.provider.v2.render.http.ResourceRenderer;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * The <CODE>RenderManager</CODE> class is used to manage multiple
 * viewers associated with a Portlet.
 */
public class RenderManager extends PortletRenderer implements InitializableXMLObject, Validateable
{
  /**
   * Index 0 of the renderer vectors holds the default page; indexes 1..8 are the render modes.
   */
  private static final int DEFAULT_PAGE_INDEX = 0;
  /**
   * This array is shared and is used whenever a request gives no accept types.
   */
  private static final String[] DEFAULT_TYPES = new String[] { "text/html" };

  private String mCharSet = "utf-8";
  private String mContentType = "text/html";
  private int mPageExpires;
  private String mParamName;
  private boolean mRenderContainer = true;
  private boolean mRenderCustomize = true;
  private boolean mAutoRedirect = false;
  private boolean mAutoInvalidate = false;
  private PortletDefinition mPortletDefinition = null;
  // One vector of renderers per mode index (0 = default page, 1..8 = modes)
  private Vector[] mManagedRendererVectors
    = new Vector[9];
  /**
   * This list holds compiled Patterns. It stays empty until addAllowedPath or postInitialize runs.
   */
  private List mAllowedPaths = new ArrayList();

  public void render(PortletRenderRequest request)
  throws PortletException, AccessControlException
  {
    PortletInstance portletInstance = request.getPortletInstance();
    long startTime = System.currentTimeMillis();
    LogManager.perf("Beginning rendering of portlet: "
      + portletInstance.getInstanceName());

    // Handle JSF events                                          
    if (request.getParameter("_faces_action") != null) {
      FacesRenderer.manageJSFEvent(request);
      return;
    }

    ManagedRenderer renderer = getManagedRenderer(request);
    // When prepareResponse returns false nothing is written, but the completion time is still
    // logged.
    if (renderer.prepareResponse(request)) {
      try {
        boolean isCollapsed = request.getRenderContext().isCollapsed();

        String actionParamName = portletInstance.getActionParameterName();
        // A non-null action parameter marks a form submission. Its body is rendered without
        // container markup, even when mRenderContainer is set.
        String actionValue = request.getParameter(actionParamName);
        if (actionValue == null) {
          if (mRenderContainer) {
            renderPortletHeader(request);
            // A collapsed portlet still gets its header and footer; only the body is skipped.
            if (!isCollapsed) {
              renderer.renderBody(request);
            }
            renderPortletFooter(request);
          } else {
            // Without the container, the collapsed flag is ignored and the body is always
            // rendered.
            renderer.renderBody(request);
          }
        } else {
          try {
            // Invalidation runs before the body, so a failed invalidation aborts the request
            // before any body markup is written.
            autoInvalidate(request, actionValue);
          }
          catch (InvalidationException ie) {
            throw new PortletException(ie);
          }
          
          renderer.renderBody(request);
          // The redirect is issued only after the body has been rendered.
          handleEditAction(request, actionValue);
        }
      } catch (IOException ex) {
        // IOExceptions from the container or body are wrapped. AccessControlException and
        // PortletException propagate unchanged.
        throw new PortletException(ex);
      }
    }

    long endTime = System.currentTimeMillis();
    LogManager.perf("Completed rendering portlet: "
      + portletInstance.getInstanceName() + " in "
      + (endTime - startTime) + "ms");
  }

  /**
   * Returns the PortletDefinition that contains the contentTypes.
   * The contentTypes, in turn, declare the Portlet's capabilities.
   */
  public PortletDefinition getPortletDefinition()
  {
    return mPortletDefinition;
  }

  /**
   * Set the renderContainer flag to true or false.
   * The default value is true.
   * If the renderContainer flag is set to false,
   * the container will not wrap the render result obtained from
   * ManagedRenderer (an implementation of PortletRenderer)
   * in the container body.
   */
  public void setRenderContainer(boolean value)
  {
    mRenderContainer = value;
  }

  /**
   * String version of <CODE>setRenderContainer</CODE> method.
   */
  public void setRenderContainer(String value)
  {
    setRenderContainer(XMLUtil.getBooleanValue(value));
  }

  /**
   * Returns the renderContainer flag.
   */
  public boolean getRenderContainer()
  {
    return mRenderContainer;
  }

  /**
   * Set the renderCustomize flag to true or false.
   * The default value is true.
   * If the renderCustomize flag is set to false, the container will not
   * show the customize button.
   */
  public void setRenderCustomize(boolean value)
  {
    mRenderCustomize = value;
  }

  /**
   * String version of setRenderCustomize method.
   */
  public void setRenderCustomize(String value)
  {
    setRenderCustomize(XMLUtil.getBooleanValue(value));
  }

  /**
   * Returns the renderCustomize flag.
   */
  public boolean getRenderCustomize()
  {
    return mRenderCustomize;
  }

  /**
   * Set the autoRedirect flag to true or false.
   * <U>Note:</U> The default value is false. <BR>
   * If the autoRedirect flag is set to true, an OK action
   * redirects to the back URL and an APPLY action redirects
   * to the page URL. <BR>
   */
  public void setAutoRedirect(boolean value)
  {
    mAutoRedirect = value;
  }

  /**
   * String version of <CODE>setAutoRedirect</CODE>
   */
  public void setAutoRedirect(String value)
  {
    setAutoRedirect(XMLUtil.getBooleanValue(value));
  }

  /**
   * Returns the autoRedirect flag.
   */
  public boolean getAutoRedirect()
  {
    return mAutoRedirect;
  }

  /**
   * Set the autoInvalidate flag to true or false.
   * The default value is false. <BR>
   * <U>Note:</U> If the autoInvalidate flag is set to true, 
   * an OK or APPLY action sends a cache invalidation request
   * for the portlet.
   */
  public void setAutoInvalidate(boolean value)
  {
    mAutoInvalidate = value;
  }

  /**
   * String version of <CODE>setAutoInvalidate</CODE>
   */
  public void setAutoInvalidate(String value)
  {
    setAutoInvalidate(XMLUtil.getBooleanValue(value));
  }

  /**
   * Returns the autoInvalidate flag.<BR>
   */
  public boolean getAutoInvalidate()
  {
    return mAutoInvalidate;
  }

  // ----------------------------------------------------------------------
  // INITIALIZABLEXMLOBJECT METHODS
  // ----------------------------------------------------------------------
  public void preInitialize(Object parent) throws NodeHandlerException
  {
    // The parent must be a PortletDefinition. validate reads its accept content types through
    // mPortletDefinition.
    if (!(parent instanceof PortletDefinition)) {
      String message = "Parent of a PortletRenderer must be "
        + "a PortletDefinition";
      throw new NodeHandlerException(message);
    }

    mPortletDefinition = (PortletDefinition) parent;
  }

  public void postInitialize() throws NodeHandlerException
  {
    // The defaults apply only when no addAllowedPath call has run. One explicit pattern replaces
    // both. "/[^/]*" admits single-segment paths such as "/index.jsp" but not "/a/index.jsp".
    if (mAllowedPaths.isEmpty()) {
      // Default allowed paths
      mAllowedPaths.add(Pattern.compile("/htdocs/.*"));
      mAllowedPaths.add(Pattern.compile("/[^/]*")); // top-level paths
    }
  }

  // ----------------------------------------------------------------------
  // BEAN METHODS
  // ----------------------------------------------------------------------
  /**
   * Sets the default content type to be used for the portlet.
   * This defines the MIME type of the output and defaults
   * to "text/html".
   *
   * @param contentType  MIME type for the generated portlet output.
   */
  public void setContentType(String contentType)
  {
    mContentType = contentType;
  }

  /**
   * Gets the content type for the generated portlet output.
   *
   * @return the content type for the generated markup.
   */
  public String getContentType()
  {
    return mContentType;
  }

  /**
   *
   * Sets the expiration time for the page containing
   * the rendered portlet.
   *
   * @param pageExpires  expiration time.
   */
  public void setPageExpires(int pageExpires)
  {
    mPageExpires = pageExpires;
  }

  /**
   * String version of the setPageExpires method.
   */
  public void setPageExpires(String value)
  {
    try {
      setPageExpires(Integer.parseInt(value));
    } catch (NumberFormatException ex) {
      // A value that is not a number, including null, sets the expiry to 0 rather than failing
      // initialization.
      setPageExpires(0);
    }
  }
  /**
   * Returns the PageExpires value.
   *
   * @return the page expiration time.
   */
  public int getPageExpires()
  {
    return mPageExpires;
  }

  /**
   * Sets the character encoding for the generated
   * portlet output. Defaults to "utf-8".
   *
   * @param charSet  character encoding for the output.
   */
  public void setCharSet(String charSet)
  {
    mCharSet = charSet;
  }

  /**
   * Returns the character set for the generated portlet output.
   *
   * @return the character set.
   */
  public String getCharSet()
  {
    return mCharSet;
  }

  /**
   * Sets the parameter name to use to indicate the resource path.
   * If this value is set, and the resource path is contained
   * in a request parameter, the
   * value of the parameter will be used as the resource path.
   *
   * @param paramName  the path parameter name.
   */
  public void setPageParameterName(String paramName)
  {
    mParamName = paramName;
  }

  /**
   * Returns the parameter name that indicates which resource should
   * be shown by the viewer.
   *
   * @return the resource path parameter name.
   */
  public String getPageParameterName()
  {
    return mParamName;
  }

  /**
   * Set the resource path to be shown for show mode.
   *
   * @param path  the resource path.
   */
  public void setShowPage(String path) throws PortletException
  {
    setShowPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer to be shown for show mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setShowPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setShowPage requires a ManagedRenderer object");
    }

    putEntry(1, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for show mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for show mode.
   */
  public ManagedRenderer getShowPage(String contentType)
  {
    return getEntry(1,
      contentType);
  }

  /**
   * Set the resource path to be shown for show details mode.
   *
   * @param path  the resource path.
   */
  public void setShowDetailsPage(String path) throws PortletException
  {
    setShowDetailsPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the <CODE>ManagedRenderer</CODE> that will be invoked when the
   * Portlet is in show details mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setShowDetailsPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setShowDetailsPage requires a ManagedRenderer object");
    }

    putEntry(6, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for show details mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for show details mode.
   */
  public ManagedRenderer getShowDetailsPage(String contentType)
  {
    return getEntry(6,
      contentType);
  }

  /**
   * Set the resource path to be shown for edit mode.
   *
   * @param path  the resource path.
   */
  public void setEditPage(String path) throws PortletException
  {
    setEditPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used for edit mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setEditPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setEditPage requires a ManagedRenderer object");
    }

    putEntry(3, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for edit mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for edit mode.
   */
  public ManagedRenderer getEditPage(String contentType)
  {
    return getEntry(3,
      contentType);
  }

  /**
   * Set the resource path to be shown for edit defaults mode.
   *
   * @param path  the resource path.
   */
  public void setEditDefaultsPage(String path) throws PortletException
  {
    setEditDefaultsPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used for edit defaults mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setEditDefaultsPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setEditDefaultsPage requires a ManagedRenderer object");
    }

    putEntry(5, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for edit defaults mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for edit defaults mode.
   */
  public ManagedRenderer getEditDefaultsPage(String contentType)
  {
    return getEntry(5,
      contentType);
  }

  /**
   * Set the resource path to be shown for preview mode.
   *
   * @param path  the resource path.
   */
  public void setPreviewPage(String path) throws PortletException
  {
    setPreviewPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the <CODE>ManagedRenderer</CODE> that will be invoked when the
   * Portlet is in preview mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setPreviewPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setPreviewPage requires a ManagedRenderer object");
    }

    putEntry(7, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for preview mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for preview mode.
   */
  public ManagedRenderer getPreviewPage(String contentType)
  {
    return getEntry(7,
      contentType);
  }

  /**
   * Set the resource path to be shown for about mode.
   *
   * @param path  the resource path.
   */
  public void setAboutPage(String path) throws PortletException
  {
    setAboutPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used for about mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setAboutPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setAboutPage requires a ManagedRenderer object");
    }

    putEntry(2, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for about mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for about mode.
   */
  public ManagedRenderer getAboutPage(String contentType)
  {
    return getEntry(2,
      contentType);
  }

  /**
   * Set the resource path to be shown for help mode.
   *
   * @param path  the resource path.
   */
  public void setHelpPage(String path) throws PortletException
  {
    setHelpPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used for help mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setHelpPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setHelpPage requires a ManagedRenderer object");
    }

    putEntry(4, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for help mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for help mode.
   */
  public ManagedRenderer getHelpPage(String contentType)
  {
    return getEntry(4,
      contentType);
  }

  /**
   * Set the resource path to be shown for link mode.
   *
   * @param path  the resource path.
   */
  public void setLinkPage(String path) throws PortletException
  {
    setLinkPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used for link mode.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setLinkPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setLinkPage requires a ManagedRenderer object");
    }

    putEntry(8, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for link mode.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for link mode.
   */
  public ManagedRenderer getLinkPage(String contentType)
  {
    return getEntry(8,
      contentType);
  }

  /**
   * Set the resource path to be shown when there's no <TT>ManagedRenderer</TT>
   * set for the current mode.
   *
   * @param path  the resource path.
   */
  public void setDefaultPage(String path) throws PortletException
  {
    setDefaultPage(new ResourceRenderer(this, path));
  }

  /**
   * Set the viewer used when none of the other page elements are set.
   * If the other page elements are set, they override the default page.
   * You do not need to use ResourceRenderer if you use this method.
   *
   * @param page  the <CODE>ManagedRenderer</CODE> object
   */
  public void setDefaultPage(Object page) throws PortletException
  {
    if (!(page instanceof ManagedRenderer)) {
      throw new PortletException("setDefaultPage requires a ManagedRenderer object");
    }

    putEntry(DEFAULT_PAGE_INDEX, (ManagedRenderer) page);
  }

  /**
   * Get the viewer used for a default page entry.
   *
   * @param contentType the content type of the viewer.
   * @return the viewer used for a default page.
   */
  public ManagedRenderer getDefaultPage(String contentType)
  {
    return getEntry(DEFAULT_PAGE_INDEX, contentType);
  }

  /**
   * Add an allowed path pattern.
   * Only those resource path values matching one of the allowed path
   * patterns are allowed.
   * <P>
   * The path pattern may be either one with a single asterisk, such
   * as <TT>/gif/* </code>, which means all paths in the gif directory,
   * or one with a wild card extension
   * such as <TT>*.gif<code>, which means all paths ending with ".gif".
   * <P>
   * If a call to <code>addAllowedPath</code> is not performed, a default
   * set of patterns is allowed. These default patterns are:
   * <UL>
   * <LI><TT>/htdocs/*</TT>
   * <LI><TT>/[^/]*</TT>
   * </UL>
   *
   * @param path  the path pattern.
   * @throws PortletException When am invalid path patter is specified
   */
  public void addAllowedPath(String path) throws PortletException
  {
    String pattern = null;
    // Only two pattern shapes are accepted. In "*.ext" the leading "*." is rewritten so any prefix
    // may precede the extension. The rest of the string is compiled as a regular expression as
    // written.
    if (path.startsWith("*.")) {
      pattern = path.replaceFirst("\\*\\.", ".*\\.");
    } else if (path.matches("/.*/\\*")) {
      // Convert "/foo/*" into a regex pattern "/foo/.*",
      // whose length is one character less than the actual string passed
      pattern = path.substring(0, path.length() - 1) + ".*";
    } else {
      String message = "Invalid path pattern in provider definition file";
      PortletException pe = new PortletException(message);
      LogManager.throwing(message + ": " + path, pe);
      throw pe;
    }

    // Patterns are matched against the whole resource path, not a prefix of it.
    mAllowedPaths.add(Pattern.compile(pattern));
  }

  // ----------------------------------------------------------------------
  // ADDITIONAL METHODS
  // ----------------------------------------------------------------------
  /**
   * Get the <CODE>ManagedRenderer</CODE> that will be used in response to
   * this request.
   * This method checks the request embedded in <TT>request</TT> for
   * a resource path. If a resource path is found and allowed, we return
   * a <CODE>ResourceRenderer</CODE> for that resource.
   * <P>
   * If no resource path is found, we use the request's mode and
   * look for a matching <CODE>ManagedRenderer</CODE>.
   *
   * @param request  the current request.
   */
  public ManagedRenderer getManagedRenderer(PortletRenderRequest request)
    throws PortletException
  {
    // A resource path from the request parameter takes precedence over the mode. The mode-based
    // pages are used only when no path is given.
    String resourcePath = getPageParameterValue(request);
    if (resourcePath != null) {
      // If a resource path was requested, make sure it's allowed
      if (!mAllowedPaths.isEmpty()) {
        boolean pathAllowed = false;
        Iterator i = mAllowedPaths.iterator();
        // A path with a ".." segment never enters the loop, so pathAllowed stays false and the
        // request is rejected whatever the patterns say. Otherwise the patterns are tried in order
        // and the first full match allows the path. The whole check runs only when the list is
        // non-empty; postInitialize fills it with defaults if nothing was added.
        while (!hasParentSegment(resourcePath) && i.hasNext() && !pathAllowed) {
          Pattern pattern = (Pattern) i.next();
          if (pattern.matcher(resourcePath).matches()) {
            pathAllowed = true;
          }
        }

        if (!pathAllowed) {
          SimpleStringBuffer ssb = new SimpleStringBuffer(50);
          ssb.append("Invalid resource path: ");
          ssb.append(resourcePath);
          PortletException pe = new PortletException(ssb.toString());
          LogManager.throwing(ssb.toString(), pe);
          throw pe;
        }
      }

      // Return a ResourceRenderer for the requested path
      ResourceRenderer mr = new ResourceRenderer(this, resourcePath);
      // The content type is taken from the client's preference and is not checked against the
      // accept types or any configured page.
      mr.setContentType(request.getPreferredContentType());
      return mr;
    }

    // No resource path found. Just look for an appropriate ManagedRenderer.
    String[] contentTypes = request.getAcceptContentTypes();
    // A request that gives no accept types is treated as accepting only "text/html".
    if (contentTypes == null) {
      contentTypes = DEFAULT_TYPES;
    }
    return getManagedRenderer(request.getMode(), contentTypes);
  }

  /**
   * Validate this RenderManager.
   */
  public void validate(String context, ValidationError error)
  {
    String childContext = ValidationError.newContext(context,
      "RenderManager", null);
    SimpleStringBuffer ssb = new SimpleStringBuffer(100);

    // For each supported content type, make sure we have a renderer for show
    String[] contentTypes = mPortletDefinition.getAcceptContentTypes();
    // One array is reused for every type, because only one type is checked at a time.
    String[] oneType = new String[1];
    for (int i = 0; i < contentTypes.length; i++) {
      oneType[0] = contentTypes[i];
      try {
        // Show mode falls back only to the default page, so each accepted content type needs
        // either a show page or a default page.
        getManagedRenderer(1, oneType);
      } catch (PortletException ex) {
        ssb.setLength(0);
        ssb.append("No ManagedRenderer or default ManagedRenderer");
        ssb.append(" for show mode with content type ").append(oneType[0]);
        error.addError(childContext, ssb.toString(), null);
      }
    }

    // Validate any ManagedRenderers in mManagedRendererVectors
    ManagedRenderer currRenderer;
    Vector currVector;
    String currentMode;
    for (int i = 0; i < 9; i++) {
      currVector = mManagedRendererVectors[i];

      if (currVector != null) {
        // Index 0 holds the default page and has no mode name. Higher indexes are named by mode.
        currentMode = "default";
        for (Enumeration e = currVector.elements(); e.hasMoreElements();) {
          currRenderer = (ManagedRenderer) e.nextElement();

          // Only renderers that implement Validateable are checked. Their context reads like
          // "<context> edit(text/html)".
          if (currRenderer instanceof Validateable) {
            ssb.setLength(0);
            ssb.append(childContext).append(' ');
            if (i > 0) {
              currentMode = PortletRendererUtil.getModeName(i);
            }
            ssb.append(currentMode);
            ssb.append('(').append(currRenderer.getContentType());
            ssb.append(')');

            ((Validateable) currRenderer).validate(ssb.toString(), error);
          }
        }
      } // end  if (currVector != null)
    }  // end for loop

  }

  // ---------------------------------------------------------------------
  // PROTECTED METHODS
  // ---------------------------------------------------------------------
  /**
   * Renders the portlet header using the portlet definition's container
   * renderer, or a <CODE>DefaultContainerRenderer</CODE> if none is set.
   *
   * @throws PortletException
   * @throws AccessControlException
   * @throws IOException
   */
  protected void renderPortletHeader(PortletRenderRequest request)
    throws PortletException, AccessControlException, IOException
  {
    LogManager.debug("Entering RenderManager.renderPortletHeader");

    // The header and footer get the same settings: the title, the customize flag, the fixed form
    // name "custform" and the action parameter name.
    HashMap properties = new HashMap(10);

    properties.put("_portletTitle",
                   PortletRendererUtil.getTitle(request));
    properties.put("_renderCustomize",
                   new Boolean(getRenderCustomize()));
    properties
      .put("_editFormName", "custform");
    properties.put("_actionParamName",
                   getActionParameterName(request));
    // The container renderer comes from the request's portlet definition. A new
    // DefaultContainerRenderer is built on every call when the definition has none.
    PortletContainerRenderer renderer = request.getPortletInstance()
                               .getPortletDefinition()
                               .getContainerRenderer();
    if (renderer == null) {
      renderer = new DefaultContainerRenderer();
    }
    
    renderer.renderPortletHeader(request,
                   properties);

    LogManager.debug("Leaving RenderManager.renderPortletHeader");
  }
  
  /**
   * Renders the portlet footer using the portlet definition's container
   * renderer, or a <CODE>DefaultContainerRenderer</CODE> if none is set.
   *
   * @throws PortletException
   * @throws AccessControlException
   * @throws IOException
   */
  protected void renderPortletFooter(PortletRenderRequest request)
  throws PortletException, AccessControlException, IOException
  {
    LogManager.debug("Entering RenderManager.renderPortletFooter");

    HashMap properties = new HashMap(10);

    properties.put("_portletTitle",
                   PortletRendererUtil.getTitle(request));
    properties.put("_renderCustomize",
                   new Boolean(getRenderCustomize()));
    properties
      .put("_editFormName", "custform");
    properties.put("_actionParamName",
                   getActionParameterName(request));
    PortletContainerRenderer renderer = request.getPortletInstance()
                               .getPortletDefinition()
                               .getContainerRenderer();
    if (renderer == null) {
      renderer = new DefaultContainerRenderer();
    }
    
    renderer.renderPortletFooter(request,
                   properties);

    LogManager.debug("Leaving RenderManager.renderPortletFooter");
  }


  /**
   * If the autoInvalidate flag is set, invalidation caching is enabled
   * and the action is OK or APPLY, sends a cache invalidation request
   * for the portlet.
   *
   * @param request  the current request.
   * @param action  the command name.
   * @throws InvalidationException
   */
  protected void autoInvalidate(PortletRenderRequest request, 
                              String action) 
                              throws InvalidationException
  {
    boolean isAutoInvalidate = getAutoInvalidate();

    // A null action never reaches the invalidation code, even with the flag set.
    if (isAutoInvalidate && action != null) {
      LogManager.debug("Entering RenderManager.autoInvalidate");

      if (!request.getProviderInstance().getProviderContext().isInvalidationCachingEnabled()) {
        LogManager.debug("Invalidation caching not enabled");
        LogManager.debug("Leaving RenderManager.autoInvalidate");
        return;
      }

      // Only OK and APPLY, in any case, trigger invalidation. Other actions and disabled
      // invalidation caching return without sending anything.
      if (!(action.equalsIgnoreCase("OK")
            || action.equalsIgnoreCase("APPLY"))) {
        LogManager.debug("Not a submit action");
        LogManager.debug("Leaving RenderManager.autoInvalidate");
        return;
      }

      ServletInvalidationContext ic;
      
      ic = ServletInvalidationContextFactory.getServletInvalidationContext();
      // The provider context is set to an empty string, and the servlet path comes from the
      // request attribute the provider stored for the original path.
      ic.setProviderContext("");
      ic.setProviderServletPath((String) request.getAttribute("oracle.portal.provider.v2.OriginalProviderPath"));
      ic.setURLCharSet(request.getURLCharSet());
      ic.setPortletReference(request.getPortletReference());
      LogManager.debug("Sending invalidation request");
      ic.invalidate();

      LogManager.debug("Leaving RenderManager.autoInvalidate");
    }
  }

  /**
   * This method implements the re-direct behavior specific
   * to Edit actions in the event that the 'autoRedirect' flag
   * has been set to true.  Do nothing if this flag has not been set to true.
   * 
   * @param action  the actionParameter value.
   */
  protected void handleEditAction(PortletRenderRequest request,
                                  String action) throws IOException
  { 
    if (getAutoRedirect()) {
      LogManager.debug("RenderManager.handleEditAction - auto-redirecting");
      RenderContext rc = request.getRenderContext();
        
      // OK goes to the back URL and APPLY to the page URL, both case-insensitive. Any other action
      // leaves the response as rendered.
      if (action.equalsIgnoreCase("OK")) {
        LogManager.debug("RenderManager.handleEditAction:  re-directing to BackURL");
        HttpPortletRendererUtil.sendRedirect(request, rc.getBackURL());
      } else if (action.equalsIgnoreCase("APPLY")) {
        LogManager.debug("RenderManager.handleEditAction:  re-directing to pageURL");
        HttpPortletRendererUtil.sendRedirect(request, rc.getPageURL());
      }
    }
  }
  
  /**
   * Get the mode-specific resource path. <BR>
   *
   * @param request  the current request.
   * @return  the resource path.
   */
  protected String getPageParameterValue(PortletRenderRequest request)
  {
    String result = null;
    String pageParamName = getPageParameterName();
    if (pageParamName != null) {
      // The parameter qualified with the portlet's reference is preferred; the plain one is the
      // fallback. This returns null when no page parameter name is configured.
      result = request.getQualifiedParameter(pageParamName);
      if (result == null) {
        result = request.getParameter(pageParamName);
      }
    }

    return result;
  }

  // ----------------------------------------------------------------------
  // PRIVATE METHODS
  // ----------------------------------------------------------------------
  private String getActionParameterName(PortletRenderRequest request)
  {
    // The action parameter name belongs to the portlet instance, not to this manager.
    return request.getPortletInstance().getActionParameterName();
  }

  private static boolean hasParentSegment(String path)
  {
    // Both '/' and '\' count as separators, and each segment is trimmed, so " .. " also counts.
    // For example, "/htdocs/../x" splits into "", "htdocs", "..", "x" and returns true, while
    // "/htdocs/a..b" returns false because ".." is not a whole segment.
    String[] segments = path.split("[/\\\\]");
    for (int i = 0; i < segments.length; i++) {
      if (segments[i].trim().equals("..")) {
        return true;
      }
    }
    return false;
  }

  private void putEntry(int mode, ManagedRenderer managedRenderer)
  {
    // Modes outside 0..8 are dropped silently, with no error.
    if ( (mode >= 0) &&
            (mode <= 8)) {
      Vector currVector = mManagedRendererVectors[mode];
      if (currVector == null) {
        currVector = new Vector();
        mManagedRendererVectors[mode] = currVector;
      }
      // Renderers are appended, never replaced. getEntry returns the first one whose content type
      // matches, so a second page set for the same mode and content type is never chosen.
      currVector.addElement(managedRenderer);
    }
  }

  private ManagedRenderer getEntry(int mode, String contentType)
  {
    if ( (mode >= 0) &&
       (mode <= 8)) {
      Vector currVector = mManagedRendererVectors[mode];
      if (currVector != null) {
        for (Enumeration e = currVector.elements(); e.hasMoreElements(); ) {
          ManagedRenderer currMR = (ManagedRenderer) e.nextElement();
          // Content types are compared exactly, with case-sensitive equality.
          if (currMR.getContentType().equals(contentType)) {
            return currMR;
          }
        }
      }
    }

    // No match was found
    return null;
  }

  /**
   * This method gets the XML tag name for the datamember that corresponds
   * to the input <CODE>mode</CODE>. This is used in constructing exceptions.
   * 
   * @param mode an integer representing the mode.
   * @return the tag name to be included in exception text if a
   * ManagedRenderer is not found for that mode.
   */
  private String getTagNameForMode(int mode) throws PortletException
  {
    String modeName = null;
    try {
      modeName = PortletRendererUtil.getModeName(mode);
    }
    catch (IllegalArgumentException iae) {
      // An unknown mode surfaces as a PortletException, so callers handle a single exception type.
      throw new PortletException(iae);
    }
    
    // StringTokenizer skips empty tokens, so charAt(0) always has a character. For example, a mode
    // name "SHOW_DETAILS" becomes "showDetailsPage", which matches the setShowDetailsPage
    // property.
    StringTokenizer st = new StringTokenizer(modeName.toLowerCase(), "_");
    SimpleStringBuffer ssb = new SimpleStringBuffer();
    if (st.hasMoreTokens()) {
      ssb.append(st.nextToken());
    }
    
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      ssb.append(Character.toUpperCase(token.charAt(0)));
      ssb.append(token.substring(1));
    }
    ssb.append("Page");
    
    return ssb.toString();
  }
  

  /**
   * Get a <CODE>ManagedRenderer</CODE> for the specified content type.
   * We look for a <CODE>ManagedRenderer</CODE> for the given mode, falling
   * back between edit and edit defaults and from show details to show. If
   * we don't find one, we try the default entry instead.
   */
  private ManagedRenderer getManagedRenderer(int mode, String[] contentTypes)
    throws PortletException
  {
    // Look for a ManagedRenderer with one of the desired types
    ManagedRenderer result = null;
    // Content types are tried in the client's order, and for each one the mode is tried before its
    // fallback. An earlier type reached through a fallback therefore wins over a later type with
    // an exact mode match. For example, with accept types {"text/xml", "text/html"} in edit mode,
    // an edit defaults page for text/xml is chosen over an edit page for text/html.
    for (int i = 0; i < contentTypes.length && result == null; i++) {
      result = getEntry(mode, contentTypes[i]);
      
      if (result == null) {
        // The fallbacks are: edit (3) and edit defaults (5) stand in for each other, and show
        // details (6) falls back to show (1). Show does not fall back to show details. About,
        // help, preview and link have no fallback.
        switch (mode) {
          case 3:
            result = getEntry(5, contentTypes[i]);
            break;
          case 5:
            result = getEntry(3, contentTypes[i]);
            break;
          case 6:
            result = getEntry(1, contentTypes[i]);
            break;
          case 2:
          case 4:
          case 8:
          default:
            break;
        }
      }
    }

    // If we didn't find it, try the default
    if (result == null) {
      // The default page is consulted only after every content type has failed for the mode and
      // its fallback.
      for (int i = 0; i < contentTypes.length && result == null; i++) {
        result = getEntry(DEFAULT_PAGE_INDEX, contentTypes[i]);
      }
    }

    // If we still didn't find it, throw an exception 
    if (result == null) {
      // An empty contentTypes array reaches this point directly. If the mode-name lookup rejects
      // the mode, its PortletException is thrown instead of the configuration message.
      String modeSuffix = getTagNameForMode(mode);
      StringBuffer message = new StringBuffer("Renderer improperly configured. It's missing a ");
      message.append(modeSuffix);
      message.append(" for type ");
      throw new PortletException(message.append(Arrays.toString(contentTypes)).toString());      
    }

    return result;
  }
}
