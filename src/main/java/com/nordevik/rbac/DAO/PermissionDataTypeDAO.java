/*
 * Stores and reads permission data-type rows (dataTypeId, dataTypeName, systemId) in the
 * t_PermissionDataType table through JDBC prepared statements. Each public create/renew/get/drop
 * method calls a private worker that returns a boolean, and throws DbException when the worker
 * returns false. Every worker comes in two forms: one borrows a pooled connection from
 * DbConnection and closes it in finally, and the other runs on a connection the caller supplies
 * and leaves it open. Most workers get their SQL from a get...Sql helper that appends bind values
 * to a list in placeholder order, bind them with setParameters, and log any exception, which makes
 * the result false.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every call works only through its arguments and the connection it
 * borrows or is given.
 */
public class PermissionDataTypeDAO
{
  /**
   * Values for the type argument of the typed renew/update overloads; the typed
   * getUpdatePermissionDataTypeSql switches on them.
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  /**
   * Uses a pooled connection that is borrowed and returned within this call. Any exception in the
   * worker reaches the caller only as this generic DbException, with the cause written to the
   * error log.
   */
  public void createPermissionDataType(PermissionDataType permissionDataType)
    throws DbException
  {
    if (!insertPermissionDataType(permissionDataType))
      throw new DbException("创建许可的数据约束类型记录失败!");
  }

  /**
   * Runs on the caller's connection, which this class never closes, so several DAO calls can share
   * one connection that the caller opens and closes.
   */
  public void createPermissionDataType(Connection con, PermissionDataType permissionDataType)
    throws DbException
  {
    if (!insertPermissionDataType(con, permissionDataType))
      throw new DbException("创建许可的数据约束类型记录失败!");
  }

  /**
   * Targets the row whose dataTypeId equals the argument's dataTypeId; which columns are set
   * depends on getInitStrFlag, as built in getUpdatePermissionDataTypeSql.
   */
  public void renewPermissionDataType(PermissionDataType permissionDataType)
    throws DbException
  {
    if (!updatePermissionDataType(permissionDataType))
      throw new DbException("更新许可的数据约束类型记录失败!");
  }

  public void renewPermissionDataType(Connection con, PermissionDataType permissionDataType)
    throws DbException
  {
    if (!updatePermissionDataType(con, permissionDataType))
      throw new DbException("更新许可的数据约束类型记录失败!");
  }

  /**
   * The type value is passed through to the typed SQL builder along with both objects; this
   * overload binds no parameters to the resulting statement.
   */
  public void renewPermissionDataType(int type, PermissionDataType permissionDataTypeVal, PermissionDataType permissionDataTypeCon)
    throws DbException
  {
    if (!updatePermissionDataType(type, permissionDataTypeVal, permissionDataTypeCon))
      throw new DbException("更新许可的数据约束类型记录失败!");
  }

  public void renewPermissionDataType(Connection con, int type, PermissionDataType permissionDataTypeVal, PermissionDataType permissionDataTypeCon)
    throws DbException
  {
    if (!updatePermissionDataType(con, type, permissionDataTypeVal, permissionDataTypeCon))
      throw new DbException("更新许可的数据约束类型记录失败!");
  }

  /**
   * A missing row makes the worker return false, so DbException is thrown.
   */
  public PermissionDataType getPermissionDataType(String dataTypeId)
    throws DbException
  {
    PermissionDataType permissionDataType = new PermissionDataType();
    if (loadPermissionDataType(permissionDataType, dataTypeId))
      return permissionDataType;
    throw new DbException(new StringBuffer().append("查找条件为[").append(dataTypeId).append("]的许可的数据约束类型记录失败!").toString());
  }

  public PermissionDataType getPermissionDataType(Connection con, String dataTypeId)
    throws DbException
  {
    PermissionDataType permissionDataType = new PermissionDataType();
    if (loadPermissionDataType(con, permissionDataType, dataTypeId))
      return permissionDataType;
    throw new DbException(new StringBuffer().append("查找条件为[").append(dataTypeId).append("]的许可的数据约束类型记录失败!").toString());
  }

  /**
   * Returns the rows for one systemId, sorted by dataTypeId. A system with no rows still gives an
   * empty list and no exception, because the worker returns false only when an exception is
   * caught.
   */
  public PermissionDataTypeList getPermissionDataTypes(String systemId)
    throws DbException
  {
    PermissionDataTypeList permissionDataTypeList = new PermissionDataTypeList();
    if (loadPermissionDataTypes(permissionDataTypeList, systemId))
      return permissionDataTypeList;
    throw new DbException(new StringBuffer().append("查找条件为[").append(systemId).append("]的许可的数据约束类型记录失败!").toString());
  }

  public PermissionDataTypeList getPermissionDataTypes(Connection con, String systemId)
    throws DbException
  {
    PermissionDataTypeList permissionDataTypeList = new PermissionDataTypeList();
    if (loadPermissionDataTypes(con, permissionDataTypeList, systemId))
      return permissionDataTypeList;
    throw new DbException(new StringBuffer().append("查找条件为[").append(systemId).append("]的许可的数据约束类型记录失败!").toString());
  }

  /**
   * Deletes by dataTypeId alone, so the other fields of the argument play no part. An id with no
   * row still counts as success, since the affected row count is never checked.
   */
  public void dropPermissionDataType(PermissionDataType permissionDataType)
    throws DbException
  {
    if (!deletePermissionDataType(permissionDataType))
      throw new DbException("删除许可的数据约束类型记录失败!");
  }

  public void dropPermissionDataType(Connection con, PermissionDataType permissionDataType)
    throws DbException
  {
    if (!deletePermissionDataType(con, permissionDataType))
      throw new DbException("删除许可的数据约束类型记录失败!");
  }

  /**
   * Pooled wrapper: the connection is borrowed before the try and returned in finally, whether the
   * insert succeeds or not. The other pooled wrappers below follow the same pattern.
   */
  private boolean insertPermissionDataType(PermissionDataType permissionDataType)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = insertPermissionDataType(connection, permissionDataType);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * The result is true unless an exception was thrown. The statement is closed in finally even
   * when binding or execution fails.
   */
  private boolean insertPermissionDataType(Connection con, PermissionDataType permissionDataType)
  {
    boolean flag = true;
    try
    {
      List<String> params = new ArrayList<String>();
      String sql = getInsertPermissionDataTypeSql(permissionDataType, params);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        setParameters(pstmt, params);
        pstmt.execute();
      }
      finally
      {
        pstmt.close();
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
   * Pooled wrapper for the single-object update; the connection is returned in finally.
   */
  private boolean updatePermissionDataType(PermissionDataType permissionDataType)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = updatePermissionDataType(connection, permissionDataType);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * The SQL text and its params are built together, so their order always matches when
   * setParameters binds them.
   */
  private boolean updatePermissionDataType(Connection con, PermissionDataType permissionDataType)
  {
    boolean flag = true;
    try
    {
      List<String> params = new ArrayList<String>();
      String sql = getUpdatePermissionDataTypeSql(permissionDataType, params);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        setParameters(pstmt, params);
        pstmt.execute();
      }
      finally
      {
        pstmt.close();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  private boolean updatePermissionDataType(int type, PermissionDataType permissionDataTypeVal, PermissionDataType permissionDataTypeCon)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = updatePermissionDataType(connection, type, permissionDataTypeVal, permissionDataTypeCon);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * Runs the SQL from the typed builder without calling setParameters, so every value has to be
   * written into the SQL text itself.
   */
  private boolean updatePermissionDataType(Connection con, int type, PermissionDataType permissionDataTypeVal, PermissionDataType permissionDataTypeCon)
  {
    boolean flag = true;
    try
    {
      String sql = getUpdatePermissionDataTypeSql(type, permissionDataTypeVal, permissionDataTypeCon);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        pstmt.execute();
      }
      finally
      {
        pstmt.close();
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
   * Pooled wrapper for the single-row load; the caller's object is filled in place, not returned.
   */
  private boolean loadPermissionDataType(PermissionDataType permissionDataType, String dataTypeId)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = loadPermissionDataType(connection, permissionDataType, dataTypeId);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * Fills the caller's object in place from the first matching row and ignores any later rows.
   * With no matching row the result is false, and the object keeps the values it was given.
   */
  private boolean loadPermissionDataType(Connection con, PermissionDataType permissionDataType, String dataTypeId)
  {
    boolean flag = true;
    try
    {
      List<String> params = new ArrayList<String>();
      String sql = getLoadPermissionDataTypeSql(dataTypeId, params);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        setParameters(pstmt, params);
        ResultSet rs = pstmt.executeQuery();
        if (rs.next())
          getResultSet(rs, permissionDataType);
        else
        {
          permissionDataType = null;
          flag = false;
        }
        rs.close();
      }
      finally
      {
        pstmt.close();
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
   * Pooled wrapper for the list load; rows are appended to the list the caller passes in.
   */
  private boolean loadPermissionDataTypes(PermissionDataTypeList permissionDataTypeList, String systemId)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = loadPermissionDataTypes(connection, permissionDataTypeList, systemId);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * Appends one new object to the caller's list for each row, in the query's dataTypeId order.
   */
  private boolean loadPermissionDataTypes(Connection con, PermissionDataTypeList permissionDataTypeList, String systemId)
  {
    boolean flag = true;
    try
    {
      List<String> params = new ArrayList<String>();
      String sql = getLoadPermissionDataTypesSql(systemId, params);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        setParameters(pstmt, params);
        ResultSet rs = pstmt.executeQuery();
        boolean exist = false;
        while (rs.next())
        {
          exist = true;
          // A fresh object for each row keeps list entries from sharing state.
          PermissionDataType permissionDataType = new PermissionDataType();
          getResultSet(rs, permissionDataType);
          permissionDataTypeList.setPermissionDataTypes(permissionDataType);
        }
        if (!exist)
          permissionDataTypeList = null;
        rs.close();
      }
      finally
      {
        pstmt.close();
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
   * Pooled wrapper for the delete; the connection is returned in finally.
   */
  private boolean deletePermissionDataType(PermissionDataType permissionDataType)
  {
    DbConnection dbConnection = new DbConnection();
    Connection connection = dbConnection.connectByPool();
    boolean flag = true;
    try
    {
      flag = deletePermissionDataType(connection, permissionDataType);
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    finally
    {
      dbConnection.close(connection);
    }
    return flag;
  }

  /**
   * Binds only the dataTypeId key. A missing row is not an error here.
   */
  private boolean deletePermissionDataType(Connection con, PermissionDataType permissionDataType)
  {
    boolean flag = true;
    try
    {
      List<String> params = new ArrayList<String>();
      String sql = getDeletePermissionDataTypeSql(permissionDataType, params);
      PreparedStatement pstmt = con.prepareStatement(sql);
      try
      {
        setParameters(pstmt, params);
        pstmt.execute();
      }
      finally
      {
        pstmt.close();
      }
    }
    catch (Exception e)
    {
      flag = false;
      Utility.logError(e.toString());
    }
    return flag;
  }

  // binds the values collected while building the SQL, in placeholder order
  private void setParameters(PreparedStatement pstmt, List<String> params)
    throws SQLException
  {
    // JDBC parameter indexes start at 1, so list position i goes to placeholder i+1. Every value
    // is bound with setString, whatever the column type.
    for (int i = 0; i < params.size(); i++)
      pstmt.setString(i + 1, params.get(i));
  }

  /**
   * Values are added in the same order as the column list. Only the SQL text with its placeholders
   * is logged, and only when Utility.getDebug() is on; bound values never appear in the log.
   */
  private String getInsertPermissionDataTypeSql(PermissionDataType permissionDataType, List<String> params)
  {
    String sql = "";
    try
    {
      sql = "insert into t_PermissionDataType (dataTypeId,dataTypeName,systemId ) values ( ?,?,? )";
      params.add(permissionDataType.getDataTypeId());
      params.add(permissionDataType.getDataTypeName());
      params.add(permissionDataType.getSystemId());
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成许可的数据约束类型记录InsertSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * The SQL depends on getInitStrFlag: "0" gives a full update and "1" gives a partial update.
   * dataTypeId is used in the where clause in both cases.
   */
  private String getUpdatePermissionDataTypeSql(PermissionDataType permissionDataType, List<String> params)
  {
    String sql = "";
    try
    {
      // Full update of all three columns. dataTypeId is both a set value and the key, so the row
      // keeps its id.
      if (permissionDataType.getInitStrFlag().equals("0"))
      {
        sql = "update t_PermissionDataType set dataTypeId=?,dataTypeName=?,systemId=? where dataTypeId=?";
        params.add(permissionDataType.getDataTypeId());
        params.add(permissionDataType.getDataTypeName());
        params.add(permissionDataType.getSystemId());
        params.add(permissionDataType.getDataTypeId());
      }
      // Skips every field that still equals PermissionDataType.INIT_STR. Example: id "D1", name
      // "Orders" and systemId INIT_STR give "update t_PermissionDataType set
      // dataTypeId=?,dataTypeName=? where dataTypeId=?" with params [D1, Orders, D1].
      if (permissionDataType.getInitStrFlag().equals("1"))
      {
        sql = "update t_PermissionDataType set ";
        if (!permissionDataType.getDataTypeId().equals(PermissionDataType.INIT_STR))
        {
          sql = new StringBuffer().append(sql).append("dataTypeId=?,").toString();
          params.add(permissionDataType.getDataTypeId());
        }
        if (!permissionDataType.getDataTypeName().equals(PermissionDataType.INIT_STR))
        {
          sql = new StringBuffer().append(sql).append("dataTypeName=?,").toString();
          params.add(permissionDataType.getDataTypeName());
        }
        if (!permissionDataType.getSystemId().equals(PermissionDataType.INIT_STR))
        {
          sql = new StringBuffer().append(sql).append("systemId=?,").toString();
          params.add(permissionDataType.getSystemId());
        }
        // Removes the comma left after the last column that was added, then adds a space before
        // the where clause.
        sql = new StringBuffer().append(sql.substring(0, sql.length() - 1)).append(" ").toString();
        sql = new StringBuffer().append(sql).append("where ").append("dataTypeId=?").toString();
        params.add(permissionDataType.getDataTypeId());
      }
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成许可的数据约束类型记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * Picks the statement text by type. Nothing is added to a params list, so the text is executed
   * as it is.
   */
  private String getUpdatePermissionDataTypeSql(int type, PermissionDataType permissionDataTypeVal, PermissionDataType permissionDataTypeCon)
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
      }
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getLoadPermissionDataTypeSql(String dataTypeId, List<String> params)
  {
    String sql = "";
    try
    {
      // Selects the three columns that getResultSet reads into the object.
      sql = "select dataTypeId,dataTypeName,systemId from T_PermissionDataType where dataTypeId=?";
      params.add(dataTypeId);
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成条件为[").append(dataTypeId).append("]许可的数据约束类型记录SelectSQL语句失败").append(e.toString()).toString());
    }
    return sql;
  }

  private String getLoadPermissionDataTypesSql(String systemId, List<String> params)
  {
    String sql = "";
    try
    {
      // The order by dataTypeId sets the order of the list that getPermissionDataTypes returns.
      sql = "select dataTypeId,dataTypeName,systemId from T_PermissionDataType where systemId=? order by dataTypeId";
      params.add(systemId);
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成条件为[").append(systemId).append("]许可的数据约束类型记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  private String getDeletePermissionDataTypeSql(PermissionDataType permissionDataType, List<String> params)
  {
    String sql = "";
    try
    {
      // Only the key is bound, taken from the argument's dataTypeId.
      sql = "delete from  t_PermissionDataType where dataTypeId=?";
      params.add(permissionDataType.getDataTypeId());
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("形成许可的数据约束类型记录DeleteSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * JDBC column labels are case-insensitive, so the mixed-case null checks match the lowercase
   * reads. A NULL column leaves that field's current value in place. Any exception is logged and
   * rethrown, so the load fails.
   */
  private void getResultSet(ResultSet rs, PermissionDataType permissionDataType)
  {
    try
    {
      if (rs.getObject("DataTypeId") != null)
        permissionDataType.setDataTypeId(rs.getString("dataTypeId"));
      if (rs.getObject("DataTypeName") != null)
        permissionDataType.setDataTypeName(rs.getString("dataTypeName"));
      if (rs.getObject("SystemId") != null)
        permissionDataType.setSystemId(rs.getString("systemId"));
    }
    catch (Exception e)
    {
      Utility.logError(new StringBuffer().append("获得许可的数据约束类型记录集失败!").append(e.toString()).toString());
      throw new RuntimeException(e);
    }
  }
}
