<%@ page import="oracle.portal.provider.v2.render.*,oracle.portal.provider.v2.personalize.NameValuePersonalizationObject"
%><% PortletRenderRequest pr = (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");
String action = PortletRendererUtil.getEditFormParameter(pr);
if (pr.getParameter(action) != null) {
  NameValuePersonalizationObject data = (NameValuePersonalizationObject)PortletRendererUtil.getEditData(pr);
  data.setPortletTitle(pr.getQualifiedParameter("title"));
  PortletRendererUtil.submitEditData(pr, data);
} else {
  PortletRendererUtil.renderCustomizeFormHeader(pr, out, null, action, null, null);
%>EDIT <input name="<%= PortletRendererUtil.portletParameter(pr, "title") %>"><%
  PortletRendererUtil.renderCustomizeFormFooter(pr, out);
} %>
