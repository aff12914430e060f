/*
 * Tests Rbac.getRestriction and StaticRbac.createStaticRestriction against the database, using
 * data made through RbacFixture. Setup makes two permissions on one object in the first system,
 * two restrictions whose value1 is "<name>_value", both attached to p1, and one user in a
 * department from dept(4). names turns a restriction list into sorted "id value1" strings so that
 * order of return does not matter. stored reads static restriction rows back by refNo1Val, which
 * carries the run suffix so each run sees only its own rows.
 */
package com.nordevik.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.DAO.RestrictionInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.RestrictionAdmin;
import com.nordevik.rbac.administer.helper.RestrictionUnderObject;
import com.nordevik.testutil.Jndi;

/** Restrictions of permissions: p1 has r1 and r2, p2 has none; static restrictions of a user. */
public class RbacRestrictionTest {
    static PermissionInfo p1, p2;
    static String r1, r2;
    static UserBasicInfo user;

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        // The first two returned permissions are taken as p1 and p2.
        PermissionInfo[] p = RbacFixture.permissions(RbacFixture.system(), 2);
        p1 = p[0];
        p2 = p[1];
        // restriction reads p1, so p1 has to be set before these calls.
        r1 = restriction("r1");
        r2 = restriction("r2");
        RestrictionUnderObject items = new RestrictionUnderObject();
        String[] ids = {r1, r2};
        for (int i = 0; i < ids.length; i++) {
            RestrictionUnderObject.Item item = items.getItemInstance();
            item.setPermissionId(p1.getPermissionId());
            item.setRestrictionId(ids[i]);
            items.addItem(item);
        }
        new PermissionAdmin().addRestriction(items);
        user = RbacFixture.user(RbacFixture.dept(4));
    }

    /**
     * Creates the restriction under p1's process and object; its id is read from the object after
     * createRestriction.
     */
    static String restriction(String name) throws Exception {
        RestrictionInfo restriction = new RestrictionInfo();
        restriction.setRestrictionName(name);
        restriction.setObjectId(p1.getObjectId());
        restriction.setValue1(name + "_value");
        new RestrictionAdmin().createRestriction(p1.getProcessId(), restriction);
        return restriction.getRestrictionId();
    }

    static String names(RestrictionInfoList list) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < list.getRestrictionInfos().size(); i++) {
            RestrictionInfo restriction = (RestrictionInfo) list.getRestrictionInfos().get(i);
            names.add(restriction.getRestrictionId() + " " + restriction.getValue1());
        }
        // Sorting makes the result independent of query order; the expected strings list r1 first,
        // so r1's id must sort before r2's.
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void getRestrictionOfOnePermission() throws Exception {
        String both = "[" + r1 + " r1_value, " + r2 + " r2_value]";
        // The single-id form gives an empty list, not null, both for a permission without
        // restrictions and for an unknown id.
        assertEquals(both, names(new Rbac().getRestriction(p1.getPermissionId())));
        assertEquals("[]", names(new Rbac().getRestriction(p2.getPermissionId())));
        assertEquals("[]", names(new Rbac().getRestriction("no_such_permission")));
    }

    @Test
    public void getRestrictionOfSeveralPermissionsGivesNullWhereThereIsNone() throws Exception {
        // The array form answers position by position: null where a permission has no restriction
        // or does not exist.
        RestrictionInfoList[] lists = new Rbac().getRestriction(new String[] {p2.getPermissionId(), p1.getPermissionId(), "no_such_permission"});
        assertEquals(3, lists.length);
        assertNull(lists[0]);
        assertEquals("[" + r1 + " r1_value, " + r2 + " r2_value]", names(lists[1]));
        assertNull(lists[2]);
    }

    /** permissionName, userName, refNo1Name of the static restriction with this refNo1Val */
    static String stored(String refNo1Val) throws Exception {
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            PreparedStatement pstmt = conn.prepareStatement(
                    "select permissionId,permissionName,userId,userName,refNo1Name from t_StaticRestriction where refNo1Val=?");
            pstmt.setString(1, refNo1Val);
            ResultSet rs = pstmt.executeQuery();
            String row = "";
            while (rs.next()) {
                // Each row ends in ';', so one row gives one trailing ';' and a duplicate row
                // would show up twice.
                row += rs.getString(1) + "/" + rs.getString(2) + "/" + rs.getString(3) + "/" + rs.getString(4) + "/" + rs.getString(5) + ";";
            }
            pstmt.close();
            return row;
        } finally {
            db.close(conn);
        }
    }

    @Test
    public void createStaticRestrictionStoresThePermissionAndUserNames() throws Exception {
        // First the form that opens its own connection, then the form that is handed one.
        new StaticRbac().createStaticRestriction(p1.getPermissionId(), "contractNo", "a" + RbacFixture.RUN, user.getUserId());
        assertEquals(p1.getPermissionId() + "/" + p1.getPermissionName() + "/" + user.getUserId() + "/" + user.getUserName() + "/contractNo;",
                stored("a" + RbacFixture.RUN));

        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            new StaticRbac().createStaticRestriction(conn, p2.getPermissionId(), "contractNo", "b" + RbacFixture.RUN, user.getUserId());
            // The passed connection must still be open afterwards; closing it stays with the
            // caller, done in finally.
            assertFalse(conn.isClosed());
        } finally {
            db.close(conn);
        }
        assertEquals(p2.getPermissionId() + "/" + p2.getPermissionName() + "/" + user.getUserId() + "/" + user.getUserName() + "/contractNo;",
                stored("b" + RbacFixture.RUN));

        // unknown ids: stored all the same, without names
        new StaticRbac().createStaticRestriction("no_such_permission", "contractNo", "c" + RbacFixture.RUN, "no_such_user");
        // SQL NULL names come back as null from getString and are concatenated as "null".
        assertEquals("no_such_permission/null/no_such_user/null/contractNo;", stored("c" + RbacFixture.RUN));
    }
}
