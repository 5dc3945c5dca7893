<%@ page import="oracle.portal.provider.v2.render.PortletRenderRequest,oracle.webdb.reformlet.renderer.ReformletHtmlRenderer"
%><% new ReformletHtmlRenderer().render((PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest"), response.getOutputStream()); %>
