/*
 * Tests the entrance checks and permission checkout of Rbac against a database that is bound
 * through JNDI once, before any test runs. Users are created with a per-run prefix and then
 * checked by their state. A permission is granted only through a role, so checkout is checked for
 * both the single form and the array form.
 */
package com.nordevik.rbac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.api.ExtendRbac;
import com.nordevik.rbac.api.ExtendRbacFactory;
import com.nordevik.testutil.Jndi;
import com.nordevik.testutil.Users;

public class RbacTest {
    /**
     * The millisecond suffix keeps this run's user and permission names apart from rows left by
     * earlier runs, since the tests delete nothing they create.
     */
    private static final String RUN = "r" + System.currentTimeMillis();

    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void entranceChecksGiveTheUserState() throws Exception {
        Users.create(RUN + "v", "1");
        Users.create(RUN + "d", "0");
        UserBasicInfo other = Users.create(RUN + "o", "1");
        other.setBizUserId("B" + RUN); // a business-system id with no T_UserInfo row
        new UserAdmin().updateUser(other);
        Rbac rbac = new Rbac();
        // The expected codes are 1 for the user created with state "1", 0 for state "0" and -1 for
        // an id with no user row, and both entrance checks should agree on these three.
        assertEquals(1, rbac.entranceCheck(RUN + "v"));
        assertEquals(0, rbac.entranceCheck(RUN + "d"));
        assertEquals(-1, rbac.entranceCheck(RUN + "none"));
        assertEquals(1, rbac.entranceBizCheck(RUN + "v"));
        assertEquals(0, rbac.entranceBizCheck(RUN + "d"));
        assertEquals(-1, rbac.entranceBizCheck(RUN + "none"));
        // Only entranceBizCheck tells this case apart: the user exists and is in state "1", yet it
        // returns -2 after the update above.
        assertEquals(-2, rbac.entranceBizCheck(RUN + "o"));
    }

    @Test
    public void checkoutByUserIdReadsTheUsersPermissions() throws Exception {
        ExtendRbac api = new ExtendRbacFactory().getInstance();
        String user = Users.create(RUN + "c", "1").getUserId();
        String held = api.createPermission("held" + RUN, "", "");
        String other = api.createPermission("other" + RUN, "", "");
        String role = api.createRole("role" + RUN, "", "");
        api.addPermissionForRole(role, held);
        api.userAccredit(user, role);
        Rbac rbac = new Rbac();
        assertTrue(rbac.checkout(held, user));
        assertFalse(rbac.checkout(other, user));
        // The array form answers each permission in input order, so {other, held} gives {false,
        // true}.
        assertArrayEquals(new boolean[] {false, true}, rbac.checkout(new String[] {other, held}, user));
    }
}
