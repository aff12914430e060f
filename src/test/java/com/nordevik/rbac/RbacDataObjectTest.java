/*
 * Builds one shared fixture before the tests run: a system, one permission p, two users in new
 * departments who both hold p, two data-object types, one data object per type with dimension map
 * rows using expression "=", and a grant of p on each object to one user, with u1's relation set
 * to AND. The tests then query Rbac for per-row DataObjectInfo, grouped DataObjectInfo2 and single
 * dimensions, and use getUsers2 and checkUser to find users whose map rows meet SQL conditions on
 * alias C, optionally split by dimension kind or limited to a type. No fixture data is removed.
 */
package com.nordevik.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DataObject;
import com.nordevik.rbac.DAO.DataObjectMap;
import com.nordevik.rbac.DAO.DataObjectOfUserPermission;
import com.nordevik.rbac.DAO.DataObjectType;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.DataObjectAdmin;
import com.nordevik.testutil.Jndi;

/**
 * The data-object scope of a permission: u1 holds p on x1 (type t1: AREA north and east, AMT 1000),
 * u2 holds p on x2 (type t2: AREA south, AMT 90).
 */
public class RbacDataObjectTest {
    /**
     * Filled once by data() and read by every test: p is the permission, t1 and t2 the types, x1
     * and x2 the objects.
     */
    static String p, t1, t2, x1, x2, systemId;
    static UserBasicInfo u1, u2;
    /**
     * JUnit creates a new test instance, and so a new Rbac, for each test method.
     */
    final Rbac rbac = new Rbac();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        systemId = RbacFixture.system();
        PermissionInfo[] permissions = RbacFixture.permissions(systemId, 1);
        p = permissions[0].getPermissionId();
        u1 = RbacFixture.user(RbacFixture.dept(3));
        u2 = RbacFixture.user(RbacFixture.dept(3));
        RbacFixture.grant(u1, permissions);
        RbacFixture.grant(u2, permissions);
        t1 = type();
        t2 = type();
        // The array holds dimension/value pairs; AREA appears twice, which gives two map rows for
        // one dimension.
        x1 = dataObject(t1, new String[] {"AREA", "north", "AREA", "east", "AMT", "1000"});
        x2 = dataObject(t2, new String[] {"AREA", "south", "AMT", "90"});
        give(u1, x1);
        give(u2, x2);
        // Sets the object relation of u1's grant of p to "AND", which getObjectRelation reports
        // back.
        new DataObjectAdmin().updateDataObjectOfUserPermission(u1.getUserId(), p, "AND");
    }

    static String type() {
        DataObjectType type = new DataObjectType();
        type.setSystemId(systemId);
        type.setTypeName("type" + RbacFixture.RUN);
        new DataObjectAdmin().createDataObjectType(type);
        // The id is read after create, because createDataObjectType fills it in on the passed
        // object.
        return type.getTypeId();
    }

    /** a data object of department 6100 with the given dimension/value pairs */
    static String dataObject(String typeId, String[] map) {
        DataObject object = new DataObject();
        object.setDataObjectName("object" + RbacFixture.RUN);
        object.setTypeId(typeId);
        object.setDeptId("6100");
        object.setSystemId(systemId);
        new DataObjectAdmin().createDataObject(object);
        // Steps by two over the pairs; an odd-length array would read past its end at map[i + 1].
        for (int i = 0; i < map.length; i += 2) {
            DataObjectMap row = new DataObjectMap();
            row.setDataObjectId(object.getDataObjectId());
            row.setDimensionId(map[i]);
            row.setValue(map[i + 1]);
            row.setExpression("=");
            new DataObjectAdmin().createDataObjectMap(row);
        }
        return object.getDataObjectId();
    }

    static void give(UserBasicInfo user, String dataObjectId) {
        DataObjectOfUserPermission grant = new DataObjectOfUserPermission();
        grant.setUserId(user.getUserId());
        grant.setPermissionId(p);
        grant.setDataObjectId(dataObjectId);
        new DataObjectAdmin().createDataObjectOfUserPermission(grant);
    }

    /** "id type: DIM=v1,v2; DIM=v" of each item, values sorted */
    static String describe(DataObjectInfo2 info) {
        String text = "";
        for (int i = 0; i < info.getDataObjectItemList().size(); i++) {
            DataObjectInfo2.DataObjectItem item = (DataObjectInfo2.DataObjectItem) info.getDataObjectItemList().get(i);
            // Each item adds "id type:", then " DIM=[values];" for each of its dimensions; items
            // follow each other with no separator, and an empty list gives "".
            text += item.getDataObjectId() + " " + item.getTypeId() + ":";
            for (int j = 0; j < item.getDimensionItemList().size(); j++) {
                text += " " + values((DataObjectInfo2.DataObjectItem.DimensionItem) item.getDimensionItemList().get(j)) + ";";
            }
        }
        return text;
    }

    static String values(DataObjectInfo2.DataObjectItem.DimensionItem dimension) {
        // Sorting makes the text independent of the order getValue returns: north, east becomes
        // [east, north].
        ArrayList values = new ArrayList(Arrays.asList(dimension.getValue()));
        Collections.sort(values);
        return dimension.getDimensionId() + "=" + values;
    }

    @Test
    public void getDataObjectInfoGivesOneDimensionItemPerMapRow() {
        DataObjectInfo info = rbac.getDataObjectInfo(u1.getUserId(), p);
        assertEquals("AND", info.getObjectRelation());
        assertEquals(1, info.getDataObjectItemList().size());
        DataObjectInfo.DataObjectItem item = (DataObjectInfo.DataObjectItem) info.getDataObjectItemList().get(0);
        assertEquals(x1 + " " + t1 + " 6100 " + systemId,
                item.getDataObjectId() + " " + item.getTypeId() + " " + item.getDeptId() + " " + item.getSystemId());
        ArrayList rows = new ArrayList();
        for (int i = 0; i < item.getDimensionItemList().size(); i++) {
            DataObjectInfo.DataObjectItem.DimensionItem d = (DataObjectInfo.DataObjectItem.DimensionItem) item.getDimensionItemList().get(i);
            // The row text is dimension, "=", value, then the expression, so AMT, 1000 and "="
            // give "AMT=1000=".
            rows.add(d.getDimensionId() + "=" + d.getValue() + d.getExpression());
        }
        Collections.sort(rows);
        // Three entries for three map rows: DataObjectInfo keeps one DimensionItem per row, even
        // though AREA appears twice.
        assertEquals("[AMT=1000=, AREA=east=, AREA=north=]", rows.toString());
        // An unknown user gives an empty item list, not null.
        assertEquals(0, rbac.getDataObjectInfo("no_such_user", p).getDataObjectItemList().size());
    }

    @Test
    public void getDataObjectInfo2GroupsTheValuesOfEachDimension() throws Exception {
        assertEquals(x1 + " " + t1 + ": AMT=[1000]; AREA=[east, north];", describe(rbac.getDataObjectInfo2(u1.getUserId(), p)));
        assertEquals("AND", rbac.getDataObjectInfo2(u1.getUserId(), p).getObjectRelation());
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            // The overload runs on the caller's connection and must leave it open, so the test
            // closes it through db.close.
            assertEquals(x2 + " " + t2 + ": AMT=[90]; AREA=[south];", describe(rbac.getDataObjectInfo2(conn, u2.getUserId(), p)));
            assertFalse(conn.isClosed());
        } finally {
            db.close(conn);
        }
        assertEquals("", describe(rbac.getDataObjectInfo2("no_such_user", p)));
    }

    @Test
    public void getDataObjectInfo2ByTypeAndByDataObjectId() {
        assertEquals(x1 + " " + t1 + ": AMT=[1000]; AREA=[east, north];", describe(rbac.getDataObjectInfo2(u1.getUserId(), p, t1)));
        // Limited to type t2, u1 finds nothing, because x1 is of type t1.
        assertEquals("", describe(rbac.getDataObjectInfo2(u1.getUserId(), p, t2)));
        assertEquals(x2 + " " + t2 + ": AMT=[90]; AREA=[south];", describe(rbac.getDataObjectInfo2(x2)));
        // An unknown data-object id gives an empty item list, which describes as "".
        assertEquals("", describe(rbac.getDataObjectInfo2("no_such_object")));
    }

    @Test
    public void getDimensionItemFindsOneDimensionOfAnItem() {
        DataObjectInfo2.DataObjectItem item =
                (DataObjectInfo2.DataObjectItem) rbac.getDataObjectInfo2(x1).getDataObjectItemList().get(0);
        assertEquals("AREA=[east, north]", values(rbac.getDimensionItem(item, "AREA")));
        assertNull(rbac.getDimensionItem(item, "NONE"));
        // A null item gives null rather than an exception.
        assertNull(rbac.getDimensionItem(null, "AREA"));
    }

    static ArrayList ids(UserBasicInfo user) {
        // The expected list of user ids: empty for null, otherwise built with RbacFixture.list
        // from the user's id.
        return user == null ? new ArrayList() : list(user.getUserId(), null);
    }

    static ArrayList list(String a, String b) {
        return RbacFixture.list(a, b);
    }

    @Test
    public void getUsers2MatchesTheCallersConditionOnTheMap() {
        // The condition is an SQL fragment on alias C with columns dimensionId and value; only u1
        // has a row with AREA north.
        assertEquals(ids(u1), RbacFixture.ids(rbac.getUsers2(p, "C.dimensionId='AREA' and C.value='north'")));
        assertEquals(ids(null), RbacFixture.ids(rbac.getUsers2(p, "C.value='west'")));
        assertEquals(ids(null), RbacFixture.ids(rbac.getUsers2("no_such_permission", "1=1")));
        // several conditions: users that meet each of them (on any map rows)
        assertEquals(ids(u2), RbacFixture.ids(rbac.getUsers2(p, list("C.dimensionId='AREA'", "C.value='south'"))));
        // No single user has both a north and a south row, so the list is empty.
        assertEquals(ids(null), RbacFixture.ids(rbac.getUsers2(p, list("C.value='north'", "C.value='south'"))));
    }

    @Test
    public void getUsers2ByDimensionKind() {
        String normal = Rbac.NORMAL_DIMENSION;
        String money = Rbac.MONEY_DIMENSION;
        // MONEY_DIMENSION compares the values as numbers: 1000 > 500, 90 is not
        assertEquals(ids(u1), RbacFixture.ids(rbac.getUsers2(p, list(money, null), list("C.dimensionId='AMT' and C.value > 500", null))));
        // NORMAL_DIMENSION compares the stored text
        assertEquals(ids(u2), RbacFixture.ids(rbac.getUsers2(p, list(normal, null), list("C.value='south'", null))));
        // Kinds pair with conditions in order, AREA as text and value < 500 as a number, and only
        // u2's 90 passes.
        assertEquals(ids(u2), RbacFixture.ids(rbac.getUsers2(p, list(normal, money), list("C.dimensionId='AREA'", "C.value < 500"))));
    }

    @Test
    public void getUsers2OfADataObjectType() {
        // The type argument keeps only objects of that type, so the same AREA condition finds u1
        // under t1 and u2 under t2.
        assertEquals(ids(u1), RbacFixture.ids(rbac.getUsers2(p, "C.dimensionId='AREA'", t1)));
        assertEquals(ids(u2), RbacFixture.ids(rbac.getUsers2(p, "C.dimensionId='AREA'", t2)));
        assertEquals(ids(u1), RbacFixture.ids(rbac.getUsers2(p, list("C.dimensionId='AREA'", "C.value='east'"), t1)));
        assertEquals(ids(null), RbacFixture.ids(rbac.getUsers2(p, list("C.dimensionId='AREA'", "C.value='east'"), t2)));
        assertEquals(ids(u1), RbacFixture.ids(rbac.getUsers2(p, list(Rbac.MONEY_DIMENSION, null), list("C.value > 500", null), t1)));
        // u2's AMT of 90 is under t2 but fails > 500, and u1's object is not of type t2.
        assertEquals(ids(null), RbacFixture.ids(rbac.getUsers2(p, list(Rbac.MONEY_DIMENSION, null), list("C.value > 500", null), t2)));
    }

    @Test
    public void checkUserTellsWhetherTheUserMeetsTheCondition() {
        // True only when the given user is among those whose map rows meet the condition for p.
        assertTrue(rbac.checkUser(p, "C.value='north'", u1.getUserId()));
        assertFalse(rbac.checkUser(p, "C.value='north'", u2.getUserId()));
        assertFalse(rbac.checkUser(p, "C.value='north'", "no_such_user"));
        // u2 has an AMT row on an object of type t2, but none of type t1.
        assertTrue(rbac.checkUser(p, "C.dimensionId='AMT'", u2.getUserId(), t2));
        assertFalse(rbac.checkUser(p, "C.dimensionId='AMT'", u2.getUserId(), t1));
    }
}
