/*
 * Checks ReportAdmin's reports, which read t_UserPermissionReport and t_UserRoleReport rows
 * inserted here under a run-unique system id, plus two reports built from live role grants. Setup
 * writes six permission rows and three role rows. The tests check the date, department and user
 * listings, the user-process-permission nesting with its rowspans, and the role reports grouped by
 * user and by role.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.administer.helper.PermissionReport;
import com.nordevik.rbac.administer.helper.RolePermissionReport;
import com.nordevik.rbac.administer.helper.RoleReport;
import com.nordevik.rbac.administer.helper.RoleReport2;
import com.nordevik.testutil.Jndi;

public class ReportAdminTest {
    /**
     * D1 holds most rows and D2 only one, so reports for D1 must leave that row out while the date
     * list holds both.
     */
    private static final String D1 = "2001-02-03";
    private static final String D2 = "2001-02-04";
    /**
     * A run-unique system keeps rows from other runs out of every report here.
     */
    private static String sys;
    /**
     * d1 is made before d2, and the department listing is expected to give d1 first.
     */
    private static String d1;
    private static String d2;

    /**
     * Each name is "n" plus its id, so assertions can expect names such as "nua". A row without an
     * object also gets a null object name. The date string is parsed as YYYY-MM-DD.
     */
    private static void permissionRow(String userId, String deptId, String processId, String permissionId, String dataObjectId, String date) throws Exception {
        SystemFixture.insert("insert into t_UserPermissionReport (userId,userName,deptId,deptName,processId,processName,permissionId,permissionName,"
                + "dataObjectId,dataObjectName,systemId,workDate) values (?,?,?,?,?,?,?,?,?,?,?,to_date(?,'YYYY-MM-DD'))",
                new String[] {userId, "n" + userId, deptId, "n" + deptId, processId, "n" + processId, permissionId, "n" + permissionId,
                        dataObjectId, dataObjectId == null ? null : "n" + dataObjectId, sys, date});
    }

    /**
     * Every role row uses department d1 and date D1; describe may be null.
     */
    private static void roleRow(String userId, String roleId, String describe) throws Exception {
        SystemFixture.insert("insert into t_UserRoleReport (userId,userName,deptId,roleId,roleName,describe,systemId,workDate) "
                + "values (?,?,?,?,?,?,?,to_date(?,'YYYY-MM-DD'))",
                new String[] {userId, "n" + userId, d1, roleId, "n" + roleId, describe, sys, D1});
    }

    @BeforeClass
    public static void reports() throws Exception {
        Jndi.bind();
        sys = "rs" + SystemFixture.id();
        d1 = SystemFixture.id();
        d2 = SystemFixture.id();
        // x2 goes in before x1, and later r2 before r1, so the sorted output checks report order,
        // not insertion order.
        permissionRow("ua", d1, "p1", "x2", null, D1);
        permissionRow("ua", d1, "p1", "x1", "o1", D1);
        permissionRow("ua", d1, "p2", "x3", null, D1);
        permissionRow("ub", d1, "p1", "x1", null, D1);
        // User uc is in d2, so d1 reports must leave it out.
        permissionRow("uc", d2, "p1", "x1", null, D1);
        // The only D2 row, for user ua.
        permissionRow("ua", d1, "p1", "x1", null, D2);
        roleRow("ua", "r2", null);
        roleRow("ua", "r1", "da");
        roleRow("ub", "r1", "da");
    }

    @Test
    public void reportDatesDepartmentsAndUsers() throws Exception {
        ReportAdmin admin = new ReportAdmin();
        // The returned collection prints as "[x, y]"; dropping the brackets leaves D1 and D2
        // joined by ", ".
        assertEquals(D1 + ", " + D2, admin.getReportTime(sys).toString().replaceAll("[\\[\\]]", ""));
        List depts = admin.getDeptInfo(sys, D1).getItemList();
        assertEquals(d1 + "," + d2, values(depts, "getDeptId"));
        assertEquals("n" + d1 + ",n" + d2, values(depts, "getDeptName"));
        String users = values(admin.getUsersInfo(sys, d1, D1).getUserBasicInfos(), "getUserName");
        // Only ua and ub are in d1; their order is not checked.
        assertTrue(users.equals("nua,nub") || users.equals("nub,nua"));
        assertEquals(0, admin.getReportTime("nosystem").size());
    }

    @Test
    public void userPermissionReports() throws Exception {
        ReportAdmin admin = new ReportAdmin();
        List users = admin.getUserPermissionReport(sys, d1, D1).getUserItemList();
        assertEquals("ua,ub", values(users, "getUserId"));
        // On D1 ua has three rows (its D2 row is excluded) and ub has one, giving rowspans 3 and
        // 1.
        assertEquals("3,1", values(users, "getRowspan"));
        List processes = ((PermissionReport.UserItem) users.get(0)).getProcessItemList();
        assertEquals("p1,p2", values(processes, "getProcessId"));
        assertEquals("2,1", values(processes, "getRowspan"));
        List permissions = ((PermissionReport.UserItem.ProcessItem) processes.get(0)).getPermissionItemList();
        assertEquals("x1,x2", values(permissions, "getPermissionId"));
        // x1's row names object o1 ("no1"). x2's row has none, and the report gives an empty
        // string for it, since a null would be joined as "null".
        assertEquals("no1,", values(permissions, "getDataObjectName"));

        // The overload with a user id narrows the report to ua.
        List one = admin.getUserPermissionReport(sys, d1, "ua", D1).getUserItemList();
        assertEquals(1, one.size());
        assertEquals("np1,np2", values(((PermissionReport.UserItem) one.get(0)).getProcessItemList(), "getProcessName"));
        assertEquals(0, admin.getUserPermissionReport(sys, "nodept", D1).getUserItemList().size());

        String run = SystemFixture.id();
        List granted = SystemFixture.permissions("pr" + run, new String[] {"add", "edit"});
        String roleId = SystemFixture.role("rr" + run);
        SystemFixture.grant(roleId, granted);
        String userId = SystemFixture.user(run, "r", "1");
        new UserAdmin().accreditRole(userId, SystemFixture.roles(new String[] {roleId}));
        // getUserPermissionReport2 works from the user's live role grants, not from the report
        // table.
        List live = ((PermissionReport.UserItem) admin.getUserPermissionReport2(userId).getUserItemList().get(0)).getProcessItemList();
        assertEquals("pr" + run, values(live, "getProcessName"));
        assertEquals("2", values(live, "getRowspan"));
        // Names are the fixture's object name "obj" followed by the operation.
        assertEquals("objadd,objedit", values(((PermissionReport.UserItem.ProcessItem) live.get(0)).getPermissionItemList(), "getPermissionName"));
    }

    @Test
    public void userRoleReports() throws Exception {
        ReportAdmin admin = new ReportAdmin();
        List roles = admin.getUserRoles(sys, d1, "ua", D1).getUserRoleReports();
        // r2 was inserted first but r1 comes back first.
        assertEquals("r1,r2", values(roles, "getRoleId"));

        List users = admin.getUserRoles(sys, d1, D1).getUserItemList();
        assertEquals("ua,ub", values(users, "getUserId"));
        // ua holds two roles and ub one.
        assertEquals("2,1", values(users, "getRowspan"));
        List held = ((RoleReport.UserItem) users.get(0)).getRoleItemList();
        assertEquals("nr1,nr2", values(held, "getRoleName"));
        // r1 carries "da"; r2's null describe comes back empty.
        assertEquals("da,", values(held, "getDescribe"));

        // The same rows grouped the other way: role first, then its users. r1 is held by ua and
        // ub, so its rowspan is 2.
        List byRole = admin.getUserRoles2(sys, d1, D1).getRoleItemList();
        assertEquals("r1,r2", values(byRole, "getRoleId"));
        assertEquals("2,1", values(byRole, "getRowspan"));
        assertEquals("ua,ub", values(((RoleReport2.RoleItem) byRole.get(0)).getUserItemList(), "getUserId"));
        assertEquals(0, admin.getUserRoles(sys, "nodept", D1).getUserItemList().size());
    }

    @Test
    public void systemRolesWithTheirPermissions() throws Exception {
        String run = SystemFixture.id();
        // Operations are made as edit then add.
        List permissions = SystemFixture.permissions("ps" + run, new String[] {"edit", "add"});
        String roleId = SystemFixture.role("rs" + run);
        String bare = SystemFixture.role("rt" + run);
        SystemFixture.grant(roleId, permissions);

        List roles = new ReportAdmin().getSysRoles(SystemFixture.system()).getRoleItemList();
        assertEquals("2", values(roles, "getRowspan", "getRoleId", roleId));
        // The bare role was granted nothing and must give an empty string, which holds when the
        // report has no row for it.
        assertEquals("", values(roles, "getRowspan", "getRoleId", bare));
        String names = "";
        for (int i = 0; i < roles.size(); i++) {
            RolePermissionReport.RoleItem role = (RolePermissionReport.RoleItem) roles.get(i);
            if (role.getRoleId().equals(roleId)) {
                names = values(role.getPermissionItem(), "getPermissionName");
            }
        }
        // The names come back as objadd, objedit, not in creation order.
        assertEquals("objadd,objedit", names);
    }
}
