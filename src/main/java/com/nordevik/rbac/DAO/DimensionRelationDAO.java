/*
 * Reads and writes rows of t_DimensionRelation, matched by serialNo, on behalf of
 * DimensionRelation objects. Each public create, renew, get or drop method calls a private method
 * that returns a boolean, and turns false into a DbException. The private methods come in pairs.
 * The one without a Connection borrows a pooled connection from DbConnection, delegates to the one
 * that takes a Connection, and closes the connection in finally. The Connection-taking one builds
 * the full SQL text from escaped values, runs it as a PreparedStatement with no bound parameters,
 * and logs any exception, returning false.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 关系定义表数据库交互类
 */

public class DimensionRelationDAO {
  /**
   * Keeps no state, so one instance can be shared, or a new one made for each call.
   */
  public DimensionRelationDAO() {

  }

  /**
   * Selector codes for the type-based renewDimensionRelation overloads;
   * getUpdateDimensionRelationSql switches on them.
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  /**
   * 创建关系定义表记录
   * 
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void createDimensionRelation(DimensionRelation dimensionRelation) throws
      DbException {
    // insertDimensionRelation logs and swallows its exception, so the cause appears only in the
    // log and the caller gets this fixed message.
    if (!insertDimensionRelation(dimensionRelation)) {
      throw new DbException("创建关系定义表记录失败!");
    }
  }

  /**
   * 创建关系定义表记录
   * 
   * @param con Connection
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void createDimensionRelation(Connection con,
                                      DimensionRelation dimensionRelation) throws
      DbException {
    // Runs on the caller's connection and leaves it open, so several calls can share one
    // connection that the caller later closes.
    if (!insertDimensionRelation(con, dimensionRelation)) {
      throw new DbException("创建关系定义表记录失败!");
    }
  }

  /**
   * 更新关系定义表记录
   * 
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void renewDimensionRelation(DimensionRelation dimensionRelation) throws
      DbException {
    // Which columns are written depends on the record's initStrFlag, as decided in
    // getUpdateDimensionRelationSql; the row is always matched by serialNo.
    if (!updateDimensionRelation(dimensionRelation)) {
      throw new DbException("更新关系定义表记录失败!");
    }
  }

  /**
   * 更新关系定义表记录
   * 
   * @param con Connection
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void renewDimensionRelation(Connection con,
                                     DimensionRelation dimensionRelation) throws
      DbException {
    if (!updateDimensionRelation(con, dimensionRelation)) {
      throw new DbException("更新关系定义表记录失败!");
    }
  }

  /**
   * 按类型更新关系定义表记录
   * 
   * @param type int
   * @param dimensionRelationVal DimensionRelation
   * @param dimensionRelationCon DimensionRelation
   * @throws DbException
   */
  public void renewDimensionRelation(int type,
                                     DimensionRelation dimensionRelationVal,
                                     DimensionRelation dimensionRelationCon) throws
      DbException {
    // type selects the statement; dimensionRelationVal and dimensionRelationCon are passed
    // unchanged down to the SQL builder.
    if (!updateDimensionRelation(type, dimensionRelationVal,
                                 dimensionRelationCon)) {
      throw new DbException("更新关系定义表记录失败!");
    }
  }

  /**
   * 按类型更新关系定义表记录
   * 
   * @param con Connection
   * @param type int
   * @param dimensionRelationVal DimensionRelation
   * @param dimensionRelationCon DimensionRelation
   * @throws DbException
   */
  public void renewDimensionRelation(Connection con, int type,
                                     DimensionRelation dimensionRelationVal,
                                     DimensionRelation dimensionRelationCon) throws
      DbException {
    if (!updateDimensionRelation(con, type, dimensionRelationVal,
                                 dimensionRelationCon)) {
      throw new DbException("更新关系定义表记录失败!");
    }
  }

  /**
   * 获得条件为serialNo的关系定义表记录
   * 
   * @param serialNo String
   * @return DimensionRelation
   * @throws DbException
   */
  public DimensionRelation getDimensionRelation(String serialNo) throws
      DbException {
    // A fresh object is filled in place by loadDimensionRelation and returned only when a row with
    // this serialNo was found and read; otherwise the DbException names the serialNo.
    DimensionRelation dimensionRelation = new DimensionRelation();
    if (loadDimensionRelation(dimensionRelation, serialNo)) {
      return dimensionRelation;
    }
    else {
      throw new DbException("查找条件为[" + serialNo + "]的关系定义表记录失败!");
    }
  }

  /**
   * 获得条件为serialNo的关系定义表记录
   * 
   * @param con Connection
   * @param serialNo String
   * @return DimensionRelation
   * @throws DbException
   */
  public DimensionRelation getDimensionRelation(Connection con,
                                                String serialNo) throws
      DbException {
    // Same lookup, run on the caller's connection, which stays open afterwards.
    DimensionRelation dimensionRelation = new DimensionRelation();
    if (loadDimensionRelation(con, dimensionRelation, serialNo)) {
      return dimensionRelation;
    }
    else {
      throw new DbException("查找条件为[" + serialNo + "]的关系定义表记录失败!");
    }
  }

  /**
   * 获得条件为condition的关系定义表记录集
   * 
   * @param condition String
   * @return DimensionRelationList
   * @throws DbException
   */
  public DimensionRelationList getDimensionRelations(String condition) throws
      DbException {
    // Finding no match is not an error here: loadDimensionRelations still returns true, so an
    // empty list comes back, and only a failed query or row read throws.
    DimensionRelationList dimensionRelationList = new DimensionRelationList();
    if (loadDimensionRelations(dimensionRelationList, condition)) {
      return dimensionRelationList;
    }
    else {
      throw new DbException("查找条件为[" + condition + "]的关系定义表记录失败!");
    }
  }

  /**
   * 获得条件为condition的关系定义表记录集
   * 
   * @param con Connection
   * @param condition String
   * @return DimensionRelationList
   * @throws DbException
   */
  public DimensionRelationList getDimensionRelations(Connection con,
      String condition) throws DbException {
    DimensionRelationList dimensionRelationList = new DimensionRelationList();
    if (loadDimensionRelations(con, dimensionRelationList, condition)) {
      return dimensionRelationList;
    }
    else {
      throw new DbException("查找条件为[" + condition + "]的关系定义表记录失败!");
    }
  }

  /**
   * 删除关系定义表记录
   * 
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void dropDimensionRelation(DimensionRelation dimensionRelation) throws
      DbException {
    // Only the record's serialNo is used; its other fields do not affect which row is deleted.
    if (!deleteDimensionRelation(dimensionRelation)) {
      throw new DbException("删除关系定义表记录失败!");
    }
  }

  /**
   * 删除关系定义表记录
   * 
   * @param con Connection
   * @param dimensionRelation DimensionRelation
   * @throws DbException
   */
  public void dropDimensionRelation(Connection con,
                                    DimensionRelation dimensionRelation) throws
      DbException {
    if (!deleteDimensionRelation(con, dimensionRelation)) {
      throw new DbException("删除关系定义表记录失败!");
    }
  }

  /**
   * Borrows a pooled connection for a single insert and returns it in finally, whether the insert
   * succeeds, returns false or throws.
   */
  private boolean insertDimensionRelation(DimensionRelation dimensionRelation) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = insertDimensionRelation(con, dimensionRelation);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * Does not close con; the only resource it opens is the statement, which is closed before
   * returning.
   */
  private boolean insertDimensionRelation(Connection con,
                                          DimensionRelation dimensionRelation) {
    boolean flag = true;
    try {
      // The SQL text already carries every value, so the statement runs with no parameters bound.
      String sql = getInsertDimensionRelationSql(dimensionRelation);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        pstmt.execute();
      }
      finally {
        // Closing in finally frees the statement even when execute throws; the outer catch then
        // turns that exception into false.
        pstmt.close();
      }
    }
    catch (Exception e) {
      // Any failure, whether in building, preparing or executing the SQL, is logged and reported
      // only as false.
      flag = false;
      Utility.logError(e.toString());
    }

    return flag;
  }

  /**
   * Pooled-connection wrapper for the single-record update, following the same borrow, delegate
   * and close pattern as insertDimensionRelation.
   */
  private boolean updateDimensionRelation(DimensionRelation dimensionRelation) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateDimensionRelation(con, dimensionRelation);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean updateDimensionRelation(Connection con,
                                          DimensionRelation dimensionRelation) {
    boolean flag = true;
    try {
      String sql = getUpdateDimensionRelationSql(dimensionRelation);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        pstmt.execute();
      }
      finally {
        pstmt.close();
      }
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }

    return flag;
  }

  /**
   * Pooled-connection wrapper for the type-based update.
   */
  private boolean updateDimensionRelation(int type,
                                          DimensionRelation dimensionRelationVal,
                                          DimensionRelation dimensionRelationCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateDimensionRelation(con, type, dimensionRelationVal,
                                     dimensionRelationCon);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean updateDimensionRelation(Connection con, int type,
                                          DimensionRelation dimensionRelationVal,
                                          DimensionRelation dimensionRelationCon) {
    boolean flag = true;
    try {
      String sql = getUpdateDimensionRelationSql(type, dimensionRelationVal,
          dimensionRelationCon);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        pstmt.execute();
      }
      finally {
        pstmt.close();
      }
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }

    return flag;
  }

  /**
   * Pooled-connection wrapper for loading one record; the connection goes back to the pool once
   * the object has been filled.
   */
  private boolean loadDimensionRelation(DimensionRelation dimensionRelation,
                                        String serialNo) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadDimensionRelation(con, dimensionRelation, serialNo);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean loadDimensionRelation(Connection con,
                                        DimensionRelation dimensionRelation,
                                        String serialNo) {
    boolean flag = true;
    try {
      // The serialNo is embedded in the where clause as an escaped, quoted literal.
      String sql = getLoadDimensionRelationSql(serialNo);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        ResultSet rs = pstmt.executeQuery();
        // Only the first row is read. When no row matches, flag is set false, so
        // getDimensionRelation throws.
        if (rs.next()) {
          getResultSet(rs, dimensionRelation);
        }
        else {
          dimensionRelation = null;
          flag = false;

        }
        rs.close();
      }
      finally {
        // Under JDBC, closing the statement also closes its current result set, so this releases
        // both on every path.
        pstmt.close();
      }
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean loadDimensionRelations(DimensionRelationList
                                         dimensionRelationList, String condition) {
    // Pooled-connection wrapper for the list load.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadDimensionRelations(con, dimensionRelationList, condition);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean loadDimensionRelations(Connection con,
                                         DimensionRelationList
                                         dimensionRelationList, String condition) {
    boolean flag = true;
    try {
      String sql = getLoadDimensionRelationsSql(condition);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        ResultSet rs = pstmt.executeQuery();
        boolean exist = false;
        // Each row becomes a new DimensionRelation appended to the caller's list in result-set
        // order. The list object belongs to the caller, so rows appended before a failure stay in
        // it.
        while (rs.next()) {
          exist = true;
          DimensionRelation dimensionRelation = new DimensionRelation();
          getResultSet(rs, dimensionRelation);
          dimensionRelationList.setDimensionRelations(dimensionRelation);
        }
        if (!exist) {
          dimensionRelationList = null;
        }
        rs.close();
      }
      finally {
        pstmt.close();
      }
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  /**
   * Pooled-connection wrapper for the delete.
   */
  private boolean deleteDimensionRelation(DimensionRelation dimensionRelation) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = deleteDimensionRelation(con, dimensionRelation);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean deleteDimensionRelation(Connection con,
                                          DimensionRelation dimensionRelation) {
    boolean flag = true;
    try {
      String sql = getDeleteDimensionRelationSql(dimensionRelation);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try {
        pstmt.execute();
      }
      finally {
        pstmt.close();
      }
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  /** 转义SQL字符串常量中的单引号 */
  private static String escapeSql(Object value) {
    // Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
    // O'Neil becomes O''Neil. Any object is turned into text with toString. A null comes back as
    // null, which string concatenation writes as the text null, so the literal becomes 'null'.
    return value == null ? null : value.toString().replace("'", "''");
  }

  private String getInsertDimensionRelationSql(DimensionRelation
                                               dimensionRelation) {
    String sql = "";
    try {
      // Columns and values appear in the same order, and every value, whatever its type, is
      // written as a quoted string literal.
      sql = "insert into t_DimensionRelation (serialNo,layerId,dimensionId,fatherDimensionId,flag,position ) values ( '" +
          escapeSql(dimensionRelation.getSerialNo()) + "'," + "'" +
          escapeSql(dimensionRelation.getLayerId()) + "'," + "'" +
          escapeSql(dimensionRelation.getDimensionId()) + "'," + "'" +
          escapeSql(dimensionRelation.getFatherDimensionId()) + "'," + "'" +
          escapeSql(dimensionRelation.getFlag()) + "'," + "'" +
          escapeSql(dimensionRelation.getPosition()) + "' " + ")";
      // With debug on, the finished statement is written to the SQL log before it runs.
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      // sql is assigned only after the whole expression has been built, so on failure the empty
      // string is returned.
      Utility.logError("形成关系定义表记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getUpdateDimensionRelationSql(DimensionRelation
                                               dimensionRelation) {
    String sql = "";
    try {
      // With flag "0", all six columns are written, and the row is found by the same serialNo the
      // statement sets, so this path cannot change a record's serialNo. A flag other than "0" or
      // "1" matches neither block and leaves sql empty.
      if (dimensionRelation.getInitStrFlag().equals("0")) {
        sql = "update t_DimensionRelation set " + "serialNo='" +
            escapeSql(dimensionRelation.getSerialNo()) +
            "'," + "layerId='" + escapeSql(dimensionRelation.getLayerId()) +
            "'," + "dimensionId='" + escapeSql(dimensionRelation.getDimensionId()) +
            "'," + "fatherDimensionId='" +
            escapeSql(dimensionRelation.getFatherDimensionId()) + "'," +
            "flag='" + escapeSql(dimensionRelation.getFlag()) + "'," +
            "position='" + escapeSql(dimensionRelation.getPosition()) +
            "' " +
            "where " + "serialNo='" + escapeSql(dimensionRelation.getSerialNo()) +
            "'";
      }
      // With flag "1", only fields whose value differs from DimensionRelation.INIT_STR are set.
      // For serialNo S1, layerId L1 and the other four fields equal to INIT_STR, the text builds
      // up as set serialNo='S1',layerId='L1', and then ends as set serialNo='S1',layerId='L1'
      // where serialNo='S1'.
      if (dimensionRelation.getInitStrFlag().equals("1")) {
        sql = "update t_DimensionRelation set ";
        if (!dimensionRelation.getSerialNo().equals(DimensionRelation.
            INIT_STR)) {
          sql = sql + "serialNo='" + escapeSql(dimensionRelation.getSerialNo()) + "',";
        }
        if (!dimensionRelation.getLayerId().equals(DimensionRelation.INIT_STR)) {
          sql = sql + "layerId='" + escapeSql(dimensionRelation.getLayerId()) + "',";
        }
        if (!dimensionRelation.getDimensionId().equals(DimensionRelation.
            INIT_STR)) {
          sql = sql + "dimensionId='" + escapeSql(dimensionRelation.getDimensionId()) +
              "',";
        }
        if (!dimensionRelation.getFatherDimensionId().equals(DimensionRelation.
            INIT_STR)) {
          sql = sql + "fatherDimensionId='" +
              escapeSql(dimensionRelation.getFatherDimensionId()) + "',";
        }
        if (!dimensionRelation.getFlag().equals(DimensionRelation.INIT_STR)) {
          sql = sql + "flag='" + escapeSql(dimensionRelation.getFlag()) + "',";
        }
        if (!dimensionRelation.getPosition().equals(DimensionRelation.INIT_STR)) {
          sql = sql + "position='" + escapeSql(dimensionRelation.getPosition()) + "',";
        }
        // 去掉末尾多余的逗号
        sql = sql.substring(0, sql.length() - 1) + " ";
        // The key is appended after the trailing comma has been trimmed, so it never gets a comma
        // of its own.
        sql = sql + "where " + "serialNo='" + escapeSql(dimensionRelation.getSerialNo()) +
            "'";
      }
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError("形成关系定义表记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getUpdateDimensionRelationSql(int type,
                                               DimensionRelation
                                               dimensionRelationVal,
                                               DimensionRelation
                                               dimensionRelationCon) {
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
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getLoadDimensionRelationSql(String serialNo) {
    String sql = "";
    try {
      sql =
          "select serialNo,layerId,dimensionId,fatherDimensionId,flag,position from T_DimensionRelation where serialNo='" +
          escapeSql(serialNo) + "'";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError("形成条件为[" + serialNo + "]关系定义表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getLoadDimensionRelationsSql(String condition) {
    String sql = "";
    try {
      // The condition is escaped and compared as one quoted value against the column 条件, so it is
      // matched as a literal, not added as SQL; a condition of a'b gives where 条件='a''b'.
      sql =
          "select serialNo,layerId,dimensionId,fatherDimensionId,flag,position from T_DimensionRelation where 条件='" +
          escapeSql(condition) + "'";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError("形成条件为[" + condition + "]关系定义表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getDeleteDimensionRelationSql(DimensionRelation
                                               dimensionRelation) {
    String sql = "";
    try {
      // Deletes by serialNo alone; the record's other fields do not appear in the statement.
      sql = "delete from  t_DimensionRelation where " + "serialNo='" +
          escapeSql(dimensionRelation.getSerialNo()) + "'";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError("形成关系定义表记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * Copies the six columns of the current row into the given object. A column that is SQL NULL is
   * skipped, leaving whatever the target already holds. JDBC matches column labels without regard
   * to case, so SerialNo and serialNo name the same column. Any failure is logged and rethrown,
   * so the load fails.
   */
  private void getResultSet(ResultSet rs, DimensionRelation dimensionRelation) {
    try {
      if (rs.getObject("SerialNo") != null) {
        dimensionRelation.setSerialNo(rs.getString("serialNo"));
      }
      if (rs.getObject("LayerId") != null) {
        dimensionRelation.setLayerId(rs.getString("layerId"));
      }
      if (rs.getObject("DimensionId") != null) {
        dimensionRelation.setDimensionId(rs.getString("dimensionId"));
      }
      if (rs.getObject("FatherDimensionId") != null) {
        dimensionRelation.setFatherDimensionId(rs.getString(
          "fatherDimensionId"));
      }
      if (rs.getObject("Flag") != null) {
        dimensionRelation.setFlag(rs.getString("flag"));
      }
      if (rs.getObject("Position") != null) {
        dimensionRelation.setPosition(rs.getString("position"));
      }
    }
    catch (Exception e) {
      Utility.logError("获得关系定义表记录集失败!" + e.toString());
      throw new RuntimeException(e);
    }
  }

}
