/*
 * Tests MenuAdmin.createNode, whose third argument picks the action, and the menu lists read back
 * from it. Every run shares the one fixture system, so each test tags its node names with a run id
 * and filters by it. The first test walks the flags over a small tree and checks parents after
 * each step. The second links a permission to nodes and checks which nodes a user holding it sees.
 */
package com.nordevik.rbac.administer;

import static com.nordevik.rbac.administer.SystemFixture.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.BizMap;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.testutil.Jndi;

public class MenuAdminTest {
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /**
     * A top-level candidate node whose url is its name after a slash; no icon is set, so any icon
     * read back comes from createNode.
     */
    private static BizMap node(String nodeName, String nodeSort) throws Exception {
        BizMap node = new BizMap();
        node.setSystemId(SystemFixture.system());
        node.setParentNodeId("0");
        node.setNodeName(nodeName);
        node.setNodeSort(nodeSort);
        node.setUrl("/" + nodeName);
        return node;
    }

    /**
     * Null when no node of the system has that name, which the tests use to see that a node is
     * gone.
     */
    private static BizMap find(String nodeName) throws Exception {
        List nodes = new MenuAdmin().getBizMapList(SystemFixture.system()).getBizMaps();
        for (int i = 0; i < nodes.size(); i++) {
            if (((BizMap) nodes.get(i)).getNodeName().equals(nodeName)) {
                return (BizMap) nodes.get(i);
            }
        }
        return null;
    }

    /** names of the nodes made in this run, in list order */
    private static String names(List nodes, String run) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++) {
            String name = ((BizMap) nodes.get(i)).getNodeName();
            // Only names ending in the run id count, so nodes from other runs or tests are
            // skipped, and the id is cut off.
            if (name.endsWith(run)) {
                out.append(out.length() == 0 ? "" : ",").append(name.substring(0, name.length() - run.length()));
            }
        }
        return out.toString();
    }

    @Test
    public void nodeCreationFlags() throws Exception {
        String run = SystemFixture.id();
        MenuAdmin admin = new MenuAdmin();
        // Flag "2" on the first call gives a top-level node with parent 0 and the icon
        // Icon.close.src, though node() set none.
        admin.createNode(node("", ""), node("a" + run, "1"), "2");
        BizMap a = find("a" + run);
        assertEquals("0", a.getParentNodeId());
        assertEquals("Icon.close.src", a.getIcon());
        admin.createNode(a, node("c" + run, "5"), "1");
        // Adding b under a with flag "1" puts it between a and c, so c's parent becomes b, as
        // checked below.
        admin.createNode(a, node("b" + run, "3"), "1");
        BizMap b = find("b" + run);
        BizMap c = find("c" + run);
        assertEquals(a.getNodeId(), b.getParentNodeId());
        assertEquals(b.getNodeId(), c.getParentNodeId());
        // Flag "2" adds a sibling of the target: d lands under b, which is c's parent.
        admin.createNode(c, node("d" + run, "4"), "2");
        assertEquals(b.getNodeId(), find("d" + run).getParentNodeId());

        BizMap changed = node("e" + run, "2");
        changed.setIcon("e.gif");
        // Flag "3" changes c in place into e: the old name is gone, the new icon shows, and the
        // parent is still b.
        admin.createNode(c, changed, "3");
        assertNull(find("c" + run));
        assertEquals("e.gif", find("e" + run).getIcon());
        assertEquals(b.getNodeId(), find("e" + run).getParentNodeId());

        // Flag "4" deletes b and moves its children e and d up to a.
        admin.createNode(b, new BizMap(), "4");
        assertNull(find("b" + run));
        assertEquals(a.getNodeId(), find("e" + run).getParentNodeId());
        assertEquals(a.getNodeId(), find("d" + run).getParentNodeId());
        // a comes first, then its children by their sort values 2 and 4.
        assertEquals("a,e,d", names(admin.getBizMapList(SystemFixture.system()).getBizMaps(), run));
        assertEquals(0, admin.getBizMapList("nosystem").getBizMaps().size());
    }

    @Test
    public void userMenuFollowsPermissionMenus() throws Exception {
        String run = SystemFixture.id();
        MenuAdmin admin = new MenuAdmin();
        admin.createNode(node("", ""), node("top" + run, "1"), "2");
        admin.createNode(find("top" + run), node("leaf" + run, "2"), "1");
        // other is a sibling of leaf under top.
        admin.createNode(find("leaf" + run), node("other" + run, "3"), "2");
        PermissionInfo permission = (PermissionInfo) SystemFixture.permissions("pm" + run, new String[] {"open"}).get(0);
        String roleId = SystemFixture.role("rm" + run);
        SystemFixture.grant(roleId, java.util.Collections.singletonList(permission));
        String userId = SystemFixture.user(run, "m", "1");
        new UserAdmin().accreditRole(userId, SystemFixture.roles(new String[] {roleId}));

        PermissionAdmin permissions = new PermissionAdmin();
        permissions.addMenuSubject(permission.getPermissionId(), find("leaf" + run).getNodeId(), permission.getProcessId());
        // The user sees the linked node leaf and its parent top.
        assertEquals("top,leaf", names(admin.getBizMapList(SystemFixture.system(), userId).getBizMaps(), run));
        permissions.addMenuSubject(permission.getPermissionId(), find("other" + run).getNodeId(), permission.getProcessId());
        List menu = admin.getBizMapList(SystemFixture.system(), userId).getBizMaps();
        // After the second link the user sees other and no longer leaf, so the permission's
        // earlier menu link does not stay.
        assertEquals("top,other", names(menu, run));
        assertEquals("/other" + run, values(menu, "getUrl", "getNodeName", "other" + run));
        // A user with no roles sees an empty menu.
        assertEquals(0, admin.getBizMapList(SystemFixture.system(), "nobody" + run).getBizMaps().size());
    }
}
