/*
 * Reads and writes department authorizations for roles and for data objects. The two read methods
 * share one shape: they pick a query by flag, open a pooled connection through DbConnection, bind
 * the single id, and copy each row's deptId and deptName into a new DeptAccreditList. The write
 * method applies every item of a DeptAccreditList inside one transaction. For deletes it also runs
 * a statement from DeptHelper on the same connection, so both changes commit or roll back
 * together. A read failure yields null, while a write failure rolls back and raises RbacException.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DeptAccredit;
import com.nordevik.rbac.DAO.DeptAccreditList;
import com.nordevik.rbac.administer.helper.DeptHelper;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no state, and each call opens and releases its own pooled connection, so one instance can
 * serve any number of calls.
 */
public class DeptAdmin {

    public DeptAdmin() {
    }

    //得到部门角色授权信息，
    //flag=1：已经授权的数据
    //flag=2：未授权的数据
    public DeptAccreditList getDeptAccreditInfo(String roleId, String flag) {
        // Returns an empty list when nothing matches, and null when the query fails. Any flag
        // other than "1" or "2" leaves the SQL text empty and binds no
        // parameter.
        Connection conn = null;
        DbConnection db = null;
        DeptAccreditList deptAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "";
            if (flag.equals("1")) {
                sql = new StringBuffer()
                        .append("select A.deptId,B.deptName ")
                        .append("from t_DeptAccredit A,v_DeptInfo B ")
                        .append("where A.roleId=? ")
                        .append("and A.deptId=B.deptId ") //只保留目前存在的部门
                        .toString();
            }
            // Flag "2" returns the complement of flag "1": every department in v_DeptInfo with no
            // t_DeptAccredit row for this role. With departments D1, D2 and D3 and role R granted
            // only D1, flag "1" gives D1 and flag "2" gives D2 and D3.
            if (flag.equals("2")) {
                sql = new StringBuffer()
                        .append("select A.deptId,A.deptName ")
                        .append("from v_DeptInfo A ")
                        .append("where A.deptId not in ")
                        .append("(select deptId ")
                        .append("from t_DeptAccredit ")
                        .append("where roleId=?)")
                        .toString();
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            if (flag.equals("1") || flag.equals("2")) {
                pstmt.setString(1, roleId);
            }
            rs = pstmt.executeQuery();
            deptAccreditList = new DeptAccreditList();
            while (rs.next()) {
                DeptAccredit deptAccredit = new DeptAccredit();
                deptAccredit.setDeptId(rs.getString("deptId"));
                deptAccredit.setDeptName(rs.getString("deptName"));
                deptAccreditList.setDeptAccredits(deptAccredit);
            }
            rs.close();
            pstmt.close();
            return deptAccreditList;
        } catch (Exception e) {
            System.out.println("DeptAdmin.getDeptAccreditInfo error:" + e.getMessage());
            deptAccreditList = null;
        } finally {
            // The finally block runs on the early return as well as after an exception, so the
            // statement is released and the connection goes back through db.close on both paths.
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        // Reached only after an exception, so the result is null.
        return deptAccreditList;
    }

    //得到数据对象授权信息，
    //flag=1：已经授权的数据
    //flag=2：未授权的数据
    public DeptAccreditList getDeptInfos(String dataObjectId, String flag) {
        // Works like getDeptAccreditInfo but against t_DataObjectOfDept keyed by dataObjectId.
        // Flag "1" lists departments linked to the data object, flag "2" lists every other
        // department in v_DeptInfo, and it has the same empty-list and null results.
        Connection conn = null;
        DbConnection db = null;
        DeptAccreditList deptAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "";
            if (flag.equals("1")) {
                sql = new StringBuffer()
                        .append("select A.deptId,B.deptName ")
                        .append("from t_DataObjectOfDept A,v_DeptInfo B ")
                        .append("where A.dataObjectId=? ")
                        .append("and A.deptId=B.deptId ") //只保留目前存在的部门
                        .toString();
            }
            if (flag.equals("2")) {
                sql = new StringBuffer()
                        .append("select A.deptId,A.deptName ")
                        .append("from v_DeptInfo A ")
                        .append("where A.deptId not in ")
                        .append("(select deptId ")
                        .append("from t_DataObjectOfDept ")
                        .append("where dataObjectId=?)")
                        .toString();
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            if (flag.equals("1") || flag.equals("2")) {
                pstmt.setString(1, dataObjectId);
            }
            rs = pstmt.executeQuery();
            deptAccreditList = new DeptAccreditList();
            while (rs.next()) {
                DeptAccredit deptAccredit = new DeptAccredit();
                deptAccredit.setDeptId(rs.getString("deptId"));
                deptAccredit.setDeptName(rs.getString("deptName"));
                deptAccreditList.setDeptAccredits(deptAccredit);
            }
            rs.close();
            pstmt.close();
            return deptAccreditList;
        } catch (Exception e) {
            System.out.println("DeptAdmin.getDeptInfos error:" + e.getMessage());
            deptAccreditList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptAccreditList;
    }

    //更新角色授权信息
    //flag=1：插入
    //flag=2：删除
    public void updateDeptAccreditInfo(DeptAccreditList deptAccreditList, String flag) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        PreparedStatement deleteRoleInheritor_pstmtSql = null;
        try {
            String sql = "";
            // For inserts, serialNo comes from the database sequence and each item supplies
            // deptId, roleId and systemId. Deletes match on deptId and roleId only.
            if (flag.equals("1")) {
                sql = "insert into t_DeptAccredit (serialNo,deptId,roleId,systemId) values (seq_t_DeptAccredit.nextval,?,?,?)";
            }
            if (flag.equals("2")) {
                sql = "delete from t_DeptAccredit where deptId=? and roleId=? ";
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            // With autocommit off, all rows and all DeptHelper deletes form one transaction, which
            // is committed only after the loop finishes.
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(sql);
            DeptHelper deptHelper = new DeptHelper();
            // The DeptHelper statement is prepared on the same connection even for inserts, where
            // it is never executed. It takes deptId and roleId as parameters 1 and 2.
            deleteRoleInheritor_pstmtSql = deptHelper.deleteRoleInheritor_pstmtSql(conn);
            //修改t_DeptAccredit数据表
            DeptAccredit deptAccredit;
            ArrayList arrayList = deptAccreditList.getDeptAccredits();
            for (int i = 0; i < arrayList.size(); i++) {
                deptAccredit = (DeptAccredit) arrayList.get(i);
                if (flag.equals("1")) {
                    pstmt.setString(1, deptAccredit.getDeptId());
                    pstmt.setString(2, deptAccredit.getRoleId());
                    pstmt.setString(3, deptAccredit.getSystemId());
                }
                if (flag.equals("2")) {
                    // For each item the DeptHelper statement runs before that item's
                    // t_DeptAccredit row is deleted. With items (D1,R1) and (D2,R1), the order is
                    // helper D1/R1, delete D1/R1, helper D2/R1, delete D2/R1, then one commit.
                    deleteRoleInheritor_pstmtSql.setString(1, deptAccredit.getDeptId());
                    deleteRoleInheritor_pstmtSql.setString(2, deptAccredit.getRoleId());
                    deleteRoleInheritor_pstmtSql.executeUpdate();
                    //删除t_DeptAccredit数据表中的记录
                    pstmt.setString(1, deptAccredit.getDeptId());
                    pstmt.setString(2, deptAccredit.getRoleId());
                }
                pstmt.executeUpdate();
            }
            pstmt.close();
            deleteRoleInheritor_pstmtSql.close();

            conn.commit();
            // Autocommit is switched back on before the connection returns to the pool, so later
            // users of the pool get the default mode.
            conn.setAutoCommit(true);
        } catch (Exception e) {
            // Errors from rollback are swallowed so that the RbacException below is still thrown
            // to the caller.
            try {
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (Exception ee) {
            }
            System.out.println("DeptAdmin.getDeptAccreditInfo error:" + e.getMessage());
            throw new RbacException("DeptAdmin.updateDeptAccreditInfo:更新部门角色授权失败。");
        } finally {
            DbConnection.close(null, pstmt);
            DbConnection.close(null, deleteRoleInheritor_pstmtSql);
            db.close(conn);
        }
    }
}
