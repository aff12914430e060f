/*
 * Stores, reads and deletes monthly hit-count report rows in table t_HitMonthReport, keyed by
 * userId. Each public method calls a private worker that returns a boolean, and turns a false
 * result into a DbException. The workers come in pairs. The one without a Connection borrows a
 * pooled connection, delegates to its twin and closes the connection in a finally block. The twin
 * uses the caller's connection and leaves it open, and it logs any Exception and reports it as
 * false. SQL text comes from the get...Sql builders, which put quoted values inline and log the
 * statement when debug is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no fields apart from the two constants, so one instance can serve many callers. Each call
 * either opens its own pooled connection or uses the one it is given.
 */
public class HitMonthReportDAO{
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  public HitMonthReportDAO() {
  }
  public void createHitMonthReport(HitMonthReport hitMonthReport) throws DbException{
    if(!insertHitMonthReport(hitMonthReport))
          throw new DbException("创建点击月报记录失败!");
  }
  /**
   * Runs on the caller's connection and never closes it, so the caller can group several DAO calls
   * on one connection and must close it afterwards.
   */
  public void createHitMonthReport(Connection con,HitMonthReport hitMonthReport) throws DbException{
    if(!insertHitMonthReport(con,hitMonthReport))
          throw new DbException("创建点击月报记录失败!");
  }
  /**
   * Rewrites the row whose userId equals the report's userId. The report's init flag decides
   * whether every column is written or only the fields that were set (see
   * getUpdateHitMonthReportSql).
   */
  public void renewHitMonthReport(HitMonthReport hitMonthReport) throws DbException{
    if(!updateHitMonthReport(hitMonthReport))
          throw new DbException("更新点击月报记录失败!");
  }
  public void renewHitMonthReport(Connection con,HitMonthReport hitMonthReport) throws DbException{
    if(!updateHitMonthReport(con,hitMonthReport))
          throw new DbException("更新点击月报记录失败!");
  }
  public void renewHitMonthReport(int type, HitMonthReport hitMonthReportVal, HitMonthReport hitMonthReportCon) throws DbException{
    if(!updateHitMonthReport(type, hitMonthReportVal, hitMonthReportCon))
          throw new DbException("更新点击月报记录失败!");
  }
  public void renewHitMonthReport(Connection con,int type, HitMonthReport hitMonthReportVal, HitMonthReport hitMonthReportCon) throws DbException{
    if(!updateHitMonthReport(con,type, hitMonthReportVal, hitMonthReportCon))
          throw new DbException("更新点击月报记录失败!");
  }
  /**
   * Only the first row whose userId matches is read. When no row matches, DbException is thrown.
   */
  public HitMonthReport getHitMonthReport(String userId) throws DbException{
    // The loader fills this fresh object in place. It is returned only when a row was found and
    // copied without error.
    HitMonthReport hitMonthReport=new HitMonthReport();
    if(loadHitMonthReport(hitMonthReport, userId))
      return hitMonthReport;
    else
      throw new DbException("查找条件为["+userId+"]的点击月报记录失败!");
  }
  public HitMonthReport getHitMonthReport(Connection con,String userId) throws DbException{
    HitMonthReport hitMonthReport=new HitMonthReport();
    if(loadHitMonthReport(con,hitMonthReport, userId))
      return hitMonthReport;
    else
      throw new DbException("查找条件为["+userId+"]的点击月报记录失败!");
  }
  /**
   * An empty result is not an error: the worker still returns true, so an empty list comes back.
   * The exception is raised only when building or running the query fails.
   */
  public HitMonthReportList getHitMonthReports(String condition) throws DbException{
    HitMonthReportList hitMonthReportList=new HitMonthReportList();
    if(loadHitMonthReports(hitMonthReportList, condition))
      return hitMonthReportList;
    else
      throw new DbException("查找条件为["+condition+"]的点击月报记录失败!");
  }
  public HitMonthReportList getHitMonthReports(Connection con,String condition) throws DbException{
    HitMonthReportList hitMonthReportList=new HitMonthReportList();
    if(loadHitMonthReports(con,hitMonthReportList, condition))
      return hitMonthReportList;
    else
      throw new DbException("查找条件为["+condition+"]的点击月报记录失败!");
  }
  /**
   * Removes every row whose userId equals the report's userId; the report's other fields play no
   * part.
   */
  public void dropHitMonthReport(HitMonthReport hitMonthReport) throws DbException{
    if(!deleteHitMonthReport(hitMonthReport))
          throw new DbException("删除点击月报记录失败!");
  }
  public void dropHitMonthReport(Connection con,HitMonthReport hitMonthReport) throws DbException{
    if(!deleteHitMonthReport(con,hitMonthReport))
          throw new DbException("删除点击月报记录失败!");
  }

  //--返回值:true 数据操作成功               false 数据操作失败
  private boolean insertHitMonthReport(HitMonthReport hitMonthReport) {
    // This connection lives only for this one call. The finally block hands it back even when the
    // twin throws something that is not caught inside it.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=insertHitMonthReport(con,hitMonthReport);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  /**
   * The builder returns an empty string if it failed, and that string is still passed to
   * prepareStatement. Any Exception from preparing or executing is logged and becomes false, so
   * callers see only the boolean.
   */
  private boolean insertHitMonthReport(Connection con,HitMonthReport hitMonthReport) {
    try{
      boolean flag = true;
      try {
        String sql=getInsertHitMonthReportSql(hitMonthReport);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }
      return flag;
      } catch (Throwable e) {
        throw e;
      }
  }
  //--返回值:true 数据操作成功               false 数据操作失败
  private boolean updateHitMonthReport(HitMonthReport hitMonthReport) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=updateHitMonthReport(con,hitMonthReport);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean updateHitMonthReport(Connection con,HitMonthReport hitMonthReport) {
    try{
      boolean flag = true;
      try {
        String sql=getUpdateHitMonthReportSql(hitMonthReport);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }
      return flag;
      } catch (Throwable e) {
        throw e;
      }
  }
  //--返回值:true 数据操作成功               false 数据操作失败
  private boolean updateHitMonthReport(int type, HitMonthReport hitMonthReportVal, HitMonthReport hitMonthReportCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=updateHitMonthReport(con,type, hitMonthReportVal, hitMonthReportCon);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean updateHitMonthReport(Connection con, int type, HitMonthReport hitMonthReportVal, HitMonthReport hitMonthReportCon) {
    try{
      boolean flag = true;
      try {
        String sql=getUpdateHitMonthReportSql(type, hitMonthReportVal, hitMonthReportCon);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }
      return flag;
      } catch (Throwable e) {
        throw e;
      }
  }
  //--返回值:true 数据操作成功               false 数据操作失败
  private boolean loadHitMonthReport(HitMonthReport hitMonthReport, String userId) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=loadHitMonthReport(con, hitMonthReport, userId);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  /**
   * Only rs.next() is called once, so extra rows with the same userId are read past and ignored.
   */
  private boolean loadHitMonthReport(Connection con, HitMonthReport hitMonthReport, String userId) {
    try{
      boolean flag = true;
      try {
        String sql=getLoadHitMonthReportSql(userId);
        try (PreparedStatement pstmt = con.prepareStatement(sql);
             ResultSet rs = pstmt.executeQuery()) {
        if (rs.next()) {
          // getResultSet wraps failures in a RuntimeException, and the catch below turns it into
          // false. The object may already hold the columns copied before the failing one.
          getResultSet(rs, hitMonthReport);
        }
        else {
          hitMonthReport=null;
          flag = false;
        }
        }
          } catch (Exception e) {
          flag = false;
          Utility.logError(e.toString());
        }
        return flag;
      } catch (Throwable e) {
        throw e;
      }
  }
  private boolean loadHitMonthReports(HitMonthReportList hitMonthReportList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=loadHitMonthReports(con, hitMonthReportList, condition);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean loadHitMonthReports(Connection con, HitMonthReportList hitMonthReportList, String condition) {
    try{
      boolean flag = true;
      try {
        String sql=getLoadHitMonthReportsSql(condition);
        try (PreparedStatement pstmt = con.prepareStatement(sql);
             ResultSet rs = pstmt.executeQuery()) {
        boolean exist = false;
        // Each row gets its own new HitMonthReport, appended in result-set order. A conversion
        // failure part way leaves the earlier rows in the list but returns false.
        while (rs.next()) {
          exist = true;
          HitMonthReport hitMonthReport = new HitMonthReport();
          getResultSet(rs, hitMonthReport);
          hitMonthReportList.setHitMonthReports(hitMonthReport);
        }
        if (!exist)
          hitMonthReportList = null;
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }
      return flag;
    } catch (Throwable e) {
      throw e;
    }
  }
  //--返回值:true 数据操作成功               false 数据操作失败
  private boolean deleteHitMonthReport(HitMonthReport hitMonthReport) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag=deleteHitMonthReport(con,hitMonthReport);
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }
  private boolean deleteHitMonthReport(Connection con,HitMonthReport hitMonthReport) {
    try{
      boolean flag = true;
      try {
        String sql=getDeleteHitMonthReportSql(hitMonthReport);
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
          pstmt.execute();
        }
      } catch (Exception e) {
        flag = false;
        Utility.logError(e.toString());
      }
      return flag;
      } catch (Throwable e) {
        throw e;
      }
  }

  // Doubles single quotes so a value cannot end its SQL string literal early
  private static String quote(Object value) {
    // For example, O'Neil becomes O''Neil. A null value becomes the four letters null, so a null
    // field is stored as the text 'null' and not as SQL NULL.
    return String.valueOf(value).replace("'", "''");
  }

  private String getInsertHitMonthReportSql(HitMonthReport hitMonthReport) {
    String sql="";
    try {
      // Every plain column, hitCount included, is sent as a quoted text literal. The three dates
      // must be text in year-month-day form for to_date to parse them. Nothing here checks for an
      // existing row with the same userId.
      sql = "insert into t_HitMonthReport (userId,userName,deptId,deptName,permissionId,permissionName,hitCount,startDate,endDate,systemId,workDate )" +
          " values ( '" +
          quote(hitMonthReport.getUserId())+ "'," +
          "'"+quote(hitMonthReport.getUserName())+ "'," +
          "'"+quote(hitMonthReport.getDeptId())+ "'," +
          "'"+quote(hitMonthReport.getDeptName())+ "'," +
          "'"+quote(hitMonthReport.getPermissionId())+ "'," +
          "'"+quote(hitMonthReport.getPermissionName())+ "'," +
          "'"+quote(hitMonthReport.getHitCount())+ "'," +
          "to_date('"+quote(hitMonthReport.getStartDate())+"','YYYY-MM-DD')," +
          "to_date('"+quote(hitMonthReport.getEndDate())+"','YYYY-MM-DD')," +
          "'"+quote(hitMonthReport.getSystemId())+ "'," +
          "to_date('"+quote(hitMonthReport.getWorkDate())+"','YYYY-MM-DD') )";
      // The statement is logged only in debug mode. If a getter threw before this point, sql stays
      // empty and that empty string is returned.
      if (Utility.getDebug())
        Utility.logSql(sql);
      }
      catch (Exception e) {
        Utility.logError("形成点击月报记录InsertSQL语句失败!"+e.toString());
      }
      return sql;
  }
  private String getUpdateHitMonthReportSql(HitMonthReport hitMonthReport) {
    String sql="";
    try {
      // Flag "0" writes every column and flag "1" writes only the fields that were set; any other
      // flag leaves sql empty. A null flag throws here and is caught below, which also yields an
      // empty string.
      if(hitMonthReport.getInitStrFlag().equals("0")){
        sql = "update t_HitMonthReport set "
          + "userId='"+quote(hitMonthReport.getUserId())+"',"
          + "userName='"+quote(hitMonthReport.getUserName())+"',"
          + "deptId='"+quote(hitMonthReport.getDeptId())+"',"
          + "deptName='"+quote(hitMonthReport.getDeptName())+"',"
          + "permissionId='"+quote(hitMonthReport.getPermissionId())+"',"
          + "permissionName='"+quote(hitMonthReport.getPermissionName())+"',"
          + "hitCount='"+quote(hitMonthReport.getHitCount())+"',"
          + "startDate=to_date('"+quote(hitMonthReport.getStartDate())+"','YYYY-MM-DD'),"
          + "endDate=to_date('"+quote(hitMonthReport.getEndDate())+"','YYYY-MM-DD'),"
          + "systemId='"+quote(hitMonthReport.getSystemId())+"',"
          + "workDate=to_date('"+quote(hitMonthReport.getWorkDate())+"','YYYY-MM-DD') "
          + "where ";
      // The key is the report's own userId, so the userId assignment above writes back the same
      // value and cannot move a row to a new key.
      sql+="userId='"+quote(hitMonthReport.getUserId())+"'";
      }
      if(hitMonthReport.getInitStrFlag().equals("1")){
          sql = "update t_HitMonthReport set ";
        // A field still equal to INIT_STR counts as unset and is left out of the SET list. A null
        // getter result throws and ends the build with an empty statement.
        if(!hitMonthReport.getUserId().equals(HitMonthReport.INIT_STR)){
          sql+="userId='"+quote(hitMonthReport.getUserId())+"',";
        }
        if(!hitMonthReport.getUserName().equals(HitMonthReport.INIT_STR)){
          sql+="userName='"+quote(hitMonthReport.getUserName())+"',";
        }
        if(!hitMonthReport.getDeptId().equals(HitMonthReport.INIT_STR)){
          sql+="deptId='"+quote(hitMonthReport.getDeptId())+"',";
        }
        if(!hitMonthReport.getDeptName().equals(HitMonthReport.INIT_STR)){
          sql+="deptName='"+quote(hitMonthReport.getDeptName())+"',";
        }
        if(!hitMonthReport.getPermissionId().equals(HitMonthReport.INIT_STR)){
          sql+="permissionId='"+quote(hitMonthReport.getPermissionId())+"',";
        }
        if(!hitMonthReport.getPermissionName().equals(HitMonthReport.INIT_STR)){
          sql+="permissionName='"+quote(hitMonthReport.getPermissionName())+"',";
        }
        if(!hitMonthReport.getHitCount().equals(HitMonthReport.INIT_STR)){
          sql+="hitCount='"+quote(hitMonthReport.getHitCount())+"',";
        }
        if(!hitMonthReport.getStartDate().equals(HitMonthReport.INIT_STR)){
          sql+="startDate=to_date('"+quote(hitMonthReport.getStartDate())+"','YYYY-MM-DD'),";
        }
        if(!hitMonthReport.getEndDate().equals(HitMonthReport.INIT_STR)){
          sql+="endDate=to_date('"+quote(hitMonthReport.getEndDate())+"','YYYY-MM-DD'),";
        }
        if(!hitMonthReport.getSystemId().equals(HitMonthReport.INIT_STR)){
          sql+="systemId='"+quote(hitMonthReport.getSystemId())+"',";
        }
        if(!hitMonthReport.getWorkDate().equals(HitMonthReport.INIT_STR)){
          sql+="workDate=to_date('"+quote(hitMonthReport.getWorkDate())+"','YYYY-MM-DD'),";
        }
        // Cuts off the last character, which is the comma after the final assignment:
        // ",hitCount='5'," becomes ",hitCount='5' ". When no field was set, the trailing space
        // after "set" is what gets cut.
        sql=sql.substring(0,sql.length()-1)+" ";
        sql+="where ";
      sql+="userId='"+quote(hitMonthReport.getUserId())+"'";
      }
      if (Utility.getDebug())
        Utility.logSql(sql);
      }
      catch (Exception e) {
        Utility.logError("形成点击月报记录UpdateSQL语句失败!"+e.toString());
      }
      return sql;
  }
  private String getUpdateHitMonthReportSql(int type, HitMonthReport hitMonthReportVal, HitMonthReport hitMonthReportCon) {
    String sql="";
    try {
      switch(type){
        case TYPE1:
          sql="";
          break;
        case TYPE2:
          sql="";
          break;
      }
      }
    catch (Exception e) {
      Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
    }
    return sql;
  }
  private String getLoadHitMonthReportSql(String userId) {
    String sql="";
    try {
      // Matches every row with this userId; the loader keeps only the first row returned.
      sql =
        "select userId,userName,deptId,deptName,permissionId,permissionName,hitCount,startDate,endDate,systemId,workDate from T_HitMonthReport " +
        "where userId='"+quote(userId)+"'";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError("形成条件为["+userId+"]点击月报记录SelectSQL语句失败!"+e.toString());
    }
    return sql;
  }
  private String getLoadHitMonthReportsSql(String condition) {
    String sql="";
    try {
      // The condition is quoted and compared as one value against a single column; it is not
      // pasted in as a WHERE clause, so callers pass a value, not an expression.
      sql =
        "select userId,userName,deptId,deptName,permissionId,permissionName,hitCount,startDate,endDate,systemId,workDate from T_HitMonthReport " +
        "where 条件='"+quote(condition)+"'";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e) {
      Utility.logError("形成条件为["+condition+"]点击月报记录SelectSQL语句失败!"+e.toString());
    }
    return sql;
  }
  private String getDeleteHitMonthReportSql(HitMonthReport hitMonthReport) {
    String sql="";
    try {
      // Deleting zero rows is not an exception in JDBC, so dropping a userId with no rows still
      // reports success.
      sql = "delete from  t_HitMonthReport where " +
              "userId='"+quote(hitMonthReport.getUserId())+"'";
      if (Utility.getDebug())
        Utility.logSql(sql);
      }
      catch (Exception e) {
        Utility.logError("形成点击月报记录DeleteSQL语句失败!"+e.toString());
      }
      return sql;
  }

  /**
   * Copies one row into the given object. JDBC matches column labels without regard to case, so
   * "UserId" and "userId" name the same column. An exception stops the copy at that column and is
   * logged and rethrown, so the load fails.
   */
  public void getResultSet(ResultSet rs, HitMonthReport hitMonthReport) {
    try {
      // A column is copied only when it is not NULL; otherwise the field keeps whatever the fresh
      // HitMonthReport started with.
      if(rs.getObject("UserId")!=null)
        hitMonthReport.setUserId(rs.getString("userId"));
      if(rs.getObject("UserName")!=null)
        hitMonthReport.setUserName(rs.getString("userName"));
      if(rs.getObject("DeptId")!=null)
        hitMonthReport.setDeptId(rs.getString("deptId"));
      if(rs.getObject("DeptName")!=null)
        hitMonthReport.setDeptName(rs.getString("deptName"));
      if(rs.getObject("PermissionId")!=null)
        hitMonthReport.setPermissionId(rs.getString("permissionId"));
      if(rs.getObject("PermissionName")!=null)
        hitMonthReport.setPermissionName(rs.getString("permissionName"));
      if(rs.getObject("HitCount")!=null)
        hitMonthReport.setHitCount(rs.getString("hitCount"));
      // java.sql.Date.toString gives yyyy-mm-dd, the form the builders pass to to_date, so a
      // loaded report can be written back without reformatting its dates.
      if(rs.getObject("StartDate")!=null)
        hitMonthReport.setStartDate(rs.getDate("startDate").toString());
      if(rs.getObject("EndDate")!=null)
        hitMonthReport.setEndDate(rs.getDate("endDate").toString());
      if(rs.getObject("SystemId")!=null)
        hitMonthReport.setSystemId(rs.getString("systemId"));
      // SystemName is read only when the result set has such a column; neither select in this
      // class lists it.
      if(Utility.hasColumn(rs, "SystemName") && rs.getObject("SystemName")!=null)
        hitMonthReport.setSystemName(rs.getString("SystemName"));
      if(rs.getObject("WorkDate")!=null)
        hitMonthReport.setWorkDate(rs.getDate("workDate").toString());
    } catch (Exception e) {
      Utility.logError("获得点击月报记录集失败!"+e.toString());
      throw new RuntimeException(e);
    }
  }
}
