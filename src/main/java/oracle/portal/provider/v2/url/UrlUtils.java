package oracle.portal.provider.v2.url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.util.StringTokenizer;

import javax.naming.NamingException;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.render.RenderContext;
import oracle.portal.utils.EnvLookup;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.HmacAuthenticater;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Builds links, form actions and hidden fields for portlet output. When the render context
 * rewrites URLs, page, design, back and event links become calls on a client-side object named "p"
 * plus the page reference instead of literal URLs. Request and login links always stay literal.
 */
public class UrlUtils {

  /**
   * These values drive every switch below, and any other value raises IllegalArgumentException.
   * Only constructHTMLLink accepts REFRESH_LINK; the other link-type methods throw for it.
   */
  public final static int PAGE_LINK           = 0;
  public final static int DESIGN_LINK         = 1;
  public final static int REQUEST_LINK        = 2;
  public final static int LOGIN_LINK          = 3;
  public final static int BACK_LINK           = 4;
  public final static int EVENT_LINK          = 5;
  public final static int REFRESH_LINK        = 6;

  /*
   * Create an HTML Tag for an image.
   * 
   * url    - image url
   * alt    - alternate text (optional)
   * name   - name of image (optional)
   * 
   * returns HTML IMG tag string
   */
  public static String imageString( String url, String alt, String name )
  {
    SimpleStringBuffer x = new SimpleStringBuffer( 80 );
    // Values are inserted as given, with no escaping, so callers pass text that is already safe
    // inside double quotes.
    x.append( "<IMG border=\"0\" SRC=\"" ).append( url ).append( "\"" );
    // A null or empty alt or name leaves the attribute out entirely rather than writing an empty
    // one.
    if( alt != null && alt.length() > 0 )
      x.append( " ALT=\"" ).append( alt ).append( "\"" );
    if( name != null && name.length() > 0 )
      x.append( " name=\"" ).append( name ).append( "\"" );
    x.append( ">" );

    return x.toString();
  }

  // Constructs a Resource URL.
  // If a resource proxy is available and a resource url key is configured,
  // the url is routed through the portlet refresh URL with a checksum.
  // Otherwise the input url is returned.
  public static String constructResourceURL(PortletRenderRequest request, String url)
      throws IllegalArgumentException, IOException {

    String resourceURL = null;
    RenderContext rc = request.getRenderContext();
    String resourceUrlKey = (String)request.getPortletDefinition().getProviderDefinition()
        .getProviderContext().getAttribute( "resourceUrlKey" );
    
    // Both a resource proxy and the "resourceUrlKey" provider attribute are required. If either is
    // missing, the url comes back unchanged.
    if (rc.isResourceProxyAvailable() && resourceUrlKey != null) {
      try {
        // The checksum is computed from the key and the exact url text, so the url must travel
        // unchanged beside it.
        String checksum = 
          HmacAuthenticater.getChecksum(resourceUrlKey, url);
  
        NameValue[] nv = new NameValue[] {
          new NameValue( "_rtarget",  rc.getPortletPageReference() ),
          new NameValue( "_resource_url", url ),
          new NameValue( "_checksum", checksum )
        };

        // Values are encoded so the url's own '?', '=' and '&' survive as one parameter value. The
        // refresh URL's existing query is kept, minus any of these three names.
        resourceURL = constructLink(request, request.getRenderContext().getPortletRefreshURL(), 
            nv, true, true);
      }
      catch (UnsupportedEncodingException e)
      {
        // Just return input url
        resourceURL = url;
      }
      catch (InvalidKeyException e)
      {
        // Just return input url
        resourceURL = url;
      }
    } else {
      resourceURL = url;
    }
    
    return resourceURL;
  }
  
  /*
   * Create an HTML Tag for an anchor.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * linkText         - Content between anchor tags
   * keepExistingQuery - true if existing query terms should be preserved
   * nv               - OPTIONAL name-value bindings for parameter list
   * encodeValues     - true if values need to be encoded
   * attributes       - additional attributes
   * 
   * returns HTML "A" HREF tag string
   */
  public static String constructHTMLLink(
    PortletRenderRequest request, 
    int linkType,
    String               linkText,
    String               attributes,
    NameValue[]          nv, 
    boolean              encodeValues,
    boolean              keepExistingQuery)
      throws IllegalArgumentException, IOException
  {
    RenderContext rc = request.getRenderContext();
    String url;
    SimpleStringBuffer b = new SimpleStringBuffer( 200 );

    // start anchor tag
    b.append( "<A " );

    // In rewrite mode these four types get href="#" and an onClick running the script. The
    // trailing "return false;" stops the browser from following "#".
    if( rc.isRewriteUrls() == true && 
        (linkType == PAGE_LINK || linkType == EVENT_LINK || 
         linkType == DESIGN_LINK || linkType == BACK_LINK) )
    {
      // generate a javascript anchor href
      b.append( "href=\"#\" " ).
        append( "onClick=\"" ).
        append( constructJavascriptLink(request, linkType, nv, encodeValues, keepExistingQuery ) ) .
        append( "return false;" ).
        append( "\"" );
    }
    else
    {
      // Not rewriting URLs (standard level) or request type not supported
      switch( linkType )
      {
      // The break sits inside the if, so with refresh disabled a refresh link falls through and
      // becomes a page link.
      case REFRESH_LINK:
        if (rc.isRefreshEnabled()) {
          url = request.getRenderContext().getPortletRefreshURL();
          break;
        }
        // refresh not enabled: fall through to the page link
      case  PAGE_LINK:
        url = rc.getPageURL();
        break;
      case  DESIGN_LINK:
        url = rc.getDesignURL();
        break;
      case  REQUEST_LINK:
        url = request.getRequestURL();
        break;
      case  LOGIN_LINK:
        url = rc.getLoginServerURL();
        break;
      case BACK_LINK:
        url = rc.getBackURL();
        break;
      case EVENT_LINK:
        url = rc.getEventURL();
        break;
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
      
      // generate a standard anchor href
      b.append( "href=" );
      // The condition is repeated because url alone does not tell whether the refresh case was
      // taken. The link is URL-encoded to sit inside a single-quoted JavaScript argument, e.g.
      // "a?b=1" becomes "a%3Fb%3D1".
      if( linkType == REFRESH_LINK && rc.isRefreshEnabled() )
        b.append( "\"javascript:refreshPortlet(" +
                  "'" + request.getRenderContext().getPortletPageReference() + "', " + 
                  "'" + URLEncoder.encode(constructLink(request, url, nv, encodeValues, keepExistingQuery)) + "'" +
        ")\"" );
      else
        b.append( constructLink(request, url, nv, encodeValues, keepExistingQuery) );
    }

    // emit attributes
    b.append( " " ).
      append( attributes ).
      append( " >" );

    // emit "link text"
    b.append( linkText );

    // anchor end tag
    b.append( "</A>" );

    return b.toString();
  }

  /*
   * Create an javascript expression anchor.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * keepExistingQuery - true if existing query terms should be preserved
   * nv               - OPTIONAL name-value bindings for parameter list
   * 
   * returns Javascript expression (to embed in an anchor declaration)
   */
  public static String constructJavascriptLink(
      PortletRenderRequest request, 
      int      linkType,
      NameValue[]          nv,
      boolean              encodeValues,
      boolean              keepExistingQuery)
      throws IllegalArgumentException, IOException
  {
    String url;
    SimpleStringBuffer b = new SimpleStringBuffer( 200 );

    if( request.getRenderContext().isRewriteUrls() == true &&
        (linkType == PAGE_LINK || linkType == EVENT_LINK ||
         linkType == DESIGN_LINK || linkType == BACK_LINK) )
    {
      // generate a javascript anchor expression using a pre-defined function

      // Insert any parameters
      String portletReference = getPortletPageReference( request );
      
      // With reference "123", PAGE_LINK, pairs a=1 and keepExistingQuery true, this yields
      // "p123.pageUrl('a=1','1');".
      b.append( "p" ).append( portletReference );      
      switch( linkType )
      {
      case  PAGE_LINK:
        b.append(".pageUrl");
        break;
      case  DESIGN_LINK:
        b.append( ".designUrl" );
        break;
      case BACK_LINK:
        b.append( ".backUrl" );
        break;
      case EVENT_LINK:
        b.append( ".eventUrl" );
        break;
      default:
        break;
      }
      // BACK_LINK takes no arguments, so the pairs and keepExistingQuery are ignored for it:
      // "p123.backUrl();".
      if ( linkType == BACK_LINK ) {
        b.append("();");
      } else {
        b.append( "('" ).append( constructParams( request, nv, encodeValues ) ).append( "','" ).
          append( ( keepExistingQuery ) ? "1" : "0").append( "');" );
      }
    }
    else
    {
      // generate an "old fashion" anchor using location.href
      switch( linkType )
      {
      case  PAGE_LINK:
        url = request.getRenderContext().getPageURL();
        break;
      case  DESIGN_LINK:
        url = request.getRenderContext().getDesignURL();
        break;
      case  REQUEST_LINK:
        url = request.getRequestURL();
        break;
      case  LOGIN_LINK:
        url = request.getRenderContext().getLoginServerURL();
        break;
      case BACK_LINK:
        url = request.getRenderContext().getBackURL();
        break;
      case EVENT_LINK:
        url = request.getRenderContext().getEventURL();
        break;
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
      b.append( "location.href='").
        append( constructLink( request, url, nv, encodeValues, keepExistingQuery ) ).
        append( "'" );
    }

    return b.toString();
  }

  /*
   * Create an HTML Form name.
   * 
   * request               - provider request
   * extraname             - extra name suffix
   * 
   * returns the form name (Javascript style identifier)
   */
  public static String htmlFormName(
      PortletRenderRequest request, 
      String extraname)
  {
    // With reference "123" and extraname "x" the name is "f123x". A null or empty extraname adds
    // nothing. The client script finds the form by the name passed to htmlFormHiddenFields, so
    // both must match.
    SimpleStringBuffer b = new SimpleStringBuffer( 40 ); // "f" (portlet reference number)
    b.append("f").append( getPortletPageReference( request ) );
    if( extraname != null && extraname.length() > 0 )
      b.append( extraname );

    return b.toString();
  }

  private static String emitJavascriptHiddenFields( 
      PortletRenderRequest request, 
      int      linkType,
      String   formname
      )throws IllegalArgumentException
  { 
    SimpleStringBuffer b = new SimpleStringBuffer( 100 );

    // Insert any parameters
    String portletReference = getPortletPageReference( request );
    
    // Output looks like <SCRIPT>p123.setFormAction('p', 'f123');</SCRIPT>. The one-letter codes
    // tell the client script which link type is meant.
    b.append( "<SCRIPT>p" ).append(portletReference);
    b.append(".setFormAction(");
    switch( linkType )
    {
    case  PAGE_LINK:
      b.append( "'p'" );
      break;
    case  DESIGN_LINK:
      b.append( "'d'" );
      break;
    case BACK_LINK:
      b.append( "'b'" );
      break;
    case EVENT_LINK:
      b.append( "'e'" );
      break;
    default:
      throw new IllegalArgumentException( "Invalid linkType: "+linkType );
    }

    b.append( ", '" );
    b.append( formname );
    b.append( "'");
    b.append( ");</SCRIPT>" );

    return b.toString();
  }

  /*
   * Create a Javascript Link.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * keepExistingQuery - true if existing query terms should be preserved
   * nv               - OPTIONAL name-value bindings for parameter list
   * encodeValues     - true if values need to be encoded
   * 
   * returns the link
   */
  public static String constructLink(
    PortletRenderRequest request, 
    int      linkType, 
    NameValue[]          nv, 
    boolean              encodeValues,
    boolean              keepExistingQuery)
      throws IllegalArgumentException, IOException
  {
    // Rewritten types return a "javascript:" expression usable as an href. All others delegate to
    // the url-based overload.
    if( request.getRenderContext().isRewriteUrls() == true &&
        (linkType == PAGE_LINK || linkType == EVENT_LINK ||
         linkType == DESIGN_LINK || linkType == BACK_LINK) )
    {
      // emit javascript
      SimpleStringBuffer javascriptBuffer = new SimpleStringBuffer( 200 );
      javascriptBuffer.append( "javascript:" ).append( constructJavascriptLink( request, linkType, nv, encodeValues, keepExistingQuery ) );
      return javascriptBuffer.toString();
    }
    else
    {
      // standard link
      switch( linkType )
      {
      case  PAGE_LINK:
        return constructLink( request, request.getRenderContext().getPageURL(), nv, encodeValues, keepExistingQuery);
      case  DESIGN_LINK:
        return constructLink( request, request.getRenderContext().getDesignURL(), nv, encodeValues, keepExistingQuery );
      case  REQUEST_LINK:
        return constructLink( request, request.getRequestURL(), nv, encodeValues, keepExistingQuery );
      case  LOGIN_LINK:
        return constructLink( request, request.getRenderContext().getLoginServerURL(), nv, encodeValues, keepExistingQuery );
      case BACK_LINK:
        return constructLink( request, request.getRenderContext().getBackURL(), nv, encodeValues, keepExistingQuery);
      case EVENT_LINK:
        return constructLink( request, request.getRenderContext().getEventURL(), nv, encodeValues, keepExistingQuery );
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
  }


  /*
   * Create a link.
   * 
   * request               - provider request
   * url              - base link
   * keepExistingQuery - true if existing query terms should be preserved
   * nv               - OPTIONAL name-value bindings for parameter list
   * encodeValues     - true if values need encoding
   * 
   * returns the link
   */
  public static String constructLink(
    PortletRenderRequest request, 
    String   url, 
    NameValue[]          nv,
    boolean              encodeValues,
    boolean              keepExistingQuery
    )
    throws IllegalArgumentException, IOException
  {

    // With no pairs the url is returned untouched, even when keepExistingQuery is false.
    if (nv == null || nv.length == 0)
    {
      // No paramaters
      return url;
    }

    SimpleStringBuffer linkBuffer = new SimpleStringBuffer( 200 );

    // For "pg?a=1&b=2" and pair b=3: keepExistingQuery true gives "pg?a=1&b=3", false gives
    // "pg?a=1&b=2&b=3". A url without '?' gives "pg?b=3".
    int qIndex = url.indexOf( '?' );
    if( qIndex == -1 )
    {
      // No existing parameters
      linkBuffer.append( url );
      linkBuffer.append( "?" );
    }
    else if( keepExistingQuery == true )
    {
      linkBuffer.append( url.substring( 0, qIndex + 1 )); // include '?'
      String remainingQuery = removeQueryStringParams( url.substring( qIndex+1 ), nv );
      // An empty remainder leaves the buffer ending in '?', which suppresses the '&' separator
      // below: "pg?b=2" with b=3 gives "pg?b=3", not "pg?&b=3".
      if( remainingQuery != null && (remainingQuery.equals("") == false) )
        linkBuffer.append( remainingQuery );
    }
    else
    {
      // no let the caller control the query
      linkBuffer.append( url );
    }

    // Insert any parameters
    if( linkBuffer.charAt( linkBuffer.length()-1 ) != '?' )
      linkBuffer.append( "&" );
    linkBuffer.append( constructParams( request, nv, encodeValues ) );

    return linkBuffer.toString();
  }

  /*
   * Create hidden field entries for a request.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * 
   * returns the name-vales as inputs
   */
  public static String htmlFormHiddenFields(
    PortletRenderRequest request, 
    int linkType
  )throws IllegalArgumentException
  { 
    // The form name defaults to htmlFormName(request, null), i.e. "f" plus the page reference.
    return htmlFormHiddenFields( request, linkType, htmlFormName(request,null));    
  }

  /*
   * Create hidden field entries for a request.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * 
   * returns the name-vales as inputs
   */
  public static String htmlFormHiddenFields(
      PortletRenderRequest request, 
      int      linkType,
      String formName)
      throws IllegalArgumentException
  {          
    LogManager.debug( "Enter htmlFormHiddenFields" ) ;
    // In rewrite mode the four scripted types emit a script that sets the form action, and
    // htmlFormActionLink returns "" for them. Request and login links still emit literal hidden
    // inputs from their URL's query.
    if( request.getRenderContext().isRewriteUrls() == true )
    {
      // javascript form occurs before body is parsed
      // therefore hidden fields must be inserted by client js
      switch( linkType )
      {
      case PAGE_LINK:
      case DESIGN_LINK:
      case EVENT_LINK:
      case BACK_LINK:
        return emitJavascriptHiddenFields( request, linkType, formName );
      case REQUEST_LINK:
        return htmlFormHiddenFields( request.getRequestURL() );
      case LOGIN_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getLoginServerURL() );
      default:
          throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
    else
    {
      // standard html
      switch( linkType )
      {      
      case  PAGE_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getPageURL() );
      case  DESIGN_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getDesignURL() );
      case  REQUEST_LINK:
        return htmlFormHiddenFields( request.getRequestURL() );
      case  LOGIN_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getLoginServerURL() );
      case BACK_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getBackURL() );
      case EVENT_LINK:
        return htmlFormHiddenFields( request.getRenderContext().getEventURL() );
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
  }

  /*
   * Create hidden field entries for a query string links.
   * 
   * url              - query string
   * 
   * returns the name-vales as inputs
   */
  public static String htmlFormHiddenFields( 
    String url
  )
  { 
    // A null url or one without '?' gives "". This works with htmlFormActionLink, which strips the
    // query from the action, so the query's pairs are carried as hidden inputs instead.
    String q = "";
    if( url != null )
    {
      int qIndex = url.indexOf( '?' );
      if( qIndex != -1 )
      {
        q = emitHiddenFields( url.substring( qIndex+1 ) );
      }
    }
    return q;
  }

  /*
   * Create hidden field entries for a query string.
   * 
   * query              - query string
   * 
   * returns the name-vales as inputs
   */
  private static String emitHiddenFields( String query )
  {
    String q = "";
    // StringTokenizer skips empty tokens, so "a=1&&b" yields fields a="1" and b="". A token splits
    // at its first '=', so "a=x=y" has the value "x=y".
    StringTokenizer st = new StringTokenizer( query, "&" );
    while( st.hasMoreTokens() )
    {
      String token = st.nextToken();
      int qIndex = token.indexOf( '=' );
      if( qIndex == -1 )
        q += emitHiddenField( token, "" );
      else
        q += emitHiddenField( token.substring(0, qIndex), token.substring(qIndex+1) );
    }
    return q;
  }

  public static String emitHiddenField( String n, String v )
  {
    // A null name or value produces no field.
    if( n == null || v == null )
      return "";

    SimpleStringBuffer b = new SimpleStringBuffer( 100 );
    b.append( "<INPUT TYPE=\"hidden\" name=\"" );
    // Names and values are URL-decoded from query form, then XML-escaped for the attribute. Each
    // field ends with '\r'.
    b.append( XMLUtil.escapeXML( HTTPUtils.decodeUTF(n), true ) );
    b.append( "\" value=\"" );
    b.append( XMLUtil.escapeXML( HTTPUtils.decodeUTF(v), true ) );
    b.append( "\" />" );
    b.append( '\r' );

    return b.toString();
  }

  /*
   * Construct a parameter list.
   * 
   * request               - provider request
   * nv               - OPTIONAL name-value bindings for parameter list
   * 
   * returns the parameter list.
   */
  private static String constructParams(PortletRenderRequest request,
                                       NameValue[] nv, boolean encode)
    throws IllegalArgumentException, IOException
  {
    // Insert any parameters
    SimpleStringBuffer b = new SimpleStringBuffer( 100 );
    // nv must be non-null, and a null name throws IllegalArgumentException. Without encoding,
    // pairs a=1 and b=2 give "a=1&b=2". With encoding, both names and values use the request's URL
    // character set.
    for( int i = 0; i < nv.length; i++ )
    {
      String name = nv[i].getName();
      if( name == null )
        throw new IllegalArgumentException( "Parameter name cannot be NULL" );
      if( i > 0 )
        b.append( "&" );   

    if (encode) {
        b.append( encodeParameter(name, request) ).
          append( "=" ).
          append( encodeParameter(nv[i].getValue(), request) );
    } else {
        b.append( name ).
          append( "=" ).
          append( nv[i].getValue() );
    }
    }

    return b.toString();
  }

  public static String encodeParameter(String data, PortletRenderRequest request) 
    throws IOException {
    String charset = request.getURLCharSet();
    return HTTPUtils.encode(data, charset);
  }
    
  /*
   * Remove query string parameters.
   * 
   * query              - query string (without leading '?')
   * pn                 - name=value pairs separated by '&'; only the names are used
   * 
   * returnes the update query string
   */
  private static String removeQueryStringParams(String query, String pn)
  {
    String pnp = null;

    // Only the names are kept: "a=1&b" gives {"a","b"}. The array is sized by countTokens before
    // reading, so it is filled exactly.
    StringTokenizer st = new StringTokenizer(pn, "&");
    String[] pnl = new String[st.countTokens()];

    int i = 0;
    while (st.hasMoreTokens()) 
    {
      String token = st.nextToken();
      int qIndex = token.indexOf( '=' );
      pnl[i++] = ( qIndex == -1 ) ? token : token.substring(0, qIndex);
    }
      
    return removeQueryStringParams(query, pnl);
  }
  
  private static String removeQueryStringParams(String query, NameValue[] nv)
  {
    int i = 0;
    String[] pnl = new String[nv.length];

    for( int j = 0; j < nv.length; j++ )
    {
      String name = nv[j].getName();
      pnl[i++] = name;
    }
    
    return removeQueryStringParams(query, pnl);
  }

  /*
   * Remove query string parameters.
   * 
   * query              - query string (without leading '?')
   * pn                 - parameter name(s)
   * 
   * returnes the update query string
   */
  private static String removeQueryStringParams(String query, String[] pn)
  {
    // Every occurrence of a listed name is removed and the order of the rest is kept:
    // "a=1&b=2&a=3" without {"a"} gives "b=2". Matching is exact and case-sensitive on the raw,
    // undecoded name, and empty tokens are dropped.
    StringTokenizer st = new StringTokenizer( query, "&" );

    SimpleStringBuffer b = new SimpleStringBuffer( 200 );
    boolean first = true;
    for( int i = 0, qIndex = 0; st.hasMoreTokens();  )
    {
      String token = st.nextToken();
      String name;

      qIndex = token.indexOf( '=' );
      name = ( qIndex == -1 ) ? token : token.substring(0, qIndex);
      
      // qIndex is reused here as the index of the matching name, with -1 meaning the token is
      // kept.
      qIndex = -1;
      for( int j = 0; j < pn.length; j++ )
      {
        if( pn[j].equals(name) )
        {
          qIndex = j;
          break;
        }
      }

      // add name/value to string
      if( qIndex == -1 )
      {
        if( first == true )
        {
          b.append( token );
          first = false;
        }
        else
        {
          b.append( "&" ).append( token );
        }
      }
    }
    return ( b != null ) ? b.toString() : "";
  }

  /*
   * Specify or update a query string.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * qs               - query string (without leading '?')
   * 
   * returns the update query string
   */
  public static String parameterizeLink(
    PortletRenderRequest request, int linkType, 
    String qs)
    throws IllegalArgumentException
  {
    LogManager.debug( "Enter parameterizeLink" );
    // The four scripted types return "" in rewrite mode, as in htmlFormActionLink.
    if( request.getRenderContext().isRewriteUrls() == true )
    {
      // javascript form occurs before body is parsed
      // therefore hidden fields must be inserted by client js
      switch( linkType ) {      
      case PAGE_LINK:
      case DESIGN_LINK:	  
      case EVENT_LINK :
	  case BACK_LINK :
        // form action link is ignored because of javascript construction
        return "";
      case REQUEST_LINK:
        return parameterizeLink( request.getRequestURL(), qs );
      case LOGIN_LINK:
        return parameterizeLink( request.getRenderContext().getLoginServerURL(), qs );
      default:
          throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
    else
    {
      // standard html
      switch( linkType )
      {
      case  PAGE_LINK:
        return parameterizeLink( request.getRenderContext().getPageURL(), qs );
      case  DESIGN_LINK:
        return parameterizeLink( request.getRenderContext().getDesignURL(), qs );
      case  REQUEST_LINK:
        return parameterizeLink( request.getRequestURL(), qs );
      case  LOGIN_LINK:
        return parameterizeLink( request.getRenderContext().getLoginServerURL(), qs );
      case BACK_LINK:
        return parameterizeLink( request.getRenderContext().getBackURL(), qs );
      case EVENT_LINK:
        return parameterizeLink( request.getRenderContext().getEventURL(), qs );
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
  }

  /*
   * Specify or update a query string.
   * 
   * url              - base link
   * qs               - query string (without leading '?')
   * 
   * returns the update query string
   */
  public static String parameterizeLink(
    String url, 
    String qs)
  {
    SimpleStringBuffer linkBuffer = new SimpleStringBuffer( 200 );

    // qs is appended verbatim, with no encoding. "pg?a=1&b=2" with qs "b=3&c" gives
    // "pg?a=1&b=3&c", and "pg" gives "pg?b=3&c".
    int qIndex = url.indexOf( '?' );
    if( qIndex == -1 )
    {
      // No existing parameters
      linkBuffer.append( url );
      linkBuffer.append( "?" );
    }
    else
    {
      linkBuffer.append( url.substring( 0, qIndex + 1 )); // include '?'
      String remainingQuery = removeQueryStringParams( url.substring( qIndex+1 ), qs );
      if( remainingQuery != null && (remainingQuery.equals("") == false) )
      {
        linkBuffer.append( remainingQuery );
        linkBuffer.append( "&" );
      }
    }
    linkBuffer.append( qs );

    return linkBuffer.toString();
  }

  /*
   * Create an absolute link.
   * 
   * request               - provider request
   * aref             - target document
   * 
   * returns an absolute link from a valid "relative" link
   */
  public static String absoluteLink(
    PortletRenderRequest request, 
    String aref)
  {
    // aref must be non-empty, since its first character is read. The slash search stops before any
    // '?', so a '/' inside the query is never used.
    String ref = request.getRequestURL();
    int    len = ref.indexOf('?');
    // no query string: search the whole url
    if( len == -1 )
      len = ref.length();
    len = ref.lastIndexOf( '/', len );
    if( aref.charAt( 0 ) == '/' )
      return ref.substring( 0, len ) + aref;
    else
      return ref.substring( 0, len+1 ) + aref;
 }

  /*
   * Create the form 'action' portion of an HTML form.
   * 
   * request               - provider request
   * linkType         - link type (reference supplied page, design or "this")
   * 
   * returns the link
   */
  public static String htmlFormActionLink(
    PortletRenderRequest request, 
    int linkType)
    throws IllegalArgumentException
  {
    LogManager.debug( "Enter htmlFormActionLink" );
    if( request.getRenderContext().isRewriteUrls() == true )
    {
      // javascript form occurs before body is parsed
      // therefore hidden fields must be inserted by client js
      switch( linkType )
      {
      case  PAGE_LINK :   // form action link is ignored because of javascript construction
      case  DESIGN_LINK :
      case EVENT_LINK :
      case BACK_LINK :
        return "";
      case  REQUEST_LINK:
        return htmlFormActionLink( request.getRequestURL() );
      case  LOGIN_LINK:
        return htmlFormActionLink( request.getRenderContext().getLoginServerURL() );
      default:
          throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
    else
    {
      // standard html
      switch( linkType )
      {
      case  PAGE_LINK:
        return htmlFormActionLink( request.getRenderContext().getPageURL() );
      case  DESIGN_LINK:
        return htmlFormActionLink( request.getRenderContext().getDesignURL() );
      case  REQUEST_LINK:
        return htmlFormActionLink( request.getRequestURL() );
      case  LOGIN_LINK:
        return htmlFormActionLink( request.getRenderContext().getLoginServerURL() );
      case BACK_LINK:
        return htmlFormActionLink( request.getRenderContext().getBackURL() );
      case EVENT_LINK:
        return htmlFormActionLink( request.getRenderContext().getEventURL() );
      default:
        throw new IllegalArgumentException( "Invalid linkType: "+linkType );
      }
    }
  }

  /*
   * Create the form 'action' portion of an HTML form.
   * 
   * aref             - supplied link
   * 
   * returns the link without its query string
   */
  public static String htmlFormActionLink( String aref )
  {
    // A null link stays null. "pg?a=1" becomes "pg".
    if( aref == null ) return null;
    int    len = aref.indexOf('?');
    if( len != -1 ) return aref.substring( 0, len );
    return aref;
  }

  /*
   * Construct a detailed link
   *
   * request               - provider request
   * nv               - name value pairs
   * linkText         - link text
   * attributes       - string containing html attributes
   * encodeValues     - true if values need to be encoded
   * existingQuery    - true if existing query terms should be preserved
   */
  public static String constructDetailHTMLLink(PortletRenderRequest request, 
                                               NameValue[] nv, String linkText, 
                                               String attributes, boolean encodeValues,
                                               boolean existingQuery)
      throws PortletException, IOException
  {
    try {
      // nv must be non-null. The caller's pairs come first, then _mode=6 and _title, and the link
      // is always a DESIGN_LINK. Any exception, unchecked ones included, is rethrown wrapped in a
      // PortletException.
      NameValue[] _nv = new NameValue[nv.length + 2];
      int i;
      for (i=0; i<nv.length; i++)
        _nv[i] = nv[i];
      _nv[i++] = new NameValue("_mode", 
                               Integer.toString(6));
      _nv[i] = new NameValue("_title", 
                             PortletRendererUtil.getTitle(request));

      return  constructHTMLLink(request, UrlUtils.DESIGN_LINK, linkText, 
                                attributes, _nv, encodeValues, existingQuery);
    }
    catch(Exception e)
    {
      throw new PortletException(e);
    }
  }

  /*
   * Construct a help link
   *
   * request               - provider request
   * nv               - name value pairs
   * linkText         - link text
   * attributes       - string containing html attributes
   * encodeValues     - true if values need to be encoded
   * existingQuery    - true if existing query terms should be preserved
   */
  public static String constructHelpHTMLLink(PortletRenderRequest request, 
                                             NameValue[] nv, String linkText,
                                             String attributes, boolean encodeValues,
                                             boolean existingQuery)
      throws PortletException, IOException
  {
    try {
      // Same as constructDetailHTMLLink but with _mode=4. Any exception is likewise wrapped in a
      // PortletException.
      NameValue[] _nv = new NameValue[nv.length + 2];
      int i;
      for (i=0; i<nv.length; i++)
        _nv[i] = nv[i];
      _nv[i++] = new NameValue("_mode", 
                               Integer.toString(4));
      _nv[i] = new NameValue("_title", 
                             PortletRendererUtil.getTitle(request));
      return  constructHTMLLink(request, UrlUtils.DESIGN_LINK, linkText, 
                                attributes, _nv, encodeValues, existingQuery);
    }
    catch(Exception e)
    {
      throw new PortletException(e);
    }
  }

  private static String getPortletPageReference(PortletRenderRequest request) {
    String portletReference = new String("");
    RenderContext rc = request.getRenderContext();
    // Mode 7 always uses the instance name. Outside rewrite mode an IllegalStateException falls
    // back to the instance name, while in rewrite mode it propagates to the caller.
    if (rc.isRewriteUrls() && rc.getMode() != 7) {
      // first w/ enclosing page use the page ref
      portletReference = rc.getPortletPageReference(); 
    } else if (rc.getMode() != 7) {
      try {
        portletReference = rc.getPortletPageReference(); 
      } catch (IllegalStateException e) {
        // cannot get page reference - use instance name
        portletReference = request.getPortletInstance().getInstanceName();
      }
    } else {
      // instance name
      portletReference = request.getPortletInstance().getInstanceName();
    }
    return portletReference;
  }

  /******************************************************************
   * Methods supporting MXML Resources.
   ******************************************************************/

  /* Create hidden field entries for a query string.
   * This also appear in the HTML section and are copies.
   * 
   * url                - link with query string
   * 
   * returns the name-vales as inputs
   */
  public static String mxmlFormHiddenFields( 
    String url
  )
  { 
    // Same rules as htmlFormHiddenFields(String), but the fields are emitted as SimpleFormItem
    // elements.
    String q = "";
    if( url != null )
    {
      int qIndex = url.indexOf( '?' );
      if( qIndex != -1 )
      {
        q = emitMxmlHiddenFields( url.substring( qIndex+1 ) );
      }
    }
    return q;
  }

  /* Create hidden field entries for a query string.
   * This also appear in the HTML section and are copies.
   * 
   * query              - query string
   * 
   * returns the name-vales as inputs
   */
  private static String emitMxmlHiddenFields( String query )
  {
    String q = "";
    StringTokenizer st = new StringTokenizer( query, "&" );
    while( st.hasMoreTokens() )
    {
      String token = st.nextToken();
      int qIndex = token.indexOf( '=' );
      if( qIndex == -1 )
        q += emitMxmlHiddenField( token, "" );
      else
        q += emitMxmlHiddenField( token.substring(0, qIndex), token.substring(qIndex+1) );
    }
    return q;
  }

  /* This also appear in the HTML section and are copies.
   */
  public static String emitMxmlHiddenField( String n, String v )
  {
      if( n == null || v == null )
      return "";

    SimpleStringBuffer b = new SimpleStringBuffer( 100 );
    b.append( "<SimpleFormItem type=\"none\" displaymode=\"hidden\" " );
    b.append( "name=\"" );
    // Names and values are URL-decoded, then escaped with escapeXMLAttribute rather than
    // escapeXML.
    b.append( XMLUtil.escapeXMLAttribute( HTTPUtils.decodeUTF(n) ) );
    b.append( "\" value=\"" );
    b.append( XMLUtil.escapeXMLAttribute( HTTPUtils.decodeUTF(v) ) );
    b.append( "\" />" );
    b.append( '\r' );

    return b.toString();
  }

  public static String constructMXMLLink(
    PortletRenderRequest request, 
    String   url, 
    String               linkText,
    String               attributes,
    NameValue[]          nv, 
    boolean              encodeValues,
    boolean              keepExistingQuery)
      throws IllegalArgumentException, IOException
  {
    SimpleStringBuffer b = new SimpleStringBuffer( 200 );

    // start anchor tag
    b.append( "<SimpleHref target=\"" );

    // generate a standard anchor href
    b.append( XMLUtil.escapeXMLAttribute(
      constructLink(request, url, nv, encodeValues, keepExistingQuery) ));
    b.append("\">");

    // emit "link text"
    b.append( linkText );

    // anchor end tag
    b.append( "</SimpleHref>" );

    return b.toString();
  }
  
  
  /*
   * Escapes a string for use as an XML attribute value.
   * 
   * str         - string to escape
   * 
   */
  public static String escapeString(String str) {
  	return XMLUtil.escapeXMLAttribute(str);
  }
  
  /*
   * Escapes a string if the jndi key escapeStrings IS NOT DEFINED OR
   * the value of the key is a true boolean value
   * 
   * str         - string to escape
   * 
   */
  public static String escapeStringByFlag(String str) {
  	String escapeStringsOn = null;
  	// The lookup runs on every call. A NamingException or a missing key counts as undefined, so
  	// escaping is the default, and only a value getBooleanValue reads as false turns it off.
  	EnvLookup el = new EnvLookup();
  	
  	try {
  		escapeStringsOn = (String)el.lookup("escapeStrings");
  	} catch(NamingException nx) {
  	}
  	
  	if (null == escapeStringsOn ||XMLUtil.getBooleanValue(escapeStringsOn)) {
  		return escapeString(str);
  	} else {
  		return str;
  	}
  }

}
