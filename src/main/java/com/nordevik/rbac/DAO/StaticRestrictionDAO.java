/*
 * Stores, updates, reads and deletes rows of t_StaticRestriction and maps each row to a
 * StaticRestriction. Each public method calls a private worker that returns a boolean, and turns a
 * false result into a DbException that carries a fixed message. Workers that take no Connection
 * borrow one from the pool, call the worker that takes a Connection, and close the borrowed
 * connection afterwards. Workers that take a Connection leave it open for the caller. Each of
 * those builds a SQL string with a get...Sql helper, runs it through a PreparedStatement with no
 * bound parameters, and logs and returns false on any Exception.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>Title: 用户静态约束业务对象</p>
 * <p>Description: 处理对用户静态约束的调用和持久化过程</p>
 */
public class StaticRestrictionDAO
{

  /**
   * 类型为1的用户静态约束记录更新
   */
  public static final int TYPE1 = 1;

  /**
   * 类型为2的用户静态约束记录更新
   */
  public static final int TYPE2 = 2;

  /**
   * 构造函数
   */
  public StaticRestrictionDAO()
  {
  }

  /**
   * 创建静态约束记录
   * @param staticRestriction
   */
  public void createStaticRestriction(StaticRestriction staticRestriction) throws
      DbException
  {
    // Runs on a pooled connection of its own. The worker has already logged the cause, so this
    // exception carries only the fixed message.
    if (!insertStaticRestriction(staticRestriction))
    {
      // The caller learns only that the insert failed; the reason is in the error log.
      throw new DbException("创建用户静态约束记录失败!");
    }
  }

  /**
   * 创建静态约束记录
   * @param con
   * @param staticRestriction
   */
  public void createStaticRestriction(Connection con,
                                      StaticRestriction staticRestriction) throws
      DbException
  {
    // Runs on the caller's connection, which stays open afterwards, so several calls can share one
    // connection.
    if (!insertStaticRestriction(con, staticRestriction))
    {
      throw new DbException("创建用户静态约束记录失败!");
    }
  }

  /**
   * 更新静态约束记录
   * @param staticRestriction
   */
  public void renewStaticRestriction(StaticRestriction staticRestriction) throws
      DbException
  {
    // Which columns are written depends on the record's init flag; see
    // getUpdateStaticRestrictionSql.
    if (!updateStaticRestriction(staticRestriction))
    {
      throw new DbException("更新用户静态约束记录失败!");
    }
  }

  /**
   * 更新静态约束记录
   * @param con
   * @param staticRestriction
   */
  public void renewStaticRestriction(Connection con,
                                     StaticRestriction staticRestriction) throws
      DbException
  {
    // Same update on the caller's connection, which is left open.
    if (!updateStaticRestriction(con, staticRestriction))
    {
      throw new DbException("更新用户静态约束记录失败!");
    }
  }

  /**
   * 更新静态约束记录
   * @param type
   * @param staticRestrictionVal
   * @param staticRestrictionCon
   */
  public void renewStaticRestriction(int type,
                                     StaticRestriction staticRestrictionVal,
                                     StaticRestriction staticRestrictionCon) throws
      DbException
  {
    // The type picks a branch of the switch in the SQL builder, which matches TYPE1 and TYPE2.
    if (!updateStaticRestriction(type, staticRestrictionVal,
                                 staticRestrictionCon))
    {
      throw new DbException("更新用户静态约束记录失败!");
    }
  }

  /**
   * 更新静态约束记录
   * @param con
   * @param type
   * @param staticRestrictionVal
   * @param staticRestrictionCon
   */
  public void renewStaticRestriction(Connection con, int type,
                                     StaticRestriction staticRestrictionVal,
                                     StaticRestriction staticRestrictionCon) throws
      DbException
  {
    // Same typed update on the caller's connection, which is left open.
    if (!updateStaticRestriction(con, type, staticRestrictionVal,
                                 staticRestrictionCon))
    {
      throw new DbException("更新用户静态约束记录失败!");
    }
  }

  /**
   * 得到静态约束记录
   * @param serialNo
   * @return
   */
  public StaticRestriction getStaticRestriction(String serialNo) throws
      DbException
  {
    // The loader fills this fresh record in place. Columns that are NULL in the row are skipped,
    // so those fields keep the record's initial values.
    StaticRestriction staticRestriction = new StaticRestriction();
    // When no row matches, the loader reports failure, so this throws.
    if (loadStaticRestriction(staticRestriction, serialNo))
    {
      return staticRestriction;
    }
    else
    {
      // The serial number goes into the message as given, without escaping.
      throw new DbException("查找条件为[" + serialNo + "]的用户静态约束记录失败!");
    }
  }

  /**
   * 得到静态约束记录
   * @param con
   * @param serialNo
   * @return
   */
  public StaticRestriction getStaticRestriction(Connection con, String
                                                serialNo) throws DbException
  {
    StaticRestriction staticRestriction = new StaticRestriction();
    // Same lookup on the caller's connection, which is left open.
    if (loadStaticRestriction(con, staticRestriction, serialNo))
    {
      return staticRestriction;
    }
    else
    {
      throw new DbException("查找条件为[" + serialNo + "]的用户静态约束记录失败!");
    }
  }

  /**
   * 得到静态约束记录集
   * @param condition
   * @return
   */
  public StaticRestrictionList getStaticRestrictions(String condition) throws
      DbException
  {
    // A query that matches nothing still returns normally. The loader reports success with no
    // rows, so the caller gets this list with nothing added.
    StaticRestrictionList staticRestrictionList = new StaticRestrictionList();
    if (loadStaticRestrictions(staticRestrictionList, condition))
    {
      return staticRestrictionList;
    }
    else
    {
      // Reached when the query or the row mapping fails, not when nothing matches.
      throw new DbException("查找条件为[" + condition + "]的用户静态约束记录失败!");
    }
  }

  /**
   * 得到静态约束记录集
   * @param con
   * @param condition
   * @return
   */
  public StaticRestrictionList getStaticRestrictions(Connection con,
      String condition) throws DbException
  {
    // Same list lookup on the caller's connection, which is left open.
    StaticRestrictionList staticRestrictionList = new StaticRestrictionList();
    if (loadStaticRestrictions(con, staticRestrictionList, condition))
    {
      return staticRestrictionList;
    }
    else
    {
      throw new DbException("查找条件为[" + condition + "]的用户静态约束记录失败!");
    }
  }

  /**
   * 删除静态约束记录
   * @param staticRestriction
   */
  public void dropStaticRestriction(StaticRestriction staticRestriction) throws
      DbException
  {
    // The delete is keyed on the record's serial number alone; the other fields play no part.
    if (!deleteStaticRestriction(staticRestriction))
    {
      throw new DbException("删除用户静态约束记录失败!");
    }
  }

  /**
   * 删除静态约束记录
   * @param con
   * @param staticRestriction
   */
  public void dropStaticRestriction(Connection con,
                                    StaticRestriction staticRestriction) throws
      DbException
  {
    if (!deleteStaticRestriction(con, staticRestriction))
    {
      throw new DbException("删除用户静态约束记录失败!");
    }
  }

  /**
   * 插入静态约束记录
   * @param staticRestriction
   * @return
   */
  private boolean insertStaticRestriction(StaticRestriction staticRestriction)
  {
    // Each call takes its own pooled connection, separate from any connection passed to the other
    // overloads.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = insertStaticRestriction(con, staticRestriction);
    }
    catch (Exception e)
    {
      // Catches exceptions that escape the worker's own handler, such as one from its finally
      // step, so the result is still false rather than a thrown exception.
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      // Closes the borrowed connection on both success and failure.
      db.close(con);
    }
    return flag;
  }

  /**
   * 插入静态约束记录
   * @param con
   * @param staticRestriction
   * @return
   */
  private boolean insertStaticRestriction(Connection con,
                                          StaticRestriction staticRestriction)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      try
      {
        // If building fails, the builder logs the error and returns what it holds, possibly an
        // empty string, and execution goes ahead with that string.
        String sql = getInsertStaticRestrictionSql(staticRestriction);
        pstmt = con.prepareStatement(sql);
        pstmt.execute();
        pstmt.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        // The finally close also covers the case where execute throws before the explicit close
        // above. Null is passed for the result set because this statement opens none.
        DbConnection.close(null, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      // Anything the inner handler does not catch, such as an Error, reaches the caller unchanged.
      throw e;
    }
  }

  /**
   * 更新静态约束记录
   * @param staticRestriction
   * @return
   */
  private boolean updateStaticRestriction(StaticRestriction staticRestriction)
  {
    DbConnection db = new DbConnection();
    // Same pattern as the insert wrapper: one pooled connection per call, closed in finally.
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = updateStaticRestriction(con, staticRestriction);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      db.close(con);
    }
    return flag;
  }

  /**
   * 更新静态约束记录
   * @param con
   * @param staticRestriction
   * @return
   */
  private boolean updateStaticRestriction(Connection con,
                                          StaticRestriction staticRestriction)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      try
      {
        // Builds either a full SET list or a partial one, depending on the record's init flag.
        String sql = getUpdateStaticRestrictionSql(staticRestriction);
        pstmt = con.prepareStatement(sql);
        pstmt.execute();
        pstmt.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        DbConnection.close(null, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  /**
   * 更新静态约束记录
   * @param type
   * @param staticRestrictionVal
   * @param staticRestrictionCon
   * @return
   */
  private boolean updateStaticRestriction(int type,
                                          StaticRestriction staticRestrictionVal,
                                          StaticRestriction staticRestrictionCon)
  {
    DbConnection db = new DbConnection();
    // Same pattern as the other wrappers: one pooled connection per call, closed in finally.
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = updateStaticRestriction(con, type, staticRestrictionVal,
                                     staticRestrictionCon);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      db.close(con);
    }
    return flag;
  }

  /**
   * 更新静态约束记录
   * @param con
   * @param type
   * @param staticRestrictionVal
   * @param staticRestrictionCon
   * @return
   */
  private boolean updateStaticRestriction(Connection con, int type,
                                          StaticRestriction staticRestrictionVal,
                                          StaticRestriction staticRestrictionCon)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      try
      {
        // The type chooses the switch branch in the builder that produces this statement.
        String sql = getUpdateStaticRestrictionSql(type, staticRestrictionVal,
            staticRestrictionCon);
        pstmt = con.prepareStatement(sql);
        pstmt.execute();
        pstmt.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        DbConnection.close(null, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  /**
   * 加载静态约束记录
   * @param staticRestriction
   * @param serialNo
   * @return
   */
  private boolean loadStaticRestriction(StaticRestriction staticRestriction,
                                        String serialNo)
  {
    DbConnection db = new DbConnection();
    // Same pattern as the other wrappers: one pooled connection per call, closed in finally.
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = loadStaticRestriction(con, staticRestriction, serialNo);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      db.close(con);
    }
    return flag;
  }

  /**
   * 加载静态约束记录
   * @param con
   * @param staticRestriction
   * @param serialNo
   * @return
   */
  private boolean loadStaticRestriction(Connection con,
                                        StaticRestriction staticRestriction,
                                        String serialNo)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
        // Matches on serialNo only, and only the first returned row is read, even if several rows
        // share the number.
        String sql = getLoadStaticRestrictionSql(serialNo);
        pstmt = con.prepareStatement(sql);
        rs = pstmt.executeQuery();
        // A missing row makes the result false, which the public getter turns into an exception.
        if (rs.next())
        {
          getResultSet(rs, staticRestriction);
        }
        else
        {
          staticRestriction = null;
          flag = false;
        }
        pstmt.close();
        rs.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        // Closes both the result set and the statement on every path.
        DbConnection.close(rs, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  /**
   * 加载静态约束记录
   * @param staticRestrictionList
   * @param condition
   * @return
   */
  private boolean loadStaticRestrictions(StaticRestrictionList
                                         staticRestrictionList,
                                         String condition)
  {
    DbConnection db = new DbConnection();
    // Same pattern as the other wrappers: one pooled connection per call, closed in finally.
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = loadStaticRestrictions(con, staticRestrictionList, condition);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      db.close(con);
    }
    return flag;
  }

  /**
   * 加载静态约束记录
   * @param con
   * @param staticRestrictionList
   * @param condition
   * @return
   */
  private boolean loadStaticRestrictions(Connection con,
                                         StaticRestrictionList
                                         staticRestrictionList,
                                         String condition)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
        // The condition is quoted and escaped as one literal and compared against a single column.
        // It is not spliced in as free SQL.
        String sql = getLoadStaticRestrictionsSql(condition);
        pstmt = con.prepareStatement(sql);
        rs = pstmt.executeQuery();
        // exist only records whether any row arrived and never changes flag, so an empty result
        // still counts as success.
        boolean exist = false;
        while (rs.next())
        {
          exist = true;
          // Each row gets a new record, so list entries never share state.
          StaticRestriction staticRestriction = new StaticRestriction();
          getResultSet(rs, staticRestriction);
          // Appends rows in the order the query returns them. No ORDER BY is given, so the
          // database decides that order.
          staticRestrictionList.setStaticRestrictions(staticRestriction);
        }
        if (exist == false)
        {
          staticRestrictionList = null;
        }
        pstmt.close();
        rs.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        DbConnection.close(rs, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  /**
   * 删除静态约束记录
   * @param staticRestriction
   * @return
   */
  private boolean deleteStaticRestriction(StaticRestriction staticRestriction)
  {
    DbConnection db = new DbConnection();
    // Same pattern as the other wrappers: one pooled connection per call, closed in finally.
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = deleteStaticRestriction(con, staticRestriction);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      db.close(con);
    }
    return flag;
  }

  /**
   * 删除静态约束记录
   * @param con
   * @param staticRestriction
   * @return
   */
  private boolean deleteStaticRestriction(Connection con,
                                          StaticRestriction staticRestriction)
  {
    try
    {
      boolean flag = true;
      PreparedStatement pstmt = null;
      try
      {
        // Built from the record's serial number only.
        String sql = getDeleteStaticRestrictionSql(staticRestriction);
        pstmt = con.prepareStatement(sql);
        pstmt.execute();
        pstmt.close();
      }
      catch (Exception e)
      {
        flag = false;
        Utility.logError(e.toString());
      }
      finally
      {
        DbConnection.close(null, pstmt);
      }
      return flag;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  /**
   * 转义SQL字符串常量中的单引号
   * @param value
   * @return
   */
  private static String escapeSql(Object value)
  {
    // String.valueOf turns null into the text "null", so a null field is written as that word and
    // not as SQL NULL. Doubling each quote keeps the value inside its literal: it's becomes it''s.
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * 获得插入静态约束记录SQL语句
   * @param staticRestriction
   * @return
   */
  private String getInsertStaticRestrictionSql(StaticRestriction
                                               staticRestriction)
  {
    String sql = "";
    try
    {
      // Values follow the column list in order, and each one is quoted as text. workDate must be
      // text in YYYY-MM-DD form for to_date to parse it.
      sql = (new StringBuffer())
          .append(
              "insert into t_StaticRestriction (serialNo,permissionId,permissionName,refNo1Name,refNo1Val,refNo2Name,refNo2Val,roleId,roleName,userId,userName,workDate ) values ( ")
          .append("'")
          .append(escapeSql(staticRestriction.getSerialNo()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getPermissionId()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getPermissionName()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRefNo1Name()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRefNo1Val()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRefNo2Name()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRefNo2Val()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRoleId()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getRoleName()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getUserId()))
          .append("',")
          .append("'")
          .append(escapeSql(staticRestriction.getUserName()))
          .append("',")
          .append("to_date('")
          .append(escapeSql(staticRestriction.getWorkDate()))
          .append("','")
          .append("YYYY-MM-DD")
          .append("') ")
          .append(")")
          .toString();
      // With debug on, the whole statement, field values included, goes to the SQL log.
      if (Utility.getDebug())
      {
        Utility.logSql(sql);
      }
    }
    catch (Exception e)
    {
      // sql is assigned only after the builder finishes, so any exception, such as a null record,
      // leaves the returned string empty.
      Utility.logError("形成用户静态约束记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得更新静态约束记录SQL语句
   * @param staticRestriction
   * @return
   */
  private String getUpdateStaticRestrictionSql(StaticRestriction
                                               staticRestriction)
  {
    String sql = "";
    try
    {
      // Flag "0" writes every column, and flag "1" writes only the fields that differ from
      // INIT_STR. These are two separate ifs, so any other flag value leaves sql empty, and a null
      // flag throws and is logged below.
      if (staticRestriction.getInitStrFlag().equals("0"))
      {
        // serialNo is set to the same value the WHERE clause matches, so the key stays the same.
        sql = (new StringBuffer())
            .append("update t_StaticRestriction set ")
            .append("serialNo=")
            .append("'")
            .append(escapeSql(staticRestriction.getSerialNo()))
            .append("',")
            .append("permissionId=")
            .append("'")
            .append(escapeSql(staticRestriction.getPermissionId()))
            .append("',")
            .append("permissionName=")
            .append("'")
            .append(escapeSql(staticRestriction.getPermissionName()))
            .append("',")
            .append("refNo1Name=")
            .append("'")
            .append(escapeSql(staticRestriction.getRefNo1Name()))
            .append("',")
            .append("refNo1Val=")
            .append("'")
            .append(escapeSql(staticRestriction.getRefNo1Val()))
            .append("',")
            .append("refNo2Name=")
            .append("'")
            .append(escapeSql(staticRestriction.getRefNo2Name()))
            .append("',")
            .append("refNo2Val=")
            .append("'")
            .append(escapeSql(staticRestriction.getRefNo2Val()))
            .append("',")
            .append("roleId=")
            .append("'")
            .append(escapeSql(staticRestriction.getRoleId()))
            .append("',")
            .append("roleName=")
            .append("'")
            .append(escapeSql(staticRestriction.getRoleName()))
            .append("',")
            .append("userId=")
            .append("'")
            .append(escapeSql(staticRestriction.getUserId()))
            .append("',")
            .append("userName=")
            .append("'")
            .append(escapeSql(staticRestriction.getUserName()))
            .append("',")
            .append("workDate=to_date('")
            .append(escapeSql(staticRestriction.getWorkDate()))
            .append("','")
            .append("YYYY-MM-DD")
            .append("') ")
            .append("where ")
            .append("serialNo=")
            .append("'")
            .append(escapeSql(staticRestriction.getSerialNo()))
            .append("'")
            .toString();
      }
      // Partial mode: a field still equal to INIT_STR counts as unset and is left out.
      if (staticRestriction.getInitStrFlag().equals("1"))
      {
        // Each included assignment ends with a comma, and the comma after the last one is trimmed
        // below.
        sql = "update t_StaticRestriction set ";
        // This check only decides whether serialNo=... is repeated in SET; the WHERE clause below
        // uses the serial number either way.
        if (!staticRestriction.getSerialNo().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("serialNo=")
              .append("'")
              .append(escapeSql(staticRestriction.getSerialNo()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getPermissionId().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("permissionId=")
              .append("'")
              .append(escapeSql(staticRestriction.getPermissionId()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getPermissionName().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("permissionName=")
              .append("'")
              .append(escapeSql(staticRestriction.getPermissionName()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRefNo1Name().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("refNo1Name=")
              .append("'")
              .append(escapeSql(staticRestriction.getRefNo1Name()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRefNo1Val().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("refNo1Val=")
              .append("'")
              .append(escapeSql(staticRestriction.getRefNo1Val()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRefNo2Name().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("refNo2Name=")
              .append("'")
              .append(escapeSql(staticRestriction.getRefNo2Name()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRefNo2Val().equals(StaticRestriction.
            INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("refNo2Val=")
              .append("'")
              .append(escapeSql(staticRestriction.getRefNo2Val()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRoleId().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("roleId=")
              .append("'")
              .append(escapeSql(staticRestriction.getRoleId()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getRoleName().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("roleName=")
              .append("'")
              .append(escapeSql(staticRestriction.getRoleName()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getUserId().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("userId=")
              .append("'")
              .append(escapeSql(staticRestriction.getUserId()))
              .append("',")
              .toString();
        }
        if (!staticRestriction.getUserName().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("userName=")
              .append("'")
              .append(escapeSql(staticRestriction.getUserName()))
              .append("',")
              .toString();
        }
        // workDate ends with "')," and not just ",", so the same trailing-comma trim works
        // whichever field comes last.
        if (!staticRestriction.getWorkDate().equals(StaticRestriction.INIT_STR))
        {
          sql = (new StringBuffer()).append(sql)
              .append("workDate=")
              .append("to_date('")
              .append(escapeSql(staticRestriction.getWorkDate()))
              .append("','")
              .append("YYYY-MM-DD")
              .append("'),")
              .toString();
        }
        // Drops the last character, the trailing comma, and adds a space: set
        // roleId='r1',userId='u1', becomes set roleId='r1',userId='u1' before the WHERE.
        sql = (new StringBuffer()).append(sql.substring(0, sql.length() - 1))
            .append(" ")
            .toString();
        // Rows are matched by serialNo in partial mode too, so the record must carry its serial
        // number even when it leaves that field out of SET.
        sql = (new StringBuffer()).append(sql)
            .append("where ")
            .append("serialNo=")
            .append("'")
            .append(escapeSql(staticRestriction.getSerialNo()))
            .append("'")
            .toString();
      }
      // Logs whichever statement was built, or the empty string when no flag branch ran.
      if (Utility.getDebug())
      {
        Utility.logSql(sql);
      }
    }
    catch (Exception e)
    {
      Utility.logError("形成用户静态约束记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得更新静态约束记录SQL语句
   * @param type
   * @param staticRestrictionVal
   * @param staticRestrictionCon
   * @return
   */
  private String getUpdateStaticRestrictionSql(int type,
                                               StaticRestriction
                                               staticRestrictionVal,
                                               StaticRestriction
                                               staticRestrictionCon)
  {
    String sql = "";
    try
    {
      // A type other than TYPE1 or TYPE2 matches no case and leaves sql empty.
      switch (type)
      {
        case TYPE1:
        {
          sql = "";
          break;
        }
        case TYPE2:
        {
          sql = "";
          break;
        }
      }
    }
    catch (Exception e)
    {
      // The type is included in the logged message so the failing branch can be identified.
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得加载静态约束记录SQL语句
   * @param serialNo
   * @return
   */
  private String getLoadStaticRestrictionSql(String serialNo)
  {
    String sql = "";
    try
    {
      // Selects one record by serialNo, with the same column list that getResultSet reads.
      sql = (new StringBuffer())
          .append(
              "select serialNo,permissionId,permissionName,refNo1Name,refNo1Val,refNo2Name,refNo2Val,roleId,roleName,userId,userName,workDate from T_StaticRestriction where ")
          .append("serialNo=")
          .append("'")
          .append(escapeSql(serialNo))
          .append("'")
          .toString();
      if (Utility.getDebug())
      {
        Utility.logSql(sql);
      }
    }
    catch (Exception e)
    {
      // The raw serial number is logged alongside the error.
      Utility.logError("形成条件为[" + serialNo + "]用户静态约束记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得加载静态约束记录SQL语句
   * @param condition
   * @return
   */
  private String getLoadStaticRestrictionsSql(String condition)
  {
    String sql = "";
    try
    {
      // Selects the same columns as the single-record query, so getResultSet can map every row.
      sql = (new StringBuffer())
          .append(
              "select serialNo,permissionId,permissionName,refNo1Name,refNo1Val,refNo2Name,refNo2Val,roleId,roleName,userId,userName,workDate from T_StaticRestriction where ")
          .append("条件=")
          .append("'")
          .append(escapeSql(condition))
          .append("'")
          .toString();
      if (Utility.getDebug())
      {
        Utility.logSql(sql);
      }
    }
    catch (Exception e)
    {
      Utility.logError("形成条件为[" + condition + "]用户静态约束记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得删除静态约束记录SQL语句
   * @param staticRestriction
   * @return
   */
  private String getDeleteStaticRestrictionSql(StaticRestriction
                                               staticRestriction)
  {
    String sql = "";
    try
    {
      // Only serialNo is used, so every row with that serial number is removed.
      sql = (new StringBuffer())
          .append("delete from  t_StaticRestriction where ")
          .append("serialNo=")
          .append("'")
          .append(escapeSql(staticRestriction.getSerialNo()))
          .append("'")
          .toString();
      if (Utility.getDebug())
      {
        Utility.logSql(sql);
      }
    }
    catch (Exception e)
    {
      Utility.logError("形成用户静态约束记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 获得静态约束记录集
   * @param rs
   * @param staticRestriction
   */
  private void getResultSet(ResultSet rs, StaticRestriction staticRestriction)
  {
    try
    {
      // Each column is read with getObject first, so a SQL NULL leaves the record's existing
      // value. JDBC column labels are case-insensitive, so SerialNo and serialNo find the same
      // column.
      if (rs.getObject("SerialNo") != null)
      {
        staticRestriction.setSerialNo(rs.getString("serialNo"));
      }
      if (rs.getObject("PermissionId") != null)
      {
        staticRestriction.setPermissionId(rs.getString("permissionId"));
      }
      if (rs.getObject("PermissionName") != null)
      {
        staticRestriction.setPermissionName(rs.getString("permissionName"));
      }
      if (rs.getObject("RefNo1Name") != null)
      {
        staticRestriction.setRefNo1Name(rs.getString("refNo1Name"));
      }
      if (rs.getObject("RefNo1Val") != null)
      {
        staticRestriction.setRefNo1Val(rs.getString("refNo1Val"));
      }
      if (rs.getObject("RefNo2Name") != null)
      {
        staticRestriction.setRefNo2Name(rs.getString("refNo2Name"));
      }
      if (rs.getObject("RefNo2Val") != null)
      {
        staticRestriction.setRefNo2Val(rs.getString("refNo2Val"));
      }
      if (rs.getObject("RoleId") != null)
      {
        staticRestriction.setRoleId(rs.getString("roleId"));
      }
      if (rs.getObject("RoleName") != null)
      {
        staticRestriction.setRoleName(rs.getString("roleName"));
      }
      if (rs.getObject("UserId") != null)
      {
        staticRestriction.setUserId(rs.getString("userId"));
      }
      if (rs.getObject("UserName") != null)
      {
        staticRestriction.setUserName(rs.getString("userName"));
      }
      if (rs.getObject("WorkDate") != null)
      {
        // java.sql.Date.toString gives yyyy-mm-dd text, the same form the insert and update pass
        // to to_date with YYYY-MM-DD. Loaded dates can therefore be written back, and only the
        // date part is kept.
        staticRestriction.setWorkDate(rs.getDate("workDate").toString());
      }
    }
    catch (Exception e)
    {
      // A failure part-way is logged and rethrown, so the load that called this fails.
      Utility.logError("获得用户静态约束记录集失败!" + e.toString());
      // Wrapped as unchecked, the error is caught again by the caller's handler for Exception,
      // which logs it a second time and returns false.
      throw new RuntimeException(e);
    }
  }

}
