/*
 * Stores, reads and deletes department section records in table t_DepartSectionInfo through JDBC.
 * Each public create, renew, get and drop method calls a private boolean worker and turns a false
 * result into DbException. Workers come in pairs: the one without a Connection borrows a pooled
 * connection, delegates to the Connection variant and closes it afterwards, while the Connection
 * variant leaves the caller's connection open so several calls can share it. Each Connection
 * variant builds its SQL with a get...Sql helper, catches any Exception, logs it and returns
 * false. Reads map each result row back into a DepartSectionInfo through getResultSet.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Description: 本类用于机构部门处室信息记录对象操作</p>
 */

public class DepartSectionInfoDAO {

  /**
   * Update kinds for the renew overloads that take a type; getUpdateDepartSectionInfoSql switches
   * on them to choose the statement.
   */
  public static final int TYPE1 = 1;

  public static final int TYPE2 = 2;

  /**
   * 创建机构部门处室信息记录数据对象
   * @param departSectionInfo 机构部门处室信息记录集
   * @throws DbException
   */
  public void createDepartSectionInfo(DepartSectionInfo departSectionInfo) throws DbException {
    // The worker has already logged the underlying exception, so this exception carries only a
    // generic message.
    if (! insertDepartSectionInfo(departSectionInfo))
      throw new DbException("创建机构部门处室信息记录失败!");
  }

  /**
   * Uses the caller's connection and leaves it open, so the insert can run alongside other work on
   * that same connection.
   */
  public void createDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) throws DbException {
    if (! insertDepartSectionInfo(con, departSectionInfo))
      throw new DbException("创建机构部门处室信息记录失败!");
  }

  /**
   * 更新机构部门处室信息记录数据对象
   * @param departSectionInfo 机构部门处室信息记录集
   * @throws DbException
   */
  public void renewDepartSectionInfo(DepartSectionInfo departSectionInfo) throws DbException {
    if (! updateDepartSectionInfo(departSectionInfo))
      throw new DbException("更新机构部门处室信息记录失败!");
  }

  public void renewDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) throws DbException {
    if (! updateDepartSectionInfo(con, departSectionInfo))
      throw new DbException("更新机构部门处室信息记录失败!");
  }

  /**
   * Type-based update: the value record and the condition record are both handed to the SQL
   * builder, and the statement runs with no bound parameters, so every value has to be inside the
   * built SQL text.
   */
  public void renewDepartSectionInfo(int type, DepartSectionInfo departSectionInfoVal, DepartSectionInfo departSectionInfoCon) throws DbException {
    if (! updateDepartSectionInfo(type, departSectionInfoVal, departSectionInfoCon))
      throw new DbException("更新机构部门处室信息记录失败!");
  }

  public void renewDepartSectionInfo(Connection con, int type, DepartSectionInfo departSectionInfoVal, DepartSectionInfo departSectionInfoCon) throws DbException {
    if (! updateDepartSectionInfo(con, type, departSectionInfoVal, departSectionInfoCon))
      throw new DbException("更新机构部门处室信息记录失败!");
  }

  /**
   * 读取机构部门处室信息记录集
   * @param serialNo 序号
   * @return         机构部门处室信息记录集
   * @throws DbException
   */
  public DepartSectionInfo getDepartSectionInfo(String serialNo) throws DbException {
    DepartSectionInfo departSectionInfo = new DepartSectionInfo();
    // Load reports failure when an exception occurs or no row matches.
    if (loadDepartSectionInfo(departSectionInfo, serialNo))
      return departSectionInfo;
    else
      throw new DbException("查找条件为[" + serialNo + "]的机构部门处室信息记录失败!");
  }

  /**
   * A missing row and a failed query both end in the same DbException, which names the serialNo
   * that was looked up.
   */
  public DepartSectionInfo getDepartSectionInfo(Connection con, String serialNo) throws DbException {
    DepartSectionInfo departSectionInfo = new DepartSectionInfo();
    if (loadDepartSectionInfo(con, departSectionInfo, serialNo))
      return departSectionInfo;
    else
      throw new DbException("查找条件为[" + serialNo + "]的机构部门处室信息记录失败!");
  }

  /**
   * 读取机构部门处室信息记录集列表
   * @param condition             条件值
   * @return                机构部门处室信息记录集列表
   * @throws DbException
   */
  public DepartSectionInfoList getDepartSectionInfos(String condition) throws DbException {
    // An empty result set is not a failure. The worker still returns true, so the caller receives
    // an empty list rather than an exception.
    DepartSectionInfoList departSectionInfoList = new DepartSectionInfoList();
    if (loadDepartSectionInfos(departSectionInfoList, condition))
      return departSectionInfoList;
    else
      throw new DbException("查找条件为[" + condition + "]的机构部门处室信息记录失败!");
  }

  public DepartSectionInfoList getDepartSectionInfos(Connection con, String condition) throws DbException {
    DepartSectionInfoList departSectionInfoList = new DepartSectionInfoList();
    if (loadDepartSectionInfos(con, departSectionInfoList, condition))
      return departSectionInfoList;
    else
      throw new DbException("查找条件为[" + condition + "]的机构部门处室信息记录失败!");
  }

  /**
   * 删除机构部门处室信息记录集
   * @param departSectionInfo 机构部门处室信息记录集
   * @throws DbException
   */
  public void dropDepartSectionInfo(DepartSectionInfo departSectionInfo) throws DbException {
    if (! deleteDepartSectionInfo(departSectionInfo))
      throw new DbException("删除机构部门处室信息记录失败!");
  }

  public void dropDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) throws DbException {
    if (! deleteDepartSectionInfo(con, departSectionInfo))
      throw new DbException("删除机构部门处室信息记录失败!");
  }

  /**
   * 添加机构部门处室信息记录记录
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  true表示成功，false表示失败
   */
  private boolean insertDepartSectionInfo(DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    // Borrows a pooled connection for this one call. The finally block closes it even when the
    // worker throws.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      // The Connection overload logs and swallows its own exceptions, so this catch is only a
      // second guard around the delegation.
      returnValue = insertDepartSectionInfo(con, departSectionInfo);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      // Close failures are ignored so that they cannot turn a successful insert into a reported
      // failure.
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  /**
   * Expects an open connection and never closes it. Only the statement it creates is released
   * here.
   */
  private boolean insertDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getInsertDepartSectionInfoSql(departSectionInfo);
      pstmt = con.prepareStatement(sql);
      // The insert text has seventeen placeholders, and getDepartSectionInfoValues supplies
      // seventeen values in the same column order, so setParameters can bind them by index.
      setParameters(pstmt, getDepartSectionInfoValues(departSectionInfo));
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      // Runs on every path, so the statement is released even when prepare or execute throws.
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }

  /**
   * 更新机构部门处室信息记录记录
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  true表示成功，false表示失败
   */
  private boolean updateDepartSectionInfo(DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      returnValue = updateDepartSectionInfo(con, departSectionInfo);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  private boolean updateDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getUpdateDepartSectionInfoSql(departSectionInfo);
      pstmt = con.prepareStatement(sql);
      // The SQL and its value list are built from the same initStrFlag rule, so the placeholders
      // and the bound values stay aligned.
      setParameters(pstmt, getUpdateDepartSectionInfoValues(departSectionInfo));
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }


  /**
   * 按种类更新机构部门处室信息记录记录
   * @param type                  更新种类
   * @param departSectionInfoVal  机构部门处室信息记录集－更新值
   * @param departSectionInfoCon  机构部门处室信息记录集－条件值
   * @return                      true表示成功，false表示失败
   */
  private boolean updateDepartSectionInfo(int type, DepartSectionInfo departSectionInfoVal, DepartSectionInfo departSectionInfoCon) {
    boolean returnValue = true;
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      returnValue = updateDepartSectionInfo(con, type, departSectionInfoVal, departSectionInfoCon);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  private boolean updateDepartSectionInfo(Connection con, int type, DepartSectionInfo departSectionInfoVal, DepartSectionInfo departSectionInfoCon) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      // The type-based builder returns finished SQL text. No setString calls follow, so prepare
      // and execute use that text as it is.
      String sql = getUpdateDepartSectionInfoSql(type, departSectionInfoVal, departSectionInfoCon);
      pstmt = con.prepareStatement(sql);
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }

  /**
   * 读取机构部门处室信息记录集
   *
   * @param departSectionInfo  机构部门处室信息记录集
   * @param serialNo           序号
   * @return                   true表示成功，false表示失败
   */
  private boolean loadDepartSectionInfo(DepartSectionInfo departSectionInfo, String serialNo) {
    boolean returnValue = true;
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      returnValue = loadDepartSectionInfo(con, departSectionInfo, serialNo);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  /**
   * A failed column read in getResultSet is logged and rethrown, so the load fails.
   */
  private boolean loadDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo, String serialNo) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getLoadDepartSectionInfoSql(serialNo);
      pstmt = con.prepareStatement(sql);
      // The single placeholder is the serialNo in the where clause.
      pstmt.setString(1, serialNo);
      ResultSet rs = pstmt.executeQuery();
      // Only the first matching row is mapped. No match makes the load return false, which the
      // public getter turns into a not-found DbException.
      if (rs.next()) {
        getResultSet(rs, departSectionInfo);
      } else {
        departSectionInfo = null;
        returnValue = false;
      }
      pstmt.close();
      rs.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }

  /**
   * 读取机构部门处室信息记录集列表
   *
   * @param departSectionInfoList   机构部门处室信息记录集列表
   * @param condition                     条件值
   * @return                        true表示成功，false表示失败
   */
  private boolean loadDepartSectionInfos(DepartSectionInfoList departSectionInfoList, String condition) {
    boolean returnValue = true;
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      returnValue = loadDepartSectionInfos(con, departSectionInfoList, condition);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  private boolean loadDepartSectionInfos(Connection con, DepartSectionInfoList departSectionInfoList, String condition) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getLoadDepartSectionInfosSql(condition);
      pstmt = con.prepareStatement(sql);
      // Binds the condition string to the only placeholder of the list query.
      pstmt.setString(1, condition);
      ResultSet rs = pstmt.executeQuery();
      // Tracks whether any row was read. Each row gets a fresh DepartSectionInfo, which is handed
      // to the list's setDepartSectionInfos in result order.
      boolean first = false;
      while (rs.next()) {
        first = true;
        DepartSectionInfo departSectionInfo = new DepartSectionInfo();
        getResultSet(rs, departSectionInfo);
        departSectionInfoList.setDepartSectionInfos(departSectionInfo);
      }
      if (first == false) departSectionInfoList = null;
      pstmt.close();
      rs.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }

  /**
   * 删除机构部门处室信息记录记录
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  true表示成功，false表示失败
   */
  private boolean deleteDepartSectionInfo(DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    try {
      returnValue = deleteDepartSectionInfo(con, departSectionInfo);
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      try { con.close(); } catch (Exception e) {}
    }
    return returnValue;
  }

  private boolean deleteDepartSectionInfo(Connection con, DepartSectionInfo departSectionInfo) {
    boolean returnValue = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getDeleteDepartSectionInfoSql(departSectionInfo);
      pstmt = con.prepareStatement(sql);
      // Deletion uses only the serial number; every other field of the object is ignored.
      pstmt.setString(1, departSectionInfo.getSerialNo());
      pstmt.execute();
      pstmt.close();
    } catch (Exception e) {
      returnValue = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return returnValue;
  }

  /**
   * 形成机构部门处室信息记录InsertSQL语句
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  String InsertSQL语句
   */
  private String getInsertDepartSectionInfoSql(DepartSectionInfo departSectionInfo) {
    // Starts as an empty string, so a failure while building is logged and the empty string is
    // returned.
    String sql = "";
    try {
      // Both dates are sent as text and parsed by to_date with the YYYY-MM-DD mask, so effectDate
      // and lapseDate must be held in that form.
      sql=
        "insert into t_DepartSectionInfo " +
        "(serialNo,departSerialNo,sectionId,sectionName,sectionNameEng,sectionType,sectionOrder,addr,addrEng,zip,tel,fax,email,state,effectDate,lapseDate,remark ) " +
        "values ( " +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "to_date(?,'YYYY-MM-DD')," +
        "to_date(?,'YYYY-MM-DD')," +
        "? " +
        ")";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成机构部门处室信息记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 形成机构部门处室信息记录UpdateSQL语句
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  String UpdateSQL语句
   */
  private String getUpdateDepartSectionInfoSql(DepartSectionInfo departSectionInfo) {
    String sql = "";
    try {
      // Flag "0" rewrites every column, serialNo included, and matches the row by serialNo. The
      // bound values are the seventeen fields followed by serialNo again for the where clause,
      // eighteen in all.
      if (departSectionInfo.getInitStrFlag().equals("0")) {
        sql =
              "update t_DepartSectionInfo set " +
              "serialNo=?," +
              "departSerialNo=?," +
              "sectionId=?," +
              "sectionName=?," +
              "sectionNameEng=?," +
              "sectionType=?," +
              "sectionOrder=?," +
              "addr=?," +
              "addrEng=?," +
              "zip=?," +
              "tel=?," +
              "fax=?," +
              "email=?," +
              "state=?," +
              "effectDate=to_date(?,'YYYY-MM-DD')," +
              "lapseDate=to_date(?,'YYYY-MM-DD')," +
              "remark=? " +
              "where " +
              "serialNo=?";
      }
      // Flag "1" is a partial update: a column is set only when its field differs from the
      // INIT_STR sentinel, so fields left at INIT_STR keep their stored values. For example, with
      // serialNo, sectionName and tel set and every other field still INIT_STR, the text becomes
      // "update t_DepartSectionInfo set serialNo=?,sectionName=?,tel=? where serialNo=?", and four
      // values are bound: serialNo, sectionName, tel, serialNo.
      if (departSectionInfo.getInitStrFlag().equals("1")) {
        sql = "update t_DepartSectionInfo set ";
        if (! departSectionInfo.getSerialNo().equals(DepartSectionInfo.INIT_STR))
          sql += "serialNo=?,";
        if (! departSectionInfo.getDepartSerialNo().equals(DepartSectionInfo.INIT_STR))
          sql += "departSerialNo=?,";
        if (! departSectionInfo.getSectionId().equals(DepartSectionInfo.INIT_STR))
          sql += "sectionId=?,";
        if (! departSectionInfo.getSectionName().equals(DepartSectionInfo.INIT_STR))
          sql += "sectionName=?,";
        if (! departSectionInfo.getSectionNameEng().equals(DepartSectionInfo.INIT_STR))
          sql += "sectionNameEng=?,";
        if (! departSectionInfo.getSectionType().equals(DepartSectionInfo.INIT_STR))
          sql += "sectionType=?,";
        if (! departSectionInfo.getSectionOrder().equals(DepartSectionInfo.INIT_STR))
          sql += "sectionOrder=?,";
        if (! departSectionInfo.getAddr().equals(DepartSectionInfo.INIT_STR))
          sql += "addr=?,";
        if (! departSectionInfo.getAddrEng().equals(DepartSectionInfo.INIT_STR))
          sql += "addrEng=?,";
        if (! departSectionInfo.getZip().equals(DepartSectionInfo.INIT_STR))
          sql += "zip=?,";
        if (! departSectionInfo.getTel().equals(DepartSectionInfo.INIT_STR))
          sql += "tel=?,";
        if (! departSectionInfo.getFax().equals(DepartSectionInfo.INIT_STR))
          sql += "fax=?,";
        if (! departSectionInfo.getEmail().equals(DepartSectionInfo.INIT_STR))
          sql += "email=?,";
        if (! departSectionInfo.getState().equals(DepartSectionInfo.INIT_STR))
          sql += "state=?,";
        // Date columns still go through to_date, so partial updates expect the same YYYY-MM-DD
        // text.
        if (! departSectionInfo.getEffectDate().equals(DepartSectionInfo.INIT_STR))
          sql += "effectDate=to_date(?,'YYYY-MM-DD'),";
        if (! departSectionInfo.getLapseDate().equals(DepartSectionInfo.INIT_STR))
          sql += "lapseDate=to_date(?,'YYYY-MM-DD'),";
        if (! departSectionInfo.getRemark().equals(DepartSectionInfo.INIT_STR))
          sql += "remark=?,";
        // drop the trailing comma before appending the where clause
        sql = sql.substring(0, sql.length() - 1) + " ";
        sql += "where " +
               "serialNo=?";
      }
      // When the flag is neither "0" nor "1", no branch runs and sql is still empty here.
      // getUpdateDepartSectionInfoValues then also yields no values.
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成机构部门处室信息记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 形成机构部门处室信息记录UpdateSQL语句
   *
   * @param type                  更新种类
   * @param departSectionInfoVal  机构部门处室信息记录集－更新值
   * @param departSectionInfoCon  机构部门处室信息记录集－条件值
   * @return                      String UpdateSQL语句
   */
  private String getUpdateDepartSectionInfoSql(int type, DepartSectionInfo departSectionInfoVal, DepartSectionInfo departSectionInfoCon) {
    String sql = "";
    try {
      // Each recognised type selects its case. An unknown type falls to default and leaves sql
      // empty.
      switch (type) {
        case  TYPE1 : {
          sql = "";
          break;
        }
        case  TYPE2 : {
          sql = "";
          break;
        }
        default:   break;
      }
    } catch (Exception e) {
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 形成机构部门处室信息记录SelectSQL语句
   * @param serialNo  序号
   * @return          String SelectSQL语句
   */
  private String getLoadDepartSectionInfoSql(String serialNo) {
    String sql = "";
    try {
      // Lists the same seventeen columns that getResultSet reads back by name.
      sql = "select " +
            "serialNo,departSerialNo,sectionId,sectionName,sectionNameEng,sectionType,sectionOrder,addr,addrEng," +
            "zip,tel,fax,email,state,effectDate,lapseDate,remark " +
            "from T_DepartSectionInfo " +
            "where serialNo=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成条件为[" + serialNo + "]机构部门处室信息记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 形成机构部门处室信息记录SelectSQL语句列表
   * @param condition   条件值
   * @return      String SelectSQL语句列表
   */
  private String getLoadDepartSectionInfosSql(String condition) {
    String sql = "";
    try {
      // Filters on a single parameter, which loadDepartSectionInfos binds from condition.
      sql = "select " +
            "serialNo,departSerialNo,sectionId,sectionName,sectionNameEng,sectionType,sectionOrder,addr,addrEng," +
            "zip,tel,fax,email,state,effectDate,lapseDate,remark " +
            "from T_DepartSectionInfo " +
            "where 条件=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成条件为[" + condition + "]机构部门处室信息记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * 形成机构部门处室信息记录DeleteSQL语句
   * @param departSectionInfo 机构部门处室信息记录集
   * @return                  String DeleteSQL语句
   */
  private String getDeleteDepartSectionInfoSql(DepartSectionInfo departSectionInfo) {
    String sql = "";
    try {
      // Removes every row whose serialNo equals the bound value.
      sql ="delete from  t_DepartSectionInfo " +
           "where serialNo=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成机构部门处室信息记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * This order is the column order of the insert and full-update statements. Reordering either
   * side shifts every bound value into the wrong column.
   */
  private List<String> getDepartSectionInfoValues(DepartSectionInfo departSectionInfo) {
    return Arrays.asList(
        departSectionInfo.getSerialNo(), departSectionInfo.getDepartSerialNo(), departSectionInfo.getSectionId(),
        departSectionInfo.getSectionName(), departSectionInfo.getSectionNameEng(), departSectionInfo.getSectionType(),
        departSectionInfo.getSectionOrder(), departSectionInfo.getAddr(), departSectionInfo.getAddrEng(),
        departSectionInfo.getZip(), departSectionInfo.getTel(), departSectionInfo.getFax(),
        departSectionInfo.getEmail(), departSectionInfo.getState(), departSectionInfo.getEffectDate(),
        departSectionInfo.getLapseDate(), departSectionInfo.getRemark());
  }

  /**
   * Mirrors getUpdateDepartSectionInfoSql, so the list length equals that statement's placeholder
   * count.
   */
  private List<String> getUpdateDepartSectionInfoValues(DepartSectionInfo departSectionInfo) {
    List<String> values = new ArrayList<String>();
    if (departSectionInfo.getInitStrFlag().equals("0")) {
      values.addAll(getDepartSectionInfoValues(departSectionInfo));
      // The extra trailing serialNo feeds the where clause after the seventeen set values.
      values.add(departSectionInfo.getSerialNo());
    }
    if (departSectionInfo.getInitStrFlag().equals("1")) {
      // Drops the same INIT_STR fields that the SQL builder left out, keeping their order, then
      // appends serialNo for the where clause.
      for (String value : getDepartSectionInfoValues(departSectionInfo))
        if (! value.equals(DepartSectionInfo.INIT_STR)) values.add(value);
      values.add(departSectionInfo.getSerialNo());
    }
    return values;
  }

  /**
   * JDBC parameters are numbered from 1, so list index i binds placeholder i + 1. Every value,
   * dates included, is bound as a string.
   */
  private void setParameters(PreparedStatement pstmt, List<String> values) throws SQLException {
    for (int i = 0; i < values.size(); i++)
      pstmt.setString(i + 1, values.get(i));
  }
  /**
   * 获得机构部门处室信息记录集
   *
   * @param rs     结果集
   * @param departSectionInfo  机构部门处室信息记录集
   */
  private void getResultSet(ResultSet rs, DepartSectionInfo departSectionInfo) {
    // Columns are looked up by label, and JDBC matches labels without regard to case, so the
    // capitalised names in the null checks reach the same columns as the lower-case reads.
    try {
      // A NULL column skips its setter, so that field keeps whatever value the fresh
      // DepartSectionInfo started with.
      if (rs.getObject("SerialNo") != null) departSectionInfo.setSerialNo(rs.getString("serialNo"));
      if (rs.getObject("DepartSerialNo") != null) departSectionInfo.setDepartSerialNo(rs.getString("departSerialNo"));
      if (rs.getObject("SectionId") != null) departSectionInfo.setSectionId(rs.getString("sectionId"));
      if (rs.getObject("SectionName") != null) departSectionInfo.setSectionName(rs.getString("sectionName"));
      if (rs.getObject("SectionNameEng") != null) departSectionInfo.setSectionNameEng(rs.getString("sectionNameEng"));
      if (rs.getObject("SectionType") != null) departSectionInfo.setSectionType(rs.getString("sectionType"));
      if (rs.getObject("SectionOrder") != null) departSectionInfo.setSectionOrder(rs.getString("sectionOrder"));
      if (rs.getObject("Addr") != null) departSectionInfo.setAddr(rs.getString("addr"));
      if (rs.getObject("AddrEng") != null) departSectionInfo.setAddrEng(rs.getString("addrEng"));
      if (rs.getObject("Zip") != null) departSectionInfo.setZip(rs.getString("zip"));
      if (rs.getObject("Tel") != null) departSectionInfo.setTel(rs.getString("tel"));
      if (rs.getObject("Fax") != null) departSectionInfo.setFax(rs.getString("fax"));
      if (rs.getObject("Email") != null) departSectionInfo.setEmail(rs.getString("email"));
      if (rs.getObject("State") != null) departSectionInfo.setState(rs.getString("state"));
      // Dates are read as java.sql.Date and turned into yyyy-mm-dd text by toString, the same form
      // that the insert and update statements parse with to_date.
      if (rs.getObject("EffectDate") != null) departSectionInfo.setEffectDate(rs.getDate("effectDate").toString());
      if (rs.getObject("LapseDate") != null) departSectionInfo.setLapseDate(rs.getDate("lapseDate").toString());
      if (rs.getObject("Remark") != null) departSectionInfo.setRemark(rs.getString("remark"));
    } catch (Exception e) {
      Utility.logError("获得机构部门处室信息记录集失败!" + e.toString());
      // Rethrowing as an unchecked exception lets the load workers' catch blocks return false. The
      // public getters then throw instead of handing back a partly filled record.
      throw new RuntimeException(e);
    }
  }
}
