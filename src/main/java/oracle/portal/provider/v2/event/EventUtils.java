package oracle.portal.provider.v2.event;

import java.net.URLEncoder;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.portal.provider.v2.url.UrlUtils;
import oracle.portal.utils.NameValue;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Builds event parameter names and event links: each event parameter is prefixed with "_event_",
 * and the event itself is flagged by a "_eventName_" parameter with an empty value.
 */
public class EventUtils {

  // system action events
  private static final String SYS_EVENT_PREFIX     = "_portal_";
  /**
   * eventImageLink compares event names against these two, so an event named "_portal_collapse" or
   * "_portal_delete" takes the portlet refresh path.
   */
  private static final String SYS_EVENT_COLLAPSE   = SYS_EVENT_PREFIX + "collapse";
  private static final String SYS_EVENT_REMOVE     = SYS_EVENT_PREFIX + "delete";

  private static final String EVENT_PARAMETER_PREFIX = "_event_";
  private static final String EVENT_NAME_PREFIX      = "_eventName_";
  
  /**
   * Build an event parameter name from a given event name
   *
   * @param   eventName  a <code>String</code> containing the base name of the event
   * 
   * @return   the name of the event parameter
   *
   */
  public static String eventParameter(String eventName) { 
    // For example, "Change" becomes "_event_Change".
    return (EVENT_PARAMETER_PREFIX + eventName);
  }
  
  /**
   * Builds the internal event name parameter used to indicate that a 
   * specific event was invoked.
   * 
   * @param   eventName  the event name 
   * 
   * @return  the event name parameter name 
   *
   */
  public static String eventName(String eventName) { 
    // For example, "DoFeedback" becomes "_eventName_DoFeedback".
    return (EVENT_NAME_PREFIX + eventName);
  }
  
  /**
   * Constructs a URL link for a named event, with the given parameters.
   * 
   * @param   request        the current portlet render request
   * @param   eventName      a <code>String</code> containing the name of the event
   * @param   parameters     any event parameters
   * @param   relative       if the link is to be relative
   * @param   enc            if the link should be Oracle Portal URL encoded.
   * 
   * 
   * @return  the URL link as a String
   * @throws  PortletException  if the link cannot be constructed
   *
   */
  public static String constructEventLink(PortletRenderRequest request,
                                          String eventName,
                                          NameValue[] parameters, 
                                          boolean relative, 
                                          boolean enc)
                                           throws PortletException { 
    try {   
      int i;
      NameValue[] args;

      // With no parameters, the link carries only the event name entry.
      if (parameters == null) {
        args = new NameValue[1];
        args[0] = new NameValue(eventName(eventName), "");
      } else {
        // One extra slot at the end holds the event name entry.
        args = new NameValue[parameters.length + 1];
  
        for (i=0; i<parameters.length; i++) {
          String parameterName = parameters[i].getName();
          String parameterValue = parameters[i].getValue();
          
          // A parameter with a null name is skipped, and its slot in args stays null.
          if (parameterName != null) {
            args[i] = new NameValue(eventParameter(parameterName), parameterValue);
          }
        }
        // After the loop i equals parameters.length, so the event name always goes last; with 2
        // parameters args has 3 entries and the name is at index 2.
        args[i] =  new NameValue(eventName(eventName), "");
      }
      
      // 5 selects an event link
      return UrlUtils.constructLink(request, UrlUtils.EVENT_LINK, args, relative, enc);
    } catch (Exception ex) {
      // Any exception, such as one from a null entry in parameters, is rethrown as
      // PortletException.
      throw new PortletException(ex);
    }
  }
  
  /**
   * Builds the same arguments as constructEventLink, for use by eventImageLink; both must stay in
   * step.
   */
  private static NameValue[] buildEventParameters(PortletRenderRequest request,
                                                                        String eventName,
                                                                        NameValue[] parameters) 
                                                                         throws PortletException { 
    try {                                       
      int i;
      NameValue[] args;

      if (parameters == null) {
        args = new NameValue[1];
        args[0] = new NameValue(eventName(eventName), "");
      } else {
        args = new NameValue[parameters.length + 1];
  
        for (i=0; i<parameters.length; i++) {
          String parameterName = parameters[i].getName();
          String parameterValue = parameters[i].getValue();
          
          if (parameterName != null) {
            args[i] = new NameValue(eventParameter(parameterName), parameterValue);
          }
        }
        args[i] =  new NameValue(eventName(eventName), "");
      }
      
      return args;
    } catch (Exception ex) {
      throw new PortletException(ex);
    }
  }

  /**
   * Constructs a URL for a named event with the given parameters.
   * The returned URL references an image which is built based on the
   * supplied parameters. The URL, when invoked, will generate a submit 
   * of the event name.
   * The URL is formed in such a way that the submit will result in a 
   * redirect to the Oracle Portal servlet with the necessary parameters.
   * An alternate text value for the image is set to the empty string.
   * <p>
   * The returned value is a String formatted so that it can be used where any
   * other HTML anchor tag would be used:
   * <blockquote>
   * <code>&lt;A HREF=&quot;</code><i>link</i><code>&quot;&gt;</code>
   * <i>alternate text</i>
   * <code>&lt;/A&gt;</code>
   * </blockquote>
   * <p>
   * An example of this is the following code:
   * <p><blockquote><pre>
   * // In the Portlet render() method
   * ...
   *   String myImageSrc = <i>portlet_provider</i> + "/images/feedback.gif";
   *   NameValue[] params = 
   *            new NameValue[] { 
   *               new NameValue("Change", ""),
   *               new NameValue("TextMessage", feedbackMessage),
   *            };
   *   String feedbackLink = EventUtils.eventImageLink(request, 
   *                                                   myImageSrc, 
   *                                                   "DoFeedback",
   *                                                   params, false, true);
   *   // invoke the PDK writer supplied during Portlet initialization, to 
   *   // write the link to the Portlet output.
   *   context.write(feedbackLink);
   * ...
   * </pre></blockquote><p>
   * 
   * @param   request        the current portlet render request
   * @param   imageSrc       a <code>String</code> containing the URL path of the image
   * @param   eventName      a <code>String</code> containing the name of the event
   * @param   parameters     any parameters to include as query string parameters
   * @param   relative       if the link is to be relative
   * @param   enc            if the link should be Oracle Portal URL encoded.

   * 
   * @return  a text representation of an HTML anchor, with a nested image tag
   * @throws  PortletException  if the link cannot be constructed
   *
   */
   public static String eventImageLink(PortletRenderRequest request, String imageSrc, 
  		                               String eventName, NameValue[] parameters, 
  		                               boolean relative, boolean enc)
                                      throws PortletException {
    // Uses empty alternate text for the image.
    return eventImageLink(request, imageSrc, "", eventName, parameters, relative, enc);
  }

  /**
   * Constructs a URL for a named event with the given parameters.
   * The returned URL references an image which is built based on the
   * supplied parameters. The URL, when invoked, will generate a submit 
   * of the event name.
   * The URL is formed in such a way that the submit will result in a 
   * redirect to the Oracle Portal servlet with the necessary parameters.
   * <p>
   * The returned value is a String formatted so that it can be used where any
   * other HTML anchor tag would be used:
   * <blockquote>
   * <code>&lt;A HREF=&quot;</code><i>link</i><code>&quot;&gt;</code>
   * <i>alternate text</i>
   * <code>&lt;/A&gt;</code>
   * </blockquote>
   * <p>
   * An example of this is the following code:
   * <p><blockquote><pre>
   * // In the Portlet render() method
   * ...
   *   String myImageSrc = <i>portlet_provider</i> + "/images/feedback.gif";
   *   String myAltMsg   = "feed back";
   *   NameValue[] params = 
   *            new NameValue[] { 
   *               new NameValue("Change", ""),
   *               new NameValue("TextMessage", feedbackMessage),
   *            };
   *   String feedbackLink = EventUtils.eventImageLink(request, 
   *                                                   myImageSrc,
   *                                                   myAltMsg,
   *                                                   "DoFeedback",
   *                                                   params, false, true);
   *   // invoke the PDK writer supplied during Portlet initialization, to 
   *   // write the link to the Portlet output.
   *   context.write(feedbackLink);
   * ...
   * </pre></blockquote><p>
   * 
   * @param   request        the current portlet render request
   * @param   imageSrc       a <code>String</code> containing the URL path of the image
   * @param   altMsg         a <code>String</code> containing the alternate text
   * @param   eventName      a <code>String</code> containing the name of the event
   * @param   parameters     any parameters to include as query string parameters
   * @param   relative       if the link is to be relative
   * @param   enc            if the link should be Oracle Portal URL encoded.

   * 
   * @return  a text representation of an HTML anchor, with a nested image tag
   * @throws  PortletException  if the link cannot be constructed
   *
   */
   public static String eventImageLink(PortletRenderRequest request, String imageSrc, String altMsg, 
  		                               String eventName, NameValue[] parameters, 
  		                               boolean relative, boolean enc)
                                      throws PortletException {   
    // This call is outside the try, so a failure here is not wrapped in PortletException.
    RenderContext context = request.getRenderContext();
    try {
      String link;
      // The refresh path applies only when refresh is enabled and the event is a system collapse
      // or remove; in that path parameters, relative and enc are ignored.
      if (context.isRefreshEnabled()
          && (eventName.equals(SYS_EVENT_COLLAPSE) || eventName.equals(SYS_EVENT_REMOVE))) {
        LogManager.debug("Using Portlet Refresh for Event image");
        SimpleStringBuffer link_buffer = new SimpleStringBuffer(200);
        link_buffer.append("<A href=\"");
        String portlet_name = null;
        
        if (eventName.equals(SYS_EVENT_COLLAPSE)) {
          // If we are collapsing the link is contructed differently. 
          // We pass the constructed image link and relevant information to our end client API
          // which will determine how to contruct the final url 
          String idx_url = request.getRenderContext().getPortletRefreshURL();
          // The anchor calls collapsePortlet with the page reference and the refresh link, which
          // is built with no arguments, not relative and not encoded.
          link_buffer.append("javascript:collapsePortlet('").append(request.getRenderContext().getPortletPageReference());
          // The link is URL-encoded so that quotes and other special characters cannot break out
          // of the single-quoted script argument.
          link_buffer.append("', '").append(URLEncoder.encode(UrlUtils.constructLink(request, idx_url, null, false, false)));
          link_buffer.append("')\">");
          
          // Only a collapse image gets a name, "collapse_" plus the page reference; a remove image
          // gets a null name.
          portlet_name = new StringBuffer("collapse_").append(request.getRenderContext().getPortletPageReference()).toString();
        }
        else {
          // Remove passes only the page reference to the script.
          link_buffer.append("javascript:removePortlet('").append(request.getRenderContext().getPortletPageReference()).append("')\">");
        }
           
        link_buffer.append(UrlUtils.imageString(imageSrc, altMsg, portlet_name)).append("</A>"); 
        
        link = link_buffer.toString();
      }
      else {
        LogManager.debug("Calling Event engine directly for Event image");
        // Outside the refresh path, the event goes through the event engine with the same
        // arguments constructEventLink would build.
        NameValue[] args = buildEventParameters(request, eventName, parameters);
        link = UrlUtils.constructHTMLLink(request, UrlUtils.EVENT_LINK, UrlUtils.imageString(imageSrc, altMsg, null), "", args, relative, enc);
      }
      return link;
    } catch (Exception ex) {
      // Any failure while building either kind of link surfaces as PortletException.
      throw new PortletException(ex);
    }
  }
}
