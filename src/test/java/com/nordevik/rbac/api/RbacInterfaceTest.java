/*
 * Calls each lookup and update of RbacInterface against data built once in data(). That data is a
 * system with one permission p linked to a menu node, users in two departments, a system user
 * group and a department user group. The static fields keep those ids for every test.
 * userAttributes changes only u3, and dynamicRestrictions changes only rows keyed by its own
 * entity ids. Lists are compared after values() turns the beans into a sorted list of one
 * property, and expectations of a single item are written as list(x, null).
 */
package com.nordevik.rbac.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.RbacFixture;
import com.nordevik.rbac.DAO.BizMap;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.rbac.DAO.DeptUserGroup;
import com.nordevik.rbac.DAO.DynamicRestriction;
import com.nordevik.rbac.DAO.DynamicRestrictionList;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.administer.DeptGroupAdmin;
import com.nordevik.rbac.administer.MenuAdmin;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.UserGroupAdmin;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.testutil.Jndi;

/**
 * The admin-style API for other systems. u1 and u2 are in dept; u1 holds p (shown under menu node)
 * and is in the system user group g; u2 is in the department user group dg.
 */
public class RbacInterfaceTest {
    static String systemId, dept, g, dg, node;
    static PermissionInfo p;
    static UserBasicInfo u1, u2, u3;
    /**
     * JUnit 4 makes one instance per test method, so each test gets its own RbacInterface.
     */
    final RbacInterface api = new RbacInterface();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        systemId = RbacFixture.system();
        // One permission is asked for, and the lookup tests use its process id and object id.
        PermissionInfo[] permissions = RbacFixture.permissions(systemId, 1);
        p = permissions[0];
        // u1 and u2 share dept, and u3 sits in another department, so getUserInfoByDeptId(dept) is
        // expected to give only u1 and u2.
        dept = RbacFixture.dept(5);
        u1 = RbacFixture.user(dept);
        u2 = RbacFixture.user(dept);
        u3 = RbacFixture.user(RbacFixture.dept(6));
        // Only u1 is granted p, so only u1 later gets the menu node.
        RbacFixture.grant(u1, permissions);

        UserGroup group = new UserGroup();
        group.setSystemId(systemId);
        group.setGroupName("group" + RbacFixture.RUN);
        new UserGroupAdmin().createUserGroup(group);
        g = group.getGroupId();
        UserBasicInfoList members = new UserBasicInfoList();
        members.setUserBasicInfos(u1);
        // u1 is the only member of g.
        new UserGroupAdmin().addUser(g, members);

        DeptUserGroup deptGroup = new DeptUserGroup();
        deptGroup.setDeptId(dept);
        deptGroup.setGroupName("deptGroup" + RbacFixture.RUN);
        // The department group is created with an empty member list, and u2 is added afterwards
        // through updateGroupUser, which takes the department as well as the group id.
        new DeptGroupAdmin().createDeptGroup(deptGroup, new DeptUserAccreditList());
        dg = deptGroup.getGroupId();
        DeptUserAccreditList deptMembers = new DeptUserAccreditList();
        DeptUserAccredit member = new DeptUserAccredit();
        member.setUserId(u2.getUserId());
        deptMembers.setDeptUserAccredits(member);
        new DeptGroupAdmin().updateGroupUser(dept, dg, deptMembers);

        // A top node with parent 0 and the menu node are passed to createNode together. The new
        // menu node's id is then found by scanning the system's map for its name.
        BizMap top = new BizMap();
        top.setSystemId(systemId);
        top.setParentNodeId("0");
        BizMap menu = new BizMap();
        menu.setNodeName("menu" + RbacFixture.RUN);
        menu.setNodeSort("1");
        menu.setUrl("/menu.jsp");
        new MenuAdmin().createNode(top, menu, "2");
        ArrayList nodes = new MenuAdmin().getBizMapList(systemId).getBizMaps();
        for (int i = 0; i < nodes.size(); i++) {
            // Nodes are matched by name, and the id of the last match is kept in node.
            if (((BizMap) nodes.get(i)).getNodeName().equals(menu.getNodeName())) {
                node = ((BizMap) nodes.get(i)).getNodeId();
            }
        }
        // Linking p to the node is what makes the node appear in getMenuOfUser for holders of p.
        new PermissionAdmin().addMenuSubject(p.getPermissionId(), node, p.getProcessId());
    }

    /** the named property of each bean, sorted */
    static ArrayList values(ArrayList beans, String property) throws Exception {
        ArrayList values = new ArrayList();
        for (int i = 0; i < beans.size(); i++) {
            // Property names are passed without the get prefix; for example, RestrictionId calls
            // getRestrictionId. A property with no such getter makes getMethod throw
            // NoSuchMethodException.
            values.add(beans.get(i).getClass().getMethod("get" + property).invoke(beans.get(i)));
        }
        // nullsFirst lets beans whose property is null sort without a NullPointerException, but
        // the other values must be mutually Comparable.
        Collections.sort(values, java.util.Comparator.nullsFirst(java.util.Comparator.naturalOrder()));
        return values;
    }

    static ArrayList list(String a, String b) {
        return RbacFixture.list(a, b);
    }

    @Test
    public void userAttributes() throws Exception {
        String moved = RbacFixture.dept(7);
        // Moves u3 to the department moved and sets its department name to moved.
        api.modifyUserAttr(u3.getUserId(), moved, "moved");
        // The HR id is set by matching the user name together with the department, and the call
        // returns the number of rows changed. It is one here because u3 was just moved there.
        assertEquals(1, api.updateEHRidByNamedeptid(u3.getUserName(), moved, "hr" + RbacFixture.RUN));
        UserBasicInfo user = api.getUserInfoByHrUserId("hr" + RbacFixture.RUN);
        assertEquals(u3.getUserId() + " " + moved + " moved", user.getUserId() + " " + user.getDeptId() + " " + user.getDeptName());
        // The old department no longer matches u3's name and department, so no row changes.
        assertEquals(0, api.updateEHRidByNamedeptid(u3.getUserName(), dept, "hr2" + RbacFixture.RUN));
        // An unknown user must not raise an exception; the test passes as long as the call
        // returns.
        api.modifyUserAttr("no_such_user", moved, "moved");
    }

    /**
     * Builds a restriction on p for one entity, with the type and state codes fixed, so only the
     * entity and restriction id vary between calls.
     */
    static DynamicRestriction restriction(String entityId, String restrictionId) {
        DynamicRestriction restriction = new DynamicRestriction();
        restriction.setEntityId(entityId);
        restriction.setEntityType("1");
        restriction.setPermissionId(p.getPermissionId());
        restriction.setRestrictionId(restrictionId);
        restriction.setRestrictionType("1");
        restriction.setState("1");
        return restriction;
    }

    @Test
    public void dynamicRestrictions() throws Exception {
        String permissionId = p.getPermissionId();
        String e1 = "e1_" + RbacFixture.RUN;
        String e2 = "e2_" + RbacFixture.RUN;
        // One restriction is created singly and two through the list form, which makes three rows
        // for p in all.
        api.createDynamicRestriction(restriction(e1, "r1"));
        DynamicRestrictionList two = new DynamicRestrictionList();
        two.setDynamicRestrictions(restriction(e1, "r2"));
        two.setDynamicRestrictions(restriction(e2, "r1"));
        api.createDynamicRestriction(two);

        ArrayList ofE1 = api.getDynamicRestriction(e1, permissionId).getDynamicRestrictions();
        assertEquals(list("r1", "r2"), values(ofE1, "RestrictionId"));
        // Looked up by restriction id r1, the entities are e1 and e2.
        assertEquals(list(e1, e2), values(api.getDynamicRestriction2(permissionId, "r1").getDynamicRestrictions(), "EntityId"));
        // The count of three holds because p is made in data() for this class and has no other
        // restrictions.
        assertEquals(3, api.getDynamicRestriction2(permissionId).getDynamicRestrictions().size());
        assertEquals(0, api.getDynamicRestriction("no_such_entity", permissionId).getDynamicRestrictions().size());

        // ofE1 is the unsorted list as returned, so this takes whichever of r1 and r2 comes first;
        // the test only needs some existing serial number.
        String serialNo = ((DynamicRestriction) ofE1.get(0)).getSerialNo();
        DynamicRestriction changed = restriction(e1, "r3");
        changed.setState("0");
        // Rewrites the row found by serial number with the values of changed, including
        // restriction id r3 and state 0.
        api.updateDynamicRestriction(serialNo, changed);
        DynamicRestriction read = api.getDynamicRestriction(serialNo);
        assertEquals(serialNo + " r3 0", read.getSerialNo() + " " + read.getRestrictionId() + " " + read.getState());
        // An unknown serial number gives a bean with an empty serial number, not null and not an
        // exception.
        assertEquals("", api.getDynamicRestriction("no_such_serialNo").getSerialNo());

        api.deleteDynamicRestriction(serialNo);
        // Deleting by serial number removes only that row, which leaves one row for e1.
        assertEquals(1, api.getDynamicRestriction(e1, permissionId).getDynamicRestrictions().size());
        // Deleting by entity and permission removes what e1 still has, so only e2's restriction
        // remains.
        api.deleteDynamicRestriction(e1, permissionId);
        assertEquals(list(e2, null), values(api.getDynamicRestriction2(permissionId).getDynamicRestrictions(), "EntityId"));
    }

    @Test
    public void permissionAndObjectLookups() throws Exception {
        ArrayList one = list(p.getPermissionId(), null);
        // Looked up by process and by object, p is the only permission found.
        assertEquals(one, values(api.getPermissionInfo(p.getProcessId()).getPermissionInfos(), "PermissionId"));
        assertEquals(one, values(api.getPermissionInfo2(p.getObjectId()).getPermissionInfos(), "PermissionId"));
        assertEquals(p.getPermissionName(), api.getPermissionInfoById(p.getPermissionId()).getPermissionName());
        assertEquals(list(p.getObjectId(), null), values(api.getObjectInfoByProcessId(p.getProcessId()).getObjectInfos(), "ObjectId"));
        assertEquals(0, api.getPermissionInfo("no_such_process").getPermissionInfos().size());
        assertEquals(0, api.getPermissionInfo2("no_such_object").getPermissionInfos().size());
        // The list lookups give empty lists for unknown ids, but a lookup by an unknown permission
        // id throws RbacException.
        try {
            api.getPermissionInfoById("no_such_permission");
            fail("an unknown permission is found");
        } catch (RbacException expected) {
        }
        assertEquals(0, api.getObjectInfoByProcessId("no_such_process").getObjectInfos().size());
    }

    @Test
    public void getDeptInfoListsTheDepartmentsOfTheUsers() throws Exception {
        ArrayList items = api.getDeptInfo().getItemList();
        // Other departments may be listed too, so only containment is checked.
        assertTrue(values(items, "DeptId").contains(dept));
        assertTrue(values(items, "DeptName").contains("dept" + dept));
    }

    @Test
    public void userLookups() throws Exception {
        assertEquals(u1.getUserId(), api.getUserInfoByOaUserId(u1.getOaUserId()).getUserId());
        assertEquals(u2.getUserId(), api.getUserInfoByHrUserId(u2.getHrUserId()).getUserId());
        assertEquals(list(u1.getUserId(), null), values(api.getUserInfoByUserName(u1.getUserName()).getUserBasicInfos(), "UserId"));
        assertEquals(list(u1.getUserId(), u2.getUserId()), values(api.getUserInfoByDeptId(dept).getUserBasicInfos(), "UserId"));
        // getUserInfoByEmployeeId returns a PreparedStatement on the caller's connection with one
        // parameter, the employee id. The caller binds that parameter, runs the query and closes
        // the statement.
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            PreparedStatement pstmt = api.getUserInfoByEmployeeId(conn);
            pstmt.setString(1, u2.getEmployeeId());
            ResultSet rs = pstmt.executeQuery();
            assertTrue(rs.next());
            assertEquals(u2.getUserId(), rs.getString("userId"));
            pstmt.close();
        } finally {
            // The connection is handed back through db.close even when an assertion fails.
            db.close(conn);
        }
        // Lookups of a single user return a bean with an empty user id when nothing matches, while
        // list lookups return empty lists.
        assertEquals("", api.getUserInfoByOaUserId("no_such_user").getUserId());
        assertEquals("", api.getUserInfoByHrUserId("no_such_user").getUserId());
        assertEquals(0, api.getUserInfoByUserName("no_such_user").getUserBasicInfos().size());
        assertEquals(0, api.getUserInfoByDeptId("no_such_dept").getUserBasicInfos().size());
    }

    @Test
    public void userGroupsOfASystemAndTheirMembers() throws Exception {
        // The system may hold other groups, so only the presence of g is checked.
        assertTrue(values(api.getUserGroup(systemId).getUserGroups(), "GroupId").contains(g));
        assertEquals(list(g, null), values(api.getUserGroup(systemId, u1.getUserId()).getUserGroups(), "GroupId"));
        // u2 is in no group of the system, so filtering by u2 gives none.
        assertEquals(0, api.getUserGroup(systemId, u2.getUserId()).getUserGroups().size());
        assertEquals("group" + RbacFixture.RUN, api.getUserGroupById(g).getGroupName());
        assertEquals(list(u1.getUserId(), null), values(api.getMemberOfSysUserGroup(g).getUserBasicInfos(), "UserId"));
        assertEquals(0, api.getUserGroup("no_such_system").getUserGroups().size());
        assertEquals("", api.getUserGroupById("no_such_group").getGroupId());
        assertEquals(0, api.getMemberOfSysUserGroup("no_such_group").getUserBasicInfos().size());
    }

    @Test
    public void userGroupsOfADepartmentAndTheirMembers() throws Exception {
        assertEquals(list(dg, null), values(api.getUserGroupOfDept(dept).getDeptUserGroups(), "GroupId"));
        // Filtered by user, dg appears for its member u2 and not for u1.
        assertEquals(list(dg, null), values(api.getUserGroupOfDept(dept, u2.getUserId()).getDeptUserGroups(), "GroupId"));
        assertEquals(0, api.getUserGroupOfDept(dept, u1.getUserId()).getDeptUserGroups().size());
        assertEquals("deptGroup" + RbacFixture.RUN, api.getUserGroupOfDeptById(dg).getGroupName());
        assertEquals(list(u2.getUserId(), null), values(api.getMemberOfDeptUserGroup(dg).getUserBasicInfos(), "UserId"));
        assertEquals(0, api.getUserGroupOfDept("no_such_dept").getDeptUserGroups().size());
        assertEquals("", api.getUserGroupOfDeptById("no_such_group").getGroupId());
        assertEquals(0, api.getMemberOfDeptUserGroup("no_such_group").getUserBasicInfos().size());
    }

    @Test
    public void getMenuOfUserGivesTheMenuNodesOfTheUsersPermissions() throws Exception {
        // u1 holds p, which is linked to node, so node is the single entry, and it carries the url
        // set in data().
        ArrayList menu = api.getMenuOfUser(systemId, u1.getUserId()).getBizMaps();
        assertEquals(list(node, null), values(menu, "NodeId"));
        assertEquals("/menu.jsp", ((BizMap) menu.get(0)).getUrl());
        // u2 holds no permission, so u2 gets no menu node.
        assertEquals(0, api.getMenuOfUser(systemId, u2.getUserId()).getBizMaps().size());
    }
}
