/*
 * Static helpers that portlet code calls while rendering. The render methods put the caller's
 * options into a map under underscore-prefixed keys and pass it to the container renderer of the
 * request's portlet definition. They rethrow renderer failures as IOException, keeping only the
 * message. The link and form methods delegate to UrlUtils, and the edit-data and title methods
 * call the request's portlet instance with its user, locale and render context. The rest map
 * render-mode numbers to names, write a fixed HTML table for error messages, and build
 * per-instance parameter names.
 */
package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.personalize.PortletReference;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.url.UrlUtils;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.v2.ContainerException;
import oracle.webdb.utils.SimpleStringBuffer;

/**
  *  A utility class that provides various utility methods/constants to be used 
  *  by portlet developers.
  */
public class PortletRendererUtil
 {

  /**
    * Link types.
    */
  public static final int PAGE_LINK     = 0;
  /**
   * DESIGN_LINK is the link type that constructDetailLink and constructHelpLink pass to
   * UrlUtils.constructLink.
   */
  public static final int DESIGN_LINK   = 1;
  public static final int REQUEST_LINK  = 2;
  public static final int LOGIN_LINK    = 3;
  public static final int BACK_LINK     = 4;
  public static final int EVENT_LINK    = 5;

  private static final String CUSTOMIZE_FORM_NAME = "custform";

  /**
   * Portal provider base prefix
   */
  public static final String PORTLET_PARAMETER_PREFIX = "_piref";


  /**
   * One shared fallback instance for every call and thread, used only when the definition's
   * renderer is not a DefaultContainerRenderer. The information-form and titlebar calls are only
   * available on that class.
   */
  private static DefaultContainerRenderer sContainerRenderer =
    new DefaultContainerRenderer();

   /**
    * Sends _renderCustomize as true, plus the title, action parameter name and help URL when they
    * are non-null, to the renderer's renderEditHeader. A null argument leaves its key out of the
    * map rather than mapping it to null.
    */
   public static void renderCustomizeFormHeader(PortletRenderRequest req,
                                               Writer writer,
                                               String title,
                                               String actionParamName,
                                               String borderProps1,
                                               String helpFileURL) throws IOException
   {
      // A null writer falls back to the request's own writer, so callers may pass null to write
      // straight to the response.
      PrintWriter pw = getPrintWriter( req, writer );
      Map containerParams = new HashMap( 10 );
      containerParams.put( "_renderCustomize", new Boolean(true));
      if( null != title )
        containerParams.put( "_portletTitle", title );
      if( null != actionParamName )
        containerParams.put( "_actionParamName", actionParamName );
      if( null != helpFileURL )
        containerParams.put( "_helpURL", helpFileURL );

      // A PortletException from the renderer is printed and rethrown as an IOException that
      // carries only its message, not the cause.
      try {
        getContainerRenderer(req).renderEditHeader( req, pw, containerParams);
                                                  
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }

   /**
    * Closes what renderCustomizeFormHeader opened, and it too sets _renderCustomize to true. The
    * title is not supplied by the caller but looked up from the request mode.
    */
   public static void renderCustomizeFormFooter(PortletRenderRequest req, Writer writer)
                      throws IOException
   {
      PrintWriter pw = getPrintWriter( req, writer );
      // For example, mode 3 or 5 gives the bundle's CustomizeLabel text. A missing bundle key
      // raises MissingResourceException, which is not caught here.
      String title = getModeTitle(req);
      Map containerParams = new HashMap( 10 );
      if( null != title )
         containerParams.put( "_portletTitle", title );
      containerParams.put("_renderCustomize", new Boolean(true));
      
      try {
        getContainerRenderer(req).renderEditFooter( req, pw, containerParams);
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }

   /**
    * Like the customize header, but it passes the edit form name as _editFormName and never sets
    * _renderCustomize.
    */
   public static void renderInformationFormHeader(PortletRenderRequest req,
                                               Writer writer,
                                               String editFormName,
                                               String title,
                                               String actionParamName,
                                               String helpFileURL) throws IOException
   {
      PrintWriter pw = getPrintWriter( req, writer );
      Map containerParams = new HashMap( 10 );
      if( null != title )
        containerParams.put( "_portletTitle", title );
      if( null != editFormName )
        containerParams.put( "_editFormName", editFormName );
      if( null != actionParamName )
        containerParams.put( "_actionParamName", actionParamName );
      if( null != helpFileURL )
        containerParams.put( "_helpURL", helpFileURL );

      try {
        // Checks the definition's renderer first. If it is not a DefaultContainerRenderer, the
        // shared sContainerRenderer draws the form instead, so a custom renderer does not handle
        // information forms.
        PortletContainerRenderer renderer = getContainerRenderer(req);
        if( renderer instanceof DefaultContainerRenderer )
          ((DefaultContainerRenderer)renderer).renderInformationFormHeader(req, pw, containerParams);
        else
          sContainerRenderer.renderInformationFormHeader(req, pw, containerParams);
         
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }

   public static void renderInformationFormFooter(PortletRenderRequest req, Writer writer)
                      throws IOException
   {
      PrintWriter pw = getPrintWriter( req, writer );
      // Passed empty; the footer needs no options.
      Map containerParams = new HashMap( 10 );
      
      try {
        PortletContainerRenderer renderer = getContainerRenderer(req);
        if( renderer instanceof DefaultContainerRenderer )
          ((DefaultContainerRenderer)renderer).renderInformationFormFooter(req, pw, containerParams);
        else
          sContainerRenderer.renderInformationFormFooter(req, pw, containerParams);
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }
   /**
    * Passes 1 as the width.
    */
   public static void renderPortletHeader(PortletRenderRequest req,
                                               Writer writer,
                                               String title) throws IOException
   {
     PortletRendererUtil.renderPortletHeader(req, writer, title, 1);
   }
   /**
    * The width is stored under _renderMode as an Integer. The writer is passed inside the map
    * under _printWriter rather than as an argument.
    */
   public static void renderPortletHeader(PortletRenderRequest req,
                                               Writer writer,
                                               String title,
                                               int portletWidth) throws IOException
   {
      Map containerParams = new HashMap( 10 );
      // Unlike the methods that take a PrintWriter directly, a null writer here adds no
      // _printWriter key and does not fall back to the request's writer.
      if( null != writer )
        containerParams.put( "_printWriter", getPrintWriter( writer ) );

      if( null != title )
        containerParams.put( "_portletTitle", title );
      containerParams.put( "_renderMode", new Integer( portletWidth ) );

      try {
        getContainerRenderer(req).renderPortletHeader( req, containerParams );
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }
   public static void renderPortletFooter(PortletRenderRequest req, Writer writer)
                      throws IOException
   {
      Map containerParams = new HashMap( 10 );
      if( null != writer )
        containerParams.put( "_printWriter", getPrintWriter( writer ) );
      try {
        getContainerRenderer(req).renderPortletFooter( req, containerParams );
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }
   /**
    * Sets only the _renderCustomize flag; no writer is placed in the map.
    */
   public static void renderPortletFooter(PortletRenderRequest req, boolean renderCustomize)
                      throws AccessControlException, IOException
   {
      Map containerParams = new HashMap( 10 );
      containerParams.put( "_renderCustomize", new Boolean(renderCustomize));
      try {
        getContainerRenderer(req).renderPortletFooter( req, containerParams );
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }
   /**
    * Sets the _renderCustomize flag and, if non-null, the action parameter name; no writer or
    * title goes into the map.
    */
   public static void renderPortletHeader(PortletRenderRequest req, 
                                          boolean renderCustomize, 
                                          String actionParamName) 
                      throws AccessControlException, IOException
   {
      Map containerParams = new HashMap( 10 );
      containerParams.put( "_renderCustomize", new Boolean( renderCustomize) );
      if( null != actionParamName )
        containerParams.put( "_actionParamName", actionParamName );
      try {
        getContainerRenderer(req).renderPortletHeader( req, containerParams );
      } catch( PortletException e ) {
        e.printStackTrace();
        throw new IOException( e.getMessage() );
      }
   }
   
  public static void renderPortletTitlebar( PortletRenderRequest renderRequest,
                     								    Writer writer,
                                            String titlebarTitle)
                                            throws IOException
  {
     // Passes 1 as the width.
     PortletRendererUtil.renderPortletTitlebar(renderRequest, writer, titlebarTitle, 1);
  }
  public static void renderPortletTitlebar( PortletRenderRequest renderRequest,
								                                  Writer writer,
                                                  String titlebarTitle,
                                                  int portletWidth)
                     throws IOException
{
		// Runs outside the try block, so an IOException from the request's writer reaches the
		// caller directly.
		PrintWriter pw = getPrintWriter( renderRequest, writer );
		Map containerParams = new HashMap( 10 );

		try {
            if( null != titlebarTitle )
              containerParams.put( "_portletTitle", titlebarTitle );
            // Uses the same fallback rule as the information forms: only a
            // DefaultContainerRenderer draws the titlebar itself, otherwise the shared instance
            // does.
            PortletContainerRenderer renderer = getContainerRenderer(renderRequest);
            if( renderer instanceof DefaultContainerRenderer )
              ( (DefaultContainerRenderer)renderer).renderPortletTitlebar(renderRequest, pw, containerParams);
            else
              sContainerRenderer.renderPortletTitlebar(renderRequest, pw, containerParams);
		} catch( ContainerException e ) {
            // A ContainerException is logged through LogManager.throwing rather than printed, then
            // turned into an IOException with the same message.
            LogManager.throwing("Throwing IOException for compatibility - original:", e);
			throw new IOException( e.getMessage() );
		}
}
   public static String parameterizeLink( PortletRenderRequest renderRequest,
                                          int linkType, String href)
            throws IllegalArgumentException
   {
     return UrlUtils.parameterizeLink(renderRequest, linkType, href);
   }

  /**
   * Creates a link from the given parameters string and relative URL.
   */
  public static String parameterizeLink( String parms, String relativeURL)
  {
    return UrlUtils.parameterizeLink(parms, relativeURL);
  }

  public static String absoluteLink( PortletRenderRequest renderRequest,
                                     String relativeURL)
  {
    return UrlUtils.absoluteLink(renderRequest, relativeURL);
  }
   
  public static String htmlFormActionLink( String relativeURL )
  {
    return UrlUtils.htmlFormActionLink(relativeURL);
  }
  
  public static String htmlFormActionLink( PortletRenderRequest renderRequest,
                                           int linkType ) throws IllegalArgumentException
  {
    return UrlUtils.htmlFormActionLink(renderRequest, linkType);
  }
  
  public static String htmlFormHiddenFields( PortletRenderRequest renderRequest,
                                             int linkType ) throws IllegalArgumentException
  {
    return UrlUtils.htmlFormHiddenFields(renderRequest, linkType);
  }
  
  public static String htmlFormHiddenFields( String relativeURL )
  {
    return UrlUtils.htmlFormHiddenFields(relativeURL);
  }

//--- URL rewriting functions

  public static String constructDetailLink( PortletRenderRequest request, NameValue[] queryString,
                                             boolean encode, boolean absolute )
    throws PortletException
  { 
    try {

     // Two slots beyond the caller's pairs hold the mode and title. For example, 3 query pairs
     // give an array of 5: indices 0 to 2 are copied, index 3 is _mode and index 4 is _title. A
     // null queryString throws NullPointerException, which the catch below wraps.
     NameValue[] list = new NameValue[queryString.length + 2 ];
      int i = 0;
      for( i=0; i<queryString.length; i++ ) {
        list[i] = queryString[i];
      }

      // Mode 6 is the value getModeName maps to "details". The post-increment moves i to the last
      // slot for the title.
      list[i++] = new NameValue( "_mode", Integer.toString(6) );
      list[i] = new NameValue( "_title", getTitle( request ) );

      return UrlUtils.constructLink( request, DESIGN_LINK, list, encode, absolute );
    } catch ( Exception e ){
      throw new PortletException(e);
     }
  }

  /**
   * Same construction as constructDetailLink, but with mode 4, which getModeName maps to "help".
   */
  public static String constructHelpLink( PortletRenderRequest request, NameValue[] queryString,
                                         boolean encode, boolean absolute )
    throws PortletException
  {
    try {
      int i = 0;
      NameValue[] list = new NameValue[queryString.length + 2 ];
      for( ; i<queryString.length; i++ ) {
        list[i] = queryString[i];
      }

      list[i++] = new NameValue( "_mode", Integer.toString(4) );
      list[i] = new NameValue( "_title", getTitle( request ) );
  
      return UrlUtils.constructLink( request, DESIGN_LINK, list, encode, absolute );
    } catch ( Exception e ){
    throw new PortletException(e);
     }
   }


  /**
   * Takes the link type as a string value rather than one of the int constants above.
   */
  public static String constructLink( PortletRenderRequest request,
                                      String linkTypeVal,
                                      NameValue[] queryString,
                                      boolean encode,
                                      boolean absolute )
    throws IllegalArgumentException, IOException
  {
    return UrlUtils.constructLink(request, linkTypeVal, queryString, encode, absolute);
  }

  /**
   * Maps render-mode numbers 1 to 8 to lower-case names. Any other value, such as 0 or 9, falls
   * out of the switch and throws IllegalArgumentException.
   */
  public static String getModeName(int modeVal)
    throws IllegalArgumentException
  {
    switch( modeVal ) {
      case 1:
        return "show";

      case 2:
        return "about";

      case 3:
        return "edit";

      case 4:
        return "help";

      case 5:
        return "edit_defaults";

      case 6:
        return "details";

      case 7:
        return "preview";

      case 8:
        return "link";
    }
    throw new IllegalArgumentException("Invalid render mode parameter");
  }

  /**
   * Inverse of getModeName, ignoring case, so "EDIT" and "edit" both give 3. An unknown name
   * throws IllegalArgumentException, and a null name throws NullPointerException from the first
   * equalsIgnoreCase call.
   */
  public static int getModeValue(String name)
       throws IllegalArgumentException
  {
    if( name.equalsIgnoreCase( "show" ) )
      return 1;

    if( name.equalsIgnoreCase( "about" ) )
      return 2;

    if( name.equalsIgnoreCase( "edit" ) )
      return 3;

    if( name.equalsIgnoreCase( "help" ) )
      return 4;

    if( name.equalsIgnoreCase( "edit_defaults" ) )
      return 5;

    if( name.equalsIgnoreCase( "details" ) )
      return 6;

    if( name.equalsIgnoreCase( "preview" ) )
      return 7;

    if( name.equalsIgnoreCase( "link" ) )
      return 8;

    throw new IllegalArgumentException(name + " isn't a valid render mode name.");
  }

  /**
   * Returns the previously saved edit data for this portlet.
   */

  public static Object getEditData( PortletRenderRequest request )
    throws PortletNotFoundException, IOException, AccessControlException {
      // Saved data is looked up per user, locale and render context, so a different locale may
      // return different data.
      return request.getPortletInstance().getEditData( request.getUser(), 
                                                       request.getLocale(), 
                                                       request.getRenderContext() );
  }

  /**
   * Returns the default edit data for this portlet.
   */
  public static Object getEditDefaultData(PortletRenderRequest request)
       throws PortletNotFoundException, IOException,
              AccessControlException
  {
       // Unlike getEditData, no user is passed, so defaults depend only on locale and render
       // context.
       return request.getPortletInstance().getEditDefaultData( request.getLocale(), 
                                                               request.getRenderContext() );
  }

  /**
   * Renders an error message for the portlet.
   * It just chains to the three step process.
   */
  public static void renderError(PortletRenderRequest request, Writer writer, Locale locale, String errorMessage)
     throws IOException
  {
    // The order matters: the header opens the table, each line adds a row, and the footer closes
    // it. Calling renderErrorLine more than once between header and footer lists several messages
    // in one table.
    PortletRendererUtil.renderErrorHeader(request, writer);
    PortletRendererUtil.renderErrorLine(request, writer, locale, errorMessage);
    PortletRendererUtil.renderErrorFooter(request, writer);
  }

  /**
   * A utility method for rendering error messages.
   * This method starts rendering an error message in an HTML table
   */
  public static void renderErrorHeader(PortletRenderRequest request, Writer writer) throws IOException
  {
    PrintWriter pw = getPrintWriter(request, writer);
    pw.println("<BR>");
    // The table is centred at 60 percent of the available width, with no border or spacing.
    pw.println("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"60%\" ALIGN=\"CENTER\">");
  }

  /**
   * Render one line of error message in an HTML table.
   * Note that a header call must have been made previously. 
   * (and there's a footer call later)
   */
  public static void renderErrorLine(PortletRenderRequest request, Writer writer, 
                                     Locale locale, String errorMessage)
     throws IOException
  {
    // The locale parameter is not read; the "Error:" label is written as fixed text.
    PrintWriter pw = getPrintWriter(request, writer);
    pw.println("<TR>");
    pw.println("<TD ALIGN=\"RIGHT\">");
    pw.println("<FONT color=\"#FF0000\" face=\"arial,helvetica\">");
    pw.println("<B>");
    pw.println("Error:");
    pw.println("</B>");
    pw.println("&nbsp");
    pw.println("</FONT>");
    pw.println("</TD>");
    pw.println("<TD ALIGN=\"LEFT\">");
    pw.println("<FONT face=\"arial,helvetica\">");
    // The message is written as given, on its own line inside the second cell.
    pw.println(errorMessage);
    pw.println("</FONT>");
    pw.println("</TD>");
    pw.println("</TR>");
  }

  /**
   * Ends the rendering of an error message in an HTML table.
   */
  public static void renderErrorFooter(PortletRenderRequest request, Writer writer) throws IOException
  {
    // Closes the table opened by renderErrorHeader and adds a line break after it.
    PrintWriter pw = getPrintWriter(request, writer);
    pw.println("</TABLE>");
    pw.println("<BR>");
  }

  /**
   * Submits the given edit data through the portletInstance.
   */
  public static void submitEditData( PortletRenderRequest request, Object editData )
        throws IOException, AccessControlException
  {
    // Storage is keyed by the same user, locale and render context that getEditData reads with, so
    // data saved here is what that method returns for the same request.
    request.getPortletInstance().submitEditData( request.getUser(), 
                                                 request.getLocale(), 
                                                 request.getRenderContext(),
                                                 editData );
  }

  /**
   * Calls the getTitle function of the portletInstance.
   */
  public static String getTitle( PortletRenderRequest request )
        throws AccessControlException
  {
    // constructDetailLink and constructHelpLink use this as the _title value in their links.
    return request.getPortletInstance().getTitle( request.getUser(), 
                                                  request.getLocale(), 
                                                  request.getRenderContext() );
  }

  /**
   * Calls the getShortTitle function of the portletInstance.
   */
  public static String getShortTitle( PortletRenderRequest request )
        throws AccessControlException
  {
    return request.getPortletInstance().getShortTitle( request.getUser(), 
                                                  request.getLocale(), 
                                                  request.getRenderContext() );
  }

  /**
   * Picks the bundle key from the request mode. Modes 3 (edit) and 5 (edit_defaults) share
   * CustomizeLabel, 2 gives AboutLabel, 4 gives HelpLabel, and any other mode, such as 1 (show),
   * gives GeneralLabel.
   */
  public static String getModeTitle(PortletRenderRequest req)
   {
     ResourceBundle rb = req.getProviderResource();

     switch( req.getMode() )
     {
        case 5:
        case 3:
           return rb.getString( "CustomizeLabel" );

        case 2:
           return rb.getString( "AboutLabel" );

        case 4:
           return rb.getString( "HelpLabel" );

        default:
           return rb.getString( "GeneralLabel" );
     }
   }

  /**
   * A utility method that will encode a parameter which can later be
   * decoded again.
   * @param param The parameter to be encoded.
   * @return The encoded parameter.
   */
  public static String encodeParameter( String param, PortletRenderRequest renderRequest)
                      throws IOException {
    return UrlUtils.encodeParameter(param, renderRequest);
  }
  
  /**
   * Every render helper that takes a writer goes through here. A null writer means "use the
   * response writer", and request.getWriter may itself throw IOException.
   */
  private static PrintWriter getPrintWriter(PortletRenderRequest request, Writer writer) throws IOException
  {
    if (writer == null)
      return request.getWriter();

    return getPrintWriter(writer);
  }
  
  /**
   * A PrintWriter does not throw IOException, so write errors after wrapping only show through
   * checkError. A Writer that is not a PrintWriter gets a new wrapper on each call.
   */
  private static PrintWriter getPrintWriter(Writer writer)
  {
    // Make sure writer is of type PrintWriter
     if (writer instanceof PrintWriter)
        return (PrintWriter) writer;
      else
        return new PrintWriter(writer);
  }

  /**
   * The renderer belongs to the portlet definition, so every instance of the same portlet shares
   * it.
   */
  private static PortletContainerRenderer getContainerRenderer(PortletRenderRequest portletRequest)
  {
    Object provider = null;
    return portletRequest.getPortletInstance().
             getPortletDefinition().getContainerRenderer();
  }

  public static String emitHiddenField( String name, String value )
  {
    return UrlUtils.emitHiddenField(name, value);
  }

  private static boolean getUseOldStyleHeaders( PortletRenderRequest portletRequest )
  {
      return portletRequest.getProviderInstance().getUseOldStyleHeaders();
  }
  /**
   * Returns the request parameter name that the portlet instance reports for its edit form's
   * action.
   */
  public static String getEditFormParameter(PortletRenderRequest req)
  {
    return req.getPortletInstance().getActionParameterName();
  }
  /**
   * Scopes a parameter name to one portlet instance on the page. With page reference "12" and
   * parameter "q", the result is "_piref12.q".
   */
  public static String portletParameter(PortletRenderRequest req, String parameter)
  {
    try {
      // getPortletPageReference throws IllegalStateException when the reference is null or empty.
      // That exception is what switches to the fallback naming below.
      String prefId = req.getRenderContext().getPortletPageReference();
      int len = PORTLET_PARAMETER_PREFIX.length() + parameter.length() + 1;
      SimpleStringBuffer b = new SimpleStringBuffer( len );
      b.append( PORTLET_PARAMETER_PREFIX ).append( prefId ).append( "." ).append( parameter );
      return b.toString();
    } catch( IllegalStateException  e ) {
       // No page reference passed in request, so build the name
       // from the portlet reference instead
       PortletReference ref = req.getPortletReference();
       // The fallback name has no "_piref" prefix. It joins the provider id, portlet id, instance
       // name and parameter with dots, for example provider "p1", portlet "7", instance "a" and
       // parameter "q" give "p1.7.a.q".
       SimpleStringBuffer b = new SimpleStringBuffer( 100 );
       b.append(ref.getProviderId()).append(".").append(
              ref.getPortletId()).append(".").append(
              ref.getInstanceName()).append(".").append(parameter);
       return b.toString();
    }

  }


}
