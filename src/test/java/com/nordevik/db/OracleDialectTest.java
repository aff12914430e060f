package com.nordevik.db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserAccredit;
import com.nordevik.rbac.DAO.UserAccreditDAO;
import com.nordevik.rbac.DAO.UserPermissionReport;
import com.nordevik.rbac.DAO.UserPermissionReportDAO;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.administer.helper.RoleUnderUser;
import com.nordevik.testutil.Jndi;

/** The Oracle forms of the code's own SQL, run on the H2 stand-in behind jdbc/rbac. */
public class OracleDialectTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void outerJoinKeepsAGrantWithoutGroup() throws Exception {
        SystemInfo system = new SystemInfo();
        system.setSystemName("dialect");
        new SystemAdmin().createSystem(system);
        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(system.getSystemId());
        role.setRoleName("dialect role");
        new RoleAdmin().createRole(role);
        String userId = "dialect" + System.currentTimeMillis();
        UserAccredit grant = new UserAccredit();
        grant.setUserId(userId);
        grant.setRoleId(role.getRoleId());
        new UserAccreditDAO().createUserAccredit(grant);

        ArrayList items = new UserAdmin().getRoleUnderUser(userId).getItemList();
        assertEquals(1, items.size());
        RoleUnderUser.Item item = (RoleUnderUser.Item) items.get(0);
        assertEquals(role.getRoleId(), item.getRoleId());
        assertEquals(system.getSystemName(), item.getSystemName());
        assertEquals("", item.getGroupName());
    }

    @Test
    public void selectUniqueListsEachSystemOnce() throws Exception {
        String systemId = "u" + System.currentTimeMillis();
        for (int i = 0; i < 2; i++) {
            UserPermissionReport row = new UserPermissionReport();
            row.setSystemId(systemId);
            row.setSystemName("unique");
            row.setUserId("user" + i);
            row.setWorkDate("2008-05-01");
            new UserPermissionReportDAO().createUserPermissionReport(row);
        }
        int seen = 0;
        ArrayList systems = new SystemAdmin().getSystem2().getSystemInfos();
        for (int i = 0; i < systems.size(); i++) {
            if (((SystemInfo) systems.get(i)).getSystemId().equals(systemId)) {
                seen++;
            }
        }
        assertEquals(1, seen);
    }
}
