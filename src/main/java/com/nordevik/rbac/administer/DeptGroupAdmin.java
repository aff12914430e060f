/*
 * Manages department user groups across four tables: the group row in t_DeptUserGroup, its links
 * to department roles in t_DeptUserGroupAccredit, its members in t_DeptUserGroupMember, and the
 * deptGroupId column of t_DeptUserAccredit. Read methods pick a query by flag and return a
 * DeptUserAccreditList, which is empty when nothing matches and null on error. Each write method
 * runs all its steps on one pooled connection with autocommit off and commits at the end. On error
 * it rolls back, prints the message and returns normally. updateGroupRole and deleteDeptGroup
 * clear the group id from t_DeptUserAccredit, and updateGroupRole then sets it again from the
 * group's new role links.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.rbac.DAO.DeptUserGroup;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no state, and every method opens and releases its own pooled connection.
 */
public class DeptGroupAdmin {

    public DeptGroupAdmin() {
    }

    //建立部门角色组
    public void createDeptGroup(DeptUserGroup deptUserGroup, DeptUserAccreditList deptUserAccreditList) {
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            // Autocommit is turned off before NumberFactory gets the connection, so id generation
            // and both inserts share one transaction.
            conn.setAutoCommit(false);
            //建立部门角色组
            NumberFactory numberFactory = new NumberFactory(NumberFactory.DEPT_GROUP_ID);
            // NumberFactory derives the new group id from the department id. The id is written
            // back into the caller's deptUserGroup, so the caller can read it after the call.
            String deptGroupId = numberFactory.getNumber(conn, deptUserGroup.getDeptId());
            deptUserGroup.setGroupId(deptGroupId);
            String sql = new StringBuffer()
                    .append("insert into t_DeptUserGroup ")
                    .append("(groupId,groupName,deptId,describe,remark) ")
                    .append("values ")
                    .append("(?,?,?,?,?)")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptUserGroup.getGroupId());
            pstmt.setString(2, deptUserGroup.getGroupName());
            pstmt.setString(3, deptUserGroup.getDeptId());
            pstmt.setString(4, deptUserGroup.getDescribe());
            pstmt.setString(5, deptUserGroup.getRemark());
            pstmt.executeUpdate();
            // The group row is inserted before its role links, and both are committed together or
            // not at all.
            pstmt.close();
            //把角色组与角色进行拨对
            sql = new StringBuffer()
                    .append("insert into t_DeptUserGroupAccredit ")
                    .append("(serialNo,deptId,deptGroupId,deptRoleId) ")
                    .append("values ")
                    .append("(seq_t_DeptUserGroupAccredit.nextval,")
                    .append("?,")
                    .append("?,")
                    .append("?)")
                    .toString();
            pstmt = conn.prepareStatement(sql);
            // Parameters 1 and 2 are bound once, because a PreparedStatement keeps bound values
            // across executions; only parameter 3 changes per role. Roles R1 and R2 produce the
            // rows (dept, group, R1) and (dept, group, R2).
            pstmt.setString(1, deptUserGroup.getDeptId());
            pstmt.setString(2, deptUserGroup.getGroupId());
            DeptUserAccredit deptUserAccredit;
            ArrayList arrayList = deptUserAccreditList.getDeptUserAccredits();
            // A null inner list skips the loop, so the group is created with no roles.
            for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
                deptUserAccredit = (DeptUserAccredit) arrayList.get(i);
                pstmt.setString(3, deptUserAccredit.getDeptRoleId());
                pstmt.executeUpdate();
            }
            pstmt.close();

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (Exception ee) {
            }
            System.out.println("DeptGroupAdmin.createDeptGroup error:" + e.getMessage());
        } finally {
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }

    //得到部门角色组信息
    public DeptUserAccreditList getDeptGroup(String deptId) {
        Connection conn = null;
        DbConnection db = null;
        DeptUserAccreditList deptUserAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = new StringBuffer()
                    .append("select * ")
                    .append("from t_DeptUserGroup ")
                    .append("where deptId=?")
                    .toString();
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            rs = pstmt.executeQuery();
            deptUserAccreditList = new DeptUserAccreditList();
            while (rs.next()) {
                DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
                // Only groupId and groupName are copied, into the deptGroup fields of
                // DeptUserAccredit. The other columns fetched by select * are ignored.
                deptUserAccredit.setDeptGroupId(rs.getString("groupId"));
                deptUserAccredit.setDeptGroupName(rs.getString("groupName"));
                deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            rs.close();
            pstmt.close();
            return deptUserAccreditList;
        } catch (Exception e) {
            System.out.println("DeptGroupAdmin.getDeptGroup error:" + e.getMessage());
            deptUserAccreditList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptUserAccreditList;
    }

    //得到部门角色组中角色信息，
    //flag=1：角色组中已经存在角色
    //flag=2：角色组中还未加入的角色
    //flag=3：角色组中已经存在角色及其继承的系统角色
    public DeptUserAccreditList getDeptRole(String deptId, String deptGroupId, String flag) {
        Connection conn = null;
        DbConnection db = null;
        DeptUserAccreditList deptUserAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            String sql = "";
            if (flag.equals("1")) {
                sql = new StringBuffer()
                        .append("select A.deptRoleId,B.roleName deptRoleName ")
                        .append("from t_DeptUserGroupAccredit A,t_DeptRoleInfo B ")
                        .append("where A.deptId=? ")
                        .append("and A.deptGroupId=? ")
                        .append("and A.deptRoleId=B.roleId")
                        .toString();
            }

            // Flag "2" lists roles of the department in t_DeptRoleInfo that are not yet linked to
            // this group. deptId appears in both the outer query and the subquery, so it is bound
            // twice.
            if (flag.equals("2")) {
                sql = new StringBuffer()
                        .append("select roleId deptRoleId,roleName deptRoleName ")
                        .append("from t_DeptRoleInfo ")
                        .append("where deptId=? ")
                        .append("and roleId not in ")
                        .append("(")
                        .append("select deptRoleId ")
                        .append("from t_DeptUserGroupAccredit ")
                        .append("where deptId=? ")
                        .append("and deptGroupId=? ")
                        .append(")")
                        .toString();
            }

            // Flag "3" returns one row per pair of group role and inherited system role. A
            // department role with two system roles appears twice, and one with no t_RoleInheritor
            // row is dropped by the inner join. The order by keeps each role's rows together.
            if (flag.equals("3")) {
                sql = new StringBuffer()
                        .append("select A.deptRoleId,B.roleName deptRoleName,C.sysRoleId,D.roleName sysRoleName ")
                        .append("from t_DeptUserGroupAccredit A,t_DeptRoleInfo B,t_RoleInheritor C,t_SysRoleInfo D ")
                        .append("where A.deptId=? ")
                        .append("and A.deptGroupId=? ")
                        .append("and A.deptRoleId=B.roleId ")
                        .append("and A.deptRoleId=C.deptRoleId ")
                        .append("and C.sysRoleId=D.roleId ")
                        .append("order by A.deptRoleId,C.sysRoleId")
                        .toString();
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            // The bindings must match the placeholder count of the chosen query: two for flags "1"
            // and "3", three for flag "2" (deptId, deptId, deptGroupId).
            if (flag.equals("1") || flag.equals("3")) {
                pstmt.setString(1, deptId);
                pstmt.setString(2, deptGroupId);
            }
            if (flag.equals("2")) {
                pstmt.setString(1, deptId);
                pstmt.setString(2, deptId);
                pstmt.setString(3, deptGroupId);
            }
            rs = pstmt.executeQuery();
            deptUserAccreditList = new DeptUserAccreditList();
            while (rs.next()) {
                DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
                deptUserAccredit.setDeptRoleId(rs.getString("deptRoleId"));
                deptUserAccredit.setDeptRoleName(rs.getString("deptRoleName"));
                // The system role columns exist only in the flag "3" query, so reading them for
                // other flags would fail.
                if (flag.equals("3")) {
                    deptUserAccredit.setSysRoleId(rs.getString("sysRoleId"));
                    deptUserAccredit.setSysRoleName(rs.getString("sysRoleName"));
                }
                deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            rs.close();
            pstmt.close();
            return deptUserAccreditList;
        } catch (Exception e) {
            System.out.println("DeptGroupAdmin.getDeptRole error:" + e.getMessage());
            deptUserAccreditList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptUserAccreditList;
    }

    //得到部门的角色组中用户信息，
    //flag=1：角色组中已经存在用户
    //flag=2：角色组中还未加入的用户
    public DeptUserAccreditList getDeptUser(String deptId, String deptGroupId, String flag) {
        Connection conn = null;
        DbConnection db = null;
        DeptUserAccreditList deptUserAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            String sql = "";
            if (flag.equals("1")) {
                sql = new StringBuffer()
                        .append("select A.userId,B.userName ")
                        .append("from t_DeptUserGroupMember A,t_UserBasicInfo B ")
                        .append("where A.deptId=? ")
                        .append("and A.deptGroupId=? ")
                        .append("and A.userId=B.userId")
                        .toString();
            }

            // The subquery filters by department but not by group. A user who is already a member
            // of any group in this department is therefore left out, not just members of
            // deptGroupId.
            if (flag.equals("2")) {
                sql = new StringBuffer()
                        .append("select userId,userName ")
                        .append("from t_UserBasicInfo ")
                        .append("where deptId=? ")
                        .append("and userId not in ")
                        .append("(")
                        .append("select userId ")
                        .append("from t_DeptUserGroupMember ")
                        .append("where deptId=? ")
                        .append(")")
                        .toString();
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            if (flag.equals("1")) {
                pstmt.setString(1, deptId);
                pstmt.setString(2, deptGroupId);
            }
            // Flag "2" has two placeholders, both deptId, so deptGroupId is not used.
            if (flag.equals("2")) {
                pstmt.setString(1, deptId);
                pstmt.setString(2, deptId);
            }
            rs = pstmt.executeQuery();
            deptUserAccreditList = new DeptUserAccreditList();
            while (rs.next()) {
                DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
                deptUserAccredit.setUserId(rs.getString("userId"));
                deptUserAccredit.setUserName(rs.getString("userName"));
                deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            rs.close();
            pstmt.close();
            return deptUserAccreditList;
        } catch (Exception e) {
            System.out.println("DeptGroupAdmin.getDeptUser error:" + e.getMessage());
            deptUserAccreditList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptUserAccreditList;
    }

    //更新角色组中的角色
    public void updateGroupRole(String deptId, String deptGroupId, DeptUserAccreditList deptUserAccreditList) {
        // Replaces the group's role set in four ordered steps inside one transaction: blank the
        // group id in t_DeptUserAccredit, delete the old links, insert the new ones, then stamp
        // the group id on matching t_DeptUserAccredit rows. If G had R1 and R2 and the new list is
        // R2 and R3, rows for R1 end blank and rows for R2 or R3 carry G.
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            conn.setAutoCommit(false);

            //清除t_DeptUserAccredit表中原保存的部门角色组与部门用户之间许可关系
            String sql = new StringBuffer()
                    .append("update t_DeptUserAccredit ")
                    .append("set deptGroupId='' ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //清除t_DeptUserGroupAccredit表中部门中原保存的部门角色组与部门角色之间许可关系
            sql = new StringBuffer()
                    .append("delete from t_DeptUserGroupAccredit ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //进行新的部门角色组与部门角色之间许可关系存盘
            sql = new StringBuffer()
                    .append("insert into t_DeptUserGroupAccredit ")
                    .append("(serialNo,deptId,deptGroupId,deptRoleId) ")
                    .append("values ")
                    .append("(seq_t_DeptUserGroupAccredit.nextval,")
                    .append("?,")
                    .append("?,")
                    .append("?)")
                    .toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            DeptUserAccredit deptUserAccredit;
            ArrayList arrayList = deptUserAccreditList.getDeptUserAccredits();
            // A null inner list inserts nothing, which leaves the group with no roles and every
            // affected t_DeptUserAccredit row blank.
            for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
                deptUserAccredit = (DeptUserAccredit) arrayList.get(i);
                pstmt.setString(3, deptUserAccredit.getDeptRoleId());
                pstmt.executeUpdate();
            }
            pstmt.close();

            //把t_DeptUserAccredit表中该部门的、角色属于子查询结果的记录的deptGroupId设置成本角色组
            sql = new StringBuffer()
                    .append("update t_DeptUserAccredit ")
                    .append("set deptGroupId=? ")
                    .append("where deptId=? ")
                    .append("and deptRoleId in ")
                    .append("(")
                    .append("select deptRoleId ")
                    .append("from t_DeptUserGroupAccredit ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .append(")")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptGroupId);
            pstmt.setString(2, deptId);
            pstmt.setString(3, deptId);
            pstmt.setString(4, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (Exception ee) {
            }
            System.out.println("DeptGroupAdmin.updateGroupRole error:" + e.getMessage());
        } finally {
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }

    //更新部门角色组中的用户
    public void updateGroupUser(String deptId, String deptGroupId, DeptUserAccreditList deptUserAccreditList) {
        // Replaces membership wholesale: it deletes every member row of the group, then inserts
        // one row per user in the list. A null or empty list leaves the group with no members.
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            conn.setAutoCommit(false);

            //清除t_DeptUserGroupMember表中原保存的部门角色组与部门用户之间关系
            String sql = new StringBuffer()
                    .append("delete from t_DeptUserGroupMember ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            // Errors in these methods are only printed, so a caller cannot tell that an update
            // failed.
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //把部门角色组与它的用户的关系进行存盘
            sql = new StringBuffer()
                    .append("insert into t_DeptUserGroupMember ")
                    .append("(serialNo,deptId,deptGroupId,userId) ")
                    .append("values ")
                    .append("(seq_t_DeptUserGroupAccredit.nextval,")//调用了seq_t_DeptUserGroupAccredit序列号
                    .append("?,")
                    .append("?,")
                    .append("?)")
                    .toString();
            pstmt = conn.prepareStatement(sql);
            // deptId and deptGroupId stay bound for the whole loop, and only userId changes per
            // insert.
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            DeptUserAccredit deptUserAccredit;
            ArrayList arrayList = deptUserAccreditList.getDeptUserAccredits();
            for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
                deptUserAccredit = (DeptUserAccredit) arrayList.get(i);
                pstmt.setString(3, deptUserAccredit.getUserId());
                pstmt.executeUpdate();
            }
            pstmt.close();

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (Exception ee) {
            }
            System.out.println("DeptGroupAdmin.updateGroupUser error:" + e.getMessage());
        } finally {
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }

    //删除部门角色组
    public void deleteDeptGroup(String deptId, String deptGroupId) {
        // Removes the group in one transaction. Member rows and role links are deleted before the
        // group row, and then the group id is blanked in t_DeptUserAccredit. A failure at any step
        // rolls back all four.
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            conn.setAutoCommit(false);

            //清除t_DeptUserGroupMember表中原保存的部门角色组与部门用户之间关系
            String sql = new StringBuffer()
                    .append("delete from t_DeptUserGroupMember ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //清除t_DeptUserGroupAccredit表中部门中原保存的部门角色组与部门角色之间关系
            sql = new StringBuffer()
                    .append("delete from t_DeptUserGroupAccredit ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //清除t_DeptUserGroup表中部门中原保存的部门角色组信息
            sql = new StringBuffer()
                    .append("delete from t_DeptUserGroup ")
                    .append("where deptId=? ")
                    .append("and groupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            //清除t_DeptUserAccredit表中原保存的部门角色组与用户之间许可关系信息
            sql = new StringBuffer()
                    .append("update t_DeptUserAccredit ")
                    .append("set deptGroupId='' ")
                    .append("where deptId=? ")
                    .append("and deptGroupId=? ")
                    .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptGroupId);
            pstmt.executeUpdate();
            pstmt.close();

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            // Rollback errors are ignored, and the method returns normally after printing, so the
            // group may still exist when the call returns.
            try {
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (Exception ee) {
            }
            System.out.println("DeptGroupAdmin.deleteDeptGroup error:" + e.getMessage());
        } finally {
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }
}
