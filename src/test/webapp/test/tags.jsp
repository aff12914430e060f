<%-- Test-only page guarded by the tag named in "tag"; "p" gives the permission id(s), "r" the relation. --%>
<%@ page contentType="text/plain; charset=UTF-8" %><%@ taglib uri="/rbac" prefix="rbac" %><%
    String tag = request.getParameter("tag");
    String p = request.getParameter("p");
    String r = request.getParameter("r");
    request.setAttribute("permissionName", request.getParameterValues("p"));
    if ("checkout".equals(tag)) { %><rbac:checkout permissionId="<%= p %>"/><% }
    if ("checkout2".equals(tag)) { %><rbac:checkout2 relation="<%= r %>"/><% }
    if ("checkout3".equals(tag)) { %><rbac:checkout3/><% }
    if ("include".equals(tag)) { %><rbac:include permissionId="<%= p %>">SHOWN</rbac:include><% }
    if ("include2".equals(tag)) { %><rbac:include2 relation="<%= r %>">SHOWN</rbac:include2><% } %>
PAGE
