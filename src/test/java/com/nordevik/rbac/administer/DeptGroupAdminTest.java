/*
 * Checks DeptGroupAdmin: creating and listing groups, a group's roles by flag, replacing a group's
 * roles and members, and deleting a group. Setup takes the run's shared system and two system
 * roles for department roles to inherit. Each test works in a new department, so its listings hold
 * only what it made. Role grants come from DeptRoleAdmin.updateUserAccredit, with some stamped
 * with a group id.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.accredits;
import static com.nordevik.rbac.administer.DeptFixture.deptRole;
import static com.nordevik.rbac.administer.DeptFixture.group;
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
import com.nordevik.rbac.DAO.DeptUserGroup;
import com.nordevik.testutil.Jndi;

public class DeptGroupAdminTest {
    private static String systemId;
    /**
     * Two system roles so the inherited listing can show more than one row for one department
     * role.
     */
    private static String sysRole1;
    private static String sysRole2;
    private DeptGroupAdmin admin = new DeptGroupAdmin();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        systemId = DeptFixture.system();
        sysRole1 = DeptFixture.sysRole(systemId);
        sysRole2 = DeptFixture.sysRole(systemId);
    }

    @Test
    public void createdGroupsAreListed() throws Exception {
        String deptId = DeptFixture.newDeptId();
        DeptUserGroup group = new DeptUserGroup();
        group.setDeptId(deptId);
        group.setGroupName("first");
        // An empty accredit list makes a group holding no roles.
        admin.createDeptGroup(group, new DeptUserAccreditList());
        String second = group(deptId, new String[0]);
        // The first group of a fresh department is expected as deptId + "_0001".
        assertEquals(deptId + "_0001", group.getGroupId());

        ArrayList groups = admin.getDeptGroup(deptId).getDeptUserAccredits();
        assertEquals(group.getGroupId() + "," + second, values(groups, "getDeptGroupId", true));
        // "first" sorts before the fixture's "g..." names because 'f' comes before 'g'.
        assertTrue(values(groups, "getDeptGroupName", true).startsWith("first,g"));
        assertEquals(0, admin.getDeptGroup("none" + uniq()).getDeptUserAccredits().size());
    }

    @Test
    public void rolesOfAGroupHeldAvailableAndInherited() throws Exception {
        String deptId = DeptFixture.newDeptId();
        // sysRole2 is passed first so the order of the inherited listing can be checked.
        String inheriting = deptRole(deptId, systemId, new String[] {sysRole2, sysRole1});
        String plain = deptRole(deptId, systemId, new String[0]);
        String left = deptRole(deptId, systemId, new String[0]);
        String groupId = group(deptId, new String[] {inheriting, plain});

        // Flag "1" lists the roles in the group, flag "2" the department's other roles, flag "3"
        // the system roles they inherit.
        assertEquals(inheriting + "," + plain, values(admin.getDeptRole(deptId, groupId, "1").getDeptUserAccredits(),
                "getDeptRoleId", true));
        ArrayList available = admin.getDeptRole(deptId, groupId, "2").getDeptUserAccredits();
        assertEquals(left, values(available, "getDeptRoleId"));
        assertTrue(values(available, "getDeptRoleName").startsWith("dr"));
        ArrayList inherited = admin.getDeptRole(deptId, groupId, "3").getDeptUserAccredits();
        // Flag "3" gives one row per inherited system role: two for inheriting, none for plain.
        assertEquals(inheriting + "," + inheriting, values(inherited, "getDeptRoleId"));
        // Compared unsorted with a sorted string, so rows come back in system-role id order, not
        // the order given to deptRole.
        assertEquals(sorted(new String[] {sysRole1, sysRole2}), values(inherited, "getSysRoleId"));
        assertTrue(values(inherited, "getDeptRoleName").startsWith("dr") && values(inherited, "getSysRoleName").startsWith("r"));
        // An unknown group yields an empty list.
        assertEquals(0, admin.getDeptRole(deptId, "none" + uniq(), "1").getDeptUserAccredits().size());
    }

    @Test
    public void rolesOfAGroupAreReplacedAndTheirGrantsStamped() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String userId = user(deptId);
        String leaving = deptRole(deptId, systemId, new String[0]);
        String joining = deptRole(deptId, systemId, new String[0]);
        String groupId = group(deptId, new String[] {leaving});
        DeptRoleAdmin deptRoleAdmin = new DeptRoleAdmin();
        // The user's grant of leaving is stamped with the group id; the grant of joining below is
        // not.
        DeptUserAccreditList assigned = accredits("setUserId", new String[] {userId});
        ((DeptUserAccredit) assigned.getDeptUserAccredits().get(0)).setDeptGroupId(groupId);
        deptRoleAdmin.updateUserAccredit(deptId, leaving, assigned);
        deptRoleAdmin.updateUserAccredit(deptId, joining, accredits("setUserId", new String[] {userId}));

        // The group's roles are replaced outright: leaving goes out, joining comes in.
        admin.updateGroupRole(deptId, groupId, accredits("setDeptRoleId", new String[] {joining}));
        assertEquals(joining, values(admin.getDeptRole(deptId, groupId, "1").getDeptUserAccredits(), "getDeptRoleId"));
        // the grant of the role that left loses the group, the grant of the role that joined gets it
        assertEquals(userId, values(deptRoleAdmin.getUserInfo(deptId, leaving, "2").getDeptUserAccredits(), "getUserId"));
        assertEquals(userId, values(deptRoleAdmin.getUserInfo(deptId, joining, "1").getDeptUserAccredits(), "getUserId"));
    }

    @Test
    public void membersOfAGroupAreReplaced() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String[] users = new String[] {user(deptId), user(deptId), user(deptId)};
        String groupId = group(deptId, new String[0]);
        String otherGroup = group(deptId, new String[0]);

        // Flag "1" lists the members and flag "2" the department users who could join.
        admin.updateGroupUser(deptId, groupId, accredits("setUserId", new String[] {users[0], users[1]}));
        ArrayList members = admin.getDeptUser(deptId, groupId, "1").getDeptUserAccredits();
        assertEquals(sorted(new String[] {users[0], users[1]}), values(members, "getUserId", true));
        assertEquals(sorted(new String[] {"n" + users[0], "n" + users[1]}), values(members, "getUserName", true));
        assertEquals(users[2], values(admin.getDeptUser(deptId, groupId, "2").getDeptUserAccredits(), "getUserId"));
        // a member of any group of the department is no candidate for the others
        admin.updateGroupUser(deptId, otherGroup, accredits("setUserId", new String[] {users[2]}));
        assertEquals(0, admin.getDeptUser(deptId, groupId, "2").getDeptUserAccredits().size());

        // Replacing with users[1] alone drops users[0], who becomes a candidate again for
        // otherGroup.
        admin.updateGroupUser(deptId, groupId, accredits("setUserId", new String[] {users[1]}));
        assertEquals(users[1], values(admin.getDeptUser(deptId, groupId, "1").getDeptUserAccredits(), "getUserId"));
        assertEquals(users[0], values(admin.getDeptUser(deptId, otherGroup, "2").getDeptUserAccredits(), "getUserId"));
    }

    @Test
    public void deletedGroupLeavesItsUsersWithoutGroup() throws Exception {
        String deptId = DeptFixture.newDeptId();
        String userId = user(deptId);
        String roleId = deptRole(deptId, systemId, new String[] {sysRole1});
        String groupId = group(deptId, new String[] {roleId});
        admin.updateGroupUser(deptId, groupId, accredits("setUserId", new String[] {userId}));
        DeptUserAccreditList assigned = accredits("setUserId", new String[] {userId});
        ((DeptUserAccredit) assigned.getDeptUserAccredits().get(0)).setDeptGroupId(groupId);
        DeptRoleAdmin deptRoleAdmin = new DeptRoleAdmin();
        // The grant is stamped with the group, so flag "1" of the role lists the user.
        deptRoleAdmin.updateUserAccredit(deptId, roleId, assigned);
        assertEquals(userId, values(deptRoleAdmin.getUserInfo(deptId, roleId, "1").getDeptUserAccredits(), "getUserId"));

        // Removes the group, its roles and its members.
        admin.deleteDeptGroup(deptId, groupId);
        assertEquals(0, admin.getDeptGroup(deptId).getDeptUserAccredits().size());
        assertEquals(0, admin.getDeptRole(deptId, groupId, "1").getDeptUserAccredits().size());
        assertEquals(0, admin.getDeptUser(deptId, groupId, "1").getDeptUserAccredits().size());
        assertEquals(0, deptRoleAdmin.getUserInfo(deptId, roleId, "1").getDeptUserAccredits().size());
        // The user keeps the role grant, now under flag "2" with no group.
        assertEquals(userId, values(deptRoleAdmin.getUserInfo(deptId, roleId, "2").getDeptUserAccredits(), "getUserId"));
    }
}
