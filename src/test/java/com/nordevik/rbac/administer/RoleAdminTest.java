/*
 * Checks RoleAdmin on data made through SystemFixture. It covers the permissions a role holds and
 * the permissions of a process it lacks. It also checks that modifying a role with a non-matching
 * system id changes nothing, and that the users holding a role are listed in department order.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.testutil.Jndi;

public class RoleAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void permissionsHeldAndCandidates() throws Exception {
        String run = SystemFixture.id();
        List first = SystemFixture.permissions("pa" + run, new String[] {"add", "edit", "drop"});
        List second = SystemFixture.permissions("pb" + run, new String[] {"view"});
        String roleId = SystemFixture.role("ra" + run);
        // Only add and edit of the first process are granted, leaving drop as the one candidate.
        SystemFixture.grant(roleId, first.subList(0, 2));
        SystemFixture.grant(roleId, second);
        PermissionInfo add = (PermissionInfo) first.get(0);
        PermissionInfo view = (PermissionInfo) second.get(0);
        PermissionInfo drop = (PermissionInfo) first.get(2);

        RoleAdmin admin = new RoleAdmin();
        List held = admin.getPermissionOfRole(roleId).getPermissionInfos();
        assertEquals(add.getPermissionId() + "," + ((PermissionInfo) first.get(1)).getPermissionId() + "," + view.getPermissionId(),
                values(held, "getPermissionId"));
        // Each held permission carries its process name: two from the first process, one from the
        // second.
        assertEquals("pa" + run + ",pa" + run + ",pb" + run, values(held, "getProcessName"));
        assertEquals("objadd", add.getPermissionName());

        // With a process id, the result is that process's permissions the role lacks, here only
        // drop.
        assertEquals(drop.getPermissionId(), values(admin.getPermissionOfRole(roleId, add.getProcessId()).getPermissionInfos(), "getPermissionId"));
        assertEquals(0, admin.getPermissionOfRole("nobody" + run).getPermissionInfos().size());
    }

    @Test
    public void modifyRoleChangesOnlyTheRoleOfItsSystem() throws Exception {
        String run = SystemFixture.id();
        String roleId = SystemFixture.role("rm" + run);
        RoleAdmin admin = new RoleAdmin();
        admin.modifyRole(roleId, SystemFixture.system(), "rn" + run, "d" + run, "r" + run);
        // Under system id "other" this call must not touch the role, so the name stays "rn" plus
        // the run number.
        admin.modifyRole(roleId, "other", "ro" + run, "x", "x");
        List roles = admin.getRoleInfo(SystemFixture.system()).getSysRoleInfos();
        assertEquals("rn" + run, values(roles, "getRoleName", "getRoleId", roleId));
        assertEquals("d" + run, values(roles, "getDescribe", "getRoleId", roleId));
        assertEquals("r" + run, values(roles, "getRemark", "getRoleId", roleId));
    }

    @Test
    public void usersHoldingARole() throws Exception {
        String run = SystemFixture.id();
        // later is made after run, so its number is higher.
        String later = SystemFixture.id();
        String roleId = SystemFixture.role("ru" + run);
        String u1 = SystemFixture.user(later, "a", "1");
        String u2 = SystemFixture.user(run, "b", "1");
        // A user in the same department without the role, which must not be listed.
        SystemFixture.user(run, "c", "1");
        // This overload takes a role id and an array of user ids.
        new UserAdmin().accreditRole(roleId, new String[] {u1, u2});

        List users = new RoleAdmin().getUserInfoByRoleId(roleId).getUserBasicInfos();
        // u1 was made first but comes second: users follow their department ids, run before later.
        assertEquals(u2 + "," + u1, values(users, "getUserId"));
        assertEquals(run + "," + later, values(users, "getDeptId"));
        assertEquals(0, new RoleAdmin().getUserInfoByRoleId("nobody" + run).getUserBasicInfos().size());
    }
}
