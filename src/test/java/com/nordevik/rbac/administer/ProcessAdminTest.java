package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.FixtureB.values;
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
        String run = FixtureB.id();
        List first = FixtureB.permissions("pu" + run, new String[] {"add", "edit"});
        List second = FixtureB.permissions("pv" + run, new String[] {"view"});
        FixtureB.permissions("pw" + run, new String[] {"drop"});
        String roleId = FixtureB.role("rp" + run);
        FixtureB.grant(roleId, first);
        FixtureB.grant(roleId, second);
        String userId = FixtureB.user(run, "p", "1");
        new UserAdmin().accreditRole(userId, FixtureB.roles(new String[] {roleId}));

        List processes = new ProcessAdmin().getProcessInfoByUserId(userId).getProcessInfos();
        assertEquals(((PermissionInfo) first.get(0)).getProcessId() + "," + ((PermissionInfo) second.get(0)).getProcessId(),
                values(processes, "getProcessId"));
        assertEquals("pu" + run + ",pv" + run, values(processes, "getProcessName"));
        assertEquals(0, new ProcessAdmin().getProcessInfoByUserId("nobody" + run).getProcessInfos().size());
    }
}
