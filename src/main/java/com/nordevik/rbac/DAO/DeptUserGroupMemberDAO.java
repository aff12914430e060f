/*
 * Reads, inserts, updates and deletes rows of t_DeptUserGroupMember through JDBC prepared
 * statements. Each public method calls a private worker and turns its false result into a
 * DbException. A worker without a Connection gets one from a new DbConnection pool, hands it to
 * the Connection overload and closes it in finally. The Connection overloads use the caller's
 * connection and never close it. Those workers build SQL text plus an ordered list of String
 * parameters, bind them with setParameters, execute, and log any exception instead of throwing it;
 * getResultSet copies row values into DeptUserGroupMember objects.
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

public class DeptUserGroupMemberDAO {

    /**
     * Values for the type argument of the typed renew and update overloads;
     * getUpdateDeptUserGroupMemberSql(int, ...) switches on them to choose the statement text.
     */
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;

    /**
     * Inserts through a pooled connection. Any failure from the driver, such as a key clash,
     * reaches the caller only as this generic DbException, because the worker logs the cause and
     * returns false.
     */
    public void createDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!insertDeptUserGroupMember(deptUserGroupMember))
            throw new DbException("创建部门用户组成员记录失败!");
    }
    
    /**
     * Same insert, but on the caller's connection, which stays open afterwards.
     */
    public void createDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!insertDeptUserGroupMember(con, deptUserGroupMember))
            throw new DbException("创建部门用户组成员记录失败!");
    }

    /**
     * Updates the row keyed by the member's serialNo. The init flag decides whether all columns or
     * only the non-marker ones are written. It succeeds even when no row matches, because the
     * worker checks only for exceptions and not the update count.
     */
    public void renewDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!updateDeptUserGroupMember(deptUserGroupMember))
            throw new DbException("更新部门用户组成员记录失败!");
    }

    /**
     * Same update, on the caller's connection, which is left open.
     */
    public void renewDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!updateDeptUserGroupMember(con, deptUserGroupMember))
            throw new DbException("更新部门用户组成员记录失败!");
    }

    /**
     * Runs the statement that the typed SQL builder picks from type alone. Nothing is bound to it.
     */
    public void renewDeptUserGroupMember(int type, DeptUserGroupMember deptUserGroupMemberVal,
        DeptUserGroupMember deptUserGroupMemberCon) throws DbException {
        if (!updateDeptUserGroupMember(type, deptUserGroupMemberVal, deptUserGroupMemberCon))
            throw new DbException("更新部门用户组成员记录失败!");
    }
    
    /**
     * Typed update on the caller's connection, which is left open.
     */
    public void renewDeptUserGroupMember(Connection con, int type, DeptUserGroupMember deptUserGroupMemberVal,
        DeptUserGroupMember deptUserGroupMemberCon) throws DbException {
        if (!updateDeptUserGroupMember(con, type, deptUserGroupMemberVal, deptUserGroupMemberCon))
            throw new DbException("更新部门用户组成员记录失败!");
    }

    /**
     * Throws if no row matches or the query itself failed.
     */
    public DeptUserGroupMember getDeptUserGroupMember(String serialNo) throws DbException {
        // The loader fills this fresh object in place, and only a true result means it holds a
        // row.
        DeptUserGroupMember deptUserGroupMember = new DeptUserGroupMember();
        if (loadDeptUserGroupMember(deptUserGroupMember, serialNo))
            return (deptUserGroupMember);
        throw new DbException("查找条件为[" + serialNo + "]的部门用户组成员记录失败!");
    }

    /**
     * Same lookup on the caller's connection. A missing row and a query error both end in this
     * DbException.
     */
    public DeptUserGroupMember getDeptUserGroupMember(Connection con, String serialNo) throws DbException {
        DeptUserGroupMember deptUserGroupMember = new DeptUserGroupMember();
        if (loadDeptUserGroupMember(con, deptUserGroupMember, serialNo))
            return (deptUserGroupMember);
        throw new DbException("查找条件为[" + serialNo + "]的部门用户组成员记录失败!");
    }

    /**
     * When no row matches, this returns an empty list rather than throwing, because the list
     * loader returns false only when an exception occurs.
     */
    public DeptUserGroupMemberList getDeptUserGroupMembers(String condition) throws DbException {
        DeptUserGroupMemberList deptUserGroupMemberList = new DeptUserGroupMemberList();
        if (loadDeptUserGroupMembers(deptUserGroupMemberList, condition))
            return (deptUserGroupMemberList);
        throw new DbException("查找条件为[" + condition + "]的部门用户组成员记录失败!");
    }

    /**
     * Same list query on the caller's connection, with the same empty-list result when nothing
     * matches.
     */
    public DeptUserGroupMemberList getDeptUserGroupMembers(Connection con, String condition) throws DbException {
        DeptUserGroupMemberList deptUserGroupMemberList = new DeptUserGroupMemberList();
        if (loadDeptUserGroupMembers(con, deptUserGroupMemberList, condition))
            return (deptUserGroupMemberList);
        throw new DbException("查找条件为[" + condition + "]的部门用户组成员记录失败!");
    }

    /**
     * Deletes by the member's serialNo alone and ignores the other fields. Deleting a row that
     * does not exist does not throw.
     */
    public void dropDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!deleteDeptUserGroupMember(deptUserGroupMember))
            throw new DbException("删除部门用户组成员记录失败!");
    }
    
    public void dropDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) throws DbException {
        if (!deleteDeptUserGroupMember(con, deptUserGroupMember))
            throw new DbException("删除部门用户组成员记录失败!");
    }

    /**
     * Gets one pooled connection for a single insert. The worker already catches everything
     * itself, so this catch only sees what escapes it; finally always returns the connection.
     */
    private boolean insertDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = insertDeptUserGroupMember(con, deptUserGroupMember);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }
    
    /**
     * Returns false on any exception from building, binding or executing. The close in finally
     * covers the paths where an exception skipped the close inside try.
     */
    private boolean insertDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL插入语句及其参数
            List<String> params = new ArrayList<>();
            // The builder fills params as a side effect, in placeholder order, so the same list
            // must be passed on to setParameters.
            String sql = getInsertDeptUserGroupMemberSql(deptUserGroupMember, params);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 绑定参数
            setParameters(pstmt, params);
            // 执行预备语句得到结果
            pstmt.execute();
            // 关闭预备语句
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return (flag);
    }

    /**
     * Same borrow, delegate and close pattern as the pooled insert.
     */
    private boolean updateDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = updateDeptUserGroupMember(con, deptUserGroupMember);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }

    /**
     * Works like the insert worker, but with the update SQL and its parameter list.
     */
    private boolean updateDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL更新语句及其参数
            List<String> params = new ArrayList<>();
            String sql = getUpdateDeptUserGroupMemberSql(deptUserGroupMember, params);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 绑定参数
            setParameters(pstmt, params);
            // 执行预备语句得到结果
            pstmt.execute();
            // 关闭预备语句
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return (flag);
    }

    /**
     * Pooled wrapper for the typed update, with the same connection handling as the other
     * wrappers.
     */
    private boolean updateDeptUserGroupMember(int type, DeptUserGroupMember deptUserGroupMemberVal, DeptUserGroupMember deptUserGroupMemberCon) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = updateDeptUserGroupMember(con, type, deptUserGroupMemberVal, deptUserGroupMemberCon);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }
    
    /**
     * No parameter list is built here, so the typed SQL text runs exactly as it was returned.
     */
    private boolean updateDeptUserGroupMember(Connection con, int type, DeptUserGroupMember deptUserGroupMemberVal, DeptUserGroupMember deptUserGroupMemberCon) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL更新语句
            String sql = getUpdateDeptUserGroupMemberSql(type, deptUserGroupMemberVal, deptUserGroupMemberCon);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 执行预备语句得到结果
            pstmt.execute();
            // 关闭预备语句
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return (flag);
    }

    private boolean loadDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember, String serialNo) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = loadDeptUserGroupMember(con, deptUserGroupMember, serialNo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }

    /**
     * Fills the passed object from the first matching row and ignores any further rows. It returns
     * false both when no row matches and when an exception occurs, and the public getter turns
     * either case into a DbException.
     */
    private boolean loadDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember, String serialNo) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明结果集对象
        ResultSet rs = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL查询语句及其参数
            List<String> params = new ArrayList<>();
            String sql = getLoadDeptUserGroupMemberSql(serialNo, params);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 绑定参数
            setParameters(pstmt, params);
            // 执行预备语句得到结果集
            rs = pstmt.executeQuery();
            // 得到结果
            if (rs.next()) {
                // getResultSet rethrows column-read failures as RuntimeException, which the catch
                // below turns into false.
                getResultSet(rs, deptUserGroupMember);
            } else {
                deptUserGroupMember = null;
                flag = false;
            }
            // 关闭预备语句
            pstmt.close();
            // 关闭结果集
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return (flag);
    }

    /**
     * Pooled wrapper for the list query, with the same connection handling as the other wrappers.
     */
    private boolean loadDeptUserGroupMembers(DeptUserGroupMemberList deptUserGroupMemberList, String condition) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = loadDeptUserGroupMembers(con, deptUserGroupMemberList, condition);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }

    /**
     * Appends one new member per row to the caller's list, in result-set order. With zero rows it
     * still returns true, and the caller's list stays empty.
     */
    private boolean loadDeptUserGroupMembers(Connection con, DeptUserGroupMemberList deptUserGroupMemberList, String condition) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明结果集对象
        ResultSet rs = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL查询语句及其参数
            List<String> params = new ArrayList<>();
            String sql = getLoadDeptUserGroupMembersSql(condition, params);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 绑定参数
            setParameters(pstmt, params);
            // 执行预备语句得到结果
            rs = pstmt.executeQuery();
            // 得到结果
            boolean exist = false;
            while (rs.next()) {
                exist = true;
                // A new object for each row, so entries already in the list are never overwritten
                // by later rows.
                DeptUserGroupMember deptUserGroupMember = new DeptUserGroupMember();
                getResultSet(rs, deptUserGroupMember);
                deptUserGroupMemberList.setDeptUserGroupMembers(deptUserGroupMember);
            }
            if (!exist) {
                deptUserGroupMemberList = null;
            }
            // 关闭预备语句
            pstmt.close();
            // 关闭结果集
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return (flag);
    }

    /**
     * Pooled wrapper for the delete, with the same connection handling as the other wrappers.
     */
    private boolean deleteDeptUserGroupMember(DeptUserGroupMember deptUserGroupMember) {
        // 声明Connection对象
        Connection con;
        // 声明数据库连接池
        DbConnection db;
        // 声明返回结果值
        boolean flag = true;
        // 创建数据库连接池
        db = new DbConnection();
        // 通过数据库连接池返回数据库连接
        con = db.connectByPool();
        try {
            flag = deleteDeptUserGroupMember(con, deptUserGroupMember);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            // 关闭数据库连接
            db.close(con);
        }
        return (flag);
    }

    /**
     * Works like the insert worker, but with the one-parameter delete statement.
     */
    private boolean deleteDeptUserGroupMember(Connection con, DeptUserGroupMember deptUserGroupMember) {
        // 声明预备语句对象
        PreparedStatement pstmt = null;
        // 声明返回结果值
        boolean flag = true;
        try {
            // 得到SQL删除语句及其参数
            List<String> params = new ArrayList<>();
            String sql = getDeleteDeptUserGroupMemberSql(deptUserGroupMember, params);
            // 通过数据库连接形成预备语句对象
            pstmt = con.prepareStatement(sql);
            // 绑定参数
            setParameters(pstmt, params);
            // 执行预备语句得到结果
            pstmt.execute();
            // 关闭预备语句
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return (flag);
    }

    // 按顺序将参数绑定到预备语句的占位符
    private void setParameters(PreparedStatement pstmt, List<String> params) throws SQLException {
        // JDBC placeholders start at 1, so list index i binds to position i + 1. Every value is
        // bound as a string.
        for (int i = 0; i < params.size(); i++) {
            pstmt.setString(i + 1, params.get(i));
        }
    }

    /**
     * The params order (serialNo, deptId, deptGroupId, userId) must match the column list below;
     * changing one means changing the other.
     */
    private String getInsertDeptUserGroupMemberSql(DeptUserGroupMember deptUserGroupMember, List<String> params) {
        String sql = "";
        try {
            params.add(deptUserGroupMember.getSerialNo());
            params.add(deptUserGroupMember.getDeptId());
            params.add(deptUserGroupMember.getDeptGroupId());
            params.add(deptUserGroupMember.getUserId());
            sql =   "insert into t_DeptUserGroupMember "
                    + "(serialNo,deptId,deptGroupId,userId ) "
                    + "values ( "
                    + "?," 
                    + "?," 
                    + "?," 
                    + "? " 
                    + ")";
            // Only the text with its ? placeholders is logged, never the bound values.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成部门用户组成员记录InsertSQL语句失败!" + e.toString());
        }
        return (sql);
    }

    /**
     * Flag "0" writes all four columns, and both serialNo placeholders get the same value, so the
     * key is written back unchanged. Flag "1" adds only the fields not equal to INIT_STR. Example:
     * serialNo "S9", deptId "D1", others INIT_STR gives "update t_DeptUserGroupMember set
     * serialNo=?,deptId=? where serialNo=?" with params [S9, D1, S9]. Any other flag leaves sql as
     * "".
     */
    private String getUpdateDeptUserGroupMemberSql(DeptUserGroupMember deptUserGroupMember, List<String> params) {
        String sql = "";
        try {
            if (deptUserGroupMember.getInitStrFlag().equals("0")) {
                params.add(deptUserGroupMember.getSerialNo());
                params.add(deptUserGroupMember.getDeptId());
                params.add(deptUserGroupMember.getDeptGroupId());
                params.add(deptUserGroupMember.getUserId());
                params.add(deptUserGroupMember.getSerialNo());
                sql =   "update t_DeptUserGroupMember set " 
                        + "serialNo="   + "?," 
                        + "deptId="     + "?," 
                        + "deptGroupId="    + "?," 
                        + "userId="     + "? " 
                        + "where "
                        + "serialNo" + "=?" ;
            }
            if (deptUserGroupMember.getInitStrFlag().equals("1")) {
                sql =   "update t_DeptUserGroupMember set ";
                if (!deptUserGroupMember.getSerialNo().equals(
                        DeptUserGroupMember.INIT_STR)) {
                        sql = sql + "serialNo=" + "?," ;
                        params.add(deptUserGroupMember.getSerialNo());
                }
                if (!deptUserGroupMember.getDeptId().equals(
                        DeptUserGroupMember.INIT_STR)) {
                        sql = sql + "deptId=" + "?," ;
                        params.add(deptUserGroupMember.getDeptId());
                }
                if (!deptUserGroupMember.getDeptGroupId().equals(
                        DeptUserGroupMember.INIT_STR)) {
                        sql = sql + "deptGroupId=" + "?," ;
                        params.add(deptUserGroupMember.getDeptGroupId());
                }
                if (!deptUserGroupMember.getUserId().equals(
                        DeptUserGroupMember.INIT_STR)) {
                        sql = sql + "userId=" + "?," ;
                        params.add(deptUserGroupMember.getUserId());
                }
                // Removes the trailing comma left by the last column added; the next line adds the
                // space before where.
                sql = sql.substring(0, sql.length() - 1);
                sql = sql + " ";
                sql = sql + "where "
                        + "serialNo" + "=?" ;
                // Added last so that it lines up with the final placeholder, after however many
                // optional columns were added.
                params.add(deptUserGroupMember.getSerialNo());
            }
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成部门用户组成员记录UpdateSQL语句失败!" + e.toString());
        }
        return (sql);
    }
    
    /**
     * Picks the statement text from type alone. Neither member argument is read here, and no
     * parameter list is produced.
     */
    private String getUpdateDeptUserGroupMemberSql(int type, DeptUserGroupMember deptUserGroupMemberVal, DeptUserGroupMember deptUserGroupMemberCon) {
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
        return (sql);
    }
    
    /**
     * One parameter, the serialNo, for the single placeholder; the four selected columns are the
     * ones getResultSet reads.
     */
    private String getLoadDeptUserGroupMemberSql(String serialNo, List<String> params) {
        String sql = "";
        try {
            params.add(serialNo);
            sql = "select serialNo,deptId,deptGroupId,userId from T_DeptUserGroupMember where " + "serialNo=?";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成条件为[" + serialNo + "]部门用户组成员记录SelectSQL语句失败!" + e.toString());
        }
        return (sql);
    }

    /**
     * The whole condition string is bound as one value, so it is compared as data rather than
     * spliced into the SQL text.
     */
    private String getLoadDeptUserGroupMembersSql(String condition, List<String> params) {
        String sql = "";
        try {
            params.add(condition);
            sql = "select serialNo,deptId,deptGroupId,userId from T_DeptUserGroupMember where " + "条件=?";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成条件为[" + condition + "]部门用户组成员记录SelectSQL语句失败!" + e.toString());
        }
        return (sql);
    }

    /**
     * The key is the only parameter, so the member's other fields have no effect on which row is
     * deleted.
     */
    private String getDeleteDeptUserGroupMemberSql(DeptUserGroupMember deptUserGroupMember, List<String> params) {
        String sql = "";
        try {
            params.add(deptUserGroupMember.getSerialNo());
            sql = "delete from  t_DeptUserGroupMember where " + "serialNo=?";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成部门用户组成员记录DeleteSQL语句失败!" + e.toString());
        }
        return (sql);
    }

    /**
     * Null columns are skipped, so those fields keep the values the object already had. An
     * exception is logged and rethrown, so the load fails.
     */
    private void getResultSet(ResultSet rs, DeptUserGroupMember deptUserGroupMember) {
        try {
            // JDBC column-name lookup ignores case, so "SerialNo" and "serialNo" name the same
            // column. getObject is used so that an empty string still overwrites the field and
            // only SQL NULL is skipped.
            if (rs.getObject("SerialNo") != null)
                deptUserGroupMember.setSerialNo(rs.getString("serialNo"));
            if (rs.getObject("DeptId") != null)
                deptUserGroupMember.setDeptId(rs.getString("deptId"));
            if (rs.getObject("DeptGroupId") != null)
                deptUserGroupMember.setDeptGroupId(rs.getString("deptGroupId"));
            if (rs.getObject("UserId") != null)
                deptUserGroupMember.setUserId(rs.getString("userId"));
        } catch (Exception e) {
            Utility.logError("获得部门用户组成员记录集失败!" + e.toString());
            throw new RuntimeException(e);
        }
    }
}
