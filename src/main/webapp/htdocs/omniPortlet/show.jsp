<%@ page import="java.util.*,oracle.portal.provider.v2.render.PortletRenderRequest,oracle.portal.utils.xml.v2.XMLUtil,oracle.webdb.reformlet.definition.ReformletPersonalizationObject"
%><% PortletRenderRequest pr = (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");
ReformletPersonalizationObject po = ReformletPersonalizationObject.load(pr);
TreeSet names = new TreeSet();
for (Iterator i = po.getNames(); i.hasNext(); ) names.add(i.next());
for (Iterator i = names.iterator(); i.hasNext(); ) {
  String name = (String)i.next();
%><%= XMLUtil.escapeXML(name, false) %>=<%= XMLUtil.escapeXML(po.getString(name), false) %><br>
<% } %>
