<%@ page import="oracle.portal.provider.v2.render.*,oracle.portal.provider.v2.event.EventUtils,oracle.portal.provider.v2.url.UrlUtils,oracle.portal.utils.NameValue"
%><% PortletRenderRequest pr = (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");
%>SHOW topic=<%= pr.getQualifiedParameter("topic") %>
<a href="<%= UrlUtils.constructLink(pr, PortletRendererUtil.PAGE_LINK, new NameValue[] { new NameValue(PortletRendererUtil.portletParameter(pr, "topic"), "a b") }, true, true) %>">next</a>
<a href="<%= EventUtils.constructEventLink(pr, "saved", new NameValue[] { new NameValue("noteId", "5") }, true, true) %>">saved</a>
