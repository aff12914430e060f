/*
 * Checks DeptAdmin granting and revoking a system role for departments and listing departments
 * that do or do not hold a data object. Setup gives each of two fresh departments one user. Each
 * list method takes a flag: "1" asks for holders, "2" for non-holders. notHolding reads the "2"
 * list as text so a test can look for a whole department id inside it.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.uniq;
import static com.nordevik.rbac.administer.DeptFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.DataObject;
import com.nordevik.rbac.DAO.DeptAccreditList;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class DeptAdminTest {
    private static String systemId;
    private static String deptA;
    private static String deptB;
    private DeptAdmin admin = new DeptAdmin();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        systemId = DeptFixture.system();
        // a department exists (v_DeptInfo) once a user belongs to it
        deptA = DeptFixture.newDeptId();
        DeptFixture.user(deptA);
        deptB = DeptFixture.newDeptId();
        DeptFixture.user(deptB);
    }

    /**
     * One grant of roleId in the shared system per department id.
     */
    private static DeptAccreditList depts(String roleId, String[] deptIds) {
        return DeptFixture.deptAccredits(systemId, deptIds, new String[] {roleId});
    }

    /**
     * ofRole picks the role listing or the data-object listing; wrapping the ids in commas makes
     * indexOf match whole ids only, so "1234" is found in ",1234,5678," but "123" is not.
     */
    private String notHolding(String id, boolean ofRole) throws Exception {
        DeptAccreditList list = ofRole ? admin.getDeptAccreditInfo(id, "2") : admin.getDeptInfos(id, "2");
        return "," + values(list.getDeptAccredits(), "getDeptId") + ",";
    }

    @Test
    public void grantAndRevokeARoleForDepartments() throws Exception {
        String roleId = DeptFixture.sysRole(systemId);
        // a department with no users and no t_DepartInfo row is not listed (v_DeptInfo)
        String noSuchDept = DeptFixture.newDeptId();
        // Grants with flag "1"; the grant for noSuchDept is accepted without error, yet only deptA
        // and deptB come back.
        admin.updateDeptAccreditInfo(depts(roleId, new String[] {deptA, deptB, noSuchDept}), "1");
        DeptAccreditList holding = admin.getDeptAccreditInfo(roleId, "1");
        assertEquals(DeptFixture.sorted(new String[] {deptA, deptB}), values(holding.getDeptAccredits(), "getDeptId", true));
        // The names come from the deptName "dept" + id that DeptFixture.user stored.
        assertEquals(DeptFixture.sorted(new String[] {"dept" + deptA, "dept" + deptB}), values(holding.getDeptAccredits(),
                "getDeptName", true));
        assertEquals(-1, notHolding(roleId, true).indexOf("," + deptA + ","));

        // revoking also takes the role out of the department roles of that department
        DeptFixture.deptRole(deptB, systemId, new String[] {roleId});
        // The department role inherits roleId, so deptB's system roles show it before the revoke.
        assertEquals(roleId, values(new DeptUserAccreditAdmin().getSysRoleInfo(deptB).getDeptUserAccredits(), "getSysRoleId"));
        // Flag "2" revokes; deptA keeps its grant.
        admin.updateDeptAccreditInfo(depts(roleId, new String[] {deptB}), "2");
        assertEquals(deptA, values(admin.getDeptAccreditInfo(roleId, "1").getDeptAccredits(), "getDeptId"));
        assertTrue(notHolding(roleId, true).indexOf("," + deptB + ",") >= 0);
        assertEquals(0, new DeptUserAccreditAdmin().getSysRoleInfo(deptB).getDeptUserAccredits().size());
        // An unknown role yields an empty list.
        assertEquals(0, admin.getDeptAccreditInfo("none" + uniq(), "1").getDeptAccredits().size());

        // a row the table refuses (an id longer than the column) undoes the list, and the caller is told
        try {
            // A 300-character id; deptB in the same call must not stay granted either.
            admin.updateDeptAccreditInfo(depts(roleId, new String[] {deptB, String.format("%0300d", 0)}), "1");
            fail("a failed grant passes as done");
        } catch (RbacException expected) {
        }
        // Still only deptA, so the deptB row of the failed call was not kept.
        assertEquals(deptA, values(admin.getDeptAccreditInfo(roleId, "1").getDeptAccredits(), "getDeptId"));
    }

    @Test
    public void departmentsHoldingADataObject() throws Exception {
        DataObject dataObject = new DataObject();
        dataObject.setSystemId(systemId);
        // deptA owns the object; it is assigned to deptB below.
        dataObject.setDeptId(deptA);
        dataObject.setDataObjectName("shared");
        DataObjectAdmin dataObjectAdmin = new DataObjectAdmin();
        dataObjectAdmin.createDataObject(dataObject);
        String id = dataObject.getDataObjectId();

        dataObjectAdmin.dataObjectToDept(id, new String[] {deptB});
        // Flag "1" lists only the department the object is assigned to, not its owner deptA.
        assertEquals(deptB + "/dept" + deptB, values(admin.getDeptInfos(id, "1").getDeptAccredits(), "getDeptId") + "/"
                + values(admin.getDeptInfos(id, "1").getDeptAccredits(), "getDeptName"));
        assertEquals(-1, notHolding(id, false).indexOf("," + deptB + ","));
        // The owner counts as not holding, since only assignment counts.
        assertTrue(notHolding(id, false).indexOf("," + deptA + ",") >= 0);
        assertEquals(0, admin.getDeptInfos("none" + uniq(), "1").getDeptAccredits().size());
    }
}
