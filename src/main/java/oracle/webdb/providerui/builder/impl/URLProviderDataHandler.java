/*
 * Reads and writes the proxy settings in a URL provider's XML metadata. initAttributes runs the
 * parent's parsing first, then extractProxyMap copies the children of the first proxyInfo element
 * into a map, which is stored as attribute set 1. toXML writes the provider tag, preference store,
 * proxyInfo and providerBuilder sections into one buffer, in that order. appendProxyInfoTag reads
 * the proxy values back by the same map keys that extractProxyMap writes, so the two methods must
 * keep their key names in step.
 */
package oracle.webdb.providerui.builder.impl;

import java.util.HashMap;
import java.util.Map;

import oracle.portal.wcs.util.SecurityUtil;
import oracle.webdb.providerui.InitializationException;
import oracle.webdb.providerui.builder.BuilderUtils;
import oracle.webdb.utils.SimpleStringBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * URL Provider Data Handler
 */
public class URLProviderDataHandler extends DefaultProviderDataHandler {

  /**
   * XML element names, used both to match child tags in extractProxyMap and to name the nodes
   * written by appendProxyInfoTag.
   */
  private static final String PROXY_INFO = "proxyInfo";
  private static final String HTTP_PROXY_HOST = "httpProxyHost";
  private static final String HTTP_PROXY_PORT = "httpProxyPort";
  private static final String DONT_PROXY_FOR = "dontProxyFor";

  private static final String PROXY_USER = "proxyUser";
  private static final String PROXY_PASSWORD = "proxyPassword";
  private static final String PROXY_TYPE = "proxyType";
  private static final String PROXY_REALM = "proxyRealm";

  private static final String PROXY_USE_GLOBAL= "proxyUseGlobal";
  private static final String PROXY_USE_AUTH= "proxyUseAuth";

  /**
   * Map key under which extractProxyMap keeps a second copy of the parsed password;
   * appendProxyInfoTag passes it to unmaskPassword.
   */
  private static final String PROXY_PASSWD_MASK="proxypwdmask";


  /**
   * Stores the attributes of the URLProvider by parsing the metadata.
   * @param node The XML node corresponding to the URLProvider.
   * @throws InitializationException if the initialization of attribute fails.
   */
  public void initAttributes(Node node,String providerIdCurr) throws InitializationException {
    super.initAttributes(node,providerIdCurr);

    // The proxy map is stored under index 1, after the parent's initAttributes has run.
    Map attrMap = extractProxyMap(node);
    if (!attrMap.isEmpty())
      setAttributes(1, attrMap);
  }

  /**
   * @return Metadata XML for the URLProvider created using the
   * attributes for this URLProvider.
   */
  public String toXML() {
    SimpleStringBuffer buffer = new SimpleStringBuffer(500);

    // Each helper appends to the same buffer, so the Strings returned by appendProxyInfoTag and
    // appendProviderBuilderTag are not needed here.
    startProviderTag(buffer,
                     "oracle.portal.provider.v2.http.URLProviderDefinition",
                     "oracle.portal.provider.v2.http.URLProviderInstance");

    appendPreferenceStoreTag(buffer);
    appendProxyInfoTag(buffer);
    appendProviderBuilderTag(buffer);

    endProviderTag(buffer);

    return buffer.toString();
  }

  /**
   * URL Providers need a 'proxyInfo' tag.
   * @param buffer The StringBuffer to which the information is appended.
   * @return The contents of the buffer, or a line separator if no proxy
   * host is set.
   */
  protected String appendProxyInfoTag(SimpleStringBuffer buffer) {
    Object host = getAttribute("proxyHost");
    Object port = getAttribute("proxyPort");
    Object dontProxyFor = getAttribute("dontProxyFor");

    Object proxyUser = getAttribute("proxyUser");
    Object proxyPassword = getAttribute("proxyPassword");
    Object proxyType = getAttribute("proxyType");
    Object proxyRealm = getAttribute("proxyRealm");
    Object useProxyGlobal = getAttribute("proxyUseGlobal");
    Object proxyUseAuth = getAttribute("proxyUseAuthSur");


    // With no host, nothing is appended and the output has no proxyInfo section; a blank host also
    // returns without appending anything.
    if (host == null) return NEW_LINE;
    String hostStr = host.toString().trim();
    if (hostStr.length() <= 0) return buffer.toString();

    buffer.append("  <proxyInfo class=\"oracle.portal.provider.v2.ProxyInformation\">").
      append(NEW_LINE);

    appendNode(buffer, "      ",
               HTTP_PROXY_HOST, hostStr);

    // A missing or blank port is written as 80.
    if (port == null || "".equals(port.toString().trim())) {
      port = "80"; // default
    }
    appendNode(buffer, "      ",
               HTTP_PROXY_PORT, port);

   // The dontProxyFor node is written only when its value has non-blank text.
   String dontProxyForStr = (dontProxyFor == null ? "" : dontProxyFor.toString().trim());
   if (dontProxyForStr.trim().length() > 0)
   {
    appendNode(buffer, "      ",
    DONT_PROXY_FOR, dontProxyForStr);
   }

    // The auth flag is read from the "proxyUseAuthSur" copy set in extractProxyMap and written
    // before the test below. isTrue compares without regard to case, so "TRUE" enables the block
    // and "yes" does not.
    appendNode(buffer, "      ",
               PROXY_USE_AUTH, proxyUseAuth);
    //Get the value and Check if the user requires Proxy site Authentication
    if(isTrue((String)proxyUseAuth))
    {
          appendNodeIfNotNull(buffer, "      ", PROXY_TYPE, proxyType );
          appendNodeIfNotNull(buffer, "      ", PROXY_REALM, proxyRealm );
          // proxyUseGlobal is written as "true" only for the "proxyAllUseGlobal" choice and as
          // "false" for any other, reversing the mapping done in extractProxyMap.
          appendNodeIfNotNull(buffer, "      ", PROXY_USE_GLOBAL, String.valueOf("proxyAllUseGlobal".equals(useProxyGlobal) ));
          //User and password are only written when a user is set and global proxy authentication is not "none"
          if (!"proxyNoneUseGlobal".equals(useProxyGlobal) && proxyUser != null)
           {
                  appendNodeIfNotNull(buffer, "      ", PROXY_USER, proxyUser );        
                  if (proxyPassword != null)
                       {
                        // The stored password is unmasked against the value kept under the mask
                        // key, then encrypted through SecurityUtil before it is written.
                        appendNodeIfNotNull(buffer, "      ", PROXY_PASSWORD, SecurityUtil.encrypt((String) unmaskPassword((String)proxyPassword, PROXY_PASSWD_MASK)));  
                                   } 
           }
     }


    buffer.append("  </proxyInfo>").append(NEW_LINE);

    return buffer.toString();
  }

  /**
   * Providers need a 'ProviderBuilder' tag to 'build' the provider.
   * @param buffer The StringBuffer to which the information is appended.
   * @return The contents of the buffer.
   */
  protected String appendProviderBuilderTag(SimpleStringBuffer buffer)
  {

    // A missing providerType leaves out the implementationStyle node, while a missing
    // seededProvider becomes "false", so the seededProvider node is always written.
    Object impValue =  getAttribute("providerType");
    String implementationStyle = (impValue == null ? null : (String)impValue);

    Object s = getAttribute("seededProvider");
    String seeded = (s == null) ? "false" : (String)s;

    buffer.append("  <providerBuilder class=\"oracle.webdb.provider.v2.builder.BuilderMetaData\">").
      append(NEW_LINE);


    if ( implementationStyle != null )
      appendNode(buffer, "      ",
                 "implementationStyle",
                 implementationStyle);
    if ( seeded != null )
      appendNode(buffer, "      ",
                 "seededProvider",
                 seeded);


    buffer.append("  </providerBuilder>").
      append(NEW_LINE);

    return buffer.toString();
  }

  protected Map extractProxyMap(Node node) {
    Element element = (Element)node;
    // Only the first proxyInfo element found among all descendants is read, and any later ones are
    // ignored.
    NodeList proxyNodeList = element.getElementsByTagName(PROXY_INFO);


    Map proxyAttributeMap = new HashMap();

    if (proxyNodeList != null && proxyNodeList.getLength() > 0) {
      Node proxyNode = proxyNodeList.item(0);

      NodeList nodeList = proxyNode.getChildNodes();
      int size = nodeList.getLength();
      // Children whose names match none of the tags, such as text nodes, add nothing. A repeated
      // tag overwrites the earlier value.
      for (int k = 0; k < size; k++) {
        Node n = nodeList.item(k);
        String name = n.getNodeName();
        String value = BuilderUtils.getNodeValue(n);

        if ((name != null) && name.equals(HTTP_PROXY_HOST)) {
          proxyAttributeMap.put("proxyHost", value);
        }
        else if ((name != null) && name.equals(HTTP_PROXY_PORT)) {
          proxyAttributeMap.put("proxyPort", value);
        }
        else if ((name != null) && name.equals(DONT_PROXY_FOR)) {
          proxyAttributeMap.put("dontProxyFor", value);
        }

        else if ((name != null) && name.equals(PROXY_USER)) {
          proxyAttributeMap.put("proxyUser", value);
        }
        else if ((name != null) && name.equals(PROXY_PASSWORD)){
          proxyAttributeMap.put("proxyPassword", value);
          // The password is kept twice: once as the value to write and once as the reference
          // passed to unmaskPassword.
          proxyAttributeMap.put(PROXY_PASSWD_MASK, value);
        }
        else if ((name != null) && name.equals(PROXY_TYPE)){
          proxyAttributeMap.put("proxyType", value);
        }
        else if ((name != null) && name.equals(PROXY_USE_GLOBAL)){
          proxyAttributeMap.put("proxyUseGlobal", value);
        }
        else if ((name != null) && name.equals(PROXY_USE_AUTH)){
          proxyAttributeMap.put("proxyUseAuth", value);
          // The flag is stored under two keys, and appendProxyInfoTag reads the "proxyUseAuthSur"
          // one.
          proxyAttributeMap.put("proxyUseAuthSur", value);
        }
        else if ((name != null) && name.equals(PROXY_REALM)){
          proxyAttributeMap.put("proxyRealm", value);
        }
      } 
    }

    // Turns the parsed boolean into one of three choices: "true" gives proxyAllUseGlobal;
    // otherwise, no user and no password gives proxyNoneUseGlobal, and either one present gives
    // proxyPublicUseGlobal. This key is set on every call, even when there is no proxyInfo
    // element.
    if( isTrue((String)proxyAttributeMap.get("proxyUseGlobal")) )
        proxyAttributeMap.put("proxyUseGlobal", "proxyAllUseGlobal");
    else if ( proxyAttributeMap.get("proxyUser") == null &&  proxyAttributeMap.get("proxyPassword") == null)
        proxyAttributeMap.put("proxyUseGlobal", "proxyNoneUseGlobal");
    else
        proxyAttributeMap.put("proxyUseGlobal", "proxyPublicUseGlobal");
     

    return proxyAttributeMap;

  }

   //Helper
  private static final boolean isTrue( String value )
  {
    // Compares with "true" without regard to case, and a null value gives false.
    return String.valueOf(true).equalsIgnoreCase(value);
  }
}
