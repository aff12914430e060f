/*
 * Tests the Rbac queries that find who holds one or more permissions, optionally narrowed to
 * departments, along with the user lookups and list helpers. The same queries are also checked
 * through RbacHelper. The fixture data is built once in @BeforeClass: two permissions in one
 * system, and one user in each of two departments. Every test only reads that data, so the tests
 * can run in any order. The ids helpers turn results and expected values into ArrayLists that
 * assertEquals can compare.
 */
package com.nordevik.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoList;
import com.nordevik.testutil.Jndi;

/** Who holds a permission, and user lookups: u1 (dept d1) holds p1, u2 (dept d2) holds p1 and p2. */
public class RbacUsersTest {
    static String p1, p2, d1, d2;
    static UserBasicInfo u1, u2;
    final Rbac rbac = new Rbac();

    @BeforeClass
    public static void data() throws Exception {
        Jndi.bind();
        PermissionInfo[] p = RbacFixture.permissions(RbacFixture.system(), 2);
        p1 = p[0].getPermissionId();
        p2 = p[1].getPermissionId();
        d1 = RbacFixture.dept(1);
        d2 = RbacFixture.dept(2);
        u1 = RbacFixture.user(d1);
        u2 = RbacFixture.user(d2);
        RbacFixture.grant(u1, new PermissionInfo[] {p[0]});
        RbacFixture.grant(u2, p);
    }

    static ArrayList ids(UserBasicInfoList list) {
        return RbacFixture.ids(list);
    }

    /**
     * Tests call this with b as null wherever exactly one user is expected.
     */
    static ArrayList ids(String a, String b) {
        return RbacFixture.list(a, b);
    }

    @Test
    public void getUsersByPermission() {
        // p1 is held by both users in no fixed order, so the test checks the size and containsAll
        // instead of comparing lists.
        ArrayList holders = ids(rbac.getUsers(p1));
        assertEquals(2, holders.size());
        assertEquals(true, holders.containsAll(ids(u1.getUserId(), u2.getUserId())));
        assertEquals(ids(u2.getUserId(), null), ids(rbac.getUsers(p2)));
        // An unknown permission gives an empty list, not null.
        assertEquals(new ArrayList(), ids(rbac.getUsers("no_such_permission")));
    }

    @Test
    public void getUsersByPermissionAndDept() {
        assertEquals(ids(u1.getUserId(), null), ids(rbac.getUsers(p1, d1)));
        assertEquals(ids(u2.getUserId(), null), ids(rbac.getUsers(p1, d2)));
        assertEquals(new ArrayList(), ids(rbac.getUsers(p2, d1)));
    }

    @Test
    public void getUsersOfSeveralPermissionsListsEachUserOnceByName() {
        ArrayList both = ids(u1.getUserId(), u2.getUserId());
        // u2 holds both permissions but must appear only once, and the expected order is u1 then
        // u2.
        assertEquals(both, ids(rbac.getUsers(new String[] {p1, p2})));
        assertEquals(both, ids(rbac.getUsers(new String[] {p1, p2}, new String[] {d1, d2})));
        // The order of the departments in the array does not matter, because {d2, d1} still gives
        // only u2 for p2.
        assertEquals(ids(u2.getUserId(), null), ids(rbac.getUsers(new String[] {p2}, new String[] {d2, d1})));
        assertEquals(new ArrayList(), ids(rbac.getUsers(new String[] {p2}, new String[] {d1})));
        assertEquals(new ArrayList(), ids(rbac.getUsers(new String[] {"no_such_permission"})));
    }

    @Test
    public void rbacHelperListsHoldersWithTheirDeptOnlyWithoutDeptFilter() throws Exception {
        HashMap byId = new HashMap();
        ArrayList all = new RbacHelper().getUserListByPermissionId(p1);
        for (int i = 0; i < all.size(); i++) {
            RbacHelper.User user = (RbacHelper.User) all.get(i);
            byId.put(user.getUserId(), user.getUserName() + "/" + user.getCorpId() + "/" + user.getCorpName());
        }
        assertEquals(2, byId.size());
        // Without a department filter, each holder's corp id is the user's department and the corp
        // name is "dept" followed by that id.
        assertEquals(u1.getUserName() + "/" + d1 + "/dept" + d1, byId.get(u1.getUserId()));

        ArrayList inDept = new RbacHelper().getUserListByPermissionId(p1, d2);
        assertEquals(1, inDept.size());
        RbacHelper.User user = (RbacHelper.User) inDept.get(0);
        // With a department filter, the corp id comes back as an empty string, because the
        // expected text ends in a bare "/".
        assertEquals(u2.getUserId() + "/" + u2.getUserName() + "/", user.getUserId() + "/" + user.getUserName() + "/" + user.getCorpId());
        assertEquals(0, new RbacHelper().getUserListByPermissionId("no_such_permission").size());
        assertEquals(0, new RbacHelper().getUserListByPermissionId(p2, d1).size());
    }

    @Test
    public void conversionGivesTheWorkflowTheBizUserIds() {
        // The conversion puts each user's business id, not the user id, into the workflow entry's
        // user id.
        TaskUserInfoList tasks = rbac.conversion(rbac.getUsers(p2));
        assertEquals(1, tasks.getTaskUserInfos().size());
        TaskUserInfo task = (TaskUserInfo) tasks.getTaskUserInfos().get(0);
        assertEquals(u2.getBizUserId() + "/" + u2.getUserName(), task.getUserId() + "/" + task.getUserName());
        assertEquals(0, rbac.conversion(rbac.getUsers("no_such_permission")).getTaskUserInfos().size());
        // A null list converts to null, while an empty list converts to an empty task list.
        assertNull(rbac.conversion(null));
    }

    @Test
    public void combinationAppendsTheSecondListToTheFirst() {
        UserBasicInfoList first = rbac.getUsers(p2);
        UserBasicInfoList both = rbac.combination(first, rbac.getUsers(p1, d1));
        // The second list is appended in place, so the first list object is returned and ordered
        // u2 then u1.
        assertSame(first, both);
        assertEquals(ids(u2.getUserId(), u1.getUserId()), ids(both));
    }

    @Test
    public void getUserByUserIdBizUserIdAndEmployeeId() {
        assertEquals(u1.getBizUserId(), rbac.getUserByUserId(u1.getUserId()).getBizUserId());
        assertEquals(u2.getUserId(), rbac.getUserByBizUserId(u2.getBizUserId()).getUserId());
        assertEquals(u1.getUserId(), rbac.getUserByEmployeeId(u1.getEmployeeId()).getUserId());
        // A lookup that misses returns an object whose user id is "", not null.
        assertEquals("", rbac.getUserByUserId("no_such_user").getUserId());
        assertEquals("", rbac.getUserByBizUserId("no_such_user").getUserId());
        assertEquals("", rbac.getUserByEmployeeId("no_such_user").getUserId());
    }
}
