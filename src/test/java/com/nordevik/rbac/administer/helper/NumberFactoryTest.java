/*
 * Checks NumberFactory's id generation for every id type listed in TYPES. getNumber must return
 * the prefix, a separator and a counter of fixed width. Once that id is stored in its table, the
 * next call must return the counter plus one. All inserts run on one connection with auto-commit
 * off and are rolled back at the end. A second test checks next, which on one instance returns its
 * input first and then counts on.
 */
package com.nordevik.rbac.administer.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class NumberFactoryTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /** type, table, id column, prefix as the administer class passes it, separator, digits */
    private static final Object[][] TYPES = {
        {NumberFactory.PROCESS_ID, "t_ProcessInfo", "processId", "Q7", "_", 4},
        {NumberFactory.OBJECT_ID, "t_ObjectInfo", "objectId", "Q7_0001", "_", 4},
        {NumberFactory.OPERATION_ID, "t_OperationInfo", "operationId", "Q7_0001", "_", 4},
        {NumberFactory.RESTRICTION_ID, "t_RestrictionInfo", "restrictionId", "Q7_0001", "_", 4},
        {NumberFactory.PERMISSION_ID, "t_PermissionInfo", "permissionId", "Q7_0001", "_", 4},
        {NumberFactory.ROLE_ID, "t_SysRoleInfo", "roleId", "Q7", "_", 4},
        {NumberFactory.GROUP_ID, "t_UserGroup", "groupId", "Q7", "_", 4},
        {NumberFactory.DEPT_ROLE_ID, "t_DeptRoleInfo", "roleId", "Q777", "_", 4},
        {NumberFactory.DEPT_GROUP_ID, "t_DeptUserGroup", "groupId", "Q777", "_", 4},
        {NumberFactory.BIZ_MAP_ID, "t_BizMap", "nodeId", "Q7", "", 4},
        {NumberFactory.DATA_OBJECT_ID, "t_DataObject", "dataObjectId", "Q777", "_", 9},
        {NumberFactory.DATA_OBJECT_TYPE_ID, "t_DataObjectType", "typeId", "Q7", "_", 4},
    };

    @Test
    public void eachIdTypeGivesPrefixAndTheNextNumberAfterTheTablesHighest() throws Exception {
        Connection conn = new DbConnection().connectByPool();
        // With auto-commit off, the inserts are still seen by later getNumber calls on this same
        // connection, and the finally block can undo them all at once.
        conn.setAutoCommit(false);
        try {
            for (int i = 0; i < TYPES.length; i++) {
                Object[] t = TYPES[i];
                // head is the prefix plus the separator. For example, Q7_0001 and _ give Q7_0001_,
                // while BIZ_MAP_ID has an empty separator, so its head is just Q7.
                String head = t[3] + (String) t[4];
                int digits = ((Integer) t[5]).intValue();
                String first = new NumberFactory(((Integer) t[0]).intValue()).getNumber(conn, (String) t[3]);
                // The id must be head followed by exactly the type's number of digits; for
                // example, Q7_0001_ must be followed by four.
                assertTrue(first, first.startsWith(head) && first.length() == head.length() + digits);
                // the caller stores the id; the next call counts on from it
                PreparedStatement ps = conn.prepareStatement("insert into " + t[1] + " (" + t[2] + ") values (?)");
                ps.setString(1, first);
                ps.executeUpdate();
                // Worked case: if first is Q7_0005 with head Q7_, then n is 6 and expected is
                // Q7_0006. The %0Nd format pads n to the type's width, which is nine for
                // DATA_OBJECT_ID.
                int n = Integer.parseInt(first.substring(head.length())) + 1;
                String expected = head + String.format("%0" + digits + "d", n);
                assertEquals(expected, new NumberFactory(((Integer) t[0]).intValue()).getNumber(conn, (String) t[3]));
            }
        } finally {
            // Rolling back before closing means none of the ids inserted here outlive the test.
            conn.rollback();
            conn.close();
        }
    }

    @Test
    public void nextGivesItsInputFirstThenCountsOnAndRejectsAnIdWithoutNumber() throws Exception {
        NumberFactory nf = new NumberFactory(NumberFactory.PERMISSION_ID);
        // Both calls use the same nf instance. The first returns the seed unchanged; the second
        // adds one to the trailing number and keeps four digits, turning 0009 into 0010.
        assertEquals("Q7_0001_0009", nf.next("Q7_0001_0009"));
        assertEquals("Q7_0001_0010", nf.next("Q7_0001_0009"));
        try {
            // Q7 has no separated numeric part to count on, so next must throw RbacException.
            nf.next("Q7");
            fail("no RbacException");
        } catch (RbacException expected) {
        }
    }
}
