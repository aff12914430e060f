/*
 * Reads and writes rows of t_PermissionRestriction, each with serialNo, permissionId and
 * restrictionId, and finds single rows by serialNo. Each public operation has two forms. One
 * borrows a pooled DbConnection and hands it back to db.close when done. The other runs on a
 * Connection the caller supplies and leaves it open, so several calls can share one transaction.
 * Both forms reach a private Connection-based worker that gets its SQL from a matching get...Sql
 * builder, binds values by position and reports success as a boolean. Workers log exceptions
 * instead of throwing them, and the public methods turn a false result into a DbException with a
 * generic message.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 定义DAO类
 */

// 新建许可约束定义表记录: createPermissionRestriction
// 更新许可约束定义表记录: renewPermissionRestriction
// 获得许可约束定义表列表: getPermissionRestrictions
// 获得许可约束定义表: getPermissionRestriction
// 删除许可约束定义表: dropPermissionRestriction

public class PermissionRestrictionDAO {

  /**
   * TYPE1 and TYPE2 are the values the conditional update accepts as type;
   * getUpdatePermissionRestrictionSql(int, ...) switches on them to choose its SQL text.
   */
  public static final int TYPE1 = 1;

  public static final int TYPE2 = 2;

  //==============新建许可约束定义表数据===========================================================

  /**
   * 新建一条许可约束定义表数据
   * @param    permissionRestriction 参数是要新建的许可约束定义表记录
   * @throws   DbException 如果新建失败
   */

  public void createPermissionRestriction(PermissionRestriction permissionRestriction) throws DbException {
    // The pooled form: the connection is borrowed and handed back inside
    // insertPermissionRestriction. Any SQL error reaches the caller only as this generic message,
    // with the detail in the error log.
    if(!insertPermissionRestriction(permissionRestriction))
      throw new DbException("创建许可约束定义表记录失败!");
  }

  /**
   * 事务新建一条许可约束定义表数据
   * @param    con  参数是同一事务的数据库连接
   * @param    permissionRestriction 参数是要新建的许可约束定义表记录
   * @throws   DbException 如果新建失败
   */

  public void createPermissionRestriction(Connection con,PermissionRestriction permissionRestriction) throws DbException {
    // The caller owns con: this method does not commit, roll back or close it, so whether the
    // insert lasts depends on how the caller finishes its transaction.
    if(!insertPermissionRestriction(con,permissionRestriction))
      throw new DbException("创建许可约束定义表记录失败!");
  }

   //==============更新许可约束定义表数据===========================================================

  /**
   * 更新一条许可约束定义表数据
   * @param    permissionRestriction 参数是要更新的许可约束定义表记录
   * @throws   DbException 如果更新失败
   */

   public void renewPermissionRestriction(PermissionRestriction permissionRestriction) throws DbException {
    // This succeeds even when no row has the given serialNo, because the worker only checks that
    // the statement ran, not how many rows it changed.
    if(!updatePermissionRestriction(permissionRestriction))
      throw new DbException("更新许可约束定义表记录失败!");
   }

  /**
   * 事务更新一条许可约束定义表数据
   * @param    con  参数是同一事务的数据库连接
   * @param    permissionRestriction 参数是要更新的许可约束定义表记录
   * @throws   DbException 如果更新失败
   */

   public void renewPermissionRestriction(Connection con,PermissionRestriction permissionRestriction) throws DbException {
    // Same zero-row rule as the pooled form; con stays open for further work in the caller's
    // transaction.
    if(!updatePermissionRestriction(con,permissionRestriction))
      throw new DbException("更新许可约束定义表记录失败!");
   }

  /**
   * 有条件更新一条许可约束定义表数据
   * @param    type  参数是一种更新格式
   * @param    permissionRestrictionVal 参数是要更新的新值
   * @param    permissionRestrictionCon 参数是要更新的条件值
   * @throws   DbException 如果更新失败
   */

   public void renewPermissionRestriction(int type, PermissionRestriction permissionRestrictionVal,PermissionRestriction permissionRestrictionCon) throws DbException {
    // The builder chooses the SQL from type and is handed both records. No values are bound to the
    // statement afterwards, so whatever the update needs must already be in the SQL text.
    if(!updatePermissionRestriction(type,permissionRestrictionVal,permissionRestrictionCon))
      throw new DbException("更新许可约束定义表记录失败!");
   }

  /**
   * 事务有条件更新一条许可约束定义表数据
   * @param    con  参数是同一事务的数据库连接
   * @param    type  参数是一种更新格式
   * @param    permissionRestrictionVal 参数是要更新的新值
   * @param    permissionRestrictionCon 参数是要更新的条件值
   * @throws   DbException 如果更新失败
   */

   public void renewPermissionRestriction(Connection con,int type, PermissionRestriction permissionRestrictionVal,PermissionRestriction permissionRestrictionCon) throws DbException {
    if(!updatePermissionRestriction(con,type,permissionRestrictionVal,permissionRestrictionCon))
      throw new DbException("更新许可约束定义表记录失败!");
   }

   //==============获得符合条件的一条许可约束定义表数据=========================================

   /**
    * 获得一个许可约束定义表
    * @param    serialNo 参数是查询条件
    * @return   符合条件的许可约束定义表
    */

  public PermissionRestriction getPermissionRestriction(String serialNo) throws DbException {
    // The exception is raised when the query fails or finds no row.
    PermissionRestriction permissionRestriction = new PermissionRestriction();
    // The new object is filled in place by loadPermissionRestriction, and that method's boolean
    // alone decides between returning it and throwing.
    if(loadPermissionRestriction(permissionRestriction,serialNo)) return permissionRestriction;
    throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的许可约束定义表记录失败!").toString());
  }

  /**
   * 事务获得一个许可约束定义表
   * @param    con  参数是同一事务的数据库连接
   * @param    serialNo 参数是查询条件
   * @return   符合条件的许可约束定义表
   */

  public PermissionRestriction getPermissionRestriction(Connection con,String serialNo) throws DbException {
    PermissionRestriction permissionRestriction = new PermissionRestriction();
    // The query runs on the caller's connection, so it can see rows that transaction has written
    // but not yet committed.
    if(loadPermissionRestriction(con,permissionRestriction,serialNo)) return permissionRestriction;
    throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的许可约束定义表记录失败!").toString());
  }

  //==============有条件获得的许可约束定义表数据===========================================

  /**
   * 有条件获得许可约束定义表
   * @param    condition 参数是查询条件
   * @return   符合条件的许可约束定义表列表
   */

  public PermissionRestrictionList getPermissionRestrictions(String condition) throws DbException {
    PermissionRestrictionList permissionRestrictionList = new PermissionRestrictionList();
    // Unlike the single-row lookup, finding no rows is not an error here. The loader's flag stays
    // true, so an empty list is returned, and only a failed query throws.
    if(loadPermissionRestrictions(permissionRestrictionList,condition)) return permissionRestrictionList;
    throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的许可约束定义表记录失败!").toString());
  }

  /**
   * 事务有条件获得许可约束定义表
   * @param    con  参数是同一事务的数据库连接
   * @param    condition 参数是查询条件
   * @return   符合条件的许可约束定义表列表
   */

  public PermissionRestrictionList getPermissionRestrictions(Connection con,String condition) throws DbException {
    PermissionRestrictionList permissionRestrictionList = new PermissionRestrictionList();
    // Same empty-list rule as the pooled form, but the query runs on the caller's connection.
    if(loadPermissionRestrictions(con,permissionRestrictionList,condition)) return permissionRestrictionList;
    throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的许可约束定义表记录失败!").toString());
  }

  //==============删除指定的许可约束定义表=======================================

  /**
   * 删除指定的许可约束定义表
   * @param    permissionRestriction 参数是要删除的许可约束定义表
   * @throws   DbException 删除不成功
   */

  public void dropPermissionRestriction(PermissionRestriction permissionRestriction) throws DbException {
    // Deletes by serialNo only and ignores the record's other fields. A serialNo with no row still
    // counts as success.
    if(!deletePermissionRestriction(permissionRestriction))
      throw new DbException("删除许可约束定义表记录失败!");
  }

  /**
   * 事务删除指定的许可约束定义表
   * @param    con  参数是同一事务的数据库连接
   * @param    permissionRestriction 参数是要删除的许可约束定义表
   * @throws   DbException 删除不成功
   */

  public void dropPermissionRestriction(Connection con,PermissionRestriction permissionRestriction) throws DbException {
    if(!deletePermissionRestriction(con,permissionRestriction))
      throw new DbException("删除许可约束定义表记录失败!");
  }

  //==============以下为内部方法===========================================

  private boolean insertPermissionRestriction(PermissionRestriction permissionRestriction) {
     // Each pooled wrapper below has this shape: borrow a connection from the pool, delegate to
     // the Connection overload, and pass the connection to db.close in finally on both the success
     // path and the failure path.
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = insertPermissionRestriction(con,permissionRestriction);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * Returns false instead of throwing on any failure, after logging it; the public caller turns
   * false into a DbException.
   */
  private boolean insertPermissionRestriction(Connection con,PermissionRestriction permissionRestriction) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    try {
       String sql = getInsertPermissionRestrictionSql( permissionRestriction);
       pstmt=con.prepareStatement(sql);
       // Positions 1 to 3 follow the column order in getInsertPermissionRestrictionSql. Reordering
       // either side without the other would store values in the wrong columns.
       pstmt.setString(1,permissionRestriction.getSerialNo());
       pstmt.setString(2,permissionRestriction.getPermissionId());
       pstmt.setString(3,permissionRestriction.getRestrictionId());
       pstmt.execute();
       pstmt.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean updatePermissionRestriction(PermissionRestriction permissionRestriction) {
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = updatePermissionRestriction(con,permissionRestriction);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * Rewrites all three columns of the row selected by the record's serialNo; it returns false only
   * when building, preparing or running the statement throws.
   */
  private boolean updatePermissionRestriction(Connection con,PermissionRestriction permissionRestriction) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    try {
       String sql = getUpdatePermissionRestrictionSql( permissionRestriction);
       pstmt=con.prepareStatement(sql);
       // serialNo is bound twice: position 1 sets the column and position 4 selects the row, so
       // the key is written back unchanged. For serialNo "S1" the statement sets serialNo to "S1"
       // where serialNo is "S1", so this method cannot change a record's serialNo.
       pstmt.setString(1,permissionRestriction.getSerialNo());
       pstmt.setString(2,permissionRestriction.getPermissionId());
       pstmt.setString(3,permissionRestriction.getRestrictionId());
       pstmt.setString(4,permissionRestriction.getSerialNo());
       // The result of execute and the update count are ignored, so zero affected rows still
       // yields true.
       pstmt.execute();
       pstmt.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean updatePermissionRestriction(int type,PermissionRestriction permissionRestrictionVal,PermissionRestriction permissionRestrictionCon) {
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = updatePermissionRestriction(con, type,permissionRestrictionVal,permissionRestrictionCon);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * No parameters are set here, which fits a builder that returns complete SQL text with no
   * placeholders.
   */
  private boolean updatePermissionRestriction(Connection con, int type,PermissionRestriction permissionRestrictionVal,PermissionRestriction permissionRestrictionCon) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    try {
       String sql = getUpdatePermissionRestrictionSql(type,permissionRestrictionVal,permissionRestrictionCon);
       pstmt=con.prepareStatement(sql);
       pstmt.execute();
       pstmt.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean loadPermissionRestriction(PermissionRestriction permissionRestriction,String serialNo) {
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = loadPermissionRestriction(con,permissionRestriction,serialNo);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * Returns true only after a row was found and copied into the caller's object; an empty result
   * or any exception returns false.
   */
  private boolean loadPermissionRestriction(Connection con,PermissionRestriction permissionRestriction,String serialNo) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try {
       String sql = getLoadPermissionRestrictionSql(serialNo);
       pstmt=con.prepareStatement(sql);
       // serialNo is bound as a parameter rather than joined into the SQL; the builder receives it
       // only for its error message.
       pstmt.setString(1,serialNo);
       rs = pstmt.executeQuery();
       // Only the first row is read, so if several rows share a serialNo the rest are ignored. No
       // row sets flag false, which makes getPermissionRestriction throw.
       if (rs.next())
         getResultSet(rs,permissionRestriction);
       else {
         permissionRestriction=null;
         flag=false;
       }
       pstmt.close();
       rs.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  private boolean loadPermissionRestrictions(PermissionRestrictionList permissionRestrictionList,String condition) {
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = loadPermissionRestrictions(con,  permissionRestrictionList,condition);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * Appends one record per result row to the caller's list; flag turns false only on an exception,
   * not on an empty result.
   */
  private boolean loadPermissionRestrictions(Connection con,PermissionRestrictionList permissionRestrictionList,String condition) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try {
       String sql = getLoadPermissionRestrictionsSql(condition);
       pstmt=con.prepareStatement(sql);
       // condition is bound as one parameter value, so it is compared as a single value and never
       // spliced into the SQL text.
       pstmt.setString(1,condition);
       rs = pstmt.executeQuery();
       boolean exist=false;
       // Each row gets a new object; reusing one instance would leave every list entry pointing at
       // the values of the last row.
       while (rs.next()) {
         exist=true;
         PermissionRestriction permissionRestriction = new PermissionRestriction();
         getResultSet(rs,permissionRestriction);
         permissionRestrictionList.setPermissionRestrictions(permissionRestriction);
       }
       if(!exist) permissionRestrictionList=null;
       pstmt.close();
       rs.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  private boolean deletePermissionRestriction(PermissionRestriction permissionRestriction) {
     DbConnection db = new DbConnection();
     Connection con = db.connectByPool();
     boolean flag = true;
     try {
       flag = deletePermissionRestriction(con,  permissionRestriction);
     } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
     } finally {
       db.close(con);
     }
     return flag;
  }

  /**
   * Deletes every row whose serialNo matches the record's serialNo; the other fields are not read.
   */
  private boolean deletePermissionRestriction(Connection con,PermissionRestriction permissionRestriction) {
    boolean flag=true;
    PreparedStatement pstmt=null;
    try {
       String sql = getDeletePermissionRestrictionSql(permissionRestriction);
       pstmt=con.prepareStatement(sql);
       // Only serialNo is bound, matching the single placeholder in the delete SQL.
       pstmt.setString(1,permissionRestriction.getSerialNo());
       pstmt.execute();
       pstmt.close();
    } catch (Exception e) {
       flag=false;
       Utility.logError(e.toString());
    } finally {
       DbConnection.close(null, pstmt);
    }
    return flag;
  }


  /**
   * The SQL text is constant and the record argument is not read; the values arrive later through
   * the three placeholders.
   */
  private String getInsertPermissionRestrictionSql(PermissionRestriction permissionRestriction) {
    String sql="";
    try {
      sql = new StringBuffer().append("insert into t_PermissionRestriction (serialNo,permissionId,restrictionId ) values ( ")

           .append("?,")

           .append("?,")
           .append("? ")

           .append(")").toString();
    // Logged through Utility.logSql only when Utility.getDebug() returns true; the logged text
    // shows placeholders, not the bound values.
    if(Utility.getDebug()) Utility.logSql(sql);
    } catch (Exception e) {
      // On failure the builder logs the error and returns its initial empty string.
      Utility.logError(new StringBuffer().append("形成许可约束定义表记录InsertSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  /**
   * Four placeholders: serialNo, permissionId and restrictionId for the set clause, then serialNo
   * again for the where clause. The binding in updatePermissionRestriction must follow this order.
   */
  private String getUpdatePermissionRestrictionSql(PermissionRestriction permissionRestriction) {
    String sql="";
    try {
      sql = new StringBuffer().append("update t_PermissionRestriction set serialNo=")

           .append("?,")

           .append("permissionId=").append("?,")
           .append("restrictionId=").append("? ")

           .append("where ").append("serialNo=").append("?").toString();
    if(Utility.getDebug()) Utility.logSql(sql);
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成许可约束定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  /**
   * A type other than TYPE1 or TYPE2 matches no case and leaves sql at its initial empty string.
   * The two record arguments are not read in this builder.
   */
  private String getUpdatePermissionRestrictionSql(int type, PermissionRestriction permissionRestrictionVal,
                                               PermissionRestriction permissionRestrictionCon) {
    String sql="";
    try {
      switch (type)
      {
        case TYPE1: sql =
          "";
          break;

        case TYPE2: sql =
          "";
      }
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  /**
   * serialNo appears only in the error message; the query carries a placeholder that the caller
   * binds.
   */
  private String getLoadPermissionRestrictionSql(String serialNo) {
    String sql="";
    try {
      sql = new StringBuffer().append("select serialNo,permissionId,restrictionId from T_PermissionRestriction where serialNo=").append("?").toString();
    if(Utility.getDebug()) Utility.logSql(sql);
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]许可约束定义表记录SelectSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  /**
   * Builds a query with one placeholder; condition appears only in the error message and is bound
   * later by loadPermissionRestrictions.
   */
  private String getLoadPermissionRestrictionsSql(String condition) {
    String sql="";
    try {
      sql = new StringBuffer().append("select serialNo,permissionId,restrictionId from T_PermissionRestriction where 条件=").append("?").toString();
    if(Utility.getDebug()) Utility.logSql(sql);
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]许可约束定义表记录SelectSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  private String getDeletePermissionRestrictionSql(PermissionRestriction permissionRestriction) {
    String sql="";
    try {
      // The where clause matches every row with the given serialNo, so duplicate rows are removed
      // together.
      sql = new StringBuffer().append("delete from  t_PermissionRestriction where serialNo=").append("?").toString();
    if(Utility.getDebug()) Utility.logSql(sql);
    } catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成许可约束定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
    } finally {}
    return sql;
  }

  /**
   * Copies only non-null columns, so an SQL NULL leaves the matching field at the object's own
   * default. JDBC column labels are case-insensitive, which is why "SerialNo" and "serialNo" refer
   * to the same column. A failure partway is logged and rethrown, so the load fails.
   */
  private void getResultSet(ResultSet rs,PermissionRestriction permissionRestriction) {
     try {

        if(rs.getObject("SerialNo")!=null)  permissionRestriction.setSerialNo(rs.getString("serialNo"));
        if(rs.getObject("PermissionId")!=null)  permissionRestriction.setPermissionId(rs.getString("permissionId"));
        if(rs.getObject("RestrictionId")!=null)  permissionRestriction.setRestrictionId(rs.getString("restrictionId"));

      } catch (Exception e) {
         Utility.logError(new StringBuffer().append("获得许可约束定义表记录集失败!").append(e.toString()).toString());
         throw new RuntimeException(e);
      } finally {}
  }

}
