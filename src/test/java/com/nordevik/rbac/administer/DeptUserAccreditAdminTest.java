/*
 * Tests DeptUserAccreditAdmin from the user's side: which department roles a user holds or lacks,
 * how replacing them changes the user's system roles, and which system roles stand behind each
 * department role. One system and three system roles are made once and shared. Each test uses a
 * fresh department id and, unlike the department-role tests, grants the department no system roles
 * before its roles inherit them.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.accredits;
import static com.nordevik.rbac.administer.DeptFixture.deptRole;
import static com.nordevik.rbac.administer.DeptFixture.heldRoles;
import static com.nordevik.rbac.administer.DeptFixture.sorted;
import static com.nordevik.rbac.administer.DeptFixture.uniq;
import static com.nordevik.rbac.administer.DeptFixture.user;
import static com.nordevik.rbac.administer.DeptFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.testutil.Jndi;

public class DeptUserAccreditAdminTest {
    private static String systemId;
    private static String[] sysRoles;
    private DeptUserAccreditAdmin admin = new DeptUserAccreditAdmin();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        systemId = DeptFixture.system();
        sysRoles = new String[] {DeptFixture.sysRole(systemId), DeptFixture.sysRole(systemId), DeptFixture.sysRole(systemId)};
    }

    @Test
    public void deptRolesTheUserHoldsAndDoesNotHold() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String userId = user(deptId);
        String first = deptRole(deptId, systemId, new String[] {sysRoles[0]});
        String second = deptRole(deptId, systemId, new String[] {sysRoles[1]});
        String third = deptRole(deptId, systemId, new String[0]);
        // The user is given the first two roles directly, with no group.
        admin.updateUserAccreditRoleInfo(deptId, userId, accredits("setDeptRoleId", new String[] {first, second}));
        // the first role comes to the user through a group as well
        String groupId = DeptFixture.group(deptId, new String[] {first});
        DeptUserAccreditList viaGroup = accredits("setUserId", new String[] {userId});
        ((DeptUserAccredit) viaGroup.getDeptUserAccredits().get(0)).setDeptGroupId(groupId);
        // A second assignment of the first role, this time through the group, made via
        // DeptRoleAdmin.
        new DeptRoleAdmin().updateUserAccredit(deptId, first, viaGroup);

        ArrayList held = admin.getUserAccreditRoleInfo(deptId, userId, "1").getDeptUserAccredits();
        // Flag "1" lists the held roles; the first role shows once, though the user has it both
        // directly and through the group.
        assertEquals(first + "," + second, values(held, "getDeptRoleId", true));
        // One held row has no group name and the other a group name starting with g, so the sorted
        // text opens with a comma.
        assertTrue(values(held, "getDeptGroupName", true).startsWith(",g"));
        assertTrue(values(held, "getDeptRoleName").startsWith("dr"));
        ArrayList unheld = admin.getUserAccreditRoleInfo(deptId, userId, "2").getDeptUserAccredits();
        // Flag "2" lists the roles not held, here only the third, with no group name.
        assertEquals(third + "/", values(unheld, "getDeptRoleId") + "/" + values(unheld, "getDeptGroupName"));
        String nobody = "none" + uniq();
        assertEquals(0, admin.getUserAccreditRoleInfo(deptId, nobody, "1").getDeptUserAccredits().size());
        // A user id with no rows holds nothing and so lacks every role of the department.
        assertEquals(first + "," + second + "," + third, values(admin.getUserAccreditRoleInfo(deptId, nobody, "2")
                .getDeptUserAccredits(), "getDeptRoleId", true));
    }

    @Test
    public void replacingTheDeptRolesReplacesTheSystemRolesBehindThem() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String userId = user(deptId);
        String first = deptRole(deptId, systemId, new String[] {sysRoles[0]});
        String second = deptRole(deptId, systemId, new String[] {sysRoles[1], sysRoles[2]});

        admin.updateUserAccreditRoleInfo(deptId, userId, accredits("setDeptRoleId", new String[] {first, second}));
        // Holding both roles gives the union of what they inherit, all three system roles.
        assertEquals(sorted(sysRoles), heldRoles(userId));
        admin.updateUserAccreditRoleInfo(deptId, userId, accredits("setDeptRoleId", new String[] {second}));
        // Dropping the first role withdraws sysRoles[0] while the second role's two remain.
        assertEquals(sorted(new String[] {sysRoles[1], sysRoles[2]}), heldRoles(userId));
        assertEquals(second, values(admin.getUserAccreditRoleInfo(deptId, userId, "1").getDeptUserAccredits(), "getDeptRoleId"));
        // An empty list clears every department role and every system role behind them.
        admin.updateUserAccreditRoleInfo(deptId, userId, new DeptUserAccreditList());
        assertEquals("", heldRoles(userId));
        assertEquals(0, admin.getUserAccreditRoleInfo(deptId, userId, "1").getDeptUserAccredits().size());
    }

    @Test
    public void systemRolesBehindTheDeptRolesOfADepartment() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String first = deptRole(deptId, systemId, new String[] {sysRoles[0]});
        String second = deptRole(deptId, systemId, new String[] {sysRoles[2], sysRoles[1]});

        ArrayList rows = admin.getSysRoleInfo(deptId).getDeptUserAccredits();
        // One row per pair of department role and inherited system role, so the second role, which
        // inherits two, appears twice.
        assertEquals(first + "," + second + "," + second, values(rows, "getDeptRoleId"));
        // No sort flag here: within the second role the system roles come out sorted even though
        // they were given as [2] then [1].
        assertEquals(sysRoles[0] + "," + sorted(new String[] {sysRoles[1], sysRoles[2]}), values(rows, "getSysRoleId"));
        assertTrue(values(rows, "getDeptRoleName").startsWith("dr") && values(rows, "getSysRoleName").startsWith("r"));
        // An unknown department yields no rows.
        assertEquals(0, admin.getSysRoleInfo("none" + uniq()).getDeptUserAccredits().size());
    }
}
