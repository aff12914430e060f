/*
 * Tests WorkFlowQuery's paged task lists on jdbc/oa for starters, pending approvers, handlers and
 * locked tasks, with keyword filtering and the matching row and page counts. One two-node flow is
 * defined per class run, and every user id and keyword carries the run suffix S, so counts see
 * only this run's tasks. page and rows both fix the CURRENT scope, an empty fifth argument and
 * title ordering, so their results line up.
 */
package com.nordevik.workflow;

import static com.nordevik.workflow.Oa.begin;
import static com.nordevik.workflow.Oa.task;
import static com.nordevik.workflow.Oa.users;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.workflow.DAO.TaskInfo;

public class WorkFlowQueryTest {
    static final String S = "x" + System.currentTimeMillis(); // no digit third: T_UserInfo holds business ids too
    static final String WF = "QF" + S, N1 = WF + "N1", N2 = WF + "N2";

    @BeforeClass
    public static void defineFlow() throws Exception {
        Oa.open();
        Oa.defineFlow(WF, N1, N2);
    }

    /** the titles of a page, sorted, since the rows within a page come in no set order */
    static List titles(List tasks) {
        List titles = new ArrayList();
        for (int i = 0; i < tasks.size(); i++) {
            titles.add(((TaskInfo) tasks.get(i)).getTitle());
        }
        Collections.sort(titles);
        return titles;
    }

    static List page(String user, int userType, String keyWord, int pageNo, int order) throws Exception {
        WorkFlowQuery q = new WorkFlowQuery();
        q.setPageSize(2);
        // Sorted by title, then sliced by pageNo; order picks ascending or descending.
        return q.getTaskInfo(user, userType, WorkFlowConstants.CURRENT, keyWord, "", pageNo, WorkFlowConstants.TITLE, order);
    }

    static int rows(String user, int userType, String keyWord) throws Exception {
        WorkFlowQuery q = new WorkFlowQuery();
        q.statRowAndPageNum(user, userType, WorkFlowConstants.CURRENT, keyWord, "");
        return q.getRowCount();
    }

    @Test
    public void startedListComesInPagesWithNoRowLostOrRepeated() throws Exception {
        String starter = "ps" + S, approver = "pa" + S;
        Oa.user(approver, "Paging Approver");
        for (int i = 1; i <= 5; i++) {
            begin(starter, WF, N1, "t" + i, approver);
        }
        WorkFlowQuery q = new WorkFlowQuery();
        q.setPageSize(2);
        q.statRowAndPageNum(starter, WorkFlowConstants.STARTUSER, WorkFlowConstants.CURRENT, "", "");
        // Five tasks at two per page make ceil(5/2) = 3 pages, the last holding one row.
        assertEquals(5, q.getRowCount());
        assertEquals(3, q.getPageCount());

        int asc = WorkFlowConstants.ASC;
        assertEquals(Arrays.asList("t1", "t2"), titles(page(starter, WorkFlowConstants.STARTUSER, "", 1, asc)));
        assertEquals(Arrays.asList("t3", "t4"), titles(page(starter, WorkFlowConstants.STARTUSER, "", 2, asc)));
        assertEquals(Arrays.asList("t5"), titles(page(starter, WorkFlowConstants.STARTUSER, "", 3, asc)));
        // DESC puts t5 and t4 on page one; titles sorts them back to t4, t5.
        assertEquals(Arrays.asList("t4", "t5"), titles(page(starter, WorkFlowConstants.STARTUSER, "", 1, WorkFlowConstants.DESC)));
        // getUser gives the approver's name from t_userInfo, not the id.
        assertEquals("Paging Approver", ((TaskInfo) page(starter, WorkFlowConstants.STARTUSER, "", 1, asc).get(0)).getUser());
    }

    @Test
    public void pendingListOfAnApproverWithKeywordAndApproverNames() throws Exception {
        String starter = "ks" + S, a1 = "kaa" + S, a2 = "kab" + S;
        Oa.user(a1, "Kay One");
        Oa.user(a2, "Kay Two");
        begin(starter, WF, N1, "contract " + S, a1, a2);
        String other = begin(starter, WF, N1, "invoice " + S, a1);
        assertEquals(2, rows(a1, WorkFlowConstants.WORKUSER, ""));
        // The keyword matches the invoice title only, so a1's two pending tasks narrow to one.
        assertEquals(1, rows(a1, WorkFlowConstants.WORKUSER, "invoice " + S));
        List found = page(a1, WorkFlowConstants.WORKUSER, "invoice " + S, 1, WorkFlowConstants.ASC);
        assertEquals(Arrays.asList("invoice " + S), titles(found));
        assertEquals(other, ((TaskInfo) found.get(0)).getWftn_id());
        WorkFlowQuery all = new WorkFlowQuery();
        // This three-argument count takes no user; S in the titles matches exactly this run's two
        // tasks.
        all.statRowAndPageNum(WorkFlowConstants.CURRENT, S, "1");
        assertEquals(2, all.getRowCount());

        // contract without S still finds one row, since the starter id is unique to the run.
        TaskInfo both = (TaskInfo) page(starter, WorkFlowConstants.STARTUSER, "contract", 1, WorkFlowConstants.ASC).get(0);
        // Approver names are joined by CRLF; getUsers renders one table cell per name.
        assertEquals("Kay One\r\nKay Two", both.getUsers());
        assertEquals("<tr><td>&nbsp;Kay One</td><td>&nbsp;Kay Two</td></tr>", new WorkFlowQuery().getUsers(both.getWftn_id()));
    }

    @Test
    public void handledAndLockedListsOfAnApprover() throws Exception {
        String starter = "hs" + S, approver = "ha" + S, next = "hn" + S;
        String moved = begin(starter, WF, N1, "moved", approver);
        String held = begin(starter, WF, N1, "held", approver);
        begin(starter, WF, N1, "waiting", approver);
        WorkFlow w = new WorkFlow();
        // Passing moved on to N2 with next as approver returns "1"; the new node carries the title
        // "moved on".
        assertEquals("1", w.nextTaskNode(approver, moved, task(WF, N2, "moved on"), users(next)));
        w.singleLock(starter, held, "on hold");

        // The handled list shows the node the approver passed on, under its new title; held shows
        // only as suspended, and only waiting stays pending.
        assertEquals(Arrays.asList("moved on"), titles(page(approver, WorkFlowConstants.HANDLEUSER, "", 1, WorkFlowConstants.ASC)));
        assertEquals(1, rows(approver, WorkFlowConstants.HANDLEUSER, ""));
        assertEquals(Arrays.asList("held"), titles(page(approver, WorkFlowConstants.SUSPEND, "", 1, WorkFlowConstants.ASC)));
        assertEquals(1, rows(approver, WorkFlowConstants.SUSPEND, ""));
        assertEquals(Arrays.asList("waiting"), titles(page(approver, WorkFlowConstants.WORKUSER, "", 1, WorkFlowConstants.ASC)));
        assertEquals(Arrays.asList("moved on"), titles(page(next, WorkFlowConstants.WORKUSER, "", 1, WorkFlowConstants.ASC)));
    }
}
