/*
 * Keeps the administrator table t_RbacAdminUser: reading one admin with name and department,
 * listing all admins, listing the users of a department who are not yet admins, and inserting or
 * deleting an admin row. Names and department names come from joining t_UserBasicInfo on userId,
 * so an admin row without a matching user row is left out of both joined reads. The methods share
 * no state and each call opens and closes its own connection, so calls can come in any order, such
 * as listing candidates, creating one, then listing admins again.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.RbacAdminUser;
import com.nordevik.rbac.DAO.RbacAdminUserList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Every method borrows a pooled connection and returns it in finally. Errors are printed and
 * swallowed, except in createAdministrators and deleteAdministrators, which rethrow them
 * unchecked; elsewhere callers learn of a failure only through a null result.
 */
public class AdministratorAdmin{
  /**
   * Returns null when userId has no admin row, when its user row's state is not '1', or when the
   * query fails, and callers cannot tell these cases apart.
   */
  public RbacAdminUser getAdministrator(String userId){
    Connection conn = null;
    DbConnection db = null;
    RbacAdminUser rbacAdminUser = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select A.userId,A.adminType,A.deptId,B.userName,B.deptName "+
                   "from t_RbacAdminUser A,t_UserBasicInfo B where A.userId=? "+
                   "and A.userId=B.userId "+
                   "and B.state='1' ";
      Utility.logSql(sql); 
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      rs = pstmt.executeQuery();
      // Only the first row is read; any further rows for the same userId are ignored.
      if (rs.next()){
        rbacAdminUser = new RbacAdminUser();
        rbacAdminUser.setUserId(rs.getString("userId"));
        rbacAdminUser.setUserName(rs.getString("userName"));
        rbacAdminUser.setAdminType(rs.getString("adminType"));
        rbacAdminUser.setDeptId(rs.getString("deptId"));
        rbacAdminUser.setDeptName(rs.getString("deptName"));
      }
      // Closing here frees the statement as soon as the row is read, and the finally block still
      // calls DbConnection.close on both for the error path.
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("AdministratorAdmin.getAdministrator error:"+e.getMessage());
    }finally{
      DbConnection.close(rs, pstmt);
      db.close(conn);
    }
    return rbacAdminUser;
  }
  /**
   * Unlike getAdministrator, this lists admins whatever their state. Returns an empty list when
   * there are none, but null if the query fails.
   */
  public RbacAdminUserList getAdministrators(){
    Connection conn = null;
    DbConnection db = null;
    RbacAdminUserList rbacAdminUserList = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select A.userId,A.adminType,A.deptId,B.userName,B.deptName "+
                   "from t_RbacAdminUser A,t_UserBasicInfo B where A.userId=B.userId "+
                   "order by adminType,deptId ";
      Utility.logSql(sql); 
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      rs = pstmt.executeQuery();
      rbacAdminUserList = new RbacAdminUserList();
      while(rs.next()){
        RbacAdminUser rbacAdminUser = new RbacAdminUser();
        rbacAdminUser.setUserId(rs.getString("userId"));
        rbacAdminUser.setUserName(rs.getString("userName"));
        rbacAdminUser.setAdminType(rs.getString("adminType"));
        rbacAdminUser.setDeptId(rs.getString("deptId"));
        rbacAdminUser.setDeptName(rs.getString("deptName"));
        // Rows are handed to setRbacAdminUsers one by one in query order, by adminType and then
        // deptId.
        rbacAdminUserList.setRbacAdminUsers(rbacAdminUser);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("AdministratorAdmin.getAdministrators error:"+e.getMessage());
      rbacAdminUserList = null;
    }finally{
      DbConnection.close(rs, pstmt);
      db.close(conn);
    }
    return rbacAdminUserList;
  }
  /**
   * Lists users of deptId that have no row at all in t_RbacAdminUser, ordered by userId and
   * without filtering on state; an empty list means none qualify and null means the query failed.
   */
  public UserBasicInfoList getCandidateAdministrators(String deptId){
    Connection conn = null;
    DbConnection db = null;
    UserBasicInfoList userBasicInfoList = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select userId,userName from t_UserBasicInfo where deptId=? "+
                   "and userId not in "+
          				 "(select userId from t_RbacAdminUser) "+
          				 "order by userId";
      Utility.logSql(sql); 
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      // deptId is bound as a parameter, and a null deptId matches no rows because SQL equality
      // with null is never true.
      pstmt.setString(1,deptId);
      rs = pstmt.executeQuery();
      userBasicInfoList = new UserBasicInfoList();
      while(rs.next()){
        UserBasicInfo userBasicInfo = new UserBasicInfo();
        userBasicInfo.setUserId(rs.getString("userId"));
        userBasicInfo.setUserName(rs.getString("userName"));
        userBasicInfoList.setUserBasicInfos(userBasicInfo);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("AdministratorAdmin.getCandidateAdministrators error:"+e.getMessage());
      userBasicInfoList = null;
    }finally{
      DbConnection.close(rs, pstmt);
      db.close(conn);
    }
    return userBasicInfoList;
  }
  /**
   * serialNo comes from seq_t_RbacAdminUser, so callers set only userId, adminType and deptId. A
   * failed insert is rethrown unchecked.
   */
  public void createAdministrators(RbacAdminUser rbacAdminUser){
    Connection conn = null;
    DbConnection db = null;
    PreparedStatement pstmt = null;
    try {
      // Nothing here checks for an existing admin row with the same userId, so whether a second
      // insert succeeds depends on the table's constraints.
      String sql = "insert into t_RbacAdminUser (serialNo,userId,adminType,deptId) values "+
                   "(seq_t_RbacAdminUser.nextval,?,?,?)";
                   
      Utility.logSql(sql); 
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,rbacAdminUser.getUserId());
      pstmt.setString(2,rbacAdminUser.getAdminType());
      pstmt.setString(3,rbacAdminUser.getDeptId());
    // The update count is ignored; only an exception marks a failure.
    pstmt.executeUpdate();
    pstmt.close();
    }catch(Exception e){
      System.out.println("AdministratorAdmin.createAdministrators error:"+e.getMessage());
      // Wrapping in RuntimeException lets the failure reach the caller without a throws clause,
      // unlike the read methods, which return null.
      throw new RuntimeException(e);
    }finally{
      DbConnection.close(null, pstmt);
      db.close(conn);
    }
  }
  /**
   * Removes every admin row for userId; a userId with none deletes zero rows and still returns
   * normally.
   */
  public void deleteAdministrators(String userId){
    Connection conn = null;
    DbConnection db = null;
    PreparedStatement pstmt = null;
    try {
      String sql = "delete from t_RbacAdminUser where userId=?";
                   
      Utility.logSql(sql); 
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.executeUpdate();
      pstmt.close();
    }catch(Exception e){
      System.out.println("AdministratorAdmin.deleteAdministrators error:"+e.getMessage());
      throw new RuntimeException(e);
    }finally{
      DbConnection.close(null, pstmt);
      db.close(conn);
    }
  }
}
