/*
 * Exercises DataObjectAdmin against the database: data-object types, data objects owned by a
 * department or by the whole system, their dimension maps, grants of data objects to a user's
 * permissions, the dimension check and the assignment of data objects to other departments. Class
 * setup binds JNDI first, then takes the run's shared system, a fresh department and one type
 * "typeA" that every test reuses. The helpers fill a bean, pass it to the matching create method
 * and read back the id that method set on it. Tests compare whole lists at once as comma-joined
 * getter values from DeptFixture.values, and keep apart from each other through fresh departments
 * and uniq-suffixed ids.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.uniq;
import static com.nordevik.rbac.administer.DeptFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.DataObject;
import com.nordevik.rbac.DAO.DataObjectMap;
import com.nordevik.rbac.DAO.DataObjectOfUserPermission;
import com.nordevik.rbac.DAO.DataObjectType;
import com.nordevik.testutil.Jndi;

public class DataObjectAdminTest {
    private static String systemId;
    private static String deptId;
    private static DataObjectType type;
    /**
     * JUnit builds a new instance per test method, so each test gets its own admin.
     */
    private DataObjectAdmin admin = new DataObjectAdmin();

    @BeforeClass
    public static void data() throws Exception {
        // Bound before the fixture calls below, which all write rows to the database.
        Jndi.bind();
        systemId = DeptFixture.system();
        deptId = DeptFixture.newDeptId();
        type = type("typeA");
    }

    /**
     * Creates a type in the shared system; the caller reads the typeId that createDataObjectType
     * set on the returned bean.
     */
    private static DataObjectType type(String name) {
        DataObjectType dataObjectType = new DataObjectType();
        dataObjectType.setSystemId(systemId);
        dataObjectType.setTypeName(name);
        new DataObjectAdmin().createDataObjectType(dataObjectType);
        return dataObjectType;
    }

    /**
     * Every object made here has relation "or", which later tests check and change to "and"; the
     * id comes from the bean after createDataObject has filled it.
     */
    private String object(String dept, String typeId, String name) {
        DataObject dataObject = new DataObject();
        dataObject.setSystemId(systemId);
        dataObject.setDeptId(dept);
        dataObject.setTypeId(typeId);
        dataObject.setDataObjectName(name);
        dataObject.setRelation("or");
        admin.createDataObject(dataObject);
        return dataObject.getDataObjectId();
    }

    /**
     * Always uses the "=" expression, so a later ">" can only come from updateDataObjectMap.
     */
    private void map(String dataObjectId, String dimensionId, String value) {
        DataObjectMap dataObjectMap = new DataObjectMap();
        dataObjectMap.setDataObjectId(dataObjectId);
        dataObjectMap.setDimensionId(dimensionId);
        dataObjectMap.setValue(value);
        dataObjectMap.setExpression("=");
        admin.createDataObjectMap(dataObjectMap);
    }

    /**
     * Returns the filled bean so a test could read fields set on the grant.
     */
    private DataObjectOfUserPermission grant(String userId, String permissionId, String dataObjectId) {
        DataObjectOfUserPermission grant = new DataObjectOfUserPermission();
        grant.setUserId(userId);
        grant.setPermissionId(permissionId);
        grant.setDataObjectId(dataObjectId);
        admin.createDataObjectOfUserPermission(grant);
        return grant;
    }

    @Test
    public void typesOfASystem() throws Exception {
        // typeA from setup is the first type of this system, so typeB is expected to be numbered
        // systemId + "_0002"; a type created in this system earlier in the run would shift that
        // number.
        DataObjectType second = type("typeB");
        assertEquals(systemId + "_0002", second.getTypeId());
        admin.updateDataObjectType(second.getTypeId(), "typeB2");
        // The list is expected in typeId order: typeA first, then the renamed typeB.
        ArrayList types = admin.getDataObjectTypes(systemId).getDataObjectTypes();
        assertEquals(type.getTypeId() + "," + second.getTypeId(), values(types, "getTypeId"));
        assertEquals("typeA,typeB2", values(types, "getTypeName"));
        // An unknown system yields an empty list rather than null.
        assertEquals(0, admin.getDataObjectTypes("none" + uniq()).getDataObjectTypes().size());
    }

    @Test
    public void dataObjectsOfADepartmentAndOfTheSystem() throws Exception {
        // A department of its own, so the department listing below holds only the two objects made
        // here.
        String dept = DeptFixture.newDeptId();
        String typed = object(dept, type.getTypeId(), "typed");
        // A typeId with no type row is still stored; as the department's second object its id is
        // expected as dept + "_000000002".
        String untyped = object(dept, "noSuchType", "untyped");
        assertEquals(dept + "_000000002", untyped);
        DataObject systemWide = new DataObject();
        systemWide.setSystemId(systemId);
        systemWide.setDataObjectName("systemWide");
        // No department is set here; createDataObject2 makes a system-wide object, which
        // getDataObject(systemId) lists and the department listing does not.
        admin.createDataObject2(systemWide);

        ArrayList ofDept = admin.getDataObjects(systemId, dept).getDataObjects();
        assertEquals(typed + "," + untyped, values(ofDept, "getDataObjectId"));
        // The untyped object's type name is an empty string, not null (a null would join as
        // "null"), which gives "typeA," with a trailing comma.
        assertEquals("typeA,", values(ofDept, "getTypeName"));
        // Only this test creates system-wide objects, so the system listing is expected to hold
        // exactly the one made above.
        assertEquals(systemWide.getDataObjectId(), values(admin.getDataObject(systemId).getDataObjects(), "getDataObjectId"));
        assertEquals("typed/typeA/or", admin.getDataObjects(typed).getDataObjectName() + "/"
                + admin.getDataObjects(typed).getTypeName() + "/" + admin.getDataObjects(typed).getRelation());

        // Round trip through updateDataObject: name, type and relation change, and the department
        // the object was created with is kept.
        DataObject change = admin.getDataObjects(untyped);
        change.setDataObjectName("renamed");
        change.setTypeId(type.getTypeId());
        change.setRelation("and");
        admin.updateDataObject(change);
        DataObject changed = admin.getDataObjects(untyped);
        assertEquals("renamed/typeA/and/" + dept, changed.getDataObjectName() + "/" + changed.getTypeName() + "/"
                + changed.getRelation() + "/" + changed.getDeptId());

        admin.deleteDataObject(typed);
        assertEquals(untyped, values(admin.getDataObjects(systemId, dept).getDataObjects(), "getDataObjectId"));
        // Looking up a deleted id returns a bean whose id is the empty string instead of null.
        assertEquals("", admin.getDataObjects(typed).getDataObjectId());
    }

    @Test
    public void dimensionMapsOfADataObject() throws Exception {
        // A uniq prefix keeps these dimension ids apart from those of other tests and runs.
        String[] dims = DeptFixture.dimensions("do" + uniq() + "_", 2);
        String dataObjectId = object(deptId, type.getTypeId(), "mapped");
        // Maps are added in reverse order; the listing is expected in dimensionId order, dims[0]
        // first.
        map(dataObjectId, dims[1], "v2");
        map(dataObjectId, dims[0], "v1");
        ArrayList maps = admin.getDataObjectMaps(dataObjectId).getDataObjectMaps();
        assertEquals(DeptFixture.join(dims), values(maps, "getDimensionId"));
        assertEquals("v1,v2", values(maps, "getValue"));
        // The dimension name is read from the dimension row, which DeptFixture.dimensions named
        // "name" + id.
        assertEquals("name" + dims[0] + ",name" + dims[1], values(maps, "getDimensionName"));

        DataObjectMap first = (DataObjectMap) maps.get(0);
        first.setValue("v1b");
        first.setExpression(">");
        admin.updateDataObjectMap(first);
        // A map is deleted by its serial number, not by object and dimension.
        admin.deleteDataObjectMap(((DataObjectMap) maps.get(1)).getSerialNo());
        maps = admin.getDataObjectMaps(dataObjectId).getDataObjectMaps();
        assertEquals(dims[0] + "/v1b/>", values(maps, "getDimensionId") + "/" + values(maps, "getValue") + "/"
                + values(maps, "getExpression"));

        admin.deleteDataObject(dataObjectId);
        // Deleting the data object also removes its maps.
        assertEquals(0, admin.getDataObjectMaps(dataObjectId).getDataObjectMaps().size());
    }

    @Test
    public void dataObjectsPerUserPermissionByFlag() throws Exception {
        // One process with three permissions, all put into one role that the user is then
        // accredited with.
        String processId = DeptFixture.process(systemId);
        String[] perms = DeptFixture.permissions(processId, 3);
        String roleId = DeptFixture.sysRole(systemId);
        new RoleAdmin().addPermission(roleId, DeptFixture.permissionList(processId, perms));
        String userId = DeptFixture.user(deptId);
        new UserAdmin().accreditRole(userId, DeptFixture.sysRoles(new String[] {roleId}));
        String typed = object(deptId, type.getTypeId(), "typed");
        String untyped = object(deptId, "noSuchType", "untyped");
        grant(userId, perms[0], typed);
        grant(userId, perms[0], untyped);
        grant(userId, perms[1], typed);
        // Only perms[0]'s two grants get relation "and"; the perms[1] grant keeps the empty
        // relation, giving ",and,and" once sorted.
        admin.updateDataObjectOfUserPermission(userId, perms[0], "and");

        // Flag "1" takes a process id and lists one row per grant, ordered by permission; the
        // remaining asserts sort because order within one permission is not fixed.
        ArrayList held = admin.getDataObjectOfUserPermissions("1", userId, processId).getDataObjectOfUserPermissions();
        assertEquals(perms[0] + "," + perms[0] + "," + perms[1], values(held, "getPermissionId"));
        assertEquals(",and,and", values(held, "getRelation", true));
        assertEquals(typed + "," + typed + "," + untyped, values(held, "getDataObjectId", true));
        assertEquals("perm0,perm0,perm1/,typeA,typeA", values(held, "getPermissionName", true) + "/"
                + values(held, "getTypeName", true));
        // Flag "2" lists the process permissions the user holds with no data object granted: only
        // perms[2].
        ArrayList without = admin.getDataObjectOfUserPermissions("2", userId, processId).getDataObjectOfUserPermissions();
        assertEquals(perms[2] + "/perm2", values(without, "getPermissionId") + "/" + values(without, "getPermissionName"));
        // With flag "3" the third argument is a permission id, and the rows are that permission's
        // data objects.
        ArrayList ofPermission = admin.getDataObjectOfUserPermissions("3", userId, perms[0]).getDataObjectOfUserPermissions();
        assertEquals(typed + "," + untyped, values(ofPermission, "getDataObjectId"));
        assertEquals("typed,untyped/typeA,/and,and", values(ofPermission, "getDataObjectName") + "/"
                + values(ofPermission, "getTypeName") + "/" + values(ofPermission, "getRelation"));

        // Removes one grant; typed stays granted under perms[0].
        admin.daleteDataObjectOfUserPermission(userId, perms[0], untyped);
        assertEquals(typed, values(admin.getDataObjectOfUserPermissions("3", userId, perms[0])
                .getDataObjectOfUserPermissions(), "getDataObjectId"));
        // flag 1 lists only grants of permissions the user still holds
        new RoleAdmin().deletePermission(roleId, DeptFixture.permissionList(processId, new String[] {perms[1]}));
        assertEquals(perms[0], values(admin.getDataObjectOfUserPermissions("1", userId, processId)
                .getDataObjectOfUserPermissions(), "getPermissionId"));
        // An unknown user yields an empty list.
        assertEquals(0, admin.getDataObjectOfUserPermissions("3", "none" + uniq(), perms[0])
                .getDataObjectOfUserPermissions().size());
    }

    @Test
    public void dimensionCheckNeedsAContiguousRunOfThePermissionsDimensions() throws Exception {
        // The permission is given all three dimensions; the objects below map different subsets of
        // them.
        String[] dims = DeptFixture.dimensions("dc" + uniq() + "_", 3);
        String permissionId = "perm" + uniq();
        new DimensionAdmin().updateDimensions(permissionId, dims);
        String contiguous = object(deptId, type.getTypeId(), "contiguous");
        // contiguous maps dims[2] and dims[1], dims[1] twice with different values, so a duplicate
        // dimension is allowed.
        map(contiguous, dims[2], "x");
        map(contiguous, dims[1], "x");
        map(contiguous, dims[1], "y");
        // gap maps dims[0] and dims[2] and skips dims[1].
        String gap = object(deptId, type.getTypeId(), "gap");
        map(gap, dims[0], "x");
        map(gap, dims[2], "x");
        String unmapped = object(deptId, type.getTypeId(), "unmapped");

        assertTrue(admin.checkDataObject(permissionId, contiguous));
        assertFalse(admin.checkDataObject(permissionId, gap));
        assertFalse(admin.checkDataObject(permissionId, unmapped));
        // A permission with no dimensions fails the check even for the object that passes above.
        assertFalse(admin.checkDataObject("none" + uniq(), contiguous));
    }

    @Test
    public void dataObjectsAssignedToADepartmentAreOffered() throws Exception {
        String dept = DeptFixture.newDeptId();
        String otherDept = DeptFixture.newDeptId();
        String own = object(dept, type.getTypeId(), "own");
        String assigned = object(otherDept, type.getTypeId(), "assigned");
        String userId = "user" + uniq();
        String permissionId = "perm" + uniq();

        // The list includes the owning department otherDept as well as dept.
        admin.dataObjectToDept(assigned, new String[] {otherDept, dept});
        // Offered to dept: its own object plus the one assigned to it; sorted because the order is
        // not fixed.
        assertEquals(DeptFixture.sorted(new String[] {own, assigned}), values(admin.getDataObjects(systemId, dept, userId, permissionId)
                .getDataObjects(), "getDataObjectId", true));
        // Once own is granted to this user and permission, it is no longer offered.
        grant(userId, permissionId, own);
        assertEquals(assigned, values(admin.getDataObjects(systemId, dept, userId, permissionId).getDataObjects(),
                "getDataObjectId"));
        // A null array clears the object's assignments, so dept sees nothing while otherDept still
        // sees it as owner.
        admin.dataObjectToDept(assigned, null);
        assertEquals(0, admin.getDataObjects(systemId, dept, userId, permissionId).getDataObjects().size());
        assertEquals(assigned, values(admin.getDataObjects(systemId, otherDept, userId, permissionId).getDataObjects(),
                "getDataObjectId"));
        // a deleted data object leaves no department assignment behind
        admin.dataObjectToDept(assigned, new String[] {dept});
        admin.deleteDataObject(assigned);
        // Counted straight from the table, since no admin method lists assignment rows.
        assertEquals(0, SystemFixture.count("select count(*) from t_DataObjectOfDept where dataObjectId=?", assigned));
    }
}
