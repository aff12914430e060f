/*
 * Reads and writes rows of the t_SystemInfo table, one row per SystemInfo with the columns
 * systemId, SystemName, describe and remark. Each public method calls a private worker of the same
 * shape and turns that worker's false result into a DbException. The workers catch every
 * exception, log it through Utility and report false, so the cause never reaches the caller.
 * Workers without a Connection argument borrow one from the pool, delegate to their Connection
 * overload and close it in finally, while the Connection overloads leave the connection open for
 * the caller. SQL text comes from the get...Sql builders, and getResultSet turns rows into
 * objects.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no per-call state besides its constants, so one instance can serve many calls; each call
 * without a Connection takes its own connection from the pool.
 */
public class SystemInfoDAO {

    /**
     * Selectors for the typed renewSystemInfo and updateSystemInfo overloads, matched by the
     * switch in getUpdateSystemInfoSql; any other value matches no case there.
     */
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;

    /**
     * 类型:创建系统定义表记录
     * 参数:SystemInfo
     * 返回:无
     * 处理:建立一个新的系统定义表记录，并于数据库中添加相关内容，若失败则抛出异常
     */
    public void createSystemInfo(SystemInfo systemInfo) throws DbException {
        // insertSystemInfo returns false for any failure, such as a statement the database rejects
        // or a pool error, so the real cause is only in the log and not in this exception.
        if (!insertSystemInfo(systemInfo)) {
            throw new DbException("创建系统定义表记录失败!");
        }
    }

    /**
     * 类型:创建系统定义表记录
     * 参数:SystemInfo
     * 返回:无
     * 处理:建立一个新的系统定义表记录，并于数据库中添加相关内容，若失败则抛出异常
     * 注意:需要传递外部参数Connection
     */
    public void createSystemInfo(Connection con, SystemInfo systemInfo) throws DbException {
        // The caller owns con: it is used but not closed here, so several calls can share it and
        // the caller must close it afterwards.
        if (!insertSystemInfo(con, systemInfo)) {
            throw new DbException("创建系统定义表记录失败!");
        }
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来更新数据库，若失败则抛出异常
     */
    public void renewSystemInfo(SystemInfo systemInfo) throws DbException {
        // An update that matches no row still executes without an SQL error, so this does not
        // throw for an unknown systemId.
        if (!updateSystemInfo(systemInfo)) {
            throw new DbException("更新系统定义表记录失败!");
        }
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来更新数据库，若失败则抛出异常
     * 注意:需要传递外部参数Connection
     */
    public void renewSystemInfo(Connection con, SystemInfo systemInfo) throws DbException {
        // Same as the pooled form, but it runs on the caller's open connection, which stays open
        // afterwards.
        if (!updateSystemInfo(con, systemInfo)) {
            throw new DbException("更新系统定义表记录失败!");
        }
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:int
     * 参数:SystemInfo
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来更新相关数据库中表对应的内容，若失败则抛出异常
     * 注意:需要传递参数规定类型(TYPE1/TYPE2)
     */
    public void renewSystemInfo(int type, SystemInfo systemInfoVal, SystemInfo systemInfoCon) throws DbException {
        // type is expected to be TYPE1 or TYPE2; systemInfoVal and systemInfoCon are handed
        // unchanged to getUpdateSystemInfoSql, which alone decides the statement.
        if (!updateSystemInfo(type, systemInfoVal, systemInfoCon)) {
            throw new DbException("更新系统定义表记录失败!");
        }
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:int
     * 参数:SystemInfo
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来更新相关数据库中表对应的内容，若失败则抛出异常
     * 注意:需要传递参数规定类型(TYPE1/TYPE2)
     *      需要传递外部参数Connection
     */
    public void renewSystemInfo(Connection con, int type, SystemInfo systemInfoVal, SystemInfo systemInfoCon) throws DbException {
        // Runs the typed update on the caller's connection, which is not closed here.
        if (!updateSystemInfo(con, type, systemInfoVal, systemInfoCon)) {
            throw new DbException("更新系统定义表记录失败!");
        }
    }

    /**
     * 类型:查找系统定义表记录
     * 参数:String
     * 返回:SystemInfo
     * 处理:依据传递回来的systemId来查找数据库，并将相关数据赋予新生成的SystemInfo
     *      若查找失败，则抛出异常
     */
    public SystemInfo getSystemInfo(String systemId) throws DbException {
        // loadSystemInfo fills this fresh object in place, and a field whose column is SQL NULL
        // keeps whatever the SystemInfo constructor set.
        SystemInfo systemInfo = new SystemInfo();
        // loadSystemInfo reports false when the query finds no row. An unknown systemId
        // therefore yields this exception.
        if (loadSystemInfo(systemInfo, systemId)) {
            return systemInfo;
        } else {
            throw new DbException("查找条件为[" + systemId + "]的系统定义表记录失败!");
        }
    }

    /**
     * 类型:查找系统定义表记录
     * 参数:Connection
     * 参数:String
     * 返回:SystemInfo
     * 处理:依据传递回来的systemId来查找数据库，并将相关数据赋予新生成的SystemInfo
     *      若查找失败，则抛出异常
     */
    public SystemInfo getSystemInfo(Connection con, String systemId) throws DbException {
        // A missing row and an SQL error both end in the DbException below, so the exception alone
        // does not tell the two apart.
        SystemInfo systemInfo = new SystemInfo();
        if (loadSystemInfo(con, systemInfo, systemId)) {
            return systemInfo;
        } else {
            throw new DbException("查找条件为[" + systemId + "]的系统定义表记录失败!");
        }
    }

    /**
     * 类型:查找系统定义表记录集
     * 参数:String
     * 返回:SystemInfoList
     * 处理:查找全部系统定义表记录，并将找到的全部数据赋予新生成的SystemInfoList
     *      若查找失败，则抛出异常
     */
    public SystemInfoList getSystemInfos(String condition) throws DbException {
        // Loads every row sorted by systemId; condition appears only in the messages and does not
        // filter the query. An empty table still returns an empty list, because loadSystemInfos
        // reports success when it finds nothing.
        SystemInfoList systemInfoList = new SystemInfoList();
        if (loadSystemInfos(systemInfoList, condition)) {
            return systemInfoList;
        } else {
            throw new DbException("查找条件为[" + condition + "]的系统定义表记录失败!");
        }
    }

    /**
     * 类型:查找系统定义表记录集
     * 参数:Connection
     * 参数:String
     * 返回:SystemInfoList
     * 处理:查找全部系统定义表记录，并将找到的全部数据赋予新生成的SystemInfoList
     *      若查找失败，则抛出异常
     */
    public SystemInfoList getSystemInfos(Connection con, String condition) throws DbException {
        // Runs the same full-table read on the caller's connection and leaves it open.
        SystemInfoList systemInfoList = new SystemInfoList();
        if (loadSystemInfos(con, systemInfoList, condition)) {
            return systemInfoList;
        } else {
            throw new DbException("查找条件为[" + condition + "]的系统定义表记录失败!");
        }
    }

    /**
     * 类型:删除系统定义表记录
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来删除相对应数据库中对应的内容，若失败则抛出异常
     */
    public void dropSystemInfo(SystemInfo systemInfo) throws DbException {
        // Only the systemId of systemInfo picks the row, and the other fields are ignored.
        // Deleting an id with no row runs without error and does not throw.
        if (!deleteSystemInfo(systemInfo)) {
            throw new DbException("删除系统定义表记录失败!");
        }
    }

    /**
     * 类型:删除系统定义表记录
     * 参数:Connection
     * 参数:SystemInfo
     * 返回:无
     * 处理:依据传递回来的SystemInfo来删除相对应数据库中对应的内容，若失败则抛出异常
     */
    public void dropSystemInfo(Connection con, SystemInfo systemInfo) throws DbException {
        // Deletes on the caller's connection and leaves it open.
        if (!deleteSystemInfo(con, systemInfo)) {
            throw new DbException("删除系统定义表记录失败!");
        }
    }

    /**
     * 类型:创建系统定义表记录
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:建立一个新的系统定义表记录，并于数据库中添加相关内容
     */
    private boolean insertSystemInfo(SystemInfo systemInfo) {
        // The connection is borrowed from the pool for this one insert and handed back in the
        // finally block whatever the outcome.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = insertSystemInfo(con, systemInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:创建系统定义表记录
     * 参数:Connection
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:建立一个新的系统定义表记录，并于数据库中添加相关内容
     */
    private boolean insertSystemInfo(Connection con, SystemInfo systemInfo) {
        // flag starts true and turns false only in the catch, so true means the statement ran
        // without an exception, not that a row was checked afterwards.
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            String sql = getInsertSystemInfoSql(systemInfo);
            pstmt = con.prepareStatement(sql);
            // Values are bound in the column order of getInsertSystemInfoSql (systemId,
            // SystemName, describe, remark); reordering either side would put values into the
            // wrong columns.
            pstmt.setString(1, systemInfo.getSystemId());
            pstmt.setString(2, systemInfo.getSystemName());
            pstmt.setString(3, systemInfo.getDescribe());
            pstmt.setString(4, systemInfo.getRemark());
            pstmt.execute();
            // The statement is closed here on success and again in finally. The second close
            // covers the exception path, and in JDBC closing a statement that is already closed
            // has no effect.
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // null is passed for the result set because an insert produces none; the connection
            // stays open because it belongs to the caller or to the pooled wrapper that closes it.
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来更新数据库
     */
    private boolean updateSystemInfo(SystemInfo systemInfo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updateSystemInfo(con, systemInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // Same pooled pattern as insertSystemInfo: the connection is returned even when the
            // update fails.
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:Connection
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来更新数据库
     */
    private boolean updateSystemInfo(Connection con, SystemInfo systemInfo) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            String sql = getUpdateSystemInfoSql(systemInfo);
            pstmt = con.prepareStatement(sql);
            // Binding order follows getUpdateSystemInfoSql: the four set columns first, then the
            // key for the where clause.
            pstmt.setString(1, systemInfo.getSystemId());
            pstmt.setString(2, systemInfo.getSystemName());
            pstmt.setString(3, systemInfo.getDescribe());
            pstmt.setString(4, systemInfo.getRemark());
            // Parameters 1 and 5 carry the same id, so the row keeps its key; for systemId "S01"
            // the statement becomes set systemId='S01', ... where systemId='S01'.
            pstmt.setString(5, String.valueOf(systemInfo.getSystemId()));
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

    /**
     * 类型:更新系统定义表记录
     * 参数:int
     * 参数:SystemInfo
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来更新相关数据库中表对应的内容
     */
    private boolean updateSystemInfo(int type, SystemInfo systemInfoVal, SystemInfo systemInfoCon) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            // Passes the pooled connection through; type is not checked at this level.
            flag = updateSystemInfo(con, type, systemInfoVal, systemInfoCon);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:Connection
     * 参数:int
     * 参数:SystemInfo
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来更新相关数据库中表对应的内容
     */
    private boolean updateSystemInfo(Connection con, int type, SystemInfo systemInfoVal, SystemInfo systemInfoCon) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            // No parameters are bound here, so every value must already be in the SQL text the
            // builder returns.
            String sql = getUpdateSystemInfoSql(type, systemInfoVal, systemInfoCon);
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

    /**
     * 类型:查找系统定义表记录
     * 参数:SystemInfo
     * 参数:String
     * 返回:boolean
     * 处理:依据传递回来的systemId来查找数据库，并将相关数据赋予传递进来的SystemInfo
     */
    private boolean loadSystemInfo(SystemInfo systemInfo, String systemId) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadSystemInfo(con, systemInfo, systemId);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:查找系统定义表记录
     * 参数:Connection
     * 参数:SystemInfo
     * 参数:String
     * 返回:boolean
     * 处理:依据传递回来的systemId来查找数据库，并将相关数据赋予传递进来的SystemInfo
     */
    private boolean loadSystemInfo(Connection con, SystemInfo systemInfo, String systemId) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            String sql = getLoadSystemInfoSql(systemId);
            pstmt = con.prepareStatement(sql);
            // String.valueOf turns a null systemId into the text "null", which matches only a row
            // whose id is that literal text.
            pstmt.setString(1, String.valueOf(systemId));
            rs = pstmt.executeQuery();
            // Only the first row is read, so if several rows shared a systemId the rest would be
            // ignored.
            if (rs.next()) {
                getResultSet(rs, systemInfo);
            } else {
                systemInfo = null;
                flag = false;
            }
            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // Closes the result set and statement on every path and leaves the connection to the
            // caller.
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    /**
     * 类型:查找系统定义表记录集
     * 参数:SystemInfoList
     * 参数:String
     * 返回:boolean
     * 处理:查找全部系统定义表记录，并将找到的全部数据赋予传递进来的SystemInfoList
     */
    private boolean loadSystemInfos(SystemInfoList systemInfoList, String condition) {
        boolean flag = true;
        // Borrowed for this one read and returned in finally.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        try {
            flag = loadSystemInfos(con, systemInfoList, condition);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:查找系统定义表记录集
     * 参数:Connection
     * 参数:SystemInfoList
     * 参数:String
     * 返回:boolean
     * 处理:查找全部系统定义表记录，并将找到的全部数据赋予传递进来的SystemInfoList
     */
    private boolean loadSystemInfos(Connection con, SystemInfoList systemInfoList, String condition) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Builds the fixed full-table query; condition does not restrict which rows come back.
            String sql = getLoadSystemInfosSql(condition);
            pstmt = con.prepareStatement(sql);
            SystemInfo systemInfo;

            rs = pstmt.executeQuery();

            boolean exist = false;
            // Each row gets a new SystemInfo, so list entries never share an object. Rows are
            // appended in the query's systemId order; stored ids B then A come back as A then B.
            while (rs.next()) {
                exist = true;
                systemInfo = new SystemInfo();
                getResultSet(rs, systemInfo);
                systemInfoList.setSystemInfos(systemInfo);
            }
            // With no rows the caller's list stays empty and flag stays true, because the
            // assignment below changes only the local parameter.
            if (!exist) {
                systemInfoList = null;
            }

            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    /**
     * 类型:删除系统定义表记录
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来删除相对应数据库中对应的内容
     */
    private boolean deleteSystemInfo(SystemInfo systemInfo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = deleteSystemInfo(con, systemInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 类型:删除系统定义表记录
     * 参数:Connection
     * 参数:SystemInfo
     * 返回:boolean
     * 处理:依据传递回来的SystemInfo来删除相对应数据库中对应的内容
     */
    private boolean deleteSystemInfo(Connection con, SystemInfo systemInfo) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {
            String sql = getDeleteSystemInfoSql(systemInfo);
            pstmt = con.prepareStatement(sql);
            // systemId is bound to the single placeholder of the delete statement.
            pstmt.setString(1, String.valueOf(systemInfo.getSystemId()));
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

    /**
     * 类型:创建系统定义表记录
     * 参数:SystemInfo
     * 返回:String
     * 处理:形成带参数占位符的InsertSql语句
     */
    private String getInsertSystemInfoSql(SystemInfo systemInfo) {
        String sql = "";
        try {
            // Four placeholders, which insertSystemInfo binds in this column order.
            sql = new StringBuffer()
                    .append("insert into t_SystemInfo (")
                    .append("systemId,")
                    .append("SystemName,")
                    .append("describe,")
                    .append("remark ")
                    .append(") values ( ")
                    .append("?,")
                    .append("?,")
                    .append("?,")
                    .append("? ")
                    .append(")").toString();

            // With debug on, the SQL text is logged before it is prepared; it shows only
            // placeholders, not the bound values.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成系统定义表记录InsertSQL语句失败!")
                    .append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:SystemInfo
     * 返回:String
     * 处理:形成带参数占位符的UpdateSql语句
     */
    private String getUpdateSystemInfoSql(SystemInfo systemInfo) {
        String sql = "";
        try {
            // Five placeholders: four set values, then the key in the where clause.
            sql = new StringBuffer()
                    .append("update t_SystemInfo set ")
                    .append("systemId=").append("?,")
                    .append("SystemName=").append("?,")
                    .append("describe=").append("?,")
                    .append("remark=").append("? ")
                    .append("where ")
                    .append("systemId=").append("?").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成系统定义表记录UpdateSQL语句失败!")
                    .append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * 类型:更新系统定义表记录
     * 参数:int
     * 参数:SystemInfo
     * 参数:SystemInfo
     * 返回:String
     * 处理:利用传递回来的SystemInfo来形成UpdateSql语句
     */
    private String getUpdateSystemInfoSql(int type, SystemInfo systemInfoVal, SystemInfo systemInfoCon) {
        String sql = "";
        try {
            // Picks the SQL by type; a type that matches no case leaves sql at its initial value.
            switch (type) {
                case TYPE1:
                    sql = "";
                    break;
                case TYPE2:
                    sql = "";
                    break;
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!")
                    .append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * 类型:查找系统定义表记录
     * 参数:String
     * 返回:String
     * 处理:形成按systemId查询的带参数占位符的SelectSql语句
     */
    private String getLoadSystemInfoSql(String systemId) {
        String sql = "";
        try {
            // One placeholder for systemId; the columns selected here are the ones getResultSet
            // reads.
            sql = new StringBuffer()
                    .append("select ")
                    .append("systemId,")
                    .append("SystemName,")
                    .append("describe,")
                    .append("remark ")
                    .append("from T_SystemInfo where ")
                    .append("systemId=").append("?").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成条件为[").append(systemId).append("]")
                    .append("系统定义表记录SelectSQL语句失败!")
                    .append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * 类型:查找系统定义表记录集
     * 参数:String
     * 返回:String
     * 处理:形成查询全部记录的SelectSQL语句
     */
    private String getLoadSystemInfosSql(String condition) {
        String sql = "";
        try {
            // Selects all rows sorted by systemId with no placeholders, so loadSystemInfos binds
            // nothing.
            sql = "select systemId,SystemName,describe,remark from T_SystemInfo order by systemId";

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成条件为[").append(condition).append("]")
                    .append("系统定义表记录SelectSQL语句失败!")
                    .append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * 类型:删除系统定义表记录
     * 参数:SystemInfo
     * 返回:String
     * 处理:形成带参数占位符的DeleteSQL语句
     */
    private String getDeleteSystemInfoSql(SystemInfo systemInfo) {
        String sql = "";
        try {
            // One placeholder for the key, which deleteSystemInfo binds.
            sql = new StringBuffer()
                    .append("delete from  ")
                    .append("t_SystemInfo ")
                    .append("where ")
                    .append("systemId=").append("?").toString();

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成系统定义表记录DeleteSQL语句失败!")
                    .append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * 类型:赋值
     * 参数:ResultSet
     * 参数:SystemInfo
     * 返回:无
     * 处理:将结果集当前行中非空的字段赋予SystemInfo
     */
    private void getResultSet(ResultSet rs, SystemInfo systemInfo) {
        // A column is copied only when it is not SQL NULL, so a NULL column leaves that field as
        // it was. JDBC matches column labels regardless of case, so "SystemId" and "systemId" name
        // the same column.
        try {
            if (rs.getObject("SystemId") != null) {
                systemInfo.setSystemId(rs.getString("systemId"));
            }
            if (rs.getObject("SystemName") != null) {
                systemInfo.setSystemName(rs.getString("SystemName"));
            }
            if (rs.getObject("Describe") != null) {
                systemInfo.setDescribe(rs.getString("describe"));
            }
            if (rs.getObject("Remark") != null) {
                systemInfo.setRemark(rs.getString("remark"));
            }

        } catch (Exception e) {
            // A failure part-way is logged and rethrown, so the load that called this fails.
            Utility.logError(new StringBuffer()
                    .append("获得系统定义表记录集失败!")
                    .append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }
}
