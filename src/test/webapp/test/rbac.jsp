<%-- Test-only page: calls the runtime API with this request, as a business page does ("op"; "p": permission ids), then prints what the session holds. --%>
<%@ page contentType="text/plain; charset=UTF-8" import="com.nordevik.rbac.*,com.nordevik.rbac.identity.authentication.TokenValidate" %><%
    Rbac rbac = new Rbac();
    String op = request.getParameter("op");
    String[] p = request.getParameterValues("p");
    if ("load".equals(op)) rbac.loading(Integer.parseInt(request.getParameter("sys")), request);
    if ("loadBiz".equals(op)) rbac.loading(request.getParameter("biz"), 11, request);
    if ("hit".equals(op)) rbac.hitDistributing(p[0], request);
    if ("unload".equals(op)) { rbac.unloading(request, response); return; }
    if ("bi".equals(op)) { rbac.biLogin(request, response); return; }
    if ("check".equals(op)) {
        out.println("one=" + rbac.checkout(p[0], request) + "," + rbac.restrictionExist());
        boolean[] b = rbac.checkout(p, request);
        for (int i = 0; i < b.length; i++) out.println("many" + i + "=" + b[i] + "," + rbac.restrictionExist(i));
    }
    out.println("signedIn=" + rbac.checkout(request) + " token=" + new TokenValidate().validate(request));
    LoginInfo li = rbac.getLoginInfo(request);
    if (li != null) out.println(li + "" + li.getRoleItemList() + li.getGroupItemList() + li.getSysItemList());
    out.println("RBAC_INFO=" + rbac.getPermissionInfo(request));
%>
