/*
 * Finds the users who hold a permission by joining t_UserBasicInfo with v_UserPermission on
 * userId, and returns them as an ArrayList of inner User objects. Each query has two forms. One
 * runs on a Connection the caller supplies and leaves it open. The other takes a pooled connection
 * through DbConnection, delegates to the first form and then closes it. The deptId forms add a
 * department filter. Failures are written to standard output and rethrown as RbacException.
 */
package com.nordevik.rbac;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;




public class RbacHelper {
  private ArrayList arrayList = new ArrayList();

  /**
   * The caller owns conn, and this method closes only its own statement and result set. Each row
   * becomes a User, with DeptId and DeptName stored as corpId and corpName. When no row matches,
   * the result is an empty list rather than null.
   */
  public ArrayList getUserListByPermissionId(Connection conn,
                                             String permissionId) throws
      RbacException {
    ArrayList arrayList = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      arrayList = new ArrayList();
      String sql = new StringBuffer().append(
          "select A.userId,A.userName,A.DeptId,A.DeptName from t_UserBasicInfo A,v_UserPermission B where B.permissionId=? ")
          .append(
          "and B.userId=A.userId ").toString();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, permissionId);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        User user = getUserInstance();
        user.setUserId(rs.getString("userId"));
        user.setUserName(rs.getString("userName"));
        user.setCorpId(rs.getString("DeptId"));
        user.setCorpName(rs.getString("DeptName"));
        arrayList.add(user);
      }
      // These closes run only on success. DbConnection.close in the finally block is also handed
      // rs and pstmt, so the failure path reaches it too.
      rs.close();
      pstmt.close();
      return arrayList;
    }
    catch (Exception e) {
      System.out.println("RbacHelper.getUserListByPermissionId error:" +
                         e.getMessage());
      throw new RbacException(
          "RbacHelper.getUserListByPermissionId:通过许可ID获得用户信息列表失败。");
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
  }

  /**
   * The RbacException thrown by the inner overload is itself caught here and replaced by a new one
   * with the same message. Errors while closing the pooled connection are ignored.
   */
  public ArrayList getUserListByPermissionId(String permissionId) throws
      RbacException {
    Connection conn = null;
    ArrayList arrayList = null;
    try {
      DbConnection db = new DbConnection();
      conn = db.connectByPool();
      arrayList = this.getUserListByPermissionId(conn, permissionId);
    }
    catch (Exception e) {
      System.out.println("RbacHelper.getUserListByPermissionId error:" +
                         e.getMessage());
      throw new RbacException(
          "RbacHelper.getUserListByPermissionId:通过许可ID获得用户信息列表失败。");
    }
    finally {
      try {
        if (conn != null) {
          conn.close();
        }
      }
      catch (Exception e) {}
    }
    return arrayList;
  }

  /**
   * Same join, but restricted to A.DeptId = deptId, which binds to the second placeholder. Because
   * only userId and userName are selected, corpId and corpName stay empty strings.
   */
  public ArrayList getUserListByPermissionId(Connection conn,
                                             String permissionId,
                                             String deptId) throws
      RbacException {
    ArrayList arrayList = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      arrayList = new ArrayList();
      String sql = new StringBuffer().append(
          "select A.userId,A.userName from t_UserBasicInfo A,v_UserPermission B where B.permissionId=? ")
          .append("and A.DeptId=? ").
          append("and B.userId=A.userId ").toString();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, permissionId);
      pstmt.setString(2, deptId);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        User user = getUserInstance();
        user.setUserId(rs.getString("userId"));
        user.setUserName(rs.getString("userName"));
        arrayList.add(user);
      }
      rs.close();
      pstmt.close();

      return arrayList;
    }
    catch (Exception e) {
      System.out.println("RbacHelper.getUserListByPermissionId error:" +
                         e.getMessage());
      throw new RbacException(
          "RbacHelper.getUserListByPermissionId:通过许可ID获得用户信息列表失败。");
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
  }

  /**
   * Pooled wrapper for the department-filtered query. It handles the connection and rewraps errors
   * the same way as the permission-only wrapper.
   */
  public ArrayList getUserListByPermissionId(String permissionId,
                                             String deptId) throws
      RbacException {
    Connection conn = null;
    ArrayList arrayList = null;
    try {
      DbConnection db = new DbConnection();
      conn = db.connectByPool();
      arrayList = this.getUserListByPermissionId(conn, permissionId, deptId);

    }
    catch (Exception e) {
      System.out.println("RbacHelper.getUserListByPermissionId error:" +
                         e.getMessage());
      throw new RbacException(
          "RbacHelper.getUserListByPermissionId:通过许可ID获得用户信息列表失败。");
    }
    finally {
      try {
        if (conn != null) {
          conn.close();
        }
      }
      catch (Exception e) {}
    }
    return arrayList;
  }

  /**
   * User is an inner, non-static class, so creating one needs an enclosing RbacHelper; this
   * factory supplies this.
   */
  private User getUserInstance() {
    return new User();
  }

  private void addItem(User user) {
    this.arrayList.add(user);
  }

  /**
   * Value object for one result row. Its fields start as empty strings, but a setter given null,
   * as getString returns for SQL NULL, stores null.
   */
  public class User {
    private String userId = "";
    private String userName = "";
    private String corpId = "";
    private String corpName = "";

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

    public void setCorpId(String corpId) {
      this.corpId = corpId;
    }

    public void setCorpName(String corpName) {
      this.corpName = corpName;
    }

    public String getUserId() {
      return (this.userId);
    }

    public String getUserName() {
      return (this.userName);
    }

    public String getCorpId() {
      return (this.corpId);
    }

    public String getCorpName() {
      return (this.corpName);
    }

    public String toString() {

      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append("UserInfo:\n");
      stringBuffer.append("[userId=").append(this.userId).append("]\n");
      stringBuffer.append("[userName=").append(this.userName).append("]\n");
      stringBuffer.append("[corpId=").append(this.corpId).append("]\n");
      stringBuffer.append("[corpName=").append(this.corpName).append("]\n");
      return stringBuffer.toString();
    }
  }

}
