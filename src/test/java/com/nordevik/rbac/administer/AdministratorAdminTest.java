/*
 * Tests AdministratorAdmin against the database, with each test working in its own new department
 * from SystemFixture. Administrator rows are inserted through createAdministrators and read back
 * in three ways: one administrator, the full list, and the department's candidate users.
 * SystemFixture.values then compares the chosen getters.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.RbacAdminUser;
import com.nordevik.testutil.Jndi;

public class AdministratorAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /**
     * This builds an admin row from the three values and inserts it right away.
     */
    private static void create(String userId, String adminType, String deptId) {
        RbacAdminUser admin = new RbacAdminUser();
        admin.setUserId(userId);
        admin.setAdminType(adminType);
        admin.setDeptId(deptId);
        new AdministratorAdmin().createAdministrators(admin);
    }

    @Test
    public void administratorsCreatedListedAndFound() throws Exception {
        String dept = SystemFixture.id();
        String a = SystemFixture.user(dept, "aa", "1");
        String b = SystemFixture.user(dept, "ab", "0");
        create(a, "1", dept);
        create(b, "2", dept);

        AdministratorAdmin admins = new AdministratorAdmin();
        RbacAdminUser found = admins.getAdministrator(a);
        assertEquals("aa", found.getUserName());
        assertEquals("1", found.getAdminType());
        assertEquals("dept" + dept, found.getDeptName());
        // b has an admin row but was created with "0", and the lookup finds nothing for b, just as
        // it does for an unknown id.
        assertNull(admins.getAdministrator(b));
        assertNull(admins.getAdministrator("nobody" + dept));

        List all = admins.getAdministrators().getRbacAdminUsers();
        assertEquals("1", values(all, "getAdminType", "getUserId", a));
        assertEquals("ab", values(all, "getUserName", "getUserId", b));

        // a row the table refuses (an id longer than the column) is reported, not passed as created
        try {
            // "%0300d" pads 0 to 300 zeros, which gives an id of 300 characters.
            create(String.format("%0300d", 0), "1", dept);
            fail("a failed insert passes as done");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void candidatesAreTheDepartmentsOtherUsers() throws Exception {
        String dept = SystemFixture.id();
        String a = SystemFixture.user(dept, "ca", "1");
        String b = SystemFixture.user(dept, "cb", "1");
        String c = SystemFixture.user(dept, "cc", "1");
        create(b, "2", dept);
        AdministratorAdmin admins = new AdministratorAdmin();
        // b is already an administrator, so only a and c remain as candidates, in that order.
        assertEquals(a + "," + c, values(admins.getCandidateAdministrators(dept).getUserBasicInfos(), "getUserId"));
        assertEquals(0, admins.getCandidateAdministrators("nobody" + dept).getUserBasicInfos().size());
    }

    @Test
    public void deleteRemovesEveryRowOfTheUser() throws Exception {
        String dept = SystemFixture.id();
        String a = SystemFixture.user(dept, "da", "1");
        create(a, "1", dept);
        // The same user gets two admin rows, the second for another department, so that the delete
        // can be checked on both.
        create(a, "2", "other");
        new AdministratorAdmin().deleteAdministrators(a);
        assertNull(new AdministratorAdmin().getAdministrator(a));
        // Once every row of a is gone, a is a candidate in its department again.
        assertEquals(a, values(new AdministratorAdmin().getCandidateAdministrators(dept).getUserBasicInfos(), "getUserId"));
    }
}
