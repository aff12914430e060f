/*
 * Reads and rewrites the department roles granted to a user, using pooled JDBC connections against
 * the t_DeptUserAccredit, t_DeptRoleInfo, t_DeptUserGroup, t_RoleInheritor and t_SysRoleInfo
 * tables. Each method opens its own connection from DbConnection and releases it in finally, so
 * the methods share no state and can be called in any order. The two read methods turn each result
 * row into a DeptUserAccredit, append it to a DeptUserAccreditList, and return null on any error.
 * The update method replaces a user's grants inside one transaction and throws on failure.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.util.Utility;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class DeptUserAccreditAdmin {
    /**
     * 构造函数
     */
    public DeptUserAccreditAdmin() {
    }

    /**
     * 根据部门和用户返回角色组信息
     * @param  deptId，部门ID
     * @param  userId，用户ID
     * @param  flag，查询标志。1，为已选；2，为未选
     * @return DeptUserAccreditList
     */
    public DeptUserAccreditList getUserAccreditRoleInfo(String deptId,String userId,String flag) {
        Connection conn = null;
        DbConnection db = null;
        DeptUserAccreditList deptUserAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "";
            // Flag "1" lists roles already granted to the user. The (+) is Oracle outer-join
            // syntax, so a grant with no matching group row is still returned, with a null group
            // name.
            if(flag.equals("1")){
                sql = new StringBuffer()
                                .append("select A.deptRoleId,B.roleName deptRoleName,C.groupName deptGroupName ")
                                .append("from t_DeptUserAccredit A,t_DeptRoleInfo B,t_DeptUserGroup C ")
                                .append("where A.deptId=? ")
                                .append("and A.userId=? ")
                                .append("and A.deptRoleId=B.roleId ")
                                .append("and A.deptGroupId=C.groupId(+) ")
                                .toString();
            }
            // Flag "2" lists the department's roles not yet granted to the user. It selects a
            // literal null group name so that both queries expose the same three columns that the
            // row loop reads.
            if(flag.equals("2")){
                sql = new StringBuffer()
                                .append("select A.roleId deptRoleId,A.roleName deptRoleName,null deptGroupName ")
                                .append("from t_DeptRoleInfo A ")
                                .append("where A.deptId=? ")
                                .append("and A.roleId not in ")
                                .append("(select deptRoleId from t_DeptUserAccredit where deptId=? and userId=?)")
                                .toString();
            }
            Utility.logSql(sql);
            db=new DbConnection();
            conn=db.connectByPool();
            pstmt=conn.prepareStatement(sql);
            // Placeholders are bound in the order they appear. For flag "2" that means deptId
            // twice, once for the outer role filter and once inside the subquery, and then userId.
            if(flag.equals("1")){
                pstmt.setString(1,deptId);
                pstmt.setString(2,userId);
            }
            if(flag.equals("2")){
                pstmt.setString(1,deptId);
                pstmt.setString(2,deptId);
                pstmt.setString(3,userId);
            }
            rs=pstmt.executeQuery();
            deptUserAccreditList=new DeptUserAccreditList();
            while(rs.next()){
                DeptUserAccredit deptUserAccredit=new DeptUserAccredit();
                deptUserAccredit.setDeptRoleId(rs.getString("deptRoleId"));
                deptUserAccredit.setDeptRoleName(rs.getString("deptRoleName"));
                // A null group name, whether from the outer join or from the literal null, is
                // stored as an empty string. Callers of either flag therefore see "" rather than
                // null.
                if(rs.getObject("deptGroupName")!=null){
                    deptUserAccredit.setDeptGroupName(rs.getString("deptGroupName"));
                } else {
                    deptUserAccredit.setDeptGroupName("");
                }
                // Each row appends one entry. A user with no matching roles yields an empty list,
                // which is different from the null returned on error.
                deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            // On failure the error is printed and swallowed. The method then returns null.
            System.out.println("DeptUserAccreditAdmin.getUserAccreditRoleInfo error:"+e.getMessage());
            deptUserAccreditList = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptUserAccreditList;
    }
    
    /**
     * 更新用户已授予角色
     * @param deptId
     * @param userId
     * @param deptUserAccreditList
     */
    public void updateUserAccreditRoleInfo(String deptId,String userId,DeptUserAccreditList deptUserAccreditList){
        Connection conn = null;
        DbConnection db = null;
        CallableStatement proc = null;
        PreparedStatement pstmt = null;
        try{
            //删除已选部门用户权限
            String sql2=new StringBuffer()
                            .append("delete from t_DeptUserAccredit where deptId=? ")
                            .append("and userId=? ")
                            .toString();
            Utility.logSql(sql2);
            String sql3=new StringBuffer()
                            .append("insert into t_DeptUserAccredit ")
                            .append("(serialNo,deptId,userId,deptRoleId) values ")
                            .append("(seq_t_DeptUserAccredit.nextval,?,?,")
                            .append("?) ")
                            .toString();
            Utility.logSql(sql3);
            db = new DbConnection();
            conn = db.connectByPool();
            // Auto-commit is off so that both procedure calls, the delete and every insert are
            // committed together at the end.
            conn.setAutoCommit(false);
            // The stored procedure is called with mode "delete" before the table is changed and
            // with mode "insert" after the new rows are written. Both calls run on the same
            // connection and so inside the same transaction.
            proc = conn.prepareCall("{call pro_t_DeptUserAccredit(?,?,?)}");
            proc.setString(1,"delete");
            proc.setString(2,deptId);
            proc.setString(3,userId);
            proc.execute();
            
            // Grants are replaced, not merged. Every existing row for this department and user is
            // removed first, so passing an empty list leaves the user with no roles in the
            // department.
            pstmt = conn.prepareStatement(sql2);
            pstmt.setString(1,deptId);
            pstmt.setString(2,userId);
            pstmt.executeUpdate();
            pstmt.close();
            // One insert statement is prepared and run again for each list entry. serialNo comes
            // from the Oracle sequence seq_t_DeptUserAccredit, and only the role ID is read from
            // each entry, so the group and system-role fields on the entries are ignored.
            pstmt=conn.prepareStatement(sql3);
            ArrayList arrayList = deptUserAccreditList.getDeptUserAccredits();
            for(int i=0;i<arrayList.size();i++) {
                DeptUserAccredit deptUserAccredit=(DeptUserAccredit)arrayList.get(i);
                pstmt.setString(1,deptId);
                pstmt.setString(2,userId);
                pstmt.setString(3,deptUserAccredit.getDeptRoleId());
                pstmt.executeUpdate();
            }
            pstmt.close();
            proc.setString(1,"insert");
            proc.setString(2,deptId);
            proc.setString(3,userId);
            proc.execute();
            proc.close();
            conn.commit();
        }catch(Exception e){
            // Errors are printed, the steps that already ran are rolled back, and the error is
            // passed on to the caller.
            System.out.println("DeptUserAccreditAdmin.updateUserAccreditRoleInfo error:"+e.getMessage());
            if(conn!=null){
                try{ conn.rollback(); }catch(Exception ex){}
            }
            throw new RuntimeException(e);
        }finally{
            DbConnection.close(null, pstmt);
            DbConnection.close(null, proc);
            if(conn!=null){
                // Auto-commit is restored before the connection is handed back through db.close,
                // so the pooled connection is not left in manual-commit mode.
                try{ conn.setAutoCommit(true); }catch(Exception ex){}
            }
            db.close(conn);
        }
    }
    
    /**
     * 返回部门角色授予的系统角色信息
     * @param deptId
     * @return DeptUserAccreditList
     */
    public DeptUserAccreditList getSysRoleInfo(String deptId){
        Connection conn = null;
        DbConnection db = null;
        DeptUserAccreditList deptUserAccreditList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // Inner joins keep only inheritance rows whose department role and system role both
            // exist. Ordering by department role and then system role puts all system roles of one
            // department role next to each other, for example (R1,S1), (R1,S2), (R2,S1).
            String sql=new StringBuffer()
                            .append("select A.deptRoleId,A.sysRoleId,B.roleName deptRoleName,C.roleName sysRoleName ")
                            .append("from t_RoleInheritor A,t_DeptRoleInfo B,t_SysRoleInfo C ")
                            .append("where A.deptId=? ")
                            .append("and A.deptRoleId=B.roleId ")
                            .append("and A.sysRoleId=C.roleId ")
                            .append("order by A.deptRoleId,A.sysRoleId")
                            .toString();
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,deptId);
            rs = pstmt.executeQuery();
            deptUserAccreditList = new DeptUserAccreditList();
            while(rs.next()){
                DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
                deptUserAccredit.setDeptRoleId(rs.getString("deptRoleId"));
                deptUserAccredit.setDeptRoleName(rs.getString("deptRoleName"));
                deptUserAccredit.setSysRoleId(rs.getString("sysRoleId"));
                deptUserAccredit.setSysRoleName(rs.getString("sysRoleName"));
                // Entries built here carry the system-role fields but no group name.
                deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            System.out.println("DeptUserAccreditAdmin.getSysRoleInfo error:"+e.getMessage());
            deptUserAccreditList = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return deptUserAccreditList;
    }
}
