/*
 * Reads and writes rows of the t_DataObject table, moving values between DataObject instances and
 * JDBC prepared statements. Each public create, renew, get and drop method calls a private worker
 * that returns a boolean, and turns false into a DbException. Workers come in pairs: one borrows a
 * pooled connection and releases it afterwards, the other runs on a connection the caller supplies
 * and leaves it open. The get...Sql helpers build each statement's text together with its ordered
 * parameter list, prepare binds that list, and getResultSet copies a row's columns into a
 * DataObject.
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

public class DataObjectDAO {

    /**
     * Selector values for the renewDataObject overloads that take a type; getUpdateDataObjectSql
     * switches on them to choose the statement text.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    //dataObject
    //创建数据对象定义表记录
    public void createDataObject(DataObject dataObject) throws DbException {

        // insertDataObject logs the underlying exception and answers only false, so this fixed
        // message is all the caller learns about why the insert failed.
        if (!insertDataObject(dataObject)) {
            throw new DbException("创建数据对象定义表记录失败!");
        }
    }

    /**
     * Uses the caller's connection and does not close it, so several writes can run on one
     * connection under whatever auto-commit or transaction setting the caller gave it.
     */
    public void createDataObject(Connection con, DataObject dataObject) throws DbException {

        if (!insertDataObject(con, dataObject)) {
            throw new DbException("创建数据对象定义表记录失败!");
        }
    }

    //更新数据对象定义表记录
    public void renewDataObject(DataObject dataObject) throws DbException {

        // Which columns are written depends on the object's init flag; see getUpdateDataObjectSql.
        if (!updateDataObject(dataObject)) {
            throw new DbException("更新数据对象定义表记录失败!");
        }
    }

    public void renewDataObject(Connection con, DataObject dataObject) throws DbException {

        if (!updateDataObject(con, dataObject)) {
            throw new DbException("更新数据对象定义表记录失败!");
        }
    }

    //更新数据对象定义表记录(自定义sql语句)
    public void renewDataObject(int type, DataObject dataObjectVal, DataObject dataObjectCon) throws DbException {

        // The type value and both objects go straight to the typed builder, whose statement text
        // is run with no bound parameters.
        if (!updateDataObject(type, dataObjectVal, dataObjectCon)) {
            throw new DbException("更新数据对象定义表记录失败!");
        }
    }

    public void renewDataObject(Connection con, int type, DataObject dataObjectVal, DataObject dataObjectCon) throws DbException {

        if (!updateDataObject(con, type, dataObjectVal, dataObjectCon)) {
            throw new DbException("更新数据对象定义表记录失败!");
        }
    }

    //得到与条件相符的数据对象定义表记录
    public DataObject getDataObject(String dataObjectId) throws DbException {
        // loadDataObject fills this fresh object in place and answers false both when no row has
        // the id and when the query fails, so the exception below does not tell those cases apart.
        DataObject dataObject = new DataObject();

        if (loadDataObject(dataObject, dataObjectId)) {
            return dataObject;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(dataObjectId).append("]的数据对象定义表记录失败!").toString());
        }
    }

    public DataObject getDataObject(Connection con, String dataObjectId) throws DbException {
        DataObject dataObject = new DataObject();

        if (loadDataObject(con, dataObject, dataObjectId)) {
            return dataObject;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(dataObjectId).append("]的数据对象定义表记录失败!").toString());
        }
    }

    //得到与条件相符的数据对象定义表记录集(自定义sql语句)
    public DataObjectList getDataObjects(String condition) throws DbException {
        // Rows are appended to this list by loadDataObjects; a query that matches nothing still
        // reports success, so the caller receives an empty list rather than an exception.
        DataObjectList dataObjectList = new DataObjectList();

        if (loadDataObjects(dataObjectList, condition)) {
            return dataObjectList;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的数据对象定义表记录失败!").toString());
        }
    }

    public DataObjectList getDataObjects(Connection con, String condition) throws DbException {
        DataObjectList dataObjectList = new DataObjectList();

        if (loadDataObjects(con, dataObjectList, condition)) {
            return dataObjectList;
        } else {
            throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的数据对象定义表记录失败!").toString());
        }
    }

    //删除数据对象定义表记录
    public void dropDataObject(DataObject dataObject) throws DbException {

        // Rows are matched on dataObjectId alone; a delete that removes no row raises no error and
        // so still counts as success.
        if (!deleteDataObject(dataObject)) {
            throw new DbException("删除数据对象定义表记录失败!");
        }
    }

    public void dropDataObject(Connection con, DataObject dataObject) throws DbException {

        if (!deleteDataObject(con, dataObject)) {
            throw new DbException("删除数据对象定义表记录失败!");
        }
    }

    //内部功能函数
    //按顺序绑定SQL语句中的参数
    private PreparedStatement prepare(Connection con, String sql, List<Object> params) throws SQLException {
        // Binds params to the ? markers by position starting at 1, so the list order must match
        // the marker order in sql. Every value goes through String.valueOf and setString, which
        // turns a null element into the text "null" rather than SQL NULL and leaves conversion for
        // non-text columns to the database.
        PreparedStatement pstmt = con.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            pstmt.setString(i + 1, String.valueOf(params.get(i)));
        }
        return pstmt;
    }

    //dataObject
    private boolean insertDataObject(DataObject dataObject) {
        // Borrows a pooled connection for exactly one statement and hands it back in finally, so
        // it is released whether the worker succeeds or not; the other connection-less wrappers
        // follow the same pattern.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = insertDataObject(con, dataObject);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean insertDataObject(Connection con, DataObject dataObject) {
        boolean flag = true;
        // pstmt starts as null so the finally block can still run when prepare throws before a
        // statement exists.
        PreparedStatement pstmt = null;

        try {
            List<Object> params = new ArrayList<Object>();
            // The builder fills params in the same order as it writes the markers, so the text and
            // the list must come from the same call.
            String sql = getInsertDataObjectSql(dataObject, params);
            pstmt = prepare(con, sql, params);

            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            // Runs on every path; pstmt may still be null here if prepare failed.
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean updateDataObject(DataObject dataObject) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updateDataObject(con, dataObject);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean updateDataObject(Connection con, DataObject dataObject) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            List<Object> params = new ArrayList<Object>();
            String sql = getUpdateDataObjectSql(dataObject, params);
            pstmt = prepare(con, sql, params);

            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean updateDataObject(int type, DataObject dataObjectVal, DataObject dataObjectCon) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updateDataObject(con, type, dataObjectVal, dataObjectCon);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean updateDataObject(Connection con, int type, DataObject dataObjectVal, DataObject dataObjectCon) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            String sql = getUpdateDataObjectSql(type, dataObjectVal, dataObjectCon);
            // The typed statement is prepared and run with no parameters bound, so any values must
            // already be inside the text the builder returns.
            pstmt = con.prepareStatement(sql);

            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean loadDataObject(DataObject dataObject, String dataObjectId) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadDataObject(con, dataObject, dataObjectId);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean loadDataObject(Connection con, DataObject dataObject, String dataObjectId) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            List<Object> params = new ArrayList<Object>();
            String sql = getLoadDataObjectSql(dataObjectId, params);

            pstmt = prepare(con, sql, params);
            ResultSet rs = pstmt.executeQuery();
            // Only the first row is copied; dataObjectId is treated as identifying one record, and
            // any further rows are ignored.
            if (rs.next()) {
                getResultSet(rs, dataObject);
            } else {
                // An absent row is reported as false without logging, which getDataObject then
                // turns into a DbException.
                flag = false;
            }

            pstmt.close();
            rs.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean loadDataObjects(DataObjectList dataObjectList, String condition) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadDataObjects(con, dataObjectList, condition);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean loadDataObjects(Connection con, DataObjectList dataObjectList, String condition) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            List<Object> params = new ArrayList<Object>();
            String sql = getLoadDataObjectsSql(condition, params);

            pstmt = prepare(con, sql, params);
            ResultSet rs = pstmt.executeQuery();
            boolean exist = false;
            // Each row gets a new DataObject so list entries do not share fields; getResultSet
            // writes into it and setDataObjects appends it.
            while (rs.next()) {
                exist = true;
                DataObject dataObject = new DataObject();

                getResultSet(rs, dataObject);
                dataObjectList.setDataObjects(dataObject);
            }
            if (!exist) {
                dataObjectList = null;
            }

            pstmt.close();
            rs.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean deleteDataObject(DataObject dataObject) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = deleteDataObject(con, dataObject);
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean deleteDataObject(Connection con, DataObject dataObject) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            List<Object> params = new ArrayList<Object>();
            String sql = getDeleteDataObjectSql(dataObject, params);
            pstmt = prepare(con, sql, params);

            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {

            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    //产生对数据库表进行操作相应的SQL语句
    //dataObject
    private String getInsertDataObjectSql(DataObject dataObject, List<Object> params) {
        String sql = "";

        try {
            params.add(dataObject.getDataObjectId());
            params.add(dataObject.getDataObjectName());
            params.add(dataObject.getDeptId());
            params.add(dataObject.getRelation());
            params.add(dataObject.getSystemId());
            // The five column names and the five markers must stay in the same order as the params
            // added above; adding a column means extending both.
            sql = new StringBuffer().append("insert into t_DataObject (").append("dataObjectId,").append("dataObjectName,").append("deptId,").append("relation,").append("systemId ").append(") values ( ").append("?,").append("?,").append("?,").append("?,").append("? ").append(")").toString();

            // Only the text with its ? markers is logged, not the bound values.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {

            // After a failure params may already hold some values while sql is still empty, and
            // the caller goes on to prepare whatever text comes back.
            Utility.logError(new StringBuffer().append("形成数据对象定义表记录InsertSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getUpdateDataObjectSql(DataObject dataObject, List<Object> params) {
        String sql = "";

        try {
            // With init flag "0" every column, the key included, is set from the object, and the
            // id is added once more for the where clause: six parameters for six markers. An
            // object's id cannot be changed this way, since the same value is used to find the
            // row.
            if (dataObject.getInitStrFlag().equals("0")) {
                params.add(dataObject.getDataObjectId());
                params.add(dataObject.getDataObjectName());
                params.add(dataObject.getDeptId());
                params.add(dataObject.getRelation());
                params.add(dataObject.getSystemId());
                params.add(dataObject.getDataObjectId());
                sql = new StringBuffer().append("update t_DataObject set ").append("dataObjectId=?").append(",").append("dataObjectName=?").append(",").append("deptId=?").append(",").append("relation=?").append(",").append("systemId=?").append(" ").append("where ").append("dataObjectId=?").toString();
            }

            // With init flag "1" a column is set only when its value differs from
            // DataObject.INIT_STR, so fields still holding that marker keep their stored values.
            // Example: with only name and relation changed, the text grows to "update t_DataObject
            // set dataObjectName=?,relation=?," and params holds name then relation; the cut below
            // drops the last comma and the id is appended last.
            if (dataObject.getInitStrFlag().equals("1")) {
                sql = "update t_DataObject set ";
                if (!dataObject.getDataObjectId().equals(DataObject.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("dataObjectId=?").append(",").toString();
                    params.add(dataObject.getDataObjectId());
                }
                if (!dataObject.getDataObjectName().equals(DataObject.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("dataObjectName=?").append(",").toString();
                    params.add(dataObject.getDataObjectName());
                }
                if (!dataObject.getDeptId().equals(DataObject.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("deptId=?").append(",").toString();
                    params.add(dataObject.getDeptId());
                }
                if (!dataObject.getRelation().equals(DataObject.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("relation=?").append(",").toString();
                    params.add(dataObject.getRelation());
                }
                if (!dataObject.getSystemId().equals(DataObject.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("systemId=?").append(",").toString();
                    params.add(dataObject.getSystemId());
                }
                //去掉sql语句结尾的“,”
                sql = new StringBuffer().append(sql.substring(0, sql.length() - 1)).append(" ").toString();
                // The id goes in last because the where marker is the final ? in the text.
                sql = new StringBuffer().append(sql).append("where ").append("dataObjectId=?").toString();
                params.add(dataObject.getDataObjectId());
            }

            // When the flag is neither "0" nor "1", neither branch runs and sql stays empty.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("形成数据对象定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getUpdateDataObjectSql(int type, DataObject dataObjectVal, DataObject dataObjectCon) {
        String sql = "";

        try {
            switch (type) {
                case TYPE1:
                    sql = "";
                    break;
                case TYPE2:
                    sql = "";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getLoadDataObjectSql(String dataObjectId, List<Object> params) {
        String sql = "";

        try {
            params.add(dataObjectId);
            sql = new StringBuffer().append("select ").append("dataObjectId,").append("dataObjectName,").append("deptId,").append("relation,").append("systemId ").append("from T_DataObject ").append("where ").append("dataObjectId=?").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("形成条件为[").append(dataObjectId).append("]数据对象定义表记录SelectSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * condition is bound as a parameter value, not inserted into the text, so whatever the caller
     * passes is compared as data and cannot change the statement.
     */
    private String getLoadDataObjectsSql(String condition, List<Object> params) {
        String sql = "";

        try {
            params.add(condition);
            sql = new StringBuffer().append("select ").append("dataObjectId,").append("dataObjectName,").append("deptId,").append("relation,").append("systemId ").append("from T_DataObject ").append("where ").append("条件=?").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]数据对象定义表记录SelectSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getDeleteDataObjectSql(DataObject dataObject, List<Object> params) {
        String sql = "";

        try {
            params.add(dataObject.getDataObjectId());
            // Only the key is used, so the other fields of dataObject do not affect which row is
            // removed.
            sql = new StringBuffer().append("delete ").append("from  ").append("t_DataObject ").append("where ").append("dataObjectId=?").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("形成数据对象定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    //分析结果集，得到相应的数据对象
    public void getResultSet(ResultSet rs, DataObject dataObject) {
        try {
            // A column is copied only when it is non-null, so a SQL NULL leaves the field at
            // whatever the object already held. JDBC looks up column labels without regard to
            // case, which is why the capitalised names checked here and the lower-case names read
            // next refer to the same columns.
            if (rs.getObject("DataObjectId") != null) {
                dataObject.setDataObjectId(rs.getString("dataObjectId"));
            }
            if (rs.getObject("DataObjectName") != null) {
                dataObject.setDataObjectName(rs.getString("dataObjectName"));
            }
            if (rs.getObject("DeptId") != null) {
                dataObject.setDeptId(rs.getString("deptId"));
            }
            if (rs.getObject("Relation") != null) {
                dataObject.setRelation(rs.getString("relation"));
            }
            if (rs.getObject("SystemId") != null) {
                dataObject.setSystemId(rs.getString("systemId"));
            }
            if (rs.getObject("typeId") != null) {
                dataObject.setTypeId(rs.getString("typeId"));
            }
            if (rs.getObject("typeName") != null) {
                dataObject.setTypeName(rs.getString("typeName"));
            }
        } catch (Exception e) {

            Utility.logError(new StringBuffer().append("获得数据对象定义表记录集失败!").append(e.toString()).toString());
            // Unlike the SQL builders, this rethrows, wrapped in RuntimeException; loadDataObject
            // and loadDataObjects catch it as Exception and return false, so one unreadable row
            // fails the whole load rather than yielding a half-filled object. For the list load,
            // rows appended before the failure stay in the list, but getDataObjects throws before
            // returning it.
            throw new RuntimeException(e);
        }
    }
}
