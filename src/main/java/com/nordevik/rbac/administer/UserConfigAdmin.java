/*
 * Finds the roles granted to one user by joining the user-accredit, system-role and system tables.
 * It returns one Hashtable per grant holding role and system ids and names, plus a 是/否 flag
 * telling whether the grant has a group id. The Connection overload leaves the connection to the
 * caller. The userId-only overload borrows a pooled connection, delegates and closes it. Errors
 * are printed and rethrown as RbacException.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * UserConfigAdmin:用户授权配置类。
 */

public class UserConfigAdmin {
    //构造子
    public UserConfigAdmin() {

    }//end

    /**
     * getRoleOfUser:(获得用户项下的角色)
     *
     * @param conn
     * @param userId
     * @return ArrayList
     * @exception RbacException
     */
    public ArrayList getRoleOfUser(Connection conn, String userId) throws RbacException {
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The userId is bound as a parameter. Inner joins drop any grant whose role or system
            // has no matching row.
            String sql = "select A.groupId,B.roleId,B.roleName,C.systemId,C.systemName from t_UserAccredit A,t_SysRoleInfo B,t_SystemInfo C " +
                    "where A.userId=? " +
                    "and A.roleId=B.roleId " +
                    "and B.systemId=C.systemId";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userId);
            rs = pstmt.executeQuery();
            // The list is created before iterating, so a user with no grants yields an empty list
            // rather than null.
            arrayList = new ArrayList();
            while (rs.next()) {
                // Hashtable rejects null values, so a NULL roleId, roleName, systemId or
                // systemName makes put throw and the whole call ends in RbacException.
                Hashtable ht = new Hashtable();
                ht.put("roleId", rs.getString("roleId"));
                ht.put("roleName", rs.getString("roleName"));
                ht.put("systemId", rs.getString("systemId"));
                ht.put("systemName", rs.getString("systemName"));
                // Any non-NULL groupId gives 是 and NULL gives 否; the group id itself is not
                // returned.
                if (rs.getObject("groupId") != null) {
                    ht.put("groupId", "是");
                } else {
                    ht.put("groupId", "否");
                }
                arrayList.add(ht);
            }
        } catch (Exception e) {
            System.out.println("UserConfigAdmin.getRoleOfUser error:" + e.getMessage());
            throw new RbacException("UserConfigAdmin.getRoleOfUser:获得用户项下的角色失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return arrayList;
    }//end

    public ArrayList getRoleOfUser(String userId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        ArrayList arrayList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();

            arrayList = getRoleOfUser(conn, userId);
        } catch (Exception e) {
            System.out.println("UserConfigAdmin.getRoleOfUser error:" + e.getMessage());
            throw new RbacException("UserConfigAdmin.getRoleOfUser:获得用户项下的角色失败。");
        } finally {
            db.close(conn);
        }
        return arrayList;
    }//end

}//end class
