package com.nordevik.workflow;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.nordevik.db.DbConnection;
import com.nordevik.testutil.Jndi;
import com.nordevik.workflow.DAO.FlowInfo;
import com.nordevik.workflow.DAO.FlowInfoDAO;
import com.nordevik.workflow.DAO.FlowNodeInfo;
import com.nordevik.workflow.DAO.FlowNodeInfoDAO;
import com.nordevik.workflow.DAO.TaskInfo;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoList;

/**
 * The workflow tests' ground on jdbc/oa: users in t_userInfo, flow definitions through their DAOs,
 * task starts, and reads of what the engine wrote.
 */
class Oa {
    /** held open so that H2 keeps the database open between the engine's own connections */
    static Connection keep;

    /** binds the JNDI names and holds one connection open */
    static void open() throws Exception {
        Jndi.bind();
        if (keep == null) {
            keep = new DbConnection(WorkFlowConstants.DS_NAME).connectByPool();
        }
    }

    /** a pooled jdbc/oa connection */
    static Connection conn() throws Exception {
        open();
        return new DbConnection(WorkFlowConstants.DS_NAME).connectByPool();
    }

    /** first column of the first row, or null when there is none */
    static String val(String sql, String... args) throws Exception {
        Connection c = conn();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    static int count(String table, String where, String... args) throws Exception {
        return Integer.parseInt(val("select count(*) from " + table + " where " + where, args));
    }

    static void update(String sql, String... args) throws Exception {
        Connection c = conn();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            ps.executeUpdate();
        } finally {
            c.close();
        }
    }

    /** a user whose name the engine looks up in t_userInfo */
    static void user(String userId, String userName) throws Exception {
        update("insert into t_userInfo (userId,userName) values (?,?)", userId, userName);
    }

    /** flow wf (engName wf+"-eng") with a first node n1 and a last node n2, passNum "-1" */
    static void defineFlow(String wf, String n1, String n2) throws Exception {
        FlowInfo f = new FlowInfo();
        f.setWf_id(wf);
        f.setWf_engName(wf + "-eng");
        f.setWf_chnName("审批流程");
        f.setBigSort("B");
        f.setSmallSort("S");
        new FlowInfoDAO().createFlowInfo(f);
        String[] nodes = {n1, n2};
        for (int i = 0; i < nodes.length; i++) {
            FlowNodeInfo n = new FlowNodeInfo();
            n.setWfn_id(nodes[i]);
            n.setWf_id(wf);
            n.setWfn_engName(nodes[i] + "-eng");
            n.setWfn_chnName("节点" + (i + 1));
            n.setLayOut(FlowNodeInfo.LAYOUT_1);
            n.setNodeType(i == 0 ? FlowNodeInfo.NODETYPE_0 : FlowNodeInfo.NODETYPE_2);
            n.setPassNum("-1");
            new FlowNodeInfoDAO().createFlowNodeInfo(n);
        }
    }

    /** approvers whose names the engine looks up */
    static TaskUserInfoList users(String... userIds) {
        TaskUserInfoList list = new TaskUserInfoList();
        for (int i = 0; i < userIds.length; i++) {
            TaskUserInfo u = new TaskUserInfo();
            u.setUserId(userIds[i]);
            list.setTaskUserInfos(u);
        }
        return list;
    }

    /** the next node of flow wf filled from its definition, due already, every approver to act */
    static TaskInfo task(String wf, String wfn, String title) throws Exception {
        TaskInfo t = new TaskInfo();
        t.setWf_id(wf);
        t.setWfn_id(wfn);
        new WorkFlow().fillNextTaskInfoById(t);
        t.setRemindDate("2000-01-01");
        t.setPath("/oa/task.jsp");
        t.setTitle(title);
        return t;
    }

    /** starts flow wf at node wfn and returns its first node id */
    static String begin(String starter, String wf, String wfn, String title, String... approvers)
            throws Exception {
        return new WorkFlow().beginTask(starter, task(wf, wfn, title), users(approvers));
    }

    static String task(String wftn_id, String column) throws Exception {
        return val("select " + column + " from t_TaskInfo where wftn_id=?", wftn_id);
    }

    static String wft(String wftn_id) {
        return wftn_id.substring(0, wftn_id.lastIndexOf("_"));
    }
}
