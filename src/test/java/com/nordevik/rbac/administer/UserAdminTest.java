/*
 * Checks UserAdmin's lookups, role queries and create-user XML. Setup makes one department with
 * two users of state "1" and one of state "0". The tests cover lookups by id, name and department
 * and which of them include the state "0" user. They also cover users lacking a role or a portal
 * control, the department list, roles held directly or through a group, and the XML with its
 * generated password.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class UserAdminTest {
    private static String dept;
    private static String name;
    private static String u1;
    private static String u2;
    private static String gone;

    @BeforeClass
    public static void users() throws Exception {
        Jndi.bind();
        // A fresh number, since the fixture notes that createUser needs numeric department ids.
        dept = SystemFixture.id();
        name = "nb" + dept;
        u1 = SystemFixture.user(dept, name + "a", "1");
        u2 = SystemFixture.user(dept, name + "b", "1");
        // The only user with state "0".
        gone = SystemFixture.user(dept, "x" + name, "0");
    }

    @Test
    public void lookupsByIdNameAndDepartment() throws Exception {
        UserAdmin admin = new UserAdmin();
        UserBasicInfo user = admin.getUserInfoByUserId(u1);
        assertEquals(name + "a", user.getUserName());
        assertEquals(dept, user.getDeptId());
        try {
            // An unknown id throws RbacException rather than returning an empty bean.
            admin.getUserInfoByUserId("nobody" + dept);
            fail("an unknown user is found");
        } catch (RbacException expected) {
        }

        assertEquals(u1 + "," + u2, values(admin.getUserInfoByUserName(name).getUserBasicInfos(), "getUserId"));
        assertEquals(u1 + "," + u2, values(admin.getUserInfoByDeptId(dept).getUserBasicInfos(), "getUserId"));
        // getUserInfoByDeptId3 also returns the state "0" user, listed first.
        assertEquals(gone + "," + u1 + "," + u2, values(admin.getUserInfoByDeptId3(dept).getUserBasicInfos(), "getUserId"));
        assertEquals(0, admin.getUserInfoByDeptId("nodept" + dept).getUserBasicInfos().size());

        // Commas around the list make indexOf match whole ids only. The full listing must hold u1
        // and leave out the state "0" user.
        String all = "," + values(admin.getUserInfo().getUserBasicInfos(), "getUserId") + ",";
        assertTrue(all.indexOf("," + u1 + ",") >= 0 && all.indexOf("," + gone + ",") < 0);

        // department users without the role
        String roleId = SystemFixture.role("ua" + dept);
        // Only u2 gets the role, so u1 is the one department user without it.
        admin.accreditRole(u2, SystemFixture.roles(new String[] {roleId}));
        assertEquals(u1, values(admin.getUserInfoByDeptId(dept, roleId).getUserBasicInfos(), "getUserId"));

        // department users without portal control
        new PortalAdmin().createUserPortalApp(u1, new String[] {"app" + dept});
        // This variant includes the state "0" user, listed after u2.
        assertEquals(u2 + "," + gone, values(admin.getUserInfoByDeptId2(dept).getUserBasicInfos(), "getUserId"));
    }

    @Test
    public void departmentListHoldsEachDepartmentOnce() throws Exception {
        // A single name for the department proves it is listed once.
        String deptItems = values(new UserAdmin().getDeptInfo().getItemList(), "getDeptName", "getDeptId", dept);
        assertEquals("dept" + dept, deptItems);
    }

    @Test
    public void rolesHeldAndNotHeld() throws Exception {
        // Three roles: one granted to the user directly, one through a group, and one never
        // granted.
        String direct = SystemFixture.role("ub" + dept + "a");
        String byGroup = SystemFixture.role("ub" + dept + "b");
        String other = SystemFixture.role("ub" + dept + "c");
        UserAdmin admin = new UserAdmin();
        String user = SystemFixture.user(dept, "r" + name, "1");
        admin.accreditRole(user, SystemFixture.roles(new String[] {direct}));
        UserGroup group = new UserGroup();
        group.setSystemId(SystemFixture.system());
        group.setGroupName("gb" + dept);
        UserGroupAdmin groups = new UserGroupAdmin();
        groups.createUserGroup(group);
        groups.accreditRole(group.getGroupId(), SystemFixture.roles(new String[] {byGroup}));
        UserBasicInfoList members = new UserBasicInfoList();
        members.setUserBasicInfos(admin.getUserInfoByUserId(user));
        // The user is added to the group as the bean read back by id.
        groups.addUser(group.getGroupId(), members);

        List held = admin.getRoleUnderUser(user).getItemList();
        // The direct role comes first, then the group role.
        assertEquals(direct + "," + byGroup, values(held, "getRoleId"));
        // The direct role has an empty group name; the group role carries the group's name.
        assertEquals(",gb" + dept, values(held, "getGroupName"));
        assertEquals(SystemFixture.system() + "," + SystemFixture.system(), values(held, "getSystemId"));

        // With a system id, the result lists that system's roles the user does not hold.
        String notHeld = values(admin.getRoleUnderUser(user, SystemFixture.system()).getItemList(), "getRoleId");
        assertTrue(notHeld.indexOf(other) >= 0 && notHeld.indexOf(direct) < 0 && notHeld.indexOf(byGroup) < 0);
        // An unknown user gives an empty role list rather than an exception.
        assertEquals(0, admin.getRoleUnderUser("nobody" + dept).getItemList().size());
    }

    @Test
    public void createUserXmlNamesTheAccountAndGivesItAPasswordOfItsOwn() {
        UserAdmin admin = new UserAdmin();
        String xml = admin.getCreateUserXml("1100", "Beijing", "zs", "张三", "e1");
        // The organization path is built from the second argument, and the mail value from the
        // account name.
        assertTrue(xml, xml.contains("ou=People,o=BeijingBusinessOffice") && xml.contains("<Value>zs@corp.example</Value>"));
        // The password value sits after this exact attribute text and runs to the next "<".
        String password = "<Attribute name=\"userPassword\"/>\n\t\t\t\t<Value>";
        String first = xml.substring(xml.indexOf(password) + password.length()).split("<")[0];
        String second = admin.getCreateUserXml("1100", "Beijing", "ls", "李四", "e2");
        // The password must be 16 lowercase hex characters, and a second account's XML must not
        // carry the same one.
        assertTrue(first, first.matches("[0-9a-f]{16}") && second.indexOf(password + first + "<") < 0);
    }
}
