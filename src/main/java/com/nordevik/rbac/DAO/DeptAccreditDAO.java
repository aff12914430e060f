/*
 * Reads and writes rows of the t_DeptAccredit table (serialNo, deptId, roleId, systemId) for
 * DeptAccredit and DeptAccreditList objects. Each public create, renew, get and drop method calls
 * a private helper that returns a boolean, and it turns false into a DbException. The helpers come
 * in pairs. The overload without a Connection borrows one from the DbConnection pool, calls the
 * Connection overload and closes the connection in finally. The Connection overload runs on the
 * caller's connection and never closes it. The get...Sql methods build the SQL text and log it
 * when Utility.getDebug() is true, and getResultSet copies row values into objects.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DeptAccreditDAO {
  //以下常量定义更新类型(TYPE)，目前备用
  public static final int TYPE1 = 1;
  /**
   * These are the case labels of the switch in getUpdateDeptAccreditSql(int, ...), which is
   * reached through the renewDeptAccredit overloads that take a type.
   */
  public static final int TYPE2 = 2;

  //创建部门委派记录
  public void createDeptAccredit(DeptAccredit deptAccredit) throws DbException {
    // The helper has already logged and swallowed the real error, so this exception carries only a
    // fixed message and not the underlying cause.
    if (!insertDeptAccredit(deptAccredit)) {
      throw new DbException("创建部门委派记录失败!");
    }
  }

  //创建部门委派记录
  public void createDeptAccredit(Connection con, DeptAccredit deptAccredit) throws DbException {
    // The caller owns con: the insert runs on it and it is left open afterwards, so several calls
    // can share one connection.
    if (!insertDeptAccredit(con, deptAccredit)) {
      throw new DbException("创建部门委派记录失败!");
    }
  }

  //更新部门委派记录
  public void renewDeptAccredit(DeptAccredit deptAccredit) throws DbException {
    // Which columns are written depends on deptAccredit's initStrFlag and on which fields still
    // equal DeptAccredit.INIT_STR; see getUpdateDeptAccreditSql.
    if (!updateDeptAccredit(deptAccredit)) {
      throw new DbException("更新部门委派记录失败!");
    }
  }

  //更新部门委派记录
  public void renewDeptAccredit(Connection con, DeptAccredit deptAccredit) throws DbException {
    if (!updateDeptAccredit(con, deptAccredit)) {
      throw new DbException("更新部门委派记录失败!");
    }
  }

  //更新部门委派记录
  public void renewDeptAccredit(int type, DeptAccredit deptAccreditVal, DeptAccredit deptAccreditCon) throws DbException {
    if (!updateDeptAccredit(type, deptAccreditVal, deptAccreditCon)) {
      throw new DbException("更新部门委派记录失败!");
    }
  }

  //更新部门委派记录
  public void renewDeptAccredit(Connection con, int type, DeptAccredit deptAccreditVal, DeptAccredit deptAccreditCon) throws DbException {
    if (!updateDeptAccredit(con, type, deptAccreditVal, deptAccreditCon)) {
      throw new DbException("更新部门委派记录失败!");
    }
  }

  //查找主键为serialNo的部门委派记录
  public DeptAccredit getDeptAccredit(String serialNo) throws DbException {
    // loadDeptAccredit fills this new object in place. It is returned only when a row with this
    // key exists; otherwise the caller gets a DbException, never null.
    DeptAccredit deptAccredit = new DeptAccredit();
    if (loadDeptAccredit(deptAccredit, serialNo)) {
      return deptAccredit;
    } else {
      throw new DbException("查找条件为[" + serialNo + "]的部门委派记录失败!");
    }
  }

  //查找主键为serialNo的部门委派记录
  public DeptAccredit getDeptAccredit(Connection con, String serialNo) throws DbException {
    DeptAccredit deptAccredit = new DeptAccredit();
    if (loadDeptAccredit(con, deptAccredit, serialNo)) {
      return deptAccredit;
    } else {
      throw new DbException("查找条件为[" + serialNo + "]的部门委派记录失败!");
    }
  }

  //查找条件为condition的部门委派记录集
  public DeptAccreditList getDeptAccredits(String condition) throws DbException {
    // Matching rows are appended to the new list one by one. The helper reports failure only when
    // an exception occurs, so a query with no matches returns an empty list, not an exception.
    DeptAccreditList deptAccreditList = new DeptAccreditList();
    if (loadDeptAccredits(deptAccreditList, condition)) {
      return deptAccreditList;
    } else {
      throw new DbException("查找条件为[" + condition + "]的部门委派记录失败!");
    }
  }

  //查找条件为condition的部门委派记录集
  public DeptAccreditList getDeptAccredits(Connection con, String condition) throws DbException {
    DeptAccreditList deptAccreditList = new DeptAccreditList();
    if (loadDeptAccredits(con, deptAccreditList, condition)) {
      return deptAccreditList;
    } else {
      throw new DbException("查找条件为[" + condition + "]的部门委派记录失败!");
    }
  }

  //删除部门委派记录
  public void dropDeptAccredit(DeptAccredit deptAccredit) throws DbException {
    // Only deptAccredit's serialNo is used, as the WHERE key. Deleting a key that has no row still
    // counts as success, because no exception is raised.
    if (!deleteDeptAccredit(deptAccredit)) {
      throw new DbException("删除部门委派记录失败!");
    }
  }

  //删除主键为deptAccredit.getSerialNo()的部门委派记录
  public void dropDeptAccredit(Connection con, DeptAccredit deptAccredit) throws DbException {
    if (!deleteDeptAccredit(con, deptAccredit)) {
      throw new DbException("删除部门委派记录失败!");
    }
  }

  //创建部门委派记录
  private boolean insertDeptAccredit(DeptAccredit deptAccredit) {
    // A new DbConnection is made for each call, and the pooled connection is released in finally,
    // so it is given back even if the inner call throws.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = insertDeptAccredit(con, deptAccredit);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //创建部门委派记录
  private boolean insertDeptAccredit(Connection con, DeptAccredit deptAccredit) {
    boolean flag = true;
    try {
      String sql = getInsertDeptAccreditSql(deptAccredit);
      // Parameter positions 1 to 4 follow the column list in getInsertDeptAccreditSql. Changing
      // either order without the other would store values in the wrong columns.
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        pstmt.setString(1, deptAccredit.getSerialNo());
        pstmt.setString(2, deptAccredit.getDeptId());
        pstmt.setString(3, deptAccredit.getRoleId());
        pstmt.setString(4, deptAccredit.getSystemId());
        pstmt.execute();
        pstmt.close();
      }
    } catch (Exception e) {
      // Any exception, including an SQLException from the database, is logged and turned into
      // false instead of being thrown.
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //更新部门委派记录
  private boolean updateDeptAccredit(DeptAccredit deptAccredit) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateDeptAccredit(con, deptAccredit);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //更新部门委派记录
  private boolean updateDeptAccredit(Connection con, DeptAccredit deptAccredit) {
    boolean flag = true;
    try {
      String sql = getUpdateDeptAccreditSql(deptAccredit);
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        // setUpdateParameters must walk the fields in the same order and with the same INIT_STR
        // checks as getUpdateDeptAccreditSql, so that each value lands on its placeholder.
        setUpdateParameters(pstmt, deptAccredit);
        pstmt.execute();
        pstmt.close();
      }
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //按getUpdateDeptAccreditSql中字段的顺序设置参数
  private void setUpdateParameters(PreparedStatement pstmt, DeptAccredit deptAccredit) throws SQLException {
    // index counts positions as they are filled, so it stays in step with the varying number of
    // placeholders in the flag "1" statement.
    int index = 1;
    if (deptAccredit.getInitStrFlag().equals("0")) {
      pstmt.setString(index++, deptAccredit.getSerialNo());
      pstmt.setString(index++, deptAccredit.getDeptId());
      pstmt.setString(index++, deptAccredit.getRoleId());
      pstmt.setString(index++, deptAccredit.getSystemId());
    }
    // With flag "1", a field equal to DeptAccredit.INIT_STR has no placeholder and is skipped here
    // too. For serialNo "S1", deptId INIT_STR, roleId "R9" and systemId INIT_STR, the bound values
    // are 1=S1, 2=R9 and then 3=S1 for the WHERE key.
    if (deptAccredit.getInitStrFlag().equals("1")) {
      if (!deptAccredit.getSerialNo().equals(DeptAccredit.INIT_STR)) {
        pstmt.setString(index++, deptAccredit.getSerialNo());
      }
      if (!deptAccredit.getDeptId().equals(DeptAccredit.INIT_STR)) {
        pstmt.setString(index++, deptAccredit.getDeptId());
      }
      if (!deptAccredit.getRoleId().equals(DeptAccredit.INIT_STR)) {
        pstmt.setString(index++, deptAccredit.getRoleId());
      }
      if (!deptAccredit.getSystemId().equals(DeptAccredit.INIT_STR)) {
        pstmt.setString(index++, deptAccredit.getSystemId());
      }
    }
    // The last placeholder is the WHERE key, and it gets the same serialNo bound in the SET list.
    // With flag "0", index has reached 5 at this point.
    pstmt.setString(index, deptAccredit.getSerialNo());
  }

  //更新部门委派记录
  private boolean updateDeptAccredit(int type, DeptAccredit deptAccreditVal, DeptAccredit deptAccreditCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateDeptAccredit(con, type, deptAccreditVal, deptAccreditCon);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //更新部门委派记录
  private boolean updateDeptAccredit(Connection con, int type, DeptAccredit deptAccreditVal, DeptAccredit deptAccreditCon) {
    boolean flag = true;
    try {
      // The statement comes entirely from the type switch and no parameters are bound, so any
      // values it needs must already be in the SQL text.
      String sql = getUpdateDeptAccreditSql(type, deptAccreditVal, deptAccreditCon);
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        pstmt.execute();
        pstmt.close();
      }
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //将DB记录读入缓冲区
  //查找主键为serialNo的部门委派记录
  private boolean loadDeptAccredit(DeptAccredit deptAccredit, String serialNo) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadDeptAccredit(con, deptAccredit, serialNo);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //再读入部门委派记录
  private boolean loadDeptAccredit(Connection con, DeptAccredit deptAccredit, String serialNo) {
    boolean flag = true;
    try {
      String sql = getLoadDeptAccreditSql(serialNo);
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        // serialNo is bound as a parameter and not joined into the SQL text.
        pstmt.setString(1, serialNo);
        ResultSet rs = pstmt.executeQuery();
        // A missing row counts as a failure. flag becomes false, so getDeptAccredit throws a
        // DbException.
        if (rs.next()) {
          // serialNo is the primary key, so at most one row matches, and rs.next() is called only
          // once.
          getResultSet(rs, deptAccredit);
        } else {
          deptAccredit = null;
          flag = false;
        }
        pstmt.close();
        rs.close();
      }
    } catch (Exception e) {
      // This also catches the RuntimeException that getResultSet rethrows, so an error reading a
      // column makes the load fail.
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //将DB记录读入缓冲区
  //查找条件为condition的部门委派记录
  private boolean loadDeptAccredits(DeptAccreditList deptAccreditList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadDeptAccredits(con, deptAccreditList, condition);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //再读入部门委派记录
  private boolean loadDeptAccredits(Connection con, DeptAccreditList deptAccreditList, String condition) {
    boolean flag = true;
    try {
      String sql = getLoadDeptAccreditsSql(condition);
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        // condition is bound as the only parameter of the query built by getLoadDeptAccreditsSql.
        pstmt.setString(1, condition);
        ResultSet rs = pstmt.executeQuery();
        boolean exist = false;
        while (rs.next()) {
          exist = true;
          DeptAccredit deptAccredit = new DeptAccredit();
          // Each row gets its own new DeptAccredit, so no two entries in the list share an object.
          getResultSet(rs, deptAccredit);
          deptAccreditList.setDeptAccredits(deptAccredit);
        }
        if (!exist) {
          deptAccreditList = null;
        }
        pstmt.close();
        rs.close();
      }
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //删除部门委派记录
  private boolean deleteDeptAccredit(DeptAccredit deptAccredit) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = deleteDeptAccredit(con, deptAccredit);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }

  //删除部门委派记录
  private boolean deleteDeptAccredit(Connection con, DeptAccredit deptAccredit) {
    boolean flag = true;
    try {
      String sql = getDeleteDeptAccreditSql(deptAccredit);
      try (PreparedStatement pstmt = con.prepareStatement(sql)) {
        pstmt.setString(1, deptAccredit.getSerialNo());
        pstmt.execute();
        pstmt.close();
      }
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  //形成InsertSQL语句
  private String getInsertDeptAccreditSql(DeptAccredit deptAccredit) {
    // If building the text throws, the exception is only logged and the empty initial string is
    // returned.
    String sql = "";
    try {
      sql = "insert into t_DeptAccredit " +
          "(serialNo,deptId,roleId,systemId " +
          ") values ( " +
          "?," +
          "?," +
          "?," +
          "? " +
          ")";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成部门委派记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //形成UpdateSQL语句
  private String getUpdateDeptAccreditSql(DeptAccredit deptAccredit) {
    String sql = "";
    try {
      // Flag "0" writes all four columns, so every field is overwritten, including any field still
      // holding a default value.
      if (deptAccredit.getInitStrFlag().equals("0")) {
        sql = "update t_DeptAccredit set " +
            "serialNo=?," +
            "deptId=?," +
            "roleId=?," +
            "systemId=? " +
            "where " + "serialNo=?";
      }
      if (deptAccredit.getInitStrFlag().equals("1")) {
        sql = "update t_DeptAccredit set ";
        if (!deptAccredit.getSerialNo().equals(DeptAccredit.INIT_STR)) { //主键
          sql += ("serialNo=?,");
        }
        if (!deptAccredit.getDeptId().equals(DeptAccredit.INIT_STR)) {
          sql += ("deptId=?,");
        }
        if (!deptAccredit.getRoleId().equals(DeptAccredit.INIT_STR)) {
          sql += ("roleId=?,");
        }
        if (!deptAccredit.getSystemId().equals(DeptAccredit.INIT_STR)) {
          sql += ("systemId=?,");
        }
        // This cuts the comma after the last added column and adds a space before WHERE. For
        // example, "set deptId=?," becomes "set deptId=? where serialNo=?". A flag other than "0"
        // or "1" matches neither branch, so sql stays empty.
        sql = sql.substring(0, sql.length() - 1) + " ";
        sql += ("where " + "serialNo=?");
      }
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成部门委派记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //形成UpdateSQL语句
  private String getUpdateDeptAccreditSql(int type, DeptAccredit deptAccreditVal, DeptAccredit deptAccreditCon) {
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
    } catch (Exception e) {
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //读部门委派记录LoadSQL语句
  private String getLoadDeptAccreditSql(String serialNo) {
    String sql = "";
    try {
      // These are the same four columns that getResultSet copies into the object.
      sql = "select serialNo,deptId,roleId,systemId " +
          "from T_DeptAccredit " +
          "where serialNo=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成条件为[" + serialNo + "]部门委派记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //读部门委派记录LoadSQL语句
  private String getLoadDeptAccreditsSql(String condition) {
    String sql = "";
    try {
      sql = "select serialNo,deptId,roleId,systemId " +
          "from T_DeptAccredit " +
          "where 条件=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成条件为[" + condition + "]部门委派记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //删除部门委派记录DeleteSQL语句
  private String getDeleteDeptAccreditSql(DeptAccredit deptAccredit) {
    String sql = "";
    try {
      sql = "delete from  t_DeptAccredit " +
          "where serialNo=?";
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成部门委派记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }

  //取记录等操作函数
  private void getResultSet(ResultSet rs, DeptAccredit deptAccredit) {
    try {
      // Only non-null columns are copied, so a SQL NULL leaves the field at its current value. Any
      // exception here is logged and rethrown, so the load fails.
      if (rs.getObject("SerialNo") != null) {
        deptAccredit.setSerialNo(rs.getString("serialNo"));
      }
      if (rs.getObject("DeptId") != null) {
        deptAccredit.setDeptId(rs.getString("deptId"));
      }
      if (rs.getObject("RoleId") != null) {
        deptAccredit.setRoleId(rs.getString("roleId"));
      }
      if (rs.getObject("SystemId") != null) {
        deptAccredit.setSystemId(rs.getString("systemId"));
      }
    } catch (Exception e) {
      Utility.logError("获得部门委派记录集失败!" + e.toString());
      throw new RuntimeException(e);
    }
  }
}
