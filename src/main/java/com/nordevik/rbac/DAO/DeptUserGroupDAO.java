/*
 * Reads and writes rows of the t_DeptUserGroup table as DeptUserGroup objects, keyed by groupId,
 * with lookups by groupId or by deptId. Each public operation comes in two forms: one borrows a
 * pooled DbConnection and closes it in a finally block, and the other runs on a Connection the
 * caller supplies and leaves open. The public methods turn a false result from the private helpers
 * into a DbException, while the helpers catch every exception, log it through Utility and return
 * false. Each helper takes its SQL text from a matching get...Sql builder and then binds values by
 * placeholder position, so builder and binder must list columns in the same order.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DeptUserGroupDAO {
  /**
   * Type codes matched by the switch in getUpdateDeptUserGroupSql(int, DeptUserGroup,
   * DeptUserGroup).
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  /**
   * Runs the insert on its own pooled connection and throws a DbException with a fixed message
   * when the helper reports false; the underlying exception is only logged, not attached.
   */
  public void createDeptUserGroup(DeptUserGroup deptUserGroup) throws DbException {
    if (!insertDeptUserGroup(deptUserGroup)) {
      throw new DbException("创建部门用户组记录失败!");
    }
  }

  /**
   * Runs on the caller's connection and leaves it open, so the caller keeps ownership and must
   * close it.
   */
  public void createDeptUserGroup(Connection con, DeptUserGroup deptUserGroup) throws DbException {
    if (!insertDeptUserGroup(con, deptUserGroup)) {
      throw new DbException("创建部门用户组记录失败!");
    }
  }

  /**
   * What gets written depends on the object's initStrFlag: "0" overwrites all five columns, "1"
   * only the fields that differ from DeptUserGroup.INIT_STR; the row is matched on groupId either
   * way.
   */
  public void renewDeptUserGroup(DeptUserGroup deptUserGroup) throws DbException {
    if (!updateDeptUserGroup(deptUserGroup)) {
      throw new DbException("更新部门用户组记录失败!");
    }
  }

  public void renewDeptUserGroup(Connection con, DeptUserGroup deptUserGroup) throws DbException {
    if (!updateDeptUserGroup(con, deptUserGroup)) {
      throw new DbException("更新部门用户组记录失败!");
    }
  }

  public void renewDeptUserGroup(int type, DeptUserGroup deptUserGroupVal, DeptUserGroup deptUserGroupCon) throws DbException {
    if (!updateDeptUserGroup(type, deptUserGroupVal, deptUserGroupCon)) {
      throw new DbException("更新部门用户组记录失败!");
    }
  }

  public void renewDeptUserGroup(Connection con, int type, DeptUserGroup deptUserGroupVal, DeptUserGroup deptUserGroupCon) throws DbException {
    if (!updateDeptUserGroup(con, type, deptUserGroupVal, deptUserGroupCon)) {
      throw new DbException("更新部门用户组记录失败!");
    }
  }

  /**
   * A groupId with no matching row throws, as does a database error.
   */
  public DeptUserGroup getDeptUserGroup(String groupId) throws DbException {
    DeptUserGroup deptUserGroup = new DeptUserGroup();

    if (loadDeptUserGroup(deptUserGroup, groupId)) {
      return deptUserGroup;
    } else {
      throw new DbException(new StringBuffer().append("查找条件为[").append(groupId)
                              .append("]的部门用户组记录失败!").toString());
    }
  }

  /**
   * Same rule as the pooled version: a missing row or a database error throws; the caller's
   * connection is not closed here.
   */
  public DeptUserGroup getDeptUserGroup(Connection con, String groupId) throws DbException {
    DeptUserGroup deptUserGroup = new DeptUserGroup();

    if (loadDeptUserGroup(con, deptUserGroup, groupId)) {
      return deptUserGroup;
    } else {
      throw new DbException(new StringBuffer().append("查找条件为[").append(groupId)
                              .append("]的部门用户组记录失败!").toString());
    }
  }
  
  /**
   * Returns every group whose deptId matches, in result order. No matching rows gives an empty
   * list, not an exception, because the helper still reports true; only a database error throws.
   */
  public DeptUserGroupList getDeptUserGroups(String deptId) throws DbException {
	  DeptUserGroupList deptUserGroupList=new DeptUserGroupList();


	    if (loadDeptUserGroups(deptUserGroupList,deptId)) {
	      return deptUserGroupList;
	    } else {
	      throw new DbException(new StringBuffer().append("查找条件为[").append(deptId)
	                              .append("]的部门用户组记录失败!").toString());
	    }
	  }
  
  
  public DeptUserGroupList getDeptUserGroups(Connection con,String deptId) throws DbException {
	  DeptUserGroupList deptUserGroupList=new DeptUserGroupList();

	    if (loadDeptUserGroups(con, deptUserGroupList,deptId)) {
	      return deptUserGroupList;
	    } else {
	      throw new DbException(new StringBuffer().append("查找条件为[").append(deptId)
	                              .append("]的部门用户组记录失败!").toString());
	    }
	  }
  
  

  /**
   * Deletes by groupId alone, ignoring the object's other fields. A groupId that matches no row
   * still succeeds, since the row count from execute() is not checked.
   */
  public void dropDeptUserGroup(DeptUserGroup deptUserGroup) throws DbException {
    if (!deleteDeptUserGroup(deptUserGroup)) {
      throw new DbException("删除部门用户组记录失败!");
    }
  }

  public void dropDeptUserGroup(Connection con, DeptUserGroup deptUserGroup) throws DbException {
    if (!deleteDeptUserGroup(con, deptUserGroup)) {
      throw new DbException("删除部门用户组记录失败!");
    }
  }

  /**
   * Opens a pooled connection, delegates to the Connection overload and closes the connection in
   * finally, so it is returned to the pool even when the insert fails.
   */
  private boolean insertDeptUserGroup(DeptUserGroup deptUserGroup) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try {
      flag = insertDeptUserGroup(con,deptUserGroup);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }

    return flag;
  }

  /**
   * Binds the five values in the column order of getInsertDeptUserGroupSql. Any exception,
   * including a failed prepare or execute, is logged and turned into false, so no SQLException
   * reaches the caller.
   */
  private boolean insertDeptUserGroup(Connection con,DeptUserGroup deptUserGroup) {
    boolean flag = true;

    try {
      try {
        String sql = getInsertDeptUserGroupSql(deptUserGroup);
        // try-with-resources closes the statement even when execute() throws.
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.setString(1, deptUserGroup.getGroupId());
          pstmt.setString(2, deptUserGroup.getGroupName());
          pstmt.setString(3, deptUserGroup.getDeptId());
          pstmt.setString(4, deptUserGroup.getDescribe());
          pstmt.setString(5, deptUserGroup.getRemark());
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }

      return flag;
    } finally {
    }
  }

  private boolean updateDeptUserGroup(DeptUserGroup deptUserGroup) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try {
      flag = updateDeptUserGroup(con,deptUserGroup);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }

    return flag;
  }

  /**
   * The SQL text and the bound values both depend on initStrFlag. getUpdateDeptUserGroupSql and
   * setUpdateDeptUserGroupParams must include the same fields in the same order, or values land in
   * the wrong columns.
   */
  private boolean updateDeptUserGroup(Connection con,DeptUserGroup deptUserGroup) {
    boolean flag = true;

    try {
      try {
        String sql = getUpdateDeptUserGroupSql(deptUserGroup);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          setUpdateDeptUserGroupParams(pstmt, deptUserGroup);
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }

      return flag;
    } finally {
    }
  }

  private boolean updateDeptUserGroup(int type, DeptUserGroup deptUserGroupVal, DeptUserGroup deptUserGroupCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try {
      flag = updateDeptUserGroup(con,type, deptUserGroupVal, deptUserGroupCon);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }

    return flag;
  }

  private boolean updateDeptUserGroup(Connection con,int type, DeptUserGroup deptUserGroupVal, DeptUserGroup deptUserGroupCon) {
    boolean flag = true;

    try {
      try {
        String sql = getUpdateDeptUserGroupSql(type, deptUserGroupVal, deptUserGroupCon);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }

      return flag;
    } finally {
    }
  }

  /**
   * Same pattern as the other pooled helpers: borrow a connection, delegate, close in finally.
   */
  private boolean loadDeptUserGroup(DeptUserGroup deptUserGroup, String groupId) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try {
      flag = loadDeptUserGroup(con,deptUserGroup, groupId);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }

    return flag;
  }

  private boolean loadDeptUserGroup(Connection con,DeptUserGroup deptUserGroup, String groupId) {
    boolean flag = true;

    try {
      try {
        String sql = getLoadDeptUserGroupSql(groupId);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) { //创建声明
          pstmt.setString(1, groupId);
          // The result set is closed explicitly below, and closing the statement at the end of the
          // try-with-resources also closes it when an exception skips that line.
          ResultSet rs = pstmt.executeQuery();

          // Only the first matching row is copied into the caller's object; any further rows are
          // ignored.
          if (rs.next()) {
            getResultSet(rs, deptUserGroup);
          } else {
            // Reassigning the parameter has no effect outside this method. The caller's object is
            // left unfilled and flag is set to false.
            deptUserGroup = null;
            flag = false;
          }

          rs.close();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }

      return flag;
    } finally {
    }
  }
  
  private boolean loadDeptUserGroups(DeptUserGroupList deptUserGroupList, String deptId) {
	    DbConnection db = new DbConnection();
	    Connection con = db.connectByPool();
	    boolean flag = true;

	    try {
	      flag = loadDeptUserGroups(con,deptUserGroupList, deptId);
	    } catch (Exception e) {
	      flag = false;
	      Utility.logError(e.toString());
	    } finally {
	      db.close(con);
	    }

	    return flag;
	  }
  
  /**
   * Fills the caller's list in place; every DeptUserGroupList passed in keeps the rows already
   * added, even if a later row fails to read.
   */
  private boolean loadDeptUserGroups(Connection con,DeptUserGroupList deptUserGroupList, String deptId) {
	    boolean flag = true;

	    try {
	      try {
	        String sql = getLoadDeptUserGroupsSql(deptId);
	        try (PreparedStatement pstmt = con.prepareStatement(sql)) { //创建声明
	          pstmt.setString(1, deptId);
	          ResultSet rs = pstmt.executeQuery();
	          boolean exist = false;

	          // Each row becomes a new DeptUserGroup appended in result order. When there are no
	          // rows, flag stays true, which is why getDeptUserGroups returns an empty list.
	          while (rs.next()) {
	            exist = true;
	            DeptUserGroup deptUserGroup=new DeptUserGroup();
	            getResultSet(rs, deptUserGroup);
	            deptUserGroupList.setDeptUserGroups(deptUserGroup);
	          }
	          if (!exist) {
	            deptUserGroupList = null;
	          }
	          rs.close();
	        }
	      } catch (Exception e) {
	        flag = false;
	        Utility.logError(e.toString());
	      }

	      return flag;
	    } finally {
	    }
	  }

  private boolean deleteDeptUserGroup(DeptUserGroup deptUserGroup) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try {
      flag = deleteDeptUserGroup(con,deptUserGroup);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }

    return flag;
  }

  /**
   * Binds only groupId, the single placeholder in getDeleteDeptUserGroupSql.
   */
  private boolean deleteDeptUserGroup(Connection con,DeptUserGroup deptUserGroup) {
    boolean flag = true;

    try {
      try {
        String sql = getDeleteDeptUserGroupSql(deptUserGroup);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) { //创建声明
          pstmt.setString(1, deptUserGroup.getGroupId());
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }

      return flag;
    } finally {
    }
  }

  // Binds the values for the statement built by getUpdateDeptUserGroupSql(DeptUserGroup)
  private void setUpdateDeptUserGroupParams(PreparedStatement pstmt, DeptUserGroup deptUserGroup) throws SQLException {
    // Flag "0" binds all five columns; flag "1" binds only fields that differ from INIT_STR; any
    // other flag binds nothing and returns early.
    boolean all = deptUserGroup.getInitStrFlag().equals("0");
    if (!all && !deptUserGroup.getInitStrFlag().equals("1")) {
      return;
    }
    int i = 1;
    if (all || !deptUserGroup.getGroupId().equals(DeptUserGroup.INIT_STR)) {
      pstmt.setString(i++, deptUserGroup.getGroupId());
    }
    if (all || !deptUserGroup.getGroupName().equals(DeptUserGroup.INIT_STR)) {
      pstmt.setString(i++, deptUserGroup.getGroupName());
    }
    if (all || !deptUserGroup.getDeptId().equals(DeptUserGroup.INIT_STR)) {
      pstmt.setString(i++, deptUserGroup.getDeptId());
    }
    if (all || !deptUserGroup.getDescribe().equals(DeptUserGroup.INIT_STR)) {
      pstmt.setString(i++, deptUserGroup.getDescribe());
    }
    if (all || !deptUserGroup.getRemark().equals(DeptUserGroup.INIT_STR)) {
      pstmt.setString(i++, deptUserGroup.getRemark());
    }
    // The last placeholder is always the where-clause groupId. Example: with flag "1" and only
    // groupId and groupName set, the SQL is "set groupId=?,groupName=? where groupId=?", so
    // indices 1 and 2 take the new values and index 3 takes groupId.
    pstmt.setString(i, deptUserGroup.getGroupId());
  }

  /**
   * The five placeholders follow the column order groupId, groupName, deptId, describe, remark,
   * which the setString indices in insertDeptUserGroup rely on.
   */
  private String getInsertDeptUserGroupSql(DeptUserGroup deptUserGroup) {
    String sql = "";
    try {
      sql = new StringBuffer().append(
          "insert into t_DeptUserGroup (groupId,groupName,deptId,describe,remark ) values ( ")
          .append("?,").
          append("?,").
          append("?,").
          append("?,").
          append("? ").
          append(")").toString();
      // In debug mode the statement text is logged with placeholders, not the bound values.
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append(
          "形成部门用户组记录InsertSQL语句失败!")
          .append(e.toString()).toString());
    }

    return sql;
  }

  /**
   * Flag "0" builds a full update that also sets groupId, matched on groupId. Flag "1" lists only
   * the fields that differ from INIT_STR. Any other flag returns an empty string.
   */
  private String getUpdateDeptUserGroupSql(DeptUserGroup deptUserGroup) {
    String sql = "";
    try {
      if (deptUserGroup.getInitStrFlag().equals("0")) {
        sql = new StringBuffer().append(
            "update t_DeptUserGroup set groupId=?,").
            append("groupName=?,").
            append("deptId=?,").
            append("describe=?,").
            append("remark=? ").
            append("where ").append("groupId=?").toString();
      }

      if (deptUserGroup.getInitStrFlag().equals("1")) {
        sql = "update t_DeptUserGroup set ";

        // Fields are appended in the same order that setUpdateDeptUserGroupParams binds them; each
        // fragment ends with a comma that is trimmed below.
        if (!deptUserGroup.getGroupId().equals(DeptUserGroup.INIT_STR)) {
          sql = new StringBuffer().append(sql).append(
              "groupId=?,").toString();
        }
        if (!deptUserGroup.getGroupName().equals(DeptUserGroup.INIT_STR)) {
          sql = new StringBuffer().append(sql).append(
              "groupName=?,").toString();
        }
        if (!deptUserGroup.getDeptId().equals(DeptUserGroup.INIT_STR)) {
          sql = new StringBuffer().append(sql).append(
              "deptId=?,").toString();
        }
        if (!deptUserGroup.getDescribe().equals(DeptUserGroup.INIT_STR)) {
          sql = new StringBuffer().append(sql).append(
              "describe=?,").toString();
        }
        if (!deptUserGroup.getRemark().equals(DeptUserGroup.INIT_STR)) {
          sql = new StringBuffer().append(sql).append(
              "remark=?,").toString();
        }

        // Drops the final comma. Example: "update t_DeptUserGroup set groupName=?," becomes
        // "update t_DeptUserGroup set groupName=? " and then gets "where groupId=?".
        sql = new StringBuffer().append(sql.substring(0, sql.length() - 1)).append(" ").toString();
        sql = new StringBuffer().append(sql).append(
            "where ").append("groupId=?").toString();
      }
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }

    catch (Exception e) {
      Utility.logError(new StringBuffer().append(
          "形成部门用户组记录UpdateSQL语句失败!").append(
          e.toString()).toString());
    }

    return sql;
  }

  private String getUpdateDeptUserGroupSql(int type, DeptUserGroup deptUserGroupVal, DeptUserGroup deptUserGroupCon) {
    String sql = "";

    try {
      switch (type) {
      case TYPE1:
        sql = "";
        break;

      case TYPE2:
        sql = "";
        break;
      }
    }

    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append(
          "]案件进展报告记录UpdateSQL语句失败!").
                       append(e.toString()).toString());
    }

    return sql;
  }

  /**
   * The selected columns are the ones getResultSet reads by label.
   */
  private String getLoadDeptUserGroupSql(String groupId) {
    String sql = "";

    try {
      sql = new StringBuffer().append(
          "select groupId,groupName,deptId,describe,remark from T_DeptUserGroup where groupId=?").
          toString();

      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }

    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(groupId).
                       append("]部门用户组记录SelectSQL语句失败!")
                       .append(e.toString()).toString());
    }

    return sql;
  }
  
  /**
   * Same column list as the single-row select, filtered by deptId instead of groupId, so it can
   * match many rows.
   */
  private String getLoadDeptUserGroupsSql(String deptId) {
	    String sql = "";

	    try {
	      sql = new StringBuffer().append(
	          "select groupId,groupName,deptId,describe,remark from T_DeptUserGroup where deptId=?").
	          toString();

	      if (Utility.getDebug()) {
	        Utility.logSql(sql);
	      }
	    }

	    catch (Exception e) {
	      Utility.logError(new StringBuffer().append("形成条件为[").append(deptId).
	                       append("]部门用户组记录SelectSQL语句失败!")
	                       .append(e.toString()).toString());
	    }

	    return sql;
	  }

  private String getDeleteDeptUserGroupSql(DeptUserGroup deptUserGroup) {
    String sql = "";

    try {
      sql = new StringBuffer().append("delete from  t_DeptUserGroup ").append("where ")
          .append("groupId=?").
          toString();

      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }

    catch (Exception e) {
      Utility.logError(new StringBuffer().append(
          "形成部门用户组记录DeleteSQL语句失败!")
                       .append(e.toString()).toString());
    }

    return sql;
  }

  /**
   * Fills deptUserGroup from the current row without moving the cursor. JDBC column labels are
   * case-insensitive, so "GroupId" and "groupId" name the same column. A null column leaves that
   * field at its existing value. A read error is logged and rethrown, so the load fails.
   */
  public void getResultSet(ResultSet rs, DeptUserGroup deptUserGroup) {
    try {
      if (rs.getObject("GroupId") != null) {
        deptUserGroup.setGroupId(rs.getString("groupId"));
      }

      if (rs.getObject("GroupName") != null) {
        deptUserGroup.setGroupName(rs.getString("groupName"));
      }

      if (rs.getObject("DeptId") != null) {
        deptUserGroup.setDeptId(rs.getString("deptId"));
      }

      if (rs.getObject("Describe") != null) {
        deptUserGroup.setDescribe(rs.getString("describe"));
      }

      if (rs.getObject("Remark") != null) {
        deptUserGroup.setRemark(rs.getString("remark"));
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append(
          "获得部门用户组记录集失败!").append(e.
          toString()).toString());
      throw new RuntimeException(e);
    }
  }
}
