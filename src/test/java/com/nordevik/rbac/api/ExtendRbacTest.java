/*
 * Drives the ExtendRbac API from end to end and judges each step with Rbac.checkout. Checkout
 * answers, for each permission, whether a user or a request's session holds it. One test builds
 * permissions and a role, then adds and removes the role's permissions in single, array and
 * remove-all forms. The other test grants roles to users and withdraws them in matching single,
 * array and all forms. RUN is fixed once per class load and suffixes the names in both tests.
 */
package com.nordevik.rbac.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.Rbac;
import com.nordevik.rbac.DAO.PermissionInfoDAO;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoDAO;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.helper.SinosureSystem;
import com.nordevik.testutil.Jndi;
import com.nordevik.testutil.Requests;
import com.nordevik.testutil.Users;

public class ExtendRbacTest {
    private static final String RUN = "x" + System.currentTimeMillis();
    private final ExtendRbac api = new ExtendRbacFactory().getInstance();
    private final Rbac rbac = new Rbac();

    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void createsAndGrantsAndTakesBackPermissionsOfARole() throws Exception {
        String user = Users.create(RUN + "a", "1").getUserId();
        String[] p = {api.createPermission("pa" + RUN, "da", "ra"), api.createPermission("pb" + RUN, "db", "rb"),
                api.createPermission("pc" + RUN, "dc", "rc")};
        String role = api.createRole("role" + RUN, "d", "r");
        assertEquals("pa" + RUN, new PermissionInfoDAO().getPermissionInfo(p[0]).getPermissionName());
        // Each createPermission call must return a distinct id.
        assertFalse(p[0].equals(p[1]));
        assertEquals("role" + RUN, new SysRoleInfoDAO().getSysRoleInfo(role).getRoleName());

        api.userAccredit(user, role);
        api.addPermissionForRole(role, p[0]);
        api.addPermissionForRole(role, new String[] {p[1], p[2]});
        // The array form of checkout answers position by position, in the order of p.
        assertArrayEquals(new boolean[] {true, true, true}, rbac.checkout(p, user));
        HttpServletRequest request = Requests.withCookies(null);
        // a session with no one signed in holds none of them
        assertArrayEquals(new boolean[] {false, false, false}, rbac.checkout(p, request));
        // loading fills the session of request for user; after it, checkout by request succeeds.
        rbac.loading(SinosureSystem.RBAC, request, user);
        assertTrue(rbac.checkout(p[0], request));
        // The session attribute RBAC_INFO is a Hashtable keyed by permission id, and it must
        // include p[2].
        assertTrue(((Hashtable) request.getSession().getAttribute("RBAC_INFO")).containsKey(p[2]));
        api.delPermissionForRole(role, p[0]);
        api.delPermissionForRole(role, new String[] {p[1]});
        // After p[0] is removed singly and p[1] as a one-element array, only p[2] is still
        // granted. This check and the ones after it go by user id, not by the session loaded
        // above.
        assertArrayEquals(new boolean[] {false, false, true}, rbac.checkout(p, user));
        // Called with no permission argument, this removes every permission of the role.
        api.delPermissionForRole(role);
        assertFalse(rbac.checkout(p[2], user));
    }

    @Test
    public void accreditsAndCallsBackRolesOfUsers() throws Exception {
        String u1 = Users.create(RUN + "b", "1").getUserId();
        String u2 = Users.create(RUN + "c", "1").getUserId();
        String p1 = api.createPermission("p1" + RUN, "", "");
        String p2 = api.createPermission("p2" + RUN, "", "");
        String r1 = api.createRole("r1" + RUN, "", "");
        String r2 = api.createRole("r2" + RUN, "", "");
        api.addPermissionForRole(r1, p1);
        api.addPermissionForRole(r2, p2);

        api.userAccredit(u1, new String[] {r1, r2});
        // In the array-of-users form, u2 gains r1 alone.
        api.userAccredit(new String[] {u2}, r1);
        assertArrayEquals(new boolean[] {true, true}, rbac.checkout(new String[] {p1, p2}, u1));
        assertTrue(rbac.checkout(p1, u2));
        api.userCallback(u1, r1);
        // Withdrawing r1 from u1 leaves p2, which u1 still reaches through r2.
        assertArrayEquals(new boolean[] {false, true}, rbac.checkout(new String[] {p1, p2}, u1));
        api.userCallback(u1, new String[] {r2});
        assertFalse(rbac.checkout(p2, u1));
        api.userCallback(new String[] {u2}, r1);
        assertFalse(rbac.checkout(p1, u2));

        // all roles: the API's own (system 12) and a console-made system's
        SystemInfo system = new SystemInfo();
        system.setSystemName(RUN);
        new SystemAdmin().createSystem(system);
        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(system.getSystemId());
        role.setRoleName(RUN);
        new RoleAdmin().createRole(role);
        api.addPermissionForRole(role.getRoleId(), p1);
        // u1 now holds r2, which brings p2, and the console-made role, which brings p1.
        api.userAccredit(u1, new String[] {r2, role.getRoleId()});
        assertArrayEquals(new boolean[] {true, true}, rbac.checkout(new String[] {p1, p2}, u1));
        // userCallback with only a user id withdraws all of that user's roles, including the one
        // from the other system.
        api.userCallback(u1);
        assertArrayEquals(new boolean[] {false, false}, rbac.checkout(new String[] {p1, p2}, u1));
    }
}
