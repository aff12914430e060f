/*
 * Calls each RbacService operation over SOAP, at the address given by the rbac.url system
 * property, on data made beforehand with the administer classes. makeData creates one system with
 * three roles, a holder of r1 and r2, and an administrator of DEPT who holds r3; NOBODY is never
 * created. The held, unheld and count operations are checked against that split. For each user,
 * the held and unheld results add up to the system's three roles.
 */
package com.nordevik.rbac.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.RbacAdminUser;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.AdministratorAdmin;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.testutil.Jndi;

/** Each operation of RbacService called over SOAP by an Axis Call, on data made by the administer classes. */
public class RbacServiceIT {
    private static final String NS = "urn:RbacService";
    /**
     * SFX is taken once per class load, so each run's user ids, role names and department differ
     * from those of earlier runs.
     */
    private static final String SFX = String.valueOf(System.currentTimeMillis());
    /**
     * DEPT keeps only the last eight digits of the millisecond time.
     */
    private static final String DEPT = SFX.substring(SFX.length() - 8);
    private static final String HOLDER = "wsA" + SFX, ADMIN = "wsB" + SFX, NOBODY = "wsX" + SFX;
    private static String systemId;
    private static SysRoleInfo r1, r2, r3;

    @BeforeClass
    public static void makeData() throws Exception {
        Jndi.bind();
        SystemInfo system = new SystemInfo();
        system.setSystemName("ws" + SFX);
        new SystemAdmin().createSystem(system);
        systemId = system.getSystemId();
        r1 = role("r1");
        r2 = role("r2");
        r3 = role("r3");
        user(HOLDER, "Holder");
        user(ADMIN, "Admin");
        SysRoleInfoList held = new SysRoleInfoList();
        held.setSysRoleInfos(r1);
        held.setSysRoleInfos(r2);
        // HOLDER holds r1 and r2, and ADMIN, just below, holds r3.
        new UserAdmin().accreditRole(HOLDER, held);
        held = new SysRoleInfoList();
        held.setSysRoleInfos(r3);
        new UserAdmin().accreditRole(ADMIN, held);
        RbacAdminUser admin = new RbacAdminUser();
        admin.setUserId(ADMIN);
        // Registers ADMIN as an administrator of DEPT, which is what getAdminUserBasicInfo looks
        // up.
        admin.setAdminType(RbacAdminUser.ADMINTYPE_2);
        admin.setDeptId(DEPT);
        new AdministratorAdmin().createAdministrators(admin);
    }

    /**
     * Creates a role in the new system; the tests later read the role id that createRole leaves on
     * the bean.
     */
    private static SysRoleInfo role(String name) throws Exception {
        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(systemId);
        role.setRoleName(name + "_" + SFX);
        new RoleAdmin().createRole(role);
        return role;
    }

    private static void user(String userId, String name) throws Exception {
        UserBasicInfo user = new UserBasicInfo();
        user.setUserId(userId);
        user.setUserName(name);
        user.setDeptId(DEPT);
        user.setDeptName("dept" + SFX);
        user.setState("1");
        new UserAdmin().createUser(user);
    }

    private static Object call(String operation, Object[] args) throws Exception {
        // A new Service and Call are made for every operation, so the type mappings are registered
        // again on each call.
        Call call = (Call) new Service().createCall();
        // rbac.url must hold the base address of the deployed service; if it is unset, the string
        // starts with null and the URL cannot be built.
        call.setTargetEndpointAddress(new URL(System.getProperty("rbac.url") + "/services/RbacService"));
        call.setOperationName(new QName(NS, operation));
        // The beans and the SysRoleInfo array are mapped under the service namespace, so replies
        // are deserialized into the classes that the tests cast to.
        call.registerTypeMapping(UserBasicInfo.class, new QName(NS, "UserBasicInfo"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        call.registerTypeMapping(SysRoleInfo.class, new QName(NS, "SysRoleInfo"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        call.registerTypeMapping(SysRoleInfo[].class, new QName(NS, "ArrayOfSysRoleInfo"),
                ArraySerializerFactory.class, ArrayDeserializerFactory.class);
        // Arguments are matched to the operation's parameters by position.
        return call.invoke(args);
    }

    /**
     * Joins role names with single spaces in array order. An empty array gives an empty string,
     * which the tests expect for a user with no roles.
     */
    private static String names(Object roles) {
        Object[] array = (Object[]) roles;
        String s = "";
        for (int i = 0; i < array.length; i++) {
            s = s + ((SysRoleInfo) array[i]).getRoleName() + " ";
        }
        return s.trim();
    }

    @Test
    public void getUserBasicInfo() throws Exception {
        UserBasicInfo user = (UserBasicInfo) call("getUserBasicInfo", new Object[] {HOLDER});
        assertEquals(HOLDER, user.getUserId());
        assertEquals("Holder", user.getUserName());
        assertEquals(DEPT, user.getDeptId());
        // An unknown user id gives a bean with an empty user id rather than a SOAP fault.
        assertEquals("", ((UserBasicInfo) call("getUserBasicInfo", new Object[] {NOBODY})).getUserId());
    }

    @Test
    public void getAdminUserBasicInfo() throws Exception {
        assertEquals(ADMIN, ((UserBasicInfo) call("getAdminUserBasicInfo", new Object[] {DEPT})).getUserId());
        // A department with no administrator gives an empty user id.
        assertEquals("", ((UserBasicInfo) call("getAdminUserBasicInfo", new Object[] {"x" + DEPT})).getUserId());
    }

    @Test
    public void getHoldRoleInfo() throws Exception {
        Object held = call("getHoldRoleInfo", new Object[] {HOLDER, systemId});
        // Held roles come back in the order r1, r2, and the first one must also carry r1's id.
        assertEquals(r1.getRoleName() + " " + r2.getRoleName(), names(held));
        assertEquals(r1.getRoleId(), ((SysRoleInfo) ((Object[]) held)[0]).getRoleId());
        assertEquals(r3.getRoleName(), names(call("getHoldRoleInfo", new Object[] {ADMIN, systemId})));
        // NOBODY gets an empty array rather than null, since names reads the array's length.
        assertEquals("", names(call("getHoldRoleInfo", new Object[] {NOBODY, systemId})));
    }

    @Test
    public void getUnHoldRoleInfo() throws Exception {
        assertEquals(r3.getRoleName(), names(call("getUnHoldRoleInfo", new Object[] {HOLDER, systemId})));
        assertEquals(r1.getRoleName() + " " + r2.getRoleName(),
                names(call("getUnHoldRoleInfo", new Object[] {ADMIN, systemId})));
        assertEquals(r1.getRoleName() + " " + r2.getRoleName() + " " + r3.getRoleName(),
                names(call("getUnHoldRoleInfo", new Object[] {NOBODY, systemId})));
        // A blank user id gives null instead of an array.
        assertNull(call("getUnHoldRoleInfo", new Object[] {" ", systemId}));
    }

    @Test
    public void getHoldRoleCount() throws Exception {
        // Counts come back as Integer: 2 for the holder, 1 for the administrator and 0 for NOBODY.
        assertEquals(new Integer(2), call("getHoldRoleCount", new Object[] {HOLDER, systemId}));
        assertEquals(new Integer(1), call("getHoldRoleCount", new Object[] {ADMIN, systemId}));
        assertEquals(new Integer(0), call("getHoldRoleCount", new Object[] {NOBODY, systemId}));
    }

    @Test
    public void getUnHoldRoleCount() throws Exception {
        assertEquals(new Integer(1), call("getUnHoldRoleCount", new Object[] {HOLDER, systemId}));
        assertEquals(new Integer(2), call("getUnHoldRoleCount", new Object[] {ADMIN, systemId}));
        // Unheld counts are 1, 2 and 3, each making up the difference to the system's three roles.
        assertEquals(new Integer(3), call("getUnHoldRoleCount", new Object[] {NOBODY, systemId}));
    }
}
