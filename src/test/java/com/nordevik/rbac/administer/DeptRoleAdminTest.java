/*
 * Drives DeptRoleAdmin against a JNDI-bound database and checks what its queries return and which
 * system roles users end up holding. One system with two system roles is shared by the class.
 * dept() grants both roles to a fresh department, so each test works on its own department id.
 * Three tests make a row fail with TOO_LONG, then re-read the data to check that RbacException
 * reached the caller and the earlier rows stayed as they were.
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
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.DeptRoleInfo;
import com.nordevik.rbac.DAO.DeptRoleInfoList;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class DeptRoleAdminTest {
    private static String systemId;
    private static String sysRole1;
    private static String sysRole2;
    /** an id longer than the column, which the table refuses */
    private static final String TOO_LONG = String.format("%0300d", 0);
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own admin.
     */
    private DeptRoleAdmin admin = new DeptRoleAdmin();

    @BeforeClass
    public static void data() throws Exception {
        // Runs once for the whole class; the system and both system roles are shared by every
        // test, while departments, users and roles are made inside each test.
        Jndi.bind();
        systemId = DeptFixture.system();
        sysRole1 = DeptFixture.sysRole(systemId);
        sysRole2 = DeptFixture.sysRole(systemId);
    }

    /** A new department that holds both system roles. */
    private String dept() throws Exception {
        String deptId = DeptFixture.newDeptId();
        // Granting both system roles here is what getSysRoleInfo later reports for the department,
        // one row per role.
        new DeptAdmin().updateDeptAccreditInfo(DeptFixture.deptAccredits(systemId, new String[] {deptId},
                new String[] {sysRole1, sysRole2}), "1");
        return deptId;
    }

    @Test
    public void deptRolesAndTheSystemRolesOfTheirDepartment() throws Exception {
        String deptId = dept();
        String first = deptRole(deptId, systemId, new String[] {sysRole1});
        String second = deptRole(deptId, systemId, new String[0]);
        // Role ids come from the department id plus a four-digit counter in creation order: the
        // first role is deptId_0001 and the second deptId_0002, whatever system roles each
        // inherits.
        assertEquals(deptId + "_0001," + deptId + "_0002", first + "," + second);
        ArrayList roles = admin.getDeptRoleInfo(deptId).getDeptRoleInfos();
        // The true flag is passed where row order is not part of the check, and the expected text
        // is built in sorted order to match.
        assertEquals(first + "," + second, values(roles, "getRoleId", true));
        assertEquals("d,d", values(roles, "getDescribe"));
        ArrayList sysRoles = admin.getSysRoleInfo(deptId).getDeptRoleInfos();
        assertEquals(sorted(new String[] {sysRole1, sysRole2}), values(sysRoles, "getRoleId", true));
        // Each system-role row names both the department and the system, so the two rows give
        // deptId,deptId and systemId,systemId.
        assertEquals(deptId + "," + deptId + "/" + systemId + "," + systemId, values(sysRoles, "getDeptId") + "/"
                + values(sysRoles, "getSystemId"));
        // An unknown department yields empty lists, not an exception.
        assertEquals(0, admin.getDeptRoleInfo("none" + uniq()).getDeptRoleInfos().size());
        assertEquals(0, admin.getSysRoleInfo("none" + uniq()).getDeptRoleInfos().size());

        // a refused inheritance row undoes the new role, and the caller is told
        try {
            deptRole(deptId, systemId, new String[] {TOO_LONG});
            fail("a failed creation passes as done");
        } catch (RbacException expected) {
        }
        // Only the two earlier roles remain, so the failed creation left no third role behind.
        assertEquals(first + "," + second, values(admin.getDeptRoleInfo(deptId).getDeptRoleInfos(), "getRoleId", true));
    }

    @Test
    public void inheritedSystemRolesAreReplacedForTheRolesUsers() throws Exception {
        String deptId = dept();
        String userId = user(deptId);
        // The role inherits sysRole1 only, while the department holds both system roles.
        String roleId = deptRole(deptId, systemId, new String[] {sysRole1});
        admin.updateUserAccredit(deptId, roleId, accredits("setUserId", new String[] {userId}));
        // Assigning the user to the role gives them the inherited system role and nothing else.
        assertEquals(sysRole1, heldRoles(userId));
        // Flag "1" lists the system roles the role inherits; flag "2" on the next line lists the
        // department's system roles it does not inherit, here sysRole2.
        assertEquals(sysRole1 + "/" + systemId, values(admin.getInheritorRoleInfo(deptId, roleId, "1").getDeptRoleInfos(),
                "getRoleId") + "/" + values(admin.getInheritorRoleInfo(deptId, roleId, "1").getDeptRoleInfos(), "getSystemId"));
        assertEquals(sysRole2, values(admin.getInheritorRoleInfo(deptId, roleId, "2").getDeptRoleInfos(), "getRoleId"));

        DeptRoleInfoList inherit = new DeptRoleInfoList();
        DeptRoleInfo deptRoleInfo = new DeptRoleInfo();
        deptRoleInfo.setSysRoleId(sysRole2);
        deptRoleInfo.setSystemId(systemId);
        inherit.setDeptRoleInfos(deptRoleInfo);
        // A one-row list replaces the inheritance outright: the two flags swap, sysRole1 moving to
        // "2", and the user's held roles follow to sysRole2.
        admin.updateInheritorRoleInfo(deptId, roleId, inherit);
        assertEquals(sysRole2, values(admin.getInheritorRoleInfo(deptId, roleId, "1").getDeptRoleInfos(), "getRoleId"));
        assertEquals(sysRole1, values(admin.getInheritorRoleInfo(deptId, roleId, "2").getDeptRoleInfos(), "getRoleId"));
        assertEquals(sysRole2, heldRoles(userId));
        // An unknown role id inherits nothing.
        assertEquals(0, admin.getInheritorRoleInfo(deptId, "none" + uniq(), "1").getDeptRoleInfos().size());

        // a refused row undoes the whole replacement, and the caller is told
        deptRoleInfo.setSysRoleId(TOO_LONG);
        try {
            admin.updateInheritorRoleInfo(deptId, roleId, inherit);
            fail("a failed update passes as done");
        } catch (RbacException expected) {
        }
        assertEquals(sysRole2, values(admin.getInheritorRoleInfo(deptId, roleId, "1").getDeptRoleInfos(), "getRoleId"));
    }

    @Test
    public void usersOfADeptRoleWithAndWithoutGroup() throws Exception {
        String deptId = dept();
        // Three users in the department; only the first two are assigned below, leaving the third
        // for the unassigned listing.
        String[] users = new String[] {user(deptId), user(deptId), user(deptId)};
        String roleId = deptRole(deptId, systemId, new String[] {sysRole1});
        String groupId = DeptFixture.group(deptId, new String[] {roleId});
        DeptUserAccreditList assigned = accredits("setUserId", new String[] {users[0], users[1]});
        ((DeptUserAccredit) assigned.getDeptUserAccredits().get(0)).setDeptGroupId(groupId);
        admin.updateUserAccredit(deptId, roleId, assigned);

        ArrayList all = admin.getUserInfo(deptId, roleId).getDeptUserAccredits();
        assertEquals(sorted(new String[] {users[0], users[1]}), values(all, "getUserId", true));
        // The second user's row carries no group id, so the sorted group ids begin with an empty
        // entry before groupId.
        assertEquals("," + groupId, values(all, "getDeptGroupId", true));
        // Flag "1" lists users assigned through a group, "2" those assigned directly, and "3"
        // department users not assigned at all, each named n plus their id.
        ArrayList viaGroup = admin.getUserInfo(deptId, roleId, "1").getDeptUserAccredits();
        assertEquals(users[0] + "/" + groupId, values(viaGroup, "getUserId") + "/" + values(viaGroup, "getDeptGroupId"));
        assertEquals(users[1], values(admin.getUserInfo(deptId, roleId, "2").getDeptUserAccredits(), "getUserId"));
        assertEquals(users[2] + "/n" + users[2], values(admin.getUserInfo(deptId, roleId, "3").getDeptUserAccredits(),
                "getUserId") + "/" + values(admin.getUserInfo(deptId, roleId, "3").getDeptUserAccredits(), "getUserName"));
        assertEquals(sysRole1 + "/" + sysRole1, heldRoles(users[0]) + "/" + heldRoles(users[1]));

        // Replacing the list with only the third user drops the other two, and the first loses
        // sysRole1, as the empty text before the slash shows.
        admin.updateUserAccredit(deptId, roleId, accredits("setUserId", new String[] {users[2]}));
        assertEquals(users[2], values(admin.getUserInfo(deptId, roleId).getDeptUserAccredits(), "getUserId"));
        assertEquals("/" + sysRole1, heldRoles(users[0]) + "/" + heldRoles(users[2]));
        assertEquals(0, admin.getUserInfo(deptId, "none" + uniq()).getDeptUserAccredits().size());

        // a refused row undoes the whole replacement, and the caller is told
        try {
            admin.updateUserAccredit(deptId, roleId, accredits("setUserId", new String[] {users[0], TOO_LONG}));
            fail("a failed update passes as done");
        } catch (RbacException expected) {
        }
        // The refused list changes nothing: the third user is still the only one assigned.
        assertEquals(users[2], values(admin.getUserInfo(deptId, roleId).getDeptUserAccredits(), "getUserId"));
    }

    @Test
    public void groupsOfADeptRoleWithTheirMembers() throws Exception {
        String deptId = dept();
        String[] users = new String[] {user(deptId), user(deptId)};
        String roleId = deptRole(deptId, systemId, new String[0]);
        String withMembers = DeptFixture.group(deptId, new String[] {roleId});
        String empty = DeptFixture.group(deptId, new String[] {roleId});
        new DeptGroupAdmin().updateGroupUser(deptId, withMembers, accredits("setUserId", users));

        // One row per member of each group linked to the role, plus one row for a group with no
        // members, so withMembers appears twice and empty once.
        ArrayList rows = admin.getUserGroupInfo(deptId, roleId).getDeptUserAccredits();
        assertEquals(sorted(new String[] {withMembers, withMembers, empty}), values(rows, "getDeptGroupId", true));
        // The empty group's row has no user id, which sorts ahead of the two members.
        assertEquals("," + sorted(users), values(rows, "getUserId", true));
        assertEquals(0, admin.getUserGroupInfo(deptId, "none" + uniq()).getDeptUserAccredits().size());
    }

    @Test
    public void deletingADeptRoleTakesItsGrantsAway() throws Exception {
        String deptId = dept();
        String userId = user(deptId);
        String roleId = deptRole(deptId, systemId, new String[] {sysRole1});
        String kept = deptRole(deptId, systemId, new String[] {sysRole2});
        String groupId = DeptFixture.group(deptId, new String[] {roleId});
        admin.updateUserAccredit(deptId, roleId, accredits("setUserId", new String[] {userId}));
        assertEquals(sysRole1, heldRoles(userId));

        // Deleting the role removes it from the list and withdraws the user's inherited sysRole1,
        // its user rows, its inheritance rows and its link to the group, while kept is untouched.
        admin.deleteDeptRole(deptId, roleId);
        assertEquals(kept, values(admin.getDeptRoleInfo(deptId).getDeptRoleInfos(), "getRoleId"));
        assertEquals("", heldRoles(userId));
        assertEquals(0, admin.getUserInfo(deptId, roleId).getDeptUserAccredits().size());
        assertEquals(0, admin.getInheritorRoleInfo(deptId, roleId, "1").getDeptRoleInfos().size());
        assertEquals(0, new DeptGroupAdmin().getDeptRole(deptId, groupId, "1").getDeptUserAccredits().size());
    }
}
