package oracle.webdb.providerui.builder.impl;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.webdb.providerui.InitializationException;
import oracle.webdb.providerui.PortletConstants;
import oracle.webdb.providerui.builder.BuilderUtils;
import oracle.webdb.utils.SimpleStringBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements the logic to generate the output XML metadata
 * corresponding to a portlet.
 */
public class WebClippingPortletDataHandler extends DefaultPortletDataHandler
  implements PortletConstants {

  /**
   * Platform line separator, so the line endings of the generated XML depend on the JVM it runs
   * on.
   */
  private static String NL = System.getProperty("line.separator");
  /**
   * Tags copied by extractMap. Each name always gets an entry, "" when the tag is missing or
   * repeated.
   */
  private static String[] ms_attributeNames =
                          new String[] { "timeout",
                                         "cacheExpires",
                                         "id",
                                         "name",
                                         "resource",
                                         "titleKey",
                                         "shortTitleKey",
                                         "descriptionKey",
                                         "timeoutMessage",
                                         "showEdit",
                                         "showEditDefault",
                                         "showPreview",
                                         "hasHelp",
                                         "hasAbout",
                                         "showDetails",
					 "showEditToPublic",
					 "showDetailsPage"
                                     };

  /**
   * Stores the attributes of the portlet by parsing the metadata.
   * @param node The XML node corresponding to the portlet.
   * @throws InitializationException if the initialization of attribute fails.
   */
  public void initAttributes(Node node, String providerId)
    throws InitializationException {

    // Portlet attributes are stored as set 0, which toXML reads back.
    Map attrMap = extractMap(node);

    setAttributes(0, attrMap);

  }

  /**
   * Utility method to extract the attributes for the portlet
   * from the portlet XML metadata.
   * @param node The XML node corresponding to the portlet.
   * @return Map of name,value pairs with the attributes for
   * the portlet as keys, and their values. Also, an entry
   * holding the XML for the inputParameter tags is included.
   */
  protected Map extractMap(Node node) {
    Map attrMap = new HashMap();

    // getSingleValue returns "" rather than null for a missing tag, so the entry is stored as "".
    // toXML then writes it empty instead of falling back to its default.
    for ( int i=0; i<ms_attributeNames.length; i++)
      attrMap.put(ms_attributeNames[i],
                  getSingleValue(node, ms_attributeNames[i]));

    extractParamsMap(attrMap, node);

    return attrMap;
  }

  /**
   * Extracts and puts a name,value pair for the inputParameter tags.
   * The value is a String containing the XML for the inputParameter
   * tags.
   * @param attrMap Map of name,value pairs to be filled in.
   * @param node The XML node corresponding to the portlet.
   */
  private void extractParamsMap(Map attrMap, Node node) {
    SimpleStringBuffer ssb = new SimpleStringBuffer(512);

    final String IP_TAG = "inputParameter";
    final String N_TAG = "name";
    final String D_TAG = "displayName";

    Element element = (Element)node;
    // Matches inputParameter elements at any depth, in document order. With none, the stored value
    // is "" and nothing is written for them.
    NodeList nodeList = element.getElementsByTagName(IP_TAG);

    int size = nodeList.getLength();

    for (int k = 0; k < size; k++) {
      Node n = nodeList.item(k);

      element = (Element)n;
      // DOM returns "" for a missing attribute, so class="" is written in that case.
      String classAttr = element.getAttribute("class");
      Properties props = new Properties();
      props.setProperty("class", classAttr);
      // Each parameter is rebuilt with only its class attribute, name and displayName; other
      // attributes and children are dropped.
      addOpenTag(IP_TAG, props, "    ", ssb);

      addSimpleTag(N_TAG, getSingleValue(element, N_TAG),
                   "      ", ssb);
      addSimpleTag(D_TAG, getSingleValue(element, D_TAG),
                   "      ", ssb);
      addCloseTag(IP_TAG, "    ", ssb);
    }

    attrMap.put(IP_TAG, ssb.toString());
  }

  /**
   * Helper method to generate the open tag.
   * @param tag Name of the tag.
   * @param attrs Properties collection containing the name,value
   * pairs for the attributes for the tag.
   * @param prefix Prefix for the tag's portrayal in the XML.
   * @param ssb The SimpleStringBuffer to which the output is
   * to be appended.
   */
  private final static void addOpenTag(String tag, Properties attrs,
                   String prefix, SimpleStringBuffer ssb) {
    ssb.append(prefix).append('<').append(tag);

    String attr = null;
    // Attributes come out in Properties enumeration order, which need not match insertion order.
    Enumeration propNames = attrs.propertyNames();
    while (propNames.hasMoreElements()) {
      attr = (String)propNames.nextElement();
      String val = attrs.getProperty(attr);
      ssb.append(' ').append(attr).append('=').append('"').append(val).
        append('"');
    }

    ssb.append('>').append(NL);
  }

  /**
   * Helper method to generate the close tag.
   * @param tag Name of the tag.
   * @param prefix Prefix for the tag's portrayal in the XML.
   * @param ssb The SimpleStringBuffer to which the output is
   * to be appended.
   */
  private final static void addCloseTag(String tag, String prefix,
                         SimpleStringBuffer ssb) {
    ssb.append(prefix).append('<').append('/').append(tag).append('>').append(NL);
  }

  /**
   * Helper method to generate a tag and value.
   * @param tag Name of the tag.
   * @param value Value of the tag.
   * @param prefix Prefix for the tag's portrayal in the XML.
   * @param ssb The SimpleStringBuffer to which the output is
   * to be appended.
   */
  private final static void addSimpleTag(String tag, String value,
                     String prefix, SimpleStringBuffer ssb) {
    ssb.append(prefix).append('<').append(tag).append('>').append(value).
      append('<').append('/').append(tag).append('>').append(NL);
  }

  /**
   * Helper method to extract and return a single value "value" for a tag.
   * @param node The input XML node.
   * @param tag The input tag.
   * @return The value of the tag "tag."
   */
  protected String getSingleValue(Node node, String tag) {
    Element element = (Element)node;
    NodeList nodeList = element.getElementsByTagName(tag);

    // Descendants at any depth count, and exactly one match is required; zero or several matches
    // give "". For example, a portlet whose inputParameter children carry their own name tags has
    // several name matches, so its name reads as "".
    if (nodeList != null && nodeList.getLength() == 1) {
      return BuilderUtils.getNodeValue(nodeList.item(0));
    }

    return "";
  }

  /**
   * @param map The name, value pairs.
   * @param name The name whose value is to be got.
   * @param defaultVal Value if the name is not in the map.
   * @return The value of the name in the map.
   */
  private String getValue(Map map, String name, String defaultVal) {
    String rv = (String)map.get(name);

    // The default applies only to a missing or null entry; an empty string is returned as it is.
    if ( rv != null ) return rv;

    return defaultVal;
  }

  /**
   * The method that returns the XML metadata for the portlet, constructed
   * from a previously set attribute collection.
   * @return The metadata XML for the portlet.
   */
  public String toXML() {
    // Set 0 is the map stored by initAttributes.
    Map attrMap = getAttributes(0);

    // Defaults cover keys absent from the map, for example timeout 60 and cacheExpires 30.
    String timeout = getValue(attrMap, "timeout", "60");
    String cacheExpires = getValue(attrMap, "cacheExpires", "30");
    String id = getValue(attrMap, "id", "1");
    // The portlet name is fixed and does not come from the attributes.
    String name = "WebClippingPortlet";
    String resource = getValue(attrMap, "resource", "oracle.portal.wcs.client.ClientMessage");
    String titleKey = getValue(attrMap, "titleKey", "PROVIDER_XML_PORTLET_TITLE");
    String shortTitle = getValue(attrMap, "shortTitleKey", "PROVIDER_XML_PORTLET_TITLE");
    String descKey = getValue(attrMap, "descriptionKey", "PROVIDER_XML_PORTLET_DESC");
    getValue(attrMap, "timeoutMessage", "Generic Web Clipping Portlet Timed Out!");
    String htdocsPath = "/htdocs/wcprovider/jsp/";
    String showEdit = getValue(attrMap, "showEdit", "true");
    String showEditDefault = getValue(attrMap, "showEditDefault",
                                      "true");
    String showPreview = getValue(attrMap, "showPreview", "false");
    String hasHelp = getValue(attrMap, "hasHelp", "true");
    String hasAbout = getValue(attrMap, "hasAbout", "false");
    String showDetails = getValue(attrMap, "showDetails", "true");
    String showEditToPublic = getValue(attrMap, "showEditToPublic", "false");
    getValue(attrMap, "showDetailsPage", "/htdocs/wcprovider/jsp/detailsPage.jsp");
    // Holds the ready-made inputParameter XML built by extractParamsMap.
    String ip = getValue(attrMap, "inputParameter", "");
    SimpleStringBuffer ssb = new SimpleStringBuffer(1024);

    ssb.append("<portlet class=\"oracle.portal.wcs.provider.WcPortletDefinition\">").
      append(NL);

    ssb.append("  <id>").append(id).append("</id>").
      append(NL);
    ssb.append("  <name>").append(name).append("</name>").
      append(NL);
    ssb.append("  <resource>").append(resource).append("</resource>").
      append(NL);
    ssb.append("  <titleKey>").append(titleKey).append("</titleKey>").
      append(NL);
    ssb.append("  <shortTitleKey>").append(shortTitle).append("</shortTitleKey>").
      append(NL);
    ssb.append("  <descriptionKey>").append(descKey).
      append("</descriptionKey>").append(NL);
    ssb.append("  <timeout>").append(timeout).append("</timeout>").
      append(NL);
    ssb.append("  <timeoutMessage>Generic Web Clipping Portlet Timed Out!</timeoutMessage>").
      append(NL);
    ssb.append("  <showEdit>").append(showEdit).append("</showEdit>").
      append(NL);
    ssb.append("  <showEditToPublic>").append(showEditToPublic).append("</showEditToPublic>").
      append(NL);
    ssb.append("  <showEditDefault>").
      append(showEditDefault).append("</showEditDefault>").append(NL);
    ssb.append("  <showPreview>").append(showPreview).append("</showPreview>").
      append(NL);
    ssb.append("  <showDetails>").append(showDetails).append("</showDetails>").
      append(NL);
    ssb.append("  <hasHelp>").append(hasHelp).append("</hasHelp>").
      append(NL);
    ssb.append("  <hasAbout>").append(hasAbout).append("</hasAbout>").
      append(NL);
    ssb.append("  <acceptContentType>text/html</acceptContentType>").
      append(NL);
    ssb.append("  <defaultLocale>en.US</defaultLocale>").
      append(NL);
    ssb.append("  <portletInstanceClass>oracle.portal.wcs.provider.WcPortletInstance</portletInstanceClass>").
      append(NL);

    ssb.append("  <renderer class=\"oracle.portal.provider.v2.render.RenderManager\">").
      append(NL);
    ssb.append("    <showPage class=\"oracle.portal.wcs.provider.WcResourceRenderer\">").
      append(NL);
    ssb.
      append("      <resourcePath>/controller/wcprovider/jsp/showPage.jsp</resourcePath>").
      append(NL);
    ssb.append("        <!-- this default value is used by both validation and invalidation caching -->").
      append(NL);
    ssb.append("      <cacheExpires>").append(cacheExpires).append("</cacheExpires>").append(NL);
    ssb.append("    </showPage>").append(NL);
    ssb.append("    <editPage>/controller/wcprovider/jsp/editPage.jsp</editPage>").append(NL);
    ssb.append("    <helpPage>").append(htdocsPath).append("helpPage.jsp</helpPage>").append(NL);
    ssb.append("    <!-- details page to collect the inline request -->").append(NL);
    ssb.append("    <showDetailsPage>/htdocs/wcprovider/jsp/detailsPage.jsp</showDetailsPage>").append(NL);
    ssb.append("    <contentType>text/html</contentType>").append(NL);
    ssb.append("    <charSet>UTF-8</charSet>").
      append(NL);
    ssb.append("    <autoRedirect>true</autoRedirect>").
      append(NL);
    ssb.append("    <renderContainer>true</renderContainer>").
      append(NL);
    ssb.append("  </renderer>").append(NL);

    // Inserted between the renderer and the portlet builder; it already carries its own
    // indentation and line breaks.
    ssb.append(ip);

    ssb.append("  <!-- portlet builder -->").append(NL);
    ssb.
      append("  <portletBuilder class=\"oracle.webdb.provider.v2.builder.BuilderMetaData\">").
      append(NL);
    ssb.
      append("    <implementationStyle>WEBCLIPPING</implementationStyle>").
      append(NL);
    ssb.append("  </portletBuilder>").append(NL);

    ssb.
      append("  <personalizationManager class=\"oracle.portal.provider.v2.personalize.PrefStorePersonalizationManager\" >").
      append(NL);
    ssb.
      append("    <dataClass>oracle.portal.provider.v2.personalize.NameValuePersonalizationObject</dataClass>").
      append(NL);
    ssb.append("  </personalizationManager>").
      append(NL);

    ssb.append("</portlet>").
      append(NL);

    return ssb.toString();
  }

}
