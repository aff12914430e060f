/*
 * Stores and reads rows of t_UserGroupAccredit, each holding a serialNo, groupId and roleId,
 * through JDBC prepared statements. Every public method calls a private worker that returns a
 * boolean, and turns false into a DbException carrying the key or condition. Workers without a
 * Connection argument borrow one with DbConnection.connectByPool, pass it to the matching
 * Connection overload and close it in finally. The Connection overloads run on the caller's
 * connection and leave it open, so several calls can share one connection and its transaction.
 * Those workers log any exception and report false instead of throwing, and get their SQL from
 * private builders that log the text when debug is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 *
 * 功能描述：提供对委托赋权配置访问的访问方法
 *
 */
public class UserGroupAccreditDAO {

    /**
     * Type code for getUpdateUserGroupAccreditSql(int), which builds a delete keyed on groupId;
     * for it the worker binds the group id of the condition record.
     */
    public static final int TYPE1 = 1;
    /**
     * Second type code accepted by the switch in getUpdateUserGroupAccreditSql(int); the worker
     * binds parameters only for TYPE1.
     */
    public static final int TYPE2 = 2;

    /**
     * <p>功能描述：创建用户组委派记录，并提交给数据库</p>
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @throws DbException
     */
    public void createUserGroupAccredit(UserGroupAccredit userGroupAccredit) throws DbException {
        // The new row's serialNo comes from a database sequence inside the statement, so any
        // serialNo already set on the argument is not written, and it is not filled in afterwards
        // either; only groupId and roleId are bound.
        if (!insertUserGroupAccredit(userGroupAccredit))
            throw new DbException("创建用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：创建用户组委派记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @throws DbException
     */
    public void createUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) throws DbException {
        // Runs on the caller's connection, which is not closed here; no commit or rollback happens
        // in this class, so that is left to whoever owns the connection.
        if (!insertUserGroupAccredit(con, userGroupAccredit))
            throw new DbException("创建用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：更新用户组委派记录</p>
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @throws DbException
     */
    public void renewUserGroupAccredit(UserGroupAccredit userGroupAccredit) throws DbException {
        // Rewrites groupId and roleId of the row whose serialNo matches the argument's; serialNo
        // is also set, but to the same value, so the key does not change. A serialNo that matches
        // no row updates nothing and still counts as success, because no row count is checked.
        if (!updateUserGroupAccredit(userGroupAccredit))
            throw new DbException("更新用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：更新用户组委派记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit
     * @throws DbException
     */
    public void renewUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) throws DbException  {
        // Same update on the caller's connection, which stays open afterwards.
        if (!updateUserGroupAccredit(con, userGroupAccredit))
            throw new DbException("更新用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：更新用户组委派记录</p>
     * @param type int
     * @param userGroupAccreditVal UserGroupAccredit
     * @param userGroupAccreditCon UserGroupAccredit
     * @throws DbException
     */
    public void renewUserGroupAccredit(int type, UserGroupAccredit userGroupAccreditVal, UserGroupAccredit userGroupAccreditCon) throws DbException  {
        // Runs the type-selected statement on a pooled connection; with TYPE1 it removes every row
        // carrying the groupId of userGroupAccreditCon, for example a group "G1" holding roles
        // "R1" and "R2" loses both rows.
        if (!updateUserGroupAccredit(type, userGroupAccreditVal, userGroupAccreditCon))
            throw new DbException("更新用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：更新用户组委派记录</p>
     * @param con Connection 数据库连接
     * @param type int 类型
     * @param userGroupAccreditVal UserGroupAccredit
     * @param userGroupAccreditCon UserGroupAccredit
     * @throws DbException
     */
    public void renewUserGroupAccredit(Connection con, int type,UserGroupAccredit userGroupAccreditVal, UserGroupAccredit userGroupAccreditCon) throws DbException  {
        // Caller-connection form of the type-driven statement; userGroupAccreditCon supplies the
        // TYPE1 parameter.
        if (!updateUserGroupAccredit(con, type,userGroupAccreditVal,userGroupAccreditCon))
            throw new DbException("更新用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：得到用户组委派记录(UserGroupAccredit)</p>
     * @param serialNo String 主键
     * @throws DbException
     * @return UserGroupAccredit
     */
    public UserGroupAccredit getUserGroupAccredit(String serialNo) throws DbException {
        // A DbException is raised when the query fails or finds no row; otherwise the object
        // created here is the one returned.
        UserGroupAccredit userGroupAccredit = new UserGroupAccredit();
        if (loadUserGroupAccredit(userGroupAccredit, serialNo))
            return userGroupAccredit;
        else
            throw new DbException("查找条件为[" + serialNo + "]的用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：得到用户组委派记录(UserGroupAccredit)</p>
     * @param con Connection 数据库连接
     * @param serialNo String 主键
     * @throws DbException
     * @return UserGroupAccredit
     */
    public UserGroupAccredit getUserGroupAccredit(Connection con, String serialNo) throws DbException {
        UserGroupAccredit userGroupAccredit = new UserGroupAccredit();
        // Same lookup on the caller's connection; a missing row and a SQL error both end in the
        // same DbException below, so the exception alone does not tell them apart.
        if (loadUserGroupAccredit(con, userGroupAccredit, serialNo))
                return userGroupAccredit;
        else
            throw new DbException("查找条件为[" + serialNo + "]的用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：得到用户组委派记录列表(UserGroupAccreditList)</p>
     * @param condition String
     * @throws DbException
     * @return UserGroupAccreditList
     */
    public UserGroupAccreditList getUserGroupAccredits(String condition) throws DbException {
        UserGroupAccreditList userGroupAccreditList = new UserGroupAccreditList();
        // The returned list can be empty: a query that matches nothing still reports success, so
        // this exception is raised only when an exception occurs while querying or reading rows.
        if (loadUserGroupAccredits(userGroupAccreditList, condition))
                return userGroupAccreditList;
        else
            throw new DbException("查找条件为[" + condition + "]的用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：得到用户组委派记录列表</p>
     * @param con Connection 数据库连接
     * @param condition String
     * @throws DbException
     * @return UserGroupAccreditList
     */
    public UserGroupAccreditList getUserGroupAccredits(Connection con, String condition) throws DbException {
        // Same query on the caller's connection, which stays open.
        UserGroupAccreditList userGroupAccreditList = new UserGroupAccreditList();
        if (loadUserGroupAccredits(con, userGroupAccreditList, condition))
                return userGroupAccreditList;
        else
            throw new DbException("查找条件为[" + condition + "]的用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：删除用户组委派记录(UserGroupAccredit)</p>
     * @param userGroupAccredit UserGroupAccredit
     * @throws DbException
     */
    public void dropUserGroupAccredit(UserGroupAccredit userGroupAccredit) throws DbException {
        // Deletes by the groupId and roleId pair rather than by serialNo, so every row holding
        // that pair is removed; a pair with no rows still counts as success.
        if (!deleteUserGroupAccredit(userGroupAccredit))
            throw new DbException("删除用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：删除用户组委派记录</p>
     * @param con Connection
     * @param userGroupAccredit UserGroupAccredit
     * @throws DbException
     */
    public void dropUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) throws DbException {
            // Same delete on the caller's connection.
            if(!deleteUserGroupAccredit(con, userGroupAccredit))
             throw new DbException("删除用户组委派记录失败!");
    }

    /**
     *  <p>功能描述：INSERT数据记录，到数据库</p>
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @return boolean 成功为true
     */
    private boolean insertUserGroupAccredit(UserGroupAccredit userGroupAccredit) {
        // Each pooled worker follows this pattern: borrow a connection, delegate to the Connection
        // overload, and close the connection in finally so that happens even when the delegate
        // fails.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = insertUserGroupAccredit(con, userGroupAccredit);
        } catch (Exception e) {
            // The delegate catches and logs exceptions from its own statement work, so this catch
            // is a second guard that also reports false.
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     *  <p>功能描述：INSERT数据记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @return boolean 成功为true
     */
    private boolean insertUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) {
        // flag starts true and is cleared only by the catch below, so true means the statement ran
        // without an exception, not that any row was affected.
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            // The inner try turns any exception into false; the outer try lets the finally run
            // after that return and release the statement even when an exception skipped the
            // direct close.
            try {
                String sql = getInsertUserGroupAccreditSql();
                pstmt = con.prepareStatement(sql);
                // Parameter order follows the builder's column list: 1 is groupId, 2 is roleId.
                pstmt.setString(1, userGroupAccredit.getGroupId());
                pstmt.setString(2, userGroupAccredit.getRoleId());
                pstmt.execute();
                // Closed here and again in finally; JDBC treats closing an already closed
                // statement as having no effect.
                pstmt.close();
            } catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            return flag;
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     *  <p>功能描述：更新数据记录到数据库</p>
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @return boolean 成功为true
     */
    private boolean updateUserGroupAccredit(UserGroupAccredit userGroupAccredit) {
        // Pooled form of the update by serialNo, same pattern as the pooled insert.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = updateUserGroupAccredit(con, userGroupAccredit);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     *  <p>功能描述：更新数据记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @return boolean 成功为true
     */
    private boolean updateUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            try {
                String sql = getUpdateUserGroupAccreditSql();
                pstmt = con.prepareStatement(sql);
                // Parameters 1 and 4 both carry serialNo, so the SET writes the key back with its
                // own value; for serialNo "15" the row where serialNo is "15" gets serialNo "15"
                // again plus the new groupId and roleId.
                pstmt.setString(1, userGroupAccredit.getSerialNo());
                pstmt.setString(2, userGroupAccredit.getGroupId());
                pstmt.setString(3, userGroupAccredit.getRoleId());
                pstmt.setString(4, userGroupAccredit.getSerialNo());
                pstmt.execute();
                pstmt.close();
            } catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            return flag;
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * <p>功能描述：更新数据记录到数据库</p>
     * @param type int
     * @param userGroupAccreditVal UserGroupAccredit
     * @param userGroupAccreditCon UserGroupAccredit
     * @return boolean
     */
    private boolean updateUserGroupAccredit(int type, UserGroupAccredit userGroupAccreditVal, UserGroupAccredit userGroupAccreditCon) {
        // Pooled form of the type-driven statement, same pattern as the pooled insert.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag =  updateUserGroupAccredit(con, type, userGroupAccreditVal, userGroupAccreditCon);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     * <p>功能描述：更新数据记录</p>
     * @param con Connection 数据库连接
     * @param type int
     * @param userGroupAccreditVal UserGroupAccredit
     * @param userGroupAccreditCon UserGroupAccredit
     * @return boolean
     */
    private boolean updateUserGroupAccredit(Connection con, int type, UserGroupAccredit userGroupAccreditVal, UserGroupAccredit userGroupAccreditCon) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            try {
                // The statement text depends on type; see getUpdateUserGroupAccreditSql(int).
                String sql = getUpdateUserGroupAccreditSql(type);
                pstmt = con.prepareStatement(sql);
                // only the TYPE1 statement takes a parameter (the group id of the condition record)
                if (type == TYPE1)
                    pstmt.setString(1, userGroupAccreditCon.getGroupId());
                // For TYPE1 this removes rows rather than updating them, and no affected-row count
                // is checked.
                pstmt.execute();
                pstmt.close();
            } catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            return flag;
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     *  <p>功能描述：查找一条数据记录到userGroupAccredit</p>
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @param serialNo String 查找主键
     * @return boolean 成功为true,反之为false
     */
    private boolean loadUserGroupAccredit(UserGroupAccredit userGroupAccredit, String serialNo) {
        // Pooled form of the single-row lookup.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = loadUserGroupAccredit(con, userGroupAccredit, serialNo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     *  <p>功能描述：查找数据记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit 用户组委派对象
     * @param serialNo String 查找主键
     * @return boolean 成功为true
     */
    private boolean loadUserGroupAccredit(Connection con,UserGroupAccredit userGroupAccredit, String serialNo) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            try {
                // serialNo is passed to the builder only for its error message; the value itself
                // is bound as a parameter below.
                String sql = getLoadUserGroupAccreditSql(serialNo);
                pstmt = con.prepareStatement(sql);
                pstmt.setString(1, serialNo);
                rs = pstmt.executeQuery();
                // Only the first matching row is copied into the caller's object; any further rows
                // are not read.
                if (rs.next()) {
                    getResultSet(rs, userGroupAccredit);
                } else {
                    userGroupAccredit = null;
                    // A missing row is reported as false, which getUserGroupAccredit turns into a
                    // DbException.
                    flag = false;
                }
                pstmt.close();
                rs.close();
            } catch (Exception e) {
                // A read error rethrown by getResultSet lands here too, and the object may already
                // hold the fields copied before the failure.
                flag = false;
                Utility.logError(e.toString());

            }
            return flag;
        } finally {
            DbConnection.close(rs, pstmt);
        }
    }

    /**
     *  <p>功能描述：查找数据记录</p>
     * @param userGroupAccreditList UserGroupAccreditList 判断对象集
     * @param condition String condition
     * @return boolean 成功为true
     */
    private boolean loadUserGroupAccredits(UserGroupAccreditList userGroupAccreditList, String condition) {
        // Pooled form of the list query.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = loadUserGroupAccredits(con, userGroupAccreditList, condition);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     *  <p>功能描述：查找数据记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccreditList UserGroupAccreditList 判断对象集
     * @param condition String condition
     * @return boolean 成功为true
     */
    private boolean loadUserGroupAccredits(Connection con, UserGroupAccreditList userGroupAccreditList, String condition) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            try {
                // condition is passed to the builder only for its error message and is bound below
                // as the single parameter.
                String sql = getLoadUserGroupAccreditsSql(condition);
                pstmt = con.prepareStatement(sql);
                // The condition is bound as a value, not spliced into the SQL text, so it is
                // compared with the column named in the builder's WHERE clause rather than acting
                // as a clause itself.
                pstmt.setString(1, condition);
                rs = pstmt.executeQuery();
                boolean exist = false;
                while (rs.next()) {
                    exist = true;
                    // Each row gets its own new object before being appended, so list entries
                    // never share one instance.
                    UserGroupAccredit userGroupAccredit = new UserGroupAccredit();
                    getResultSet(rs, userGroupAccredit);
                    userGroupAccreditList.setUserGroupAccredits(userGroupAccredit);
                }
                if (!exist)
                    userGroupAccreditList = null;
                pstmt.close();
                rs.close();
            } catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            // With no rows flag stays true, so the caller gets back the empty list it created; if
            // a row read fails midway, the rows appended so far remain in the list but false is
            // returned.
            return flag;
        } finally {
            DbConnection.close(rs, pstmt);
        }
    }

    /**
     *  <p>功能描述：删除数据记录</p>
     * @param userGroupAccredit UserGroupAccredit
     * @return boolean 成功为true
     */
    private boolean deleteUserGroupAccredit(UserGroupAccredit userGroupAccredit) {
        // Pooled form of the delete.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
             flag = deleteUserGroupAccredit(con, userGroupAccredit);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }
        return flag;
    }

    /**
     *  <p>功能描述：删除数据记录</p>
     * @param con Connection 数据库连接
     * @param userGroupAccredit UserGroupAccredit
     * @return boolean 成功为true
     */
    private boolean deleteUserGroupAccredit(Connection con, UserGroupAccredit userGroupAccredit) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            try {
                String sql = getDeleteUserGroupAccreditSql();
                pstmt = con.prepareStatement(sql);
                // Bound in the order of the builder's WHERE clause: groupId first, then roleId.
                pstmt.setString(1, userGroupAccredit.getGroupId());
                pstmt.setString(2, userGroupAccredit.getRoleId());
                pstmt.execute();
                pstmt.close();
            } catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            return flag;
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     *  <p>功能描述：形成用户组委派记录InsertSQL语句</p>
     * @return String SQL语句
     */
    private String getInsertUserGroupAccreditSql() {
        // sql starts empty, so if building fails an empty string is returned and the error is only
        // logged.
        String sql = "";
        try {
            // serialNo is filled by seq_t_UserGroupAccredit.nextval inside the statement, leaving
            // two placeholders: groupId, then roleId.
            sql = new StringBuffer()
                    .append("insert into t_UserGroupAccredit (serialNo,")
                    .append("groupId,")
                    .append("roleId ")
                    .append(") values ( ")
                    .append("seq_t_UserGroupAccredit.nextval,")
                    .append("?,")
                    .append("? ")
                    .append(")").toString();
            // Only the SQL text with its placeholders is logged, and only in debug mode; bound
            // values never reach this log.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户组委派记录InsertSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     *  <p>功能描述：形成用户组委派记录UpdateSQL语句</p>
     * @return String SQL语句
     */
    private String getUpdateUserGroupAccreditSql() {
        String sql = "";
        try {
            // Four placeholders: serialNo, groupId and roleId for SET, then serialNo again for
            // WHERE, matching the binding order in updateUserGroupAccredit.
            sql = new StringBuffer()
                    .append("update t_UserGroupAccredit set ")
                    .append("serialNo=?,")
                    .append("groupId=?,")
                    .append("roleId=? ")
                    .append("where ").append("serialNo=?").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户组委派记录UpdateSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }


    /**
     *  <p>功能描述：形成用户组委派记录UpdateSQL语句</p>
     * @param type int 用户组委派记录类型
     * @return String SQL语句
     */
    private String getUpdateUserGroupAccreditSql(int type) {
        String sql = "";
        try {
            // TYPE1 yields a delete keyed on groupId with one placeholder; unlike the other
            // builders, this one does not log its text in debug mode.
            switch (type) {
                case TYPE1:
                    sql = new StringBuffer()
                            .append("delete from ")
                            .append(" t_UserGroupAccredit where ")
                            .append("groupId=? ").toString();
                    break;
                case TYPE2:
                    sql = "";
                    break;
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成类型为[")
                    .append(type).append("]案件进展报告记录UpdateSQL语句失败!")
                    .append(e.toString()).toString());
        }
        return sql;
    }
    /**
     *  <p>功能描述：形成用户组委派记录SelectSQL语句</p>
     * @param serialNo String 主键
     * @return String
     */
    private String getLoadUserGroupAccreditSql(String serialNo) { //通过查找主键，得到该数据记录
        // serialNo is not placed in the text; it appears only in the error message, and the caller
        // binds it to the single placeholder.
        String sql = "";
        try {
            sql = new StringBuffer()
                    .append("select ")
                    .append("serialNo,")
                    .append("groupId,")
                    .append("roleId ")
                    .append("from T_UserGroupAccredit ")
                    .append("where ")
                    .append("serialNo=?").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成条件为[").append(serialNo)
                    .append("]用户组委派记录SelectSQL语句失败!")
                    .append(e.toString()).toString());
        }
        return sql;
    }

    /**
     *  <p>功能描述：形成用户组委派记录SelectSQL语句</p>
     * @param condition String 查找条件
     * @return String
     */
    private String getLoadUserGroupAccreditsSql(String condition) { //通过查找条件，得到数据记录集
        String sql = "";
        try {
            // One placeholder, compared with the column named in the WHERE clause;
            // loadUserGroupAccredits binds the condition string to it.
            sql = new StringBuffer()
                    .append("select ")
                    .append("serialNo,")
                    .append("groupId,")
                    .append("roleId ")
                    .append("from T_UserGroupAccredit ")
                    .append("where ")
                    .append("条件=?").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer()
                    .append("形成条件为[").append(condition)
                    .append("]用户组委派记录SelectSQL语句失败!")
                    .append(e.toString()).toString());
        }
        return sql;
    }

    /**
     *  <p>功能描述：形成用户组委派记录DeleteSQL语句</p>
     * @return String SQL语句
     */
    private String getDeleteUserGroupAccreditSql() {
        String sql = "";
        try {
            // No serialNo in the WHERE clause; the order of the two placeholders must match the
            // bindings in deleteUserGroupAccredit.
            sql = new StringBuffer()
                    .append("delete from ")
                    .append(" t_UserGroupAccredit where ")
                    .append("groupId=? ")
                    .append("and ").append("roleId=? ").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户组委派记录DeleteSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     *  <p>功能描述：提取用户组委派记录对象</p>
     * @param rs ResultSet 结果集
     * @param userGroupAccredit UserGroupAccredit
     */
    private void getResultSet(ResultSet rs, UserGroupAccredit userGroupAccredit) { //通过ResultSet的游标,得到数值
        // Called by both load methods with the cursor already on a row, and copies that row into
        // the given object.
        try {
            // Columns are looked up by label, which JDBC matches without regard to case. A NULL
            // column is skipped, so that field keeps whatever value the object already held. A
            // read error is logged and rethrown, so the load fails.
            if (rs.getObject("SerialNo") != null) userGroupAccredit.setSerialNo(rs.getString("serialNo"));
            if (rs.getObject("GroupId") != null) userGroupAccredit.setGroupId(rs.getString("groupId"));
            if (rs.getObject("RoleId") != null) userGroupAccredit.setRoleId(rs.getString("roleId"));
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("获得用户组委派记录集失败!").append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }
}
