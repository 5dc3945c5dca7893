<%@ page import="oracle.portal.provider.v2.render.*,oracle.webdb.reformlet.definition.ReformletPersonalizationObject"
%><% PortletRenderRequest pr = (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");
String action = pr.getParameter(PortletRendererUtil.getEditFormParameter(pr));
if (action == null) {
  PortletRendererUtil.renderCustomizeFormHeader(pr, out, null, PortletRendererUtil.getEditFormParameter(pr), null, null);
%>Name <input name="<%= PortletRendererUtil.portletParameter(pr, "name") %>">
Value <input name="<%= PortletRendererUtil.portletParameter(pr, "value") %>"><%
  PortletRendererUtil.renderCustomizeFormFooter(pr, out);
} else {
  // OK and Apply keep the value (edit defaults: staged, then committed); Cancel drops the staged edit defaults
  ReformletPersonalizationObject po = ReformletPersonalizationObject.load(pr);
  if (!action.equalsIgnoreCase("CANCEL")) {
    String name = pr.getQualifiedParameter("name");
    if (name != null && name.length() > 0) po.putString(name, pr.getQualifiedParameter("value"));
    po.save(pr);
  }
  if (pr.getMode() == 5) {
    if (action.equalsIgnoreCase("OK")) po.handleOK(pr);
    else if (action.equalsIgnoreCase("APPLY")) po.handleCommit(pr);
    else po.handleRollback(pr);
  }
} %>
