/*
 * Drives the running Struts admin console over HTTP, at the base URL given in the rbac.url system
 * property, and then checks the resulting rows through a pooled JDBC connection. Each test builds
 * what it needs through the console's own create requests, finds the generated ids by name with
 * db(), and then performs one admin job. It asserts both the table cells of the returned page and
 * the database rows. send() stores the cookies of the last response in a static field, so
 * session-bound steps must read that value before the next request overwrites it. Names end in the
 * class-wide timestamp T, which lets a name lookup find only this run's row.
 */
package com.nordevik.rbac.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.testutil.Jndi;

/** The Struts admin console over HTTP: each job through its own pages' requests, then the database. */
public class AdminConsoleIT {
    /**
     * Every created name carries this suffix, so "where name=?" lookups return this run's row.
     */
    private static final String T = String.valueOf(System.currentTimeMillis());
    /** the cookies the last response set, as a Cookie header */
    private static String cookies;

    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void systemIsCreatedAndListed() throws Exception {
        // Each post starts a fresh session with no cookie, and an empty remark is accepted.
        String page = post("/systemCreate.do", "systemName", "sys" + T, "describe", "d" + T, "remark", "");
        assertTrue(page.contains("<td>sys" + T + "</td>"));
        assertEquals("d" + T, db("select describe from t_SystemInfo where systemName=?", "sys" + T));
    }

    @Test
    public void processIsCreatedUnderItsSystem() throws Exception {
        String systemId = system("ps" + T);
        String page = post("/processCreate.do", "systemId", systemId, "systemName", "ps", "processName", "p" + T);
        assertTrue(page.contains("<td>p" + T + "</td>"));
        assertEquals(systemId, db("select systemId from t_ProcessInfo where processName=?", "p" + T));
    }

    @Test
    public void objectAndOperationUnderItAreCreated() throws Exception {
        String processId = process(system("os" + T), "op" + T);
        String page = post("/objectCreate.do", "processId", processId, "processName", "op", "objectName", "o" + T);
        assertTrue(page.contains("<td>o" + T + "</td>"));
        // Objects are looked up by name and process together, because the object id is generated
        // by the console.
        String objectId = db("select objectId from t_ObjectInfo where objectName=? and processId=?", "o" + T, processId);
        page = post("/operationCreate.do", "processId", processId, "objectId", objectId, "oprationName", "add" + T);
        assertTrue(page.contains("<td>add" + T + "</td>"));
        assertEquals(objectId, db("select objectId from t_OperationInfo where oprationName=?", "add" + T));
    }

    @Test
    public void restrictionIsCreatedUnderItsObject() throws Exception {
        String processId = process(system("rs" + T), "rp" + T);
        String objectId = object(processId, "ro" + T);
        String page = post("/restrictionCreate.do", "processId", processId, "objectId", objectId,
                "restrictionName", "r" + T, "value1", "v" + T);
        assertTrue(page.contains("<td>r" + T + "</td>"));
        assertEquals("v" + T, db("select value1 from t_RestrictionInfo where restrictionName=? and objectId=?", "r" + T, objectId));
    }

    @Test
    public void permissionsAreCreatedDeletedRestrictedAndPutInAMenu() throws Exception {
        String processId = process(system("ms" + T), "mp" + T);
        String objectId = object(processId, "mo" + T);
        // This creates two operations and one permission per operation, all in a single permission
        // post.
        String page = permissions(processId, objectId, "ma" + T, "mb" + T);
        assertTrue(page.contains("<td>ma" + T + "</td>") && page.contains("<td>mb" + T + "</td>"));
        assertEquals("2", db("select count(*) from t_PermissionInfo where processId=?", processId));
        String a = db("select permissionId from t_PermissionInfo where permissionName=?", "ma" + T);
        String b = db("select permissionId from t_PermissionInfo where permissionName=?", "mb" + T);

        // Delete goes to the same action as create and is selected by the entrance parameter. The
        // page then lists only the permissions that remain.
        page = post("/permissionCreate.do", "entrance", "PermissionDelete", "permissionId", b, "processId", processId);
        assertTrue(page.contains("<td>ma" + T + "</td>"));
        assertFalse(page.contains("<td>mb" + T + "</td>"));
        assertEquals("0", db("select count(*) from t_PermissionInfo where permissionId=?", b));

        post("/restrictionCreate.do", "processId", processId, "objectId", objectId, "restrictionName", "mr" + T);
        String restrictionId = db("select restrictionId from t_RestrictionInfo where restrictionName=?", "mr" + T);
        // The listing marks a permission that now has a restriction with that cell text, and a
        // link row is written.
        page = post("/permissionCreate.do", "entrance", "PermissionRestriction", "permissionId", a, "processId", processId,
                "permissionRestriction", restrictionId);
        assertTrue(page.contains("<td>有约束</td>"));
        assertEquals(restrictionId, db("select restrictionId from t_PermissionRestriction where permissionId=?", a));

        // PermissionMenu stores the given levelId on the permission and shows it in the list.
        page = post("/permissionCreate.do", "entrance", "PermissionMenu", "permissionId", a, "processId", processId,
                "levelId", "L" + T);
        assertTrue(page.contains("<td>L" + T + "</td>"));
        assertEquals("L" + T, db("select levelId from t_PermissionInfo where permissionId=?", a));
    }

    @Test
    public void roleIsGivenPermissionsTakesOneBackAndIsDeleted() throws Exception {
        String systemId = system("gs" + T);
        String processId = process(systemId, "gp" + T);
        permissions(processId, object(processId, "go" + T), "ga" + T, "gb" + T);
        String a = db("select permissionId from t_PermissionInfo where permissionName=?", "ga" + T);
        String b = db("select permissionId from t_PermissionInfo where permissionName=?", "gb" + T);
        String roleId = role(systemId, "role" + T);

        // rolePermission and restrictionFlag are repeated in matching order, with one flag "0" for
        // each permission added.
        String page = post("/roleCreate.do", "entrance", "AddPermission", "roleId", roleId, "systemId", systemId,
                "processId", processId, "rolePermission", a, "rolePermission", b, "restrictionFlag", "0", "restrictionFlag", "0");
        assertTrue(page.contains("<td>ga" + T + "</td>") && page.contains("<td>gb" + T + "</td>"));
        assertEquals("2", db("select count(*) from t_RolePermission where roleId=?", roleId));

        // Only b is taken back, so the role keeps exactly one permission row, which is a.
        page = post("/roleCreate.do", "entrance", "deletePermission", "roleId", roleId, "systemId", systemId, "permissionId", b);
        assertTrue(page.contains("<td>ga" + T + "</td>"));
        assertFalse(page.contains("<td>gb" + T + "</td>"));
        assertEquals(a, db("select permissionId from t_RolePermission where roleId=?", roleId));

        page = post("/roleCreate.do", "entrance", "RoleDelete", "roleId", roleId, "systemId", systemId);
        assertFalse(page.contains("<td>role" + T + "</td>"));
        assertEquals("0", db("select count(*) from t_SysRoleInfo where roleId=?", roleId));
    }

    @Test
    public void userIsAddedUpdatedGivenRolesAndDeleted() throws Exception {
        // The department is the last 7 digits of T, while the group test uses the last 6. For
        // example, T=1700000123456 gives "0123456" here and "123456" there, so the two tests never
        // share a department.
        String dept = T.substring(T.length() - 7), userId = "u" + T;
        String page = user(userId, dept);
        assertTrue(page.contains("<td>" + userId + "</td>"));
        page = post("/userCreate.do", "entrance", "updateUser", "userId", userId, "userName", "李四" + T, "deptId", dept, "state", "1");
        assertTrue(page.contains("<td>李四" + T + "</td>"));
        assertEquals("李四" + T, db("select userName from t_UserBasicInfo where userId=?", userId));

        String systemId = system("us" + T);
        String a = role(systemId, "ua" + T), b = role(systemId, "ub" + T);
        // Repeating roleUnderUser adds both roles in one request.
        page = post("/userCreate.do", "entrance", "addRole", "userId", userId, "roleUnderUser", a, "roleUnderUser", b);
        assertTrue(page.contains("<td>ua" + T + "</td>") && page.contains("<td>ub" + T + "</td>"));
        page = post("/userCreate.do", "entrance", "deleteRole", "userId", userId, "roleId", b);
        assertFalse(page.contains("<td>ub" + T + "</td>"));
        assertEquals(a, db("select roleId from t_UserAccredit where userId=?", userId));

        // Deleting the user must also remove its accredit rows, which the last assertion checks.
        page = post("/userCreate.do", "entrance", "deleteUser", "userId", userId, "deptId", dept);
        assertFalse(page.contains("<td>" + userId + "</td>"));
        assertEquals("0", db("select count(*) from t_UserBasicInfo where userId=?", userId));
        assertEquals("0", db("select count(*) from t_UserAccredit where userId=?", userId));
    }

    @Test
    public void userGroupGetsRolesAndUsersLosesThemAndIsDeleted() throws Exception {
        String systemId = system("ks" + T), dept = T.substring(T.length() - 6);
        String a = role(systemId, "ka" + T), b = role(systemId, "kb" + T);
        user("ku" + T, dept);
        user("kv" + T, dept);
        String page = post("/userGroupCreate.do", "entrance", "addUserGroup", "systemId", systemId, "groupName", "k" + T);
        assertTrue(page.contains("<td>k" + T + "</td>"));
        String groupId = db("select groupId from t_UserGroup where groupName=?", "k" + T);

        page = post("/userGroupCreate.do", "entrance", "addRole", "groupId", groupId, "systemId", systemId,
                "roleUnderUserGroup", a, "roleUnderUserGroup", b);
        assertTrue(page.contains("<td>ka" + T + "</td>") && page.contains("<td>kb" + T + "</td>"));
        page = post("/userGroupCreate.do", "entrance", "addUser", "groupId", groupId, "systemId", systemId,
                "userUnderUserGroup", "ku" + T, "userUnderUserGroup", "kv" + T);
        assertTrue(page.contains("<td>ku" + T + "</td>") && page.contains("<td>kv" + T + "</td>"));
        // Joining a group that has two roles gives ku one accredit row per group role, each tagged
        // with the group id.
        assertEquals("2", db("select count(*) from t_UserAccredit where userId=? and groupId=?", "ku" + T, groupId));

        // deleteUser removes the member along with the rows it got from the group, leaving 0.
        page = post("/userGroupCreate.do", "entrance", "deleteUser", "groupId", groupId, "userId", "ku" + T);
        assertFalse(page.contains("<td>ku" + T + "</td>"));
        assertEquals("0", db("select count(*) from t_UserAccredit where userId=?", "ku" + T));
        // deleteUserRetainRole drops membership but keeps both accredit rows. After the two
        // removals, the group has no member rows left.
        page = post("/userGroupCreate.do", "entrance", "deleteUserRetainRole", "groupId", groupId, "userId", "kv" + T);
        assertFalse(page.contains("<td>kv" + T + "</td>"));
        assertEquals("2", db("select count(*) from t_UserAccredit where userId=?", "kv" + T));
        assertEquals("0", db("select count(*) from t_UserGroupMenber where groupId=?", groupId));

        // Only b is removed from the group's roles, leaving a as its single accredit row.
        page = post("/userGroupCreate.do", "entrance", "deleteRole", "groupId", groupId, "systemId", systemId, "roleId", b);
        assertFalse(page.contains("<td>kb" + T + "</td>"));
        assertEquals(a, db("select roleId from t_UserGroupAccredit where groupId=?", groupId));

        page = post("/userGroupCreate.do", "entrance", "deleteUserGroup", "groupId", groupId, "systemId", systemId);
        assertFalse(page.contains("<td>k" + T + "</td>"));
        assertEquals("0", db("select count(*) from t_UserGroup where groupId=?", groupId));
    }

    @Test
    public void languageSwitchChangesTheMessages() throws Exception {
        // The locale lives in the session, so the cookie returned by language() has to go with
        // each later request. Here a short password is rejected with the English message.
        String session = language("en_US");
        assertTrue(send(session, "/modifyPassword.do", "newPassword", "abc", "passwordConfirm", "abc")
                .contains("The new password must have at least 6 characters."));
        // Switching the same session back to zh_CN makes the same mistake show the Chinese
        // message.
        assertTrue(send(session, "/systemCreate.do?action=LocalChange_zh_CN").contains("zh_CN"));
        assertTrue(send(session, "/modifyPassword.do", "newPassword", "abc", "passwordConfirm", "abc")
                .contains("新密码不能少于6位。"));
    }

    @Test
    public void signedInUserChangesThePassword() throws Exception {
        // Signing in through the SSO page sets the cookie that modifyPassword needs to know who is
        // signed in.
        String login = "/sso/login.jsp?userId=pw" + T + "&password=";
        assertTrue(send(null, login + "old" + T).contains("Signed in as pw" + T));
        // This sends the cookies from the sign-in response just above, before any other request
        // resets them.
        String page = send(cookies, "/modifyPassword.do", "newPassword", "secret" + T, "passwordConfirm", "secret" + T);
        assertTrue(page.contains("<p>success</p>"));
        // The old password is refused now, and that response sets no cookie at all, so cookies is
        // empty.
        assertTrue(send(null, login + "old" + T).contains("Wrong password") && cookies.isEmpty());
        // The new password signs in and sets the SSO cookie again.
        assertTrue(send(null, login + "secret" + T).contains("Signed in") && cookies.startsWith("iPlanetDirectoryPro="));
        // nobody signed in
        assertTrue(post("/modifyPassword.do", "newPassword", "secret99", "passwordConfirm", "secret99").contains("<p>fail</p>"));
    }

    @Test
    public void formMistakesShowTheirMessageOnTheInputView() throws Exception {
        String session = language("zh_CN");
        // A blank object name keeps the user on the input view, which shows the process heading,
        // and no row is written.
        String page = send(session, "/objectCreate.do", "processId", "x" + T, "processName", "xp" + T, "objectName", " ");
        assertTrue(page.contains("对象名称不能为空。") && page.contains("Objects of xp" + T));
        assertEquals("0", db("select count(*) from t_ObjectInfo where processId=?", "x" + T));
        // A blank user id is rejected in the same way, and no user row appears under that name.
        page = send(session, "/userCreate.do", "entrance", "AddUser", "userId", " ", "userName", "x" + T, "deptId", "1");
        assertTrue(page.contains("用户编号不能为空。"));
        assertEquals("0", db("select count(*) from t_UserBasicInfo where userName=?", "x" + T));
        assertTrue(send(session, "/modifyPassword.do", "newPassword", "abc", "passwordConfirm", "abc").contains("新密码不能少于6位。"));
    }

    // ---- data through the console's own requests

    private static String system(String name) throws Exception {
        // Each helper posts a create request and then reads back the generated id by the unique
        // name.
        post("/systemCreate.do", "systemName", name);
        return db("select systemId from t_SystemInfo where systemName=?", name);
    }

    private static String process(String systemId, String name) throws Exception {
        post("/processCreate.do", "systemId", systemId, "processName", name);
        return db("select processId from t_ProcessInfo where processName=?", name);
    }

    private static String object(String processId, String name) throws Exception {
        post("/objectCreate.do", "processId", processId, "objectName", name);
        return db("select objectId from t_ObjectInfo where objectName=? and processId=?", name, processId);
    }

    /** an operation per name under the object, then one permission (of the same name) per operation */
    private static String permissions(String processId, String objectId, String a, String b) throws Exception {
        // row[i] holds the operation id created for names[i].
        String[] row = new String[2];
        String[] names = {a, b};
        for (int i = 0; i < 2; i++) {
            post("/operationCreate.do", "processId", processId, "objectId", objectId, "oprationName", names[i]);
            row[i] = db("select operationId from t_OperationInfo where oprationName=?", names[i]);
        }
        // Each permission is one group of the seven list fields, sent in the same field order. The
        // group for a comes first, followed by the group for b.
        return post("/permissionCreate.do", "entrance", "PermissionCreate", "processId", processId,
                "objectIdList", objectId, "objectNameList", "o", "operationIdList", row[0], "operationNameList", a,
                "permissionNameList", a, "describeList", "", "remarkList", "",
                "objectIdList", objectId, "objectNameList", "o", "operationIdList", row[1], "operationNameList", b,
                "permissionNameList", b, "describeList", "", "remarkList", "");
    }

    private static String role(String systemId, String name) throws Exception {
        post("/roleCreate.do", "entrance", "RoleCreate", "systemId", systemId, "roleName", name);
        return db("select roleId from t_SysRoleInfo where roleName=?", name);
    }

    private static String user(String userId, String dept) throws Exception {
        // This returns the listing page, not an id, because the caller supplies the user id
        // itself.
        return post("/userCreate.do", "entrance", "AddUser", "userId", userId, "userName", "张三", "deptId", dept, "state", "1");
    }

    /** a session whose language the console switched; returns its cookie */
    private static String language(String locale) throws Exception {
        // The switch starts a new session with no cookie, and the page echoes the locale. The
        // cookies set by that response identify the session.
        assertTrue(send(null, "/systemCreate.do?action=LocalChange_" + locale).contains(locale));
        return cookies;
    }

    // ---- HTTP and JDBC

    private static String post(String path, String... kv) throws Exception {
        // With no cookie sent, every post runs in a new session.
        return send(null, path, kv);
    }

    /** requests path with the cookie header (or none); posts kv pairs when given; returns the page */
    private static String send(String cookie, String path, String... kv) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("rbac.url") + path).openConnection();
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        // With pairs, setDoOutput(true) makes the request a POST carrying a form body. Without
        // pairs, it stays a GET.
        if (kv.length > 0) {
            StringBuffer body = new StringBuffer();
            // kv must have an even length, with a name at each even index followed by its value.
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            http.setDoOutput(true);
            // substring(1) drops the leading '&', so ("a","1","b","2") is sent as "a=1&b=2".
            http.getOutputStream().write(body.substring(1).getBytes("UTF-8"));
        }
        // Any status other than 200 fails the test before the cookies are touched.
        assertEquals(200, http.getResponseCode());
        // The cookie field is reset on every response, so a response without Set-Cookie leaves it
        // empty, and the sign-in test relies on that.
        cookies = "";
        List<String> set = http.getHeaderFields().get("Set-Cookie");
        for (int i = 0; set != null && i < set.size(); i++) {
            // Only the "name=value" part before the first ';' of each cookie is kept, and several
            // cookies are joined with "; ".
            cookies += (i == 0 ? "" : "; ") + set.get(i).split(";")[0];
        }
        // The \A delimiter reads the whole body as one token, and an empty body gives "".
        Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    private static String db(String sql, String... args) throws Exception {
        // The connection comes from the pool and is closed in finally, even when the query fails.
        Connection conn = new DbConnection().connectByPool();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            // This returns the first column of the first row, or null when no row matches.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            conn.close();
        }
    }
}
