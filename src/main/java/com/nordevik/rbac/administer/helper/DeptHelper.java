/*
 * Prepares, without executing, a delete of t_RoleInheritor rows matching one department id and one
 * system role id. The caller then binds both parameters, for example once per pair in a batch, and
 * executes.
 */
package com.nordevik.rbac.administer.helper;

import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * DeptHelper:部门助手。
 */

public class DeptHelper {
    //构造子
    public DeptHelper() {
    }//end

    /**
     * deleteRoleInheritor_pstmtSql:(批量删除部门下的预设角色)
     * @param conn
     * @return PreparedStatement
     */
    public PreparedStatement deleteRoleInheritor_pstmtSql(Connection conn){
        // On failure the exception is only printed and null is returned. The caller owns the
        // returned statement and must close it.
        PreparedStatement pstmt = null;
        try{
            String sql = "delete from t_RoleInheritor where deptId=? and sysRoleId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("DeptHelper.deleteRoleInheritor_pstmtSql error:" + e.getMessage());
        }
        return pstmt;
    }
}//end class
