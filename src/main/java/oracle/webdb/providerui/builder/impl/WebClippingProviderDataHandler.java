/*
 * Loads a web-clipping provider's settings into the builder and writes them back out.
 * initAttributes reads the provider's XML node into a page-0 attribute map: names, provider URL,
 * preference store, proxy, repository and certificate entries. toXML later turns those stored
 * attributes into a provider definition document. The repository block is written either as a
 * metadata-store reference or as database connection details with an encrypted password. During
 * initialization the handler also copies the vault ID from a provider.xml under a sibling
 * directory of the repository path into a mappings properties file, holding file locks on both
 * while it reads and rewrites them.
 */
package oracle.webdb.providerui.builder.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

import oracle.portal.log.LogManager;
import oracle.portal.wcs.util.SecurityUtil;
import oracle.webdb.providerui.InitializationException;
import oracle.webdb.providerui.ProviderNotFoundException;
import oracle.webdb.providerui.RequestContext;
import oracle.webdb.providerui.builder.BuilderFactory;
import oracle.webdb.providerui.builder.BuilderUtils;
import oracle.webdb.providerui.builder.deploy.FileLockMonitor;
import oracle.webdb.providerui.service.ProviderMap;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebClippingProviderDataHandler extends DataViewProviderDataHandler
{																	   
    /**
     * Key under which extractMap also stores the raw repository password; appendReposInfoTag
     * passes the same key to unmaskPassword before encrypting.
     */
    public static final String PASSWD_MASK = "pwdmask";

    private static final String WEBCLIPPING_CONTEXT = "/portalTools/webClipping";

    /**
     * Built once at class load as WEBCLIPPING_CONTEXT followed by "/providers/webClipping";
     * initAttributes appends it to the request's base reference to form providerURL.
     */
    private static final String WEBCLIPPING_ROOT_CONTEXT = 
	(new SimpleStringBuffer(WEBCLIPPING_CONTEXT)).append(
								    "/providers/webClipping")
	.toString();

    /**
     * Platform file separator, used only when composing the provider.xml and mappings-file paths
     * in dumpCurrentRepositorySettings.
     */
    private static final String PATH_SEPARATOR = 
	System.getProperty("file.separator");

    private static final String VAULT_ID_PROPERTY_FILE_NAME = 
	"vaultIdMappings.properties";
		
    /**
     * DB Connection Identifier:  key delimiter to distingiush the connection elements within
     * the vaultIdMappings.properties file.
     */
    private static final String KEY_DELIMITER = "||||";

    /**
     * Properties key that receives the vault ID when useRAA is true, instead of a key built from
     * the database login fields.
     */
    private static final String INFRA_REPOSITORY_KEY = "infraRepositoryKey";

    /**
     * Looks up the provider map by name, collects page-0 attributes, lets the superclass fill in
     * the rest, then records vault-ID mappings; a missing provider surfaces as
     * InitializationException wrapping ProviderNotFoundException.
     */
    public void initAttributes(Node node, String name)
	throws InitializationException
    {

	try
	    {
		ProviderMap pm = BuilderFactory.getProviderStore().
		    getProviderMap(name);
		String providerName = pm.getName();

		// Display name is taken for the "en" locale only.
		String displayName = ProviderMap.getDisplayName(pm, "en");
		Map data = extractMap(node);

		// Add name info
		data.put("providerName", providerName);
		data.put("displayName", displayName);

		// Now, add Provider URL info
		SimpleStringBuffer sb = new SimpleStringBuffer(100);
		RequestContext cCtx = BuilderFactory.getRequestContext();
		sb.append(cCtx.getBaseReference());
		sb.append(WEBCLIPPING_ROOT_CONTEXT);
		// For a base reference B the stored value is B +
		// "/portalTools/webClipping/providers/webClipping".
		data.put("providerURL", sb.toString());

		// Add preference store values
		addPreferenceStoreToMap(node, data);

		// Store the collected attributes for the first page
		setAttributes(0, data);

		// let the default initAttributes method init other info
		super.initBuilderAttributes(node, name);

		// Receives the same map just stored as page-0 attributes; any failure inside is logged and
		// swallowed, so initialization still succeeds when the mappings file cannot be written.
		dumpCurrentRepositorySettings(data, cCtx);

	    }
	catch(ProviderNotFoundException pse)
	    {
		throw new InitializationException(pse);
	    }
    }

    /**
     * Starts from the proxy map and adds repository and certificate entries; only the first
     * repositoryInfo element is read, and entries missing from it are simply not put, so later
     * lookups see null.
     */
    protected Map extractMap(Node node)
    {
	Map map = extractProxyMap(node);
	Element root = (Element)node;

        // Add repository info
	NodeList n = root.getElementsByTagName("repositoryInfo");
        if (n != null && n.getLength() > 0)
	    {
		Element repositoryInfo = (Element)n.item(0);
		// "0" when the class attribute ends in MdsInformation, "1" otherwise, including when the
		// attribute is absent and DOM returns an empty string.
		map.put("repositoryType", repositoryInfo.getAttribute("class").endsWith("MdsInformation") ? "0" : "1");
	
                addToMap(map, repositoryInfo, "mdsConfigLocation", false);
                addToMap(map, repositoryInfo, "reposTarget", false);
		addToMap(map, repositoryInfo, "useRAA", false);
		addToMap(map, repositoryInfo, "databaseHost", false);
		addToMap(map, repositoryInfo, "databasePort", false);
		addToMap(map, repositoryInfo, "databaseSid", false);
		addToMap(map, repositoryInfo, "databaseUsername", false);
		// Passing true also copies the password under PASSWD_MASK.
		addToMap(map, repositoryInfo, "databasePassword", true);
		addToMap(map, repositoryInfo, "useASO", false);
	    }

	// add trusted certificate location
	addToMap(map, root, "trustedCertificateLocation", false);
		
	return map;
    }

    /**
     * Copies an element's text into the map only when exactly one descendant matches; zero
     * matches, duplicates at any depth, or a null node value leave the map unchanged.
     */
    private final static void addToMap(Map map,
				       Element parent,
				       String entryName,
				       boolean isPassword)
    {
	NodeList nodeSet = parent.getElementsByTagName(entryName);
	if (nodeSet != null && nodeSet.getLength() == 1)
	    {
		Node node = nodeSet.item(0);
		String data = BuilderUtils.getNodeValue(node);

		if (data != null)
		    {
			String entryData = data;
			// If it is a password, also keep the value under the mask key
			if (isPassword)
			    {
				map.put(PASSWD_MASK,
					entryData);
			    }

			map.put(entryName, entryData);
		    }
	    }

    }

    /**
     * Writes the repositoryInfo element from stored attributes and expects repositoryType to be a
     * non-null String. Type "0" writes MdsInformation with an optional mdsConfigLocation. Any
     * other type writes DatabaseInformation with useRAA, plus the connection elements when a host
     * is present.
     */
    private final void appendReposInfoTag(SimpleStringBuffer sb) {
	Object repositoryType = getAttribute("repositoryType");
	Object mdsConfigLocation = getAttribute("mdsConfigLocation");
	Object useRaa = getAttribute("useRAA");
	Object useAso = getAttribute("useASO");

	Object databaseHost = getAttribute("databaseHost");
	Object databasePort = getAttribute("databasePort");
	Object databaseSid = getAttribute("databaseSid");
	Object databaseUsername = getAttribute("databaseUsername");
	Object databasePassword = getAttribute("databasePassword");
		
	String strReposType = (String)repositoryType;
	System.out.println("LING:: strReposType = " + repositoryType);
	if (strReposType.equals("0")) {
	    sb.append("   <repositoryInfo class=\"oracle.portal.wcs.provider.info.MdsInformation\">").append(NEW_LINE);
	    if (mdsConfigLocation != null) {
		appendNode(sb, "      ", "mdsConfigLocation", mdsConfigLocation);
	    }
	} else {
	    sb.append("   <repositoryInfo class=\"oracle.portal.wcs.provider.info.DatabaseInformation\">").append(NEW_LINE);
	    appendNode(sb, "      ", "useRAA", useRaa);
	    if (databaseHost != null) {
		String dbhost = databaseHost.toString().trim();
		// A host made only of spaces counts as absent and omits every connection element below,
		// including the password.
		if (!dbhost.equals("")) {
		    appendNode(sb, "      ", "databaseHost", dbhost);
		    appendNode(sb, "      ", "databasePort", databasePort);
		    appendNode(sb, "      ", "databaseSid", databaseSid);
		    appendNode(sb, "      ", "databaseUsername", databaseUsername);

		    // Must be encrypted.
		    String password = (String) unmaskPassword((String)databasePassword, PASSWD_MASK);
		    appendNode(sb, "      ", "databasePassword", SecurityUtil.encrypt(password));

		    if (useAso != null)
			appendNode(sb, "      ", "useASO", useAso);
		}
	    }
	}
	sb.append("   </repositoryInfo>").append(NEW_LINE);
    }

    /**
     * Builds the definition as text in a fixed order: headers, instance class, certificate
     * location, session flag, container renderer, preference store, repository info, proxy info,
     * then builder metadata.
     */
    public String toXML()
    {

	System.out.println ("LING:: in toXML");
	SimpleStringBuffer sb = new SimpleStringBuffer(500);

	// Add headers
	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
	    .append(NEW_LINE)
	    .append("<?providerDefinition version=\"3.1\"?>")
	    .append(NEW_LINE)
	    .append(NEW_LINE)
	    .append("<provider class=\"oracle.portal.wcs.provider.WcProviderDefinition\">")
	    .append(NEW_LINE);

	appendNode(sb, "   ",
		   "providerInstanceClass",
		   "oracle.portal.wcs.provider.WcProviderInstance");

	// With no stored location, a default path is written inside an XML comment, so the element is
	// visible but has no effect.
	Object trustedLoc = getAttribute("trustedCertificateLocation");
        if(trustedLoc != null)
	    appendNode(sb,"   ","trustedCertificateLocation",
		       trustedLoc);
	else
	    {
		sb.append( "   <!--").append( NEW_LINE);
		appendNode( sb, "   ","trustedCertificateLocation",
			    "$ORACLE_HOME/portal/conf/ca-bundle.crt");
		sb.append( "   -->").append( NEW_LINE);

	    }
		    
	appendNode(sb, "   ", "session", "true");

	sb.append("   <containerRenderer class=\"oracle.portal.wcs.provider.WcContainerRenderer\"/>")
	    .append(NEW_LINE);

	// Append Preference Store info
	appendPreferenceStoreTag(sb);

	// Append Repository Info.
	appendReposInfoTag(sb);

	// Append ProxyInfo
	appendProxyInfoTag(sb);

	// Append Builder info

	Object v = getAttribute("providerType");
	String implementationStyle = v == null ? null : (String) v;

	v = getAttribute("seededProvider");
	// A missing seededProvider defaults to "false", so the null check below always passes and the
	// element is always written.
	String seededProvider = v == null ? String.valueOf(false) : (String) v;
	sb.append("  <providerBuilder class=\"oracle.webdb.provider.v2.builder.BuilderMetaData\">").append(NEW_LINE);
	if(implementationStyle != null)
	    appendNode(sb,"      ","implementationStyle",implementationStyle);
	if(seededProvider != null)
	    appendNode(sb,"      ","seededProvider",seededProvider);
	sb.append("  </providerBuilder>").append(NEW_LINE).append("</provider>");

	return sb.toString();
    }


    /**
     * Copies the vault ID into the mappings properties file. It locks provider.xml first, then the
     * mappings file. Exceptions are logged as warnings, not rethrown. The success path closes
     * streams and releases locks, nulling each one so the finally block handles only what is still
     * open.
     */
    private void dumpCurrentRepositorySettings(Map data, RequestContext cCtx) {
	System.out.println("LING: in dumpCurrentRepository Settings");
	FileInputStream istream= null;
	FileOutputStream ostream= null;
	FileLockMonitor providerStoreLockMonitor = null;
	FileLockMonitor vaultIdMappingsLockMonitor  = null;

	SimpleStringBuffer providerStorePath = null;
	SimpleStringBuffer vaultIdMappingsPath = null;

	String methodName = "WebClippingProviderDataHandler.dumpCurrentRepositorySettings";
	try {
	    LogManager.debug ("Entering " + methodName );

	    // Get server directory and append the path of vault ID mapping file.
	    String apath = cCtx.getRepositoryPath();
	    // Cuts the path at its last "providerBuilder", e.g. "/x/providerBuilder/r" gives "/x/"; if
	    // the segment is absent, substring gets -1 and throws, which the catch logs.
	    String dcpath = apath.substring(0, apath.lastIndexOf("providerBuilder" ));

	    SimpleStringBuffer propertyPath = new SimpleStringBuffer (100);
	    propertyPath.append(dcpath)
		.append ("omniPortlet")
		.append (PATH_SEPARATOR)
		.append ("WEB-INF")
		.append (PATH_SEPARATOR)
		.append ("providers")
		.append (PATH_SEPARATOR)
		.append ("omniPortlet")
		.append (PATH_SEPARATOR);

	    // vault ID mappings path
	    vaultIdMappingsPath = new SimpleStringBuffer (130);
	    // Both target files sit in dcpath + omniPortlet/WEB-INF/providers/omniPortlet/, built once
	    // in propertyPath.
	    vaultIdMappingsPath.append (propertyPath.toString());
	    vaultIdMappingsPath.append (VAULT_ID_PROPERTY_FILE_NAME);

	    // OP provider.xml path
	    providerStorePath = new SimpleStringBuffer (130);
	    providerStorePath.append (propertyPath.toString());
	    providerStorePath.append ("provider.xml");


	    //Acquire locks
	    providerStoreLockMonitor = new FileLockMonitor();
	    // Both locks are held across reading provider.xml and the read-then-rewrite of the
	    // mappings file, and are released only after both streams close.
	    providerStoreLockMonitor.acquireLock(providerStorePath.toString());

	    vaultIdMappingsLockMonitor = new FileLockMonitor();
	    vaultIdMappingsLockMonitor.acquireLock (vaultIdMappingsPath.toString());

	    // Load the vault ID mapping property file
	    Properties p = new Properties();
	    // createNewFile does nothing when the file exists; on first use it gives the input stream
	    // an empty file, so load yields no entries.
	    new File(vaultIdMappingsPath.toString()).createNewFile();
	    istream = new FileInputStream (vaultIdMappingsPath.toString());
	    p.load (istream);

	    // Read corresponding OP information
	    XMLDocument typeFile =
		(XMLDocument) BuilderUtils.getXmlDocument(providerStorePath.toString(),
							  "UTF-8");
		String key = null; //not used 
		String vaultId = null;

	    // Only the first vaultId element's first child text is used; if none exists, vaultId stays
	    // null and the file is rewritten with its existing entries unchanged.
	    NodeList n = typeFile.getElementsByTagName("vaultId");
	    if (n != null && n.getLength() > 0) {
		if (LogManager.isDebugEnabled())
		    LogManager.debug (methodName +
				      "vaultId exists in OP provider.xml");
		Node child = n.item(0).getFirstChild();
		if (child != null)
		    vaultId = child.getNodeValue();
	    }
			

	    if (vaultId != null) {
		// new Boolean(null) is false, so a missing useRAA falls through to the login-key branch.
		if (new Boolean((String) data.get("useRAA")).booleanValue()) 
		    {
			p.setProperty (INFRA_REPOSITORY_KEY,
				       vaultId);
		    }
		else if (data.containsKey("databaseUsername")
			 && data.containsKey("databaseSid")
			 && data.containsKey("databaseHost")
			 && data.containsKey("databasePort"))
		    {
			// Key example: user "u", SID "s", host "h", port "1521" gives "u||||s||||h||||1521";
			// if any of the four is missing, no entry is added.
			SimpleStringBuffer propertiesKey =
			    new SimpleStringBuffer(150);

			propertiesKey
			    .append((String)data.get("databaseUsername"))
			    .append(KEY_DELIMITER)
			    .append((String)data.get("databaseSid"))
			    .append(KEY_DELIMITER)
			    .append((String)data.get("databaseHost"))
			    .append(KEY_DELIMITER)
			    .append((String)data.get("databasePort"));

			p.setProperty(propertiesKey.toString(),
				      vaultId);
		    }
	    }

	    // Now, write out all the values to the file
	    ostream = new FileOutputStream (vaultIdMappingsPath.toString());
    
	    p.store (ostream, null);
	    
	    istream.close();
	    istream = null;
	    ostream.flush();
	    ostream.close();
	    ostream = null;
	    // Released here and nulled so the finally block does not release a second time.
	    providerStoreLockMonitor.releaseLock(providerStorePath.toString());
	    providerStoreLockMonitor = null;
	    vaultIdMappingsLockMonitor.releaseLock (vaultIdMappingsPath.toString());
	    vaultIdMappingsLockMonitor = null;
	}
	catch (Exception ex) {
	    LogManager.warning (methodName + ": unable to write into properties file", ex);
	}
	finally {
	    try {
		if (istream != null)
		    istream.close();
		if (ostream != null)
		    ostream.close();
		if (providerStoreLockMonitor != null &&
		    providerStorePath != null)
		    providerStoreLockMonitor.releaseLock(providerStorePath.toString());
		if (vaultIdMappingsLockMonitor != null &&
		    vaultIdMappingsPath != null)
		    vaultIdMappingsLockMonitor.releaseLock(vaultIdMappingsPath.toString());
	    }
	    catch (Exception ex) {
		LogManager.warning (methodName + ": unable to close files", ex);
	    }
	}
    }
}
