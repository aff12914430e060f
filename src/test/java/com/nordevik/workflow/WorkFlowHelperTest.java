/*
 * Tests how WorkFlowHelper picks approvers on jdbc/oa, from node limit rows filtered by one column
 * and from quota groups ordered by how far each member lags behind its share. One connection
 * opened after Oa.open is shared by the tests and closed after them. The run's timestamp S is
 * appended to ids so rows left by earlier runs cannot match, and ids() strips it again for
 * comparison.
 */
package com.nordevik.workflow;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.workflow.DAO.TaskScale;
import com.nordevik.workflow.DAO.TaskScaleDAO;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoList;

public class WorkFlowHelperTest {
    static final String S = String.valueOf(System.currentTimeMillis());
    static Connection conn;

    @BeforeClass
    public static void open() throws Exception {
        Oa.open();
        conn = Oa.conn();
    }

    @AfterClass
    public static void close() throws Exception {
        conn.close();
    }

    static List ids(TaskUserInfoList list) {
        List ids = new ArrayList();
        for (int i = 0; i < list.getTaskUserInfos().size(); i++) {
            ids.add(((TaskUserInfo) list.getTaskUserInfos().get(i)).getUserId().replace(S, ""));
        }
        return ids;
    }

    @Test
    public void approversFromNodeLimits() throws Exception {
        String wfn = "LN" + S;
        String insert = "insert into t_FlowNodeLimit (wfn_id,workUserId,workUserName,corpid,buyercountrycode,refno1,exportId)"
                + " values (?,?,?,?,?,?,?)";
        Oa.update(insert, wfn, "u1" + S, "User One", "C1", "CN", "R1", "E1");
        Oa.update(insert, wfn, "u2" + S, "User Two", "C2", "DE", "R2", "E2");
        WorkFlowHelper h = new WorkFlowHelper();
        // Without a filter both limit rows of the node come back; each filtered call keeps just
        // the row whose column equals the value.
        assertEquals(2, h.getTaskUserInfoList(wfn).getTaskUserInfos().size());
        TaskUserInfoList byCorp = h.getTaskUserInfoList(wfn, WorkFlowHelper.CORPID, "C2");
        assertEquals("User Two", ((TaskUserInfo) byCorp.getTaskUserInfos().get(0)).getUserName());
        assertEquals("[u2]", ids(byCorp).toString());
        assertEquals("[u1]", ids(h.getTaskUserInfoList(conn, wfn, WorkFlowHelper.BUYERCOUNTRYCODE, "CN")).toString());
        assertEquals("[u2]", ids(h.getTaskUserInfoList(conn, wfn, WorkFlowHelper.REFNO1, "R2")).toString());
        assertEquals("[u1]", ids(h.getTaskUserInfoList(conn, wfn, WorkFlowHelper.EXPORTID, "E1")).toString());
    }

    static void scale(String group, String user, String scale, String counter) throws Exception {
        TaskScale t = new TaskScale();
        // serialNo is group plus user, which is the key getTaskScale(g + "u3") reads below.
        t.setSerialNo(group + user);
        t.setGroupId(group);
        t.setUserId(user + S);
        t.setUserName(user);
        t.setScale(scale);
        t.setCounter(counter);
        t.setCounter1("0");
        t.setOrderNum(user);
        new TaskScaleDAO().createTaskScale(t);
    }

    @Test
    public void approversByQuotaMostUnderTheirShareFirst() throws Exception {
        String g = "G" + S;
        scale(g, "u1", "50", "5");
        scale(g, "u2", "30", "1");
        scale(g, "u3", "20", "4");
        WorkFlowHelper h = new WorkFlowHelper();
        TaskUserInfoList two = h.getTaskUserInfoListByScale(conn, g, 2, "W_20070612_000001_001");
        // Of 10 counted tasks, u1 should have 5 and has 5, u2 should have 3 and has 1, and u3
        // should have 2 and has 4. Most under share first gives u2, u1, u3, and a count of 2 keeps
        // the first two.
        assertEquals("[u2, u1]", ids(two).toString());
        // The wft id is the wftn id passed in without its last _001 part.
        assertEquals("W_20070612_000001", ((TaskUserInfo) two.getTaskUserInfos().get(0)).getWft_id());
        assertEquals("[u2, u1, u3]", ids(h.getTaskUserInfoListByScale(conn, g, 5, "")).toString());

        for (int i = 0; i < 3; i++) {
            h.counterPlus(conn, g, "u2" + S);
        }
        // After three counterPlus calls u2 has 4 of 13: u1 is 1.5 under its 6.5, u2 and u3 are
        // over theirs, and the call without a count returns u1 alone.
        assertEquals("[u1]", ids(h.getTaskUserInfoListByScale(conn, g, "")).toString());
        h.initZero(conn, g);
        assertEquals("1", new TaskScaleDAO().getTaskScale(g + "u3").getCounter());
        assertEquals("[u1, u2, u3]", ids(h.getTaskUserInfoListByScale(conn, g, 3, "")).toString());
    }
}
