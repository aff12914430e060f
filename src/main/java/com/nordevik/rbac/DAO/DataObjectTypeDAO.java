/*
 * Reads and writes t_DataObjectType rows by building SQL text from DataObjectType values and
 * running it through JDBC. Most public operations come in two forms: one takes the caller's
 * Connection, the other borrows a pooled connection through DbConnection, delegates to the
 * Connection form and closes the connection afterwards. Private workers log any exception and
 * return false, and the public methods turn false into a DbException. Values are quoted into the
 * SQL after escapeSql doubles their single quotes, and the finished text is logged when
 * Utility.getDebug() is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DataObjectTypeDAO {
    /**
     * Values for the type argument of the renewDataObjectType overloads that take a value object
     * and a condition object; getUpdateDataObjectTypeSql switches on them to pick the SQL text.
     */
    public static final int TYPE1=1;
    public static final int TYPE2=2;

    /**
     * Inserts one row on a connection taken from the pool and closed before returning; a duplicate
     * key or any other SQL error makes the worker return false, which becomes a DbException here.
     */
    public void createDataObjectType(DataObjectType dataObjectType)throws
            DbException {

        if (!this.insertDataObjectType(dataObjectType)) {
            throw new DbException("创建数据对象类型定义表记录失败!");
        }
    }

    /**
     * Same insert on the caller's connection, which this method leaves open, so several operations
     * can share one connection.
     */
    public void createDataObjectType(Connection con,DataObjectType dataObjectType)throws
            DbException {

        if (!this.insertDataObjectType(con,dataObjectType)) {
            throw new DbException("创建数据对象类型定义表记录失败!");
        }
    }

    /**
     * Updates the row whose typeId equals the object's typeId; the object's init flag decides
     * which columns are written. An update that matches no row still succeeds, because only an
     * exception makes the worker return false.
     */
    public void renewDataObjectType(DataObjectType dataObjectType)throws
            DbException {

        if (!this.updateDataObjectType(dataObjectType)) {
            throw new DbException("更新数据对象类型定义表记录失败!");
        }
    }

    public void renewDataObjectType(Connection con,DataObjectType dataObjectType)throws
            DbException {

        if (!this.updateDataObjectType(con,dataObjectType)) {
            throw new DbException("更新数据对象类型定义表记录失败!");
        }
    }

    /**
     * Passes the type selector, a value object and a condition object through to the typed update;
     * a false result from the worker surfaces as DbException, as in the other overloads.
     */
    public void renewDataObjectType(int type,DataObjectType dataObjectTypeVal,DataObjectType dataObjectTypeCon)throws
            DbException {

        if (!this.updateDataObjectType(type,dataObjectTypeVal,dataObjectTypeCon)) {
            throw new DbException("更新数据对象类型定义表记录失败!");
        }
    }

    public void renewDataObjectType(Connection con,int type,DataObjectType dataObjectTypeVal,DataObjectType dataObjectTypeCon)throws
            DbException {

        if (!this.updateDataObjectType(con,type,dataObjectTypeVal,dataObjectTypeCon)) {
            throw new DbException("更新数据对象类型定义表记录失败!");
        }
    }

    /**
     * An exception means no row matched or the SQL or connection failed.
     */
    public DataObjectType getDataObjectType(String typeId)throws DbException {
        // A fresh flag-"0" object is filled in place by loadDataObjectType; columns that are NULL
        // in the row keep their empty-string defaults.
        DataObjectType dataObjectType=new DataObjectType();

        if (this.loadDataObjectType(dataObjectType, typeId)) {
            return dataObjectType;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(typeId).
                                  append("]的数据对象类型定义表记录失败!").toString());
        }
    }

    public DataObjectType getDataObjectType(Connection con,String typeId)throws DbException {
        DataObjectType dataObjectType=new DataObjectType();

        if (this.loadDataObjectType(con,dataObjectType,typeId)) {
            return dataObjectType;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(typeId).
                                  append("]的数据对象类型定义表记录失败!").toString());
        }
    }

    /**
     * Collects every row the condition matches; a query with no matching rows still returns true
     * from the worker, so the caller gets an empty list instead of the exception getDataObjectType
     * throws.
     */
    public DataObjectTypeList getDataObjectTypes(String condition) throws DbException {
        DataObjectTypeList dataObjectTypeList=new DataObjectTypeList();

        if (this.loadDataObjectTypes(dataObjectTypeList, condition)) {
            return dataObjectTypeList;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(condition).
                                  append("]的数据对象类型定义表记录失败!").toString());
        }
    }

    public DataObjectTypeList getDataObjectTypes(Connection con,String condition) throws DbException {
        DataObjectTypeList dataObjectTypeList=new DataObjectTypeList();

        if (this.loadDataObjectTypes(con,dataObjectTypeList, condition)) {
            return dataObjectTypeList;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(condition).
                                  append("]的数据对象类型定义表记录失败!").toString());
        }
    }

    /**
     * Deletes by typeId only, so the other fields of the argument do not matter; deleting a typeId
     * that has no row is not an error.
     */
    public void dropDataObjectType(DataObjectType dataObjectType) throws DbException {

        if (!this.deleteDataObjectType(dataObjectType)) {
            throw new DbException("删除数据对象类型定义表记录失败!");
        }
    }

    public void dropDataObjectType(Connection con,DataObjectType dataObjectType) throws DbException {

        if (!this.deleteDataObjectType(con,dataObjectType)) {
            throw new DbException("删除数据对象类型定义表记录失败!");
        }
    }

    /**
     * Pooled wrapper: gets a connection, delegates to the Connection form, and closes the
     * connection in finally so it is released even when the worker throws. The update, load and
     * delete wrappers below follow the same pattern.
     */
    private boolean insertDataObjectType(DataObjectType dataObjectType) {
        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.insertDataObjectType(con,dataObjectType);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     * The SQL is built before preparing, and any exception from preparing or executing is logged
     * and reported as false. Only the statement is handed to DbConnection.close in finally; the
     * connection belongs to the caller or to the pooled wrapper.
     */
    private boolean insertDataObjectType(Connection con,DataObjectType dataObjectType) {
        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getInsertDataObjectTypeSql(dataObjectType);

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

    private boolean updateDataObjectType(DataObjectType dataObjectType) {
        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.updateDataObjectType(con,dataObjectType);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     * Same structure as the insert worker; the statement text comes from
     * getUpdateDataObjectTypeSql, so the object's init flag decides which columns are set.
     */
    private boolean updateDataObjectType(Connection con,DataObjectType dataObjectType) {
        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getUpdateDataObjectTypeSql(dataObjectType);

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

    private boolean updateDataObjectType(int type,DataObjectType dataObjectTypeVal,DataObjectType dataObjectTypeCon) {
        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.updateDataObjectType(con,type,dataObjectTypeVal,dataObjectTypeCon);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    private boolean updateDataObjectType(Connection con,int type,DataObjectType dataObjectTypeVal,DataObjectType dataObjectTypeCon) {
        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getUpdateDataObjectTypeSql(type,dataObjectTypeVal,dataObjectTypeCon);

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

    private boolean loadDataObjectType(DataObjectType dataObjectType, String typeId) {
        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.loadDataObjectType(con,dataObjectType, typeId);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     * Reads only the first row of the result; when the query returns nothing, flag becomes false,
     * which getDataObjectType reports as a DbException naming the typeId.
     */
    private boolean loadDataObjectType(Connection con,DataObjectType dataObjectType, String typeId) {
        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getLoadDataObjectTypeSql(typeId);

            pstmt=con.prepareStatement(sql);

            ResultSet rs=pstmt.executeQuery();

            if (rs.next()) {
                // getResultSet rethrows column errors as RuntimeException, which the catch below
                // turns into false instead of leaving a half-filled object reported as found.
                this.getResultSet(rs, dataObjectType);
            } else {
                dataObjectType=null;
                flag=false;
            }
            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    private boolean loadDataObjectTypes(DataObjectTypeList dataObjectTypeList,
                                        String condition) {

        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.loadDataObjectTypes(con,dataObjectTypeList, condition);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * Unlike the single-row loader, an empty result leaves flag true, so only SQL or connection
     * failures make this return false.
     */
    private boolean loadDataObjectTypes(Connection con,DataObjectTypeList dataObjectTypeList,
                                        String condition) {

        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getLoadDataObjectTypesSql(condition);

            pstmt=con.prepareStatement(sql);

            ResultSet rs=pstmt.executeQuery();
            boolean exist=false;
            while (rs.next()) {
                exist=true;
                // Each row gets its own new object, so list entries never share fields;
                // setDataObjectTypes appends to the caller's list.
                DataObjectType dataObjectType=new DataObjectType();

                this.getResultSet(rs, dataObjectType);
                dataObjectTypeList.setDataObjectTypes(dataObjectType);
            }
            if (!exist) {
                dataObjectTypeList=null;
            }
            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    private boolean deleteDataObjectType(DataObjectType dataObjectType) {
        DbConnection db=new DbConnection();
        Connection con=db.connectByPool();

        boolean flag=true;

        try {
            flag=this.deleteDataObjectType(con,dataObjectType);
        } catch (Exception e) {
            flag=false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    private boolean deleteDataObjectType(Connection con,DataObjectType dataObjectType) {
        boolean flag=true;
        PreparedStatement pstmt=null;

        try {
            String sql=this.getDeleteDataObjectTypeSql(dataObjectType);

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

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * All three values are written as quoted string literals, so a field left at its default
     * inserts an empty string rather than SQL NULL.
     */
    private String getInsertDataObjectTypeSql(DataObjectType dataObjectType) {
        String sql="";

        try {
            sql=new StringBuffer().append(
                    "insert into t_DataObjectType (typeId,typeName,systemId ) values ( '").append(escapeSql(dataObjectType.
                    getTypeId())).append("',").append("'").append(escapeSql(dataObjectType.getTypeName())).append("',").append("'").
                       append(escapeSql(dataObjectType
                    .getSystemId())).append("' ").append(")").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成数据对象类型定义表记录InsertSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * Flag "0" writes all three columns; flag "1" writes only columns whose value no longer equals
     * INIT_STR. Example: new DataObjectType(INIT_STR) with setTypeId("T1") and setTypeName("A")
     * gives "update t_DataObjectType set typeId='T1',typeName='A' where typeId='T1'". Because SET
     * and WHERE use the same typeId, this update never changes a row's key.
     */
    private String getUpdateDataObjectTypeSql(DataObjectType dataObjectType) {
        String sql="";

        try {
            if(dataObjectType.getInitStrFlag().equals("0")){
                sql=new StringBuffer().append("update t_DataObjectType set ").append("typeId='").append(escapeSql(dataObjectType.getTypeId())).append("',").append("typeName='").append(escapeSql(dataObjectType.getTypeName())).append("',").append("systemId='").append(escapeSql(dataObjectType.getSystemId())).append("' ").append("where ").append("typeId='").append(escapeSql(dataObjectType.getTypeId())).append("'").toString();
            }
            if(dataObjectType.getInitStrFlag().equals("1")){
                sql="update t_DataObjectType set ";
                if(!dataObjectType.getTypeId().equals(dataObjectType.INIT_STR)){
                    sql=new StringBuffer().append(sql).append("typeId='").append(escapeSql(dataObjectType.getTypeId())).append("',").toString();
                }
                if(!dataObjectType.getTypeName().equals(dataObjectType.INIT_STR)){
                    sql=new StringBuffer().append(sql).append("typeName='").append(escapeSql(dataObjectType.getTypeName())).append("',").toString();
                }
                if(!dataObjectType.getSystemId().equals(dataObjectType.INIT_STR)){
                    sql=new StringBuffer().append(sql).append("systemId='").append(escapeSql(dataObjectType.getSystemId())).append("',").toString();
                }
                // Drops the comma appended after the last column added, then adds the space that
                // separates it from the where clause.
                sql=new StringBuffer().append(sql.substring(0,sql.length()-1)).append(" ").toString();
                sql=new StringBuffer().append(sql).append("where ").append("typeId='").append(escapeSql(dataObjectType.getTypeId())).append("'").toString();
            }
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成数据对象类型定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    private String getUpdateDataObjectTypeSql(int type,DataObjectType dataObjectTypeVal,DataObjectType dataObjectTypeCon) {
        String sql="";

        try {
            switch (type) {
            case DataObjectTypeDAO.TYPE1:
                sql="";
                break;
            case DataObjectTypeDAO.TYPE2:
                sql="";
                break;
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e
                    .toString()).toString());
        }
        return sql;
    }

    /**
     * Matches a single typeId, quoted and escaped like every other value, so loadDataObjectType
     * receives at most the rows with that key.
     */
    private String getLoadDataObjectTypeSql(String typeId) {
        String sql="";

        try {
            sql=new StringBuffer().append(
                    "select typeId,typeName,systemId from T_DataObjectType where " +
                    "typeId='").append(escapeSql(typeId)).append("'").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(typeId).
                             append("]数据对象类型定义表记录SelectSQL语句失败!").append(e.
                    toString()).toString());
        }
        return sql;
    }

    /**
     * The whole condition is escaped and compared as one quoted value, so it cannot carry its own
     * operators or extra clauses.
     */
    private String getLoadDataObjectTypesSql(String condition) {
        String sql="";

        try {
            sql=new StringBuffer().append(
                    "select typeId,typeName,systemId from T_DataObjectType where 条件='").append(escapeSql(condition)).append("'").
                       toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append(
                    "]数据对象类型定义表记录SelectSQL语句失败!").append(e.
                    toString()).toString());
        }
        return sql;
    }

    /**
     * Builds the delete from typeId alone, matching the lookup key used by load and update.
     */
    private String getDeleteDataObjectTypeSql(DataObjectType dataObjectType) {
        String sql="";

        try {
            sql=new StringBuffer().append("delete from  t_DataObjectType where ").append("typeId='").
                       append(escapeSql(dataObjectType
                    .getTypeId())).append("'").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成数据对象类型定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * Each column is checked for SQL NULL before its setter runs, so NULL columns keep whatever
     * the object already holds, empty strings for a fresh object. JDBC column names in getter
     * calls are case-insensitive, so "TypeId" and "typeId" name the same column. Any failure is
     * logged and rethrown unchecked so callers' catch blocks report false.
     */
    private void getResultSet(ResultSet rs,DataObjectType dataObjectType) {
        try {
            if (rs.getObject("TypeId") != null) {
                dataObjectType.setTypeId(rs.getString("typeId"));
            }

            if (rs.getObject("TypeName") != null) {
                dataObjectType.setTypeName(rs.getString("typeName"));
            }
            if (rs.getObject("SystemId") != null) {
                dataObjectType.setSystemId(rs.getString("systemId"));
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("获得数据对象类型定义表记录集失败!").append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }
}
