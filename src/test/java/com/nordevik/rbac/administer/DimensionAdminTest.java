/*
 * Tests DimensionAdmin's links between a permission and dimensions, and its full listing. The
 * three dimensions share a prefix unique to the run. permissionId is only an id string, used
 * without creating a permission. The first test leaves that permission with no links.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.DeptFixture.uniq;
import static com.nordevik.rbac.administer.DeptFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.Dimension;
import com.nordevik.testutil.Jndi;

public class DimensionAdminTest {
    private static String[] dims;
    private static String permissionId;
    private DimensionAdmin admin = new DimensionAdmin();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        dims = DeptFixture.dimensions("dm" + uniq() + "_", 3);
        permissionId = "perm" + uniq();
    }

    @Test
    public void linkedAndUnlinkedDimensionsOfAPermissionAreReplaced() throws Exception {
        // Given as [2] then [0], the links come back as [0] then [2], each with the name the
        // fixture gave it.
        admin.updateDimensions(permissionId, new String[] {dims[2], dims[0]});
        ArrayList linked = admin.getDimensions("1", permissionId).getDimensions();
        assertEquals(dims[0] + "," + dims[2], values(linked, "getDimensionId"));
        assertEquals("name" + dims[0] + ",name" + dims[2], values(linked, "getDimensionName"));
        // Wrapping the list in commas lets indexOf match whole ids only.
        String unlinked = "," + values(admin.getDimensions("2", permissionId).getDimensions(), "getDimensionId") + ",";
        assertTrue(unlinked.indexOf("," + dims[1] + ",") >= 0);
        assertEquals(-1, unlinked.indexOf("," + dims[0] + ","));
        assertEquals(-1, unlinked.indexOf("," + dims[2] + ","));

        // Each update replaces the earlier links rather than adding to them.
        admin.updateDimensions(permissionId, new String[] {dims[1]});
        assertEquals(dims[1], values(admin.getDimensions("1", permissionId).getDimensions(), "getDimensionId"));
        // Null clears every link.
        admin.updateDimensions(permissionId, null);
        assertEquals(0, admin.getDimensions("1", permissionId).getDimensions().size());
        assertEquals(0, admin.getDimensions("1", "none" + uniq()).getDimensions().size());
    }

    @Test
    public void allDimensionsInIdOrder() throws Exception {
        ArrayList all = admin.getDimensions().getDimensions();
        // The three run dimensions must sit next to each other in the full list, with nothing
        // between them.
        assertTrue(("," + values(all, "getDimensionId") + ",").indexOf("," + DeptFixture.join(dims) + ",") >= 0);
        for (int i = 0; i < all.size(); i++) {
            Dimension dimension = (Dimension) all.get(i);
            if (dimension.getDimensionId().equals(dims[0])) {
                // The first dimension's name, English name and system id are as the fixture set
                // them.
                assertEquals("name" + dims[0] + "/eng" + dims[0] + "/sys", dimension.getDimensionName() + "/"
                        + dimension.getDimensionEngName() + "/" + dimension.getSystemId());
            }
        }
    }
}
