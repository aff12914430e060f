/*
 * Reads and writes rows of the t_UserAccredit table, where each row ties a userId to a roleId and
 * a groupId under a serialNo. Every public operation calls a private helper that returns a boolean
 * and turns false into a DbException, so the original SQL error appears only in the log. Each
 * operation comes in two forms. One borrows a pooled connection, runs the Connection-taking helper
 * and closes the connection in finally. The other runs on the caller's connection and leaves it
 * open. Helpers take statement text from the get*Sql builders, bind values from UserAccredit
 * getters, and map result rows back through getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 用户授权信息表：访问方法
 */
public class UserAccreditDAO {
    /**
     * 类型：1
     */
    public static final int TYPE1 = 1;

    /**
     * 类型：2
     */
    public static final int TYPE2 = 2;

    /**
     * 构造方法
     */
    public UserAccreditDAO() {
    }

    /**
     * 创建用户授权信息表记录
     */
    public void createUserAccredit(UserAccredit userAccredit)
        throws DbException {
        // The DbException carries only a fixed message with no cause, because the helper has
        // already logged and swallowed the underlying exception.
        if (!insertUserAccredit(userAccredit)) {
            throw new DbException("创建用户委派记录失败!");
        }
    }

    /**
     * 创建用户授权信息表记录
     */
    public void createUserAccredit(Connection con, UserAccredit userAccredit)
        throws DbException {
        // Runs on the caller's connection, which is still open afterwards, so the caller must
        // close it.
        if (!insertUserAccredit(con, userAccredit)) {
            throw new DbException("创建用户委派记录失败!");
        }
    }

    /**
     * 更新用户授权信息表记录
     */
    public void renewUserAccredit(UserAccredit userAccredit)
        throws DbException {
        // The row whose serialNo equals the bean's serialNo has all four columns rewritten from
        // the bean.
        if (!updateUserAccredit(userAccredit)) {
            throw new DbException("更新用户委派记录失败!");
        }
    }

    /**
     * 更新用户授权信息表记录
     */
    public void renewUserAccredit(Connection con, UserAccredit userAccredit)
        throws DbException {
        // Same update as above, on the caller's connection, which this method never closes.
        if (!updateUserAccredit(con, userAccredit)) {
            throw new DbException("更新用户委派记录失败!");
        }
    }
    
    /**
     * 更新用户授权信息表记录
     */
    public void renewUserAccredit(int type, 
    							  UserAccredit userAccreditVal, 
    							  UserAccredit userAccreditCon)
        throws DbException {
        if (!updateUserAccredit(type, userAccreditVal, userAccreditCon)) {
            throw new DbException("更新用户委派记录失败!");
        }
    }
    
    /**
     * 更新用户授权信息表记录
     */
    public void renewUserAccredit(Connection con,
    								int type, 
    							  UserAccredit userAccreditVal, 
    							  UserAccredit userAccreditCon)
        throws DbException {
        // Passes type and both beans straight through, and only the helper's boolean decides
        // whether this throws.
        if (!updateUserAccredit(con, type, userAccreditVal, userAccreditCon)) {
            throw new DbException("更新用户委派记录失败!");
        }
    }

    /**
     * 获得用户授权信息表记录
     */
    public UserAccredit getUserAccredit(String serialNo)
        throws DbException {
        // A serialNo with no matching row, like a SQL error, reaches the exception below.
        UserAccredit userAccredit = new UserAccredit();
        // loadUserAccredit fills the new bean in place, and the bean is returned only when a row
        // was found.
        if (loadUserAccredit(userAccredit, serialNo)) {
            return userAccredit;
        }
        else {
            // The message includes serialNo, so the log shows which key failed to load.
            throw new DbException(new StringBuffer().append("查找条件为[").append(
                serialNo).append("]的用户委派记录失败!").toString());
        }
    }
    
	/**
	 * 获得用户授权信息表记录
	 */
	public UserAccredit getUserAccredit(Connection con, String serialNo)
		throws DbException {
		UserAccredit userAccredit = new UserAccredit();
		// Same lookup on the caller's connection, which is left open.
		if (loadUserAccredit(con, userAccredit, serialNo)) {
			return userAccredit;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[").append(
					serialNo).append("]的用户委派记录失败!").toString());
		}
	}

    /**
     * 获得用户授权信息表记录集
     */
    public UserAccreditList getUserAccredits(String condition)
        throws DbException {
        // An empty result returns an empty list rather than throwing.
        UserAccreditList userAccreditList = new UserAccreditList();
        if (loadUserAccredits(userAccreditList, condition)) {
            return userAccreditList;
        }
        else {
            // The message includes the condition string, which helps tell apart failed list
            // queries.
            throw new DbException(new StringBuffer().append("查找条件为[").append(
                condition).append("]的用户委派记录失败!").toString());
        }
    }
    
	/**
	 * 获得用户授权信息表记录集
	 */
	public UserAccreditList getUserAccredits(Connection con, String condition)
		throws DbException {
		UserAccreditList userAccreditList = new UserAccreditList();
		// Same list query on the caller's connection, which is left open.
		if (loadUserAccredits(con, userAccreditList, condition)) {
			return userAccreditList;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[").append(
					condition).append("]的用户委派记录失败!").toString());
		}
	}

    /**
     * 删除用户授权信息表记录
     */
    public void dropUserAccredit(UserAccredit userAccredit)
        throws DbException {
        // The delete matches on userId and roleId, not serialNo. For example, rows (u1,r1,g1) and
        // (u1,r1,g2) are both removed for a bean holding u1 and r1.
        if (!deleteUserAccredit(userAccredit)) {
            throw new DbException("删除用户委派记录失败!");
        }
    }

    /**
     * 删除用户授权信息表记录
     */
    public void dropUserAccredit(Connection con, UserAccredit userAccredit)
        throws DbException {
        // Same delete on the caller's connection, which is left open.
        if (!deleteUserAccredit(con, userAccredit)) {
            throw new DbException("删除用户委派记录失败!");
        }
    }

    /**
     * 添加用户授权信息表记录
     */
    private boolean insertUserAccredit(UserAccredit userAccredit) {
        // Borrow, delegate, close in finally: the connection goes back even if the delegate throws
        // an unchecked exception.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        // The starting true is always overwritten, either by the delegate's result or by false
        // from the catch.
        boolean flag = true;
        try {
            flag = insertUserAccredit(con, userAccredit);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 添加用户授权信息表记录
     */
    private boolean insertUserAccredit(Connection con,
                                       UserAccredit userAccredit) {
        // The inner try/catch turns every Exception into false, so this helper reports failure
        // only through its return value.
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            try {
                // The statement has three placeholders. serialNo comes from
                // seq_t_UserAccredit.nextval inside the SQL, so any serialNo set on the bean is
                // ignored on insert.
                String sql = getInsertUserAccreditSql(userAccredit);
                pstmt = con.prepareStatement(sql);
                // Binding order must follow the column list userId, roleId, groupId.
                pstmt.setString(1, userAccredit.getUserId());
                pstmt.setString(2, userAccredit.getRoleId());
                pstmt.setString(3, userAccredit.getGroupId());
                pstmt.execute();
                pstmt.close();
            }
            catch (Exception e) {
                // Any exception becomes false plus a log line, including a null con, since
                // con.prepareStatement on null throws NullPointerException.
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                // The finally block releases the statement whether or not execute succeeded. There
                // is no result set, so null is passed for that slot.
                DbConnection.close(null, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 更新用户授权信息表记录
     */
    private boolean updateUserAccredit(UserAccredit userAccredit) {
        // Same borrow, delegate and close pattern as the insert.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = updateUserAccredit(con, userAccredit);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 更新用户授权信息表记录
     */
    private boolean updateUserAccredit(Connection con,
                                       UserAccredit userAccredit) {
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            try {
                // The statement has five placeholders: four set values and one in the where
                // clause.
                String sql = getUpdateUserAccreditSql(userAccredit);
                pstmt = con.prepareStatement(sql);
                // serialNo is bound twice. Position 1 writes the column back to its own value and
                // position 5 selects the row, so this path never changes a row's serialNo. For
                // example, a bean with serialNo 42 gives set serialNo=42 … where serialNo=42.
                pstmt.setString(1, userAccredit.getSerialNo());
                pstmt.setString(2, userAccredit.getUserId());
                pstmt.setString(3, userAccredit.getRoleId());
                pstmt.setString(4, userAccredit.getGroupId());
                pstmt.setString(5, userAccredit.getSerialNo());
                // A statement that matches no row still completes normally, so an unknown serialNo
                // leaves flag true and the caller does not throw.
                pstmt.execute();
                pstmt.close();
            }
            catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                DbConnection.close(null, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 更新用户授权信息表记录
     */
    private boolean updateUserAccredit(int type, 
								      UserAccredit userAccreditVal, 
								      UserAccredit userAccreditCon) {
        // Same borrow, delegate and close pattern, with type and both beans passed on.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = updateUserAccredit(con, type, userAccreditVal, userAccreditCon);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 更新用户授权信息表记录
     */
    private boolean updateUserAccredit(Connection con,
    		int type, 
		      UserAccredit userAccreditVal, 
		      UserAccredit userAccreditCon) {
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            try {
                // Nothing is bound after this, so the generated text must carry every value
                // itself.
                String sql = getUpdateUserAccreditSql(type, userAccreditVal, userAccreditCon);
                pstmt = con.prepareStatement(sql);
                pstmt.execute();
                pstmt.close();
            }
            catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                DbConnection.close(null, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 获得用户授权信息表记录
     */
    private boolean loadUserAccredit(UserAccredit userAccredit,
                                     String serialNo) {
        // Same borrow, delegate and close pattern for the single-row lookup.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = loadUserAccredit(con, userAccredit, serialNo);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 获得用户授权信息表记录
     */
    private boolean loadUserAccredit(Connection con,
                                     UserAccredit userAccredit, String serialNo) {
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                // The query has one placeholder, which receives serialNo.
                String sql = getLoadUserAccreditSql(serialNo);
                pstmt = con.prepareStatement(sql);
                pstmt.setString(1, serialNo);
                rs = pstmt.executeQuery();
                // Only the first row is read. When there is none, flag becomes false.
                if (rs.next()) {
                    // getResultSet throws RuntimeException if reading a column fails. That is
                    // caught below as an Exception and gives false.
                    getResultSet(rs, userAccredit);
                }
                else {
                    userAccredit = null;
                    flag = false;
                }
                pstmt.close();
                rs.close();
            }
            catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                DbConnection.close(rs, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 获得用户授权信息表记录集
     */
    private boolean loadUserAccredits(UserAccreditList userAccreditList,
                                      String condition) {
        // Same borrow, delegate and close pattern for the list lookup. The caller's list object is
        // filled in place.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = loadUserAccredits(con, userAccreditList, condition);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * 获得用户授权信息表记录集
     */
    private boolean loadUserAccredits(Connection con,
                                      UserAccreditList userAccreditList,
                                      String condition) {
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                String sql = getLoadUserAccreditsSql(condition);
                pstmt = con.prepareStatement(sql);
                // condition is the only bound value. The query text must have exactly one placeholder.
                pstmt.setString(1, condition);
                rs = pstmt.executeQuery();
                // exist stays false only when the query returned no rows.
                boolean exist = false;
                while (rs.next()) {
                    exist = true;
                    // A new bean for each row keeps list entries from sharing fields.
                    UserAccredit userAccredit = new UserAccredit();
                    getResultSet(rs, userAccredit);
                    // setUserAccredits appends, so the list keeps result-set order.
                    userAccreditList.setUserAccredits(userAccredit);
                }
                if (!exist) {
                    userAccreditList = null;
                }
                pstmt.close();
                rs.close();
            }
            catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                DbConnection.close(rs, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 删除用户授权信息表记录
     */
    private boolean deleteUserAccredit(UserAccredit userAccredit) {
        // Same borrow, delegate and close pattern for the delete.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = deleteUserAccredit(con, userAccredit);
        }
        catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }
        finally {
            db.close(con);
        }
        return flag;
    }

    /**
     * 删除用户授权信息表记录
     */
    private boolean deleteUserAccredit(Connection con,
                                       UserAccredit userAccredit) {
        try {
            boolean flag = true;
            PreparedStatement pstmt = null;
            try {
                String sql = getDeleteUserAccreditSql(userAccredit);
                pstmt = con.prepareStatement(sql);
                // Values are bound in the order of the where clause, userId first and then roleId.
                pstmt.setString(1, userAccredit.getUserId());
                pstmt.setString(2, userAccredit.getRoleId());
                pstmt.execute();
                pstmt.close();
            }
            catch (Exception e) {
                flag = false;
                Utility.logError(e.toString());
            }
            finally {
                DbConnection.close(null, pstmt);
            }
            return flag;
        } catch (Throwable e) {
        	throw e;
		} 
    }

    /**
     * 形成用户授权信息表添加SQL语句
     */
    private String getInsertUserAccreditSql(UserAccredit userAccredit) {
        // If building the text throws, the builder logs the error and returns the initial empty
        // string.
        String sql = "";
        try {
            // The serial number comes from the database sequence, so only three values are bound.
            sql = new StringBuffer()
                .append(
                    "insert into t_UserAccredit (serialNo,userId,roleId,groupId ) values ( seq_t_UserAccredit.nextval,")
                .append("?,")
                .append("?,")
                .append("? ")
                .append(")").toString();
            // Only the placeholder text is logged, not the bound values, and only when the debug
            // flag is on.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户委派记录InsertSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * 形成用户授权信息表更新SQL语句
     */
    private String getUpdateUserAccreditSql(UserAccredit userAccredit) {
        // serialNo appears both in the set list and in the where clause, which is why the caller
        // binds it twice.
        String sql = "";
        try {
            sql = new StringBuffer()
                .append("update t_UserAccredit set serialNo=?,")
                .append("userId=?,").append("roleId=?,")
                .append("groupId=? ")
                .append("where ").append("serialNo=?")
                .toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户委派记录UpdateSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * 形成用户授权信息表更新SQL语句
     */
    private String getUpdateUserAccreditSql(int type, 
										    UserAccredit userAccreditVal, 
										    UserAccredit userAccreditCon) {
        String sql = "";
        try {
        	switch (type) {
			case TYPE1:
				sql = ""; break;
			case TYPE2:
				sql = ""; break;
			default:
				break;
			}
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }
    
    /**
     * 形成用户授权信息表查询SQL语句
     */
    private String getLoadUserAccreditSql(String serialNo) {
        // The selected column names are the same names getResultSet reads back.
        String sql = "";
        try {
            sql = new StringBuffer()
                .append(
                    "select serialNo,userId,roleId,groupId from T_UserAccredit where serialNo=?")
                .toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]用户委派记录SelectSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }
    
    /**
     * 形成用户授权信息表查询SQL语句
     */
    private String getLoadUserAccreditsSql(String condition) {
        String sql = "";
        try {
            sql = new StringBuffer()
                .append(
                    "select serialNo,userId,roleId,groupId from T_UserAccredit where 条件=?")
                .toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]用户委派记录SelectSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }


    /**
     * 形成用户授权信息表删除SQL语句
     */
    private String getDeleteUserAccreditSql(UserAccredit userAccredit) {
        // Both conditions are joined with and, so a row must match userId and roleId to be
        // removed.
        String sql = "";
        try {
            sql = new StringBuffer()
                .append("delete from  t_UserAccredit where userId=? ")
                .append("and roleId=?")
                .toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        }
        catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成用户委派记录DeleteSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * 取得用户授权信息表
     */
    private void getResultSet(ResultSet rs, UserAccredit userAccredit) {
        // A column is copied only when it is not NULL, so a NULL column leaves the bean's existing
        // value in place.
        try {
            // The null check uses SerialNo and the read uses serialNo. This relies on JDBC column
            // labels matching without regard to case.
            if (rs.getObject("SerialNo") != null) {
                userAccredit.setSerialNo(rs.getString("serialNo"));
            }
            if (rs.getObject("UserId") != null) {
                userAccredit.setUserId(rs.getString("userId"));
            }
            if (rs.getObject("RoleId") != null) {
                userAccredit.setRoleId(rs.getString("roleId"));
            }
            if (rs.getObject("GroupId") != null) {
                userAccredit.setGroupId(rs.getString("groupId"));
            }
        }
        catch (Exception e) {
            // A failure part-way is logged and rethrown, so the load that called this fails.
            Utility.logError(new StringBuffer().append("获得用户委派记录集失败!").append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }

}
