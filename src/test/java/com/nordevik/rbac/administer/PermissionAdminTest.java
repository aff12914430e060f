/*
 * Tests PermissionAdmin: which operations of an object still lack a permission, linking
 * restrictions to a permission, renaming and data types, and removing a permission's menu link.
 * SystemFixture.permissions returns permissions on one object, one per listed operation and named
 * obj plus the operation. The tests then extend that data and read it back.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.OperationInfo;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.administer.helper.RestrictionUnderObject;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class PermissionAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void candidateOperationsAreThoseWithoutPermission() throws Exception {
        // The fixture's permission covers add; edit and view are then created as bare operations
        // on the same object.
        PermissionInfo held = (PermissionInfo) SystemFixture.permissions("po" + SystemFixture.id(), new String[] {"add"}).get(0);
        String[] names = {"edit", "view"};
        for (int i = 0; i < names.length; i++) {
            OperationInfo operation = new OperationInfo();
            operation.setObjectId(held.getObjectId());
            operation.setOprationName(names[i]);
            new OperationAdmin().createOperation(held.getProcessId(), operation);
        }
        PermissionAdmin admin = new PermissionAdmin();
        List free = admin.getOperationUnderObject(held.getProcessId(), held.getObjectId()).getItemList();
        // Only the two operations without a permission are offered, each with the name a
        // permission for it would get.
        assertEquals("edit,view", values(free, "getOperationName"));
        assertEquals("objedit,objview", values(free, "getPermissionName"));
        // An unknown object offers none.
        assertEquals(0, admin.getOperationUnderObject(held.getProcessId(), "nobody").getItemList().size());
    }

    @Test
    public void restrictionsLinkedAndCandidates() throws Exception {
        PermissionInfo permission = (PermissionInfo) SystemFixture.permissions("pr" + SystemFixture.id(), new String[] {"add"}).get(0);
        String[] ids = new String[2];
        for (int i = 0; i < ids.length; i++) {
            RestrictionInfo restriction = new RestrictionInfo();
            restriction.setObjectId(permission.getObjectId());
            restriction.setRestrictionName("limit" + i);
            restriction.setValue1("v" + i);
            new RestrictionAdmin().createRestriction(permission.getProcessId(), restriction);
            // The id read here is the one createRestriction left on the object passed to it.
            ids[i] = restriction.getRestrictionId();
        }
        PermissionAdmin admin = new PermissionAdmin();
        // Before any link, both restrictions of the object are candidates, in creation order.
        List candidates = admin.getRestrictionUnderObject(permission.getPermissionId()).getItemList();
        assertEquals(ids[0] + "," + ids[1], values(candidates, "getRestrictionId"));
        assertEquals("v0,v1", values(candidates, "getValue1"));

        RestrictionUnderObject link = new RestrictionUnderObject();
        RestrictionUnderObject.Item item = link.getItemInstance();
        item.setPermissionId(permission.getPermissionId());
        item.setRestrictionId(ids[1]);
        link.addItem(item);
        // Linking ids[1] moves it from the candidates to the permission's restrictions, leaving
        // ids[0] as the only candidate.
        admin.addRestriction(link);
        assertEquals(ids[1], values(admin.getRestrictionOfPermission(permission.getPermissionId()).getRestrictionInfos(), "getRestrictionId"));
        assertEquals(ids[0], values(admin.getRestrictionUnderObject(permission.getPermissionId()).getItemList(), "getRestrictionId"));
        assertEquals(0, admin.getRestrictionOfPermission("nobody").getRestrictionInfos().size());
    }

    @Test
    public void nameAndDataTypeAreSaved() throws Exception {
        String run = SystemFixture.id();
        List permissions = SystemFixture.permissions("pn" + run, new String[] {"add", "edit"});
        String first = ((PermissionInfo) permissions.get(0)).getPermissionId();
        String second = ((PermissionInfo) permissions.get(1)).getPermissionId();
        PermissionAdmin admin = new PermissionAdmin();
        admin.updatePermissionName(first, "renamed" + run);
        // Data types pair with permissions by position: first gets t1, second gets t2.
        admin.savePermissionDataType(new String[] {first, second}, new String[] {"t1", "t2"});
        List saved = admin.getPermissionInfo(((PermissionInfo) permissions.get(0)).getProcessId()).getPermissionInfos();
        // The rename touches only the first permission; the second keeps its name.
        assertEquals("renamed" + run + ",objedit", values(saved, "getPermissionName"));
        assertEquals("t1,t2", values(saved, "getDataTypeId"));

        // a name longer than the column is refused, and the caller is told
        try {
            // 300 zeros, past the column's length.
            admin.updatePermissionName(first, String.format("%0300d", 0));
            fail("a failed rename passes as done");
        } catch (RbacException expected) {
        }
    }

    @Test
    public void deleteMenuSubjectClearsTheLevel() throws Exception {
        String run = SystemFixture.id();
        PermissionInfo permission = (PermissionInfo) SystemFixture.permissions("pm" + run, new String[] {"add"}).get(0);
        PermissionAdmin admin = new PermissionAdmin();
        admin.addMenuSubject(permission.getPermissionId(), "lv" + run, permission.getProcessId());
        // A user menu row for the same level is inserted straight through SQL, with the table's
        // sequence supplying its serial number.
        SystemFixture.insert("insert into t_UserMenuSubject (serialNo,userId,levelId) values (seq_t_UserMenuSubject.nextval,?,?)",
                new String[] {"ub" + run, "lv" + run});
        // The menu link shows as the permission's level id.
        assertEquals("lv" + run, values(admin.getPermissionInfo(permission.getProcessId()).getPermissionInfos(), "getLevelId"));

        admin.deleteMenuSubject(permission.getPermissionId(), "lv" + run);
        assertEquals("", values(admin.getPermissionInfo(permission.getProcessId()).getPermissionInfos(), "getLevelId"));
        // Deleting the link clears the level from the permission and removes the user menu rows
        // for that level.
        assertEquals(0, SystemFixture.count("select count(*) from t_UserMenuSubject where levelId=?", "lv" + run));
    }
}
