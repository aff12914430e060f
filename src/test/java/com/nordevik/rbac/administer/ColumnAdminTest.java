/*
 * Tests ColumnAdmin's menu columns, each identified by a system id and a level id. Every test uses
 * a fresh system id from uniq(), so the rows of different tests and runs never meet. Columns are
 * inserted through insert(), and then the tests check listing, lookup, the next level id and sort,
 * the sequence position, update and delete.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.uniq;
import static com.nordevik.rbac.administer.DeptFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.MenuSubjectLevel;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

public class ColumnAdminTest {
    private ColumnAdmin admin = new ColumnAdmin();

    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /**
     * Every text field is derived from the level id, so later assertions can predict the stored
     * values.
     */
    private MenuSubjectLevel insert(String systemId, String levelId, String levelSort) throws Exception {
        MenuSubjectLevel column = new MenuSubjectLevel();
        column.setSystemId(systemId);
        column.setLevelId(levelId);
        column.setLevelSort(levelSort);
        column.setEngName("eng" + levelId);
        column.setChnName("chn" + levelId);
        column.setUrl("/" + levelId + ".do");
        column.setState("1");
        admin.insertColumn(column);
        return column;
    }

    @Test
    public void insertedColumnsAreListedAndFound() throws Exception {
        String systemId = "col" + uniq();
        insert(systemId, "002", "2");
        insert(systemId, "001001", "1");
        insert(systemId, "001", "1");

        // The columns were inserted as 002, 001001, 001, yet the list comes back ordered by level
        // id.
        assertEquals("001,001001,002", values(admin.getMenuSubjectLevelList(systemId).getMenuSubjectLevels(), "getLevelId"));
        MenuSubjectLevel found = admin.getMenuSubjectLevel(systemId, "001001");
        assertEquals("chn001001", found.getChnName());
        assertEquals("eng001001", found.getEngName());
        assertEquals("/001001.do", found.getUrl());

        // An unknown level throws RbacException rather than returning null.
        try {
            admin.getMenuSubjectLevel(systemId, "009");
            fail("an unknown level is found");
        } catch (RbacException expected) {
        }
        assertEquals(0, admin.getMenuSubjectLevelList("none" + uniq()).getMenuSubjectLevels().size());
    }

    @Test
    public void newLevelIdAndSortFollowTheSiblings() throws Exception {
        String systemId = "col" + uniq();
        // This gives a 9-digit root from 100000000 to 999999999 that changes with the clock.
        String root = String.valueOf(100000000 + System.currentTimeMillis() % 900000000);
        // Before root exists, the expected next id is "001" with sort "1".
        assertEquals("001", admin.getNewLevelId(systemId, root, "2"));
        assertEquals("1", admin.getNewLevelSort(systemId, root, "2"));
        insert(systemId, root, "1");

        // With root stored, asking with "4" gives root+"001" and sort 1, because there is nothing
        // under root yet.
        assertEquals(root + "001", admin.getNewLevelId(systemId, root, "4"));
        assertEquals("1", admin.getNewLevelSort(systemId, root, "4"));
        insert(systemId, root + "001", "1");
        // With root001 stored, asking with "3" from root001 gives the next id root002 and sort 2.
        assertEquals(root + "002", admin.getNewLevelId(systemId, root + "001", "3"));
        assertEquals("2", admin.getNewLevelSort(systemId, root + "001", "3"));
        insert(systemId, root + "002", "2");
        assertEquals(root + "003", admin.getNewLevelId(systemId, root, "4"));
        assertEquals("3", admin.getNewLevelSort(systemId, root, "4"));
        // With "1", both the id and the sort come back as "".
        assertEquals("", admin.getNewLevelId(systemId, root, "1"));
        assertEquals("", admin.getNewLevelSort(systemId, root, "1"));

        insert("col" + uniq(), root + "003", "7"); // a sibling id in another system
        // The row in the other system must not count, so root002 is 1st ascending and 2nd
        // descending.
        assertEquals(1, admin.getColumnSeq(systemId, root + "002", "asc"));
        assertEquals(2, admin.getColumnSeq(systemId, root + "002", "desc"));
        assertEquals(1, admin.getColumnSeq(systemId, root + "001001", "desc"));
        try {
            // A level id that is unknown in the system throws instead of returning a position.
            admin.getColumnSeq(systemId, "01", "asc");
            fail("no exception");
        } catch (RbacException expected) {
        }
    }

    @Test
    public void updateAndDeleteChangeOneColumn() throws Exception {
        String systemId = "col" + uniq();
        insert(systemId, "001", "1");
        insert(systemId, "002", "2");

        MenuSubjectLevel column = admin.getMenuSubjectLevel(systemId, "001");
        column.setLevelSort("5");
        column.setChnName("renamed");
        column.setUrl("/new.do");
        column.setState("0");
        column.setEngName("notStored");
        // The sort, Chinese name, url and state are stored, but the English name keeps its old
        // value, which is eng001.
        admin.updateColumn(column);
        MenuSubjectLevel updated = admin.getMenuSubjectLevel(systemId, "001");
        assertEquals("5/renamed//new.do/0/eng001", updated.getLevelSort() + "/" + updated.getChnName() + "/"
                + updated.getUrl() + "/" + updated.getState() + "/" + updated.getEngName());
        assertEquals("2", admin.getMenuSubjectLevel(systemId, "002").getLevelSort());

        // Delete removes only this column, leaving 002.
        admin.deleteColumn(column);
        assertEquals("002", values(admin.getMenuSubjectLevelList(systemId).getMenuSubjectLevels(), "getLevelId"));
    }
}
