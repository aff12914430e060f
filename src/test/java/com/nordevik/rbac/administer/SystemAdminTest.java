/*
 * Checks that SystemAdmin.getSystem2 lists each system found in t_UserPermissionReport once, named
 * by the report rows. Two rows are inserted for one system and one for another, under run-unique
 * ids.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.testutil.Jndi;

public class SystemAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void systemsOfTheReportAreListedOnce() throws Exception {
        String run = SystemFixture.id();
        String sql = "insert into t_UserPermissionReport (userId,systemId,systemName,workDate) values (?,?,?,sysdate)";
        SystemFixture.insert(sql, new String[] {"a", "sa" + run, "report system a"});
        // A second row for the same system: if the system were listed twice, the filter below
        // would give the name twice, joined by a comma.
        SystemFixture.insert(sql, new String[] {"b", "sa" + run, "report system a"});
        SystemFixture.insert(sql, new String[] {"a", "sb" + run, "report system b"});

        List systems = new SystemAdmin().getSystem2().getSystemInfos();
        assertEquals("report system a", values(systems, "getSystemName", "getSystemId", "sa" + run));
        assertEquals("report system b", values(systems, "getSystemName", "getSystemId", "sb" + run));
    }
}
