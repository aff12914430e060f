/*
 * Exercises UserGroupAdmin's paired queries for a system user group: what the group holds, and the
 * candidates it does not hold yet. The group helper creates a group in the fixture system and
 * returns the id that createUserGroup leaves on the bean. Each test then grants roles or adds
 * members, reads the held list, and checks that the candidates leave out whatever is now held.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.testutil.Jndi;

public class UserGroupAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /**
     * The id is read back from the bean after createUserGroup, so that call must fill in groupId.
     */
    private static String group(String name) throws Exception {
        UserGroup group = new UserGroup();
        group.setSystemId(SystemFixture.system());
        group.setGroupName(name);
        new UserGroupAdmin().createUserGroup(group);
        return group.getGroupId();
    }

    @Test
    public void groupRolesHeldAndCandidates() throws Exception {
        String run = SystemFixture.id();
        String a = SystemFixture.role("ga" + run);
        String b = SystemFixture.role("gb" + run);
        String c = SystemFixture.role("gc" + run);
        String groupId = group("g" + run);
        UserGroupAdmin admin = new UserGroupAdmin();
        // Roles are granted in the order b, a, but the expected strings list a first, so grant
        // order does not decide the order compared.
        admin.accreditRole(groupId, SystemFixture.roles(new String[] {b, a}));

        List held = admin.getUserGroupRole(groupId).getItemList();
        assertEquals(a + "," + b, values(held, "getRoleId"));
        assertEquals("ga" + run + ",gb" + run, values(held, "getRoleName"));
        String candidates = values(admin.getUserGroupRole(groupId, SystemFixture.system()).getItemList(), "getRoleId");
        // Candidates are the system's roles the group lacks: c must appear, and a and b, now held,
        // must not.
        assertTrue(candidates.indexOf(c) >= 0 && candidates.indexOf(a) < 0 && candidates.indexOf(b) < 0);
        assertEquals(0, admin.getUserGroupRole("nobody" + run).getItemList().size());
    }

    @Test
    public void groupMembersAndCandidates() throws Exception {
        String dept = SystemFixture.id();
        String u1 = SystemFixture.user(dept, "m1", "1");
        String u2 = SystemFixture.user(dept, "m2", "1");
        String u3 = SystemFixture.user(dept, "m3", "1");
        String groupId = group("m" + dept);
        UserBasicInfoList members = new UserBasicInfoList();
        // Only u3 and u1 join, so u2 is left as the one candidate of the department.
        String[] ids = {u3, u1};
        for (int i = 0; i < ids.length; i++) {
            UserBasicInfo user = new UserBasicInfo();
            user.setUserId(ids[i]);
            members.setUserBasicInfos(user);
        }
        UserGroupAdmin admin = new UserGroupAdmin();
        admin.addUser(groupId, members);

        List held = admin.getUserGroupUser(groupId).getItemList();
        assertEquals(u1 + "," + u3, values(held, "getUserId"));
        assertEquals("m1,m3", values(held, "getUserName"));
        // Both members are expected to carry the department name "dept" followed by the dept id.
        assertEquals("dept" + dept + ",dept" + dept, values(held, "getDeptName"));
        // Candidates are filtered by department: of the three users made in dept, only u2 is not a
        // member.
        assertEquals(u2, values(admin.getUserGroupUser(groupId, dept).getItemList(), "getUserId"));
        // An unknown group id gives an empty list, not an exception.
        assertEquals(0, admin.getUserGroupUser("nobody" + dept).getItemList().size());
    }
}
