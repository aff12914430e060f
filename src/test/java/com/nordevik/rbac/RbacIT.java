/*
 * Integration tests that drive the running web application over HTTP, at the base URL in the
 * system property rbac.url, and check page bodies, redirects and rows written to the database. The
 * @BeforeClass step builds one system, process, three permissions, a restriction on p1, a role
 * granting p1 and p2, a user holding that role and in one group, and a menu node reached through
 * p1. All of it is named after a per-run timestamp. Tests sign in through the SSO login page,
 * which sets a token cookie, then load the session through test/rbac.jsp. The get helper returns
 * status, Location, body and cookies, and later requests send those cookies back.
 */
package com.nordevik.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.BizMap;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.administer.MenuAdmin;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.ProcessAdmin;
import com.nordevik.rbac.administer.RestrictionAdmin;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.administer.UserGroupAdmin;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.administer.helper.OperationUnderObject;
import com.nordevik.rbac.administer.helper.RestrictionUnderObject;
import com.nordevik.testutil.Jndi;
import com.nordevik.testutil.Users;

/**
 * The runtime API as a business page uses it: test/rbac.jsp calls Rbac with its request, test/tags.jsp
 * is guarded by the tags. The user holds p1 (restricted) and p2 of system sys, not p3.
 */
public class RbacIT {
    /**
     * The timestamp keeps each run's names and user id apart from earlier runs' data in the same
     * database.
     */
    private static final String RUN = "i" + System.currentTimeMillis();
    private static final String USER = RUN;
    private static String sys, p1, p2, p3;

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        SystemInfo system = new SystemInfo();
        system.setSystemName(RUN);
        new SystemAdmin().createSystem(system);
        sys = system.getSystemId();
        ProcessInfo process = new ProcessInfo();
        process.setSystemId(sys);
        process.setProcessName(RUN);
        new ProcessAdmin().createProcess(process);
        String processId = process.getProcessId();
        OperationUnderObject permissions = new OperationUnderObject();
        for (int i = 1; i <= 3; i++) {
            OperationUnderObject.Item item = permissions.getItemInstance();
            item.setProcessId(processId);
            item.setPermissionName("p" + i + RUN);
            permissions.addItem(item);
        }
        new PermissionAdmin().createPermission(permissions); // numbered from 0001 in a new process
        // These ids rest on the numbering noted above; if numbering did not start at 0001 in a
        // fresh process, p1 to p3 would name other permissions.
        p1 = processId + "_0001";
        p2 = processId + "_0002";
        p3 = processId + "_0003";
        // Only p1 gets a restriction, which is why the loaded session is expected to show p1=1 and
        // p2=0.
        RestrictionInfo restriction = new RestrictionInfo();
        restriction.setRestrictionName(RUN);
        new RestrictionAdmin().createRestriction(processId, restriction);
        RestrictionUnderObject restrictions = new RestrictionUnderObject();
        RestrictionUnderObject.Item ri = restrictions.getItemInstance();
        ri.setPermissionId(p1);
        ri.setRestrictionId(restriction.getRestrictionId());
        restrictions.addItem(ri);
        new PermissionAdmin().addRestriction(restrictions);

        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(sys);
        role.setRoleName("role" + RUN);
        new RoleAdmin().createRole(role);
        PermissionInfoList granted = new PermissionInfoList();
        // i == 0 adds p1 and i == 1 adds p2; p3 is never granted, and the checkout and tag tests
        // rely on that.
        for (int i = 0; i < 2; i++) {
            PermissionInfo permission = new PermissionInfo();
            permission.setPermissionId(i == 0 ? p1 : p2);
            permission.setProcessId(processId);
            granted.setPermissionInfos(permission);
        }
        new RoleAdmin().addPermission(role.getRoleId(), granted);

        UserBasicInfo user = Users.create(USER, "1");
        // The biz id is what loadingByBizUserIdSignsInToBiz looks the user up by, and the bi id is
        // expected as both Uid and Pwd in the BI redirect.
        user.setBizUserId("B" + RUN);
        user.setBiUserId("bi" + RUN);
        new UserAdmin().updateUser(user);
        SysRoleInfoList roles = new SysRoleInfoList();
        roles.setSysRoleInfos(role);
        new UserAdmin().accreditRole(USER, roles);
        // The group is created so that the loaded session can show [groupName=group...] for the
        // user.
        UserGroup group = new UserGroup();
        group.setSystemId(sys);
        group.setGroupName("group" + RUN);
        new UserGroupAdmin().createUserGroup(group);
        UserBasicInfoList members = new UserBasicInfoList();
        members.setUserBasicInfos(user);
        new UserGroupAdmin().addUser(group.getGroupId(), members);

        // system list: a menu node under node 12 (msg: its system code, not sys), reached through p1
        BizMap under12 = new BizMap();
        under12.setParentNodeId("12");
        under12.setSystemId(sys);
        BizMap entry = new BizMap();
        entry.setNodeName("oa" + RUN);
        entry.setNodeSort("1");
        entry.setUrl("http://oa.example/in");
        entry.setMsg("10");
        // The id is read from NumberFactory for sys before createNode runs, and addMenuSubject
        // links p1 to that same id; the sysName and sysLink checked in the first test come from
        // this node.
        String nodeId = new NumberFactory(NumberFactory.BIZ_MAP_ID).getNumber(sys);
        new MenuAdmin().createNode(under12, entry, "2");
        new PermissionAdmin().addMenuSubject(p1, nodeId, processId);
    }

    @Test
    public void signInBySsoCookieFillsTheSessionAndLogs() throws Exception {
        // The count is taken first and compared relatively, because signIn in other tests also
        // writes login rows for this user and system.
        int logs = count("select count(*) from t_LoginLogs where userId=? and systemId=?", USER, sys);
        // Index 3 holds the cookies the login page set, used here as the SSO token.
        String token = get("/sso/login.jsp?userId=" + USER, null)[3];
        String body = get("/test/rbac.jsp?op=load&sys=" + sys, token)[2];
        assertTrue(body, body.contains("signedIn=true token=true"));
        assertTrue(body, body.contains("[userId=" + USER + "]") && body.contains("[organizationName=d" + USER + "]"));
        assertTrue(body, body.contains("[roleName=role" + RUN + "]") && body.contains("[groupName=group" + RUN + "]"));
        // The expected link is the node's url with userId set to the Base64 of USER, so for a user
        // "ab" it would end in ?userId=YWI=.
        assertTrue(body, body.contains("[sysName=oa" + RUN + "]\n[sysLink=http://oa.example/in?userId=" + base64(USER) + "]"));
        assertTrue(body, body.contains(p1 + "=1") && body.contains(p2 + "=0") && !body.contains(p3));
        assertEquals(logs + 1, count("select count(*) from t_LoginLogs where userId=? and systemId=?", USER, sys));
    }

    @Test
    public void loadingServletSignsInTheSsoUserAndRedirectsOnThisServerOnly() throws Exception {
        int logs = count("select count(*) from t_LoginLogs where userId=? and systemId=?", USER, sys);
        // Base64 output can hold '+', '/' and '=', so the encoded id is URL-encoded again before
        // going into the query string.
        String link = "/Loading?sysId=" + sys + "&userId=" + URLEncoder.encode(base64(USER), "UTF-8") + "&aimUrl=";
        String[] r = get(link + URLEncoder.encode("/rbac/test/rbac.jsp", "UTF-8"), null);
        assertEquals("200", r[0]); // the id in the link alone signs no one in
        // No login row was written by the cookie-less request.
        assertEquals(logs, count("select count(*) from t_LoginLogs where userId=? and systemId=?", USER, sys));
        String token = get("/sso/login.jsp?userId=" + USER, null)[3];
        // With the token the same link signs the user in, answers 302 to the aimUrl and writes
        // exactly one login row.
        r = get(link + URLEncoder.encode("/rbac/test/rbac.jsp", "UTF-8"), token);
        assertEquals("302", r[0]);
        assertTrue(r[1], r[1].endsWith("/rbac/test/rbac.jsp"));
        assertEquals(logs + 1, count("select count(*) from t_LoginLogs where userId=? and systemId=?", USER, sys));
        // Both the token and the cookies set by the Loading response are sent, so the page sees
        // the session that the redirect created.
        String body = get("/test/rbac.jsp", token + "; " + r[3])[2];
        assertTrue(body, body.contains("[userId=" + USER + "]") && body.contains(p1 + "=1"));
        // An aimUrl on another host gets 200 instead of a redirect.
        assertEquals("200", get(link + URLEncoder.encode("http://elsewhere.example/x", "UTF-8"), token)[0]);
    }

    @Test
    public void loadingByBizUserIdSignsInToBiz() throws Exception {
        // No cookie is sent: the biz user id alone must sign the user in, into system 11.
        String body = get("/test/rbac.jsp?op=loadBiz&biz=B" + RUN, null)[2];
        assertTrue(body, body.contains("[userId=" + USER + "]") && body.contains("[systemId=11]"));
        assertTrue(body, body.contains("signedIn=true"));
    }

    @Test
    public void checkoutAnswersFromTheSession() throws Exception {
        String cookies = signIn();
        String body = get("/test/rbac.jsp?op=check&p=" + p1 + "&p=" + p2 + "&p=" + p3, cookies)[2];
        // The pairs follow the data: p1 is granted and restricted, p2 granted only, p3 neither;
        // many0 to many2 keep the order of the p parameters.
        assertTrue(body, body.contains("one=true,true"));
        assertTrue(body, body.contains("many0=true,true") && body.contains("many1=true,false")
                && body.contains("many2=false,false"));
        assertTrue(get("/test/rbac.jsp?op=check&p=" + p2, cookies)[2].contains("one=true,false"));
        assertTrue(get("/test/rbac.jsp?op=check&p=" + p3, cookies)[2].contains("one=false,false"));
        // Without cookies the page reports no session.
        assertTrue(get("/test/rbac.jsp", null)[2].contains("signedIn=false"));
    }

    @Test
    public void hitDistributingRecordsTheHit() throws Exception {
        get("/test/rbac.jsp?op=hit&p=" + p2, signIn());
        // Exactly one row is expected because USER is new in each run and only this test hits p2.
        assertEquals(1, count("select count(*) from t_HitDistributing where userId=? and permissionId=?", USER, p2));
    }

    @Test
    public void unloadingEndsSessionAndToken() throws Exception {
        String cookies = signIn();
        get("/test/rbac.jsp?op=unload", cookies);
        String body = get("/test/rbac.jsp", cookies)[2];
        // After unload the same cookies find neither session nor token, and no LoginInfo is
        // printed.
        assertTrue(body, body.contains("signedIn=false token=false") && !body.contains("LoginInfo"));
    }

    @Test
    public void biLoginRedirectsToBi() throws Exception {
        String[] r = get("/test/rbac.jsp?op=bi", signIn());
        assertEquals("302", r[0]);
        // The BI address is fixed by the server; only its prefix and the credentials part are
        // checked.
        assertTrue(r[1], r[1].startsWith("http://test2.company.example:86/WebMstr7/servlet/mstrWeb?"));
        assertTrue(r[1], r[1].contains("&Uid=bi" + RUN + "&Pwd=bi" + RUN + "&"));
    }

    @Test
    public void checkoutTagsGuardThePage() throws Exception {
        String cookies = signIn();
        assertTrue(get("/test/tags.jsp?tag=checkout&p=" + p1, cookies)[2].contains("PAGE"));
        assertRedirect("NoPermission", get("/test/tags.jsp?tag=checkout&p=" + p3, cookies));
        // Without cookies the guard sends the user to NoSession rather than NoPermission.
        assertRedirect("NoSession", get("/test/tags.jsp?tag=checkout&p=" + p1, null));
        assertTrue(get("/test/tags.jsp?tag=checkout2&r=AND&p=" + p1 + "&p=" + p2, cookies)[2].contains("PAGE"));
        // The relation is given as "AND", "or" and "OR" across these calls, and "or" with p3 first
        // still passes because p1 alone is enough.
        assertTrue(get("/test/tags.jsp?tag=checkout2&r=or&p=" + p3 + "&p=" + p1, cookies)[2].contains("PAGE"));
        assertRedirect("NoPermission", get("/test/tags.jsp?tag=checkout2&r=AND&p=" + p1 + "&p=" + p3, cookies));
        assertRedirect("NoSession", get("/test/tags.jsp?tag=checkout2&r=OR&p=" + p1, null));
        assertTrue(get("/test/tags.jsp?tag=checkout3", cookies)[2].contains("PAGE"));
        assertRedirect("NoSession", get("/test/tags.jsp?tag=checkout3", null));
        // The pages the guards redirect to must themselves load.
        assertEquals("200", get("/sysmsg/NoSession.jsp", null)[0]);
        assertEquals("200", get("/sysmsg/NoPermission.jsp", null)[0]);
    }

    @Test
    public void includeTagsShowTheirBodyOnlyWhenPermitted() throws Exception {
        String cookies = signIn();
        assertTrue(get("/test/tags.jsp?tag=include&p=" + p1, cookies)[2].contains("SHOWN"));
        assertFalse(get("/test/tags.jsp?tag=include&p=" + p3, cookies)[2].contains("SHOWN"));
        assertFalse(get("/test/tags.jsp?tag=include&p=" + p1, null)[2].contains("SHOWN"));
        assertTrue(get("/test/tags.jsp?tag=include2&r=OR&p=" + p3 + "&p=" + p1, cookies)[2].contains("SHOWN"));
        assertFalse(get("/test/tags.jsp?tag=include2&r=AND&p=" + p1 + "&p=" + p3, cookies)[2].contains("SHOWN"));
        // A failed include2 hides only its body; the rest of the page still renders.
        String page = get("/test/tags.jsp?tag=include2&r=OR&p=" + p1, null)[2];
        assertTrue(page, page.contains("PAGE") && !page.contains("SHOWN"));
    }

    /**
     * Checks a 302 to the given sysmsg page and that the guarded PAGE text was not sent with it.
     */
    private static void assertRedirect(String sysmsg, String[] r) {
        assertEquals("302", r[0]);
        assertTrue(r[1], r[1].endsWith("/rbac/sysmsg/" + sysmsg + ".jsp"));
        assertFalse(r[2].contains("PAGE"));
    }

    /** signs USER in to system sys by SSO cookie; the cookies to send on */
    private static String signIn() throws Exception {
        // The token from the login page is sent to the load page, and both sets of cookies are
        // joined with "; " as one Cookie header.
        String token = get("/sso/login.jsp?userId=" + USER, null)[3];
        return token + "; " + get("/test/rbac.jsp?op=load&sys=" + sys, token)[3];
    }

    /** status, Location, body and the cookies set by a GET */
    private static String[] get(String path, String cookies) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rbac.url") + path).openConnection();
        // Redirects are not followed so that the 302 status and its Location stay visible to the
        // tests.
        c.setInstanceFollowRedirects(false);
        if (cookies != null) {
            c.setRequestProperty("Cookie", cookies);
        }
        int status = c.getResponseCode();
        // Status 400 and above is read from the error stream, which can be null; an empty stream
        // stands in then.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner scanner = new Scanner(in != null ? in : new ByteArrayInputStream(new byte[0]), "UTF-8");
        // The \A delimiter makes the whole stream one token; an empty body has no token and gives
        // "".
        String body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        String set = "";
        List headers = c.getHeaderFields().get("Set-Cookie");
        // Each Set-Cookie header keeps only its name=value part, so "JSESSIONID=abc; Path=/"
        // becomes "JSESSIONID=abc", and several are joined with "; ".
        for (int i = 0; headers != null && i < headers.size(); i++) {
            set += (i == 0 ? "" : "; ") + ((String) headers.get(i)).split(";")[0];
        }
        // Location is null when the response has no such header.
        return new String[] {String.valueOf(status), c.getHeaderField("Location"), body, set};
    }

    private static String base64(String s) throws Exception {
        return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
    }

    /**
     * Takes exactly two string parameters and returns the first column of the first row, which a
     * count(*) query always has.
     */
    private static int count(String sql, String a, String b) throws Exception {
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            PreparedStatement pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, a);
            pstmt.setString(2, b);
            ResultSet rs = pstmt.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            // The connection goes back to the pool in finally, even when the query throws.
            db.close(conn);
        }
    }
}
