/*
 * Integration tests for the workflow engine, run against a live database through the Oa helpers. A
 * flow with two nodes and three users is set up once, and every test starts its own instance so
 * the tests do not depend on each other. The tests cover starting a flow, approving, forking,
 * ending, locking, unlocking and forced ends. Most checks read a column back with task(id,
 * column), Oa.val or count, so they assert what ended up in the tables rather than just the return
 * codes. WorkFlow reports outcomes as short string codes, which the tests pin down case by case.
 */
package com.nordevik.workflow;

import static com.nordevik.workflow.Oa.begin;
import static com.nordevik.workflow.Oa.count;
import static com.nordevik.workflow.Oa.task;
import static com.nordevik.workflow.Oa.users;
import static com.nordevik.workflow.Oa.wft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.workflow.DAO.FlowInfo;
import com.nordevik.workflow.DAO.FlowInfoDAO;
import com.nordevik.workflow.DAO.TaskInfo;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoDAO;

public class WorkFlowTest {
    /**
     * The run's millisecond time makes every id written in this run new, so rows left by earlier
     * runs in the same database cannot match these ids.
     */
    static final String S = "x" + System.currentTimeMillis(); // no digit third: T_UserInfo holds business ids too
    /**
     * Node ids extend the flow id, so for S = "x1" they are WFx1N1 and WFx1N2; the tests expect
     * the definitions' English names to be these ids plus "-eng".
     */
    static final String WF = "WF" + S, N1 = WF + "N1", N2 = WF + "N2";
    static final String STARTER = "st" + S, A1 = "a1" + S, A2 = "a2" + S;
    static Connection conn;

    /**
     * The connection must be opened before defineFlow and user run, and the tests that pass conn
     * share it.
     */
    @BeforeClass
    public static void defineFlowAndUsers() throws Exception {
        Oa.open();
        conn = Oa.conn();
        Oa.defineFlow(WF, N1, N2);
        Oa.user(STARTER, "Starter");
        Oa.user(A1, "Approver One");
        Oa.user(A2, "Approver Two");
    }

    @AfterClass
    public static void close() throws Exception {
        // The shared connection is closed only after every test has run, so no test may close it
        // itself.
        conn.close();
    }

    @Test
    public void fillNextTaskInfoFromFlowDefinitions() throws Exception {
        TaskInfo byId = new TaskInfo();
        byId.setWf_id(WF);
        byId.setWfn_id(N2);
        // The lookup by ids copies the flow and node definition into the same TaskInfo; passNum
        // "-1" is what the defined node holds.
        new WorkFlow().fillNextTaskInfoById(byId);
        assertEquals(WF + "-eng", byId.getWf_engName());
        assertEquals("审批流程", byId.getWf_chnName());
        assertEquals("节点2", byId.getWfn_chnName());
        assertEquals("2", byId.getNodeType());
        assertEquals("-1", byId.getPassNum());

        TaskInfo byName = new TaskInfo();
        byName.setWf_engName(WF + "-eng");
        byName.setWfn_engName(N2 + "-eng");
        // The reverse lookup works from English names and fills in the ids and the big sort.
        new WorkFlow().fillNextTaskInfoByEngName(conn, byName);
        assertEquals(WF, byName.getWf_id());
        assertEquals(N2, byName.getWfn_id());
        assertEquals("B", byName.getBigSort());

        FlowInfoDAO flows = new FlowInfoDAO();
        FlowInfo flow = flows.getFlowInfo(WF);
        // Setting remark to null and renewing the row must store SQL NULL, not an empty string.
        flow.setRemark(null);
        flows.renewFlowInfo(flow);
        assertNull(Oa.val("select remark from t_FlowInfo where wf_id=?", WF));
    }

    @Test
    public void beginTaskWritesTheFirstNodeAndItsApprovers() throws Exception {
        String id = new WorkFlow().beginTask(STARTER, task(WF, N1, "begin"), users(A1, A2));
        // The first node of an instance is the instance id plus "_001", and the instance id is the
        // flow id followed by two digit groups.
        assertTrue(id, id.matches(WF + "_\\d{8}_\\d{6}_001"));
        assertEquals("1", task(id, "state"));
        assertEquals("Starter", task(id, "startUserName"));
        // passNum starts at the number of approvers given, two here and one for the single
        // approver below.
        assertEquals("2", task(id, "passNum"));
        assertEquals("/oa/task.jsp?wftn_id=" + id, task(id, "path"));
        assertEquals("Approver Two", Oa.val("select userName from t_TaskUserInfo where wftn_id=? and userId=?", id, A2));
        // The renew changes only the row keyed by node and user, and the next two asserts check
        // that A1's row keeps its name.
        TaskUserInfo renamed = new TaskUserInfo();
        renamed.setWft_id(wft(id));
        renamed.setWftn_id(id);
        renamed.setUserId(A2);
        renamed.setUserName("Two");
        new TaskUserInfoDAO().renewTaskUserInfo(renamed);
        assertEquals("Two", Oa.val("select userName from t_TaskUserInfo where wftn_id=? and userId=?", id, A2));
        assertEquals("Approver One", Oa.val("select userName from t_TaskUserInfo where wftn_id=? and userId=?", id, A1));

        // The overload that takes a connection uses the name it is given for the starter instead
        // of the stored user name.
        String given = new WorkFlow().beginTask(conn, STARTER, "Given Name", task(WF, N1, "given"), users(A1));
        assertEquals("Given Name", task(given, "startUserName"));
        assertEquals("1", task(given, "passNum"));
    }

    @Test
    public void nextTaskNodeWaitsForEveryApproverThenMovesOn() throws Exception {
        String id = begin(STARTER, WF, N1, "next", A1, A2);
        WorkFlow w = new WorkFlow();
        // "2" means the node still waits: A1 approves, passNum drops from 2 to 1, and A1's
        // approver row is removed.
        assertEquals("2", w.nextTaskNode(A1, id, task(WF, N2, "next"), users(STARTER)));
        assertEquals("1", task(id, "passNum"));
        assertEquals(0, count("t_TaskUserInfo", "wftn_id=? and userId=?", id, A1));

        TaskInfo second = task(WF, N2, "next");
        second.setNumber2("n2");
        // The last approver gets "1": the node closes with state 2, and a new node "_002" opens on
        // N2 that links back through preWftn_id and keeps number2.
        assertEquals("1", w.nextTaskNode(conn, A2, "Two", id, second, users(STARTER)));
        // The new node id is read from w after the call, so it must come from the same WorkFlow
        // instance that advanced the node.
        String next = w.getWftn_idWhenNextTaskNode();
        assertEquals(wft(id) + "_002", next);
        assertEquals("2", task(id, "state"));
        assertEquals("1", task(next, "state"));
        assertEquals(N2, task(next, "wfn_id"));
        assertEquals(id, task(next, "preWftn_id"));
        assertEquals("Two", task(next, "workUserName"));
        assertEquals("n2", task(next, "number2"));
        assertEquals("Starter", Oa.val("select userName from t_TaskUserInfo where wftn_id=?", next));
        // A1 has already approved this node, so a further call returns "3" and creates nothing.
        assertEquals("3", w.nextTaskNode(A1, id, task(WF, N2, "next"), users(STARTER)));

        WorkFlowHelper h = new WorkFlowHelper();
        // The helper can find the same node by node id, by the English name of the node, or as the
        // instance's latest node.
        assertEquals(next, h.getWftn_id(conn, wft(id), N2));
        assertEquals(id, h.getWftn_idByWfn_engName(conn, wft(id), N1 + "-eng"));
        assertEquals(next, h.getWftn_idByWft_id(conn, wft(id)));
    }

    @Test
    public void forkStartsAChildInstance() throws Exception {
        String father = begin(STARTER, WF, N1, "father", A1);
        String child = new WorkFlow().fork(A1, father, task(WF, N1, "child"), users(A2));
        // A fork starts a new instance marked as a child of the father node, and the forking user
        // becomes its starter.
        assertTrue(!wft(child).equals(wft(father)));
        assertEquals("1", task(child, "childTask"));
        assertEquals(father, task(child, "fatherWftn_id"));
        assertEquals("Approver One", task(child, "startUserName"));
        assertEquals(1, count("t_TaskUserInfo", "wftn_id=? and userId=?", child, A2));

        String named = new WorkFlow().fork(conn, A1, "One", father, task(WF, N1, "child"), users(A2));
        assertEquals("One", task(named, "startUserName"));
    }

    @Test
    public void endTaskClosesTheNodeAndArchivesTheInstance() throws Exception {
        String id = begin(STARTER, WF, N1, "end", A1, A2);
        WorkFlow w = new WorkFlow();
        // STARTER is not an approver of this node, so the end is refused with "3".
        assertEquals("3", w.endTask(STARTER, id));
        // "0" means other approvers remain; A1's row moves from the live table to the history
        // table.
        assertEquals("0", w.endTask(A1, id));
        assertEquals(1, count("t_TaskUserHistoryInfo", "wftn_id=? and userId=?", id, A1));
        assertEquals(0, count("t_TaskUserInfo", "wftn_id=? and userId=?", id, A1));

        // With the last approver done, "1" means the whole instance has left the live tables: two
        // approver rows are in history and workUserName records who ended it.
        assertEquals("1", w.endTask(conn, A2, "Two", id));
        assertEquals(0, count("t_TaskInfo", "wft_id=?", wft(id)));
        assertEquals(0, count("t_TaskUserInfo", "wft_id=?", wft(id)));
        assertEquals("Two", Oa.val("select workUserName from t_TaskHistoryInfo where wftn_id=?", id));
        assertEquals(2, count("t_TaskUserHistoryInfo", "wft_id=?", wft(id)));
    }

    @Test
    public void lockAndUnLockThroughKeyLocks() throws Exception {
        String key1 = begin(STARTER, WF, N1, "key1", A1);
        String key2 = begin(STARTER, WF, N1, "key2", A1);
        String locked = begin(STARTER, WF, N1, "locked", A1);
        WorkFlow w = new WorkFlow();
        // The fifth argument becomes the locked node's lock info and the sixth becomes the key
        // node's stateDesc, as the asserts below show.
        w.lock(STARTER, N1, key1, locked, "waits for key1", "holds locked");
        w.lock(conn, STARTER, "Starter", N1, key2, locked, "waits for both", "holds locked");
        assertEquals("3", task(locked, "state"));
        // Each lock adds one to the locked node's lockNum and one to the key node's keyNum, and
        // puts the locked node in state 3.
        assertEquals("2", task(locked, "lockNum"));
        assertEquals("1", task(key1, "keyNum"));
        assertEquals("holds locked", task(key1, "stateDesc"));
        assertEquals(1, count("t_KeyLock", "keyWft_id=? and keyWfn_id=? and lockWft_id=? and lockWftn_id=? and state='1'",
                wft(key1), N1, wft(locked), locked));
        assertEquals(Arrays.asList(locked), w.getLockWftn_id(key1, N1));
        List keys = w.getKeyWft_id(conn, locked, "");
        assertEquals(2, keys.size());
        assertTrue(keys.contains(wft(key2)));
        assertEquals("waits for both", new WorkFlowQuery().getLockInfo(locked));
        // While the node is locked, both advancing and ending are refused with "2".
        assertEquals("2", w.nextTaskNode(A1, locked, task(WF, N2, "locked"), users(A1)));
        assertEquals("2", w.endTask(A1, locked));

        // "1" means locks remain, because key2 still holds, so the state stays 3.
        assertEquals("1", w.unLock(STARTER, key1, locked, "key1 done"));
        assertEquals("3", task(locked, "state"));
        // Releasing the last key returns "0", puts the node back in state 1, sets both counters to
        // zero and marks every KeyLock row inactive.
        assertEquals("0", w.unLock(conn, STARTER, "Starter", key2, locked, "free"));
        assertEquals("1", task(locked, "state"));
        assertEquals("0", task(locked, "lockNum"));
        assertEquals("0", task(key2, "keyNum"));
        assertEquals(0, count("t_KeyLock", "lockWftn_id=? and state='1'", locked));
        // A pair with no active lock left returns "2".
        assertEquals("2", w.unLock(STARTER, key1, locked, "again"));
    }

    @Test
    public void singleLockSuspendsAndSingleUnLockResumesANode() throws Exception {
        String id = begin(STARTER, WF, N1, "single", A1);
        WorkFlow w = new WorkFlow();
        // A single lock needs no key node, but it blocks endTask in the same way, with "2".
        w.singleLock(STARTER, id, "on hold");
        assertEquals("3", task(id, "state"));
        assertEquals("on hold", new WorkFlowQuery().getLockInfo(id));
        assertEquals("2", w.endTask(A1, id));
        w.singleUnLock(conn, STARTER, "Starter", id, "resumed");
        assertEquals("1", task(id, "state"));
        assertEquals("resumed", task(id, "stateDesc"));
    }

    @Test
    public void forceEndTaskArchivesALockedInstanceAndFreesItsLock() throws Exception {
        String key = begin(STARTER, WF, N1, "forceKey", A1);
        String locked = begin(STARTER, WF, N1, "forceLocked", A1);
        WorkFlow w = new WorkFlow();
        w.lock(STARTER, N1, key, locked, "locked", "key");
        // A forced end archives even a locked instance; its history row keeps state 3 and its
        // KeyLock row gets state 0.
        w.forceEndTask(STARTER, locked);
        assertEquals(0, count("t_TaskInfo", "wft_id=?", wft(locked)));
        assertEquals(0, count("t_TaskUserInfo", "wft_id=?", wft(locked)));
        assertEquals("3", Oa.val("select state from t_TaskHistoryInfo where wftn_id=?", locked));
        assertEquals(1, count("t_TaskUserHistoryInfo", "wftn_id=?", locked));
        assertEquals("0", Oa.val("select state from t_KeyLock where lockWftn_id=?", locked));

        w.forceEndTask(conn, STARTER, "Starter", key);
        assertEquals(0, count("t_TaskInfo", "wft_id=?", wft(key)));
        assertEquals(1, count("t_TaskHistoryInfo", "wft_id=?", wft(key)));
    }

    @Test
    public void unknownIdsEndInWorkFlowException() throws Exception {
        WorkFlow w = new WorkFlow();
        try {
            // The id has the expected shape but was never issued, so each call below must fail
            // with a WorkFlowException whose message starts with the method name.
            w.nextTaskNode(A1, WF + "_19000101_000000_001", task(WF, N2, "x"), users(A1));
            fail("nextTaskNode on an unknown task");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage().startsWith("WorkFlow.nextTaskNode:"));
        }
        try {
            w.endTask(conn, A1, WF + "_19000101_000000_001");
            fail("endTask on an unknown task");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage().startsWith("WorkFlow.endTask:"));
        }
        try {
            // The key node id has no "_", so unLock fails with its own message.
            w.unLock(STARTER, "no-underscore" + S, WF + "_19000101_000000_001", "x");
            fail("unLock with a key node id that has no \"_\"");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage().startsWith("WorkFlow.unLock:"));
        }
        TaskInfo t = new TaskInfo();
        t.setWf_engName("no-such-flow" + S);
        try {
            w.fillNextTaskInfoByEngName(t);
            fail("an unknown flow is filled");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage().startsWith("WorkFlow.fillNextTaskInfoByEngName:"));
        }
        t.setRemindDate("2000-01-01");
        try {
            w.beginTask(STARTER, t, users(A1));
            fail("beginTask of an unknown flow");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage().startsWith("WorkFlow.beginTask:"));
        }
    }
}
