/*
 * Checks that UserConfigAdmin.getRoleOfUser reports both kinds of role a user can have: roles
 * granted to the user directly and roles reached through a user group. Each role comes back as a
 * Hashtable with roleId, roleName, groupId and systemId. The setup grants one role to the user
 * directly, then makes a group that holds a second role. Finally it adds the user to that group,
 * using the user's stored record.
 */
package com.nordevik.rbac.administer;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.testutil.Jndi;

public class UserConfigAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void rolesOfAUserAsHashtables() throws Exception {
        String run = SystemFixture.id();
        String direct = SystemFixture.role("ca" + run);
        String byGroup = SystemFixture.role("cb" + run);
        String userId = SystemFixture.user(run, "c", "1");
        UserAdmin users = new UserAdmin();
        users.accreditRole(userId, SystemFixture.roles(new String[] {direct}));
        UserGroup group = new UserGroup();
        group.setSystemId(SystemFixture.system());
        group.setGroupName("cg" + run);
        UserGroupAdmin groups = new UserGroupAdmin();
        groups.createUserGroup(group);
        groups.accreditRole(group.getGroupId(), SystemFixture.roles(new String[] {byGroup}));
        UserBasicInfoList members = new UserBasicInfoList();
        // The group is given the user's record as getUserInfoByUserId reads it back, not a bean
        // built here.
        members.setUserBasicInfos(users.getUserInfoByUserId(userId));
        groups.addUser(group.getGroupId(), members);

        List roles = new UserConfigAdmin().getRoleOfUser(userId);
        assertEquals(2, roles.size());
        for (int i = 0; i < roles.size(); i++) {
            Hashtable role = (Hashtable) roles.get(i);
            boolean isDirect = direct.equals(role.get("roleId"));
            assertEquals(isDirect ? "ca" + run : "cb" + run, role.get("roleName"));
            // groupId holds a marker string, not a group id: one value for the role granted
            // directly and another for the role held through the group.
            assertEquals(isDirect ? "否" : "是", role.get("groupId"));
            assertEquals(SystemFixture.system(), role.get("systemId"));
        }
        // An unknown user gets an empty list, not an exception.
        assertEquals(0, new UserConfigAdmin().getRoleOfUser("nobody" + run).size());
    }
}
