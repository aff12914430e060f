/*
 * Reads and writes rows of the t_DataObjectOfUserPermission table, each holding a userId,
 * permissionId, dataObjectId and relation. Every public create, renew, get and drop method calls a
 * private worker that returns a boolean, and turns false into a DbException. Each worker has two
 * forms: one borrows a pooled connection from DbConnection and closes it in finally, the other
 * runs on a connection the caller passes and leaves it open. The connection form asks a get...Sql
 * helper for the statement text, binds values through a PreparedStatement, and logs any exception
 * and returns false instead of throwing.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DataObjectOfUserPermissionDAO
{
  /**
   * Values accepted as type by the renew overloads that take separate value and condition objects;
   * getUpdateDataObjectOfUserPermissionSql switches on them to choose the statement.
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  public DataObjectOfUserPermissionDAO()
  {

  }

  /**
   * Any failure inside the insert is logged by the worker and reaches here only as false, so the
   * DbException carries no cause and the log holds the detail.
   */
  public void createDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!insertDataObjectOfUserPermission(dataObjectOfUserPermission))
      throw new DbException("创建用户许可的数据约束对象记录失败!");
  }

  /**
   * Runs on the caller's connection without closing it, so the caller keeps ownership and can
   * issue further calls on the same connection.
   */
  public void createDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!insertDataObjectOfUserPermission(con, dataObjectOfUserPermission))
      throw new DbException("创建用户许可的数据约束对象记录失败!");
  }

  /**
   * Which columns get set depends on the object's init-string flag, and the row is matched by the
   * object's userId; see bindUpdateParameters.
   */
  public void renewDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!updateDataObjectOfUserPermission(dataObjectOfUserPermission))
      throw new DbException("更新用户许可的数据约束对象记录失败!");
  }

  public void renewDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!updateDataObjectOfUserPermission(con, dataObjectOfUserPermission))
      throw new DbException("更新用户许可的数据约束对象记录失败!");
  }

  /**
   * The statement is chosen by type alone; this form borrows and closes a pooled connection like
   * the other wrappers.
   */
  public void renewDataObjectOfUserPermission(int type, DataObjectOfUserPermission dataObjectOfUserPermissionVal, DataObjectOfUserPermission dataObjectOfUserPermissionCon) throws DbException
  {
    if (!updateDataObjectOfUserPermission(type, dataObjectOfUserPermissionVal, dataObjectOfUserPermissionCon))
      throw new DbException("更新用户许可的数据约束对象记录失败!");
  }

  /**
   * Connection form of the type-based update; the caller's connection stays open afterwards.
   */
  public void renewDataObjectOfUserPermission(Connection con, int type, DataObjectOfUserPermission dataObjectOfUserPermissionVal, DataObjectOfUserPermission dataObjectOfUserPermissionCon) throws DbException
  {
    if (!updateDataObjectOfUserPermission(con, type, dataObjectOfUserPermissionVal, dataObjectOfUserPermissionCon))
      throw new DbException("更新用户许可的数据约束对象记录失败!");
  }

  /**
   * Returns the first row whose userId matches. When no row matches, DbException is thrown.
   */
  public DataObjectOfUserPermission getDataObjectOfUserPermission(String userId) throws DbException
  {
    // The loader fills this fresh object in place. Its false covers both no row for the userId and
    // any SQL error, so callers cannot tell the two apart from the exception type.
    DataObjectOfUserPermission dataObjectOfUserPermission = new DataObjectOfUserPermission();
    if (loadDataObjectOfUserPermission(dataObjectOfUserPermission, userId))
      return dataObjectOfUserPermission;
    else
      throw new DbException("查找条件为[" + userId + "]的用户许可的数据约束对象记录失败!");
  }

  public DataObjectOfUserPermission getDataObjectOfUserPermission(Connection con, String userId) throws DbException
  {
    DataObjectOfUserPermission dataObjectOfUserPermission = new DataObjectOfUserPermission();
    if (loadDataObjectOfUserPermission(con, dataObjectOfUserPermission, userId))
      return dataObjectOfUserPermission;
    else
      throw new DbException("查找条件为[" + userId + "]的用户许可的数据约束对象记录失败!");
  }

  /**
   * Unlike the single-row get, no matching row does not throw: the loader keeps its flag true when
   * the result set is empty, so an empty list comes back. Only a failure while loading raises
   * DbException.
   */
  public DataObjectOfUserPermissionList getDataObjectOfUserPermissions(String condition) throws DbException
  {
    DataObjectOfUserPermissionList dataObjectOfUserPermissionList = new DataObjectOfUserPermissionList();
    if (loadDataObjectOfUserPermissions(dataObjectOfUserPermissionList, condition))
      return dataObjectOfUserPermissionList;
    else
      throw new DbException("查找条件为[" + condition + "]的用户许可的数据约束对象记录失败!");
  }

  public DataObjectOfUserPermissionList getDataObjectOfUserPermissions(Connection con, String condition) throws DbException
  {
    DataObjectOfUserPermissionList dataObjectOfUserPermissionList = new DataObjectOfUserPermissionList();
    if (loadDataObjectOfUserPermissions(con, dataObjectOfUserPermissionList, condition))
      return dataObjectOfUserPermissionList;
    else
      throw new DbException("查找条件为[" + condition + "]的用户许可的数据约束对象记录失败!");
  }

  /**
   * The delete matches userId only, so every row for that user is removed, whatever its
   * permissionId, dataObjectId or relation.
   */
  public void dropDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!deleteDataObjectOfUserPermission(dataObjectOfUserPermission))
      throw new DbException("删除用户许可的数据约束对象记录失败!");
  }

  public void dropDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission) throws DbException
  {
    if (!deleteDataObjectOfUserPermission(con, dataObjectOfUserPermission))
      throw new DbException("删除用户许可的数据约束对象记录失败!");
  }

  /**
   * Borrows a pooled connection, delegates to the connection form, and closes the connection in
   * finally so it is released whether the insert succeeds or returns false.
   */
  private boolean insertDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try
    {
      flag = insertDataObjectOfUserPermission(con, dataObjectOfUserPermission);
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
   * Failures in preparing, binding or executing the statement are caught here, logged and turned
   * into false; nothing is thrown to the caller.
   */
  private boolean insertDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    boolean flag = true;
    try
    {
      String sql = getInsertDataObjectOfUserPermissionSql(dataObjectOfUserPermission);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        // A null field is written as SQL NULL. The bind order must match the column list in
        // getInsertDataObjectOfUserPermissionSql.
        pstmt.setString(1, dataObjectOfUserPermission.getUserId());
        pstmt.setString(2, dataObjectOfUserPermission.getPermissionId());
        pstmt.setString(3, dataObjectOfUserPermission.getDataObjectId());
        pstmt.setString(4, dataObjectOfUserPermission.getRelation());
        pstmt.execute();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  /**
   * Same borrow, delegate and close pattern as the insert wrapper; the connection is closed even
   * when the update fails.
   */
  private boolean updateDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try
    {
      flag = updateDataObjectOfUserPermission(con, dataObjectOfUserPermission);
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
   * The SQL text and the bound values come from the same object, and both must apply the same rule
   * about which fields to include, or the placeholder count and the number of bound values would
   * differ.
   */
  private boolean updateDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    boolean flag = true;
    try
    {
      String sql = getUpdateDataObjectOfUserPermissionSql(dataObjectOfUserPermission);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        bindUpdateParameters(pstmt, dataObjectOfUserPermission);
        pstmt.execute();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean updateDataObjectOfUserPermission(int type, DataObjectOfUserPermission dataObjectOfUserPermissionVal, DataObjectOfUserPermission dataObjectOfUserPermissionCon)
  {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try
    {
      flag = updateDataObjectOfUserPermission(con, type, dataObjectOfUserPermissionVal, dataObjectOfUserPermissionCon);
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
   * The type-based statement is executed with no parameters bound, so its text must contain no
   * placeholders.
   */
  private boolean updateDataObjectOfUserPermission(Connection con, int type, DataObjectOfUserPermission dataObjectOfUserPermissionVal, DataObjectOfUserPermission dataObjectOfUserPermissionCon)
  {
    boolean flag = true;
    try
    {
      String sql = getUpdateDataObjectOfUserPermissionSql(type, dataObjectOfUserPermissionVal, dataObjectOfUserPermissionCon);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        pstmt.execute();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean loadDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission, String userId)
  {
    // Pooled form of the single-row load; the connection is closed in finally after the row is
    // copied or the lookup fails.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = loadDataObjectOfUserPermission(con, dataObjectOfUserPermission, userId);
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

  private boolean loadDataObjectOfUserPermission(Connection con,DataObjectOfUserPermission dataObjectOfUserPermission,String userId)
  {
    boolean flag = true;
    try
    {
      String sql = getLoadDataObjectOfUserPermissionSql(userId);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        // String.valueOf turns a null userId into the text "null", so a null id looks for that
        // literal string rather than for SQL NULL.
        pstmt.setString(1, String.valueOf(userId));
        try (ResultSet rs = pstmt.executeQuery())
        {
          // Only the first row is copied, so when several rows share the userId the others are
          // ignored; no row at all yields false, which the public get turns into DbException.
          if (rs.next())
            getResultSet(rs, dataObjectOfUserPermission);
          else
          {
            dataObjectOfUserPermission = null;
            flag = false;
          }
        }
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean loadDataObjectOfUserPermissions(DataObjectOfUserPermissionList  dataObjectOfUserPermissionList, String condition)
  {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;

    try
    {
      flag = loadDataObjectOfUserPermissions(con, dataObjectOfUserPermissionList, condition);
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

  private boolean loadDataObjectOfUserPermissions(Connection con, DataObjectOfUserPermissionList  dataObjectOfUserPermissionList, String condition)
  {
    boolean flag = true;
    try
    {
      boolean exist = false;
      String sql = getLoadDataObjectOfUserPermissionsSql(condition);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        // As with userId, a null condition is bound as the text "null".
        pstmt.setString(1, String.valueOf(condition));
        try (ResultSet rs = pstmt.executeQuery())
        {
          while (rs.next())
          {
            exist = true;
            // Each row gets its own new object so list entries share no state;
            // setDataObjectOfUserPermissions appends, so entries keep result-set order.
            DataObjectOfUserPermission dataObjectOfUserPermission =new DataObjectOfUserPermission();
            getResultSet(rs, dataObjectOfUserPermission);
            dataObjectOfUserPermissionList.setDataObjectOfUserPermissions(dataObjectOfUserPermission);
          }
        }
      }
      if (!exist)
        dataObjectOfUserPermissionList = null;
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean deleteDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try
    {
      flag = deleteDataObjectOfUserPermission(con, dataObjectOfUserPermission);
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

  private boolean deleteDataObjectOfUserPermission(Connection con, DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    boolean flag = true;
    try
    {
      String sql = getDeleteDataObjectOfUserPermissionSql(dataObjectOfUserPermission);
      try (PreparedStatement pstmt = con.prepareStatement(sql))
      {
        // Only the userId is bound, matching the single placeholder of the delete statement; a
        // null userId becomes the text "null".
        pstmt.setString(1, String.valueOf(dataObjectOfUserPermission.getUserId()));
        pstmt.execute();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  // Binds the values of the update statement in the order its placeholders appear
  private void bindUpdateParameters(PreparedStatement pstmt, DataObjectOfUserPermission dataObjectOfUserPermission) throws SQLException
  {
    // index advances once per bound value, so positions stay contiguous whatever fields are
    // skipped, and the where value always lands on the last placeholder. Any flag other than "0"
    // or "1" binds nothing, matching the empty text the SQL builder returns for it.
    int index = 1;
    if (dataObjectOfUserPermission.getInitStrFlag().equals("0"))
    {
      pstmt.setString(index++, dataObjectOfUserPermission.getUserId());
      pstmt.setString(index++, dataObjectOfUserPermission.getPermissionId());
      pstmt.setString(index++, dataObjectOfUserPermission.getDataObjectId());
      pstmt.setString(index++, dataObjectOfUserPermission.getRelation());
      // The where value is the same userId just written to the column, so the row is found by the
      // id the object currently holds.
      pstmt.setString(index++, String.valueOf(dataObjectOfUserPermission.getUserId()));
    }

    if (dataObjectOfUserPermission.getInitStrFlag().equals("1"))
    {
      // A field equal to INIT_STR counts as unset and is left out, checked in the same order as
      // the SQL builder. Example: with permissionId and relation unset, userId goes to 1,
      // dataObjectId to 2 and the where userId to 3, matching set userId=?,dataObjectId=? where
      // userId=?. Each getter must return non-null here, or equals throws and the update ends as
      // false.
      if (!dataObjectOfUserPermission.getUserId().equals(DataObjectOfUserPermission.INIT_STR))
        pstmt.setString(index++, dataObjectOfUserPermission.getUserId());
      if (!dataObjectOfUserPermission.getPermissionId().equals(DataObjectOfUserPermission.INIT_STR))
        pstmt.setString(index++, dataObjectOfUserPermission.getPermissionId());
      if (!dataObjectOfUserPermission.getDataObjectId().equals(DataObjectOfUserPermission.INIT_STR))
        pstmt.setString(index++, dataObjectOfUserPermission.getDataObjectId());
      if (!dataObjectOfUserPermission.getRelation().equals(DataObjectOfUserPermission.INIT_STR))
        pstmt.setString(index++, dataObjectOfUserPermission.getRelation());
      pstmt.setString(index++, String.valueOf(dataObjectOfUserPermission.getUserId()));
    }
  }

  private String getInsertDataObjectOfUserPermissionSql(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    String sql = "";

    try
    {
      sql=new StringBuffer().append("insert into t_DataObjectOfUserPermission (userId,permissionId,dataObjectId,relation ) values ( ").append("?,").
                                                                                                                                           append("?,").
                                                                                                                                           append("?,").
                                                                                                                                           append("? ").
                                                                                                                                           append(")").toString();
      // The statement text is logged only when Utility debug mode is on; if building fails, the
      // error is logged and the empty string is returned.
      if (Utility.getDebug())
       Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成用户许可的数据约束对象记录InsertSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
 }

  private String getUpdateDataObjectOfUserPermissionSql(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    String sql = "";
    try
    {
      // Flag "0" rewrites all four columns, including userId itself.
      if (dataObjectOfUserPermission.getInitStrFlag().equals("0"))
      {
        sql=  new StringBuffer().append("update t_DataObjectOfUserPermission set ").append("userId=?,").
                                                                                     append ("permissionId=?,").
                                                                                     append ("dataObjectId=?,").
                                                                                     append ("relation=? ").
                                                                                      append("where ").append("userId=?").toString();
      }

      // Flag "1" writes only fields that differ from INIT_STR. sql is still empty at this point,
      // so += leaves just the prefix.
      if (dataObjectOfUserPermission.getInitStrFlag().equals("1") )
      {
        sql += "update t_DataObjectOfUserPermission set ";
        if (!dataObjectOfUserPermission.getUserId().equals(DataObjectOfUserPermission.INIT_STR))
          sql = new StringBuffer().append(sql).append("userId=?,").toString();

          // Despite the deepening indentation, each if guards only its own append; all four checks
          // run independently, and the two lines after them always run.
          if (!dataObjectOfUserPermission.getPermissionId().equals(DataObjectOfUserPermission.INIT_STR))
            sql = new StringBuffer().append(sql).append("permissionId=?,").toString();

            if (!dataObjectOfUserPermission.getDataObjectId().equals(DataObjectOfUserPermission.INIT_STR))
              sql = new StringBuffer().append(sql).append("dataObjectId=?,").toString();
              if (!dataObjectOfUserPermission.getRelation().equals(DataObjectOfUserPermission.INIT_STR))
                sql = new StringBuffer().append(sql).append("relation=?,").toString();
                // Cuts the trailing comma left by the last included column and adds a space before
                // where. Example: with only relation included, "...set relation=?," becomes
                // "...set relation=? where userId=?".
                sql = new StringBuffer().append(sql.substring(0, sql.length() - 1)).append(" ").toString();
                sql = new StringBuffer().append(sql).append("where ").append("userId=?").toString();
      }

      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成用户许可的数据约束对象记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getUpdateDataObjectOfUserPermissionSql(int type, DataObjectOfUserPermission dataObjectOfUserPermissionVal, DataObjectOfUserPermission dataObjectOfUserPermissionCon)
  {
    String sql = "";
    try
    {
      switch (type)
      {
        case TYPE1:
          sql = "";
          break;
        case TYPE2:
          sql = "";
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getLoadDataObjectOfUserPermissionSql(String userId)
  {
    String sql = "";
    try
    {
        // userId is bound later as a parameter rather than joined into the text, so quotes or
        // other characters in it are treated as data.
        sql = new StringBuffer().append("select userId,permissionId,dataObjectId,relation from T_DataObjectOfUserPermission where userId=?").toString();
        if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成条件为[").append(userId).append("]用户许可的数据约束对象记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * condition is likewise bound as one parameter value by the loader, not spliced into the
   * statement text.
   */
  private String getLoadDataObjectOfUserPermissionsSql(String condition)
  {
    String sql = "";
    try
    {
      sql = new StringBuffer().append("select userId,permissionId,dataObjectId,relation from T_DataObjectOfUserPermission where 条件=?").toString();
      if (Utility.getDebug())
      Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]用户许可的数据约束对象记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getDeleteDataObjectOfUserPermissionSql(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    String sql = "";
    try
    {
      // The object's other fields play no part; only its userId is bound by the delete worker.
      sql = new StringBuffer().append("delete from  t_DataObjectOfUserPermission where userId=?").toString();
      if (Utility.getDebug())
      Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成用户许可的数据约束对象记录DeleteSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * Copies only non-null columns, so a field whose column is NULL keeps its previous value. JDBC
   * column labels are case-insensitive, so "UserId" and "userId" name the same column. The first
   * column that cannot be read ends the copy; the failure is logged and rethrown, so the load
   * fails.
   */
  public void getResultSet(ResultSet rs, DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    try
    {
      if (rs.getObject("UserId") != null)
        dataObjectOfUserPermission.setUserId(rs.getString("userId"));

      if (rs.getObject("PermissionId") != null)
        dataObjectOfUserPermission.setPermissionId(rs.getString("permissionId"));

      if (rs.getObject("DataObjectId") != null)
        dataObjectOfUserPermission.setDataObjectId(rs.getString("dataObjectId"));

      if (rs.getObject("Relation") != null)
        dataObjectOfUserPermission.setRelation(rs.getString("relation"));

      if (rs.getObject("permissionName") != null)
        dataObjectOfUserPermission.setPermissionName(rs.getString("permissionName"));

      if (rs.getObject("dataObjectName") != null)
        dataObjectOfUserPermission.setDataObjectName(rs.getString("dataObjectName"));

      if (rs.getObject("typeName") != null)
        dataObjectOfUserPermission.setTypeName(rs.getString("typeName"));
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("获得用户许可的数据约束对象记录集失败!").append(e.toString()).toString());
      // Wrapping in RuntimeException lets the error leave this void method without a checked
      // throws clause; the load worker's catch then logs it again and returns false.
      throw new RuntimeException(e);
    }
  }
}
