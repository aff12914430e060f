/*
 * Reads user and role data for access control from the database: one user's basic record, a
 * department's admin user, the roles a user holds or lacks in one system, and counts of those
 * roles. Each call that runs a query opens its own pooled connection through DbConnection and
 * binds its inputs as parameters. It releases the result set, statement and connection in finally,
 * so no state is shared between calls. The list methods first run a count query, size an array to
 * that count, and then fill it from an ordered second query on the same connection. Failures are
 * printed to stderr; the object and array methods then return null, and the count methods return
 * 0.
 */
package com.nordevik.rbac.ws;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoDAO;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

/**
 * 业务逻辑处理
 * 
 *
 */
public class RbacService {
    /**
     * 根据用户帐号得到用户基本信息
     * 
     * @param userId
     * @return
     */
    public UserBasicInfo getUserBasicInfo(String userId){
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfo userBasicInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            String sql = "select * from t_UserBasicInfo where userId=?";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userId);
            rs = pstmt.executeQuery();
            // This object is created before any row is read. A userId with no row therefore
            // returns an empty UserBasicInfo, not null. Null is returned only if an exception
            // occurs.
            userBasicInfo = new UserBasicInfo();
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            // Only the first matching row is copied, and any further rows for the same userId are
            // ignored.
            if(rs.next()){
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            // Errors are only printed. The caller gets null, which it can tell apart from the
            // empty object returned for "not found".
            System.err.println("RbacService.getUserBasicInfo ERROR:"+e.getMessage());
            userBasicInfo = null;
        }finally{
            // Runs on both success and failure. On success rs and pstmt were already closed above,
            // so they are closed again; after an early exception it releases whatever had been
            // opened.
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return userBasicInfo;
    }
    /**
     * 根据机构代码得到机构系统管理员用户基本信息
     * 
     * @param deptId
     * @return
     */
    public UserBasicInfo getAdminUserBasicInfo(String deptId){
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfo userBasicInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // Joins admin entries to user records, so only users listed for deptId with adminType
            // '2' qualify; A.* keeps just the user columns.
            String sql = "select A.* from t_UserBasicInfo A,t_RbacAdminUser B where B.deptId=? "
                        +"and B.adminType='2' "
                        +"and B.userId=A.userId";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            rs = pstmt.executeQuery();
            // As in getUserBasicInfo, an empty object means no admin matched, and null means the
            // query failed.
            userBasicInfo = new UserBasicInfo();
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            // If a department has several type '2' admins, whichever row comes back first is used,
            // since the query has no order by.
            if(rs.next()){
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            System.err.println("RbacService.getAdminUserBasicInfo ERROR:"+e.getMessage());
            userBasicInfo = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return userBasicInfo;
    }
    /**
     * 返回用户拥有的角色集合
     * 
     * @param userId
     * @return
     */
    public SysRoleInfo[] getHoldRoleInfo(String userId,String systemId){
        Connection conn = null;
        DbConnection db = null;
        SysRoleInfo[] sysRoleInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // The alias count lets getInt("count") read the total. The join limits that total to
            // roles of systemId that userId has been granted.
            String sql = "select count(*) count from t_SysRoleInfo A,t_UserAccredit B where A.systemId=? "
                        +"and B.userId=? "
                        +"and A.roleId=B.roleId";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();
            // A count query returns one row, so on success the array gets the total as its length.
            // A total of 0 gives an empty array, not null.
            if(rs.next()){
                int count = rs.getInt("count");
                sysRoleInfo = new SysRoleInfo[count];
            }
            // The second query reuses conn. The first result set and statement are closed before
            // the variables are overwritten, so finally only has to release the last ones.
            rs.close();
            pstmt.close();
            if(sysRoleInfo!=null){
                sql = "select A.* from t_SysRoleInfo A,t_UserAccredit B where A.systemId=? "
                        +"and B.userId=? "
                        +"and A.roleId=B.roleId "
                        +"order by A.roleName";
                Utility.logSql(sql);
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, systemId);
                pstmt.setString(2, userId);
                rs = pstmt.executeQuery();
                int i=0;
                while(rs.next()){
                    // Rows can change between the two queries. If more rows arrive than were
                    // counted, the array grows by one per extra row; for example, a count of 2
                    // with three rows grows to length 3 when i reaches 2.
                    if(i==sysRoleInfo.length){
                        sysRoleInfo = Arrays.copyOf(sysRoleInfo, i+1);
                    }
                    sysRoleInfo[i] = new SysRoleInfo();
                    sysRoleInfo[i].setRoleId(rs.getString("roleId"));
                    sysRoleInfo[i].setRoleName(rs.getString("roleName"));
                    i++;
                }
                // If fewer rows arrived, the unfilled tail is cut off, so every entry returned is
                // set: a count of 3 with two rows trims to length 2.
                if(i<sysRoleInfo.length){
                    sysRoleInfo = Arrays.copyOf(sysRoleInfo, i);
                }
                rs.close();
                pstmt.close();
            }
        }catch(Exception e){
            System.err.println("RbacService.getHoldRoleInfo ERROR:"+e.getMessage());
            sysRoleInfo = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return sysRoleInfo;
    }
    /**
     * 返回用户未拥有的角色集合
     * 
     * @param userId
     * @return
     */
    public SysRoleInfo[] getUnHoldRoleInfo(String userId,String systemId){
        Connection conn = null;
        DbConnection db = null;
        SysRoleInfo[] sysRoleInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // A null or blank userId returns null at once without opening a connection; finally
            // still runs, with rs and pstmt both null.
            if(userId==null || userId.trim().equals("")){
                return sysRoleInfo;
            }
            // The subquery has no systemId filter, so it excludes every roleId granted to userId
            // in any system; the outer query keeps the remaining roles of systemId.
            String sql = "select count(*) count from t_SysRoleInfo A where A.systemId=? "
                        +"and A.roleId not in "
                        +"("
                        +"select B.roleId "
                        +"from t_UserAccredit B "
                        +"where B.userId=?"
                        +")";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();
            if(rs.next()){
                int count = rs.getInt("count");
                sysRoleInfo = new SysRoleInfo[count];
            }
            rs.close();
            pstmt.close();
            if(sysRoleInfo!=null){
                sql = "select A.* from t_SysRoleInfo A where A.systemId=? "
                        +"and A.roleId not in "
                        +"("
                        +"select B.roleId "
                        +"from t_UserAccredit B "
                        +"where B.userId=?"
                        +") "
                        +"order by A.roleName ";
                Utility.logSql(sql);
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, systemId);
                pstmt.setString(2, userId);
                rs = pstmt.executeQuery();
                int i=0;
                while(rs.next()){
                    if(i==sysRoleInfo.length){
                        sysRoleInfo = Arrays.copyOf(sysRoleInfo, i+1);
                    }
                    sysRoleInfo[i] = new SysRoleInfo();
                    sysRoleInfo[i].setRoleId(rs.getString("roleId"));
                    sysRoleInfo[i].setRoleName(rs.getString("roleName"));
                    i++;
                }
                if(i<sysRoleInfo.length){
                    sysRoleInfo = Arrays.copyOf(sysRoleInfo, i);
                }
                rs.close();
                pstmt.close();
            }
        }catch(Exception e){
            System.err.println("RbacService.getUnHoldRoleInfo ERROR:"+e.getMessage());
            sysRoleInfo = null;
        }finally{
            DbConnection.close(rs, pstmt);
            // db is still null when returning early for an empty userId
            if(db!=null){
                db.close(conn);
            }
        }
        return sysRoleInfo;
    }
    /**
     * 返回用户拥有的角色数
     * 
     * @param userId
     * @return
     */
    public int getHoldRoleCount(String userId,String systemId){
        Connection conn = null;
        DbConnection db = null;
        // Stays 0 both when the user holds no roles and when the query fails, so callers cannot
        // tell those cases apart.
        int holdRoleCount = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // This is the same count as the first query of getHoldRoleInfo, so both report the
            // same number for the same data.
            String sql = "select count(*) count from t_SysRoleInfo A,t_UserAccredit B where A.systemId=? "
                        +"and B.userId=? "
                        +"and A.roleId=B.roleId";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();
            if(rs.next()){
                holdRoleCount = rs.getInt("count");
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            System.err.println("RbacService.getHoldRoleInfo ERROR:"+e.getMessage());
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return holdRoleCount;
    }
    /**
     * 返回用户未拥有的角色数
     * 
     * @param userId
     * @return
     */
    public int getUnHoldRoleCount(String userId,String systemId){
        Connection conn = null;
        DbConnection db = null;
        int unHoldRoleCount = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // Unlike getUnHoldRoleInfo, a null or blank userId is not rejected here. With null,
            // userId=? matches no grant, so every role of systemId is counted.
            String sql = "select count(*) count from t_SysRoleInfo A where A.systemId=? "
                        +"and A.roleId not in "
                        +"("
                        +"select B.roleId "
                        +"from t_UserAccredit B "
                        +"where B.userId=?"
                        +")";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();
            if(rs.next()){
                unHoldRoleCount = rs.getInt("count");
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            System.err.println("RbacService.getHoldRoleInfo ERROR:"+e.getMessage());
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return unHoldRoleCount;
    }
}
