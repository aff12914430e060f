/*
 * Checks SysAdmin's login-log and monthly hit reports. login writes one log through Rbac.loginLogs
 * on a pooled connection. The first test logs three logins and expects the run system's logs
 * ordered by user id, with the system listed once. The second inserts t_HitMonthReport rows and
 * checks three sort codes, a date with no rows, and the order of the work-date list.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.LoginInfo;
import com.nordevik.rbac.Rbac;
import com.nordevik.rbac.DAO.SystemInfoDAO;
import com.nordevik.testutil.Jndi;

public class SysAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /**
     * Writes one login for the run's system, using the caller's department id as the organization
     * id.
     */
    private static void login(String userId, String deptId) throws Exception {
        LoginInfo info = new LoginInfo();
        info.setUserId(userId);
        info.setUserName("name " + userId);
        info.setOrganizationId(deptId);
        info.setSystemId(SystemFixture.system());
        info.setIp("127.0.0.1");
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        new Rbac().loginLogs(conn, info);
        db.close(conn);
    }

    @Test
    public void todaysLoginLogs() throws Exception {
        String early = SystemFixture.id();
        String late = SystemFixture.id();
        // lb logs in first and la twice after, yet la is expected first, so the order follows user
        // id, not login time.
        login("lb" + early, late);
        login("la" + early, early);
        login("la" + early, early);

        SysAdmin admin = new SysAdmin();
        List logs = admin.getLoginLogs(SystemFixture.system()).getLoginLogss();
        assertEquals("la" + early + ",la" + early + ",lb" + early, values(logs, "getUserId"));
        assertEquals(early + "," + early + "," + late, values(logs, "getDeptId"));
        String name = new SystemInfoDAO().getSystemInfo(SystemFixture.system()).getSystemName();
        // The system name on each log comes from the system's own record.
        assertEquals(name + "," + name + "," + name, values(logs, "getSystemName"));
        List systems = Arrays.asList(admin.getLoginLogsSystemId());
        assertTrue(systems.indexOf(SystemFixture.system()) >= 0);
        // Equal first and last positions show the system is listed once despite three logins.
        assertEquals(systems.indexOf(SystemFixture.system()), systems.lastIndexOf(SystemFixture.system()));
        assertEquals(0, admin.getLoginLogs("nosystem").getLoginLogss().size());
    }

    @Test
    public void monthlyHitReportInEachOrder() throws Exception {
        String s = SystemFixture.system();
        String sql = "insert into t_HitMonthReport (userId,permissionId,hitCount,systemId,workDate) values (?,?,?,?,to_date(?,'YYYY-MM-DD'))";
        // Three rows on the first date and one on the next; the later row must stay out of
        // first-date reports.
        SystemFixture.insert(sql, new String[] {"u1", "p1", "5", s, "2001-02-03"});
        SystemFixture.insert(sql, new String[] {"u2", "p2", "9", s, "2001-02-03"});
        SystemFixture.insert(sql, new String[] {"u2", "p1", "7", s, "2001-02-03"});
        SystemFixture.insert(sql, new String[] {"u3", "p3", "8", s, "2001-02-04"});

        SysAdmin admin = new SysAdmin();
        // Code "1" gives the counts highest first: 9, 7, 5.
        assertEquals("9,7,5", values(admin.getHitMonthReports("2001-02-03", "1").getHitMonthReports(), "getHitCount", "getSystemId", s));
        // Code "2" puts both p1 rows (7 and 5) before p2's 9.
        assertEquals("7,5,9", values(admin.getHitMonthReports("2001-02-03", "2").getHitMonthReports(), "getHitCount", "getSystemId", s));
        // Code "3" puts u1's row first, then u2's two rows.
        assertEquals("5,9,7", values(admin.getHitMonthReports("2001-02-03", "3").getHitMonthReports(), "getHitCount", "getSystemId", s));
        // A date with no rows for the system gives an empty string.
        assertEquals("", values(admin.getHitMonthReports("1999-01-01", "1").getHitMonthReports(), "getHitCount", "getSystemId", s));
        List dates = Arrays.asList(admin.getHitMonthReportWorkDate());
        // The later work date is listed before the earlier one.
        assertTrue(dates.indexOf("2001-02-04") >= 0 && dates.indexOf("2001-02-04") < dates.indexOf("2001-02-03"));
    }
}
