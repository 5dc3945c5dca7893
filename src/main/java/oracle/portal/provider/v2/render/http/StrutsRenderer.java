/*
 * Picks the Struts action path that a portlet render uses. The action comes from the
 * portlet-qualified "strutsAction" parameter. When that is absent, it can come from a value kept
 * in the provider session for each mode, and otherwise from the configured default. A
 * request-supplied action is rejected when it resolves under WEB-INF or META-INF, and the result
 * always starts with "/".
 */
package oracle.portal.provider.v2.render.http;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.utils.SimpleStringBuffer;

public class StrutsRenderer extends AbstractResourceRenderer {
	
	/**
	 * validate requires this value, and setDefaultAction stores it with a leading slash.
	 */
	private String mDefaultAction;
	/**
	 * When true, actions are stored in the provider session so a later render without the
	 * parameter reuses them.
	 */
	private boolean mActionInSession = false;
	private static String MODE_PREFIX = "_mode_";

	public static final String STRUTS_ACTION = "strutsAction";

	/**
	 * Validate the instance specific data 
	 */
	public void validate(String ctx, ValidationError e) {
		// Errors are added under a nested "StrutsRenderer" context.
		ctx = ValidationError.newContext(ctx, "StrutsRenderer", null);

		super.validate(ctx, e);

		if (mDefaultAction == null)
			e.addError(ctx, "default action must be set", null);
	}           

	/**
	 * Adds a leading "/" when it is missing, so "home.do" becomes "/home.do". The argument must be
	 * non-null.
	 */
	public void setDefaultAction(String defaultAction) {
		if (LogManager.isConfigEnabled()) {
			SimpleStringBuffer high = 	new SimpleStringBuffer(60);	
			high.append("Default action set to: ");
			high.append(defaultAction);
			LogManager.config(high.toString());
		}
		if (!defaultAction.startsWith("/")) 
			defaultAction = "/" + defaultAction;
		mDefaultAction = defaultAction;
	}	
	
	public String getDefaultAction() {
		return mDefaultAction;
	}
	
	public void setActionInSession(boolean value) {
		if (LogManager.isConfigEnabled()) {
			SimpleStringBuffer high = new SimpleStringBuffer(36);										
			high.append("Action in session flag set to: ");
			high.append(value);
			LogManager.config(high.toString());
		}
		mActionInSession = value;
	}	

	/**
	 * Turns the text into a boolean with XMLUtil.getBooleanValue.
	 */
	public void setActionInSession(String value) { 
		setActionInSession(XMLUtil.getBooleanValue(value)); 		
	}	

	public String getRequestResourcePath(PortletRenderRequest req) throws PortletException {
		String value = null;
		String key = null;
		ProviderSession session = null;
		
		// A session is required when the flag is set. The key joins "_mode_", the mode and the
		// qualified parameter name, so each mode keeps its own action.
		if (mActionInSession) {
			session = req.getSession();
			if (session == null)
				throw new PortletException("+++ No provider session +++");
			SimpleStringBuffer high = new SimpleStringBuffer(50);										
			key = high.append(MODE_PREFIX)
					  .append(req.getMode())
					  .append(PortletRendererUtil.portletParameter(req, STRUTS_ACTION))
					  .toString();
		}
		
		// A request parameter always takes priority over the session and the default.
		value = req.getQualifiedParameter(STRUTS_ACTION); 
		if (value != null) {
			LogManager.debug("Struts action found in the request..");
			// The check runs before storing, so a rejected value is never saved in the session.
			if (isProtectedPath(value))
				throw new PortletException("Invalid Struts action");
			if (mActionInSession) {
				if (LogManager.isDebugEnabled()) {
					SimpleStringBuffer high = new SimpleStringBuffer(100);
					high.append("Setting session attribute - ");
					high.append(key);
					high.append(" : ");
					high.append(value);
					LogManager.debug(high.toString());
				}			
				session.setAttribute(key, value);
			}
		} else {
			LogManager.debug("No Struts action in the request..");
			// The session is consulted only when the flag is set, and the default is used after
			// that.
			if (mActionInSession) {
				value = (String)session.getAttribute(key);
				if (value != null) {
					LogManager.debug("Using Struts action from the session.");						
				}
			}

			if (value == null) {
				if (LogManager.isDebugEnabled()) {
					LogManager.debug("Using the default Struts action.");
				}	
				value = getDefaultAction();
			}
		}

		// Session and request values may lack the slash, so it is added here.
		if (!value.startsWith("/"))
			value = "/" + value;

		if (LogManager.isDebugEnabled()) {
			SimpleStringBuffer high = new SimpleStringBuffer(50);										
			high.append("Struts action is: ");
			high.append(value);
			LogManager.debug(high.toString());
		}		

		return value;
	}

	/**
	 * Normalizes the path before testing it. It strips the query, URL-decodes (a decode failure
	 * counts as protected), turns backslashes into slashes, cuts ';' parameters and trims each
	 * segment, skips empty and "." segments, and resolves "..". Example:
	 * "a/../WEB-INF;x=1/page.jsp" leaves [WEB-INF, page.jsp] and returns true.
	 */
	private static boolean isProtectedPath(String path) {
		int end = path.indexOf('?');
		if (end != -1)
			path = path.substring(0, end);
		try {
			path = URLDecoder.decode(path, "UTF-8");
		} catch (Exception ex) {
			return true;
		}
		path = path.replace('\\', '/');
		List<String> segments = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(path, "/");
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			int semi = s.indexOf(';');
			if (semi != -1)
				s = s.substring(0, semi);
			s = s.trim();
			if (s.length() == 0 || s.equals("."))
				continue;
			if (s.equals("..")) {
				// A ".." that would climb above the root is treated as protected.
				if (segments.isEmpty())
					return true;
				segments.remove(segments.size() - 1);
				continue;
			}
			segments.add(s);
		}
		// Paths with no segments left, such as "/" or "./", are not protected.
		if (segments.isEmpty())
			return false;
		String first = segments.get(0);
		return first.equalsIgnoreCase("WEB-INF") || first.equalsIgnoreCase("META-INF");
	}
}
