/*
 * Checks that ProcessAdmin lists the processes in which a user holds permissions through a role.
 * Three processes are made, a role gets the permissions of the first two, and the role goes to a
 * new user. The result must list those two processes in creation order, leave out the third, and
 * be empty for an unknown user.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.testutil.Jndi;

public class ProcessAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void processesTheUserHoldsPermissionsIn() throws Exception {
        String run = SystemFixture.id();
        List first = SystemFixture.permissions("pu" + run, new String[] {"add", "edit"});
        List second = SystemFixture.permissions("pv" + run, new String[] {"view"});
        // The process of "drop" is never granted, so it must not be listed.
        SystemFixture.permissions("pw" + run, new String[] {"drop"});
        String roleId = SystemFixture.role("rp" + run);
        SystemFixture.grant(roleId, first);
        SystemFixture.grant(roleId, second);
        String userId = SystemFixture.user(run, "p", "1");
        new UserAdmin().accreditRole(userId, SystemFixture.roles(new String[] {roleId}));

        List processes = new ProcessAdmin().getProcessInfoByUserId(userId).getProcessInfos();
        // Each expected process id is taken from the first permission of that process.
        assertEquals(((PermissionInfo) first.get(0)).getProcessId() + "," + ((PermissionInfo) second.get(0)).getProcessId(),
                values(processes, "getProcessId"));
        assertEquals("pu" + run + ",pv" + run, values(processes, "getProcessName"));
        assertEquals(0, new ProcessAdmin().getProcessInfoByUserId("nobody" + run).getProcessInfos().size());
    }
}
