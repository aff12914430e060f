/*
 * Reads and writes rows of t_UserGroupPermission, each linking a serial number to a group, a
 * permission, a process and a restriction flag. Each operation has two layers. A private boolean
 * worker takes a caller's Connection, prepares the SQL from its matching get...Sql builder, binds
 * the bean's fields, and logs errors instead of throwing. A pooled twin borrows a connection from
 * DbConnection, delegates to that worker, and closes the connection in finally. The public create,
 * renew, get and drop methods call the pooled or Connection form and turn a false result into a
 * DbException, while getResultSet copies rows into beans for both the single and the list load.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class UserGroupPermissionDAO {
  /**
   * Values accepted as the type argument of the typed renew overloads, matched case by case by the
   * switch in getUpdateUserGroupPermissionSql(type, ...).
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  //create new record
  public void createUserGroupPermission(UserGroupPermission userGroupPermission) throws DbException {
    // Runs on a pooled connection of its own, so the insert does not share a connection with
    // anything the caller is doing; use the Connection overload for that.
    if (!insertUserGroupPermission(userGroupPermission))
      throw new DbException("创建用户组许可列表记录失败!");
  }
  /**
   * The caller owns con: it is used here but never closed or committed, so several writes can be
   * made on one connection.
   */
  public void createUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) throws DbException {
    if (!insertUserGroupPermission(con, userGroupPermission))
      throw new DbException("创建用户组许可列表记录失败!");
  }

  //update record
  public void renewUserGroupPermission(UserGroupPermission userGroupPermission) throws DbException {
    // False covers any exception caught by the worker; the cause is only logged, so this
    // DbException carries just the fixed message.
    if (!updateUserGroupPermission(userGroupPermission))
      throw new DbException("更新用户组许可列表记录失败!");
  }
  public void renewUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) throws DbException {
    if (!updateUserGroupPermission(con, userGroupPermission))
      throw new DbException("更新用户组许可列表记录失败!");
  }

  //update record
  public void renewUserGroupPermission(int type, UserGroupPermission userGroupPermissionVal, UserGroupPermission userGroupPermissionCon) throws DbException {
    // Val and Con are handed to the SQL builder together with type; the worker binds no
    // parameters, so the returned statement text is executed as it stands.
    if (!updateUserGroupPermission(type, userGroupPermissionVal, userGroupPermissionCon))
      throw new DbException("更新用户组许可列表记录失败!");
  }
  public void renewUserGroupPermission(Connection con, int type, UserGroupPermission userGroupPermissionVal, UserGroupPermission userGroupPermissionCon) throws DbException {
    if (!updateUserGroupPermission(con, type, userGroupPermissionVal, userGroupPermissionCon))
      throw new DbException("更新用户组许可列表记录失败!");
  }

  //retrieve record by primary key
  public UserGroupPermission getUserGroupPermission(String serialNo) throws DbException {
    // If no row matches, the load reports failure, so the caller gets an exception.
    UserGroupPermission userGroupPermission = new UserGroupPermission();
    if (loadUserGroupPermission(userGroupPermission, serialNo))
      return userGroupPermission;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户组许可列表记录失败!").toString());
  }
  /**
   * Same lookup on the caller's connection; the new bean is filled in place by getResultSet and
   * returned only when a row was found.
   */
  public UserGroupPermission getUserGroupPermission(Connection con, String serialNo) throws DbException {
    UserGroupPermission userGroupPermission = new UserGroupPermission();
    if (loadUserGroupPermission(con, userGroupPermission, serialNo))
      return userGroupPermission;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户组许可列表记录失败!").toString());
  }

  //retrieve records by condition
  public UserGroupPermissionList getUserGroupPermissions(String condition) throws DbException {
    UserGroupPermissionList userGroupPermissionList = new UserGroupPermissionList();
    // An empty result is not a failure: the loader still returns true, so the caller gets an empty
    // list, and only an SQL or mapping error raises DbException.
    if (loadUserGroupPermissions(userGroupPermissionList, condition))
      return userGroupPermissionList;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户组许可列表记录失败!").toString());
  }
  public UserGroupPermissionList getUserGroupPermissions(Connection con, String condition) throws DbException {
    UserGroupPermissionList userGroupPermissionList = new UserGroupPermissionList();
    if (loadUserGroupPermissions(con, userGroupPermissionList, condition))
      return userGroupPermissionList;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户组许可列表记录失败!").toString());
  }

  //delete record
  public void dropUserGroupPermission(UserGroupPermission userGroupPermission) throws DbException {
    // Deletion is keyed on getSerialNo() alone and ignores the bean's other fields; a serial
    // number that matches no row deletes nothing, returns true, and raises no exception.
    if (!deleteUserGroupPermission(userGroupPermission))
      throw new DbException("删除用户组许可列表记录失败!");
  }
  public void dropUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) throws DbException {
    if (!deleteUserGroupPermission(con, userGroupPermission))
      throw new DbException("删除用户组许可列表记录失败!");
  }

  //create
  private boolean insertUserGroupPermission(UserGroupPermission userGroupPermission) {
    DbConnection db = new DbConnection();
    // Pooled pattern shared by every operation: borrow a connection, delegate to the Connection
    // overload, and return the connection to the pool in finally even when the worker throws.
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = insertUserGroupPermission(con, userGroupPermission);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean insertUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getInsertUserGroupPermissionSql();
      // Indexes 1 to 5 must follow the column order written in getInsertUserGroupPermissionSql:
      // serialNo, groupId, permissionId, processId, restrictionFlag.
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, userGroupPermission.getSerialNo());
      pstmt.setString(2, userGroupPermission.getGroupId());
      pstmt.setString(3, userGroupPermission.getPermissionId());
      pstmt.setString(4, userGroupPermission.getProcessId());
      pstmt.setString(5, userGroupPermission.getRestrictionFlag());
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      // The finally close also covers the path where prepare or execute throws before the explicit
      // close above is reached.
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  //update
  private boolean updateUserGroupPermission(UserGroupPermission userGroupPermission) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateUserGroupPermission(con, userGroupPermission);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean updateUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getUpdateUserGroupPermissionSql();
      pstmt = con.prepareStatement(sql);
      // Indexes 1 to 5 fill the SET list and 6 is the WHERE key. serialNo is bound to both 1 and
      // 6, so the key is written back with its own value and cannot be changed through this
      // method.
      pstmt.setString(1, userGroupPermission.getSerialNo());
      pstmt.setString(2, userGroupPermission.getGroupId());
      pstmt.setString(3, userGroupPermission.getPermissionId());
      pstmt.setString(4, userGroupPermission.getProcessId());
      pstmt.setString(5, userGroupPermission.getRestrictionFlag());
      pstmt.setString(6, userGroupPermission.getSerialNo());
      // A serialNo matching no row updates zero rows without an error, so the worker still returns
      // true and renew does not throw.
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  //update by type
  private boolean updateUserGroupPermission(int type, UserGroupPermission userGroupPermissionVal, UserGroupPermission userGroupPermissionCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateUserGroupPermission(con, type, userGroupPermissionVal, userGroupPermissionCon);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean updateUserGroupPermission(Connection con, int type, UserGroupPermission userGroupPermissionVal, UserGroupPermission userGroupPermissionCon) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // Nothing is bound after preparing, so the text returned for this type is executed exactly
      // as built.
      String sql = getUpdateUserGroupPermissionSql(type, userGroupPermissionVal, userGroupPermissionCon);
      pstmt = con.prepareStatement(sql);
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  //retrieve
  private boolean loadUserGroupPermission(UserGroupPermission userGroupPermission, String serialNo) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadUserGroupPermission(con, userGroupPermission, serialNo);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  private boolean loadUserGroupPermission(Connection con, UserGroupPermission userGroupPermission, String serialNo) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      // serialNo reaches the builder only for its error message; the database receives it through
      // the bound parameter below.
      String sql = getLoadUserGroupPermissionSql(serialNo);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, serialNo);
      rs = pstmt.executeQuery();
      // Only the first matching row is mapped into the bean; any further rows with the same
      // serialNo are ignored.
      if (rs.next())
        getResultSet(rs, userGroupPermission);
      else {
        userGroupPermission = null;
        flag = false;
      }
      pstmt.close();
      rs.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  //retrieveList
  private boolean loadUserGroupPermissions(UserGroupPermissionList userGroupPermissionList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadUserGroupPermissions(con, userGroupPermissionList, condition);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean loadUserGroupPermissions(Connection con, UserGroupPermissionList userGroupPermissionList, String condition) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      // condition goes to the builder only for its error message and reaches the query as the
      // bound value of its single placeholder, never spliced into the SQL text.
      String sql = getLoadUserGroupPermissionsSql(condition);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, condition);
      rs = pstmt.executeQuery();
      boolean exist = false;
      // Each row gets a fresh bean that is appended in result order; reusing one bean would fill
      // the list with references to a single object holding the last row.
      while (rs.next()) {
        exist = true;
        UserGroupPermission userGroupPermission = new UserGroupPermission();
        getResultSet(rs, userGroupPermission);
        userGroupPermissionList.setUserGroupPermissions(userGroupPermission);
      }
      if (!exist)
        userGroupPermissionList = null;
      pstmt.close();
      rs.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  //delete
  private boolean deleteUserGroupPermission(UserGroupPermission userGroupPermission) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = deleteUserGroupPermission(con, userGroupPermission);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean deleteUserGroupPermission(Connection con, UserGroupPermission userGroupPermission) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getDeleteUserGroupPermissionSql();
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, userGroupPermission.getSerialNo());
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  //insertSql
  private String getInsertUserGroupPermissionSql() {
    // Every builder starts from "" and only logs on error, so its caller always receives a string
    // rather than null.
    String sql = "";
    try {
      sql = new StringBuffer()
          .append("insert into t_UserGroupPermission ")
          .append("(serialNo,groupId,permissionId,processId,restrictionFlag ) values ( ")
          .append("?,?,?,?,? ")
          .append(")")
          .toString();
      // SQL is logged only while Utility.getDebug() is on; the text holds placeholders, so bound
      // values never appear in the log.
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成用户组许可列表记录InsertSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  //updateSql
  private String getUpdateUserGroupPermissionSql() {
    String sql = "";
    try {
      // The order of this SET list fixes the parameter indexes bound in
      // updateUserGroupPermission(con, bean).
      sql = new StringBuffer()
          .append("update t_UserGroupPermission ")
          .append("set ").append("serialNo=?,")
          .append("groupId=?,")
          .append("permissionId=?,")
          .append("processId=?,")
          .append("restrictionFlag=? ")
          .append("where ").append("serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成用户组许可列表记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getUpdateUserGroupPermissionSql(int type, UserGroupPermission userGroupPermissionVal, UserGroupPermission userGroupPermissionCon) {
    String sql = "";
    try {
      // A type other than TYPE1 or TYPE2 matches no case and leaves sql as the initial empty
      // string.
      switch (type) {
        case TYPE1: {
          sql = "";
          break;
        }
        case TYPE2: {
          sql = "";
          break;
        }
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  //loadSql
  private String getLoadUserGroupPermissionSql(String serialNo) {
    String sql = "";
    try {
      sql = new StringBuffer()
          .append("select serialNo,groupId,permissionId,processId,restrictionFlag ")
          .append("from T_UserGroupPermission ")
          .append("where serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]用户组许可列表记录SelectSQL语句失!").append(e.toString()).toString());
    }
    return sql;
  }

  //loadSqlList
  private String getLoadUserGroupPermissionsSql(String condition) {
    String sql = "";
    try {
      sql = new StringBuffer()
          .append("select serialNo,groupId,permissionId,processId,restrictionFlag ")
          .append("from T_UserGroupPermission ")
          .append("where 条件=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]用户组许可列表记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  //deleteSql
  private String getDeleteUserGroupPermissionSql() {
    String sql = "";
    try {
      sql = new StringBuffer()
          .append("delete from ")
          .append(" t_UserGroupPermission ")
          .append("where serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成用户组许可列表记录DeleteSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  //getResultSet
  private void getResultSet(ResultSet rs, UserGroupPermission userGroupPermission) {
    // getObject is checked first so an SQL NULL column skips its setter and leaves the bean's
    // existing value; the mixed-case labels name the same columns because JDBC column-label lookup
    // ignores case.
    try {
      if (rs.getObject("SerialNo") != null)
        userGroupPermission.setSerialNo(rs.getString("serialNo"));
      if (rs.getObject("GroupId") != null)
        userGroupPermission.setGroupId(rs.getString("groupId"));
      if (rs.getObject("PermissionId") != null)
        userGroupPermission.setPermissionId(rs.getString("permissionId"));
      if (rs.getObject("ProcessId") != null)
        userGroupPermission.setProcessId(rs.getString("processId"));
      if (rs.getObject("RestrictionFlag") != null)
        userGroupPermission.setRestrictionFlag(rs.getString("restrictionFlag"));
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("获得用户组许可列表记录集失败!").append(e.toString()).toString());
      // Rethrown unchecked so the loaders' catch blocks log it again and return false rather than
      // handing back a half-filled bean.
      throw new RuntimeException(e);
    }
  }
}
