/*
 * Checks PortalAdmin against portal apps written straight into t_PortalApp and against users made
 * through SystemFixture. Class setup inserts two apps with run-unique ids. The first test reads
 * the app list, looks one app up by id and updates it. The second grants apps to a user and checks
 * the per-user listing, the control listings, and that a later grant replaces or clears the
 * earlier one.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.PortalApp;
import com.nordevik.testutil.Jndi;

public class PortalAdminTest {
    private static String a;
    private static String b;

    @BeforeClass
    public static void apps() throws Exception {
        // Binds the naming context before the inserts below open pooled connections.
        Jndi.bind();
        // Ids get a fresh run number so rows left by earlier runs cannot match. The "pa" and "pb"
        // prefixes make a sort before b.
        a = "pa" + SystemFixture.id();
        b = "pb" + SystemFixture.id();
        String sql = "insert into t_PortalApp (systemId,systemName,url) values (?,?,?)";
        SystemFixture.insert(sql, new String[] {a, "app a", "http://a"});
        SystemFixture.insert(sql, new String[] {b, "app b", "http://b"});
    }

    @Test
    public void portalAppsListedFoundAndUpdated() throws Exception {
        PortalAdmin admin = new PortalAdmin();
        List apps = admin.getPortalApps().getPortalApps();
        // The filter keeps only rows whose getSystemId equals a. Other apps in the shared table do
        // not count, and a single "app a" means exactly one match.
        assertEquals("app a", values(apps, "getSystemName", "getSystemId", a));
        assertEquals("http://b", values(apps, "getUrl", "getSystemId", b));

        PortalApp app = admin.getPortalApps(a);
        app.setSystemName("app a2");
        app.setSystemLogo("logo.gif");
        admin.updatePortalApp(app);
        assertEquals("app a2", admin.getPortalApps(a).getSystemName());
        assertEquals("logo.gif", admin.getPortalApps(a).getSystemLogo());
        // The url was not changed on the bean, so the update must keep it.
        assertEquals("http://a", admin.getPortalApps(a).getUrl());
        // An unknown id gives a bean with an empty name, not null or an exception.
        assertEquals("", admin.getPortalApps("nobody").getSystemName());
    }

    @Test
    public void portalControlOfAUser() throws Exception {
        String dept = SystemFixture.id();
        String user = SystemFixture.user(dept, "pc", "1");
        PortalAdmin admin = new PortalAdmin();
        admin.createUserPortalApp(user, new String[] {b, a});
        // The apps were granted as {b, a} but come back as a,b, so the listing follows id order,
        // not grant order.
        assertEquals(a + "," + b, values(admin.getPortalApp(user, "1").getPortalApps(), "getSystemId"));
        // Wrapping the list in commas makes indexOf match whole ids only, not the prefix of a
        // longer id.
        String others = "," + values(admin.getPortalApp(user, "2").getPortalApps(), "getSystemId") + ",";
        assertEquals(-1, others.indexOf("," + a + ","));
        assertEquals(-1, others.indexOf("," + b + ","));

        List controls = admin.getPortalControls().getPortalControls();
        String granted = values(controls, "getSystemId", "getUserId", user);
        assertTrue(granted.equals(a + "," + b) || granted.equals(b + "," + a));
        // One control row per granted app, each carrying the department name the fixture gave the
        // user.
        assertEquals("dept" + dept + ",dept" + dept, values(controls, "getDeptName", "getUserId", user));
        assertEquals("pc", values(admin.getUserPortal().getPortalControls(), "getUserName", "getUserId", user));

        admin.createUserPortalApp(user, new String[] {b});
        // A second grant replaces the first rather than adding to it, and null clears every grant.
        assertEquals(b, values(admin.getPortalApp(user, "1").getPortalApps(), "getSystemId"));
        admin.createUserPortalApp(user, null);
        assertEquals(0, admin.getPortalApp(user, "1").getPortalApps().size());
    }
}
