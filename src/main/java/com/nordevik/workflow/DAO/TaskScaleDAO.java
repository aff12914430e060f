/*
 * Stores and reads rows of the t_TaskScale table, one row per TaskScale keyed by serialNo, and
 * reads them back either by serialNo or as a group by groupId. Each public method throws a
 * DbException when its private counterpart returns false. Every operation comes in two forms: one
 * takes the caller's Connection and leaves it open, the other opens a pooled connection on
 * WorkFlowConstants.DS_NAME, delegates to the first form and closes the connection. The private
 * workers take their SQL from a get...Sql builder, bind the parameters and run it, logging any
 * exception as false instead of throwing it. getResultSet copies one result row into a TaskScale
 * for both the single-row read and the group read.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 任务比例分配表记录处理类
 */

public class TaskScaleDAO {
  /**
   * Update types for the typed renewTaskScale overloads; getUpdateTaskScaleSql(int, ...) switches
   * on them, and a value other than these two matches no case.
   */
  public final static int TYPE1 = 1;
  public final static int TYPE2 = 2;

  public TaskScaleDAO() {
  }

    /**
     * 创建数据库记录
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void createTaskScale(TaskScale taskScale) throws DbException {
         // insertTaskScale logs and swallows every SQL error and returns false, so this boolean is
         // the only signal that becomes the thrown DbException.
         if (! insertTaskScale(taskScale))
             throw new DbException("创建任务比例分配表记录失败!");
  }

    /**
     * 创建数据库记录
     * @param con 数据库连接
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void createTaskScale(Connection con, TaskScale taskScale) throws DbException {
         // Runs on the caller's connection and does not close it, so several calls can share one
         // connection.
         if (! insertTaskScale(con, taskScale))
             throw new DbException("创建任务比例分配表记录失败!");
  }

    /**
     * 更新数据库记录
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void renewTaskScale(TaskScale taskScale) throws DbException {
         // All nine columns are written from taskScale, so a partly filled object overwrites the
         // stored row with whatever its getters return.
         if (! updateTaskScale(taskScale))
             throw new DbException("更新任务比例分配表记录失败!");
  }

    /**
     * 更新数据库记录
     * @param con 数据库连接
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void renewTaskScale(Connection con, TaskScale taskScale) throws DbException {
         // The caller's connection stays open afterwards, as with the other Connection overloads.
         if (! updateTaskScale(con, taskScale))
             throw new DbException("更新任务比例分配表记录失败!");
  }

    /**
     * 依指定特定字段随条件记录
     * @param type 更新类型
     * @param taskScaleVal 特定字段
     * @param taskScaleCon 条件纪录
     * @throws DbException 出错时抛出
     *
     */
    public void renewTaskScale(int type, TaskScale taskScaleVal, TaskScale taskScaleCon) throws DbException {
         // type picks the statement text in getUpdateTaskScaleSql(int, ...); taskScaleVal and
         // taskScaleCon are passed through to that builder.
         if (! updateTaskScale(type, taskScaleVal, taskScaleCon))
             throw new DbException("更新任务比例分配表记录失败!");
  }

    /**
     * 依指定特定字段随条件记录
     * @param con 数据库连接
     * @param type 更新类型
     * @param taskScaleVal 特定字段
     * @param taskScaleCon 条件纪录
     * @throws DbException 出错时抛出
     *
     */
    public void renewTaskScale(Connection con, int type, TaskScale taskScaleVal, TaskScale taskScaleCon) throws DbException {
         if (! updateTaskScale(con, type, taskScaleVal, taskScaleCon))
             throw new DbException("更新任务比例分配表记录失败!");
  }

    /**
     * 依指定的条件，获得表记录
     * @param serialNo 主键
     * @return 表记录
     * @throws DbException 出错时抛出
     */
    public TaskScale getTaskScale(String serialNo) throws DbException {
        // A missing row is reported as a failure, so no record with that serialNo throws.
        TaskScale taskScale = new TaskScale();
        if (loadTaskScale(taskScale, serialNo))
            return taskScale;
        else
            throw new DbException("查找条件为[" + serialNo + "]的任务比例分配表记录失败!");
    }

    /**
     * 依指定的条件，获得表记录
     * @param serialNo 主键
     * @param con 数据库连接
     * @return 表记录
     * @throws DbException 出错时抛出
     */
    public TaskScale getTaskScale(Connection con, String serialNo) throws DbException {
         TaskScale taskScale = new TaskScale();
        // Unlike getTaskScale(String), this neither opens nor closes a connection; only the
        // statement and result set are closed in loadTaskScale.
        if (loadTaskScale(con, taskScale, serialNo))
            return taskScale;
        else
            throw new DbException("查找条件为[" + serialNo + "]的任务比例分配表记录失败!");
    }

    /**
     * 依指定的条件，获得记录集
     * @param groupId 团队ID
     * @return 表记录集
     * @throws DbException 出错时抛出
     */
    public TaskScaleList getTaskScales(String groupId) throws DbException {
        TaskScaleList taskScaleList = new TaskScaleList();
        // A groupId with no rows still makes loadTaskScales return true, so the caller gets an
        // empty list; only a query or read error throws here.
        if (loadTaskScales(taskScaleList, groupId))
            return taskScaleList;
        else
            throw new DbException("查找条件为[" + groupId +"]的任务比例分配表记录失败!");
    }

    /**
     * 依指定的条件，获得记录集
     * @param groupId 团队ID
     * @param con 数据库连接
     * @return 表记录集
     * @throws DbException 出错时抛出
     */
    public TaskScaleList getTaskScales(Connection con, String groupId) throws DbException {
        TaskScaleList taskScaleList = new TaskScaleList();
        if (loadTaskScales(con, taskScaleList, groupId))
            return taskScaleList;
        else
            throw new DbException("查找条件为[" + groupId +"]的任务比例分配表记录失败!");
    }

    /**
     * 依照条件字段删除
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void dropTaskScale(TaskScale taskScale) throws DbException {
        // Only taskScale.getSerialNo() is used as the key; the other fields are ignored. The
        // update count is not checked, so a serialNo with no row still returns normally.
        if (!deleteTaskScale(taskScale))
            throw new DbException("删除任务比例分配表记录失败!");
    }

    /**
     * 依照条件字段删除
     * @param con 数据库连接
     * @param taskScale 记录表实体类
     * @throws DbException 出错时抛出
     */
    public void dropTaskScale(Connection con, TaskScale taskScale) throws DbException {
        if (!deleteTaskScale(con, taskScale))
            throw new DbException("删除任务比例分配表记录失败!");
    }

  private boolean insertTaskScale(TaskScale taskScale) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = insertTaskScale(con, taskScale);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         // Closed in finally so the connection is released on success and failure alike; an error
         // while closing is dropped and does not change the returned flag.
         con.close();
      } catch (Exception e) {
      }
     }
     return flg;
  }

  private boolean insertTaskScale(Connection con, TaskScale taskScale) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getInsertTaskScaleSql(taskScale);
      pstmt = con.prepareStatement(sql);
      // Binds parameters 1 to 9 in the same order as the column list of the insert statement.
      setTaskScaleParams(pstmt, taskScale);
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      // Only the statement is closed here; the connection belongs to the caller.
      DbConnection.close(null, pstmt);
    }
    return flg;
  }

  private boolean updateTaskScale(TaskScale taskScale) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = updateTaskScale(con, taskScale);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         con.close();
      } catch (Exception e) {
      }
     }
     return flg;
  }

  private boolean updateTaskScale(Connection con, TaskScale taskScale) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getUpdateTaskScaleSql(taskScale);
      pstmt = con.prepareStatement(sql);
      setTaskScaleParams(pstmt, taskScale);
      // Parameter 10 is the WHERE serialNo. The SET clause also writes serialNo from parameter 1,
      // and both come from getSerialNo, so this update rewrites the other columns but leaves the
      // key as it was.
      pstmt.setString(10, String.valueOf(taskScale.getSerialNo()));
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flg;
  }

  private boolean updateTaskScale(int type, TaskScale taskScaleVal, TaskScale taskScaleCon) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = updateTaskScale(con, type, taskScaleVal, taskScaleCon);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         con.close();
      } catch (Exception e) {
      }
     }
     return flg;
  }

  private boolean updateTaskScale(Connection con, int type, TaskScale taskScaleVal, TaskScale taskScaleCon) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getUpdateTaskScaleSql(type, taskScaleVal, taskScaleCon);
      // No parameters are bound, so the typed statement text has to carry all its values inline.
      pstmt = con.prepareStatement(sql);
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flg;
  }

  private boolean loadTaskScale(TaskScale taskScale, String serialNo) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = loadTaskScale(con, taskScale, serialNo);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         con.close();
      } catch (Exception e) {
      }
     }
     return flg;
  }

  /**
   * A false return means that an exception occurred or no row was found.
   */
  private boolean loadTaskScale(Connection con, TaskScale taskScale, String serialNo) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadTaskScaleSql(serialNo);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, String.valueOf(serialNo));
      rs = pstmt.executeQuery();
      // serialNo is the key, so only the first row is read; no row sets the flag to false, which
      // getTaskScale turns into a DbException.
      if (rs.next())
        getResultSet(rs, taskScale);
      else {
          taskScale = null;
          flg = false;
      }

      rs.close();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flg;
  }


  private boolean loadTaskScales(TaskScaleList taskScaleList, String groupId) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = loadTaskScales(con, taskScaleList, groupId);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         con.close();
      } catch (Exception e) {
      }
     }
     return flg;
  }

  private boolean loadTaskScales(Connection con, TaskScaleList taskScaleList, String groupId) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadTaskScalesSql(groupId);
      pstmt = con.prepareStatement(sql);
      // groupId fills the single placeholder of the group query.
      pstmt.setString(1, String.valueOf(groupId));
      rs = pstmt.executeQuery();
      boolean hasRecords = false;
      // Each row becomes a new TaskScale appended to the list, so the list keeps the orderNum
      // order of the query; with no rows the loop never runs and the flag stays true.
      while(rs.next()){
          hasRecords = true;
          TaskScale taskScale = new TaskScale();
          getResultSet(rs, taskScale);
          taskScaleList.setTaskScales(taskScale);
      }
      if (!hasRecords)
          taskScaleList = null;

      rs.close();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flg;
  }

  private boolean deleteTaskScale(TaskScale taskScale) {
    DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
    Connection con = db.connectByPool();
    boolean flg = true;
    try {
      flg = deleteTaskScale(con, taskScale);
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
       try {
         con.close();
      } catch (Exception e) {
      }
     }
    return flg;
  }


  private boolean deleteTaskScale(Connection con, TaskScale taskScale) {
    boolean flg = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getDeleteTaskScaleSql(taskScale);
      pstmt = con.prepareStatement(sql);
      // Only the key is bound; the delete statement has no other placeholder.
      pstmt.setString(1, String.valueOf(taskScale.getSerialNo()));
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flg = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flg;
  }

  /**
   * 按字段顺序设置第1至第9个参数
   */
  private void setTaskScaleParams(PreparedStatement pstmt, TaskScale taskScale) throws SQLException {
    // This order must match both the insert column list and the SET list of the full update; the
    // full update then binds parameter 10 itself.
    pstmt.setString(1, taskScale.getSerialNo());
    pstmt.setString(2, taskScale.getGroupId());
    pstmt.setString(3, taskScale.getGroupName());
    pstmt.setString(4, taskScale.getUserId());
    pstmt.setString(5, taskScale.getUserName());
    pstmt.setString(6, taskScale.getScale());
    pstmt.setString(7, taskScale.getCounter());
    pstmt.setString(8, taskScale.getCounter1());
    pstmt.setString(9, taskScale.getOrderNum());
  }

  private String getInsertTaskScaleSql(TaskScale taskScale) {
    String sql = "";
    try {
      // Nine columns and nine placeholders, bound one to one by setTaskScaleParams.
      sql = new StringBuffer()
          .append("insert into t_TaskScale (serialNo,groupId,groupName,userId,userName,scale,counter,counter1,orderNum ) values ( ")
          .append("?,?,?,?,?,?,?,?,? ")
          .append(")")
          .toString();
      // The SQL is logged only when Utility.getDebug() is on, and the logged text shows
      // placeholders, not the bound values.
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成任务比例分配表记录InsertSQL语句失败!")
              .append(e.toString())
              .toString());
    }
    return sql;
  }

  private String getUpdateTaskScaleSql(TaskScale taskScale) {
    String sql = "";
    try {
      // serialNo is listed first in SET so that placeholders 1 to 9 line up with
      // setTaskScaleParams; the WHERE placeholder becomes the tenth.
      sql = new StringBuffer()
          .append("update t_TaskScale set ")
          .append("serialNo=?,")
          .append("groupId=?,")
          .append("groupName=?,")
          .append("userId=?,")
          .append("userName=?,")
          .append("scale=?,")
          .append("counter=?,")
          .append("counter1=?,")
          .append("orderNum=? ")
          .append("where ").append("serialNo=?")
          .toString();
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成任务比例分配表记录UpdateSQL语句失败!")
              .append(e.toString())
              .toString());
    }
    return sql;
  }

  private String getUpdateTaskScaleSql(int type, TaskScale taskScaleVal, TaskScale taskScaleCon) {
    String sql = "";
    try {
        switch(type) {
        case TYPE1:
        sql = "";
          break;
      case TYPE2:
        sql = "";
        break;
    }
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成类型为[")
              .append(type)
              .append("]案件进展报告记录UpdateSQL语句失败!")
              .append(e.toString())
              .toString());
    }
  return sql;
  }

  private String getLoadTaskScaleSql(String serialNo) {
    String sql = "";
    try {
      // Selects the nine columns that getResultSet reads, filtered by the key.
      sql = new StringBuffer()
          .append("select ")
          .append("serialNo,groupId,groupName,userId,userName,scale,counter,counter1,orderNum ")
          .append("from T_TaskScale ")
          .append("where serialNo=?")
          .toString();
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成条件为[")
              .append(serialNo)
              .append("]任务比例分配表记录SelectSQL语句失败!")
              .append(e.toString())
              .toString());
    }
    return sql;
  }

  private String getLoadTaskScalesSql(String groupId) {
    String sql = "";
    try {
      // Same column list filtered by groupId; ordering by orderNum gives TaskScaleList its order.
      sql = new StringBuffer()
          .append("select ")
          .append("serialNo,groupId,groupName,userId,userName,scale,counter,counter1,orderNum ")
          .append("from T_TaskScale ")
          .append("where groupId=? ")
          .append("order by orderNum")
          .toString();
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成条件为[")
              .append(groupId)
              .append("]任务比例分配表记录SelectSQL语句失败!")
              .append(e.toString())
              .toString());
    }
    return sql;
  }

  private String getDeleteTaskScaleSql(TaskScale taskScale) {
    String sql = "";
    try {
      // Removes at most the rows whose serialNo equals the single bound parameter.
      sql = new StringBuffer()
          .append("delete from  t_TaskScale ")
          .append("where serialNo=?")
          .toString();
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("形成任务比例分配表记录DeleteSQL语句失败!")
              .append(e.toString())
              .toString());
    }
    return sql;
  }

  /**
   * A NULL column skips its setter, so that field keeps whatever value the TaskScale already had.
   * An exception partway through is logged and rethrown, so the load fails.
   */
  private void getResultSet(ResultSet rs, TaskScale taskScale){
    try {
        // JDBC matches column labels without regard to case, so the capitalized null check and the
        // lowercase read refer to the same column.
        if(rs.getObject("SerialNo") != null)
            taskScale.setSerialNo(rs.getString("serialNo"));
        if(rs.getObject("GroupId") != null)
            taskScale.setGroupId(rs.getString("groupId"));
        if(rs.getObject("GroupName") != null)
            taskScale.setGroupName(rs.getString("groupName"));
        if(rs.getObject("UserId") != null)
            taskScale.setUserId(rs.getString("userId"));
        if(rs.getObject("UserName") != null)
            taskScale.setUserName(rs.getString("userName"));
        if(rs.getObject("Scale") != null)
            taskScale.setScale(rs.getString("scale"));
        if(rs.getObject("Counter") != null)
            taskScale.setCounter(rs.getString("counter"));
        if(rs.getObject("Counter1") != null)
            taskScale.setCounter1(rs.getString("counter1"));
        if(rs.getObject("OrderNum") != null)
            taskScale.setOrderNum(rs.getString("orderNum"));
    } catch (Exception e) {
      Utility.logError(
          new StringBuffer()
              .append("获得任务比例分配表记录集失败!")
              .append(e.toString())
              .toString());
      throw new RuntimeException(e);
    }
  }
}
